/*
 * Bottom sheet that offers up to four share targets, each shown only when its app is installed,
 * and passes the chosen target to a ShareModeListener as an int mode. Views come in numbered
 * pairs: odd numbers sit in linearLayout1 for most users, even numbers in linearLayout2 for
 * Philippines users, and isPhilippines picks which set every method touches. onViewCreated reports
 * an initial mode and then wires the clicks. The caller drives updateShareProgress, which at 1000
 * disables the row and plays a success animation; onResume enables the row again.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.snapchat.kit.sdk.util.SnapUtils;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.databinding.DialogMonkeyFamousShareBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.AppInstallChecker;
import cool.monkey.android.util.SharedPrefs;

@NBSInstrumented
public class MonkeyFamousShareDialog extends BaseFragmentDialog {
    /**
     * Assigned in onCreateView, so the public update and animation methods can only be called once
     * the view exists.
     */
    private DialogMonkeyFamousShareBinding binding;
    /**
     * Receives the initial mode picked in onViewCreated and every later tap. It must be set before
     * the view is created to get the initial one.
     */
    private ShareModeListener shareModeListener;
    /**
     * Read once in onViewCreated and used only to derive isPhilippines.
     */
    private CurrentUser profileInfo;
    /**
     * Stays false when there is no current user, so such users get the odd-numbered set.
     */
    private boolean isPhilippines;//菲律宾用户

    // share modes: 1 Snapchat, 2 Instagram, 3 WhatsApp, 4 Facebook
    public interface ShareModeListener {

        /**
         * Receives 1 to 4 from taps, or 0 from onViewCreated when none of the four apps is
         * installed.
         */
        void onShareModeSelected(int shareMode);
    }

    /**
     * Both frames of a pair route to the same mode, so taps act the same whichever row is showing:
     * frames 5/6 give mode 1, 3/4 mode 2, 7/8 mode 3, and 1/2 mode 4.
     */
    private void bindClickListeners() {
        binding.frame5.setOnClickListener(this::onSnapchatClicked);
        binding.frame6.setOnClickListener(this::onSnapchatAltClicked);

        binding.frame3.setOnClickListener(this::onInstagramClicked);
        binding.frame4.setOnClickListener(this::onInstagramAltClicked);

        binding.frame7.setOnClickListener(this::onWhatsAppClicked);
        binding.frame8.setOnClickListener(this::onWhatsAppAltClicked);

        binding.frame1.setOnClickListener(this::onSystemShareClicked);
        binding.frame2.setOnClickListener(this::onSystemShareAltClicked);
    }

    /**
     * Every click handler below brackets its selection between NBSActionInstrumentation enter and
     * exit calls; keep that pairing when adding work inside one.
     */
    private void onSnapchatClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectSnapchat();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSnapchatAltClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectSnapchat();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onInstagramClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectInstagram();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onInstagramAltClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectInstagram();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onWhatsAppClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectWhatsApp();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onWhatsAppAltClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectWhatsApp();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSystemShareClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectSystemShare();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSystemShareAltClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectSystemShare();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Toggles only the row shown for the user's region. For a Philippines user, frames 2, 4, 6 and
     * 8 change while the hidden odd set keeps its state.
     */
    private void setShareButtonsEnabled(boolean enabled) {
        if (binding.frame5 == null) return;

        if (isPhilippines) {
            binding.frame6.setEnabled(enabled);
            binding.frame4.setEnabled(enabled);
            binding.frame8.setEnabled(enabled);
            binding.frame2.setEnabled(enabled);
        } else {
            binding.frame5.setEnabled(enabled);
            binding.frame3.setEnabled(enabled);
            binding.frame7.setEnabled(enabled);
            binding.frame1.setEnabled(enabled);
        }
    }

    @Override
    protected int getThemeResId() {
        return R.style.DialogFullTransparent;
    }

    /**
     * Mode 4 goes with the com.facebook.katana install check and with frames 1 and 2. Like the
     * other three selectors, it does nothing when no listener is set.
     */
    public void selectSystemShare() {
        if (null != shareModeListener) {
            shareModeListener.onShareModeSelected(4);
        }
    }

    /**
     * Mode 2 goes with the Instagram install check and frames 3 and 4.
     */
    public void selectInstagram() {
        if (null != shareModeListener) {
            shareModeListener.onShareModeSelected(2);
        }
    }

    /**
     * Mode 1 goes with the Snapchat install check and frames 5 and 6.
     */
    public void selectSnapchat() {
        if (null != shareModeListener) {
            shareModeListener.onShareModeSelected(1);
        }
    }

    /**
     * Mode 3 goes with the WhatsApp install check and frames 7 and 8.
     */
    public void selectWhatsApp() {
        if (null != shareModeListener) {
            shareModeListener.onShareModeSelected(3);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_monkey_famous_share;
    }


    public void setShareModeListener(ShareModeListener shareModeListener) {
        this.shareModeListener = shareModeListener;
    }


    /**
     * Shows progress in one mode's slot and hides the other three progress views of the same row,
     * so only the share in flight shows progress. A progress of 1000 or more counts as done: the
     * buttons are disabled and the slot's success animation replaces its progress view and icon.
     * Below that, any earlier animation is hidden and the progress view and icon are shown again.
     * For a non-Philippines user, (mode 2, 400) fills progressView3 and hides 5, 7 and 1; (mode 2,
     * 1000) then plays animation3. Modes outside 1 to 4 change nothing.
     */
    public void updateShareProgress(int progress, int shareMode) {
        if (binding.progressView5 == null) return;
        // Mode 4 uses slot 1 or 2, whose success animation is played by playSnapchatSuccess.
        if (shareMode == 4) {
            if (isPhilippines) {
                binding.progressView6.setVisibility(View.GONE);
                binding.progressView4.setVisibility(View.GONE);
                binding.progressView8.setVisibility(View.GONE);
                binding.progressView2.setVisibility(View.VISIBLE);
                binding.progressView2.setProgress(progress);
                if (progress >= 1000) {
                    setShareButtonsEnabled(false);
                    playSnapchatSuccess();
                } else {
                    binding.animation2.setVisibility(View.GONE);
                    binding.progressView2.setVisibility(View.VISIBLE);
                    binding.imageView2.setVisibility(View.VISIBLE);
                }
            } else {
                binding.progressView5.setVisibility(View.GONE);
                binding.progressView3.setVisibility(View.GONE);
                binding.progressView7.setVisibility(View.GONE);
                binding.progressView1.setVisibility(View.VISIBLE);
                binding.progressView1.setProgress(progress);
                if (progress >= 1000) {
                    setShareButtonsEnabled(false);
                    playSnapchatSuccess();
                } else {
                    binding.animation1.setVisibility(View.GONE);
                    binding.progressView1.setVisibility(View.VISIBLE);
                    binding.imageView1.setVisibility(View.VISIBLE);
                }
            }
        } else if (shareMode == 2) {
            if (isPhilippines) {
                binding.progressView6.setVisibility(View.GONE);
                binding.progressView8.setVisibility(View.GONE);
                binding.progressView2.setVisibility(View.GONE);
                binding.progressView4.setVisibility(View.VISIBLE);
                binding.progressView4.setProgress(progress);
                if (progress >= 1000) {
                    setShareButtonsEnabled(false);
                    playInstagramSuccess();
                } else {
                    binding.animation4.setVisibility(View.GONE);
                    binding.progressView4.setVisibility(View.VISIBLE);
                    binding.imageView4.setVisibility(View.VISIBLE);
                }
            } else {
                binding.progressView5.setVisibility(View.GONE);
                binding.progressView7.setVisibility(View.GONE);
                binding.progressView1.setVisibility(View.GONE);
                binding.progressView3.setVisibility(View.VISIBLE);
                binding.progressView3.setProgress(progress);
                if (progress >= 1000) {
                    setShareButtonsEnabled(false);
                    playInstagramSuccess();
                } else {
                    binding.animation3.setVisibility(View.GONE);
                    binding.progressView3.setVisibility(View.VISIBLE);
                    binding.imageView3.setVisibility(View.VISIBLE);
                }
            }
        } else if (shareMode == 1) {
            if (isPhilippines) {
                binding.progressView4.setVisibility(View.GONE);
                binding.progressView8.setVisibility(View.GONE);
                binding.progressView2.setVisibility(View.GONE);
                binding.progressView6.setVisibility(View.VISIBLE);
                binding.progressView6.setProgress(progress);
                if (progress >= 1000) {
                    setShareButtonsEnabled(false);
                    playWhatsAppSuccess();
                } else {
                    binding.animation6.setVisibility(View.GONE);
                    binding.progressView6.setVisibility(View.VISIBLE);
                    binding.imageView6.setVisibility(View.VISIBLE);
                }
            } else {
                binding.progressView3.setVisibility(View.GONE);
                binding.progressView7.setVisibility(View.GONE);
                binding.progressView1.setVisibility(View.GONE);
                binding.progressView5.setVisibility(View.VISIBLE);
                binding.progressView5.setProgress(progress);
                if (progress >= 1000) {
                    setShareButtonsEnabled(false);
                    playWhatsAppSuccess();
                } else {
                    binding.animation5.setVisibility(View.GONE);
                    binding.progressView5.setVisibility(View.VISIBLE);
                    binding.imageView5.setVisibility(View.VISIBLE);
                }
            }
        } else if (shareMode == 3) {
            if (isPhilippines) {
                binding.progressView6.setVisibility(View.GONE);
                binding.progressView4.setVisibility(View.GONE);
                binding.progressView2.setVisibility(View.GONE);
                binding.progressView8.setVisibility(View.VISIBLE);
                binding.progressView8.setProgress(progress);
                if (progress >= 1000) {
                    setShareButtonsEnabled(false);
                    playSystemShareSuccess();
                } else {
                    binding.animation8.setVisibility(View.GONE);
                    binding.progressView8.setVisibility(View.VISIBLE);
                    binding.imageView8.setVisibility(View.VISIBLE);
                }
            } else {
                binding.progressView5.setVisibility(View.GONE);
                binding.progressView3.setVisibility(View.GONE);
                binding.progressView1.setVisibility(View.GONE);
                binding.progressView7.setVisibility(View.VISIBLE);
                binding.progressView7.setProgress(progress);
                if (progress >= 1000) {
                    setShareButtonsEnabled(false);
                    playSystemShareSuccess();
                } else {
                    binding.progressView7.setVisibility(View.VISIBLE);
                    binding.imageView7.setVisibility(View.VISIBLE);
                    binding.animation7.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Swaps slot 1 or 2 (the mode 4 slot) from progress view and icon to the
     * famous_share_success.json animation. Any exception while loading or playing it is swallowed,
     * so a failure stops the swap partway without reaching the caller.
     */
    public void playSnapchatSuccess() {
        try {
            if (binding.animation1 == null) return;
            if (isPhilippines) {
                binding.progressView2.setVisibility(View.GONE);
                binding.imageView2.setVisibility(View.GONE);
                binding.animation2.setAnimation("famous_share_success.json");
                binding.animation2.setVisibility(View.VISIBLE);
                binding.animation2.playAnimation();
            } else {
                binding.progressView1.setVisibility(View.GONE);
                binding.imageView1.setVisibility(View.GONE);
                binding.animation1.setAnimation("famous_share_success.json");
                binding.animation1.setVisibility(View.VISIBLE);
                binding.animation1.playAnimation();
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Same swap for slot 3 or 4, the mode 2 slot.
     */
    public void playInstagramSuccess() {
        try {
            if (binding.progressView3 == null) return;
            if (isPhilippines) {
                binding.progressView4.setVisibility(View.GONE);
                binding.imageView4.setVisibility(View.GONE);
                binding.animation4.setAnimation("famous_share_success.json");
                binding.animation4.setVisibility(View.VISIBLE);
                binding.animation4.playAnimation();
            } else {
                binding.progressView3.setVisibility(View.GONE);
                binding.imageView3.setVisibility(View.GONE);
                binding.animation3.setAnimation("famous_share_success.json");
                binding.animation3.setVisibility(View.VISIBLE);
                binding.animation3.playAnimation();
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Same swap for slot 5 or 6, the mode 1 slot.
     */
    public void playWhatsAppSuccess() {
        try {
            if (binding.progressView5 == null) return;
            if (isPhilippines) {
                binding.progressView6.setVisibility(View.GONE);
                binding.imageView6.setVisibility(View.GONE);
                binding.animation6.setAnimation("famous_share_success.json");
                binding.animation6.setVisibility(View.VISIBLE);
                binding.animation6.playAnimation();
            } else {
                binding.progressView5.setVisibility(View.GONE);
                binding.imageView5.setVisibility(View.GONE);
                binding.animation5.setAnimation("famous_share_success.json");
                binding.animation5.setVisibility(View.VISIBLE);
                binding.animation5.playAnimation();
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Same swap for slot 7 or 8, the mode 3 slot.
     */
    public void playSystemShareSuccess() {
        try {
            if (binding.progressView7 == null) return;
            if (isPhilippines) {
                binding.progressView8.setVisibility(View.GONE);
                binding.imageView8.setVisibility(View.GONE);
                binding.animation8.setAnimation("famous_share_success.json");
                binding.animation8.setVisibility(View.VISIBLE);
                binding.animation8.playAnimation();
            } else {
                binding.progressView7.setVisibility(View.GONE);
                binding.imageView7.setVisibility(View.GONE);
                binding.animation7.setAnimation("famous_share_success.json");
                binding.animation7.setVisibility(View.VISIBLE);
                binding.animation7.playAnimation();
            }
        } catch (Exception ignore) {

        }
    }

    public int getDialogTheme() {
        return R.style.BottomToTopDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Inflated without attaching to the container. The binding kept here is what every other
        // method reads.
        binding = DialogMonkeyFamousShareBinding.inflate(inflater, container, false);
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
        // Enables the visible row each time the dialog resumes, undoing the disable done when a
        // share completed.
        setShareButtonsEnabled(true);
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
        // The region must be known before the rows are laid out below.
        profileInfo = CurrentUserManager.getInstance().getCurrentUser();
        if (profileInfo != null) {
            isPhilippines = profileInfo.isPhilippines();
        }
        setFullWidth(true);
        // Docks the full-width window at the bottom of the screen.
        getDialog().getWindow().setGravity(android.view.Gravity.BOTTOM);

        // Counts how many of the four apps are installed; for example, Snapchat and WhatsApp alone
        // give canShare 2.
        boolean canShareToSnapchat = SnapUtils.isSnapchatInstalled(AppManager.getContext().getPackageManager(), "com.snapchat.android");
        int canShare = 0;
        if (canShareToSnapchat) {
            canShare++;
        }
        boolean canShareToInstagram = AppInstallChecker.isAppInstalled("com.instagram.android");
        if (canShareToInstagram) {
            canShare++;
        }
        boolean canShareToWhatsApp = AppInstallChecker.isAppInstalled("com.whatsapp");
        if (canShareToWhatsApp) {
            canShare++;
        }
        boolean canShareToFB = AppInstallChecker.isAppInstalled("com.facebook.katana");
        if (canShareToFB) {
            canShare++;
        }
        // Hides the other region's row and every progress view in this one, and shows only the
        // frames whose app is installed.
        if (isPhilippines) {
            binding.linearLayout1.setVisibility(View.GONE);
            binding.progressView6.setVisibility(View.GONE);
            binding.progressView4.setVisibility(View.GONE);
            binding.progressView8.setVisibility(View.GONE);
            binding.progressView2.setVisibility(View.GONE);

            binding.frame6.setVisibility(canShareToSnapchat ? View.VISIBLE : View.GONE);
            binding.frame4.setVisibility(canShareToInstagram ? View.VISIBLE : View.GONE);
            binding.frame8.setVisibility(canShareToWhatsApp ? View.VISIBLE : View.GONE);
            binding.frame2.setVisibility(canShareToFB ? View.VISIBLE : View.GONE);

            // The hint text shows only at exactly two available apps, so with three it is hidden.
            // The whole row hides when none is available.
            binding.textView2.setVisibility(canShare == 2 ? View.VISIBLE : View.GONE);

            binding.linearLayout2.setVisibility(canShare != 0 ? View.VISIBLE : View.GONE);
        } else {
            binding.linearLayout2.setVisibility(View.GONE);
            binding.progressView5.setVisibility(View.GONE);
            binding.progressView3.setVisibility(View.GONE);
            binding.progressView7.setVisibility(View.GONE);
            binding.progressView1.setVisibility(View.GONE);

            binding.frame5.setVisibility(canShareToSnapchat ? View.VISIBLE : View.GONE);
            binding.frame3.setVisibility(canShareToInstagram ? View.VISIBLE : View.GONE);
            binding.frame7.setVisibility(canShareToWhatsApp ? View.VISIBLE : View.GONE);
            binding.frame1.setVisibility(canShareToFB ? View.VISIBLE : View.GONE);

            binding.textView1.setVisibility(canShare == 2 ? View.VISIBLE : View.GONE);

            binding.linearLayout1.setVisibility(canShare != 0 ? View.VISIBLE : View.GONE);
        }

        int selectedShareMode = 0;


        // A stored mode is kept only when its app is installed. Any other stored value, or a
        // missing app, leaves selectedShareMode at 0 for the fallback.
        int shareMode = SharedPrefs.getInstance().getInt("mShareMode");
        switch (shareMode) {
            case 1: {
                selectedShareMode = canShareToSnapchat ? 1 : selectedShareMode;
            }
            break;
            case 2: {
                selectedShareMode = canShareToInstagram ? 2 : selectedShareMode;
            }
            break;
            case 3: {
                selectedShareMode = canShareToWhatsApp ? 3 : selectedShareMode;
            }
            break;
            case 4: {
                selectedShareMode = canShareToFB ? 4 : selectedShareMode;
            }
            break;
        }

        // The fallback order differs by region: Philippines users try modes 4, 2, 1, 3 and others
        // try 1, 2, 4, 3. For example, stored mode 1 with Snapchat missing and only Instagram and
        // WhatsApp installed yields 2 in either region. With nothing installed, the mode stays 0.
        if (selectedShareMode == 0) {
            if (isPhilippines) {
                if (canShareToFB)
                    selectedShareMode = 4;
                else if (canShareToInstagram)
                    selectedShareMode = 2;
                else if (canShareToSnapchat)
                    selectedShareMode = 1;
                else if (canShareToWhatsApp)
                    selectedShareMode = 3;
            } else {
                if (canShareToSnapchat)
                    selectedShareMode = 1;
                else if (canShareToInstagram)
                    selectedShareMode = 2;
                else if (canShareToFB)
                    selectedShareMode = 4;
                else if (canShareToWhatsApp)
                    selectedShareMode = 3;
            }
        }
        // The initial mode is reported even when it is 0, and a listener set after this point
        // misses it.
        if (shareModeListener != null) {
            shareModeListener.onShareModeSelected(selectedShareMode);
        }
        // Clicks are wired last, after the initial mode has been reported.
        bindClickListeners();
    }
}
