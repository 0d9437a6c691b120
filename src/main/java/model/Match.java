/*
 * Mutable holder filled field by field through setters. Each field is null until it is set, and
 * the scores stay text, so MatchDayAdapter shows them exactly as received.
 */
package model;

/**
 * One fixture as the league server lists it; the date reads "yyyy-MM-dd HH:mm".
 */
public class Match {
    private String id;
    private String date;
    private String homeTeam;
    private String awayTeam;
    /**
     * Read by getHtScore and shown first, next to the home team, in a match row.
     */
    private String htScore;
    private String atScore;

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getHtScore() {
        return htScore;
    }

    public void setHtScore(String htScore) {
        this.htScore = htScore;
    }

    public String getAtScore() {
        return atScore;
    }

    public void setAtScore(String atScore) {
        this.atScore = atScore;
    }
}
