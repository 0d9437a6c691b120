/*
 * Public static lists that last as long as the process and are read by other screens; they start
 * empty and, being non-final, may be replaced as well as filled.
 */
package data;

import model.Match;
import model.Team;
import model.TopScorer;

import java.util.ArrayList;
import java.util.List;

/**
 * What the scores screen last loaded, for the other screens of the league.
 */
public class SharedData {
    public static ArrayList<Match> matches = new ArrayList<>();
    public static ArrayList<Team> teams = new ArrayList<>();
    public static List<TopScorer> topScorers = new ArrayList<>();
    public static List<String> clubNames = new ArrayList<>();
}
