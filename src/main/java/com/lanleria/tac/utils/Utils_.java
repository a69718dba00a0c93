/*
 * Wraps Utils with a Context supplied through getInstance_. init_ copies that context into the
 * inherited mContext, and rebind repeats this for a new context. findViewById looks views up
 * through the context, which must then be an Activity.
 */
package com.lanleria.tac.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class Utils_ extends Utils {

    private Context context_;

    private Utils_(Context context) {
        context_ = context;
        init_();
    }

    public void afterSetContentView_() {
        if (context_ instanceof Activity) {

        }
    }

    /**
     * Creates a new instance on every call; nothing is cached or shared.
     */
    public static Utils_ getInstance_(Context context) {
        return new Utils_(context);
    }

    /**
     * Requires the held context to be an Activity; otherwise the cast throws ClassCastException.
     */
    public View findViewById(int id) {
        Activity activity_ = ((Activity) context_);
        return activity_.findViewById(id);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            Activity activity = (Activity) context_;
        }
        mContext = context_;
    }

    /**
     * Re-running init_ keeps the inherited mContext in step with the newly bound context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
