/*
 * Shows one product tile: bind logs the product's title and category, loads its thumbnail through
 * Picasso with the splash drawable as placeholder, and sets the title text.
 */
package com.lanleria.tac.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lanleria.tac.R;
import com.lanleria.tac.object.Product;
import com.lanleria.tac.utils.L;
import com.squareup.picasso.Picasso;

@EViewGroup(R.layout.listitem_product)
public class ProductItemView extends LinearLayout {

    public ProductItemView(Context context) {
        super(context);
    }
    
    @ViewById
    ImageView image;
    
    @ViewById
    TextView title;

    public void bind(Product product) {
    	// The fields are joined with " : ", so a product titled Rice in category 3 named Food logs
    	// as "Rice : 3 : Food".
    	L.i(product.title + " : " + product.catId + " : " + product.catName);
		Picasso.with(getContext()).load(product.thumb)
		.placeholder(R.drawable.splash).into(image);
		title.setText(product.title);
    }

}
