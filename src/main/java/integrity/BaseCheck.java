/*
 * Base for checks: report appends a key and value pair to a public list, keeping their order and
 * any duplicates.
 */
package integrity;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/** A check that records its findings, in order and with repeats, as key and value. */
public abstract class BaseCheck {
    public final List<Pair<String, String>> findings = new ArrayList<>();

    public void report(String key, String value) {
        findings.add(new Pair<>(key, value));
    }
}
