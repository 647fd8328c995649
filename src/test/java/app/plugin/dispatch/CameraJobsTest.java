/*
 * Tests TaggedDispatcher, which is built from a kind number and two operands. Each test picks a
 * kind and checks the behaviour expected for it. Executors are either direct or backed by a list,
 * so queued work runs only when the test says.
 */
package app.plugin.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import androidx.fragment.app.AppConfig;
import async.FutureResult;
import camera.CameraRuntime;
import camera.FocusRequest;
import camera.FrameSpec;
import camera.PreviewOutput;
import camera.SurfaceGate;
import camera.SurfaceOrder;
import completer.ResultCompleter;
import coroutines.DeferredTask;
import encoder.EncoderOutput;
import events.Event;
import events.EventHandler;
import gl.InputFormat;
import render.RenderHost;
import render.RenderPipeline;
import sinks.StreamSink;
import streams.StreamEvent;
import streams.StreamGate;
import surface.ManagedSurface;
import surface.SurfaceClosedError;
import surface.SurfaceListener;
import surface.SurfaceSource;

/**
 * Robolectric supplies Android classes such as Size, Point and SystemClock so the tests run on a
 * plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * Runs each task at once on the calling thread, so queued work and retries finish inside the
     * call that queued them.
     */
    private static final Executor DIRECT = Runnable::run;

    /**
     * Unwraps the ExecutionException so the assertions see the original cause.
     */
    private static Throwable failure(FutureResult result) {
        return assertThrows(ExecutionException.class, result::get).getCause();
    }

    @Test
    public void restartResetsReleasesAndStartsASession() throws Exception {
        SessionController controller = new SessionController();
        SurfaceGate gate = new SurfaceGate();
        TaggedDispatcher restart = new TaggedDispatcher(0, controller, gate);
        // The first apply is expected to release the gate and return a new session.
        assertTrue(restart.apply(null).get() instanceof SurfaceSession);
        assertTrue(gate.released);
        // A second apply also succeeds, so each apply must clear the controller's current session
        // before starting a new one.
        assertTrue(restart.apply(null).get() instanceof SurfaceSession);
        // A session is still held after the second apply, so calling start directly fails.
        assertTrue(failure(controller.start()) instanceof IllegalStateException);
    }

    @Test
    public void surfacesAreCheckedBeforeASessionOpens() throws Exception {
        ManagedSurface first = new ManagedSurface();
        ManagedSurface second = new ManagedSurface();
        // The surface list must be a mutable copy holding two managed surfaces, matched by
        // position to the surfaces passed to apply.
        TaggedDispatcher check = new TaggedDispatcher(2, new SurfaceSession(), new ArrayList<>(Arrays.asList(first, second)));
        List<Object> surfaces = Arrays.asList("surface", "other");
        // A non-empty list with no nulls comes back as the same object.
        assertSame(surfaces, check.apply(surfaces).get());
        // An empty list fails with IllegalArgumentException.
        assertTrue(failure(check.apply(Collections.emptyList())) instanceof IllegalArgumentException);
        // A null at index 1 must name the managed surface at index 1 in the SurfaceClosedError.
        SurfaceClosedError closed = (SurfaceClosedError) failure(check.apply(Arrays.asList("surface", null)));
        assertSame(second, closed.surface);
    }

    @Test
    public void focusRunsOnTheControllersExecutor() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        // The list-backed executor only records the task. A 101x51 sensor scales by 100 and 50, so
        // (0.5, 1) maps to (50, 50).
        FocusController controller = new FocusController(queued::add, new Size(101, 51));
        ResultCompleter completer = new ResultCompleter();
        // The label comes back while the focus work is only queued, not yet run.
        assertEquals("startFocusAndMetering", new TaggedDispatcher(1, controller, new FocusRequest(0.5f, 1f)).startOperation(completer));
        assertEquals(1, queued.size());
        queued.get(0).run();
        assertEquals(new Point(50, 50), completer.get());

        ResultCompleter outside = new ResultCompleter();
        // 1.5 is outside 0..1, so the completer fails even though the executor runs the task at
        // once.
        new TaggedDispatcher(1, new FocusController(DIRECT, new Size(10, 10)), new FocusRequest(1.5f, 0f)).startOperation(outside);
        assertTrue(failure(outside) instanceof IllegalArgumentException);
    }

    @Test
    public void cameraRuntimeInitialisesOnceOnItsExecutor() throws Exception {
        CameraRuntime runtime = new CameraRuntime(DIRECT);
        AppConfig config = new AppConfig();
        ResultCompleter completer = new ResultCompleter();
        // With the direct executor, initialisation finishes before startOperation returns, and the
        // completer holds null.
        assertEquals("CameraX initInternal", new TaggedDispatcher(5, runtime, config).startOperation(completer));
        assertNull(completer.get());
        assertSame(config, runtime.config);

        List<Runnable> retries = new ArrayList<>();
        CameraRuntime again = new CameraRuntime(retries::add);
        // The runtime is initialised beforehand, so every attempt throws. Each run queues the next
        // try until the third attempt fails the completer and leaves the list empty.
        again.initialize(config);
        ResultCompleter second = new ResultCompleter();
        new TaggedDispatcher(5, again, config).startOperation(second);
        for (int i = 0; i < 3; i++) {
            retries.remove(0).run();
        }
        assertTrue(retries.isEmpty());
        assertTrue(failure(second) instanceof IllegalStateException);
    }

    @Test
    public void surfaceRecreationGetsTheCompleter() {
        AtomicReference<Object> recreator = new AtomicReference<>();
        ResultCompleter completer = new ResultCompleter();
        // Kind 7 is expected to give the completer itself to the recreator reference.
        new TaggedDispatcher(7, new SurfaceOrder(new PreviewOutput(true)), recreator).startOperation(completer);
        assertSame(completer, recreator.get());
    }

    @Test
    public void deferredTaskOutcomeCompletesTheCompleter() throws Exception {
        DeferredTask task = new DeferredTask();
        ResultCompleter completer = new ResultCompleter();
        // startOperation returns the label operand, and the completer follows the task's later
        // outcome.
        assertEquals("label", new TaggedDispatcher(4, task, "label").startOperation(completer));
        task.set("done");
        assertEquals("done", completer.get());

        DeferredTask failed = new DeferredTask();
        IllegalStateException cause = new IllegalStateException("cancelled");
        // The task has already failed when the dispatcher is built, and the completer must still
        // receive the original cause rather than its wrapper.
        failed.setException(cause);
        ResultCompleter failedCompleter = new ResultCompleter();
        new TaggedDispatcher(4, failed, "label").startOperation(failedCompleter);
        assertSame(cause, failure(failedCompleter));
    }

    @Test
    public void forwardPassesTheHeldOutput() {
        List<SurfaceSource> forwarded = new ArrayList<>();
        PreviewOutput preview = new PreviewOutput(true);
        EncoderOutput encoder = new EncoderOutput(false);
        // Kinds 6 and 8 ignore the argument and forward the output they hold.
        new TaggedDispatcher(6, preview, (SurfaceListener) forwarded::add).forward(null);
        new TaggedDispatcher(8, encoder, (SurfaceListener) forwarded::add).forward(null);
        assertEquals(Arrays.asList(preview, encoder), forwarded);
    }

    @Test
    public void dispatchToHandsTheEventToPrimaryFirst() {
        List<String> order = new ArrayList<>();
        Event event = new Event("tap");
        EventHandler first = e -> order.add("first " + e.data);
        EventHandler second = e -> order.add("second " + e.data);
        // The first operand is expected to receive the event before the second.
        new TaggedDispatcher(0, first, second).dispatchTo(event);
        assertEquals(Arrays.asList("first tap", "second tap"), order);
    }

    @Test
    public void completeOnceLetsOnlyTheFirstEventThrough() {
        List<Object> emitted = new ArrayList<>();
        TaggedDispatcher once = new TaggedDispatcher(0, new StreamGate(), (StreamSink) e -> emitted.add(e.data));
        once.completeOnce(new StreamEvent("first"));
        // The gate is already closed, so the second event is dropped.
        once.completeOnce(new StreamEvent("second"));
        assertEquals(Collections.singletonList("first"), emitted);
    }

    @Test
    public void updateFormatReconfiguresOnlyOnAChangeOnItsThread() throws Exception {
        RenderPipeline pipeline = new RenderPipeline();
        pipeline.initialized = true;
        pipeline.thread = Thread.currentThread();
        pipeline.config = "config";
        // A preview that supports YUV, on a pipeline marked ready on this thread.
        TaggedDispatcher update = new TaggedDispatcher(0, new RenderHost(pipeline), new SurfaceOrder(new PreviewOutput(true)));
        // A frame without YUV matches the default format, so nothing is rebuilt and drawnFormat
        // stays null.
        update.updateFormat(new FrameSpec(false));
        assertNull(pipeline.drawnFormat);
        // A YUV frame changes the format, so the pipeline is rebuilt with YUV and the pipeline's
        // config field.
        update.updateFormat(new FrameSpec(true));
        assertEquals(InputFormat.YUV, pipeline.drawnFormat);
        assertSame("config", pipeline.drawnConfig);

        Throwable[] offThread = new Throwable[1];
        // From another thread the call must throw. If that assertion fails there, offThread stays
        // null and the later check catches it.
        Thread other = new Thread(() -> offThread[0] = assertThrows(IllegalStateException.class, () -> update.updateFormat(new FrameSpec(false))));
        other.start();
        other.join();
        assertTrue(offThread[0] instanceof IllegalStateException);
        // The format is unchanged after the off-thread call, so the thread check happens before
        // any change.
        assertEquals(InputFormat.YUV, pipeline.format);
    }
}
