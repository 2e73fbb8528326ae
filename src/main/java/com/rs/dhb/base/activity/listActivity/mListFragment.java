/*
 * Drives paging for ListActivity. setHost must be called before the view exists; the fragment then
 * builds a bare ListView, and onViewCreated lets the host attach an adapter before the first load.
 * A load raises loading and calls host.onListLoad. Only the host's setListState lowers it again
 * and records whether pages remain, and scrolling to the last row starts the next load. Item
 * clicks go back to the host as EVENT_ITEM_CLICK with the position.
 */
package com.rs.dhb.base.activity.listActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.rs.dhb.base.activity.DHBFragment;

/**
 * ListActivity's list: asks the host for the first page when ready, the next at the last row.
 */
public class mListFragment extends DHBFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    public static final int EVENT_ITEM_CLICK = 1;
    private ListActivity host;
    private ListView listView;
    private BaseAdapter adapter;
    // done: no page is left. loading: a load is under way and setListState has not ended it.
    boolean done;
    boolean loading;

    public void setHost(ListActivity host) {
        this.host = host;
    }

    /**
     * Call only after onCreateView, since listView is created there; onListFragmentReady is the
     * point where the host does this.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host.onListFragmentReady(this);
        load();
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    public void setListState(boolean done, boolean needsRefresh) {
        this.done = done;
        loading = false;
        if (needsRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    private void load() {
        loading = true;
        host.onListLoad();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is visible when first plus visible reaches the total. For example, 6 + 1 >=
        // 7 loads and 0 + 6 = 6 of 7 does not; a set done or loading flag blocks the load either
        // way.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && !done && !loading) {
            load();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.handleListEvent(EVENT_ITEM_CLICK, position);
    }
}
