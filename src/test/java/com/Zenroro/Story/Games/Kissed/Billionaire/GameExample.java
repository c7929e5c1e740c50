/*
 * Runnable walk-through rather than a test: it asserts nothing and prints each step. It starts the
 * launcher activity from the manifest's launch intent, installs a printing listener and calls each
 * show method. After every call it drains the main Looper, so that ad closes queued there reach
 * the listener before the next call. It then schedules one alarm through AlarmManager, advances
 * the clock so the alarm fires, and lists the notifications that result.
 */
package com.Zenroro.Story.Games.Kissed.Billionaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

/**
 * Plays the part of the Unity game's C# side, which is not in this project: launches the app as
 * the launcher does, calls the ad manager, schedules one alarm and prints what comes back. Run it
 * with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is looked up from the package manager rather than named, so the printed class
        // is whichever activity the manifest declares as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launching " + launch.getComponent().getClassName());
        Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup();

        WebelinxAdManager ads = WebelinxAdManager.getInstance();
        ads.setAdManagerListener(new WebelinxAdManager.AdManagerListener() {
            public void onInterstitialClose(String s) { System.out.println("  listener: onInterstitialClose(\"" + s + "\")"); }
            public void onInterstitialShow(String s) { System.out.println("  listener: onInterstitialShow(\"" + s + "\")"); }
            public void onNativeClicked() { }
            public void onBannerClicked() { }
        });
        System.out.println("showStartAd: " + ads.showStartAd());
        shadowOf(Looper.getMainLooper()).idle();
        // Three calls are enough to reach a shown ad: WebelinxAdManagerTest finds placement "0"
        // giving false, false, true on a fresh manager.
        for (int i = 1; i <= 3; i++) {
            System.out.println("showAd(\"0\") call " + i + ": " + ads.showAd("0"));
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("showUnityAd: " + ads.showUnityAd());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("showUnityAdReward: " + ads.showUnityAdReward());
        shadowOf(Looper.getMainLooper()).idle();

        // Auto-schedule makes the shadow AlarmManager fire the PendingIntent once the Looper clock
        // passes its trigger time; without it idleFor below would fire nothing.
        ShadowAlarmManager.setAutoSchedule(true);
        Intent alarm = new Intent(app, AlarmReceiver.class)
                .putExtra("alarm_message", "Your story continues!").putExtra("idNotification", 1);
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 60_000, PendingIntent.getBroadcast(app, 0, alarm, 0));
        System.out.println("alarm set for one minute from now");
        // A full minute reaches the trigger set 60 000 ms past now, so the broadcast reaches
        // AlarmReceiver before the notifications are listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("notification on " + n.getChannelId() + ": " + n.extras.getString(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getString(Notification.EXTRA_TEXT));
        }
    }
}
