/*
 * Callbacks MatchRiskFragment uses to report acceptance, dismissal, a ban or a warning.
 */
package cool.monkey.android.mvp.video.view

interface MatchRiskListener {
    fun onRiskAccepted()

    fun onRiskDismissed()

    fun onBanned()

    fun onWarned()
}
