/*
 * Shows one product passed in by the launching intent: its header image loads through Picasso, its
 * HTML body goes into a WebView, and its price text is rendered from HTML. The menu shares the
 * product's link, goes back, or opens the order screen with the same product. The product and
 * position extras are also kept across configuration changes through NonConfigurationInstance.
 */
package com.lanleria.tac.ui;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.NonConfigurationInstance;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lanleria.tac.R;
import com.lanleria.tac.core.BaseActivity;
import com.lanleria.tac.object.Product;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

@OptionsMenu(R.menu.menu_order)
@EActivity(R.layout.layout_product_detail)
public class ProductDetail extends BaseActivity {

    @ViewById
    ImageView image_header;
    @ViewById
    WebView content;
    @ViewById
    TextView price;
    @ViewById
    ProgressBar pgbar;

    /**
     * Must be non-null when views are injected: image, content, price and link are all read from
     * it.
     */
    @Extra
    @NonConfigurationInstance
    Product object;
    @Extra
    @NonConfigurationInstance
    int position;

    @AfterViews
    void calledAfterViewInjection() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The header stays hidden behind the progress bar until Picasso reports success, which
        // swaps the two.
        image_header.setVisibility(View.GONE);
        pgbar.setVisibility(View.VISIBLE);

        Picasso.with(this).load(object.image).into(image_header, new Callback() {
            @Override
            public void onSuccess() {
                image_header.setVisibility(View.VISIBLE);
                pgbar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });


        // The content string is loaded as HTML text in UTF-8 with no base URL.
        content.loadDataWithBaseURL(null, object.content, "text/html", "utf-8", null);
        // Converts the price's HTML markup and entities into styled text, so "&amp;" shows as "&".
        price.setText(Html.fromHtml(object.price));
    }

    @OptionsItem(R.id.share)
    void share() {
        // Offers the product link as plain text through the system chooser, with a fixed subject
        // line.
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing Link");
        i.putExtra(android.content.Intent.EXTRA_TEXT, object.link);
        startActivity(Intent.createChooser(i, "Share Link"));
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @OptionsItem(R.id.order)
    void Order() {
        // The extra key "product" must match the name of the product field in Order, which its
        // Extra annotation fills.
        Intent order = new Intent(getBaseContext(), Order_.class);
        order.putExtra("product", object);
        startActivity(order);
    }

}
