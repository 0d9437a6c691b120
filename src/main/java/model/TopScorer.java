/*
 * Mutable row that can be built empty and filled by setters, or built whole; qty stays text. The
 * scores test expects a heading row first in SharedData.topScorers.
 */
package model;

/**
 * One row of the top scorers: the player and the goals scored, as the server's text.
 */
public class TopScorer {
    private String id;
    private String name;
    private String qty;

    public TopScorer() {
    }

    public TopScorer(String id, String name, String qty) {
        this.id = id;
        this.name = name;
        this.qty = qty;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
