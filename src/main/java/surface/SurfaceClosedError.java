/*
 * A checked exception that carries the closed surface, so the caller can tell which one failed.
 */
package surface;

/** A session could not open because this surface was closed. */
public class SurfaceClosedError extends Exception {
    public final ManagedSurface surface;

    public SurfaceClosedError(String message, ManagedSurface surface) {
        super(message);
        this.surface = surface;
    }
}
