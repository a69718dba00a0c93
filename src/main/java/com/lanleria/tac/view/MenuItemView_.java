/*
 * Builds one row of the navigation drawer: the constructor records the context, and
 * onFinishInflate inflates the drawer_list_item layout into this view and then fills the inherited
 * icon and title fields from it. A view created in code gets no inflation callback, so build calls
 * onFinishInflate right after construction. Callers should go through build; a bare constructor
 * leaves icon and title null.
 */
package com.lanleria.tac.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanleria.tac.R;

public final class MenuItemView_ extends MenuItemView {

    private Context context_;

    private boolean mAlreadyInflated_ = false;

    public MenuItemView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        context_ = getContext();
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
    }

    /**
     * Must run only after the layout has been inflated into this view, because before that both
     * findViewById lookups return null.
     */
    private void afterSetContentView_() {
        icon = ((ImageView) findViewById(R.id.icon));
        title = ((TextView) findViewById(R.id.title));
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation to one run, so drawer_list_item is added only once.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.drawer_list_item, this);
            afterSetContentView_();
        }
        // The parent's onFinishInflate still runs on every call, even when inflation was skipped.
        super.onFinishInflate();
    }

    /**
     * Create instances through this factory so icon and title are set before bind.
     */
    public static MenuItemView build(Context context) {
        MenuItemView_ instance = new MenuItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

}
