/* Stand-in for sentry-android-core's options; the app's shrunk build of that library is not served. */
package io.sentry.android.core;

import io.sentry.SentryOptions;

/**
 * Adds no Android settings to SentryOptions, unlike Sentry's own class.
 */
public class SentryAndroidOptions extends SentryOptions {
}
