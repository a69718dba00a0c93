/*
 * Subclass of Stores that fills its state and binds its views. Before the parent's onCreate it
 * reads the type argument, then sets pref, utils, the store adapter and url_stores, and then calls
 * calledAfterInjection. Once the parent's view exists it binds the grid and the pull-to-refresh
 * layout, sends grid clicks to OnClick by position, and lets utils and the adapter finish their
 * view setup.
 */
package com.lanleria.tac.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.lanleria.tac.R;
import com.lanleria.tac.adapter.StoreAdapter_;
import com.lanleria.tac.utils.Prefs_;
import com.lanleria.tac.utils.Utils_;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

/**
 * Intercept the creation of {@link Stores}.
 */
public final class Stores_
    extends Stores
{

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read first so that calledAfterInjection already sees type.
        injectFragmentArguments_();
        pref = new Prefs_(getActivity());
        utils = Utils_.getInstance_(getActivity());
        adapter = StoreAdapter_.getInstance_(getActivity());
        Resources resources_ = getActivity().getResources();
        url_stores = resources_.getString(R.string.url_stores);
        // Runs after every field above is set, still before the parent's onCreate.
        calledAfterInjection();
    }

    /**
     * Reads each argument under the name of its field, when the arguments hold it.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("type")) {
                // With no type argument, type keeps the value it already had.
                type = args_.getInt("type");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterSetContentView_();
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            // With no view yet, every lookup and so every bound field is null.
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void afterSetContentView_() {
        grid = ((GridView) findViewById(R.id.grid));
        ptr_layout = ((PullToRefreshLayout) findViewById(R.id.ptr_layout));
        {
            // If the layout has no grid, no click listener is set and grid stays null.
            AdapterView<?> view = ((AdapterView<?>) findViewById(R.id.grid));
            if (view != null) {
                view.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the position reaches OnClick; the parent view and id are dropped.
                        OnClick(position);
                    }

                });
            }
        }
        ((Utils_) utils).afterSetContentView_();
        ((StoreAdapter_) adapter).afterSetContentView_();
    }

}
