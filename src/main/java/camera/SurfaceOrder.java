/*
 * Pairs a surface request with its target source; the source can be replaced.
 */
package camera;

import surface.SurfaceSource;

/** A request for a surface from a source. */
public class SurfaceOrder {
    public SurfaceSource source;

    public SurfaceOrder(SurfaceSource source) {
        this.source = source;
    }
}
