/*
 * Subclass of Products that fills its state and hooks its lifecycle. Before the parent's onCreate
 * it sets pref, utils, the sticky product adapter and url_products, then calls
 * calledAfterInjection. Once the parent's view exists it binds the sticky-header grid, the
 * pull-to-refresh layout and the pager, and sends grid clicks to OnClick. It then lets utils and
 * the adapter set themselves up and calls calledAfterViewInjection last.
 */
package com.lanleria.tac.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lanleria.tac.R;
import com.lanleria.tac.adapter.StickyProductAdapter_;
import com.lanleria.tac.utils.Prefs_;
import com.lanleria.tac.utils.Utils_;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

/**
 * Intercept the creation of {@link Products}.
 */
public final class Products_
    extends Products
{

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        pref = new Prefs_(getActivity());
        utils = Utils_.getInstance_(getActivity());
        // The adapter is built with the activity as its context.
        adapter = StickyProductAdapter_.getInstance_(getActivity());
        Resources resources_ = getActivity().getResources();
        url_products = resources_.getString(R.string.url_products);
        // Runs after every field above is set, before the parent's onCreate.
        calledAfterInjection();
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
        list_products = ((StickyGridHeadersGridView) findViewById(R.id.list_products));
        ptr_layout = ((PullToRefreshLayout) findViewById(R.id.ptr_layout));
        // The pager is looked up in the same fragment view as the grid.
        pager = ((ViewPager) findViewById(R.id.pager));
        {
            // If list_products is missing, no click listener is set.
            AdapterView<?> view = ((AdapterView<?>) findViewById(R.id.list_products));
            if (view != null) {
                view.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the position reaches OnClick.
                        OnClick(position);
                    }

                });
            }
        }
        ((Utils_) utils).afterSetContentView_();
        ((StickyProductAdapter_) adapter).afterSetContentView_();
        // Runs last so that the callback sees all three views and the adapter setup.
        calledAfterViewInjection();
    }

}
