/*
 * Shows a ban appeal prompt with coin compensation texts and an appeal button styled by the appeal
 * state. onViewCreated reads the ban info and appeal status from MatchBanHelper and the current
 * user from CurrentUserManager, then fills the views. An appeal tap logs stats, calls
 * onPrimaryAction, hides the button and dismisses. A back tap calls onSecondaryAction and
 * dismisses. State is read again each time the view is created.
 */
package cool.monkey.android.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.databinding.DialogPermanentlyBannedBinding;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.helper.MatchBanInfo;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.BanStats;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;

@NBSInstrumented
public class PermanentlyBannedDialog extends BaseFragmentDialog {
  public interface BannedActionListener {
    void onPrimaryAction();

    void onSecondaryAction();
  }

  private DialogPermanentlyBannedBinding binding;
  private BannedActionListener listener;

  /*
   * Appeal state: 0 shows the enabled button, 1 and 3 show it greyed out, other values hide it.
   */
  private int banState = 0;

  /**
   * A snapshot of the current user taken at view creation, used only for the ban time in the
   * appeal stats.
   */
  private CurrentUser bannedInfo;
  /**
   * When null, all compensation text and button styling is skipped and the layout's defaults show.
   */
  private MatchBanInfo wallet;

  /**
   * Runs at the end of onViewCreated, after the binding exists and banState is set.
   */
  private void bindClickListeners() {
    binding.appealButton.setOnClickListener(view -> {
      NBSActionInstrumentation.onClickEventEnter(view);
      onPrimaryClicked(view);
      NBSActionInstrumentation.onClickEventExit();
    });

    binding.backButton.setOnClickListener(view -> {
      NBSActionInstrumentation.onClickEventEnter(view);
      onSecondaryClicked(view);
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_permanently_banned;
  }

  public void onPrimaryClicked(View view) {
    // A greyed-out state (1 or 3) ignores the tap without any feedback.
    if (banState == 1 || banState == 3) return;

    // Stats are logged only when a current user was loaded, but the listener is called either way.
    if (bannedInfo != null) {
      long banTime = bannedInfo.getLastBanTime();
      MatchBanHelper helper = MatchBanHelper.INSTANCE;

      BanStats.logUnbanAppeal(banTime, helper.getPunishStatusText(), helper.getNotice());
    }

    if (listener != null) {
      listener.onPrimaryAction();
    }

    // The button is hidden before dismissing, so a view that stays on screen no longer offers the
    // appeal.
    binding.appealButton.setVisibility(View.GONE);
    dismissInternal();
  }

  public void onSecondaryClicked(View view) {
    // Double taps are filtered out so onSecondaryAction fires only once.
    if (ClickGuard.isDoubleClick()) return;

    if (listener != null) {
      listener.onSecondaryAction();
    }
    dismissInternal();
  }

  public void setListener(BannedActionListener listener) {
    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
    binding = DialogPermanentlyBannedBinding.inflate(inflater, container, false);
    RelativeLayout root = binding.getRoot();
    NBSFragmentSession.fragmentOnCreateViewEnd(this);
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentResumeBegin(this);
    super.onResume();
    NBSFragmentSession.fragmentResumeEnd(this);
  }

  @Override
  public void onStart() {
    NBSFragmentSession.fragmentStartBegin(this);
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Passes true for both touch and back dismissal to the base dialog.
    setDismissOnTouch(true);
    setDismissOnBack(true);

    // Logged on each view creation, before any state is read.
    BanStats.logUnbanPopupShow();

    wallet = MatchBanHelper.INSTANCE.getMatchBanInfo();
    bannedInfo = CurrentUserManager.getInstance().getCurrentUser();

    // Overwrites the default of 0 each time the view is created.
    banState = MatchBanHelper.INSTANCE.getAppealStatus();

    if (wallet != null) {
      // Puts the coin drawable where "[coins]" appears in the fee text, sized to 1.2 times the
      // pixel value of 16dp.
      if (binding.compensationText != null && wallet != null) {
        int resId = R.drawable.msg_sml_local_coin;
        Drawable drawable = ResourceUtils.getDrawableById(resId);
        String text = ResourceUtils.getFormattedString(R.string.acc_banned_appeal_compensation,
            wallet.getUnBanFee());
        StringUtils.setTextWithDrawable(binding.compensationText, drawable, "[coins]", text, (int) (DimenUtils.dpToPixel(16) * 1.2));
      }

      if (binding.compensationHintText != null) {
        Drawable drawable = ResourceUtils.getDrawableById(R.drawable.msg_sml_local_coin);
        String text = ResourceUtils.getFormattedString(R.string.acc_banned_appeal_compensation2,
            wallet.getUnBanFee());
        StringUtils.setTextWithDrawable(binding.compensationHintText, drawable, "[coins]", text, (int) (DimenUtils.dpToPixel(16) * 1.2));
      }

      // Examples: state 2 hides the button. State 0 shows it in white at full alpha, keeping the
      // layout's text. States 1 and 3 show it at 0.2 alpha with the "in process" or "submitted"
      // text.
      binding.appealButton.setVisibility(banState == 0 || banState == 1 || banState == 3 ? View.VISIBLE : View.GONE);

      if (banState == 0) {
        binding.appealButton.setTextColor(ResourceUtils.getColorById(R.color.white));
        binding.appealButton.setAlpha(1.0f);
      } else if (banState == 1 || banState == 3) {
        binding.appealButton.setTextColor(ResourceUtils.getColorById(R.color.textColorPrimary));
        binding.appealButton.setAlpha(0.2f);

        if (banState == 1) {
          binding.appealButton.setText(ResourceUtils.getStringById(R.string.acc_banned_appeal_in_process));
        } else if (banState == 3) {
          binding.appealButton.setText(ResourceUtils.getStringById(R.string.acc_banned_submitted));
        }
      }
    }

    bindClickListeners();
  }
}
