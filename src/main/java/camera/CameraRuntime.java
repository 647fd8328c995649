/*
 * Stores the app configuration once. initialize is synchronized, so when two callers race, exactly
 * one of them stores its config.
 */
package camera;

import java.util.concurrent.Executor;

import androidx.fragment.app.AppConfig;

/** The camera stack's runtime, initialised once with the app's configuration on executor. */
public class CameraRuntime {
    public final Executor executor;
    public AppConfig config;

    public CameraRuntime(Executor executor) {
        this.executor = executor;
    }

    public synchronized void initialize(AppConfig config) {
        // A null config leaves the runtime uninitialised, so a later call with a real config still
        // succeeds.
        if (this.config != null) {
            throw new IllegalStateException("CameraRuntime is already initialized");
        }
        this.config = config;
    }
}
