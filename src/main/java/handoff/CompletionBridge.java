/*
 * Reads an ended task's outcome and copies it onto the completer. It unwraps ExecutionException so
 * that the completer holds the task's original cause.
 */
package handoff;

import java.util.concurrent.ExecutionException;

import completer.ResultCompleter;
import coroutines.TaskHandle;

/** Hands an ended task's value, or the cause it failed with, to a completer. kind is not used. */
public final class CompletionBridge implements Runnable {
    public final int kind;
    private final ResultCompleter completer;
    private final TaskHandle task;

    public CompletionBridge(int kind, ResultCompleter completer, TaskHandle task) {
        this.kind = kind;
        this.completer = completer;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // get blocks until the task ends, so running this before the task finishes holds up
            // the current thread.
            completer.set(task.get());
        } catch (ExecutionException e) {
            completer.setException(e.getCause());
        } catch (InterruptedException e) {
            // An interruption fails the completer with the InterruptedException itself; the
            // interrupt flag is not set again.
            completer.setException(e);
        }
    }
}
