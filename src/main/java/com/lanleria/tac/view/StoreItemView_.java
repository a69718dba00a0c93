/*
 * Builds a StoreItemView in code. The constructor gets the Utils instance for the context, and
 * build forces onFinishInflate, which inflates listitem_store once, finds the two text views and
 * three icons, and then calls afterSetContentView_ on utils.
 */
package com.lanleria.tac.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanleria.tac.R;
import com.lanleria.tac.utils.Utils_;

public final class StoreItemView_ extends StoreItemView {

    private Context context_;

    private boolean mAlreadyInflated_ = false;

    public StoreItemView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        context_ = getContext();
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        // utils must be set here, before inflation, because afterSetContentView_ casts it and
        // calls it.
        utils = Utils_.getInstance_(context_);
    }

    private void afterSetContentView_() {
        location = ((TextView) findViewById(R.id.location));
        name = ((TextView) findViewById(R.id.name));
        call = ((ImageView) findViewById(R.id.call));
        message = ((ImageView) findViewById(R.id.message));
        pinpoint = ((ImageView) findViewById(R.id.pinpoint));
        ((Utils_) utils).afterSetContentView_();
    }

    @Override
    public void onFinishInflate() {
        // Only the first onFinishInflate inflates and looks up views; later calls just reach the
        // superclass.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.listitem_store, this);
            afterSetContentView_();
        }
        super.onFinishInflate();
    }

    public static StoreItemView build(Context context) {
        StoreItemView_ instance = new StoreItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

}
