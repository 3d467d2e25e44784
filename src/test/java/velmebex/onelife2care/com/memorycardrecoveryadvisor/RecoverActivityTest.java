package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecoverActivityTest {

    @Test
    public void firstLaunchShowsMenuAndSchedulesOneDailyReminderAtNine() {
        RecoverActivity activity = Robolectric.buildActivity(RecoverActivity.class).setup().get();

        int[] entries = {R.id.tvmemorycard, R.id.tvaccidently, R.id.tvformatted, R.id.tverasephoto,
                R.id.tvvideorecover, R.id.tvcurruptmemory, R.id.expert, R.id.tvonline, R.id.tvcontact,
                R.id.tvamazing, R.id.tvshare};
        for (int id : entries) {
            assertTrue(((TextView) activity.findViewById(id)).getText().length() > 0);
        }
        assertEquals(activity.getString(R.string.case1), ((TextView) activity.findViewById(R.id.tvmemorycard)).getText().toString());
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        assertTrue(placeholder.getChildAt(0) instanceof AdView);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), trigger.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, trigger.get(Calendar.MINUTE));

        // A later launch finds the "mydate" marker and schedules nothing more.
        alarms.getNextScheduledAlarm();
        RecoverActivity again = Robolectric.buildActivity(RecoverActivity.class).setup().get();
        assertNull(shadowOf((AlarmManager) again.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }
}
