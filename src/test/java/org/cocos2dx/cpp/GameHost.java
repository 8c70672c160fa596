/*
 * Runs the game as a script rather than as assertions. play launches AppActivity, waits for the
 * feed, then for each -Dcalls item dispatches it through call, idles the main looper and reports,
 * then settles and reports again. report compares against what it printed before, using screenSeen
 * and the counts of log lines and notifications already shown, so each print lists only what
 * changed. The network info captured right after launch is what "online" restores.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: Android (Robolectric) launches AppActivity, then this plays the game's part. Each item of
 * -Dcalls, comma-separated, is one of: a public static method of AppActivity, called as the game
 * calls it; tap:ID to tap that view in the dialog on top; tap:rowN for the N-th row's link of the
 * more-apps grid; stars:N to choose N stars; offline / online; alarm, to fire the alarm that the
 * first launch scheduled. -Dlandscape=true launches in landscape. After each item it prints what
 * a person would see.
 */
public class GameHost extends GameTest {
    /**
     * Only log lines under these tags are printed; all others are ignored.
     */
    private static final List<String> TAGS = Arrays.asList("Ads", "Game", "AppActivity", "MoreAppsAdapter");
    /**
     * The last screen line printed; an identical line is not printed again.
     */
    private String screenSeen = "";
    /**
     * The number of ShadowLog entries already printed; new ones start at this index.
     */
    private int logsSeen;
    /**
     * The same count for notifications posted through NotificationManager.
     */
    private int notificationsSeen;
    /**
     * Saved so "online" can restore the very network the launch had, since "offline" sets null.
     */
    private NetworkInfo network;

    @Test
    public void play() throws Exception {
        if (Boolean.getBoolean("landscape")) {
            // This must run before launch so the activity is built in landscape.
            RuntimeEnvironment.setQualifiers("+land");
        }
        System.out.println("> launch");
        launch();
        network = connectivity().getActiveNetworkInfo();
        // The result is ignored, so a feed that never loads still lets the script run.
        settleUntil(() -> moreAppsAdapter() != null);
        report();
        // An unset property gives a single empty item, which is skipped below.
        for (String item : System.getProperty("calls", "").split(",")) {
            if (item.isEmpty()) continue;
            System.out.println("> " + item);
            call(item.trim());
            // A bare idle first lets report show what appears at once, such as a progress dialog,
            // before settle moves past it.
            shadowOf(Looper.getMainLooper()).idle();
            report();
            settle();
            report();
        }
    }

    private void call(String item) throws Exception {
        if (item.equals("offline") || item.equals("online")) {
            // A null active network is what Utility.hasConnection reads as offline.
            shadowOf(connectivity()).setActiveNetworkInfo(item.equals("online") ? network : null);
        } else if (item.equals("alarm")) {
            // Sends the alarm's PendingIntent as the system would, so NotificationReceiver runs;
            // this needs an alarm to be scheduled.
            shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        } else if (item.startsWith("stars:")) {
            View rating = onTop("rating");
            // A missing view or one that is not a RatingBar leaves the stars unchanged.
            if (rating instanceof RatingBar) ((RatingBar) rating).setRating(Integer.parseInt(item.substring(6)));
        } else if (item.startsWith("tap:row")) {
            GridView grid = (GridView) onTop("dlg_moreapps_grid");
            // The script counts rows from 1, so tap:row2 is adapter position 1.
            int row = Integer.parseInt(item.substring(7)) - 1;
            if (grid == null) return;
            if (grid.getAdapter() == null || row < 0 || row >= grid.getAdapter().getCount()) {
                System.out.println("  the more-apps grid has no row " + (row + 1));
                return;
            }
            // Builds a fresh card for the row, with no recycled view, and clicks its link as a tap
            // on screen would.
            View card = grid.getAdapter().getView(row, null, grid);
            card.findViewById(activity.getResources().getIdentifier("inf_moreapps_card_linkTv", "id", activity.getPackageName())).performClick();
        } else if (item.startsWith("tap:")) {
            View target = onTop(item.substring(4));
            if (target != null) target.performClick();
        } else {
            Method method;
            try {
                // getMethod finds only public methods that take no arguments; the static check
                // below refuses instance methods.
                method = AppActivity.class.getMethod(item);
            } catch (NoSuchMethodException e) {
                method = null;
            }
            if (method == null || !Modifier.isStatic(method.getModifiers())) {
                System.out.println("  AppActivity has no public static " + item + "()");
                return;
            }
            // A null receiver works because only static methods reach this line.
            Object result = method.invoke(null);
            // Void methods print nothing; others print their result, for example getScaleLevel() =
            // 0.92.
            if (method.getReturnType() != void.class) System.out.println("  " + item + "() = " + result);
        }
    }

    private View onTop(String idName) {
        // A dismissed dialog is still the latest one, so isShowing decides whether it counts as on
        // top.
        View view = dialog() == null || !dialog().isShowing() ? null : view(dialog(), idName);
        if (view == null) System.out.println("  no view " + idName + " in a dialog on top");
        return view;
    }

    /** Prints what changed for a person: the dialog on top, the banner, started activities, notifications, log lines. */
    private void report() {
        Dialog top = dialog();
        List<String> texts = new ArrayList<>();
        // Collects every visible, non-empty text of the dialog's window in tree order.
        if (top != null && top.isShowing()) texts(top.getWindow().getDecorView(), texts);
        String screen = (texts.isEmpty() ? "no dialog" : "dialog: " + String.join(" | ", texts)) + "; banner: " + banner();
        if (!screen.equals(screenSeen)) System.out.println("  " + screen);
        screenSeen = screen;
        // Drains every started-activity intent, each printed once because getNextStartedActivity
        // removes it.
        for (Intent intent; (intent = started()) != null; ) {
            System.out.println("  started: " + describe(intent));
        }
        List<Notification> notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Covers only notifications posted since the last report, because the shadow's list keeps
        // all of them.
        for (Notification notification : notifications.subList(notificationsSeen, notifications.size())) {
            System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + " | tap opens " + describe(shadowOf(notification.contentIntent).getSavedIntent()));
        }
        notificationsSeen = notifications.size();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem log : logs.subList(logsSeen, logs.size())) {
            if (TAGS.contains(log.tag)) System.out.println("  log " + log.tag + ": " + log.msg);
        }
        logsSeen = logs.size();
        // The kill flag is cleared after printing, so the end is reported only once.
        if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
            System.out.println("  the game's process has ended");
            ShadowProcess.clearKilledProcesses();
        }
    }

    private String banner() {
        ViewGroup container = bannerContainer();
        if (container == null) return "none";
        // The container's own visibility wins over whatever its children are.
        if (container.getVisibility() != View.VISIBLE) return "hidden";
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // The first visible child is the banner in view; its height is in pixels after layout.
            if (child.getVisibility() == View.VISIBLE) return child.getClass().getSimpleName() + " " + child.getHeight() + " px high";
        }
        return "empty";
    }

    private static void texts(View view, List<String> texts) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static String describe(Intent intent) {
        // getAction may be null, which String.valueOf prints as "null".
        StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) out.append(' ').append(intent.getData());
        if (intent.getComponent() != null) out.append(' ').append(intent.getComponent().flattenToShortString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Nested intents, as in a chooser, are described recursively; extras of other
                // types are left out.
                if (value instanceof Intent) out.append(" [").append(key).append(": ").append(describe((Intent) value)).append(']');
                else if (value instanceof CharSequence) out.append(" [").append(key).append(": ").append(value).append(']');
            }
        }
        return out.toString();
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
