/*
 * Replacement for the app's league server, which can't be had here: answers the two POSTs that
 * ScoreActivity makes, on loopback, from the played matches in matches.txt. Standings and top
 * scorers are computed from those results; an unknown league gets empty lists.
 * Run from the project's root: java stubs/server/league/LeagueServer.java [port] [data file]
 */
package league;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every data line in memory and rebuilds fixtures, standings and scorers from that list on
 * each request, so the data file is read only once, by the constructor.
 */
public class LeagueServer {
    /**
     * Fields by index: 0 league, 1 date, 2 home team, 3 away team, 4 home goals, 5 away goals, 6
     * comma-separated scorers, one name per goal.
     */
    private final List<String[]> matches = new ArrayList<>();

    public LeagueServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                // The limit of -1 keeps trailing empty fields, so a line ending in "|" with no
                // scorers still has an empty field 6; without it, field 6 would be missing and
                // topScorers would throw.
                matches.add(line.split("\\|", -1));
            }
        }
    }

    /** Serves on 127.0.0.1 at the port; stop the returned server when done. */
    public HttpServer start(int port) throws IOException {
        // A backlog of 0 lets the JDK choose its default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/league/matches.txt");
        new LeagueServer(data).start(port);
        System.out.println("League server on http://127.0.0.1:" + port + "/liga//api/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // A missing "liga" field gives the empty string, which matches only data lines whose first
        // field is empty.
        String league = form(body).getOrDefault("liga", "");
        String path = exchange.getRequestURI().getPath();
        String answer;
        // Only the path's ending is checked, so any prefix works (the printed /liga//api/ base
        // included), and the request method is not checked.
        if (path.endsWith("/listdatagrup.php")) {
            answer = "{\"data\":" + standings(league) + ",\"datatopscore\":" + topScorers(league) + "}";
        } else if (path.endsWith("/listdata.php")) {
            answer = "{\"data\":" + fixtures(league) + "}";
        } else {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is the count of UTF-8 bytes, not of chars, so names with non-ASCII letters
        // are not cut short.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no "=" or an empty key are skipped, and a repeated key keeps its last
            // value.
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private String fixtures(String league) {
        List<String> rows = new ArrayList<>();
        for (String[] m : matches) {
            if (m[0].equals(league)) {
                // ID counts from 1 within this league only; scores go out as the strings read from
                // the file.
                rows.add(object("ID", rows.size() + 1, "DDATE", m[1], "HOME_TEAM", m[2], "AWAY_TEAM", m[3],
                        "HT_SCORE", m[4], "AT_SCORE", m[5]));
            }
        }
        return "[" + String.join(",", rows) + "]";
    }

    /** Teams by points, then goal difference, then goals scored; a win gives 3, a draw 1. */
    private String standings(String league) {
        Map<String, int[]> table = new LinkedHashMap<>(); // P, W, D, L, GF, GA
        for (String[] m : matches) {
            if (m[0].equals(league)) {
                int home = Integer.parseInt(m[4]);
                int away = Integer.parseInt(m[5]);
                // Each team is recorded from its own side: for 2-1, the home team gets scored 2,
                // conceded 1, and the away team gets 1 and 2.
                record(table.computeIfAbsent(m[2], k -> new int[6]), home, away);
                record(table.computeIfAbsent(m[3], k -> new int[6]), away, home);
            }
        }
        List<Map.Entry<String, int[]>> teams = new ArrayList<>(table.entrySet());
        teams.sort((a, b) -> {
            int[] x = a.getValue();
            int[] y = b.getValue();
            // Comparing y to x sorts descending. With both teams on 7 points, A at 5-2 (+3) ranks
            // above B at 6-4 (+2); full ties keep the order of first appearance, since the map
            // keeps insertion order and the sort is stable.
            int order = Integer.compare(points(y), points(x));
            order = order != 0 ? order : Integer.compare(y[4] - y[5], x[4] - x[5]);
            return order != 0 ? order : Integer.compare(y[4], x[4]);
        });
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> team : teams) {
            int[] t = team.getValue();
            String name = team.getKey();
            rows.add(object("ID", rows.size() + 1, "TEAM_NAME", name,
                    "CODE", name.substring(0, Math.min(3, name.length())).toUpperCase(),
                    "P", t[0], "W", t[1], "D", t[2], "L", t[3], "GF", t[4], "GA", t[5], "POINT", points(t)));
        }
        return "[" + String.join(",", rows) + "]";
    }

    private static void record(int[] team, int scored, int conceded) {
        team[0]++;
        // The index picks the result column: 2-1 raises W (1), 1-1 raises D (2), 0-1 raises L (3).
        team[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
        team[4] += scored;
        team[5] += conceded;
    }

    private static int points(int[] team) {
        // 4 wins and 2 draws give 14.
        return 3 * team[1] + team[2];
    }

    /** Players by goals, most first. */
    private String topScorers(String league) {
        Map<String, Integer> goals = new LinkedHashMap<>();
        for (String[] m : matches) {
            if (m[0].equals(league) && !m[6].isEmpty()) {
                // Names are not trimmed, so "A, B" counts " B" apart from "B"; a name listed twice
                // in one match scores two goals.
                for (String player : m[6].split(",")) {
                    goals.merge(player, 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> players = new ArrayList<>(goals.entrySet());
        // Players with equal goals keep their order of first appearance.
        players.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> player : players) {
            rows.add(object("ID", rows.size() + 1, "NAME", player.getKey(), "QTY", player.getValue()));
        }
        return "[" + String.join(",", rows) + "]";
    }

    /** A JSON object of the key and value pairs, every value as a string. */
    private static String object(Object... pairs) {
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            fields.add(quote(pairs[i]) + ":" + quote(pairs[i + 1]));
        }
        return "{" + String.join(",", fields) + "}";
    }

    private static String quote(Object value) {
        // Backslashes are escaped before quotes, so the backslashes added before quotes are not
        // doubled.
        return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
