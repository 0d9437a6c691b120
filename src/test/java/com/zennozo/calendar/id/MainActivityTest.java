/*
 * Starts the app as the launcher would, then expects MainActivity to show the app name as its
 * title and to have scheduled the holiday added 30 days ahead.
 */
package com.zennozo.calendar.id;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsMainActivityWhichSetsTheReminders() {
        Application app = RuntimeEnvironment.getApplication();
        ReminderTest.addHoliday(app, "Hari Kemerdekaan", 30);
        // Resolved from the manifest's launcher entry, so the test fails if another activity takes
        // that role.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(app.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
        // Exactly one alarm, for the single holiday added above.
        assertEquals(1, ReminderTest.alarms(app).size());
    }
}
