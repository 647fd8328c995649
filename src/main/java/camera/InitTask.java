/*
 * Calls runtime.initialize. On a RuntimeException it queues a new task with attempt + 1 on the
 * same executor, and once MAX_ATTEMPTS is reached it fails the completer with the last exception.
 * Success completes the completer with null. startMs is passed unchanged to every retry, so the
 * logged time covers all attempts.
 */
package camera;

import android.os.SystemClock;

import java.util.concurrent.Executor;

import androidx.fragment.app.AppConfig;
import completer.ResultCompleter;
import util.Logger;

/** Initialises the runtime, trying again on the executor until MAX_ATTEMPTS have failed. */
public final class InitTask implements Runnable {
    /**
     * Attempts are counted from the number passed in. Starting at 1, attempts 1 and 2 queue a
     * retry and attempt 3 fails the completer.
     */
    static final int MAX_ATTEMPTS = 3;

    private final CameraRuntime runtime;
    private final AppConfig config;
    private final Executor executor;
    private final int attempt;
    private final ResultCompleter completer;
    private final long startMs;

    public InitTask(CameraRuntime runtime, AppConfig config, Executor executor, int attempt, ResultCompleter completer, long startMs) {
        this.runtime = runtime;
        this.config = config;
        this.executor = executor;
        this.attempt = attempt;
        this.completer = completer;
        this.startMs = startMs;
    }

    @Override
    public void run() {
        try {
            runtime.initialize(config);
        } catch (RuntimeException e) {
            Logger.debug("CameraRuntime", "Initialization attempt " + attempt + " failed: " + e.getMessage());
            if (attempt >= MAX_ATTEMPTS) {
                completer.setException(e);
            } else {
                // The retry is queued rather than looped, so each attempt runs as its own task.
                // With a direct executor, this nests one call inside the next.
                executor.execute(new InitTask(runtime, config, executor, attempt + 1, completer, startMs));
            }
            return;
        }
        // The time comes from SystemClock.elapsedRealtime, so startMs must be read from the same
        // clock.
        Logger.debug("CameraRuntime", "Initialized on attempt " + attempt + " in "
                + (SystemClock.elapsedRealtime() - startMs) + " ms");
        completer.set(null);
    }
}
