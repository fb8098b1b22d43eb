/*
 * Holds the shared sink and on/off switch that AppLogger reads.
 */
package app.logging

object LogRegistry {
    var sink: LogSink? = LogcatSink()
        private set

    var isEnabled: Boolean = false
        private set
}
