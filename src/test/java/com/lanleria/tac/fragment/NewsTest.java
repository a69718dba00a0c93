/*
 * Robolectric tests for the News section, opened at drawer position 2, backed by three news items
 * from the stub server. They check the one-column or two-column grid, a custom font on one row and
 * its reset when a row is reused, the saved copies on external storage, what a tap opens, the
 * detail screen with its share and home actions, and that a bad refresh or no network keeps the
 * saved list.
 */
package com.lanleria.tac.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanleria.tac.R;
import com.lanleria.tac.Run;
import com.lanleria.tac.ui.MainActivity_;
import com.lanleria.tac.ui.NewsDetail_;
import com.lanleria.tac.utils.Utils_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static News_ open() {
        MainActivity_ activity = Run.open(2);
        return (News_) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static TextView title(GridView grid, int position) {
        // Passing null as the recycled view makes the adapter build a fresh row for each call.
        return (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.title);
    }

    @Test
    public void fetchesAndSavesTheNewsInOneColumn() {
        final News_ news = open();
        Run.until(() -> news.objects.size() == 3);
        GridView grid = (GridView) news.findViewById(R.id.grid);
        assertEquals(1, grid.getNumColumns());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("New store opens", title(grid, 0).getText().toString());
        // Only the third item's title uses the custom font, so the others keep the default
        // typeface.
        assertEquals("fonts/Zawgyi-One.ttf",
                shadowOf(title(grid, 2).getTypeface()).getFontDescription().getFamilyName());
        assertNotEquals(title(grid, 2).getTypeface(), title(grid, 0).getTypeface());
        View row = grid.getAdapter().getView(2, null, grid);
        // Reusing the third item's row for the first must put the default typeface back, or a
        // recycled row would keep the custom font.
        grid.getAdapter().getView(0, row, grid);
        assertEquals(title(grid, 0).getTypeface(), ((TextView) row.findViewById(R.id.title)).getTypeface());
        assertEquals(3, Utils_.getInstance_(news.getActivity()).ReadArrayListFromSD("arraylist_news").size());
        // Besides the parsed list, the raw JSON answer is written to the app's external files
        // directory.
        assertTrue(new File(news.getActivity().getExternalFilesDir(null), "json_news").length() > 0);
    }

    @Test
    public void aTapOpensTheDetailOrTheVideo() {
        final News_ news = open();
        Run.until(() -> news.objects.size() == 3);
        // The second item has a video link, so a tap opens it with a view intent instead of the
        // detail screen.
        news.OnClick(1);
        Intent video = Run.started();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://127.0.0.1:8765/v/2", video.getDataString());

        news.OnClick(0);
        Intent intent = Run.started();
        assertEquals(NewsDetail_.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built from the captured intent, so it shows exactly what the tap
        // passed along.
        final NewsDetail_ detail = Robolectric.buildActivity(NewsDetail_.class, intent).setup().get();
        assertEquals("News", detail.getSupportActionBar().getTitle());
        assertEquals("New store opens", text(detail, R.id.header));
        assertEquals("Editor", text(detail, R.id.author));
        assertEquals("2026-12-01", text(detail, R.id.date));
        Spanned content = (Spanned) ((TextView) detail.findViewById(R.id.content)).getText();
        assertEquals("Our third store is open.", content.toString().trim());
        // Exactly one bold or italic span shows that the content was parsed from markup, not set
        // as plain text.
        assertEquals(1, content.getSpans(0, content.length(), StyleSpan.class).length);
        // The header image loads in the background, so this waits until a drawable is set.
        Run.until(() -> ((ImageView) detail.findViewById(R.id.image_header)).getDrawable() != null);

        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_share));
        // Sharing goes through a chooser, so the shared text is in the intent wrapped in
        // EXTRA_INTENT.
        Intent share = (Intent) Run.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1:8765/n/1", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void savedNewsAreRefetchedKeptOnBadAnswersAndShownOffline() {
        // A one-item saved list is stored before the section opens; reaching three items proves
        // the app still fetches and replaces it.
        com.lanleria.tac.object.News stale = new com.lanleria.tac.object.News();
        stale.newsTitle = "Old";
        Utils_.getInstance_(RuntimeEnvironment.getApplication())
                .SaveArrayListToSD("arraylist_news", new ArrayList<Object>(Arrays.asList(stale)));
        final News_ news = open();
        Run.until(() -> news.objects.size() == 3);
        // The land qualifier switches the grid to two columns.
        assertEquals(2, ((GridView) news.findViewById(R.id.grid)).getNumColumns());

        // The products feed is valid JSON of the wrong shape, so parsing fails and the three items
        // already shown are kept.
        news.url_news = "http://127.0.0.1:8765/products.json";
        ShadowToast.reset();
        news.onRefreshStarted(null);
        Run.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Unable to connect", ShadowToast.getTextOfLatestToast());
        assertEquals(3, news.objects.size());

        Run.offline();
        ShadowToast.reset();
        // Offline, a freshly opened section still shows the saved list, and the only toast is the
        // no-connection warning.
        News_ offline = open();
        assertEquals(3, offline.objects.size());
        assertEquals(1, ShadowToast.shownToastCount()); // Products shows its saved lists silently
        assertEquals("No Active Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    private static String text(NewsDetail_ detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
