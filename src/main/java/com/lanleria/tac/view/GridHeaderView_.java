/*
 * Builds a GridHeaderView in code. build constructs the view and then calls onFinishInflate
 * itself, which inflates the grid_header layout into this view and looks up the grid_header text
 * view, so bind can be called on the returned instance.
 */
package com.lanleria.tac.view;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.lanleria.tac.R;

public final class GridHeaderView_ extends GridHeaderView {

    private Context context_;

    private boolean mAlreadyInflated_ = false;

    public GridHeaderView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        context_ = getContext();
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
    }

    private void afterSetContentView_() {
        grid_header = ((TextView) findViewById(R.id.grid_header));
    }

    @Override
    public void onFinishInflate() {
        // The flag lets only the first onFinishInflate call inflate the layout and look up views;
        // any later call goes straight to the superclass.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.grid_header, this);
            afterSetContentView_();
        }
        super.onFinishInflate();
    }

    public static GridHeaderView build(Context context) {
        GridHeaderView_ instance = new GridHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

}
