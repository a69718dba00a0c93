/*
 * Robolectric tests for the Stores section at drawer position 1: a list of two stores from the
 * stub server next to a child map fragment that shows one marker for the selected store. The map
 * here renders as text listing marker and camera, which map reads. The tests cover selection and
 * its pin tint, saved or bundled lists when offline, and the call and message buttons that tint on
 * press and act on release.
 */
package com.lanleria.tac.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanleria.tac.R;
import com.lanleria.tac.Run;
import com.lanleria.tac.object.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private static Stores_ open() {
        return (Stores_) Run.open(1).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String map(Stores_ stores) {
        // support-v4 wraps a fragment's own view in a frame
        ViewGroup frame = (ViewGroup) stores.getChildFragmentManager().findFragmentById(R.id.map).getView();
        // The first child of the frame is the text view that shows the marker and camera.
        return ((TextView) frame.getChildAt(0)).getText().toString();
    }

    private static View row(Stores_ stores, int position) {
        GridView grid = (GridView) stores.findViewById(R.id.grid);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static boolean pinned(Stores_ stores, int position) {
        // Only the selected store's pin carries a color filter.
        return ((ImageView) row(stores, position).findViewById(R.id.pinpoint)).getColorFilter() != null;
    }

    @Test
    public void fetchesTheStoresAndPutsTheSelectedOneOnTheMap() {
        final Stores_ stores = open();
        Run.until(() -> stores.objects.size() == 2);
        // The first store is selected on load, with its marker on the map and the camera on it at
        // zoom 15.
        assertEquals("Marker: Downtown (1 Main Road) at 16.78,96.15\nCamera: 16.78,96.15 zoom 15.0", map(stores));
        assertTrue(pinned(stores, 0));
        assertEquals(false, pinned(stores, 1));

        ((GridView) stores.findViewById(R.id.grid)).performItemClick(null, 1, 1);
        // Choosing a row moves the marker and camera to that store.
        assertEquals("Marker: Riverside (2 River Street) at 16.82,96.13\nCamera: 16.82,96.13 zoom 15.0", map(stores));
        // The previous store is deselected, so only one row is ever selected.
        assertEquals(false, ((Store) stores.objects.get(0)).isSelected);
        assertTrue(pinned(stores, 1));
    }

    @Test
    public void offlineUsesTheBundledListOnlyWhenNothingIsLoaded() {
        final Stores_ online = open();
        Run.until(() -> online.objects.size() == 2);
        Run.offline();
        // An offline refresh keeps the loaded stores instead of swapping in the bundled list.
        online.onRefreshStarted(null);
        assertEquals("Downtown", ((Store) online.objects.get(0)).branchTitle);

        Stores_ saved = open();
        // A new section opened offline shows the list saved by the first fetch and selects its
        // first store.
        assertEquals("Downtown", ((Store) saved.objects.get(0)).branchTitle);
        assertTrue(map(saved).startsWith("Marker: Downtown"));
    }

    @Test
    public void offlineWithNothingSavedShowsTheBundledStores() {
        Run.offline();
        Stores_ stores = open();
        assertEquals("No Active Internet Connection", ShadowToast.getTextOfLatestToast());
        // With nothing loaded or saved, the bundled list of two stores is shown and its first
        // store is put on the map.
        assertEquals(2, stores.objects.size());
        assertEquals("Airport Branch", ((Store) stores.objects.get(1)).branchTitle);
        assertTrue(map(stores).startsWith("Marker: Head Office (1 Main Road) at 16.8,96.16\n"));
    }

    @Test
    public void pressingCallOrMessageTintsAndReleasingActs() {
        final Stores_ stores = open();
        Run.until(() -> stores.objects.size() == 2);
        View row = row(stores, 0);
        ImageView call = (ImageView) row.findViewById(R.id.call);
        // Pressing tints the icon, and the action runs only on release.
        touch(call, MotionEvent.ACTION_DOWN);
        assertNotNull(call.getDrawable().getColorFilter());
        touch(call, MotionEvent.ACTION_UP);
        assertNull(call.getDrawable().getColorFilter());
        Intent dial = Run.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0111111", dial.getDataString());

        ImageView message = (ImageView) row.findViewById(R.id.message);
        touch(message, MotionEvent.ACTION_DOWN);
        assertNotNull(message.getDrawable().getColorFilter());
        // A cancel clears the tint without acting, so no intent starts.
        touch(message, MotionEvent.ACTION_CANCEL);
        assertNull(message.getDrawable().getColorFilter());
        assertNull(Run.started());
        touch(message, MotionEvent.ACTION_DOWN);
        touch(message, MotionEvent.ACTION_UP);
        assertEquals("http://127.0.0.1:8765/fb/downtown", Run.started().getDataString());
    }

    private static void touch(View view, int action) {
        // The arguments are down time, event time, action, x, y and meta state; only the action
        // matters to the buttons.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }
}
