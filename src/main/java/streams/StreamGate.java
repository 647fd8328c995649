/*
 * Because open is an AtomicBoolean, only one compareAndSet from true to false can succeed.
 */
package streams;

import java.util.concurrent.atomic.AtomicBoolean;

/** Open at first; whoever closes it first may emit. */
public class StreamGate {
    public final AtomicBoolean open = new AtomicBoolean(true);
}
