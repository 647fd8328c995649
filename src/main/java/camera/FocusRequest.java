/*
 * Holds the point without checking it; FocusController rejects values outside 0..1.
 */
package camera;

/** A focus and metering point, normalised to 0..1 on each axis. */
public class FocusRequest {
    public final float x;
    public final float y;

    public FocusRequest(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
