/*
 * Static wrappers over Timber that give callers several names for four log levels: debug, info,
 * warn and error. Each wrapper forwards the message template and varargs unchanged. Timber formats
 * the template only when args are passed, so a literal percent sign matters only in calls that
 * have args.
 */
package logging

import timber.log.Timber

/** The app's log, over Timber, under the names its callers use. */
object AppLogger {
    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    /**
     * d, e, logError and the three-argument error take the throwable first, as Timber does.
     */
    @JvmStatic
    fun d(t: Throwable?, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun logInfo(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun logWarning(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    /**
     * Logs only the throwable, without a message.
     */
    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun e(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logError(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logException(t: Throwable?, message: String) = Timber.e(t, message)
}
