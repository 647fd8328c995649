/*
 * Turns two hex strings into a pair of revealed strings by calling Secrets.parse and then
 * Secrets.reveal on each.
 */
package app.plugin.dispatch;

import android.util.Pair;

import util.Secrets;

public final class StringPairs {
    private StringPairs() {
    }

    /** Both hidden hex strings, revealed. */
    public static Pair<String, String> decodeBoth(String first, String second) {
        return new Pair<>(Secrets.reveal(Secrets.parse(first)), Secrets.reveal(Secrets.parse(second)));
    }
}
