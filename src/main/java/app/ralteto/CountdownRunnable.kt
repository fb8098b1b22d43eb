/*
 * Each run lowers the count by one and passes the new value to the view.
 */
package app.ralteto

import app.match.VideoMatchView

class CountdownRunnable(val mMainView: VideoMatchView, var time: Int) : Runnable
{
    override fun run()
    {
        mMainView?.let {
            time--
            it.onCountUpdated(time)
        }
    }
}
