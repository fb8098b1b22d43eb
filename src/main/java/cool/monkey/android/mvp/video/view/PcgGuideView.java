/*
 * Shows a full-screen guide dialog about the first matched user. The dialog has a fee line with a
 * coin icon, a skip button that counts down 60 seconds, and an action button that calls the
 * presenter's requestGiftRefund. onViewCreated binds the layout and configures the window, and
 * setupViews runs only if a presenter was set beforehand and has a first matched user. A show
 * event is tracked at once and the user's gallery loads asynchronously.
 */
package cool.monkey.android.mvp.video.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.databinding.LayoutPcgGuideBinding;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;
import cool.monkey.android.util.ViewUtils;

import java.util.HashMap;

@NBSInstrumented
public class PcgGuideView extends BaseFragmentDialog {
    private LayoutPcgGuideBinding binding;
    private MatchedUsers.MatchedUser matchedUser;
    private VideoMatchPresenter presenter;
    private CountDownTimer countDownTimer;

    /**
     * Must be called before the view is created, since onViewCreated skips setupViews when no
     * presenter is set, leaving the buttons without listeners.
     */
    public void setPresenter(VideoMatchPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    private void setupViews() {
        // With no first matched user the dialog stays up with layout defaults and has no
        // listeners, timer or tracking.
        if (presenter.getMatchedUsers() == null || presenter.getMatchedUsers().getFirstUser() == null) {
            return;
        }
        matchedUser = presenter.getMatchedUsers().getFirstUser();

        // Skip button: logs the click with the matched user's uid and country, then closes the
        // dialog.
        binding.secondText.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // A tap that ClickGuard reports as a double click is ignored, but onClickEventExit
            // still runs so every enter is paired with an exit.
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("with_uid", String.valueOf(matchedUser.getUid()));
            bundle.put("with_country", matchedUser.getCountry());
            bundle.put("click", "skip");
            DataWarehouseTracker.getInstance().trackEvent("MATCH_PC_GUIDE_PAGE_CLICK", bundle);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        // Action button: requests the refund and tracks the click only while a presenter is set,
        // and leaves the dialog open.
        binding.thirdText.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("with_uid", String.valueOf(matchedUser.getUid()));
            bundle.put("with_country", matchedUser.getCountry());

            if (presenter != null) {
                presenter.requestGiftRefund(matchedUser);
                bundle.put("click", "pc");
                DataWarehouseTracker.getInstance().trackEvent("MATCH_PC_GUIDE_PAGE_CLICK", bundle);
            }
            NBSActionInstrumentation.onClickEventExit();
        });
        // Shows 60 up front so the label is filled in before the timer's first tick.
        binding.secondText.setText(ResourceUtils.getFormattedString(R.string.skip_2, 60));
        binding.firstText.setText(ResourceUtils.getFormattedString(R.string.privated_call_match_guide_des, matchedUser.getRvcToPcFee()));

        // Replaces the "[coins]" placeholder in the text just set with a 20sp square coin
        // drawable, so it has to run after setText.
        TextSpans.replaceWithImage(binding.firstText, "[coins]", R.drawable.ic_coins, (int) DimenUtils.spToPixel(20), (int) DimenUtils.spToPixel(20));


        // The window is laid out behind the status bar (see onViewCreated), so the container is
        // fitted using the status bar height.
        int statusBarHeight = DimenUtils.getStatusBarHeight(getContext());
        ViewUtils.fitStatusBar(binding.linearLayout, statusBarHeight);

        // Counts 60 s down in 1 s ticks, each showing whole seconds left; for example, 45300 ms
        // remaining displays 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.secondText.setText(ResourceUtils.getFormattedString(R.string.skip_2, millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                if (isVisible()) {
                    dismiss();
                }
            }
        };
        countDownTimer.start();

        binding.galleryView.setIsMine(false);
        binding.galleryView.setSource("pc_guide");
        OtherUserManager.getInstance().fetchUser(matchedUser.getUnionUid(), false, new ResultCallback2<UserProfile>() {
            @Override
            public void onResult(UserProfile userGallery) {
                // The fetch completes later; if the dialog was removed in the meantime, the
                // binding must not be touched.
                if (!isAdded() || isDetached()) {
                    return;
                }
                binding.galleryView.setImages(userGallery);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        DataWarehouseTracker.getInstance().trackEvent("MATCH_PC_GUIDE_PAGE_SHOW", "with_uid", String.valueOf(matchedUser.getUid()), "with_country", matchedUser.getCountry());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops onTick from writing to the old binding after the view is
        // gone.
        presenter = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = LayoutPcgGuideBinding.bind(view);
        updateWindowFlags(true);
        setDismissOnTouch(false);
        // Lays content out fullscreen and stable with a transparent navigation bar, and makes the
        // window an application panel.
        Window window = componentDialog.getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // The window setup above always runs; only populating the views depends on the presenter.
        if (presenter == null) {
            return;
        }
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pcg_guide;
    }
}
