/*
 * Receives a broadcast that carries a message and a numeric id, and either posts a notification
 * that opens UnityPlayerActivity or cancels that id. The choice comes from a per-id boolean in the
 * "notifikacijaCancel" preferences. On Android O and later it creates the channel before building
 * the notification. Above Android M it adds a big-picture style when the banner bitmap decodes.
 * Any Exception or Error is caught, shown as a toast and printed.
 */
package com.Zenroro.Story.Games.Kissed.Billionaire;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Looked up again on every broadcast, so it holds nothing between calls.
     */
    NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.v("Unity", "  stigla notifikacija");
            Bundle bundle = intent.getExtras();
            String message = bundle.getString("alarm_message");
            // Bundle.getInt returns 0 when the extra is absent, so a broadcast with no id posts or
            // cancels notification 0.
            int idNotification = bundle.getInt("idNotification");

            Log.v("Unity", "  stigla notifikacija" + message);

            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String appName = context.getResources().getString(R.string.app_name);


            // The key is the id as decimal text, so id 7 reads key "7". A true value cancels
            // instead of showing, and a missing key defaults to false, so the notification is
            // posted.
            SharedPreferences sharedPreferences = context.getSharedPreferences("notifikacijaCancel", Context.MODE_PRIVATE);
            if (!sharedPreferences.getBoolean(Integer.toString(idNotification), false)) {
                Intent notificationIntent = new Intent(context, UnityPlayerActivity.class);
                // Used together, NEW_TASK and CLEAR_TASK start the activity in a fresh task and
                // clear any task already running for it.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Request code 0 and flags 0 give every notification the same PendingIntent, so
                // all of them open the activity the same way whatever their id.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

                // If decoding fails, even with OutOfMemoryError, the icon stays null and the
                // builder gets a null large icon.
                Bitmap largeIcon = null;
                try {
                    largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notification);
                } catch (Exception | OutOfMemoryError e) {
                }

                // A null banner here makes the plain layout be chosen below instead of
                // BigPictureStyle.
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_big);
                } catch (Exception | OutOfMemoryError ignored) {
                }

                NotificationChannel notificationChannel = null;
                // Channels exist only from O. Creating an existing channel id again does not fail,
                // so this may run on every broadcast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    notificationChannel = new NotificationChannel("love_story_games", "Amnesia", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription("Information about updates");
                    nm.createNotificationChannel(notificationChannel);
                }


                Notification notification;
                // This is true from Android N upward. Older versions always get the plain layout,
                // even when the banner decoded.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (bitmap != null) {
                        notification = new NotificationCompat.Builder(context, "love_story_games")
                                .setContentIntent(contentIntent)
                                .setContentTitle(appName)
                                .setContentText(message)
                                .setSmallIcon(R.mipmap.ic_notification)
                                .setChannelId("love_story_games")
                                .setAutoCancel(true)
                                .setLargeIcon(largeIcon)
                                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                                .build();
                    } else {
                        notification = new NotificationCompat.Builder(context, "love_story_games")
                                .setContentIntent(contentIntent)
                                .setContentTitle(appName)
                                .setContentText(message)
                                .setSmallIcon(R.mipmap.ic_notification)
                                .setChannelId("love_story_games")
                                .setAutoCancel(true)
                                .build();
                    }

                } else {
                    notification = new NotificationCompat.Builder(context, "love_story_games")
                            .setContentIntent(contentIntent)
                            .setContentTitle(appName)
                            .setContentText(message)
                            .setSmallIcon(R.mipmap.ic_notification)
                            .setChannelId("love_story_games")
                            .setAutoCancel(true)
                            .build();
                }
                // Posting with an id already shown replaces that notification instead of adding a
                // second one.
                nm.notify(idNotification, notification);
            } else {
                // Removes any notification still shown under this id once it has been flagged as
                // cancelled.
                nm.cancel(idNotification);
            }
            Log.v("Unity", "ZAvrseno  stigla notifikacija" + message);
        } catch (Exception | Error e) {
            Toast.makeText(context, "There was an error somewhere, but we still received an alarm", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
