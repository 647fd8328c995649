/*
 * Says whether this source supports YUV input.
 */
package surface;

/** Something that draws into a surface. */
public interface SurfaceSource {
    boolean supportsYuv();
}
