/*
 * Drives AppActivity under Robolectric through GameTest's launch and settle helpers. It checks
 * start-up side effects, the banner's fallback from AdMob to Chartboost to AppLovin, the scale
 * level derived from the banner height, and the interstitial and rewarded-video chains. Each test
 * flips the ad classes' static fill flags to make a network come up empty, then calls
 * AppActivity's static entry points as the game would. It reads the outcome from the view tree,
 * the latest dialog and the "Ads" log tag.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.garvavo.dialog.InternetDialog;
import com.garvavo.dialog.RewardedVideoDialog;
import com.garvavo.util.MyPrefs;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Collections;

/** Launch, the banner chain, the scale level, full-screen ads and rewarded videos. */
public class AdsTest extends GameTest {

    @Test
    public void launchSetsUpPrefsFeedAlarmAndBottomBanner() {
        // Taken before launch, so the last-run time stored during start-up must be at least this
        // value.
        long before = System.currentTimeMillis();
        launch();
        assertTrue(new MyPrefs(activity).getCheckForLastRuns() >= before);
        // The feed request runs in the background, so the adapter can appear only after several
        // rounds of settling.
        assertTrue(settleUntil(() -> moreAppsAdapter() != null));
        // The launch must have scheduled a repeating alarm exactly one day apart, the one
        // NotificationReceiver answers.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertTrue(logs("AppActivity").contains("Chartboost SDK is initialized and ready!"));
        View banner = bannerContainer().getChildAt(0);
        assertTrue(banner instanceof AdView && banner.isShown());
        // The AdMob banner is pinned to the bottom of its container, which is what the scale level
        // accounts for.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        AppActivity.rateUs();
        settle();
        // rateUs must start a view intent for this app's store page.
        assertEquals("http://play.google.com/store/apps/details?id=com.fashionsalon.gamesforgirls.pinkprincess", started().getDataString());
    }

    @Test
    public void bannerHidesShowsAndFallsBackToChartboostThenAppLovin() {
        launch();
        AppActivity.hideBannerAd();
        assertEquals(View.GONE, bannerContainer().getVisibility());
        AppActivity.showBannerAd();
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());

        // With AdMob unable to fill, the next launch's banner chain moves on to Chartboost.
        MobileAds.fill = false;
        launch();
        assertTrue(bannerContainer().getChildAt(0) instanceof ChartboostBanner);
        assertTrue(bannerContainer().getChildAt(0).isShown());

        // The Chartboost banner is only shown on a visible container; else AppLovin's is asked.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.hideBannerAd();
        settle();
        // The AppLovin view is appended, so the last child is checked rather than the first.
        assertTrue(bannerContainer().getChildAt(bannerContainer().getChildCount() - 1) instanceof AppLovinAdView);
    }

    @Test
    public void scaleLevelIsTheShareAboveTheBannerOnlineAndOneOffline() {
        launch();
        float screen = AppActivity.getScreenHeight();
        assertTrue(AppActivity.getBannerHeight() > 0);
        // The scale is the share of the screen left above the banner; for example, a 1920 px
        // screen with a 150 px banner gives 1770 / 1920 ≈ 0.922.
        assertEquals((screen - AppActivity.getBannerHeight()) / screen, AppActivity.getScaleLevel(), 1e-4);
        assertTrue(AppActivity.getScaleLevel() < 1);
        offline();
        // Offline the scale level is exactly 1, as if no banner took any room.
        assertEquals(1f, AppActivity.getScaleLevel(), 0);
    }

    @Test
    public void fullAdShowsProgressThenAdMobThenChartboostThenAppLovin() {
        launch();
        AppActivity.showFullAd();
        // A single idle, not a full settle, catches the progress dialog before the ad replaces it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog() instanceof ProgressDialog && dialog().isShowing());
        settle();
        assertFalse(dialog().isShowing());
        // When AdMob fills, only AdMob shows and the later networks are never asked.
        assertEquals(Collections.singletonList("AdMob interstitial shown"), logs("Ads"));

        // Each network is called after the one before it is emptied: with AdMob empty the
        // Chartboost call shows Chartboost's ad, and with Chartboost empty too, AppLovin's ad is
        // shown.
        MobileAds.fill = false;
        AppActivity.showChartboost_FULLAD();
        settle();
        Chartboost.fill = false;
        AppActivity.AppLovin_FullAd();
        settle();
        assertEquals(Arrays.asList("AdMob interstitial shown", "Chartboost interstitial shown", "AppLovin interstitial shown"), logs("Ads"));
    }

    @Test
    public void rewardedVideoPlaysAdMobThenChartboostThenAppLovinAndReportsTheReward() {
        launch();
        // Online, callRewardedVideo first asks through RewardedVideoDialog rather than playing at
        // once.
        AppActivity.callRewardedVideo();
        settle();
        assertTrue(dialog() instanceof RewardedVideoDialog && dialog().isShowing());
        // AdMob runs dry: the ad it has loaded still plays, the loads after it fail.
        MobileAds.fill = false;
        tap("dlg_common_btn_ok");
        assertFalse(dialog().isShowing());
        assertEquals(Collections.singletonList("AdMob rewarded video shown"), logs("Ads"));
        // The reward callback must have fired, not only the display.
        assertTrue(logs("AppActivity").contains("The user earned the reward."));

        AppActivity.showChartboost_VIDEOADD();
        settle();
        // The same Chartboost video entry shows Chartboost while it fills, then falls through to
        // AppLovin once Chartboost is empty.
        Chartboost.fill = false;
        AppActivity.showChartboost_VIDEOADD();
        settle();
        assertEquals(Arrays.asList("AdMob rewarded video shown", "Chartboost rewarded video shown", "AppLovin rewarded video shown"), logs("Ads"));
    }

    @Test
    public void offlineShowsNoFullAdAndTheInternetDialogForVideos() {
        launch();
        offline();
        AppActivity.showFullAd();
        settle();
        // Offline, showFullAd opens neither a progress dialog nor an ad: no dialog exists at all.
        assertNull(dialog());
        AppActivity.callRewardedVideo();
        settle();
        // Offline, the video request brings up InternetDialog instead of RewardedVideoDialog.
        assertTrue(dialog() instanceof InternetDialog && dialog().isShowing());
        tap("dlg_common_btn_ok");
        assertFalse(dialog().isShowing());
        // No network showed anything during the whole offline run.
        assertTrue(logs("Ads").isEmpty());
    }
}
