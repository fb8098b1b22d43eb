/*
 * Writes each level straight to Android Logcat through android.util.Log, keeping the caller's tag
 * unchanged.
 */
package app.logging

import android.util.Log

class LogcatSink : LogSink {
    override fun logError(tag: String, msg: String, error: Throwable) {
        Log.e(tag, msg, error)
    }

    override fun logWarn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    /**
     * Same error priority as logError, without a stack trace.
     */
    override fun logErrorMessage(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
