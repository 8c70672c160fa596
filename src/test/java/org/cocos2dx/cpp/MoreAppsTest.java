/*
 * Tests the more-apps feed's caching and the more-games dialogs against the local feed server that
 * GameTest starts. Tests break the feed by rewriting JsonConstant.BASE_URL and restore it in
 * finally, because that static is shared by later tests. They age the cache by writing an old
 * check time through MyPrefs. The grid is read through its adapter, and taps go through the views
 * the adapter builds.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvavo.util.JsonConstant;
import com.garvavo.util.MyPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** The more-apps feed, the more-games dialog and a tap on one of its games. */
public class MoreAppsTest extends GameTest {

    private ListAdapter grid() {
        // Uses the adapter rather than child views, so counts and rows work without a layout pass.
        return ((GridView) view(dialog(), "dlg_moreapps_grid")).getAdapter();
    }

    @Test
    public void feedIsFetchedOnFirstRunKeptForADayAndFetchedAgainAfter() throws Exception {
        launch();
        assertTrue(settleUntil(() -> moreAppsAdapter() != null));
        // The fetched feed must also have been written to MyPrefs for later launches.
        assertTrue(new MyPrefs(activity).getAppsObject() != null);

        // Within 24 hours the grid comes back from MyPrefs, with the server out of reach.
        String server = JsonConstant.BASE_URL;
        try {
            // The server answers this path with an error, so only the cache can fill the grid.
            JsonConstant.BASE_URL = server + "missing/";
            adapterReset();
            launch();
            // No wait beyond launch's own settle is given, so the adapter must come from the
            // cache.
            assertTrue(moreAppsAdapter() != null);
        } finally {
            JsonConstant.BASE_URL = server;
        }

        // After 24 hours the feed is fetched again, and the check time renewed.
        long dayAgo = System.currentTimeMillis() - 86400000L - 1000;
        new MyPrefs(activity).setCheckForNewMoreApps(dayAgo);
        launch();
        // A renewed check time shows that a fetch was made.
        assertTrue(new MyPrefs(activity).getCheckForNewMoreApps() > dayAgo);
    }

    @Test
    public void feedErrorsLeaveNoAdapter() throws Exception {
        String server = JsonConstant.BASE_URL;
        // A 404, then a PNG thumbnail: a body that does not parse.
        for (String base : new String[]{server + "missing/", server + "thumbs/1.png?"}) {
            try {
                JsonConstant.BASE_URL = base;
                adapterReset();
                // A check time of 0 forces a fetch, whatever earlier tests stored.
                new MyPrefs(RuntimeEnvironment.getApplication()).setCheckForNewMoreApps(0);
                launch();
                // Either failure must leave the adapter null rather than empty.
                assertNull(moreAppsAdapter());
            } finally {
                JsonConstant.BASE_URL = server;
            }
        }
    }

    @Test
    public void moreGamesShowsAGridRowPerEntryAndOpensTheDeveloperPage() {
        launch();
        settleUntil(() -> moreAppsAdapter() != null);
        AppActivity.moreGames();
        settle();
        assertTrue(dialog() instanceof AppActivity.MoreAppsDialog);
        assertEquals(View.GONE, bannerContainer().getVisibility());
        // The feed server's list has three entries, one row each.
        assertEquals(3, grid().getCount());
        // Position 1 is the second entry; a null convert view and parent are enough for the
        // adapter.
        View row = grid().getView(1, null, null);
        assertEquals("Bakery Chef", ((TextView) row.findViewById(activity.getResources().getIdentifier("inf_moreapps_card_titleTv", "id", activity.getPackageName()))).getText().toString());
        // The developer-page link opens the store page and closes the dialog, which brings the
        // banner back.
        tap("dlg_moreapps_gglTv");
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", started().getDataString());
        assertFalse(dialog().isShowing());
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
    }

    @Test
    public void landscapeUsesTheLandscapeDialogWhoseCloseBringsTheBannerBack() {
        // Set before launch so that both the activity and the choice of dialog see landscape.
        RuntimeEnvironment.setQualifiers("+land");
        launch();
        AppActivity.moreGames();
        settle();
        assertTrue(dialog() instanceof AppActivity.MoreAppsLandscapeDialog);
        tap("dlg_moreapps_closeIv");
        assertFalse(dialog().isShowing());
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
    }

    @Test
    public void tapOnARowPostsTheClickRecordAndOpensTheGame() {
        // The country code that the click record ends with.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("in");
        launch();
        settleUntil(() -> moreAppsAdapter() != null);
        AppActivity.moreGames();
        settle();
        grid().getView(1, null, null).findViewById(activity.getResources().getIdentifier("inf_moreapps_card_linkTv", "id", activity.getPackageName())).performClick();
        settle();
        // The record path carries the store, this app's package, the clicked game's package, its
        // 1-based position (2 for row index 1) and the country, as logged by MoreAppsAdapter.
        assertTrue(logs("MoreAppsAdapter").get(0).endsWith("/moreclick/STORE_GOOGLE/com.fashionsalon.gamesforgirls.pinkprincess/com.example.bakerychef/2/in"));
        // After the record, the clicked game's store page opens.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.bakerychef", started().getDataString());
    }
}
