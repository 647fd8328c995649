/*
 * Holds the core app and two executors supplied by whoever creates it; nothing here decides which
 * work goes to which executor.
 */
package services;

import java.util.concurrent.Executor;

import core.CoreApp;

/** A service of the app that works on two executors. */
public class BackgroundService {
    public final CoreApp app;
    public final Executor primaryExecutor;
    public final Executor secondaryExecutor;

    public BackgroundService(CoreApp app, Executor primaryExecutor, Executor secondaryExecutor) {
        this.app = app;
        this.primaryExecutor = primaryExecutor;
        this.secondaryExecutor = secondaryExecutor;
    }
}
