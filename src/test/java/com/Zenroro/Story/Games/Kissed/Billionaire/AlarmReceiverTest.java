/*
 * Robolectric tests of AlarmReceiver, driven the way a fired alarm drives it: an Intent aimed at
 * the receiver is broadcast and the main Looper is drained. They pin down three things: the
 * notification built from the alarm_message and idNotification extras, the per-id opt-out read
 * from the notifikacijaCancel preferences, and the toast for an alarm that lacks extras. Every
 * check reads the shadow NotificationManager, which keeps posted notifications by id.
 */
package com.Zenroro.Story.Games.Kissed.Billionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private void alarm(Intent intent) {
        app.sendBroadcast(intent.setClass(app, AlarmReceiver.class));
        // Broadcasts are delivered through the main Looper, so without idle() the receiver would
        // not yet have run when the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void alarm(String message, int id) {
        alarm(new Intent().putExtra("alarm_message", message).putExtra("idNotification", id));
    }

    @Test
    public void alarmPostsNotificationThatOpensTheGame() throws Exception {
        alarm("Come back", 7);

        Notification notification = notifications.getNotification(7);
        assertEquals("Story Games", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("love_story_games", notification.getChannelId());
        assertEquals(R.mipmap.ic_notification, notification.getSmallIcon().getResId());
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);

        // Sending the tap intent makes Robolectric record the start instead of launching anything,
        // so the next started activity must be the launcher.
        notification.contentIntent.send();
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledIdPostsNothingAndRemovesShownCopy() {
        alarm("first", 5);
        assertNotNull(notifications.getNotification(5));
        // The opt-out key is the id as a string, "5"; commit() writes at once, so the second alarm
        // already sees it.
        app.getSharedPreferences("notifikacijaCancel", Context.MODE_PRIVATE).edit().putBoolean("5", true).commit();

        alarm("second", 5);

        assertNull(notifications.getNotification(5));
        // An empty manager shows the receiver also cancelled the copy the first alarm posted, and
        // did not just skip posting a new one.
        assertEquals(0, notifications.size());
    }

    @Test
    public void alarmWithoutExtrasShowsToast() {
        alarm(new Intent());

        assertEquals("There was an error somewhere, but we still received an alarm", ShadowToast.getTextOfLatestToast());
        assertEquals(0, notifications.size());
    }
}
