/*
 * Robolectric tests for the contact form and the info screen, each reached through the drawer with
 * Run.open. form fills every field with valid values, using a unique message, and send presses the
 * menu's send action. The tests cover validation order and error text, a successful post that the
 * stub server records, and the toasts for a failing server or no network.
 */
package com.lanleria.tac.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanleria.tac.R;
import com.lanleria.tac.Run;
import com.lanleria.tac.ui.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private MainActivity_ activity;

    private Contact_ form() {
        // Drawer position 4 is the Contact section.
        activity = Run.open(4);
        Contact_ contact = (Contact_) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        contact.firstname.setText("Ann");
        contact.lastname.setText("Lee");
        contact.email.setText("ann@shop.com");
        contact.phone.setText("0123");
        // The nanosecond suffix makes the message unique, so the last line the stub server records
        // can be tied to this run.
        contact.message.setText("Hello " + System.nanoTime());
        return contact;
    }

    private void send() {
        // clickMenuItem returns false if the menu has no item with this id, so the assertion also
        // proves the send action exists.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.send));
    }

    @Test
    public void aValidMessageFromTheMenuIsPostedAndTheFormCleared() throws Exception {
        final Contact_ contact = form();
        String message = contact.message.getText().toString();
        // An address without "@" is rejected before anything is posted.
        contact.email.setText("ann.shop.com");
        send();
        assertEquals("Please enter valid email address", contact.email.getError().toString());

        contact.email.setText("ann@shop.com");
        // Clearing the toast count lets until wait for the toast from this send alone.
        ShadowToast.reset();
        send();
        Run.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Submit Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", contact.message.getText().toString());
        assertEquals(View.VISIBLE, contact.content.getVisibility());
        // The stub server appends one line per request to this file, relative to the working
        // directory, so the last line belongs to the post just made.
        List<String> records = Files.readAllLines(Paths.get("stubs/server/records.txt"));
        String record = records.get(records.size() - 1);
        assertTrue(record, record.startsWith("contact {"));
        for (String field : new String[] {"firstName=Ann", "lastName=Lee", "email=ann@shop.com", "phone=0123",
                "message=" + message}) {
            assertTrue(record, record.contains(field));
        }
    }

    @Test
    public void checkStopsAtTheFirstBadFieldInOrder() {
        Contact_ contact = form();
        // Fields are listed in reverse of check order, so each newly blanked field is the earliest
        // bad one and must take the focus and the error.
        EditText[] fields = {contact.message, contact.phone, contact.email, contact.lastname, contact.firstname};
        for (EditText field : fields) {
            // A single space must count as empty, so the check trims input before testing it.
            field.setText(" ");
            send();
            assertTrue(field.isFocused());
            assertTrue(field.getError() != null);
        }
        // With firstname valid again, the check stops at lastname, which is still blank.
        contact.firstname.setText("Ann");
        send();
        assertNull(contact.firstname.getError());
        assertTrue(contact.lastname.isFocused());

        // Plus signs, dots and hyphens are accepted, and a one-letter ending or a space makes the
        // address invalid.
        assertTrue(contact.validateEmail("ann+shop.lee@my-shop.co.uk"));
        assertFalse(contact.validateEmail("ann@shop.c"));
        assertFalse(contact.validateEmail("ann lee@shop.com"));
    }

    @Test
    public void offlineOrFailingServerKeepsTheForm() {
        Contact_ contact = form();
        // The failing server cuts each answer short, so the post ends in an error.
        contact.url_contact = Run.DOWN;
        ShadowToast.reset();
        send();
        Run.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Unable to connect", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, contact.content.getVisibility());
        assertEquals("Ann", contact.firstname.getText().toString());

        Run.offline();
        // No until is needed: with no network, the toast comes from the send itself, before any
        // request starts.
        send();
        assertEquals("No Active Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoShowsTheAppsInfoText() {
        // Drawer position 3 is the Info section.
        MainActivity_ activity = Run.open(3);
        Info_ info = (Info_) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("Info", activity.getSupportActionBar().getTitle());
        // support-v4 wraps the fragment's own view (a scroll view around the text) in a frame
        ViewGroup scroll = (ViewGroup) ((ViewGroup) info.getView()).getChildAt(0);
        TextView text = (TextView) scroll.getChildAt(0);
        assertEquals(activity.getString(R.string.info_text), text.getText().toString());
    }
}
