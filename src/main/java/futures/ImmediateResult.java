/*
 * A result that never blocks. get returns the value at once, or for kind 1 throws an
 * ExecutionException that wraps it.
 */
package futures;

import java.util.concurrent.ExecutionException;

import async.FutureResult;

/** A result known at once: kind 0 holds a value, kind 1 the Throwable it failed with. */
public final class ImmediateResult implements FutureResult {
    private final Object value;
    private final int kind;

    public ImmediateResult(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object get() throws ExecutionException {
        if (kind == 1) {
            // Kind 1 needs a Throwable value, or this cast throws ClassCastException. Any kind
            // other than 1 returns the value.
            throw new ExecutionException((Throwable) value);
        }
        return value;
    }
}
