/*
 * Forwards tagged messages to the sink held by LogRegistry, one method per level. Each call checks
 * the registry's enabled flag and then skips a null sink, so nothing is written when either is
 * off.
 */
package app.logging

object AppLogger {
    fun debug(tag: String, msg: String) {
        if (LogRegistry.isEnabled) {
            LogRegistry.sink?.debug(tag, msg)
        }
    }

    fun errorMessage(tag: String, msg: String) {
        if (LogRegistry.isEnabled) {
            LogRegistry.sink?.logErrorMessage(tag, msg)
        }
    }

    fun error(tag: String, msg: String, error: Throwable) {
        if (LogRegistry.isEnabled) {
            LogRegistry.sink?.logError(tag, msg, error)
        }
    }

    fun info(tag: String, msg: String) {
        if (LogRegistry.isEnabled) {
            LogRegistry.sink?.logInfo(tag, msg)
        }
    }

    fun warning(tag: String, msg: String) {
        if (LogRegistry.isEnabled) {
            LogRegistry.sink?.logWarn(tag, msg)
        }
    }
}
