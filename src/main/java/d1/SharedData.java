package d1;

import f1.Match;
import f1.Team;
import f1.TopScorer;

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
