/*
 * Checks that TaggedDispatcher forwards Sentry work to real Sentry scope and options objects and
 * to the stubbed Sentry classes. Each test builds a dispatcher from a kind number and two
 * arguments, then enters it through run, withTransaction, accept or configure. It then reads the
 * effect back from the scope, the options, a RecordingReply or a marker file. The gesture test
 * keeps one scope and one listener across both halves, so its second half starts from the state
 * the first half left.
 */
package app.plugin.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.sentry.ITransaction;
import io.sentry.NoOpScopes;
import io.sentry.Scope;
import io.sentry.SentryOptions;
import io.sentry.SentryTracer;
import io.sentry.TransactionContext;
import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.cache.AndroidEnvelopeCache;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.flutter.SentryFlutterPlugin;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingHooksTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so a marker file left by
     * one run cannot satisfy a later run.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static ITransaction transaction(String name) {
        // The tracer runs on NoOpScopes, so building it has no effect on the Sentry scope used by
        // the test; the tests only compare these transactions by identity.
        return new SentryTracer(new TransactionContext(name, "ui.action.click"), NoOpScopes.getInstance());
    }

    @Test
    public void gestureTransactionIsBoundAndClearedOnlyWhenItIsTheListeners() {
        Scope scope = new Scope(new SentryOptions());
        SentryGestureListener listener = new SentryGestureListener();
        ITransaction gesture = transaction("tap");
        // As the stub's a does, the listener takes "tap" as its active transaction, and the empty
        // scope takes it too.
        new TaggedDispatcher(27, listener, gesture).run(scope);
        assertSame(gesture, listener.activeTransaction);
        assertSame(gesture, scope.getTransaction());
        // The scope's transaction is the listener's active one, so the stub's d clears it and the
        // scope ends with none.
        scope.withTransaction(new TaggedDispatcher(0, listener, scope));
        assertNull(scope.getTransaction());

        ITransaction other = transaction("screen load");
        scope.setTransaction(other);
        // The scope already holds "screen load", so "swipe" becomes only the listener's active
        // transaction and the scope keeps "other".
        new TaggedDispatcher(27, listener, transaction("swipe")).run(scope);
        assertSame(other, scope.getTransaction());
        // The scope holds "other" while the listener's active transaction is "swipe"; they differ,
        // so nothing is cleared.
        scope.withTransaction(new TaggedDispatcher(0, listener, scope));
        assertSame(other, scope.getTransaction());
    }

    @Test
    public void flutterScopeCallRemovesTheTagAndAnswers() {
        Scope scope = new Scope(new SentryOptions());
        scope.setTag("screen", "home");
        scope.setTag("user", "guest");
        RecordingReply reply = new RecordingReply();
        // Kind 0 appears again here with a tag key and a reply, and run(scope) must remove only
        // that tag; the other tests use kind 0 through other methods and arguments.
        new TaggedDispatcher(0, "screen", reply).run(scope);
        assertEquals(Collections.singletonMap("user", "guest"), scope.getTags());
        // The stub answers success with a null result, recorded as [success, null].
        assertEquals(Collections.singletonList(Arrays.asList("success", null)), reply.answers);
    }

    @Test
    public void anrHintIsMarkedAsReported() throws Exception {
        SentryAndroidOptions options = new SentryAndroidOptions();
        // The marker is written under the options' cache directory, which here is the test's own
        // temporary folder.
        options.setCacheDirPath(folder.getRoot().getPath());
        TaggedDispatcher mark = new TaggedDispatcher(0, new AndroidEnvelopeCache(), options);
        // The cast selects the accept(Object) overload, which is the path being tested.
        mark.accept((Object) new AnrV2Integration.AnrV2Hint(1765800000000L));
        File marker = new File(folder.getRoot(), AndroidEnvelopeCache.LAST_ANR_MARKER);
        // The file holds the timestamp as decimal UTF-8 text: 1765800000000L becomes
        // "1765800000000".
        assertEquals("1765800000000", new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8));
        // Anything other than an AnrV2Hint is cast without a type check, so the call fails with
        // ClassCastException instead of being ignored.
        assertThrows(ClassCastException.class, () -> mark.accept((Object) "not a hint"));
    }

    @Test
    public void flutterOptionsAreSetFromTheMap() {
        SentryAndroidOptions options = new SentryAndroidOptions();
        // "release" is not in the map, so the value set here must survive configure unchanged.
        options.setRelease("1.0.0");
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("dsn", "https://key@localhost/1");
        arguments.put("environment", "staging");
        arguments.put("debug", true);
        new TaggedDispatcher(0, new SentryFlutterPlugin(), arguments).configure(options);
        assertEquals("https://key@localhost/1", options.getDsn());
        assertEquals("staging", options.getEnvironment());
        assertEquals("1.0.0", options.getRelease());
        assertTrue(options.isDebug());
    }
}
