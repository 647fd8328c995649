/*
 * Maps an input to a FutureResult whose get yields the output.
 */
package futures;

import async.FutureResult;

/** Turns an input into a result that may come later. */
public interface AsyncTransform {
    FutureResult apply(Object input);
}
