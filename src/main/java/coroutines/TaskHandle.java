package coroutines;

import async.FutureResult;

/** A running task whose outcome can be awaited or observed. */
public interface TaskHandle extends FutureResult {
    /** Runs handler when the task ends, at once if it has already. */
    void invokeOnCompletion(Runnable handler);
}
