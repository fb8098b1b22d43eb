/*
 * The output that AppLogger writes to, one method per level, with logError also taking a
 * throwable.
 */
package app.logging

interface LogSink {
    fun logError(tag: String, msg: String, error: Throwable)
    fun logWarn(tag: String, msg: String)
    fun logInfo(tag: String, msg: String)
    fun logErrorMessage(tag: String, msg: String)
    fun debug(tag: String, msg: String)
}
