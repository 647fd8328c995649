/*
 * Adds completion handlers to ResultCompleter. Handlers registered before completion are queued,
 * and complete runs them once after recording the outcome. A handler registered after completion
 * runs at once on the registering thread.
 */
package coroutines;

import java.util.ArrayList;
import java.util.List;

import completer.ResultCompleter;

/** A task that ends with a value (set) or a failure (setException) and then runs its handlers. */
public class DeferredTask extends ResultCompleter implements TaskHandle {
    private final List<Runnable> handlers = new ArrayList<>();

    @Override
    public void invokeOnCompletion(Runnable handler) {
        synchronized (this) {
            if (!isDone()) {
                handlers.add(handler);
                return;
            }
        }
        // The handler runs outside the lock, so a handler that calls back into the task does not
        // run while holding its monitor.
        handler.run();
    }

    @Override
    protected boolean complete(Object value, Throwable failure) {
        List<Runnable> ready;
        synchronized (this) {
            if (!super.complete(value, failure)) {
                return false;
            }
            // The handler list is copied and cleared under the lock, which guarantees each handler
            // runs only once. super.complete takes the same lock again, which is allowed because
            // Java monitors are reentrant.
            ready = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Runnable handler : ready) {
            handler.run();
        }
        return true;
    }
}
