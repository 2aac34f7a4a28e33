/*
 * Static logging front whose sinks start as no-ops. Messages logged before real sinks are assigned
 * are dropped.
 */
package util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The app-wide logger; AndroidApp points the two sinks at logcat (app.sound LOGGER, ERROR_LOGGER). */
public final class AppLogger {
    /**
     * Public and mutable, so any later assignment redirects every log call from then on.
     */
    public static Function1<String, Unit> logger = message -> Unit.INSTANCE;
    public static Function2<String, Exception, Unit> errorLogger = (message, e) -> Unit.INSTANCE;

    public static void log(String message) {
        logger.invoke(message);
    }

    public static void error(String message, Exception e) {
        errorLogger.invoke(message, e);
    }

    public static void logError(Exception e) {
        // Sends the exception to the error sink with an empty message.
        errorLogger.invoke("", e);
    }
}
