/* Stand-in for sentry-android-core's gesture listener: a and d bind and unbind a gesture's transaction, as the shrunk build names them. */
package io.sentry.android.core.internal.gestures;

import io.sentry.IScope;
import io.sentry.ITransaction;

/**
 * Unlike Sentry's gesture listener, this stub handles no gestures and starts no transactions.
 */
public class SentryGestureListener {
    public ITransaction activeTransaction;

    /** The listener takes the transaction as active; the scope takes it when it holds none. */
    public static void a(IScope scope, ITransaction transaction, SentryGestureListener listener) {
        listener.activeTransaction = transaction;
        if (scope.getTransaction() == null) {
            scope.setTransaction(transaction);
        }
    }

    /** Clears the scope's transaction when it is the listener's active one. */
    public static void d(IScope scope, ITransaction transaction, SentryGestureListener listener) {
        if (transaction == listener.activeTransaction) {
            scope.clearTransaction();
        }
    }
}
