/*
 * The encoder's surface source, whose YUV support is fixed when it is built and returned as is.
 */
package encoder;

import surface.SurfaceSource;

/** The video encoder's input surface. */
public class EncoderOutput implements SurfaceSource {
    private final boolean yuv;

    public EncoderOutput(boolean yuv) {
        this.yuv = yuv;
    }

    @Override
    public boolean supportsYuv() {
        return yuv;
    }
}
