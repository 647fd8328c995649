/*
 * Packs one focus request and its completer into a Runnable so the work can be queued on an
 * executor. When run, it passes both to the controller.
 */
package app.plugin.dispatch;

import camera.FocusRequest;
import completer.ResultCompleter;

/** Runs a focus request on the controller. kind is not used. */
public final class FocusTask implements Runnable {
    public final int kind;
    private final FocusController controller;
    private final ResultCompleter completer;
    private final FocusRequest request;

    public FocusTask(FocusController controller, ResultCompleter completer, FocusRequest request, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.completer = completer;
        this.request = request;
    }

    @Override
    public void run() {
        // The completer is completed inside this call, either with a point or with an
        // IllegalArgumentException.
        controller.startFocusAndMetering(completer, request);
    }
}
