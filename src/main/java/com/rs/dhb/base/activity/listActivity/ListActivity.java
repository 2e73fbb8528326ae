/*
 * Base for list screens. It loads a standard or mobile layout by flavor, sets the header title
 * from the subclass, and adds a list fragment that holds a reference back to this activity.
 * Subclasses supply the title and the list hooks, and report state through setListState.
 */
package com.rs.dhb.base.activity.listActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.utils.FlavorUtils;

public abstract class ListActivity extends DHBActivity {

    public static final int LAYOUT_STANDARD = 1;
    public static final int LAYOUT_MOBILE = 2;
    protected mListFragment listFragment;
    /**
     * LAYOUT_STANDARD for the flavor's layout, LAYOUT_MOBILE otherwise; set once in onCreate.
     */
    protected int layoutMode;
    @BindView(R.id.header_title)
    TextView headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("com.rs.ranova_petfood.com".equals(FlavorUtils.getFlavor())) {
            setContentView(R.layout.activity_list);
            layoutMode = LAYOUT_STANDARD;
        } else {
            setContentView(R.layout.activity_m_list);
            layoutMode = LAYOUT_MOBILE;
        }
        // Must come before initList, which writes to headTitle.
        ButterKnife.bind(this);
        initList();
    }

    protected abstract String getListTitle();

    protected abstract void onListFragmentReady(Fragment fragment);

    protected abstract void onListLoad();

    protected abstract void handleListEvent(int event, Object param);

    private void initList() {
        headTitle.setText(getListTitle());
        listFragment = new mListFragment();
        listFragment.setHost(this);
        // commit() only schedules the add, so the fragment is not yet attached when onCreate
        // returns.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.list_container, listFragment)
                .commit();
    }

    /**
     * listFragment exists only after onCreate has run initList, so this must not be called
     * earlier.
     */
    protected void setListState(boolean done, boolean needsRefresh) {
        listFragment.setListState(done, needsRefresh);
    }

    @OnClick(R.id.header_back)
    public void onClick(View v) {
        if (v.getId() == R.id.header_back) {
            finish();
        }
    }
}
