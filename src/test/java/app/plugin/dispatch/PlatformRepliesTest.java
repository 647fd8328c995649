/*
 * Tests TaggedDispatcher in two roles: as a completion listener on Play services Tasks, and as a
 * traced factory for services. The complete helper attaches the dispatcher to a task, runs the
 * main looper, and returns the single answer that RecordingReply captured. Error answers are
 * checked as a code, a message and a details map holding "unknown" and the message. The factory
 * tests fill a ServiceContainer and check what createService wires in. They also check that a
 * failing factory's exception passes through unchanged and that its trace section is closed.
 */
package app.plugin.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import components.QualifiedKey;
import components.ServiceComponent;
import components.ServiceContainer;
import core.CoreApp;
import inappreview.ReviewFlowPlugin;
import review.ReviewHandle;
import services.BackgroundService;

@RunWith(RobolectricTestRunner.class)
public class PlatformRepliesTest {
    /** Joins the dispatcher to the task as the app does, and answers what the reply got. */
    private static List<Object> complete(int kind, Object primary, Task<?> task) {
        RecordingReply reply = new RecordingReply();
        task.addOnCompleteListener(new TaggedDispatcher(kind, primary, reply));
        // Listeners added without an executor run on the main thread, so the looper must be idled
        // before the reply holds anything.
        shadowOf(Looper.getMainLooper()).idle();
        // The dispatcher must answer exactly once per completed task, neither skipping the reply
        // nor sending two.
        assertEquals(1, reply.answers.size());
        return reply.answers.get(0);
    }

    private static Map<String, Object> details(String message) {
        // Every error expected here carries code "unknown" in its details map; only the message
        // changes.
        Map<String, Object> details = new HashMap<>();
        details.put("code", "unknown");
        details.put("message", message);
        return details;
    }

    @Test
    public void appCheckTokenAnswersTheResultOrAnError() {
        assertEquals(Arrays.asList("success", "token"), complete(15, null, Tasks.forResult("token")));
        // A failed task maps to code "firebase_app_check", with the exception's message
        // ("expired") as both the error message and the details message.
        assertEquals(Arrays.asList("error", "firebase_app_check", "expired", details("expired")),
                complete(15, null, Tasks.forException(new IllegalStateException("expired"))));
        // A cancelled task has no exception, so the message is null and the details fall back to a
        // fixed text.
        List<Object> noException = complete(15, null, Tasks.forCanceled());
        assertEquals(Arrays.asList("error", "firebase_app_check", null, details("An unknown error has occurred.")), noException);
    }

    @Test
    public void messagingTokenAnswersTheResultOrAnError() {
        // Kind 18 gives the same answer shape as kind 15, but with code "firebase_messaging".
        assertEquals(Arrays.asList("success", "token"), complete(18, null, Tasks.forResult("token")));
        assertEquals(Arrays.asList("error", "firebase_messaging", "offline", details("offline")),
                complete(18, null, Tasks.forException(new IllegalStateException("offline"))));
    }

    @Test
    public void reviewFlowIsKeptOnThePlugin() {
        ReviewFlowPlugin plugin = new ReviewFlowPlugin();
        ReviewHandle handle = new ReviewHandle();
        // A successful review request answers true and keeps the handle on the plugin passed as
        // primary.
        assertEquals(Arrays.asList("success", true), complete(16, plugin, Tasks.forResult(handle)));
        assertSame(handle, plugin.reviewHandle);
        // A failed request answers success with false, not an error, and a fresh plugin is used so
        // no handle from before remains.
        assertEquals(Arrays.asList("success", false), complete(16, new ReviewFlowPlugin(), Tasks.forException(new Exception("quota"))));
    }

    @Test
    public void tracedFactoryBuildsABackgroundService() {
        ServiceContainer container = new ServiceContainer();
        CoreApp app = new CoreApp();
        Executor background = Runnable::run;
        Executor blocking = Runnable::run;
        // Naming each key lets two Executor entries live side by side in the container.
        QualifiedKey backgroundKey = new QualifiedKey(Executor.class, "background");
        QualifiedKey blockingKey = new QualifiedKey(Executor.class, "blocking");
        container.put(CoreApp.class, app);
        container.put(backgroundKey, background);
        container.put(blockingKey, blocking);
        // The kind 4 dispatcher serves as the component's factory, and its key order decides which
        // executor becomes primary.
        ServiceComponent component = new ServiceComponent(new TaggedDispatcher(4, backgroundKey, blockingKey));
        // Kind 3 wraps the component under the trace name "BackgroundService" and delegates
        // createService to it.
        BackgroundService service = (BackgroundService) new TaggedDispatcher(3, "BackgroundService", component).createService(container);
        assertSame(app, service.app);
        // The two executors come from separate expressions, and these identity checks show that
        // the background one became primary and the blocking one secondary.
        assertSame(background, service.primaryExecutor);
        assertSame(blocking, service.secondaryExecutor);
    }

    @Test
    public void tracedFactoryPassesItsExceptionOn() {
        IllegalStateException broken = new IllegalStateException("no such service");
        ServiceComponent component = new ServiceComponent(c -> {
            throw broken;
        });
        TaggedDispatcher traced = new TaggedDispatcher(3, "Broken", component);
        // The exact exception instance must come back, not a wrapped copy.
        assertSame(broken, assertThrows(IllegalStateException.class, () -> traced.createService(new ServiceContainer())));
        // The section named "Broken" is closed even though the factory threw, so none stays open.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertEquals("Broken", ShadowTrace.getPreviousSections().peek());
    }
}
