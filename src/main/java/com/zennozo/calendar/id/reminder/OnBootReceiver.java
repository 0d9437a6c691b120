/*
 * Reacts to any broadcast delivered to it by asking AlarmScheduler to reschedule every alarm,
 * passing on only the context and ignoring the intent's action and extras.
 */
package com.zennozo.calendar.id.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;

import alarm.AlarmScheduler;

public class OnBootReceiver extends BroadcastReceiver
{
    private static final String componentInfoName = ComponentInfo.class.getCanonicalName();

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        AlarmScheduler.rescheduleAll(context);
    }
}
