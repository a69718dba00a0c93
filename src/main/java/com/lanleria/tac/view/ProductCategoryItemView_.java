/*
 * Creates a ProductCategoryItemView in code. The constructor fetches a ProductAdapter instance for
 * the context, and build calls onFinishInflate, which inflates fragment_gridview into the view
 * once, finds the grid and then calls afterSetContentView_ on the adapter.
 */
package com.lanleria.tac.view;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import com.lanleria.tac.R;
import com.lanleria.tac.adapter.ProductAdapter_;

public final class ProductCategoryItemView_ extends ProductCategoryItemView {

    private Context context_;

    private boolean mAlreadyInflated_ = false;

    public ProductCategoryItemView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        context_ = getContext();
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        // The adapter is obtained before inflation, so afterSetContentView_ can forward to it; the
        // cast there depends on getInstance_ returning a ProductAdapter_.
        adapter = ProductAdapter_.getInstance_(context_);
    }

    private void afterSetContentView_() {
        grid = ((GridView) findViewById(R.id.grid));
        ((ProductAdapter_) adapter).afterSetContentView_();
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates; later calls only reach the superclass.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.fragment_gridview, this);
            afterSetContentView_();
        }
        super.onFinishInflate();
    }

    public static ProductCategoryItemView build(Context context) {
        ProductCategoryItemView_ instance = new ProductCategoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

}
