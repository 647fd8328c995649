/*
 * Holds the render pipeline in a field that can be reassigned.
 */
package render;

public class RenderHost {
    public RenderPipeline pipeline;

    public RenderHost(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }
}
