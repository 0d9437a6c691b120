/*
 * Mutable standings row filled through setters, with every field null until set. The numbers stay
 * strings, so sorting or adding them needs parsing first. The scores test expects SharedData.teams
 * to begin with a heading row whose name, won, drawn and points hold column titles, followed by
 * the clubs in falling order of points.
 */
package model;

/**
 * One row of the standings; every figure is kept as the server's text.
 */
public class Team {
    private String id;
    private String name;
    private String code;
    private String played;
    private String won;
    private String drawn;
    private String lost;
    private String goalsFor;
    private String goalsAgainst;
    private String points;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlayed(String played) {
        this.played = played;
    }

    public String getWon() {
        return won;
    }

    public void setWon(String won) {
        this.won = won;
    }

    public String getDrawn() {
        return drawn;
    }

    public void setDrawn(String drawn) {
        this.drawn = drawn;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setGoalsFor(String goalsFor) {
        this.goalsFor = goalsFor;
    }

    public void setGoalsAgainst(String goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
