/*
 * One-way flag. It is volatile, so a release on one thread is seen by readers on others.
 */
package camera;

/** Holds a surface back until released. */
public class SurfaceGate {
    public volatile boolean released;

    public void release() {
        released = true;
    }
}
