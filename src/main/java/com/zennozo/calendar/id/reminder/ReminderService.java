/*
 * Turns each reminder intent into a notification built from its ID, MSG and TITLE extras, except
 * that an ID equal to AlarmScheduler.cancelId stops the alarm and posts nothing. IntentService
 * runs this on a worker thread, one intent at a time.
 */
package com.zennozo.calendar.id.reminder;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zennozo.calendar.id.MainActivity;
import com.zennozo.calendar.id.R;

import alarm.AlarmScheduler;

public class ReminderService extends IntentService
{
    public ReminderService()
    {
        super("ReminderService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // getExtras() returns null when the intent carries no extras, which would throw here; a
        // bundle without ID yields 0.
        int id = intent.getExtras().getInt("ID");
        String msg = intent.getExtras().getString("MSG");
        String title = intent.getExtras().getString("TITLE");
        Log.d("ReminderService", "Doing work. id:"+id+" msg:"+msg);

        if ( id == AlarmScheduler.cancelId )
        {
            AlarmScheduler.stopAlarm(this);
            return;
        }

        NotificationManager nm =
                (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("ID", id);

        Notification n = new NotificationCompat.Builder(this)
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(
                this, /*requestCode*/id, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT))
        .setContentTitle(title)
        .setContentText(msg)
        .setDefaults(Notification.DEFAULT_ALL)
        .setSmallIcon(R.drawable.ic_launcher)
        .setTicker(getString(R.string.app_name))
        .setWhen(System.currentTimeMillis())
        .build();
        n.defaults |= Notification.DEFAULT_SOUND;
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // Posting under the same id replaces an earlier notification for that reminder instead of
        // adding another.
        nm.notify(id, n);
    }
}
