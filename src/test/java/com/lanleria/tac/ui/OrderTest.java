/*
 * Robolectric tests for the order screen, which is started with a product passed in its intent.
 * form fills every field with valid values, and send presses the send action. The tests check the
 * quantity spinner, validation order and email rules, that a good order reaches the stub server
 * with quantity and product id and then clears and closes the screen, and that a failing server or
 * no network keeps the form open.
 */
package com.lanleria.tac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanleria.tac.R;
import com.lanleria.tac.Run;
import com.lanleria.tac.object.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private static Order_ form() {
        Product product = new Product();
        product.idx = "21";
        // The product's idx is sent to the server as product_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Order_.class).putExtra("product", product);
        Order_ order = Robolectric.buildActivity(Order_.class, intent).setup().get();
        order.firstname.setText("Ann");
        order.lastname.setText("Lee");
        order.email.setText("ann@shop.com");
        order.phone.setText("0123");
        order.address.setText("1 Main Road");
        return order;
    }

    private static void send(Order_ order) {
        assertTrue(shadowOf(order).clickMenuItem(R.id.send));
    }

    @Test
    public void aValidOrderIsPostedThenTheFormClearsAndCloses() throws Exception {
        final Order_ order = form();
        // The spinner offers quantities 1 to 5, in order.
        assertEquals(5, order.spinner.getCount());
        assertEquals(1, order.spinner.getItemAtPosition(0));
        assertEquals(5, order.spinner.getItemAtPosition(4));
        // An address with no dot after the "@" is rejected before anything is posted.
        order.email.setText("ann@shop");
        send(order);
        assertEquals("Please enter valid email address", order.email.getError().toString());

        order.email.setText("ann@shop.com");
        // Position 2 holds quantity 3, which is what the server must receive.
        order.spinner.setSelection(2);
        // A unique remark ties the last line the stub server records to this run.
        order.remark.setText("Order " + System.nanoTime());
        String remark = order.remark.getText().toString();
        send(order);
        // After a successful post, the screen finishes, so waiting for that covers the whole
        // request.
        Run.until(order::isFinishing);
        assertEquals(order.getString(R.string.message_order_submitted), ShadowToast.getTextOfLatestToast());
        assertEquals("", order.firstname.getText().toString());
        List<String> records = Files.readAllLines(Paths.get("stubs/server/records.txt"));
        String record = records.get(records.size() - 1);
        assertTrue(record, record.startsWith("order {"));
        for (String field : new String[] {"firstName=Ann", "lastName=Lee", "email=ann@shop.com", "phone=0123",
                "address=1 Main Road", "remark=" + remark, "qty=3", "product_id=21"}) {
            assertTrue(record, record.contains(field));
        }
    }

    @Test
    public void checkStopsAtTheFirstBadFieldInOrder() {
        Order_ order = form();
        // Fields are listed in reverse of check order, so each newly blanked field becomes the
        // earliest bad one and must take the focus.
        EditText[] fields = {order.address, order.phone, order.email, order.lastname, order.firstname};
        for (EditText field : fields) {
            // Two spaces must count as empty, so the check trims input.
            field.setText("  ");
            send(order);
            assertTrue(field.isFocused());
            assertTrue(field.getError() != null);
        }
        order.firstname.setText("Ann");
        send(order);
        assertNull(order.firstname.getError());
        assertTrue(order.lastname.isFocused());

        assertTrue(order.validateEmail("ann+shop.lee@my-shop.co.uk"));
        // A missing dotted domain, a doubled "@" or a leading dot each make the address invalid.
        assertFalse(order.validateEmail("ann@shop"));
        assertFalse(order.validateEmail("ann@@shop.com"));
        assertFalse(order.validateEmail(".ann@shop.com"));
    }

    @Test
    public void offlineOrFailingServerKeepsTheForm() {
        Order_ order = form();
        // The failing server cuts each answer short, so the post fails and the form stays filled
        // and open.
        order.url_order = Run.DOWN;
        send(order);
        Run.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(order.getString(R.string.message_unable_to_connect), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, order.content.getVisibility());
        assertEquals("Ann", order.firstname.getText().toString());
        assertFalse(order.isFinishing());

        Run.offline();
        // No until is needed: with no network, the toast comes from the send itself, before any
        // request starts.
        send(order);
        assertEquals(order.getString(R.string.message_no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, order.content.getVisibility());
    }
}
