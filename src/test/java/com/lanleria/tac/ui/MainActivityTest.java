/*
 * Robolectric tests for the main activity's navigation drawer: its five sections, how the title
 * and selected icon change, and when the content fragment is replaced. A drawer choice updates the
 * title and icon at once, but the fragment swap waits until the drawer has closed. The tests also
 * check that a chosen section survives recreation, and that a choice made just before the state is
 * saved neither crashes nor gets lost.
 */
package com.lanleria.tac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanleria.tac.R;
import com.lanleria.tac.Run;
import com.lanleria.tac.fragment.Contact_;
import com.lanleria.tac.fragment.Info_;
import com.lanleria.tac.fragment.Products_;
import com.lanleria.tac.object.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerListsTheSectionsAndOpensTheChosenOne() {
        final MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        final ListView list = (ListView) activity.findViewById(R.id.left_drawer);
        // This order fixes the drawer positions the other tests pass to Run.open.
        String[] titles = {"Products", "Stores", "News", "Info", "Contact"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((Menu) list.getAdapter().getItem(i)).title);
        }
        // The first section, Products, is added only after the looper runs.
        Run.idle(300);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Products_);

        home(activity);
        settle(drawer, list, true);
        // The title is blank while the drawer is open.
        assertEquals("", activity.getSupportActionBar().getTitle());

        // A choice sets the title and tints that row's icon, but Products stays in place until the
        // drawer closes.
        list.performItemClick(null, 3, 3);
        assertEquals("Info", activity.getSupportActionBar().getTitle());
        assertNotNull(icon(list, 3).getColorFilter());
        assertNull(icon(list, 0).getColorFilter());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Products_);
        settle(drawer, list, false);
        Run.idle(300);
        // After the close, the chosen Info fragment replaces Products.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Info_);

        home(activity);
        settle(drawer, list, true);
        // A second home press closes the drawer and brings back the chosen section's title.
        home(activity);
        assertEquals("Info", activity.getSupportActionBar().getTitle());
        settle(drawer, list, false);
        assertFalse(drawer.isDrawerOpen(list));
    }

    @Test
    public void theChosenSectionSurvivesRotation() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        ((ListView) controller.get().findViewById(R.id.left_drawer)).performItemClick(null, 4, 4);
        Run.idle(300);
        // The new activity must come back with Contact, both in the title and in the content
        // frame.
        controller.recreate();
        Run.idle(300);
        assertEquals("Contact", controller.get().getSupportActionBar().getTitle());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Contact_);
    }

    @Test
    public void aSectionChosenJustBeforeHomeOrRotationOpensWithoutACrash() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        Run.idle(300);
        ((ListView) controller.get().findViewById(R.id.left_drawer)).performItemClick(null, 3, 3);
        // The choice is made just before the state is saved and the activity stopped, so the swap
        // must either wait or succeed; it must not crash.
        controller.pause().saveInstanceState(new Bundle()).stop();
        Run.idle(300);
        controller.restart().resume();
        // After the restart, the choice made before the stop has still been applied.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Info_);

        ((ListView) controller.get().findViewById(R.id.left_drawer)).performItemClick(null, 4, 4);
        // Recreating right after a choice must also end on the chosen section.
        controller.recreate();
        Run.idle(300);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Contact_);
    }

    /** DrawerLayout never animates by itself here: scroll it until it is open, or closed. */
    private static void settle(DrawerLayout drawer, ListView list, boolean open) {
        Run.until(() -> {
            // Each call moves the drawer one step; until repeats it and runs the looper until the
            // drawer reaches the wanted state.
            drawer.computeScroll();
            return drawer.isDrawerOpen(list) == open;
        });
    }

    private static void home(MainActivity_ activity) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
    }

    private static ImageView icon(ListView list, int position) {
        return (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.icon);
    }
}
