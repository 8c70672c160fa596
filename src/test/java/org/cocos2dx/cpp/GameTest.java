/*
 * Base for all the Robolectric tests here. Before each test it starts the feed server and points
 * the feed URL at it, makes every ad network fill, and clears AppActivity's static moreAppsAdapter
 * so that a launch behaves like a fresh process. Subclasses call launch, then drive the app and
 * read results through settle, settleUntil, dialog, view, tap, started and logs. All of these go
 * through the activity field that launch sets.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import feedserver.FeedServer;

/** What the tests and GameHost share: the feed server, a launch of AppActivity as Android does it, and the game's taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected AppActivity activity;

    @Before
    public void startFeedServerAndAdNetworks() throws Exception {
        // The property must be set before JsonConstant is first loaded, since BASE_URL reads it
        // only once in its static initialiser; after that, tests change BASE_URL directly.
        System.setProperty("moreapps.base.url", FeedServer.start());
        MobileAds.fill = true;
        Chartboost.fill = true;
        AppLovinSdk.fill = true;
        // AppActivity keeps the adapter in a static field, which would otherwise carry over
        // between tests in the same JVM.
        adapterReset();
    }

    /** A new process starts with no more-apps adapter; the tests share one. */
    protected void adapterReset() throws ReflectiveOperationException {
        // The field is static, so the instance argument is null.
        adapterField().set(null, null);
    }

    protected AppActivity launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Settling lets start-up work posted to the main looper, and the feed request, run before
        // the test looks.
        settle();
        return activity;
    }

    /** Lets the main looper run two seconds of its clock while background requests come back. */
    protected void settle() {
        // Twenty rounds of 100 ms of looper time and 20 ms of real sleep: 2 s on the paused clock,
        // while the sleep lets background threads actually finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** Settles until the condition holds, for at most five seconds. */
    protected boolean settleUntil(BooleanSupplier condition) {
        // Up to 100 rounds of 50 ms each, about 5 s of looper time and 5 s of real time, stopping
        // as soon as the condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(50);
        }
        // The condition is checked once more so that one met in the last round still returns true.
        return condition.getAsBoolean();
    }

    protected Object moreAppsAdapter() {
        try {
            return adapterField().get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The banner container that AppActivity layers over the game view in mFrameLayout. */
    protected ViewGroup bannerContainer() {
        // The first child of android.R.id.content is the game's frame, and its first child is
        // taken as the banner container, so the container must be the first view added there.
        ViewGroup gameView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) gameView.getChildAt(0);
    }

    protected Dialog dialog() {
        // Returns the latest dialog even if it has been dismissed, so callers check isShowing
        // themselves.
        return ShadowDialog.getLatestDialog();
    }

    protected View view(Dialog dialog, String idName) {
        // Ids are looked up by resource name at run time, so the tests need no R class.
        return dialog.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    protected void tap(String idName) {
        // If the id is not in the latest dialog, this throws NullPointerException.
        view(dialog(), idName).performClick();
        settle();
    }

    protected Intent started() {
        // Each call removes the intent it returns, so a second call gives the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    protected void offline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static Field adapterField() throws NoSuchFieldException {
        Field field = AppActivity.class.getDeclaredField("moreAppsAdapter");
        // The field is private in AppActivity, so access has to be opened first.
        field.setAccessible(true);
        return field;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
