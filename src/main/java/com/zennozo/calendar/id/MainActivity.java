/*
 * Sets no layout of its own here. Each creation, a notification tap included, sets every coming
 * holiday's alarm again, replacing existing alarms rather than duplicating them.
 */
package com.zennozo.calendar.id;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import alarm.AlarmScheduler;

/**
 * The launcher screen, which a reminder's notification opens too (extra "ID"). Starting it sets
 * the reminders' alarms going.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmScheduler.rescheduleAll(this);
    }
}
