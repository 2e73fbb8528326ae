/*
 * Base for screens that show a web page under a header bar. On creation it picks one of two
 * layouts by flavor, binds the header views, then shows the subclass's title or hides the header.
 * The agent-web parent gets its host view through getWebContainer, and the header back button
 * closes the screen.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.dhb.R;
import com.rs.dhb.utils.FlavorUtils;

public abstract class BaseWebActivity extends BaseAgentWebActivity implements View.OnClickListener {

    @BindView(R.id.header_root)
    RelativeLayout headLayout;
    @BindView(R.id.header_title)
    TextView headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("com.rs.ranova_petfood.com".equals(FlavorUtils.getFlavor())) {
            setContentView(R.layout.activity_base_web);
        } else {
            setContentView(R.layout.activity_m_base_web);
        }
        // Binding must follow setContentView, because the header fields are looked up in the
        // layout just set; setupHeader would hit null views otherwise.
        ButterKnife.bind(this);
        setupHeader();
    }

    @Override
    @NonNull
    protected ViewGroup getWebContainer() {
        return findViewById(R.id.base_web_container);
    }

    private void setupHeader() {
        // A null title hides the whole header bar instead of showing an empty title.
        if (getHeaderTitle() == null) {
            headLayout.setVisibility(View.GONE);
        } else {
            headTitle.setText(getHeaderTitle());
        }
    }

    @Override
    @OnClick(R.id.header_back)
    public void onClick(View v) {
        if (v.getId() == R.id.header_back) {
            finish();
        }
    }

    /**
     * Return null to hide the header; any other value becomes the header text.
     */
    protected abstract String getHeaderTitle();
}
