/*
 * Checks that QuoteActivity shows one of its own quotes and one of its own jokes in the set
 * format, and that OK finishes it. Each text is matched against every entry rather than a fixed
 * one.
 */
package com.zennozo.calendar.id;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import model.QuoteEntry;

@RunWith(RobolectricTestRunner.class)
public class QuoteActivityTest {
    @Test
    public void showsAQuoteWithAuthorAndAJokeThenOkCloses() {
        QuoteActivity activity = Robolectric.buildActivity(QuoteActivity.class).setup().get();

        String quote = ((TextView) activity.findViewById(R.id.textViewQuote)).getText().toString();
        String joke = ((TextView) activity.findViewById(R.id.textViewJoke)).getText().toString();
        boolean quoteFound = false;
        for (QuoteEntry q : activity.quotes) {
            // Heading, blank line, text, two spaces, the author in angle brackets, newline; an
            // empty author gives "<>".
            quoteFound |= quote.equals("Quote Hari ini\n\n" + q.getText() + "  <" + q.getAuthor() + ">\n");
        }
        boolean jokeFound = false;
        for (QuoteEntry j : activity.jokes) {
            jokeFound |= joke.equals("Joke Hari ini\n\n" + j.getText() + "\n");
        }
        // The shown text is the failure message, so a mismatch prints what was displayed.
        assertTrue(quote, quoteFound);
        assertTrue(joke, jokeFound);

        activity.findViewById(R.id.buttonOK).performClick();
        assertTrue(activity.isFinishing());
    }
}
