/*
 * Checks against a Robolectric database that a new DatabaseHelper database holds exactly one
 * seeded imagecal row. It then checks that onUpgrade from 1 to 2 leaves only that row, and that
 * initHoliday creates the holiday table.
 */
package com.zennozo.calendar.id;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    /**
     * Flattens a result into one string, with commas between columns and a semicolon after each
     * row: two rows of two columns give "a,b;c,d;".
     */
    private static String rows(SQLiteDatabase db, String sql) {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    text.append(cursor.getString(i)).append(i + 1 < cursor.getColumnCount() ? "," : ";");
                }
            }
        }
        return text.toString();
    }

    @Test
    public void newDatabaseHoldsTheSeedAndUpgradeLeavesOnlyIt() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        String seed = "1,1,default,100,200;";
        assertEquals(seed, rows(db, "SELECT _id, smonth, imagepath, height, width FROM imagecal"));

        db.execSQL("INSERT INTO imagecal (smonth, imagepath) VALUES (?, ?)", new Object[] {2, "feb.png"});
        // The row inserted just above must be gone afterwards, so the upgrade discards rows added
        // since the seed.
        helper.onUpgrade(db, 1, 2);
        assertEquals(seed, rows(db, "SELECT _id, smonth, imagepath, height, width FROM imagecal"));

        helper.initHoliday(db);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = ?", new String[] {"holiday"}));
    }
}
