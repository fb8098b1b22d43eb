/*
 * Keeps one match-control fragment per controller: MatchOptionControlFragment for SVip-group users
 * and NewMatchControlFragment for others. showFragment replaces the fragment when its kind no
 * longer matches the user's SVip state, creates it on demand, passes in the presenter's user,
 * source and filter type, then shows it. hideFragment and setActive act on whichever fragment is
 * current. Dismissal and match selection go back to callback, and the two request events go to the
 * presenter's appeal and unban calls.
 */
package cool.monkey.android.fragment.match

import androidx.fragment.app.FragmentManager
import cool.monkey.android.base.BaseFragment
import cool.monkey.android.data.response.OnlineOption
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter
import cool.monkey.android.mvp.video.view.MatchInfoView

class MatchFragmentController(
    val presenter: VideoMatchPresenter?,
    private val view: MatchInfoView?,
    val callback: MatchCallback?
) {

    /**
     * Null until the first showFragment that has a signed-in user. showFragment also resets it to
     * null when its SVip check finds a mismatch. While it is null, hideFragment and setActive do
     * nothing.
     */
    private var currentFragment: MatchControlView? = null

    private fun createFragment() {
        // With no current user nothing is created, currentFragment stays null, and the null-safe
        // calls later in showFragment are skipped.
        val currentUser = CurrentUserManager.getInstance().currentUser ?: return
        currentFragment = if (currentUser.isSVipGroup) {
            MatchOptionControlFragment.newInstance()
        } else {
            NewMatchControlFragment.create()
        }
        // The first two events pass straight to callback and the other two call presenter methods.
        // A null callback or presenter turns its events into no-ops.
        currentFragment?.setCallback(object : MatchFragmentListener {
            override fun onDismissed() {
                callback?.onDismissed()
            }

            override fun onMatchSelected(option: OnlineOption?, start: Boolean) {
                callback?.onMatchSelected(option, start)
            }

            override fun onRequestPrimary() {
                presenter?.requestMatchAppeal()
            }

            override fun onRequestSecondary() {
                presenter?.payUnban()
            }
        })
    }

    fun showFragment(
        fragmentManager: FragmentManager,
        source: String?,
        filterType: MatchFilterType
    ) {
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            0,
            cool.monkey.android.R.anim.fade_out,
            0,
            cool.monkey.android.R.anim.fade_out
        )

        // Recreate the fragment when its type no longer fits the user's SVip state
        val isOptionFragment = currentFragment is MatchOptionControlFragment
        val currentIsSVip = CurrentUserManager.getInstance().currentUser?.isSVipGroup ?: false
        // Example: a NewMatchControlFragment is current (false) and the user is now SVip (true),
        // so it is removed in its own committed transaction and rebuilt below. With no fragment
        // and no user, both sides are false and nothing is removed.
        if (isOptionFragment != currentIsSVip) {
            currentFragment?.let { fragmentManager.beginTransaction().remove(it as BaseFragment).commitAllowingStateLoss() }
            currentFragment = null
        }

        if (currentFragment == null) {
            createFragment()
            // Only a newly created fragment is added, using the container id. An existing fragment
            // is just shown again.
            currentFragment?.let { transaction.add(2131362698, it as BaseFragment) }
        }

        currentFragment?.onResponse(presenter?.user)
        // A null source is passed on as "other".
        currentFragment?.setSource(source ?: "other")
        currentFragment?.setFilterType(filterType)
        currentFragment?.let { transaction.show(it as BaseFragment).commitAllowingStateLoss() }
    }

    fun setActive(active: Boolean) {
        currentFragment?.setFullScreen(active)
    }

    fun hideFragment(fragmentManager: FragmentManager) {
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(0, cool.monkey.android.R.anim.modal_fade_out, 0, cool.monkey.android.R.anim.modal_fade_out)
        currentFragment?.let { transaction.hide(it as BaseFragment).commitAllowingStateLoss() }
    }

    fun notifyClosed() {
        // Closing is reported as a selection with no option and start set to true.
        callback?.onMatchSelected(null, true)
    }

    interface MatchCallback {
        fun onDismissed()
        fun onMatchSelected(option: OnlineOption?, start: Boolean)
    }
    enum class MatchFilterType {
        GENDER, REGION
    }

    interface MatchFragmentListener {
        fun onDismissed()
        fun onMatchSelected(option: OnlineOption?, start: Boolean)
        fun onRequestPrimary()
        fun onRequestSecondary()
    }
}
