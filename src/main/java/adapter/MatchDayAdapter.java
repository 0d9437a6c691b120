/*
 * Feeds one league's fixtures into a sectioned RecyclerView. SectionAdapter turns a flat position
 * into a section and an index, and this class answers with one MatchDay per section and one Match
 * per item. Headers and match rows share a single ViewHolder type. onCreateViewHolder picks the
 * layout from the view type that SectionAdapter reports, so a header holder is only ever bound as
 * a header and a row holder only as a row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennozo.calendar.id.R;

import model.Match;
import model.MatchDay;

import java.util.ArrayList;

/**
 * The fixtures grouped by day: a header with the day, then a row per match (home team, score,
 * away team).
 */
public class MatchDayAdapter extends SectionAdapter<MatchDayAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so changes to this list show only after the caller notifies
     * the adapter.
     */
    private final ArrayList<MatchDay> matchDays;
    private final LayoutInflater inflater;

    public MatchDayAdapter(ArrayList<MatchDay> matchDays, Context context) {
        this.matchDays = matchDays;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getSectionCount() {
        return matchDays.size();
    }

    @Override
    public int getItemCount(int section) {
        return matchDays.get(section).getMatches().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_TYPE_HEADER ? R.layout.match_day_header : R.layout.match_row;
        // attachToRoot is false because RecyclerView adds the view itself; the parent still
        // supplies the layout params.
        return new ViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int section) {
        holder.day.setText(matchDays.get(section).getDay());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int section, int position) {
        Match match = matchDays.get(section).getMatches().get(position);
        holder.homeTeam.setText(match.getHomeTeam());
        // Joined as text, e.g. "2" and "1" give "2 - 1"; a score that is still null shows as
        // "null".
        holder.score.setText(match.getHtScore() + " - " + match.getAtScore());
        holder.awayTeam.setText(match.getAwayTeam());
    }

    /** Holds a header's day, or a match row's three texts. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView homeTeam;
        final TextView score;
        final TextView awayTeam;

        ViewHolder(View view) {
            super(view);
            // findViewById gives null for ids missing from the inflated layout, so a header holder
            // has only day, and a row holder has day null.
            day = view.findViewById(R.id.day);
            homeTeam = view.findViewById(R.id.homeTeam);
            score = view.findViewById(R.id.score);
            awayTeam = view.findViewById(R.id.awayTeam);
        }
    }
}
