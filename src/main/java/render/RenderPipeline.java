/*
 * Plain state that guards read: initialized and thread say whether the renderer may be changed and
 * from which thread, and format is the input format it should use.
 */
package render;

import gl.InputFormat;

/**
 * The renderer's state. No GL runs here: reconfigure stands in for rebuilding the renderer and
 * records the format and config that it now draws with.
 */
public class RenderPipeline {
    public boolean initialized;
    public Thread thread;
    public InputFormat format = InputFormat.DEFAULT;
    public Object config;
    public InputFormat drawnFormat;
    public Object drawnConfig;

    public void reconfigure(Object config) {
        // Records the current format field, so format must be updated before this call. The
        // recorded config is the argument, not the config field.
        drawnFormat = format;
        drawnConfig = config;
    }
}
