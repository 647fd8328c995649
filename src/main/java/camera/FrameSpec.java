/*
 * Mutable holder for one flag: whether the frame wants YUV.
 */
package camera;

/** What a frame asks of the renderer. */
public class FrameSpec {
    public boolean yuv;

    public FrameSpec(boolean yuv) {
        this.yuv = yuv;
    }
}
