/*
 * Subclass of MainActivity that sets the drawer adapter, carries position across configuration
 * changes, and binds the drawer views whenever content is set. onCreate injects first, runs the
 * parent, and then sets the drawer layout. Each setContentView override binds the views and the
 * click listener right after the layout is in place. position travels in a holder that also keeps
 * whatever the parent retained.
 */
package com.lanleria.tac.ui;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lanleria.tac.R;
import com.lanleria.tac.adapter.MenuAdapter_;

/**
 * Intercept the creation of {@link MainActivity}.
 */
public final class MainActivity_
    extends MainActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the parent's onCreate runs before any view is bound.
        setContentView(R.layout.drawer);
    }

    private void init_(Bundle savedInstanceState) {
        adapter = MenuAdapter_.getInstance_(this);
        // position comes back from the instance kept across a configuration change, if any.
        NonConfigurationInstancesHolder nonConfigurationInstance = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        // On a fresh start there is no holder, and position keeps its default.
        if (nonConfigurationInstance != null) {
            position = nonConfigurationInstance.position;
        }
    }

    private void afterSetContentView_() {
        mDrawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
        mDrawerList = ((ListView) findViewById(R.id.left_drawer));
        {
            AdapterView<?> view = ((AdapterView<?>) findViewById(R.id.left_drawer));
            if (view != null) {
                view.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A drawer row click passes only its position to OnClick.
                        OnClick(position);
                    }

                });
            }
        }
        ((MenuAdapter_) adapter).afterSetContentView_();
        // Runs last so that the callback can use mDrawerLayout, mDrawerList and the adapter.
        calledAfterViewInjection();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload rebinds, so setting content again binds the fields to the new layout.
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        NonConfigurationInstancesHolder nonConfigurationInstanceState_ = new NonConfigurationInstancesHolder();
        // The parent's own retained object goes into the holder so it is not lost.
        nonConfigurationInstanceState_.superNonConfigurationInstance = super.onRetainCustomNonConfigurationInstance();
        nonConfigurationInstanceState_.position = position;
        return nonConfigurationInstanceState_;
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // init_ reads the holder through super; this override hides the holder from everyone else
        // and returns only the parent's object, or null if nothing was kept.
        NonConfigurationInstancesHolder nonConfigurationInstance = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (nonConfigurationInstance == null) {
            return null;
        }
        return nonConfigurationInstance.superNonConfigurationInstance;
    }

    /**
     * Carries position and the parent's retained object across a configuration change.
     */
    private static class NonConfigurationInstancesHolder {

        public Object superNonConfigurationInstance;
        public int position;

    }

}
