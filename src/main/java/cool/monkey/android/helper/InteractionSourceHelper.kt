package cool.monkey.android.helper

/**
 * Where the current match interaction (topic or game panel) was opened from, reported with the
 * interaction events; empty until set.
 */
object InteractionSourceHelper {
    var source: String = ""
}
