/*
 * Creates StoreAdapter instances tied to a Context. Each getInstance_ call makes a new adapter,
 * and init_ fills the inherited pref and mContext fields that getView builds rows from.
 */
package com.lanleria.tac.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lanleria.tac.utils.Prefs_;

/**
 * Intercept the creation of {@link StoreAdapter}.
 * <p/>
 *
 */
public final class StoreAdapter_
    extends StoreAdapter
{

    private Context context_;

    private StoreAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public void afterSetContentView_() {
        if (!(context_ instanceof Activity)) {
        }
    }

    public static StoreAdapter_ getInstance_(Context context) {
        return new StoreAdapter_(context);
    }

    /**
     * context_ must be an Activity; any other Context makes this cast throw.
     */
    public View findViewById(int id) {
        Activity activity_ = ((Activity) context_);
        return activity_.findViewById(id);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        pref = new Prefs_(context_);
        mContext = context_;
    }

    /**
     * Runs init_ again, which creates a new Prefs_ and sets mContext for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
