/*
 * Follows the reminder path under Robolectric. Holiday rows are written straight into
 * DatabaseHelper's database, AlarmScheduler turns them into RTC_WAKEUP alarms, and a boot
 * broadcast sets them again. ReminderService either posts a notification that opens MainActivity
 * or, given AlarmScheduler.cancelId, cancels every alarm. Alarms, notifications and intents are
 * read back from Robolectric shadows rather than fired, and the static helpers also serve
 * MainActivityTest.
 */
package com.zennozo.calendar.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zennozo.calendar.id.reminder.ReminderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import alarm.AlarmScheduler;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Adds a holiday dated the given number of days from today; returns its row id. */
    static long addHoliday(Context context, String name, int daysFromToday) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // A fresh database may lack the table, so initHoliday runs first; insert returns the new
        // row id, or -1 on failure.
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = ?", new String[] {"holiday"}) == 0) {
            helper.initHoliday(db);
        }
        ContentValues row = new ContentValues();
        row.put("sdate", date(daysFromToday));
        row.put("sname", name);
        return db.insert("holiday", null, row);
    }

    /**
     * Gives the local date offset from now. AlarmScheduler parses it back to that day's local
     * midnight, which is the value the boot test compares with the trigger time.
     */
    static String date(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    static List<ScheduledAlarm> alarms(Context context) {
        // Lists the alarms still scheduled; a cancel removes its entry, so an empty list means
        // nothing is pending.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Starts ReminderService with start id 7, then polls up to 100 times at 20 ms, two seconds in
     * all, for stopSelf(7). The service finishes its work on another thread after onStartCommand
     * returns.
     */
    private ShadowService runService(int id) throws InterruptedException {
        Intent intent = new Intent(app, ReminderService.class)
                .putExtra("ID", id).putExtra("MSG", "2027-01-01").putExtra("TITLE", "Tahun Baru");
        ReminderService service = Robolectric.buildService(ReminderService.class, intent).create().startCommand(0, 7).get();
        ShadowService shadow = shadowOf(service);
        for (int i = 0; i < 100 && shadow.getStopSelfId() != 7; i++) {
            Thread.sleep(20);
        }
        assertEquals("the worker thread finished and stopped the service", 7, shadow.getStopSelfId());
        return shadow;
    }

    @Test
    public void reminderPostsNotificationThatOpensMainActivity() throws Exception {
        // Any ID but cancelId should post a notification; 5 checks that the ID reaches the intent
        // that opens MainActivity.
        runService(5);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Tahun Baru", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("2027-01-01", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(5, opens.getIntExtra("ID", 0));
    }

    @Test
    public void cancelIdPostsNothingAndStopsTheReminders() throws Exception {
        addHoliday(app, "Natal", 10);
        AlarmScheduler.rescheduleAll(app);
        // An alarm exists first, so the empty list later shows that the service really cancelled
        // it.
        assertEquals(1, alarms(app).size());

        runService(AlarmScheduler.cancelId);

        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertTrue(alarms(app).isEmpty());
    }

    @Test
    public void bootSetsAnAlarmForEachComingHolidayOnly() throws Exception {
        // Three days back falls before today's midnight, so only the holiday 20 days ahead may get
        // an alarm.
        addHoliday(app, "Kemarin", -3);
        long id = addHoliday(app, "Idul Fitri", 20);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot broadcast is delivered on the main looper, so the looper is idled before the
        // alarms are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<ScheduledAlarm> alarms = alarms(app);
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date(20)).getTime(), alarms.get(0).getTriggerAtMs());
        Intent intent = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(ReminderService.class.getName(), intent.getComponent().getClassName());
        // The ID extra is the row id, which is also the request code that keeps each holiday's
        // PendingIntent apart.
        assertEquals(id, intent.getIntExtra("ID", 0));
        assertEquals("Idul Fitri", intent.getStringExtra("TITLE"));
        assertEquals(date(20), intent.getStringExtra("MSG"));
    }
}
