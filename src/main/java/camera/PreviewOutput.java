/*
 * A surface source whose YUV support is fixed when it is built and returned as is.
 */
package camera;

import surface.SurfaceSource;

/** The preview's output surface. */
public class PreviewOutput implements SurfaceSource {
    private final boolean yuv;

    public PreviewOutput(boolean yuv) {
        this.yuv = yuv;
    }

    @Override
    public boolean supportsYuv() {
        return yuv;
    }
}
