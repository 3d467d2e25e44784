/*
 * Robolectric tests of the launcher menu, RecoverActivity. They cover its entries and ad banner,
 * the one-time scheduling of a daily 9:00 alarm aimed at AlarmReceiver, and the contact, share,
 * about and info entries. They also follow the reminder from alarm to notification to tap, and
 * check the exit confirmation. Robolectric gives each test a fresh application and preferences, so
 * each test starts as a first launch.
 */
package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecoverActivityTest {

    @Test
    public void firstLaunchShowsMenuAndSchedulesOneDailyReminderAtNine() {
        RecoverActivity activity = Robolectric.buildActivity(RecoverActivity.class).setup().get();

        // All eleven menu entries must show some text.
        int[] entries = {R.id.tvmemorycard, R.id.tvaccidently, R.id.tvformatted, R.id.tverasephoto,
                R.id.tvvideorecover, R.id.tvcurruptmemory, R.id.expert, R.id.tvonline, R.id.tvcontact,
                R.id.tvamazing, R.id.tvshare};
        for (int id : entries) {
            assertTrue(((TextView) activity.findViewById(id)).getText().length() > 0);
        }
        assertEquals(activity.getString(R.string.case1), ((TextView) activity.findViewById(R.id.tvmemorycard)).getText().toString());
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        // AdMethod.ShowAds adds the banner as the placeholder's first child.
        assertTrue(placeholder.getChildAt(0) instanceof AdView);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // A first launch schedules exactly one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // A repeating wall-clock alarm that wakes the device, firing once a day.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // getSavedIntent reveals the intent wrapped in the alarm's PendingIntent.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The trigger must fall on tomorrow at 9:00 even when the test runs before 9:00. For
        // example, a launch on day 100 at 08:00 expects day 100 + 1 = 101, 09:00. DAY_OF_YEAR also
        // matches across New Year, where both sides give 1.
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), trigger.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, trigger.get(Calendar.MINUTE));

        // A later launch finds the "mydate" marker and schedules nothing more.
        alarms.getNextScheduledAlarm();
        // This second launch shares the preferences written by the first, so the launch marker is
        // already present.
        RecoverActivity again = Robolectric.buildActivity(RecoverActivity.class).setup().get();
        // The first alarm was popped just above, so null here means the second launch added none.
        assertNull(shadowOf((AlarmManager) again.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void contactMailsSupportOrToastsWithoutAMailApp() {
        RecoverActivity activity = Robolectric.buildActivity(RecoverActivity.class).setup().get();
        activity.findViewById(R.id.tvcontact).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@samplesoft.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("User Enquiry from App: Memory Card Recovery Software", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent, as on a device without a mail app; otherwise Robolectric
        // records any intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.tvcontact).performClick();
        // Nothing was started, and the menu is expected to show the toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAboutAndInfoEntriesOpenTheirScreens() {
        RecoverActivity activity = Robolectric.buildActivity(RecoverActivity.class).setup().get();
        activity.findViewById(R.id.tvshare).performClick();
        // Share wraps a plain-text intent in a chooser; the inner intent travels in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://www.samplesoft.example/shop/order-online.html", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.imgabout).performClick();
        // Builds the about screen from the intent the menu started, so its layout is inflated as
        // on a device.
        Activity about = Robolectric.buildActivity(Aboutus.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(shows(about, "support@vendor-site.example"));
        activity.findViewById(R.id.tvamazing).performClick();
        Activity info = Robolectric.buildActivity(AmaziangFragment.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(shows(info, "Signature Search"));
    }

    /**
     * Walks the screen's whole view tree; findViewsWithText matches a case-insensitive substring
     * of each view's text.
     */
    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void dailyReminderOpensVideoTipsOnceTapped() throws Exception {
        RecoverActivity activity = Robolectric.buildActivity(RecoverActivity.class).setup().get();
        PendingIntent alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation;
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fires the alarm as AlarmManager would at 9:00. The broadcast is delivered on the main
        // looper, so idling it lets AlarmReceiver run before the notification is read.
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(activity.getString(R.string.app_name), shadowOf(notification).getContentTitle());

        // Building the menu from the notification's own saved intent stands for the user tapping
        // it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RecoverActivity.class.getName(), tap.getComponent().getClassName());
        RecoverActivity opened = Robolectric.buildActivity(RecoverActivity.class, tap).setup().get();
        // The tapped launch must go straight to the video tips link and switch reminders off.
        assertEquals("https://www.youtube.com/ExampleChannel", shadowOf(opened).getNextStartedActivity().getDataString());
        assertFalse(opened.getSharedPreferences("MyPref", 0).getBoolean("noti", true));

        // With "noti" now false, the next alarm must post nothing, so the list stays empty after
        // it is cleared.
        notifications.cancelAll();
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        RecoverActivity activity = Robolectric.buildActivity(RecoverActivity.class).setup().get();
        // Back asks first: the negative button only closes the dialog, and the positive one
        // finishes the menu. Idling the looper processes the dialog's dismissal before the checks.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to close this Application?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
