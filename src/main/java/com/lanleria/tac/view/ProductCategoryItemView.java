/*
 * Holds a product category page made of a grid view and a ProductAdapter bean, both assigned by
 * its underscore subclass once the fragment_gridview layout is inflated.
 */
package com.lanleria.tac.view;

import android.content.Context;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lanleria.tac.R;
import com.lanleria.tac.adapter.ProductAdapter;
import com.lanleria.tac.object.ProductCategory;

@EViewGroup(R.layout.fragment_gridview)
public class ProductCategoryItemView extends LinearLayout {

    public ProductCategoryItemView(Context context) {
        super(context);
    }
    
    /**
     * null until the subclass has run onFinishInflate.
     */
    @ViewById
    GridView grid;
    
	@Bean
	ProductAdapter adapter;

    public void bind(ProductCategory cat) {

    }

}
