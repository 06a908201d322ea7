/*
 * Static wrappers that hand a format string and its arguments straight to Timber: debug and log at
 * debug level, logInfo at info level, and both logError overloads at error level.
 */
package app.log;

import timber.log.Timber;

/**
 * The app's one logger, over Timber.
 */
public class ApiLogger {

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logInfo(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void logError(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void logError(Throwable error, String message, Object... args) {
        Timber.e(error, message, args);
    }
}
