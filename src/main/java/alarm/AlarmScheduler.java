/*
 * Turns the holiday table into alarms. rescheduleAll sets one for each row dated from today on,
 * and stopAlarm cancels the alarm of every row, past ones too. Both go through forEachReminder,
 * which builds each row's PendingIntent the same way, so a cancel matches the alarm set earlier.
 * Rows are read in table order, and each sdate is parsed as a local date.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zennozo.calendar.id.DatabaseHelper;
import com.zennozo.calendar.id.reminder.ReminderService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The reminders are the rows of the holiday table: each one dated today or later gets an alarm at
 * its date that starts ReminderService with its ID, TITLE (the name) and MSG (the date).
 */
public class AlarmScheduler {
    /** An ID that no holiday row has: ReminderService stops the reminders when it gets it. */
    public static final int cancelId = -1;

    public static void rescheduleAll(Context context) {
        // Today's local midnight, so a holiday dated today, which parses to that midnight, is
        // still scheduled; its time has passed, so AlarmManager fires it at once.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        forEachReminder(context, today.getTimeInMillis(), true);
    }

    public static void stopAlarm(Context context) {
        // Long.MIN_VALUE lets every row through the date check.
        forEachReminder(context, Long.MIN_VALUE, false);
    }

    /** Sets or cancels the alarm of every reminder dated at or after the given time. */
    private static void forEachReminder(Context context, long from, boolean set) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Locale.US keeps the parse independent of the device's locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try (SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase()) {
            // A database that has no holiday table yet is left alone: no alarm is set or
            // cancelled.
            if (DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE type = ? AND name = ?",
                    new String[] {"table", "holiday"}) == 0) {
                return;
            }
            try (Cursor cursor = db.rawQuery("SELECT _id, sname, sdate FROM holiday", null)) {
                while (cursor.moveToNext()) {
                    Date date = format.parse(cursor.getString(2));
                    if (date.getTime() < from) {
                        continue;
                    }
                    Intent intent = new Intent(context, ReminderService.class);
                    intent.putExtra("ID", cursor.getInt(0));
                    intent.putExtra("TITLE", cursor.getString(1));
                    intent.putExtra("MSG", cursor.getString(2));
                    // The row _id is the request code, so each holiday gets its own PendingIntent.
                    // FLAG_UPDATE_CURRENT swaps in fresh extras, and setting it again replaces the
                    // earlier alarm rather than adding one.
                    PendingIntent pending = PendingIntent.getService(
                            context, cursor.getInt(0), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    if (set) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), pending);
                    } else {
                        alarmManager.cancel(pending);
                    }
                }
            }
        } catch (ParseException e) {
            // One unparsable sdate ends the loop, and the rows before it keep the alarms already
            // set or cancelled.
            throw new IllegalStateException("holiday sdate is not yyyy-MM-dd", e);
        }
    }
}
