/*
 * Keeps at most one live SurfaceSession, guarded by the object's lock. start fails while a session
 * is held, and only reset clears it.
 */
package app.plugin.dispatch;

import async.FutureResult;
import futures.FutureUtils;
import futures.ImmediateResult;

/** Runs one capture session at a time: reset ends it, start begins the next. */
public class SessionController {
    private SurfaceSession current;

    public synchronized void reset() {
        current = null;
    }

    public synchronized FutureResult start() {
        if (current != null) {
            // With kind 1, get throws an ExecutionException that wraps this exception, so the
            // caller sees the failure through the result.
            return new ImmediateResult(new IllegalStateException("A capture session is already running"), 1);
        }
        current = new SurfaceSession();
        return FutureUtils.immediate(current);
    }
}
