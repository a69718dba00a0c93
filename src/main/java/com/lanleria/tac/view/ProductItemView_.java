/*
 * Builds one product cell for a list or grid: the constructor records the context, and
 * onFinishInflate inflates the listitem_product layout into this view and then fills the inherited
 * image and title fields from it. A view created in code gets no inflation callback, so build
 * calls onFinishInflate right after construction. Callers should go through build; a bare
 * constructor leaves image and title null.
 */
package com.lanleria.tac.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanleria.tac.R;

public final class ProductItemView_ extends ProductItemView {

    private Context context_;

    private boolean mAlreadyInflated_ = false;

    public ProductItemView_(Context context) {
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
     * Must run only after the layout is inflated into this view, because before that both lookups
     * return null.
     */
    private void afterSetContentView_() {
        image = ((ImageView) findViewById(R.id.image));
        title = ((TextView) findViewById(R.id.title));
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation to one run, so listitem_product is added only once.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.listitem_product, this);
            afterSetContentView_();
        }
        // The parent's onFinishInflate still runs on every call, even when inflation was skipped.
        super.onFinishInflate();
    }

    /**
     * Create instances through this factory so image and title are set before bind.
     */
    public static ProductItemView build(Context context) {
        ProductItemView_ instance = new ProductItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

}
