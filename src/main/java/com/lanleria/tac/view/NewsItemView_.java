/*
 * Constructs a NewsItemView in code. The constructor gets the Utils instance for this context, and
 * build then forces onFinishInflate, which inflates listitem_news once, looks up the four child
 * views and then calls afterSetContentView_ on utils.
 */
package com.lanleria.tac.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanleria.tac.R;
import com.lanleria.tac.utils.Utils_;

public final class NewsItemView_ extends NewsItemView {

    private Context context_;

    private boolean mAlreadyInflated_ = false;

    public NewsItemView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        context_ = getContext();
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        // utils is assigned in the constructor, before inflation, so it is already set when
        // afterSetContentView_ casts it and forwards the call.
        utils = Utils_.getInstance_(context_);
    }

    private void afterSetContentView_() {
        content = ((TextView) findViewById(R.id.content));
        thumb = ((ImageView) findViewById(R.id.thumb));
        location = ((TextView) findViewById(R.id.location));
        title = ((TextView) findViewById(R.id.title));
        ((Utils_) utils).afterSetContentView_();
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a repeated onFinishInflate call from inflating the row layout a second
        // time into the same view.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.listitem_news, this);
            afterSetContentView_();
        }
        super.onFinishInflate();
    }

    public static NewsItemView build(Context context) {
        NewsItemView_ instance = new NewsItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

}
