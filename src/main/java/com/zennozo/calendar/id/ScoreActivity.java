/*
 * Shows a football league's match schedule grouped by day, with a club filter and a native ad.
 * onCreate reads the league and title from the intent, builds the views and calls loadInitialData.
 * For most leagues a POST for standings runs first. parseStandings fills the team rows, top
 * scorers and sorted club names, publishes them in SharedData, then calls requestFixtures. For
 * "champions" the spinner is hidden and fixtures are requested directly. parseFixtures fills
 * allMatches and copies it to filteredMatches, showMatchGroups turns that into per-day sections,
 * and a spinner pick calls filterByClub, which refills filteredMatches and regroups.
 */
package com.zennozo.calendar.id;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

import adapter.SectionAdapter;

import data.SharedData;

import adapter.MatchDayAdapter;

import model.Match;
import model.MatchDay;
import model.Team;
import model.TopScorer;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreActivity extends AppCompatActivity {
    /**
     * Standings rows, with the caption row from createHeaderTeam at index 0. loadInitialData
     * starts network loading only while this list is empty.
     */
    public ArrayList<Team> teams = new ArrayList();
    Context context;
    /**
     * The matches currently drawn. parseFixtures replaces it with a clone, and filterByClub clears
     * and refills it from allMatches.
     */
    ArrayList<Match> filteredMatches = new ArrayList();
    public List<String> testDeviceIds = new ArrayList();
    ArrayList<Match> allMatches = new ArrayList();
    ArrayList<Match> roundMatches = new ArrayList();
    /**
     * Reused on every redraw: showMatchGroups clears it, refills it and hands it to a fresh
     * adapter.
     */
    ArrayList<MatchDay> matchGroups = new ArrayList();
    private String defaultId = "0";
    private GridLayoutManager gridManager;
    boolean loaded = false;
    TextView todayText;
    /**
     * Backs the spinner adapter. parseStandings appends every team name, sorts the list, then puts
     * the all-clubs label at index 0.
     */
    private List<String> clubNames = new ArrayList();
    public static List<String> clubList = new ArrayList();
    private Spinner clubSpinner;
    private String title;
    private String league;
    /**
     * One dialog shared by both requests. showProgress and hideProgress check isShowing, so
     * repeated calls across the request chain neither stack nor fail.
     */
    private ProgressDialog progressDialog;
    private RequestQueue requestQueue;
    private RecyclerView listRecycler;
    private RecyclerView.LayoutManager linearManager;
    private RecyclerView myRecyclerView;

    /**
     * Called from both the success and error callbacks, so it dismisses only when the dialog is
     * actually up.
     */
    private void hideProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    // First row of the standings table holds the column captions.
    private Team createHeaderTeam() {
        Team headerTeam = new Team();
        headerTeam.setName("Equipo");
        headerTeam.setPlayed("PJ");
        headerTeam.setDrawn("E");
        headerTeam.setWon("G");
        headerTeam.setLost("P");
        headerTeam.setGoalsFor("GF");
        headerTeam.setGoalsAgainst("GC");
        headerTeam.setPoints("PT");
        return headerTeam;
    }

    /**
     * Looks up the spinner again and builds a new adapter over clubNames on each call. In
     * champions mode clubNames is never filled here, so the list is empty and the spinner stays
     * hidden.
     */
    private void setupClubSpinner() {
        this.clubSpinner = findViewById(R.id.spinnerClub);
        this.clubSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.clubNames));
        this.clubSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes clubNames, the same list that backs the adapter, so in
                // league mode position 0 is the all-clubs label.
                ScoreActivity.this.filterByClub(ScoreActivity.this.clubNames.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private static void showNativeAd(TemplateView templateView, NativeAd nativeAd) {
        // The template becomes visible only once an ad has loaded.
        templateView.setVisibility(View.VISIBLE);
        templateView.setNativeAd(nativeAd);
    }

    /**
     * On a fresh instance teams is empty, so this always starts loading from onCreate. The league
     * string picks the path: "champions" skips standings and has no club names.
     */
    private void loadInitialData() {
        if (this.teams.size() == 0) {
            if (this.league.equals("champions")) {
                this.clubSpinner.setVisibility(View.GONE);
                requestFixtures();
                return;
            }
            requestTeams();
        }
    }

    /**
     * Standings request: a form POST to the league server's group endpoint. Success hides the
     * dialog and hands the body to parseStandings, which goes on to request fixtures. Any failure,
     * not only a timeout, hides the dialog and shows the timeout notice.
     */
    private void requestTeams() {
        this.progressDialog.setMessage(getString(R.string.load_data_team));
        showProgress();
        Request<String> request = new StringRequest(Request.Method.POST, getString(R.string.league_server) + "listdatagrup.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                ScoreActivity.this.hideProgress();
                ScoreActivity.this.parseStandings(str);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ScoreActivity.this.hideProgress();
                ScoreActivity.this.showNotice(R.string.error_timeout);
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Form fields sent with the POST. The league comes from the intent, and the id and
                // name values are fixed.
                HashMap hashMap = new HashMap();
                hashMap.put("liga", ScoreActivity.this.league);
                hashMap.put("id", "0");
                // The package name with dots turned into underscores, e.g. "com.zennozo.calendar.id"
                // becomes "com_zennozo_calendar_id".
                hashMap.put("skey", ScoreActivity.this.getPackageName().replaceAll("\\.", "_"));
                hashMap.put("name", "A");
                return hashMap;
            }
        };
        // The first attempt waits 6000 ms; retries and timeout growth use Volley's default count
        // and multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.requestQueue.add(request);
    }

    /**
     * Fixture request for the current league. It sends the same fields as the standings request
     * except "name". allMatches is cleared before sending. When called from parseStandings, the
     * dialog was just hidden, and it is shown again here with the fixtures message.
     */
    private void requestFixtures() {
        this.allMatches.clear();
        this.progressDialog.setMessage(getString(R.string.load_data_fixtures));
        showProgress();
        Request<String> request = new StringRequest(Request.Method.POST, getString(R.string.league_server) + "listdata.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                // parseFixtures already rebuilds the groups and the spinner on success. These
                // calls still run after a parse error, once its notice is shown, redrawing from
                // whatever filteredMatches holds.
                ScoreActivity.this.parseFixtures(str);
                ScoreActivity.this.showMatchGroups();
                ScoreActivity.this.setupClubSpinner();
                ScoreActivity.this.hideProgress();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ScoreActivity.this.hideProgress();
                ScoreActivity.this.showNotice(R.string.error_timeout);
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap hashMap = new HashMap();
                hashMap.put("liga", ScoreActivity.this.league);
                hashMap.put("id", "0");
                hashMap.put("skey", ScoreActivity.this.getPackageName().replaceAll("\\.", "_"));
                return hashMap;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.requestQueue.add(request);
    }

    // Groups the filtered matches by the date part of their date string.
    private void showMatchGroups() {
        this.matchGroups.clear();
        // The key is the text before the first space of the date string; a string with no space is
        // used whole. The set drops duplicate days.
        Set<String> hashSet = new HashSet<>();
        for (Match match : this.filteredMatches) {
            hashSet.add(match.getDate().split(" ")[0]);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(hashSet);
        // A plain String sort, so the days come out in chronological order only if the day text is
        // written year-first with fixed widths.
        Collections.sort(arrayList);
        // Each match lands in exactly one group, because its own key is in the set. An empty
        // filteredMatches gives no groups and an empty adapter.
        for (String day : arrayList) {
            ArrayList<Match> arrayList2 = new ArrayList<>();
            for (Match match : this.filteredMatches) {
                if (day.equals(match.getDate().split(" ")[0])) {
                    arrayList2.add(match);
                }
            }
            this.matchGroups.add(new MatchDay(day, arrayList2));
        }
        // A new adapter is built on every call, and the grid manager is given to it as well as to
        // the RecyclerView.
        SectionAdapter<MatchDayAdapter.ViewHolder> adapter = new MatchDayAdapter(this.matchGroups, this.context);
        adapter.setLayoutManager(this.gridManager);
        this.listRecycler.setAdapter(adapter);
    }

    /**
     * Reads the "data" array. getString throws on any missing key, which aborts the loop and
     * leaves allMatches holding only the rows read so far.
     */
    private void parseFixtures(String str) {
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray("data");
            // The second clear comes after the top-level object has parsed, so a malformed body
            // stops before this line and keeps the old list.
            this.allMatches.clear();
            for (int i = 0; i < jSONArray.length(); i++) {
                Match match = new Match();
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                match.setId(jSONObject.getString("ID"));
                match.setDate(jSONObject.getString("DDATE"));
                match.setHomeTeam(jSONObject.getString("HOME_TEAM"));
                match.setAwayTeam(jSONObject.getString("AWAY_TEAM"));
                match.setHtScore(jSONObject.getString("HT_SCORE"));
                match.setAtScore(jSONObject.getString("AT_SCORE"));
                this.allMatches.add(match);
            }
            // filteredMatches gets its own list so that filterByClub's clear leaves allMatches
            // intact. ArrayList.clone is shallow, so both lists and SharedData share the same
            // Match objects.
            this.filteredMatches = (ArrayList) this.allMatches.clone();
            SharedData.matches = (ArrayList) this.allMatches.clone();
            showMatchGroups();
            setupClubSpinner();
        } catch (JSONException unused) {
            Log.d("MainActivity", "errorJSONs");
            showNotice(R.string.error_data);
        }
    }

    /**
     * Parses one body with two arrays: "data" for standings and "datatopscore" for scorers. Team
     * names from the first array also feed clubNames.
     */
    private void parseStandings(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            this.teams.clear();
            this.teams.add(createHeaderTeam());
            for (int i = 0; i < jSONArray.length(); i++) {
                Team team = new Team();
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                team.setId(jSONObject2.getString("ID"));
                team.setName(jSONObject2.getString("TEAM_NAME"));
                team.setCode(jSONObject2.getString("CODE"));
                team.setPlayed(jSONObject2.getString("P"));
                team.setWon(jSONObject2.getString("W"));
                team.setDrawn(jSONObject2.getString("D"));
                team.setLost(jSONObject2.getString("L"));
                team.setGoalsFor(jSONObject2.getString("GF"));
                team.setGoalsAgainst(jSONObject2.getString("GA"));
                team.setPoints(jSONObject2.getString("POINT"));
                this.teams.add(team);
                this.clubNames.add(team.getName());
            }
            // SharedData gets this very list, not a copy, so later changes to teams are visible
            // through it.
            SharedData.teams = this.teams;
            SharedData.topScorers.clear();
            // As with teams, the scorer list starts with a caption row ahead of the real entries.
            SharedData.topScorers.add(new TopScorer("0", "Name", "Goal"));
            // If this array is missing, teams are already published but the scorers and club names
            // are not, and fixtures are never requested.
            JSONArray jSONArray2 = jSONObject.getJSONArray("datatopscore");
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                TopScorer topScorer = new TopScorer();
                JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                topScorer.setId(jSONObject3.getString("ID"));
                topScorer.setName(jSONObject3.getString("NAME"));
                topScorer.setQty(jSONObject3.getString("QTY"));
                SharedData.topScorers.add(topScorer);
            }
            // Sorting first and inserting afterwards keeps the all-clubs label at position 0,
            // wherever it would fall alphabetically.
            Collections.sort(this.clubNames);
            this.clubNames.add(0, getResources().getString(R.string.allclub));
            SharedData.clubNames.clear();
            SharedData.clubNames.addAll(this.clubNames);
            // Fixtures are requested only after the standings parse completely. A JSON error above
            // leaves teams holding the header plus the rows read so far, and the fixture load is
            // skipped with a notice.
            requestFixtures();
        } catch (JSONException unused) {
            Log.d("MainActivity", "errorJSON");
            showNotice(R.string.error_data);
        }
    }

    private void setupToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with the first flag set and the second cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The status bar colour is set only on Lollipop and later; older versions take the
            // else branch.
            window.setStatusBarColor(getResources().getColor(R.color.FireBrick));
        } else {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.FireBrick)));
        }
        // This runs after either branch, so the action bar ends up with colorPrimary on every
        // version.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        // The title is wrapped in a white font tag and rendered through Html.fromHtml.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + this.title + " </font>"));
    }

    // A long toast in the middle of the screen.
    private void showNotice(int textId) {
        Toast toast = Toast.makeText(getBaseContext(), textId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows the dialog only when hidden, so the standings-then-fixtures chain can call it twice in
     * a row.
     */
    private void showProgress() {
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    /**
     * Starts the Mobile Ads SDK with an empty completion callback and mutes ad audio. A native ad
     * is then requested, and the template is filled only when onNativeAdLoaded fires.
     */
    private void initAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setAppMuted(true);
        this.testDeviceIds.add("970AD96DB47B26F059668756D7C147A7");
        this.testDeviceIds.add("4CC2E5DC58094B9608FBFABF95B25F97");
        final TemplateView templateView = findViewById(R.id.ad_template);
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_AD_UNIT_ID");
        // The failure callback only defers to the superclass, so a failed load leaves the template
        // without an ad.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                showNativeAd(templateView, nativeAd);
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Matching is exact String equality against either side of a match. If the selected label
     * equals the all-clubs string, every match is kept. Picking a club keeps only the matches
     * where it plays home or away, and the result is regrouped by day.
     */
    public void filterByClub(String str) {
        this.filteredMatches.clear();
        if (str.equals(getResources().getString(R.string.allclub))) {
            // Copies from allMatches, which is a separate list since parseFixtures cloned it, so
            // the clear above has not emptied the source.
            this.filteredMatches.addAll(this.allMatches);
        } else {
            Iterator<Match> it = this.allMatches.iterator();
            while (it.hasNext()) {
                Match next = it.next();
                if (next.getHomeTeam().equals(str) || next.getAwayTeam().equals(str)) {
                    this.filteredMatches.add(next);
                }
            }
        }
        showMatchGroups();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_score);
        this.context = this;
        Bundle extras = getIntent().getExtras();
        // Without extras the league defaults to "epl" and the title stays null.
        if (extras == null) {
            this.league = "epl";
        } else {
            this.league = extras.getString("liga");
            this.title = extras.getString("title");
        }
        setupToolbar();
        this.todayText = findViewById(R.id.tvtoday);
        this.todayText.setText(getResources().getString(R.string.schedule));
        // Looked up here as well so that loadInitialData can hide the spinner before
        // setupClubSpinner runs.
        this.clubSpinner = findViewById(R.id.spinnerClub);
        this.progressDialog = new ProgressDialog(this);
        this.requestQueue = Volley.newRequestQueue(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.listRecycler = findViewById(R.id.list);
        // The span count comes from a resource integer. The same manager is later handed to each
        // section adapter.
        this.gridManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_span_1));
        this.listRecycler.setLayoutManager(this.gridManager);
        this.myRecyclerView = findViewById(R.id.my_recycler_view);
        this.myRecyclerView.setHasFixedSize(true);
        this.linearManager = new LinearLayoutManager(this);
        this.myRecyclerView.setLayoutManager(this.linearManager);
        initAds();
        // The dialog, queue, spinner and grid manager must exist before this call. The requests show
        // the dialog and go through the queue, the champions branch hides the spinner, and
        // showMatchGroups attaches the grid manager.
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatching before the activity is torn down.
        this.requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_icon_license, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the Up arrow is handled here: it finishes the activity. Every other item, including
        // those in the inflated menu, goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
