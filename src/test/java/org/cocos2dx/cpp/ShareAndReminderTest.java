/*
 * Robolectric tests that call AppActivity's static share, quiz and reminder entry points after
 * launch(), then check what they caused: intents through started(), installed apps through the
 * shadow PackageManager, and the alarm and notifications through the AlarmManager and
 * NotificationManager shadows. The Facebook and Twitter shares run twice: first with no matching
 * app, when they must start nothing, and again after install(), when they must name that app's
 * activity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.garvavo.util.MyPrefs;

import org.junit.Test;

import java.util.List;

/** Sharing, the quiz button and the daily reminder. */
public class ShareAndReminderTest extends GameTest {
    private static final String GAME_LINK = "http://play.google.com/store/apps/details?id=com.fashionsalon.gamesforgirls.pinkprincess";

    /**
     * Registers the package with the shadow PackageManager and adds activityName as a handler of a
     * text/plain ACTION_SEND, so the app appears installed and able to take a text share.
     */
    private void install(String packageName, String activityName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.name = activityName;
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), resolve);
    }

    @Test
    public void shareOffersTheGameLinkAndSharesToFacebookAndTwitterOnlyWhenInstalled() {
        launch();
        AppActivity.shareApp();
        settle();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT, and that intent's text must be
        // exactly the store link.
        assertEquals(GAME_LINK, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        while (started() != null) ; // the permission request of the launch
        // Neither app is installed yet, so both calls must start nothing.
        AppActivity.shareFb();
        AppActivity.shareTwitter();
        assertNull(started());

        install("com.facebook.katana", "com.facebook.katana.ShareActivity");
        install("com.twitter.android", "com.twitter.android.composer.ComposerActivity");
        AppActivity.shareFb();
        Intent facebook = started();
        assertEquals("com.facebook.katana.ShareActivity", facebook.getComponent().getClassName());
        // Text may come before it, but it must end with a newline and the store link; Twitter's
        // text must then match Facebook's exactly.
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + GAME_LINK));
        AppActivity.shareTwitter();
        Intent twitter = started();
        assertEquals("com.twitter.android.composer.ComposerActivity", twitter.getComponent().getClassName());
        assertEquals(facebook.getStringExtra(Intent.EXTRA_TEXT), twitter.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quizButtonOpensItsPage() {
        launch();
        AppActivity.Qureka_BUTTON();
        settle();
        assertEquals("https://448.go.mglgamez.com/", started().getDataString());
    }

    @Test
    public void reminderIsPostedOnlyAfterADayWithoutAStart() throws Exception {
        launch();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Firing the alarm that launch scheduled, on the same day as launch, must post nothing.
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        settle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // Moves the last run to 86,400,000 ms (one day) plus 1,000 ms ago, just past a full day,
        // so the next firing must post exactly one notification.
        new MyPrefs(activity).setCheckForLastRuns(System.currentTimeMillis() - 86400000L - 1000);
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        settle();
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Pink Princess", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping the notification must open AppActivity: the intent saved in its PendingIntent
        // names that class.
        assertEquals(AppActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
