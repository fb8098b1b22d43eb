/*
 * Offers three ways out of a limit prompt: close only informs a Listener, subscribe opens the
 * subscription screen, and watch-ad opens a rewarded video when one is ready. The matchTimes value
 * given to the constructor goes into every tracked event. onViewCreated binds to the view it
 * receives, wires the three buttons and hides the ad button when config disables it. It also logs
 * AD_ALERT_SHOW each time the view is created.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogNoFreeTimesBinding;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ToastUtils2;

import java.util.HashMap;

public class NoFreeTimesDialog extends BaseFragmentDialog {
  private DialogNoFreeTimesBinding binding;
  private Listener listener;
  /**
   * Used only as the match_times tracking value.
   */
  private int matchTimes;

  public interface Listener {
    void onBack();
  }

  public NoFreeTimesDialog(int matchTimes) {
    this.matchTimes = matchTimes;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_no_free_times;
  }

  /**
   * Builds the AD_ALERT_CLICK payload, and the handlers below pass "close", "enter_vcp" or
   * "show_ad" as the action.
   */
  private void trackAdAlert(String action) {
    HashMap<String, String> map = new HashMap<>();
    map.put("ad_source", "rvc_limit_ad");
    map.put("ad_type", "rv");
    map.put("match_times", String.valueOf(matchTimes));
    map.put("ad_alert_action", action);
    DataWarehouseTracker.getInstance().trackEvent("AD_ALERT_CLICK", map);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The binding is created here from the given view, so it is null before onViewCreated runs.
    binding = DialogNoFreeTimesBinding.bind(view);
    binding.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Rapid repeat taps return early, and every early return still calls onClickEventExit to
        // pair with the enter call.
        if (ClickGuard.isDoubleClick()) {
          NBSActionInstrumentation.onClickEventExit();
          return;
        }
        // The close click is tracked even when no listener is set.
        trackAdAlert("close");

        // Close never dismisses the dialog itself; only onBack is told.
        if (NoFreeTimesDialog.this.listener != null) {
          listener.onBack();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    binding.subscribeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickGuard.isDoubleClick()) {
          NBSActionInstrumentation.onClickEventExit();
          return;
        }

        trackAdAlert("enter_vcp");
        // Opens the subscription screen before dismissing, while getActivity still returns the
        // host activity.
        ActivityNavigator.openSubscribe(getActivity(), "reward_video");
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    binding.watchAdButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickGuard.isDoubleClick()) {
          NBSActionInstrumentation.onClickEventExit();
          return;
        }

        // Checks readiness with the same ad id that is opened below. If the ad is not ready, a
        // toast shows, nothing is tracked and the dialog stays open.
        if (!AdNoticeManager.getInstance().isRewardVideoReady(AdConfigManager.getInstance().getRvcLimitAdId())) {
          ToastUtils2.showCenterToast(R.string.ad_not_ready);
          NBSActionInstrumentation.onClickEventExit();
          return;
        }

        trackAdAlert("show_ad");
        ActivityNavigator.openRewardedAds(getActivity(), AdConfigManager.getInstance().getRvcLimitAdId(), "rvc_limit_ad");
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    // The listener stays attached even when the button is hidden.
    binding.watchAdButton.setVisibility(AdConfigManager.getInstance().isRvcLimitAdEnabled() ? View.VISIBLE : View.GONE);

    // The show event carries the same keys as a click, except ad_alert_action.
    HashMap<String, String> map = new HashMap<>();
    map.put("ad_source", "rvc_limit_ad");
    map.put("match_times", String.valueOf(matchTimes));
    map.put("ad_type", "rv");
    DataWarehouseTracker.getInstance().trackEvent("AD_ALERT_SHOW", map);
  }
}
