/*
 * Immutable value; QuoteActivityTest expects a quote shown as its text then "  <author>", and a
 * joke as its text alone.
 */
package model;

/**
 * One quote or joke with its author; an empty author is allowed.
 */
public class QuoteEntry {
    private final String text;
    private final String author;

    public QuoteEntry(String text, String author) {
        this.text = text;
        this.author = author;
    }

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }
}
