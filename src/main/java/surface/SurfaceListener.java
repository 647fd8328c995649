/*
 * Receives a surface source that is passed on to it.
 */
package surface;

public interface SurfaceListener {
    void forward(SurfaceSource source);
}
