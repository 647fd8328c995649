/* Stand-in for the Flutter SDK's Android plugin, which no registry here serves: a and c as the shrunk build names them. */
package io.sentry.flutter;

import java.util.Map;

import bridge.CallResponse;
import io.sentry.IScope;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Unlike the Flutter SDK's plugin, this stub attaches to no Flutter engine and handles no method
 * channel calls.
 */
public class SentryFlutterPlugin {
    /** Removes the tag named key from the scope, then answers success. */
    public static void a(String key, CallResponse response, IScope scope) {
        scope.removeTag(key);
        response.success(null);
    }

    /** Sets the options from the map that the Dart side sends; a key it lacks leaves that option. */
    public static void c(SentryFlutterPlugin plugin, Map<String, Object> arguments, SentryAndroidOptions options) {
        if (arguments.containsKey("dsn")) {
            options.setDsn((String) arguments.get("dsn"));
        }
        if (arguments.containsKey("environment")) {
            options.setEnvironment((String) arguments.get("environment"));
        }
        if (arguments.containsKey("release")) {
            options.setRelease((String) arguments.get("release"));
        }
        if (arguments.containsKey("debug")) {
            options.setDebug((Boolean) arguments.get("debug"));
        }
    }
}
