/*
 * Presents a dialog that either opens the subscribe screen or simply closes. onViewCreated clears
 * an account-scoped flag on every display and tracks a show event. It then binds the text view to
 * the purchase handler and the image view to the maybe-later handler. Both handlers record an
 * AD_REWARD_END_CLICK event with their action and then dismiss.
 */
package cool.monkey.android.module.ads.dialog

import android.os.Bundle
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogUnlimitedEndBinding
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.SharedPrefs
import analytics.EventTracker

@NBSInstrumented
class UnlimitedRvcAdRewardFinishDialog : BaseFragmentDialog() {
    private var binding: DialogUnlimitedEndBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_unlimited_end
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogUnlimitedEndBinding.bind(view)

        // The flag is cleared as soon as the view exists, before bindings are checked, so the
        // display counts even if wiring is skipped.
        SharedPrefs.getInstance()
            .putBooleanForAccount("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", false)
        if (binding != null) {
            val dialog = this
            binding!!.textView.setOnClickListener { v: View? ->
                onPurchaseClick(
                    dialog,
                    v
                )
            }
            binding!!.imageView.setOnClickListener { v: View? ->
                onMaybeLaterClick(
                    dialog,
                    v
                )
            }
        }

        EventTracker.of("AD_REWARD_END_SHOW")
            .put("ad_type", "reward_match_filter")
            .trackAll()
    }

    /**
     * ClickGuard makes a double tap open the subscribe screen only once; the maybe-later path has
     * no such guard.
     */
    private fun onPurchaseClick(dialog: UnlimitedRvcAdRewardFinishDialog, v: View?) {
        if (ClickGuard.isDoubleClick()) {
            return
        }
        dialog.trackClick("purchase")
        ActivityNavigator.openSubscribe(dialog.activity, "reward_match_filter")
        dialog.dismiss()
    }

    private fun onMaybeLaterClick(dialog: UnlimitedRvcAdRewardFinishDialog, v: View?) {
        dialog.trackClick("maybe_later")
        dialog.dismiss()
    }

    /**
     * Each click event carries the fixed ad_type plus the action name, either purchase or
     * maybe_later.
     */
    private fun trackClick(click: String) {
        EventTracker.of("AD_REWARD_END_CLICK")
            .put("ad_type", "reward_match_filter")
            .put("click_action", click)
            .trackAll()
    }
}
