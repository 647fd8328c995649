/* Stand-in for sentry-android-core's ANR integration: only the hint that carries an ANR's timestamp. */
package io.sentry.android.core;

/**
 * Unlike Sentry's AnrV2Integration, this stub is not an integration and registers nothing.
 */
public class AnrV2Integration {
    public static final class AnrV2Hint {
        private final long timestamp;

        public AnrV2Hint(long timestamp) {
            this.timestamp = timestamp;
        }

        public long timestamp() {
            return timestamp;
        }
    }
}
