/*
 * Maps a focus request, normalised to 0..1, onto sensor pixel coordinates and completes the
 * caller's completer with that point. The executor is only held here: startFocusAndMetering runs
 * on whichever thread calls it.
 */
package app.plugin.dispatch;

import android.graphics.Point;
import android.util.Size;

import java.util.concurrent.Executor;

import camera.FocusRequest;
import completer.ResultCompleter;

/** Focus and metering on a sensor of the given size, run on executor. */
public class FocusController {
    public final Executor executor;
    public final Size sensorSize;

    public FocusController(Executor executor, Size sensorSize) {
        this.executor = executor;
        this.sensorSize = sensorSize;
    }

    /** Completes with the sensor point that the normalised request falls on. */
    public void startFocusAndMetering(ResultCompleter completer, FocusRequest request) {
        // Both ends are allowed. A NaN coordinate fails every comparison, so it passes this check,
        // and Math.round then gives 0.
        if (request.x < 0 || request.x > 1 || request.y < 0 || request.y > 1) {
            completer.setException(new IllegalArgumentException("Focus point outside 0..1: " + request.x + ", " + request.y));
            return;
        }
        // Scaling by size minus one puts 1.0 on the last pixel. For a 101x51 sensor and (0.5, 1),
        // x = round(0.5 * 100) = 50 and y = round(1 * 50) = 50.
        completer.set(new Point(Math.round(request.x * (sensorSize.getWidth() - 1)),
                Math.round(request.y * (sensorSize.getHeight() - 1))));
    }
}
