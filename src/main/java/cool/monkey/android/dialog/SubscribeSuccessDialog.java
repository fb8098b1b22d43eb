/*
 * Shows a dialog after a subscription. Its title states the claimable gem count and the VIP expiry
 * date, and its animated button claims the gems through the API. onCreateView binds the
 * ButterKnife fields. onViewCreated sets up the button and registers with the default EventBus.
 * onResume reads the current user and fills in the title. onDestroyView unregisters and unbinds.
 * After a successful claim, the button plays its animation and a ClaimGemEvent is posted, which
 * this dialog also receives to disable the button. The dialog dismisses itself when the animation
 * ends.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.mvp.widget.AnimationButtonView;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cool.monkey.android.event.ClaimGemEvent;

import cool.monkey.android.helper.CurrentUserManager;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SubscribeSuccessDialog extends BaseFragmentDialog {
  @BindView(2131363958)
  AnimationButtonView mAnimationButtonView;
  @BindView(2131364326)
  TextView mTitleView;
  /**
   * User read in the latest onResume. If it is null, onResume dismisses the dialog.
   */
  private CurrentUser userInfo;
  /**
   * Set in onCreateView and used in onDestroyView. Unbinding nulls the bound fields, and the null
   * checks below rely on that.
   */
  Unbinder unbinder;

  @Override
  protected int getLayoutId() {
    return 2131558620;
  }

  @OnClick
  public void onCancelClicked(View view) {
    dismissInternal();
  }

  @Override

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding happens after the superclass inflates the layout, so the bound fields are ready by
    // the time onViewCreated runs.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The guard limits unregistering to the case where onViewCreated actually registered this
    // dialog.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // Unbinding after super.onDestroyView nulls mAnimationButtonView, so late network callbacks
    // and events see null and return early.
    unbinder.unbind();
  }

  /**
   * Runs on the main thread, so it may touch views directly. It fires for every posted
   * ClaimGemEvent, including the one this dialog posts after its own claim.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveClaimGemEvent(ClaimGemEvent claimGemEvent) {
    if (mAnimationButtonView == null) return;
    mAnimationButtonView.setAlpha(0.5f);
    mAnimationButtonView.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.subscribe_gems_claimed));
    mAnimationButtonView.setEnabled(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The user is read again on each resume so the title shows the latest gem count. Without a
    // user or a VIP privilege there is nothing to show, so the dialog closes.
    userInfo = CurrentUserManager.getInstance().getCurrentUser();
    if (userInfo == null) {
      dismissInternal();
      return;
    }

    VipPrivilege monkeyVipPrivilege = userInfo.getMonkeyVipPrivilege();
    if (monkeyVipPrivilege == null) {
      dismissInternal();
      return;
    }

    // expireAt is formatted by TimeUtils.formatDate and passed with the gem count into the string
    // resource. The icon size is 1.2 times the title's text size, so 20px text gives a 24px icon.
    String expireTime = TimeUtils.formatDate(monkeyVipPrivilege.getExpireAt());
    int gemCount = userInfo.getClaimableGems();
    // Shows the tip with the "[gem]" placeholder replaced by the gem icon
    StringUtils.setTextWithDrawable(mTitleView,
        ResourceUtils.getDrawableById(2131231547),
        "[gem]",
        ResourceUtils.getFormattedString(cool.monkey.android.R.string.subscribe_success_gems, gemCount, expireTime),
        (int) (mTitleView.getTextSize() * 1.2));
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (mAnimationButtonView != null) {
      mAnimationButtonView.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.subscribe_claim_gems));
      // Each press starts a claimGem request. The button animation starts only in the success
      // callback, and onAnimationEnd then dismisses the dialog.
      mAnimationButtonView.setOnButtomListener(new AnimationButtonView.OnButtonListener() {
        @Override
        public boolean onClick(View view) {
          ApiEndpointClient.getApiService().claimGem().enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
            @Override
            public void onResponseSuccess(Call<FollowResponse> call, FollowResponse result) {
              // The response may arrive after the view is destroyed. A null field then skips all
              // further work.
              if (mAnimationButtonView == null) return;
              // Asks CurrentUserManager to refresh the user's currency now that the gems are
              // claimed.
              CurrentUserManager.getInstance().refreshUserCurrency(null, 0);
              mAnimationButtonView.playAnimation();
              // Posting the event reaches onReceiveClaimGemEvent in this dialog, which dims and
              // disables the button.
              ClaimGemEvent.post();
            }

            @Override
            public void onResponseFail(Call<FollowResponse> call, Throwable tr) {
            }

          });
          return true;
        }

        @Override
        public void onAnimationEnd() {
          dismissInternal();
        }

      });
    }

    // The guard keeps this dialog from registering twice, which EventBus rejects with an
    // exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

}
