/*
 * Checks the product-detail flow under Robolectric: tapping a product in the main screen's grid
 * starts ProductDetail_ with that Product, and the detail screen then shows its price, HTML
 * description and header image and offers share and order menu items. The intent caught from the
 * grid tap is reused as the detail activity's launch intent, so both halves check the same
 * product.
 */
package com.lanleria.tac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.lanleria.tac.R;
import com.lanleria.tac.Run;
import com.lanleria.tac.object.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Test
    public void showsTheTappedProductAndSharesOrOrdersIt() {
        MainActivity_ main = Run.open(0);
        final GridView grid = (GridView) main.findViewById(R.id.list_products);
        // Polls until all eight cells listed below exist, so the click on cell 7 reaches Phone Two
        // and not a grid that is still being filled.
        Run.until(() -> grid.getAdapter().getCount() == 8);
        // cells: Laptops header, empty, Laptop One, empty, Phones header, empty, Phone One, Phone Two
        grid.performItemClick(null, 7, 7);
        Intent intent = Run.started();
        assertEquals(ProductDetail_.class.getName(), intent.getComponent().getClassName());
        assertEquals("Phone Two", ((Product) intent.getSerializableExtra("object")).title);

        // setup() takes the activity through create, start and resume, so price and content are
        // filled before they are read.
        final ProductDetail_ detail = Robolectric.buildActivity(ProductDetail_.class, intent).setup().get();
        assertEquals("$299", detail.price.getText().toString());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data
                .contains("A large phone, 100% glass."));
        Run.until(() -> detail.image_header.getVisibility() == View.VISIBLE);

        assertTrue(shadowOf(detail).clickMenuItem(R.id.share));
        Intent chooser = Run.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // 22 is Phone Two's idx, the same value the order intent must carry below.
        assertEquals("http://127.0.0.1:8765/p/22", share.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(shadowOf(detail).clickMenuItem(R.id.order));
        Intent order = Run.started();
        assertEquals(Order_.class.getName(), order.getComponent().getClassName());
        assertEquals("22", ((Product) order.getSerializableExtra("product")).idx);
    }
}
