/*
 * Logs a non-null throwable through AppLogger, but silently drops cancellations
 * (CancellationSignal2 or CancellationException, including subclasses of either).
 */
package app.cloud.drive;

import java.util.concurrent.CancellationException;

import app.delete2.CancellationSignal2;
import logging.AppLogger;

public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public static void report(Throwable throwable) {
        if (throwable != null) {
            if (throwable instanceof CancellationSignal2 || throwable instanceof CancellationException) {
                return;
            }

            AppLogger.INSTANCE.error(throwable);
        }
    }
}
