/*
 * Opens ListDiscountActivity with its "act" extra. "1" should list seven discount sites, and
 * tapping one opens LaunchWebActivity on that site's address; any other value should list eight
 * news sites. Rows are read by asking the list's adapter for new views, so no layout pass is
 * needed.
 */
package com.zennozo.calendar.id;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListDiscountActivityTest {
    private static ListDiscountActivity open(String act) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListDiscountActivity.class).putExtra("act", act);
        // setup() runs create, start and resume and makes the activity visible, so the list is
        // filled before it is read.
        return Robolectric.buildActivity(ListDiscountActivity.class, intent).setup().get();
    }

    private static String row(ListView list, int position, int textId) {
        // A null convertView makes the adapter inflate a fresh row for that position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    @Test
    public void discountsListSevenSitesAndATapOpensTheSite() {
        ListDiscountActivity activity = open("1");
        ListView list = activity.getListView();
        assertEquals("Diskon Hari Ini", activity.getTitle().toString());
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Katalogpromosi", row(list, 0, R.id.nama));
        assertEquals("http://www.katalogpromosi.com", row(list, 0, R.id.harga));

        // Fires the item click for position 2; the shadow only records the activity it starts and
        // does not launch it.
        shadowOf(list).performItemClick(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://touch.disdus.com", started.getStringExtra("surl"));

        LaunchWebActivity web = Robolectric.buildActivity(LaunchWebActivity.class, started).setup().get();
        // The WebView is the content frame's first child, and its shadow remembers the last URL
        // loaded instead of fetching it.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://touch.disdus.com", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anyOtherActListsEightNewsSites() {
        // "2" stands for any value other than "1"; position 7 is the last of the eight rows.
        ListDiscountActivity activity = open("2");
        ListView list = activity.getListView();
        assertEquals("Berita Hari ini", activity.getTitle().toString());
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Jawapos Network", row(list, 7, R.id.nama));
        assertEquals("http://m.jpnn.com/", row(list, 7, R.id.harga));
    }
}
