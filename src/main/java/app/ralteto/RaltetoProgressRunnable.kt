/*
 * Fills a sector progress view over a 5000 ms window that starts at construction. Each run started
 * by scheduleRaltetoProgress sets progress to the elapsed time and reposts itself every 200 ms.
 * Once the window ends or the cancel flag is set, the next run fills the view and makes the other
 * view clickable.
 */
package app.ralteto

import android.os.Handler
import android.view.View

import cool.monkey.android.mvp.widget.SectorProgressView

class RaltetoProgressRunnable(
    private var mProgressView: SectorProgressView?,
    var mHandler: Handler?,
    private var mRaltetoView: View?
) : Runnable
{
    var mCancelRaltetoProgress: Boolean
    private var mStartTime: Long = 0
    private var mEndTime: Long = 0

    init
    {
        mCancelRaltetoProgress = false

        mProgressView?.let {
            it.progress = 0
            it.maxProgress = 5000
        }
        mStartTime = System.currentTimeMillis()
        mEndTime = mStartTime + 5000
    }

    private fun canSchedule(): Boolean
    {
        return !mCancelRaltetoProgress && System.currentTimeMillis() <= mEndTime
    }

    override fun run()
    {
        if (canSchedule())
        {
            mProgressView?.let {
                // For example, after 1200 ms the view shows 1200 out of 5000.
                it.progress = (System.currentTimeMillis() - mStartTime).toInt()
            }
            scheduleRaltetoProgress()
        }
        else
        {
            mProgressView?.progress = mProgressView?.maxProgress!!
            mRaltetoView?.isClickable = true
        }
    }

    fun scheduleRaltetoProgress()
    {
        mHandler?.postDelayed(this, 200L)
    }
}
