/*
 * Runs ScoreActivity against a LeagueServer that serves a fixture file on the port of the
 * league_server resource. It checks the club spinner, the fixture list grouped by day, the
 * standings and top scorers left in SharedData, filtering by club, and Up. Another test opens the
 * champions league, and a third starts no server and expects the timeout toast. Volley's answers
 * come back on the main looper, so each check first waits by idling it.
 */
package com.zennozo.calendar.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import data.SharedData;
import model.Team;
import model.TopScorer;

import league.LeagueServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
    /**
     * Stays null in the test that starts no server, which stopServer checks for.
     */
    private HttpServer server;

    private void startServer() throws Exception {
        // Only the port is read from the app's league_server address, so the app's requests reach
        // this server; the fixture path is relative to the tests' working directory.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.league_server)).getPort();
        server = new LeagueServer(Paths.get("stubs/server/league/matches.txt")).start(port);
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server at once, freeing the port for the next test.
            server.stop(0);
        }
    }

    private static ScoreActivity open(String liga) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class)
                .putExtra("liga", liga).putExtra("title", "Liga");
        return Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
    }

    /** Lets the main looper run Volley's answers until done; the progress dialog is gone then. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds; each idle runs whatever responses were
        // posted to the main looper in the meantime.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
        // getLatestDialog is null if no dialog was ever shown, so this also requires that a
        // progress dialog appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static ScoreActivity openFixtures(String liga) throws InterruptedException {
        ScoreActivity activity = open(liga);
        RecyclerView list = activity.findViewById(R.id.list);
        // A set adapter is taken as the sign that the fixtures have arrived.
        waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    /** The fixture list as shown: a day for a header, "home score away" for a match. */
    private static List<String> shown(ScoreActivity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Robolectric lays nothing out by itself. The list is therefore measured and placed in a
        // tall 1000 by 10000 box, so RecyclerView creates a child for every row that fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A header is a bare TextView; a match row is a group whose first three children give,
            // e.g., "A 2 - 1 B".
            if (row instanceof TextView) {
                rows.add(((TextView) row).getText().toString());
            } else {
                ViewGroup match = (ViewGroup) row;
                rows.add(((TextView) match.getChildAt(0)).getText() + " " + ((TextView) match.getChildAt(1)).getText()
                        + " " + ((TextView) match.getChildAt(2)).getText());
            }
        }
        return rows;
    }

    @Test
    public void leagueShowsClubsStandingsAndFixturesByDay() throws Exception {
        startServer();
        ScoreActivity activity = openFixtures("epl");

        Spinner clubs = activity.findViewById(R.id.spinnerClub);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < clubs.getAdapter().getCount(); i++) {
            names.add((String) clubs.getAdapter().getItem(i));
        }
        assertEquals(List.of("Semua Klub", "Arsenal", "Chelsea", "Everton", "Liverpool"), names);
        // Days ascend, each header followed by its two matches: nine rows for three days.
        assertEquals(List.of("2026-08-15", "Arsenal 2 - 1 Chelsea", "Liverpool 0 - 0 Everton",
                "2026-08-16", "Chelsea 1 - 3 Liverpool", "Everton 1 - 1 Arsenal",
                "2026-08-22", "Arsenal 2 - 2 Liverpool", "Everton 0 - 2 Chelsea"), shown(activity));

        List<String> standings = new ArrayList<>();
        for (Team team : SharedData.teams) {
            standings.add(team.getName() + " " + team.getWon() + " " + team.getDrawn() + " " + team.getPoints());
        }
        assertEquals(List.of("Equipo G E PT", "Liverpool 1 2 5", "Arsenal 1 2 5", "Chelsea 1 0 3", "Everton 0 2 2"),
                standings);
        List<String> scorers = new ArrayList<>();
        for (TopScorer scorer : SharedData.topScorers) {
            scorers.add(scorer.getName() + " " + scorer.getQty());
        }
        // Only the first four are compared: the heading row and the top three.
        assertEquals(List.of("Name Goal", "Saka 4", "Salah 4", "Palmer 3"), scorers.subList(0, 4));

        // Position 1 is the first club after the all-clubs entry. The listener is called directly,
        // and afterwards only that club's matches should remain, with each of their days' headers
        // kept.
        clubs.getOnItemSelectedListener().onItemSelected(clubs, null, 1, 1);
        assertEquals(List.of("2026-08-15", "Arsenal 2 - 1 Chelsea", "2026-08-16", "Everton 1 - 1 Arsenal",
                "2026-08-22", "Arsenal 2 - 2 Liverpool"), shown(activity));

        // Up is reported as android.R.id.home; it must be handled and must finish the activity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void championsHidesTheClubsAndShowsFixturesOnly() throws Exception {
        startServer();
        ScoreActivity activity = openFixtures("champions");

        // GONE rather than INVISIBLE: the hidden spinner takes no space.
        assertEquals(View.GONE, activity.findViewById(R.id.spinnerClub).getVisibility());
        assertEquals(List.of("2026-09-15", "Real Madrid 2 - 1 Bayern", "2026-09-16", "Inter 1 - 1 Barcelona"),
                shown(activity));
    }

    @Test
    public void unreachableServerHidesProgressAndSaysSo() throws Exception {
        // Clears toasts from earlier tests, so the wait sees only this one.
        ShadowToast.reset();
        // No server is started here, so the request to the league_server port fails.
        ScoreActivity activity = open("epl");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.error_timeout), ShadowToast.getTextOfLatestToast());
    }
}
