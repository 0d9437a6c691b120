/*
 * Fixed once built, but the match list is held by reference, so adding to it later changes what
 * MatchDayAdapter reads for that day.
 */
package model;

import java.util.ArrayList;

/**
 * The matches of one day, the day as "yyyy-MM-dd".
 */
public class MatchDay {
    private final String day;
    private final ArrayList<Match> matches;

    public MatchDay(String day, ArrayList<Match> matches) {
        this.day = day;
        this.matches = matches;
    }

    public String getDay() {
        return day;
    }

    public ArrayList<Match> getMatches() {
        return matches;
    }
}
