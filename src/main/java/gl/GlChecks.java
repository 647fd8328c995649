/*
 * Guards that throw IllegalStateException: checkState when a flag differs from the expected value,
 * checkThread when called from any thread but the given one.
 */
package gl;

public final class GlChecks {
    private GlChecks() {
    }

    public static void checkState(boolean value, boolean expected) {
        if (value != expected) {
            throw new IllegalStateException("Renderer state is " + value + ", expected " + expected);
        }
    }

    public static void checkThread(Thread thread) {
        // A null thread never matches, so the check always throws.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the GL thread " + thread);
        }
    }
}
