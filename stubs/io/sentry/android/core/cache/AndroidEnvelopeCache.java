/* Stand-in for sentry-android-core's envelope cache: g marks an ANR as reported, as the shrunk build names it. */
package io.sentry.android.core.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import io.sentry.SentryLevel;
import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Stores no envelopes, unlike Sentry's class, which extends EnvelopeCache; only the ANR marker is
 * written.
 */
public class AndroidEnvelopeCache {
    public static final String LAST_ANR_MARKER = "last_anr_report";

    /** Writes the hint's timestamp to the marker file in the options' cache directory. */
    public static void g(AndroidEnvelopeCache cache, SentryAndroidOptions options, AnrV2Integration.AnrV2Hint hint) {
        File marker = new File(options.getCacheDirPath(), LAST_ANR_MARKER);
        try (OutputStream out = new FileOutputStream(marker)) {
            out.write(String.valueOf(hint.timestamp()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            options.getLogger().log(SentryLevel.ERROR, "Could not write the last ANR marker", e);
        }
    }
}
