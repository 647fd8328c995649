/*
 * Static helper: immediate wraps a value as an already successful result of kind 0.
 */
package futures;

public final class FutureUtils {
    private FutureUtils() {
    }

    public static ImmediateResult immediate(Object value) {
        return new ImmediateResult(value, 0);
    }
}
