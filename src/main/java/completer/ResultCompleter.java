/*
 * A one-shot result. set or setException records the outcome under the lock and opens a latch; get
 * blocks on that latch, then returns the value or throws an ExecutionException that wraps the
 * failure.
 */
package completer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import async.FutureResult;

/** A result completed once from outside, with a value or a failure; get waits for it. */
public class ResultCompleter implements FutureResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable failure;

    public boolean set(Object value) {
        return complete(value, null);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure);
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    /** Records the outcome unless there is one already; answers whether this call completed it. */
    protected synchronized boolean complete(Object value, Throwable failure) {
        // The first outcome wins. For example, set after setException returns false and changes
        // nothing.
        if (isDone()) {
            return false;
        }
        this.value = value;
        this.failure = failure;
        // The fields are written before countDown, so a thread released from await sees them.
        done.countDown();
        return true;
    }

    @Override
    public Object get() throws ExecutionException, InterruptedException {
        done.await();
        // setException(null) records no failure, so get returns null exactly as after set(null).
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
