/*
 * Posts the reminder notification each time the daily alarm fires, unless the "noti" flag in the
 * "MyPref" preferences has been set to false. The tap target is RecoverActivity, reached through a
 * PendingIntent built on every call. The notification always uses id 1, so a new reminder replaces
 * an unread one instead of stacking.
 */
package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Receives the daily alarm that RecoverActivity schedules and posts the video tips reminder.
 * Tapping it opens RecoverActivity with "mynoti" = 1, which clears "noti", so reminders stop.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "noti" key counts as true, so a fresh install gets reminders until something
        // writes false.
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("noti", true)) {
            return;
        }
        Intent i = new Intent(context, RecoverActivity.class);
        // RecoverActivity reads this extra; RecoverActivityTest expects a launch carrying it to
        // open the video tips link and write "noti" = false.
        i.putExtra("mynoti", 1);
        // CLEAR_TOP drops any screens above an existing RecoverActivity in its task rather than
        // stacking another menu on top.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching earlier PendingIntent gets its
        // extras replaced rather than a second one being made.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.imgabout)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.noti_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // From Android 8 on a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not fail, so repeating this on every
            // alarm is harmless.
            manager.createNotificationChannel(new NotificationChannel("daily", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("daily");
        }
        manager.notify(1, builder.build());
    }
}
