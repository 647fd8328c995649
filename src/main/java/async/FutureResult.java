/*
 * A single blocking get. A failure comes out as an ExecutionException whose cause is the original
 * throwable.
 */
package async;

import java.util.concurrent.ExecutionException;

/** A result that becomes available once: get waits for it, and a failure comes wrapped. */
public interface FutureResult {
    Object get() throws ExecutionException, InterruptedException;
}
