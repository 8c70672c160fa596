/*
 * Hosts the Cocos2d-x game activity and runs its ads, sharing, rating and more-apps screens around
 * the game. onCreate sets the store links, fetches or restores the more-apps list, and calls
 * load(), which starts the AdMob, AppLovin and Chartboost SDKs and then requests banner,
 * interstitial and rewarded ads. The public static methods reach the running activity through the
 * static _appActiviy and post their work to the UI thread. For banners, interstitials and rewarded
 * videos the code tries AdMob first, then Chartboost, then AppLovin. The more-apps list comes back
 * through the LibListner callbacks, is cached in MyPrefs, and becomes the adapter shown by both
 * more-apps dialogs.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.garvavo.adapter.MoreAppsAdapter;
import com.garvavo.dialog.InternetDialog;
import com.garvavo.dialog.NativeAdKeyBackDialog;
import com.garvavo.dialog.NativeAdRateUsDialog;
import com.garvavo.dialog.NativeExitDialog;
import com.garvavo.dialog.RewardedVideoDialog;
import com.garvavo.dialog.StarRatingDialog;
import com.garvavo.model.MoreAppsModel;
import com.garvavo.notify.NotificationReceiver;
import com.garvavo.util.JsonConstant;
import com.garvavo.util.MyPrefs;
import com.garvavo.util.Utility;
import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.fashionsalon.gamesforgirls.pinkprincess.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.utilitylib.volly.GetLibResponse;
import com.utilitylib.volly.LibListner;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Implements LibListner so that GetLibResponse can hand the more-apps response back to
 * onResponseComplete, or report failure to onResponseError.
 */
public class AppActivity extends Cocos2dxActivity implements LibListner {
    /**
     * Static handle to the activity, set in onCreate only after the isTaskRoot check passes. The
     * static methods that show ads, dialogs or share sheets dereference it, so they depend on
     * onCreate having run to that point first.
     */
    private static AppActivity _appActiviy;
    private static final boolean isCOPPA = false;
    /**
     * Read once in onCreate and never updated afterwards; moreGames chooses the portrait or
     * landscape dialog from this stored value.
     */
    private static int orientation;
    private static final String AGE_RATING_TAG = "T";


    private static final boolean isMoreAppCountrySpecific = true;

    private MoreAppsModel mMoreAppsModel;
    private MyPrefs mPrefs;

    private static MoreAppsAdapter moreAppsAdapter;

    private static String GAME_NAME = "";

    private static String GAMELINK = "";
    /**
     * At class load GAME_NAME and GAMELINK are still empty, so this first value lacks both;
     * storeInitialization rebuilds it once they are known.
     */
    private static String SHARE_TEXT = "Hey, Buddy I'm Play " + GAME_NAME + "Game Its Awesome You Can Download It From " + "\n" + GAMELINK;

    private static String MORE_GAME_BUTTON = "";
    /**
     * Chooses a branch in storeInitialization. Any value that matches none of the branches reaches
     * the final else, which sets only MORE_APPS_URL and leaves the button and game links empty.
     */
    public static String STORE = "STORE_GOOGLE";

    /**
     * Filled by storeInitialization and parsed by rateUs when it opens the rating page.
     */
    public static String RATE_US_GAME_URI = "";

    private static final String TAG = "AppActivity";


    /**
     * Built in storeInitialization from the base URL, a store segment and, when
     * isMoreAppCountrySpecific is set, a country segment; getMoreAppsData requests it.
     */
    private static String MORE_APPS_URL = "";

    /**
     * Holds whichever banner is showing and is added on top of mFrameLayout in setUpBannerAds.
     * hideBannerAd and showBannerAd only toggle its visibility, and their null checks cover calls
     * made before it exists.
     */
    private static RelativeLayout relativeLayout;
    private static AdView adView;
    private AdRequest request;
    public static AppLovinIncentivizedInterstitial incentivizedInterstitial;
    /**
     * One Chartboost placement name, shared by the interstitial, rewarded video and banner calls.
     */
    private static final String location = "default";
    /**
     * Created in initializeSdk; every AdMob banner, interstitial and rewarded request attaches it
     * as AdMobAdapter network extras.
     */
    public static Bundle extras;
    private static RequestConfiguration requestConfiguration;

    /**
     * Returns true from each should-callback, so Chartboost may request and show every
     * interstitial and rewarded video it has. The remaining callbacks do nothing. initializeSdk
     * registers this delegate before it starts the SDK.
     */
    public ChartboostDelegate delegate = new ChartboostDelegate() {
        @Override
        public void didInitialize() {
            Log.d(TAG, "Chartboost SDK is initialized and ready!");
        }

        @Override
        public boolean shouldDisplayInterstitial(String s) {
            return true;
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String s) {
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String s) {
            return true;
        }

        @Override
        public void didDisplayInterstitial(String s) {
        }

        @Override
        public void didDisplayRewardedVideo(String s) {
        }

        @Override
        public void didCacheInterstitial(String s) {
        }

        @Override
        public void didCacheRewardedVideo(String s) {
        }

        @Override
        public void didFailToLoadInterstitial(String s, CBError.CBImpressionError cbImpressionError) {

        }

        @Override
        public void didFailToLoadRewardedVideo(String s, CBError.CBImpressionError cbImpressionError) {
        }

        @Override
        public void didDismissInterstitial(String s) {
        }

        @Override
        public void didCloseInterstitial(String s) {
        }

        @Override
        public void didClickInterstitial(String s) {
        }

        @Override
        public void didDismissRewardedVideo(String s) {
        }

        @Override
        public void didCloseRewardedVideo(String s) {
        }

        @Override
        public void didClickRewardedVideo(String s) {
        }

        @Override
        public void didFailToRecordClick(String s, CBError.CBClickError cbClickError) {
        }

        @Override
        public void didCompleteRewardedVideo(String s, int i) {
        }

        @Override
        public void willDisplayInterstitial(String s) {
        }

        @Override
        public void willDisplayVideo(String s) {
        }

        @Override
        public void didCacheInPlay(String s) {
        }

        @Override
        public void didFailToLoadInPlay(String s, CBError.CBImpressionError cbImpressionError) {
        }

    };

    /**
     * AppLovin interstitial dialog, created by loadInterstitial; displayInterstitial shows it only
     * after both AdMob and Chartboost have nothing to show.
     */
    private static AppLovinInterstitialAdDialog interstitialAd;
    /**
     * Non-null only between a successful AdMob rewarded load and the next show; displayVideoAds
     * uses null to mean "fall back to the next network".
     */
    private static RewardedAd mRewardedVideoAd;
    private static AppLovinAdView appLovinAdView;
    /**
     * Created in setUpBannerAds and shown by chartboostBanner only after the AdMob banner has
     * failed to load.
     */
    private static ChartboostBanner chartboostBanner = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task it returns right after the base setup, so
        // nothing below runs. _appActiviy and the ad views then keep whatever an earlier instance
        // set, or stay null.
        if (!(isTaskRoot())) {
            return;
        }

        // From API 28, lets the game draw into the display cutout on the short edges instead of
        // leaving a letterbox band.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _appActiviy = this;
        // MyPrefs stores the run time, the more-apps check time and the cached more-apps object.
        mPrefs = new MyPrefs(this);
        GAME_NAME = AppActivity.this.getResources().getString(R.string.app_name);
        // Captured here for moreGames; a rotation after this point does not change it.
        orientation = getResources().getConfiguration().orientation;
        recordRunTime();

        // Must run before getMoreAppsData, because the fetch reads MORE_APPS_URL, and before any
        // share, which reads the rebuilt SHARE_TEXT.
        storeInitialization();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The flag defaults to false, so this block runs only on the first launch and then stores
        // true.
        if (!sharedPreferences.getBoolean("firstTime", false)) {
            mPrefs.setCheckForNewMoreApps(System.currentTimeMillis());
            getMoreAppsData();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("firstTime", true);
            editor.commit(); // Very important to save the preference

            Intent alarmIntent = new Intent(this, NotificationReceiver.class);
            // Broadcast aimed at NotificationReceiver; the repeating alarm below delivers it each
            // time it fires.
            PendingIntent pending = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);

            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            // The first alarm fires now and then repeats every 24 hours.
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pending);
        }

        // INTERVAL_DAY is 24 hours. On first launch the timestamp was just set above, so this
        // takes the cached branch. The fetch for that launch was already started in the first-run
        // block.
        if (System.currentTimeMillis() - mPrefs.getCheckForNewMoreApps() >= AlarmManager.INTERVAL_DAY) { // Checking 24 hrs One Time
            mPrefs.setCheckForNewMoreApps(System.currentTimeMillis());
            getMoreAppsData();
        } else {
            // The cached object can be null when nothing has been stored yet. setMoreAppsData
            // checks the cache and builds no adapter in that case.
            mMoreAppsModel = (MoreAppsModel) mPrefs.getAppsObject();
            setMoreAppsData();
        }

        // Runs after the more-apps setup. onCreate runs on the UI thread, so each runOnUiThread
        // inside load() executes at once and in order; initializeSdk therefore creates extras
        // before the banner and rewarded requests read it.
        load();


    }

    /**
     * Stores the current time as the last-run timestamp in MyPrefs.
     */
    private void recordRunTime() {
        mPrefs.setCheckForLastRuns(System.currentTimeMillis());
    }

    /**
     * Order matters: the SDKs and the shared extras come first, then the banner, then the
     * interstitial objects, then the first rewarded load.
     */
    private void load() {
        initializeSdk();
        setUpBannerAds();
        loadInterstitial();
        loadVideoAd();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the ISO country code of the registered mobile network in lower case, for example
     * "us". It can be empty when the device is not on a mobile network, which would leave the
     * more-apps URL ending in "/country/".
     */
    private String getCountry() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso();
    }

    /**
     * Fills the store-specific links from STORE, then appends the country and rebuilds the share
     * text, so it must run after GAME_NAME is read in onCreate.
     */
    private void storeInitialization() {
        if (STORE == "STORE_GOOGLE") {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_GOOGLE/package/androidx.multidex";
            MORE_GAME_BUTTON = "https://play.google.com/store/apps/developer?id=Example+Studio";
            GAMELINK = "http://play.google.com/store/apps/details?id=com.fashionsalon.gamesforgirls.pinkprincess";
            RATE_US_GAME_URI = "http://play.google.com/store/apps/details?id=com.fashionsalon.gamesforgirls.pinkprincess";
        } else if (STORE == "STORE_HUAWEI") {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_HUAWEI/package/androidx.multidex";
            MORE_GAME_BUTTON = "https://wap2.hispace.hicloud.com/appInfo/share?pkgName=com.fashionsalon.gamesforgirls.pinkprincess";
            GAMELINK = "https://wap2.hispace.hicloud.com/appInfo/share?pkgName=com.fashionsalon.gamesforgirls.pinkprincess";
            RATE_US_GAME_URI = "https://wap2.hispace.hicloud.com/appInfo/share?pkgName=com.fashionsalon.gamesforgirls.pinkprincess";
        } else if (STORE == "STORE_PLAYPHONE") {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_PLAYPHONE/package/androidx.multidex";
            MORE_GAME_BUTTON = "psgn://getgames.info/?jump_to=gamesbydeveloper&id=57599";
            GAMELINK = "http://getgames.info/download/?sid=developer&sid2=Valentine+Day+%3A+Beauty+Makeup&da=948&p=4&jump_to=gamedetails&id=57599";
            RATE_US_GAME_URI = "http://getgames.info/download/?sid=developer&sid2=Valentine+Day+%3A+Beauty+Makeup&da=948&p=4&jump_to=gamedetails&id=57599";
        } else if (STORE == "STORE_AMAZONE") {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_AMAZON/package/androidx.multidex";
            MORE_GAME_BUTTON = "amzn://apps/android?s=%22Free+Babies+Games%22";
            GAMELINK = "https://www.amazon.com/gp/mas/dl/android?p=com.fashionsalon.gamesforgirls.pinkprincess";
            RATE_US_GAME_URI = "amzn://apps/android?p=com.fashionsalon.gamesforgirls.pinkprincess";
        } else if (STORE == "STORE_SAMSUNG") {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_SAMSUNG/package/androidx.multidex";
            MORE_GAME_BUTTON = "samsungapps://SellerDetail/6z8mbouqbb";
            GAMELINK = "http://play.google.com/store/apps/details?id=com.fashionsalon.gamesforgirls.pinkprincess";
            RATE_US_GAME_URI = "samsungapps://ProductDetail/com.fashionsalon.gamesforgirls.pinkprincess";
        } else {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_GOOGLE/package/androidx.multidex";
        }
        // With a network country of "us" the URL becomes the store URL followed by "/country/us".
        if (isMoreAppCountrySpecific)
            MORE_APPS_URL = MORE_APPS_URL + "/country/" + getCountry();
        // The share text needs the game name and link, which are only known at this point
        SHARE_TEXT = "Hey, Buddy I'm Play " + GAME_NAME + "Game Its Awesome You Can Download It From " + "\n" + GAMELINK;
    }


    public static void game1_link() {

    }

    public static void game2_link() {
    }

    public static void game3_link() {

    }

    public static void game4_link() {

    }

    public static void game5_link() {
    }

    /**
     * Posts SHARE_TEXT straight to the composer activity named in the intent. If that package is
     * not installed, getPackageInfo throws, the empty catch swallows it, and nothing happens.
     */
    public static void shareTwitter() {
        try {
            // Used only as an installed check; a missing package throws NameNotFoundException into
            // the catch below.
            _appActiviy.getPackageManager().getPackageInfo("com.twitter.android", 0);
            Intent tweetIntent = new Intent(Intent.ACTION_SEND);
            tweetIntent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity");
            tweetIntent.setType("text/plain");
            tweetIntent.putExtra(Intent.EXTRA_TEXT, SHARE_TEXT);
            _appActiviy.startActivity(tweetIntent);

        } catch (Exception e) {
        }
    }

    /**
     * Shares SHARE_TEXT through the first text-share handler whose activity name starts with one
     * of the two prefixes checked in the loop. If no handler matches, the loop ends and nothing is
     * shown.
     */
    public static void shareFb() {

        try {
            // If this package is absent the method stops here, so the second prefix in the loop is
            // only reached on devices where this package is also installed.
            _appActiviy.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            //  Facebook app has to be installed
            final Intent intent = new Intent(Intent.ACTION_SEND);


            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, GAME_NAME);
            // Write some text to share
            intent.putExtra(Intent.EXTRA_TEXT, SHARE_TEXT);
            // Lists every activity that accepts a plain-text send; the first match is made the
            // explicit target and started, and the return ends the search.
            for (ResolveInfo info : _appActiviy.getPackageManager().queryIntentActivities(intent, 0)) {
                if (info.activityInfo.name.startsWith("com.facebook.katana")) {
                    ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(comp);

                    _appActiviy.startActivity(intent);

                    return;


                } else if (info.activityInfo.name.startsWith("com.facebook.lite")) {
                    ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(comp);

                    _appActiviy.startActivity(intent);
                    return;
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * Leaves the body empty, so the base class never finishes the activity on the back key; all
     * back handling is left to the game side.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Goes through the same AdMob-first displayInterstitial chain as showFullAd rather than
     * calling Chartboost directly.
     */
    public static void showChartboost_FULLAD() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayInterstitial();
            }
        });
    }

    /**
     * Posts displayVideoAds, which tries AdMob, then Chartboost, then AppLovin.
     */
    public static void showChartboost_VIDEOADD() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayVideoAds();
            }
        });
    }

    public static void showFullAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayInterstitial();
            }
        });
    }
    /**
     * Unlike showFullAd, it calls displayInterstitial on the caller's thread; displayInterstitial
     * checks the connection there and then posts its own work to the UI thread.
     */
    public static void AppLovin_FullAd() {
        displayInterstitial();
    }


    /**
     * Hides the banner and then shows the star rating dialog. Because the dialog cannot be
     * cancelled, only its own controls close it. The isFinishing check avoids showing a dialog on
     * an activity that is closing.
     */
    public static void showRatingBarDialog() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();
                    StarRatingDialog customDialog = new StarRatingDialog(_appActiviy);
                    customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customDialog.setCancelable(false);
                    customDialog.show();
                }

            }
        });
    }


    /**
     * Declared native, so the body is supplied by native code through JNI. None of these four
     * native methods is called from this class.
     */
    public static native void AppRated();

    public static native void KeybackCalled();

    public static native void TimerStart();

    public static native void callCppMethod();


    /**
     * Same flow as showRatingBarDialog, but the native-ad rate dialog can be cancelled with back
     * or by an outside touch.
     */
    public static void RateUS_PopUp() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();
                    NativeAdRateUsDialog customDialog = new NativeAdRateUsDialog(_appActiviy);
                    customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customDialog.setCancelable(true);
                    customDialog.show();
                }

            }
        });


    }

    public static void MORE_GAME_BUTTON() {

    }

    public static void rateUs() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This opens the rate link chosen by storeInitialization. If no app handles
                    // it, a fixed link is tried; if none handles that either, it is logged.
                    Uri uri = Uri.parse(RATE_US_GAME_URI);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store page off the back stack once the user leaves it,
                    // and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate recents entry.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    _appActiviy.startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {
                    try {
                        _appActiviy.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("psgn://getgames.info/?jump_to=gamedetails&id=51023")));
                    } catch (ActivityNotFoundException e2) {
                        Log.e(TAG, "No app opens the rate link", e2);
                    }
                }
            }
        });
    }

    /**
     * Hides the banner before opening a more-apps dialog; both dialogs show it again in their
     * dismiss override.
     */
    public static void moreGames() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();

                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        MoreAppsDialog customDialog = new MoreAppsDialog(_appActiviy);
                        customDialog.setCancelable(true);
                        customDialog.show();
                    } else {
                        MoreAppsLandscapeDialog customDialog = new MoreAppsLandscapeDialog(_appActiviy);
                        customDialog.setCancelable(true);
                        customDialog.show();
                    }
                }

            }
        });
    }


    /**
     * With a connection it starts a fresh rewarded load and shows the rewarded-video prompt;
     * without one it shows the no-internet dialog. Neither dialog can be cancelled, so each closes
     * through its own buttons.
     */
    public static void callRewardedVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Utility.hasConnection(_appActiviy)) {
                    loadVideoAd();
                    if (!_appActiviy.isFinishing()) {
                        RewardedVideoDialog customDialog = new RewardedVideoDialog(_appActiviy);
                        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }
                } else {
                    if (!_appActiviy.isFinishing()) {
                        InternetDialog customDialog = new InternetDialog(_appActiviy);
                        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        customDialog.setCancelable(false);
                        customDialog.show();
                    }
                }

            }
        });
    }

    /**
     * Sends only GAMELINK as text, with GAME_NAME as the subject, through the system chooser. Any
     * failure is swallowed.
     */
    public static void shareApp() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent sendingIntent = new Intent(Intent.ACTION_SEND);
                    sendingIntent.setType("text/plain");
                    sendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendingIntent.putExtra(Intent.EXTRA_SUBJECT, GAME_NAME);
                    sendingIntent.putExtra(Intent.EXTRA_TEXT, GAMELINK);
                    _appActiviy.startActivity(Intent.createChooser(sendingIntent, "Share Game!"));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Opens a fixed web address in whatever app handles it; there is no catch, so
     * ActivityNotFoundException is not handled here.
     */
    public static void Qureka_BUTTON() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _appActiviy.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://448.go.mglgamez.com/")));
            }
        });
    }


    /**
     * Starts an AdMob rewarded load, caches a Chartboost rewarded video, and replaces
     * incentivizedInterstitial with a new preloading AppLovin instance. Each call discards the
     * previous AppLovin object.
     */
    public static void loadVideoAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                RewardedAd.load(_appActiviy, _appActiviy.getResources().getString(R.string.admob_rewarded_id),
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedAd rewardedAd) {
                                // Runs on success; this is the only place mRewardedVideoAd becomes
                                // non-null.
                                mRewardedVideoAd = rewardedAd;
                                Log.d(TAG, "Ad was loaded.");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d(TAG, loadAdError.getMessage());
                                mRewardedVideoAd = null;
                                // Retries at once on failure, so failed loads keep triggering new
                                // requests until one succeeds.
                                loadVideoAd();
                            }
                        });

                Chartboost.cacheRewardedVideo(location);
                incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(_appActiviy);
                incentivizedInterstitial.preload(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                    }
                });
            }
        });

    }


    public static void displayVideoAds() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rewarded fallback order is AdMob, then Chartboost, then AppLovin.
                // mRewardedVideoAd is cleared after show(), since an ad shows once; the next load
                // sets it again.
                if (mRewardedVideoAd != null) {
                    // The reward callback only logs; nothing is passed back to the game from here.
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                        }
                    });
                    mRewardedVideoAd = null;
                    loadVideoAd();
                } else {
                    if (Chartboost.hasRewardedVideo(location)) {
                        Chartboost.showRewardedVideo(location);
                        loadVideoAd();
                    } else {
                        // Last fallback: shows whatever the current AppLovin object holds without
                        // checking whether it is ready. Calling loadVideoAd then replaces that
                        // object, and the lines after it replace it again, so the instance created
                        // here is the one kept.
                        incentivizedInterstitial.show(_appActiviy);
                        loadVideoAd();
                        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(_appActiviy);
                        incentivizedInterstitial.preload(new AppLovinAdLoadListener() {
                            @Override
                            public void adReceived(AppLovinAd ad) {
                            }

                            @Override
                            public void failedToReceiveAd(int errorCode) {
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Reads three Chartboost switches from the default SharedPreferences, with keys taken from
     * string resources. Each switch defaults to true when the key has never been written.
     */
    private void setupSdkWithCustomSettings() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

                Chartboost.setShouldPrefetchVideoContent(sharedPreferences.getBoolean(getString(R.string.key_enable_video_prefetch), true));
                Chartboost.setShouldRequestInterstitialsInFirstSession(sharedPreferences.getBoolean(getString(R.string.key_request_interstitial_in_first_session), true));
                Chartboost.setAutoCacheAds(sharedPreferences.getBoolean(getString(R.string.key_enable_autocache), true));
            }
        });

    }


    /**
     * Returns the fraction of screen height left above the banner when online, else 1. Example: a
     * 150 px banner on a 1920 px screen gives 100 − (150 / 1920 × 100) = 92.1875, returned as
     * 0.921875. The float screen height keeps the division from truncating to 0.
     */
    public static float getScaleLevel() {
        if (Utility.hasConnection(_appActiviy)) {
            int bannerheight = getBannerHeight();
            float screenheight = getScreenHeight();
            float bPer = (100 - ((bannerheight / screenheight) * 100));
            return bPer / 100;
        } else {
            return 1;
        }

    }

    /**
     * Gives AdMob an adaptive anchored banner sized to the frame width in dp. Example: a 1080 px
     * frame at density 2.625 gives (int) 411.43 = 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // mFrameLayout comes from the base activity; it reports 0 until it has been laid out.
        float adWidthPixels = mFrameLayout.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Runs synchronously when called from onCreate (already on the UI thread). Besides starting
     * the SDKs, it must create extras before any AdMob request is built.
     */
    public void initializeSdk() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Asks for the two permissions with request code 123, on API 23 and above
                    // only, where runtime permission requests exist.
                    _appActiviy.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 123);
                }
                MobileAds.initialize(_appActiviy, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                extras = new Bundle();
                // These extras go with every AdMob request: the under-age-of-consent tag and the
                // maximum content rating taken from AGE_RATING_TAG.
                extras.putBoolean("tag_for_under_age_of_consent", true);
                extras.putString("max_ad_content_rating", AGE_RATING_TAG);
                AppLovinSdk.getInstance(_appActiviy).setMediationProvider("max");
                // Caps AdMob content at the "G" rating for every later request, set through the
                // global RequestConfiguration.
                requestConfiguration = MobileAds.getRequestConfiguration()
                        .toBuilder().setMaxAdContentRating("G").build();
                MobileAds.setRequestConfiguration(requestConfiguration);

                // The delegate and logging level are set before startWithAppId; the prefetch and
                // auto-cache switches follow in setupSdkWithCustomSettings.
                Chartboost.setDelegate(delegate);
                Chartboost.setLoggingLevel(CBLogging.Level.ALL);
                Chartboost.setPIDataUseConsent(_appActiviy, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
                Chartboost.startWithAppId(getApplicationContext(), getResources().getString(R.string.cb_appId), getResources().getString(R.string.cb_appSignature));

                setupSdkWithCustomSettings();


            }
        });

    }

    /**
     * Creates the container and all three banner views up front, so the later visibility switches
     * in each fallback path find non-null views. Only the AdMob banner is requested here.
     */
    private void setUpBannerAds() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                relativeLayout = new RelativeLayout(_appActiviy);
                mFrameLayout.addView(relativeLayout);
                appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, _appActiviy);
                // A null delegate means this banner's load results are not reported back here.
                chartboostBanner = new ChartboostBanner(_appActiviy, location, BannerSize.STANDARD, null);
                RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Places the banner at the bottom of the container, horizontally centred.
                adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                initBanners(adViewParams);
            }
        });
    }

    /**
     * Builds the AdMob banner with the adaptive size and the shared extras, then attaches the
     * listener that places it or falls back.
     */
    private void initBanners(RelativeLayout.LayoutParams adViewParams) {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(_appActiviy);
                adView.setAdUnitId(_appActiviy.getResources().getString(R.string.admob_bannerid));
                adView.setAdSize(getAdSize());
                request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                adView.loadAd(request);
                bannerListener(adViewParams);
            }
        });
    }

    /**
     * The AdMob banner is added to the container only in onAdLoaded; a failed load hands over to
     * the Chartboost banner.
     */
    private void bannerListener(RelativeLayout.LayoutParams adViewParams) {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Hides the other two banners so that only one is visible and
                        // getBannerHeight measures this one.
                        adView.setVisibility(View.VISIBLE);
                        chartboostBanner.setVisibility(View.GONE);
                        appLovinAdView.setVisibility(View.GONE);
                        relativeLayout.addView(adView, adViewParams);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        chartboostBanner();
                    }
                });
            }
        });

    }


    /**
     * Returns the height of the first banner that is shown, checked as AdMob, then Chartboost,
     * then AppLovin, or 0 when none is shown.
     */
    public static int getBannerHeight() {

        try {
            if (adView.isShown()) {
                return adView.getHeight();
            } else if (chartboostBanner.isShown()) {
                return chartboostBanner.getHeight();
            } else if (appLovinAdView.isShown()) {
                return appLovinAdView.getHeight();
            } else {
                return 0;
            }
        } catch (Exception e) {
            // Reached when a banner field is still null. It swaps in a new, never laid-out AdView,
            // whose height is 0.
            adView = new AdView(_appActiviy);
            return adView.getHeight();
        }

    }

    /**
     * Requests the next AppLovin banner. When one arrives it is sized to 50 dp on phones or 90 dp
     * on tablets, the other banners are hidden, and it is added at the bottom of the container. A
     * failed load is ignored.
     */
    private void applovinBanner() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                appLovinAdView.loadNextAd();
                appLovinAdView.setAdLoadListener(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        boolean isTablet = AppLovinSdkUtils.isTablet(_appActiviy);
                        // dpToPx scales by the screen density; for example, 50 dp at density 3 is
                        // 150 px.
                        int height = AppLovinSdkUtils.dpToPx(_appActiviy, isTablet ? 90 : 50);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                        appLovinAdView.setLayoutParams(params);
                        appLovinAdView.setVisibility(View.VISIBLE);
                        chartboostBanner.setVisibility(View.GONE);
                        adView.setVisibility(View.GONE);
                        relativeLayout.addView(appLovinAdView, adViewParams);
                    }

                    @Override
                    public void failedToReceiveAd(int i) {
                    }
                });
            }
        });

    }

    /**
     * Second banner step: caches and adds the Chartboost banner, then shows it only if it is
     * actually on screen, otherwise moving on to AppLovin. Exceptions are swallowed.
     */
    private void chartboostBanner() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    chartboostBanner.cache();
                    chartboostBanner.setAutomaticallyRefreshesContent(true);
                    chartboostBanner.setVisibility(View.VISIBLE);
                    appLovinAdView.setVisibility(View.GONE);
                    adView.setVisibility(View.GONE);
                    relativeLayout.addView(chartboostBanner, adViewParams);

                    // isShown is true only if this view and every ancestor are visible and
                    // attached to a window, so while hideBannerAd has the container hidden this
                    // takes the AppLovin path.
                    if (chartboostBanner.isShown()) {
                        chartboostBanner.show();
                    } else {
                        applovinBanner();
                    }
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * Caches a Chartboost interstitial and creates a fresh AppLovin dialog. displayInterstitial
     * calls it again after each fallback show.
     */
    private static void loadInterstitial() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Chartboost.cacheInterstitial(location);
                interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(_appActiviy), _appActiviy);
            }
        });

    }

    /**
     * Does nothing when offline. Otherwise it shows a blocking "Ads Loading" dialog and loads a
     * new AdMob interstitial each time; both callbacks dismiss that dialog before showing
     * anything.
     */
    public static void displayInterstitial() {
        if (Utility.hasConnection(_appActiviy)) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ProgressDialog dialog = ProgressDialog.show(_appActiviy, "Ads Loading", "Please wait...", true);
                    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    // Load an ad.
                    InterstitialAd.load(_appActiviy, _appActiviy.getResources().getString(R.string.admob_fullid), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    dialog.dismiss();
                                    interstitialAd.show(_appActiviy);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    dialog.dismiss();
                                    // On AdMob failure it shows a cached Chartboost interstitial
                                    // if one is ready, otherwise the AppLovin dialog if it exists;
                                    // if neither is available, nothing is shown.
                                    if (Chartboost.hasInterstitial(location)) {
                                        Chartboost.showInterstitial(location);
                                        loadInterstitial();
                                    } else {
                                        if (interstitialAd != null) {
                                            interstitialAd.show();
                                            loadInterstitial();
                                        }
                                    }
                                }
                            });

                }
            });
        }
    }


    /**
     * Hides all banners at once by hiding their shared container.
     */
    public static void hideBannerAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (relativeLayout != null)
                    relativeLayout.setVisibility(View.GONE);
            }
        });
    }

    public static void showBannerAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (relativeLayout != null)
                    relativeLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Height in pixels of the default display's metrics; getScaleLevel divides the banner height
     * by it.
     */
    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        _appActiviy.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


    /**
     * Hides the banner and shows the cancellable native-ad dialog used for the back key.
     */
    public static void keybackNativeAdDialog() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();
                    NativeAdKeyBackDialog customDialog = new NativeAdKeyBackDialog(_appActiviy);
                    customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customDialog.setCancelable(true);
                    customDialog.show();
                }

            }
        });
    }

    /**
     * Hides the banner and shows the cancellable native exit dialog.
     */
    public static void extiDialog() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();
                    NativeExitDialog customDialog = new NativeExitDialog(_appActiviy);
                    customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customDialog.setCancelable(true);
                    customDialog.show();
                }
            }
        });
    }

    /**
     * More Apps Dialog
     */

    public static class MoreAppsDialog extends Dialog implements View.OnClickListener {
        /**
         * Keeps the constructor's activity, but the click handler uses the static _appActiviy.
         */
        public AppActivity mActivity;
        public GridView moreGamesGrid;
        private ImageView ivClose;
        private TextView tvMore, tvClose;

        /**
         * Uses the full-screen dialog style; its content is set in onCreate.
         */
        public MoreAppsDialog(AppActivity context) {
            super(context, R.style.full_screen_dialog_99);
            this.mActivity = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_moreapps);
            tvClose = findViewById(R.id.dlg_moreapps_closeTv);
            tvMore = findViewById(R.id.dlg_moreapps_gglTv);
            tvMore.setOnClickListener(this);
            tvClose.setOnClickListener(this);
            ivClose = findViewById(R.id.dlg_moreapps_closeIv);
            ivClose.setOnClickListener(this);

            moreGamesGrid = findViewById(R.id.dlg_moreapps_grid);
            // The adapter is null until more-apps data has been restored or fetched, and then the
            // grid shows no items.
            moreGamesGrid.setAdapter(moreAppsAdapter);
        }

        @Override
        public void onClick(View v) {
            // Each branch, including the store link, falls through to the dismiss after the
            // switch, so the close cases run dismiss twice. The repeat only sets the banner
            // visible again.
            switch (v.getId()) {
                case R.id.dlg_moreapps_gglTv:
                    _appActiviy.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _appActiviy.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAME_BUTTON)));
                        }
                    });
                    break;
                case R.id.dlg_moreapps_closeTv:
                    dismiss();
                    break;
                case R.id.dlg_moreapps_closeIv:
                    dismiss();
                    break;
                default:
                    break;
            }
            dismiss();
        }

        /**
         * Shows the banner again because moreGames hid it before opening this dialog.
         */
        public void dismiss() {
            showBannerAd();
            super.dismiss();
        }
    }


    /**
     * More Apps Dialog in Landscape
     */

    public static class MoreAppsLandscapeDialog extends Dialog implements View.OnClickListener {
        /**
         * Keeps the constructor's activity, but the click handler uses the static _appActiviy.
         */
        public AppActivity mActivity;
        public GridView moreGamesGrid;
        private ImageView ivClose;
        private TextView tvMore;

        public MoreAppsLandscapeDialog(AppActivity context) {
            super(context, R.style.full_screen_dialog_99);
            this.mActivity = context;
        }

        /**
         * Inflates the same layout as the portrait dialog, but wires only the close icon and the
         * store link.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_moreapps);
            ivClose = findViewById(R.id.dlg_moreapps_closeIv);
            ivClose.setOnClickListener(this);
            tvMore = findViewById(R.id.dlg_moreapps_gglTv);
            tvMore.setOnClickListener(this);
            moreGamesGrid = findViewById(R.id.dlg_moreapps_grid);
            moreGamesGrid.setAdapter(moreAppsAdapter);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dlg_moreapps_gglTv:
                    _appActiviy.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _appActiviy.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAME_BUTTON)));
                        }
                    });
                    break;
                // With no break, this case falls into default; the dismiss after the switch then
                // runs as well.
                case R.id.dlg_moreapps_closeIv:
                    dismiss();

                default:
                    break;
            }
            dismiss();
        }

        /**
         * Shows the banner again because moreGames hid it before opening this dialog.
         */
        public void dismiss() {
            showBannerAd();
            super.dismiss();
        }
    }


    /**
     * Fetches MORE_APPS_URL into a MoreAppsModel with request id 100 when online; offline it does
     * nothing and the adapter keeps its last value.
     */
    public void getMoreAppsData() {
        if (Utility.hasConnection(AppActivity.this)) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new GetLibResponse(AppActivity.this, new MoreAppsModel(), _appActiviy, MORE_APPS_URL, 100, false, true);
                }
            });

        }
    }

    /**
     * Rebuilds the adapter from mMoreAppsModel only if a cached object exists in MyPrefs; both
     * dialogs read the static adapter when they open.
     */
    public void setMoreAppsData() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPrefs.getAppsObject() != null) {
                    moreAppsAdapter = new MoreAppsAdapter(_appActiviy, mMoreAppsModel);
                }
            }
        });
    }

    @Override
    public void onResponseError(String cause, int method) {
    }

    @Override
    public void onResponseComplete(Object object, int method) {
        // 100 is the request id passed in getMoreAppsData. The response becomes the model, is
        // cached in MyPrefs for the next launch, and then rebuilds the adapter.
        if (method == 100) {
            mMoreAppsModel = (MoreAppsModel) object;
            mPrefs.setAppsObject(object);
            setMoreAppsData();
        }
    }


}
