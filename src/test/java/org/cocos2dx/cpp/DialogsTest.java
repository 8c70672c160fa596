/*
 * Exercises AppActivity's static dialog entry points under Robolectric. Each test launches, calls
 * an entry, settles, checks the latest dialog's type and taps a button by resource name. It then
 * checks the started intent, the "Game" log tag that records calls into the game, the banner's
 * visibility or the killed-process flag. The rate helper chains showRatingBarDialog, an optional
 * star choice and the OK tap.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.garvavo.dialog.NativeAdKeyBackDialog;
import com.garvavo.dialog.NativeAdRateUsDialog;
import com.garvavo.dialog.NativeExitDialog;
import com.garvavo.dialog.StarRatingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

/** Rate, the rate-us popup, the star rating, the back key and the exit dialogs. */
public class DialogsTest extends GameTest {
    private static final String RATE_LINK = "http://play.google.com/store/apps/details?id=com.fashionsalon.gamesforgirls.pinkprincess";

    @Test
    public void rateUsPopupShowsANativeAdAndItsYesRates() {
        launch();
        AppActivity.RateUS_PopUp();
        settle();
        assertTrue(dialog() instanceof NativeAdRateUsDialog);
        // The banner container hides while the rate-us popup is up and shows again once the popup
        // closes.
        assertEquals(View.GONE, bannerContainer().getVisibility());
        // The native ad's media view must be placed as the single child of the media frame.
        assertEquals(1, ((ViewGroup) view(dialog(), "dlg_common_ad_media")).getChildCount());
        tap("dlg_common_btn_ok");
        assertEquals(RATE_LINK, started().getDataString());
        assertFalse(dialog().isShowing());
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
    }

    private void rate(int stars) {
        AppActivity.showRatingBarDialog();
        settle();
        assertTrue(dialog() instanceof StarRatingDialog);
        // A stars value of 0 skips setRating, leaving the bar at its default, so OK is pressed
        // with nothing chosen.
        if (stars > 0) ((RatingBar) view(dialog(), "rating")).setRating(stars);
        tap("exit_btn_ok");
    }

    @Test
    public void starRatingNeedsStarsAndRatesFromFour() {
        launch();
        while (started() != null) ; // the permission request of the launch
        rate(0);
        // Without stars the dialog stays open and the game hears nothing.
        assertTrue(dialog().isShowing());
        assertTrue(logs("Game").isEmpty());

        // Three stars closes the dialog and tells the game it is rated, but opens no store page.
        rate(3);
        assertFalse(dialog().isShowing());
        assertNull(started());
        assertEquals(Collections.singletonList("AppRated: the game marks the app as rated"), logs("Game"));

        // Four stars also opens the store page, and the game log now holds a second rated entry.
        rate(4);
        assertFalse(dialog().isShowing());
        assertEquals(RATE_LINK, started().getDataString());
        assertEquals(2, logs("Game").size());
    }

    @Test
    public void backKeyYesTellsTheGameAndNoOnlyCloses() {
        launch();
        AppActivity.keybackNativeAdDialog();
        settle();
        assertTrue(dialog() instanceof NativeAdKeyBackDialog);
        // Cancel closes the dialog without calling into the game.
        tap("dlg_common_btn_cancel");
        assertFalse(dialog().isShowing());
        assertTrue(logs("Game").isEmpty());

        AppActivity.keybackNativeAdDialog();
        settle();
        tap("dlg_common_btn_ok");
        assertFalse(dialog().isShowing());
        assertEquals(Collections.singletonList("KeybackCalled: the game goes back a screen"), logs("Game"));
    }

    @Test
    public void exitYesEndsTheProcessAndNoOnlyCloses() {
        launch();
        AppActivity.extiDialog();
        settle();
        assertTrue(dialog() instanceof NativeExitDialog);
        tap("dlg_common_btn_cancel");
        assertFalse(dialog().isShowing());
        // Cancel must not end the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        AppActivity.extiDialog();
        settle();
        tap("dlg_common_btn_ok");
        // OK ends the process, which Robolectric records as a kill of the test's own pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
