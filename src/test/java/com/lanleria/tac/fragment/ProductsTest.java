/*
 * Robolectric tests for the Products section, which the main activity shows first. The fetch from
 * the stub server builds a flat product list and per-category lists, saves both, and feeds a grid
 * with category headers and a pager of category banners. The tests also cover that saved lists
 * show at once on the next start, survive failed refreshes, and that going offline with nothing
 * saved loads nothing.
 */
package com.lanleria.tac.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanleria.tac.R;
import com.lanleria.tac.Run;
import com.lanleria.tac.object.Product;
import com.lanleria.tac.object.ProductCategory;
import com.lanleria.tac.ui.MainActivity_;
import com.lanleria.tac.utils.Utils_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    private static Products_ start() {
        // Unlike Run.open, this neither waits for the load nor clicks the drawer, so tests can
        // look at the section before its fetch ends.
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Run.idle(300);
        return (Products_) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void fetchesGroupsSortsAndSavesThenShowsHeadersAndPager() {
        final Products_ products = start();
        Run.until(() -> products.products.size() == 3);
        // The flat list holds all three products in this order, and the first category's list
        // holds only the two phones.
        assertEquals("[Laptop One, Phone One, Phone Two]", titles(products.products));
        assertEquals("[Phone One, Phone Two]", titles(((ProductCategory) products.categories.get(0)).products));
        assertEquals("Phones", ((Product) products.products.get(2)).catName);
        Utils_ utils = Utils_.getInstance_(products.getActivity());
        assertEquals(3, utils.ReadArrayListFromSD("arraylist_products").size());
        assertEquals(2, utils.ReadArrayListFromSD("arraylist_categories").size());

        GridView grid = (GridView) products.findViewById(R.id.list_products);
        List<String> cells = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView text = (TextView) cell.findViewById(R.id.grid_header);
            // Header cells show the bracketed category name, product cells their title, and cells
            // with neither add an empty entry.
            cells.add(text != null ? "[" + text.getText() + "]" : cell.findViewById(R.id.title) != null
                    ? ((TextView) cell.findViewById(R.id.title)).getText().toString() : "");
        }
        // The empty entries are cells with neither header nor title, which pad each header and the
        // lone laptop out to a full row of two.
        assertEquals("[[Laptops], , Laptop One, , [Phones], , Phone One, Phone Two]", cells.toString());

        assertEquals(2, products.pager.getAdapter().getCount());
        // The first banner has a link, so a click opens it in a browser with a view intent.
        View withLink = (View) products.pageradapter.instantiateItem(products.pager, 0);
        assertEquals("Phones", ((TextView) withLink.findViewById(R.id.title)).getText().toString());
        withLink.performClick();
        Intent browser = Run.started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:8765/phones", browser.getDataString());
        ((View) products.pageradapter.instantiateItem(products.pager, 1)).performClick();
        assertNull(Run.started());
    }

    @Test
    public void savedListsShowFirstAndSurviveFailedRefreshes() {
        final Products_ first = start();
        Run.until(() -> first.products.size() == 3);

        // The second start reads the lists saved by the first, so all three products show before
        // any fetch.
        final Products_ products = start();
        assertEquals(3, products.products.size());
        // The failing server cuts the answer short, so the refresh fails with a toast.
        products.url_products = Run.DOWN;
        ShadowToast.reset();
        products.onRefreshStarted(null);
        Run.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Unable to connect", ShadowToast.getTextOfLatestToast());
        // The news feed is valid JSON of the wrong shape, which counts as a failure too and leaves
        // the saved lists and pager untouched.
        products.url_products = "http://127.0.0.1:8765/news.json";
        products.onRefreshStarted(null);
        Run.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Unable to connect", ShadowToast.getTextOfLatestToast());
        assertEquals(3, products.products.size());
        assertEquals(2, products.pager.getAdapter().getCount());
    }

    @Test
    public void offlineWithNothingSavedFetchesNothing() {
        // With the network off before the start and no lists saved in this test, nothing is
        // fetched and the product list stays empty.
        Run.offline();
        Products_ products = start();
        assertEquals("No Active Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(products.products.isEmpty());
    }

    private static String titles(List<Product> list) {
        List<String> titles = new ArrayList<String>();
        for (Product product : list) {
            titles.add(product.title);
        }
        return titles.toString();
    }
}
