/*
 * Backs a match-preferences panel where the user picks who to be matched with (female only, male
 * only, LGBTQ, or both) and sets the auto-accept, nearby and global-match toggles. Gem prices come
 * from gender select configs, either cached in CurrentUserManager or fetched, and are bound into
 * the rows and into three gem-cost fields. A row tap compares the user's gems with that cost. With
 * enough gems the choice is applied locally and sent to the server through updateShowGender.
 * Otherwise the host listener is asked to start a payment, whose outcome returns through
 * onPaymentResult. The canSwitchGender flag blocks new switches while a profile update is pending,
 * and EventBus events and onHiddenChanged re-run refreshUserState so rows, toggles, gem count and
 * ban overlays follow the current user.
 */
package cool.monkey.android.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.User;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.response.ConfigsResponse;
import cool.monkey.android.data.response.GenderSelectConfig;
import cool.monkey.android.data.response.GenderConfigs;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.databinding.FragmentMatchControlBinding;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.PermanentlyBannedDialog;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.UserCurrencyRefreshEvent;
import cool.monkey.android.event.UserProfileUpdateEvent;
import cool.monkey.android.fragment.match.MatchControlContract;
import cool.monkey.android.fragment.match.MatchControlView;
import cool.monkey.android.fragment.match.MatchFragmentController;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.mvp.widget.BannerUtil;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ViewAnimationUtil;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.imageloading.ImageLoader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Serves both match view contracts and is its own root touch listener. Every method that reaches
 * binding assumes onCreateView has already run, because only the child views are null-checked and
 * binding itself is not.
 */
@NBSInstrumented
public class MatchControlFragment extends BaseFragment implements MatchControlView, MatchControlContract.View, View.OnTouchListener {

    private static final Logger LOG = LoggerFactory.getLogger(MatchControlFragment.class.getSimpleName());

    private FragmentMatchControlBinding binding;

    /**
     * Snapshot of the current user. refreshUserState replaces it, and bindGenderConfigs fills it
     * lazily. The tap handlers return early while it is null, and the toggle handlers change it in
     * place before saving it.
     */
    private CurrentUser user;

    private List<BillingProduct> billingProducts = new ArrayList<>();

    /**
     * Host callback set through setMatchListener. Every use is null-checked, so without a host the
     * panel still renders, but payment requests, panel close, ban actions and toggle notifications
     * are dropped.
     */
    private MatchControlContract.Listener matchListener;

    /**
     * True between onHiddenChanged(false) and onHiddenChanged(true). It gates gem-count updates
     * from events and ends the tip animation chain once it turns false.
     */
    private boolean visibleToUser;

    /**
     * Only ever cancelled and cleared, through cancelTipTimer.
     */
    private CountDownTimer countDownTimer;

    /**
     * Both heights are measured in the layout listener that onHiddenChanged registers. They stay 0
     * before that, which gives an offset of 0 in updateLayoutHeights and so the full available
     * height.
     */
    private int containerHeight;

    private int bottomHeight;

    /**
     * Option chosen in this panel. The tap handlers set it only on the enough-gems branch, and
     * resetGenderOption sets it to both. onPaySuccess reads it to decide which row to apply after
     * a purchase.
     */
    private String genderOption;

    /**
     * False while an updateShowGender request is pending, and the three gender tap handlers and
     * resetGenderOptionIfIdle do nothing while it is false. The request callbacks set it back to
     * true, and so do onStart, onStop, onPause and onHiddenChanged, which also unlocks it if a
     * callback never arrives.
     */
    private boolean canSwitchGender = true;

    /**
     * The three costs hold the VIP or regular price chosen in bindGenderConfigs. They stay 0 until
     * four configs are bound, and with a cost of 0 hasEnoughGems passes for any user with a
     * non-negative balance.
     */
    Integer femaleGemCost = 0;

    Integer maleGemCost = 0;

    Integer lgbtqGemCost = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragmentMatchControlBinding.inflate(inflater, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (binding.banner != null) {
            binding.banner.destroy();
        }
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LOG.debug("onHiddenChanged hidden : " + hidden);
        canSwitchGender = true;
        if (hidden) {
            visibleToUser = false;
            // With a null tip view, hiding returns here, before the layout listener and background
            // fade further down are set up.
            if (binding.tvAnimatedTip == null) {
                return;
            }
            binding.tvAnimatedTip.setAlpha(0f);
            binding.tvAnimatedTip.setTranslationY(0);
            cancelTipTimer();
        } else {
            // Must be set before startTipAnimation, which returns at once while visibleToUser is
            // false.
            visibleToUser = true;
            // start tip animation
            startTipAnimation();

            showGenderGuide();
            refreshUserState();

            loadGenderConfigs();
        }

        if (binding.contentContainer != null) {
            final ViewTreeObserver vto = binding.contentContainer.getViewTreeObserver();
            // Heights are read after the next layout pass, when they are known. The listener
            // removes itself only once the container measures above 0, so a pass that still
            // reports 0 keeps it attached. Each call of onHiddenChanged adds another listener.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (binding.contentContainer == null || binding.bottomLayout == null) return;
                    containerHeight = binding.contentContainer.getHeight();
                    bottomHeight = binding.bottomLayout.getHeight();

                    updateLayoutHeights();

                    if (containerHeight > 0) {
                        binding.contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        if (binding.rlBackground != null) {
            // Fades the background from 1 to 0 over 300 ms when hiding and from 0 to 1 when
            // showing. The hidden flag is passed through as the last argument.
            ViewAnimationUtil.INSTANCE.fadeAlpha(binding.rlBackground, 300L, hidden ? 1f : 0f, hidden ? 0f : 1f, hidden);
        }
    }

    /**
     * Binds the cached configs when present and otherwise fetches them and binds them in the
     * callback. A null response, a response without gender configs, or an error leaves the prices
     * and gem costs as they were.
     */
    public void loadGenderConfigs() {
        if (CurrentUserManager.getInstance().getGenderSelectConfigs() != null) {
            bindGenderConfigs(GenderSelectConfig.fromList(CurrentUserManager.getInstance().getGenderSelectConfigs().getGenderSelectConfigs()));
        } else {
            CurrentUserManager.getInstance().fetchSelectConfigs(new ResultCallback<ConfigsResponse>() {
                @Override
                public void onResult(ConfigsResponse configResponse) {
                    if (configResponse != null && configResponse.getGenderConfigs() != null) {
                        ArrayList<GenderSelectConfig> regionConfigRequests = GenderSelectConfig.fromList(configResponse.getGenderConfigs().getGenderSelectConfigs());
                        bindGenderConfigs(regionConfigRequests);
                    }
                }

                @Override
                public void onError(Throwable t) {

                }
            });
        }
    }

    /**
     * Fills the price rows and the three gem-cost fields. Index 0 is the female row, 1 the male
     * row and 3 the LGBTQ row, and index 2 is not read here. The LGBTQ row passes a null
     * container, so its top margin never changes.
     */
    private void bindGenderConfigs(ArrayList<GenderSelectConfig> genderSelectConfigs) {
        // Read lazily because onViewCreated calls loadGenderConfigs before refreshUserState. With
        // cached configs, this method therefore runs while user is still null.
        if (user == null) {
            user = CurrentUserManager.getInstance().getCurrentUser();
        }
        // A VIP is shown and charged the VIP price, and a null user counts as non-VIP.
        boolean showVipPrice = user != null && user.isMonkeyVip();

        // Only a list of exactly four configs is bound. Null, empty or any other size skips
        // everything, so the costs keep their earlier values, which are 0 at first.
        if (genderSelectConfigs != null && genderSelectConfigs.size() == 4) {

            //0 女生
            bindPriceItem(binding.tvFemalePrice, binding.tvFemaleOriginalPrice, binding.ivFemaleTag, binding.rlFemaleOnly, binding.ivFemaleIcon, genderSelectConfigs.get(0).getPrice(),
                    genderSelectConfigs.get(0).getOriginalPrice(), genderSelectConfigs.get(0).getVipPrice(),
                    genderSelectConfigs.get(0).getVipOriginalPrice(), genderSelectConfigs.get(0).getTag(), genderSelectConfigs.get(0).getMode(), showVipPrice);

            //1 男生
            bindPriceItem(binding.tvMalePrice, binding.tvMaleOriginalPrice, binding.ivMaleTag, binding.rlMaleOnly, binding.ivMaleIcon, genderSelectConfigs.get(1).getPrice(),
                    genderSelectConfigs.get(1).getOriginalPrice(), genderSelectConfigs.get(1).getVipPrice(),
                    genderSelectConfigs.get(1).getVipOriginalPrice(), genderSelectConfigs.get(1).getTag(), genderSelectConfigs.get(1).getMode(), showVipPrice);

            //3 lgbtq
            bindPriceItem(binding.tvLgbtqPrice, binding.tvLgbtqOriginalPrice, binding.ivLgbtqTag, null, binding.ivLgbtqIcon, genderSelectConfigs.get(3).getPrice(),
                    genderSelectConfigs.get(3).getOriginalPrice(), genderSelectConfigs.get(3).getVipPrice(),
                    genderSelectConfigs.get(3).getVipOriginalPrice(), genderSelectConfigs.get(3).getTag(), genderSelectConfigs.get(3).getMode(), showVipPrice);


            // Each cost mirrors the number the row shows. For example, a VIP facing price 30 and
            // VIP price 20 gets femaleGemCost 20. The cost is taken whatever the mode, so a FREE
            // row still uses its configured number here.
            GenderSelectConfig selectConfig = genderSelectConfigs.get(0);
            femaleGemCost =  showVipPrice ? selectConfig.getVipPrice() : selectConfig.getPrice();
            selectConfig = genderSelectConfigs.get(1);
            maleGemCost =  showVipPrice ? selectConfig.getVipPrice() : selectConfig.getPrice();

            selectConfig = genderSelectConfigs.get(3);
            lgbtqGemCost =  showVipPrice ? selectConfig.getVipPrice() : selectConfig.getPrice();
        }
    }

    @Override
    public void onPaymentResult(boolean success) {
        if (success) {
            onPaySuccess();
        } else {
            onGoodExhausted();
        }
    }

    @Override
    public void onMatchTipChanged(@NonNull MatchControlContract.TipEvent event) {
    }

    /**
     * Reloads user from CurrentUserManager and mirrors it into the VIP badge or upgrade view, the
     * gem count, the switches, the selected row and the gender tip. It also asks the manager to
     * refresh the user with a null callback, but this pass renders the copy read before that
     * refresh.
     */
    public void refreshUserState() {
        user = CurrentUserManager.getInstance().getCurrentUser();
        CurrentUserManager.getInstance().refreshCurrentUser(null);
        // The both-genders row doubles as the check that the view hierarchy exists. When it is
        // null the method returns before touching any view.
        if (binding.rlBothGenders == null) {
            return;
        }
        if (user == null) {
            return;
        }
        ViewUtils.setVisible(binding.vipBadge, user.isMonkeyVip());
        ViewUtils.setVisible(binding.upgradeVipView, !user.isMonkeyVip());
        binding.tvGems.setText(StringUtils.formatCount(user.getGems()));
        binding.switchAutoAccept.setChecked(user.isAutoAccept());
        binding.switchNearby.setChecked(user.isNearByControl());
        binding.globalMatchToggle.setSelected(user.isGlobalMatchStatus());

        // A match ban forces the both-genders row and hides the tip. If the stored preference is
        // anything other than both, it also pushes both to the server, which locks switching until
        // that request returns.
        if (MatchBanHelper.INSTANCE.hasMatchBan()) {
            binding.rlFemaleOnly.setSelected(false);
            binding.rlMaleOnly.setSelected(false);
            binding.rlLgbtqOnly.setSelected(false);
            binding.rlBothGenders.setSelected(true);
            setGenderTipVisible(false);
            if (!"both".equals(user.getShowGender())) {
                updateShowGender("both");
            }
        } else {
            // Recognised values are onlyM, onlyF and lgbtq. Anything else, including both and
            // null, falls through to the last branch and shows both.
            if ("onlyM".equals(user.getShowGender())) {
                binding.rlBothGenders.setSelected(false);
                binding.rlFemaleOnly.setSelected(false);
                binding.rlLgbtqOnly.setSelected(false);
                binding.rlMaleOnly.setSelected(true);
                setGenderTipVisible(false);
            } else if ("onlyF".equals(user.getShowGender())) {
                binding.rlMaleOnly.setSelected(false);
                binding.rlBothGenders.setSelected(false);
                binding.rlLgbtqOnly.setSelected(false);
                binding.rlFemaleOnly.setSelected(true);
                setGenderTipVisible(false);
            } else if ("lgbtq".equals(user.getShowGender())) {
                binding.rlMaleOnly.setSelected(false);
                binding.rlBothGenders.setSelected(false);
                binding.rlFemaleOnly.setSelected(false);
                binding.rlLgbtqOnly.setSelected(true);
                setGenderTipVisible(true);
            } else {
                binding.rlFemaleOnly.setSelected(false);
                binding.rlMaleOnly.setSelected(false);
                binding.rlLgbtqOnly.setSelected(false);
                binding.rlBothGenders.setSelected(true);
                setGenderTipVisible(false);

                // Only male and female are rewritten to both on the server. Other unrecognised
                // values, such as null, display as both without sending any request.
                if ("male".equals(user.getShowGender()) || "female".equals(user.getShowGender())) {
                    updateShowGender("both");
                }
            }
        }

        // Hides the match tips and stops the timer, and refreshVipViews then lays the ban overlays
        // over the rows.
        showMatchControlTips(user);

        refreshVipViews();
    }

    @Override
    public void setMatchListener(MatchControlContract.Listener matchListener) {
        this.matchListener = matchListener;
    }

    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER createPresenter() {
        return null;
    }

    /**
     * Returns without changes while user is null. Otherwise, during a match ban it shows the cover
     * and icon on all three paid rows and hides their price layouts, and without a ban it does the
     * reverse.
     */
    public void refreshVipViews() {
        if (user == null) return;
        int visibility = MatchBanHelper.INSTANCE.hasMatchBan() ? View.VISIBLE : View.GONE;
        binding.femaleBanCover.setVisibility(visibility);
        binding.femaleBanIcon.setVisibility(visibility);
        binding.maleBanCover.setVisibility(visibility);
        binding.maleBanIcon.setVisibility(visibility);
        binding.lgbtqBanCover.setVisibility(visibility);
        binding.lgbtqBanIcon.setVisibility(visibility);
        int priceVisibility = MatchBanHelper.INSTANCE.hasMatchBan() ? View.GONE : View.VISIBLE;
        binding.femalePriceLayout.setVisibility(priceVisibility);
        binding.malePriceLayout.setVisibility(priceVisibility);
        binding.lgbtqPriceLayout.setVisibility(priceVisibility);
    }

    @Override
    public void setSource(@NonNull String source) {

    }

    @Override
    public void onResponse(OnlineOption option) {
    }

    @Override
    public void setFilterType(@NonNull MatchFragmentController.MatchFilterType type) {
    }

    /**
     * This panel reports to its host through the MatchControlContract.Listener given to
     * setMatchListener.
     */
    @Override
    public void setCallback(@NonNull MatchFragmentController.MatchFragmentListener callback) {
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
    }

    /**
     * Applies genderOption after a successful purchase: it stores the option under GENDER_OPTION,
     * sends it to the server and selects its row. When genderOption is both or null, only the tips
     * are hidden. It returns early if user is null or the views are gone.
     */
    public void onPaySuccess() {
        LOG.debug("billingServicePaySuccess()");
        if (user == null) {
            return;
        }

        if (binding.rlMaleOnly == null) {
            return;
        }

        showMatchControlTips(user);

        LOG.debug("billingServicePaySuccess() 00  mGenderOption : " + genderOption);
        if ("onlyM".equals(genderOption)) {
            SharedPrefs.getInstance().putString("GENDER_OPTION", "onlyM");
            updateShowGender("onlyM");
            binding.rlBothGenders.setSelected(false);
            binding.rlFemaleOnly.setSelected(false);
            binding.rlLgbtqOnly.setSelected(false);
            binding.rlMaleOnly.setSelected(true);
            setGenderTipVisible(false);
        } else if ("onlyF".equals(genderOption)) {
            SharedPrefs.getInstance().putString("GENDER_OPTION", "onlyF");
            updateShowGender("onlyF");
            binding.rlMaleOnly.setSelected(false);
            binding.rlBothGenders.setSelected(false);
            binding.rlLgbtqOnly.setSelected(false);
            binding.rlFemaleOnly.setSelected(true);
            setGenderTipVisible(false);
        } else if ("lgbtq".equals(genderOption)) {
            SharedPrefs.getInstance().putString("GENDER_OPTION", "lgbtq");
            updateShowGender("lgbtq");
            binding.rlMaleOnly.setSelected(false);
            binding.rlBothGenders.setSelected(false);
            binding.rlFemaleOnly.setSelected(false);
            binding.rlLgbtqOnly.setSelected(true);
            setGenderTipVisible(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSubscribedEvent(SubscribedEvent event) {
        if (event == null) return;
        if (binding.upgradeVipView != null) {
            refreshUserState();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRefreshed(UserCurrencyRefreshEvent gemEvent) {
        if (visibleToUser) {
            binding.tvGems.setText(StringUtils.formatCount(gemEvent.getGems()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveProfileUpdated(UserProfileUpdateEvent hiddenDistanceEvent) {
        if (binding.upgradeVipView != null) {
            refreshUserState();
        }
    }

    /**
     * Shows the guide dialog only once. The flag is written before the show attempt, so if the
     * activity is not active at that moment the guide is skipped and never tried again. Both side
     * buttons simply dismiss it.
     */
    private void showGenderGuide() {
        if (!SharedPrefs.getInstance().getBoolean("MATCH_GENDER_GUIDE_SHOE")) {
            SharedPrefs.getInstance().putBoolean("MATCH_GENDER_GUIDE_SHOE", true);
            CommitDialog commitDialog = new CommitDialog();
            commitDialog.setTitle(ResourceUtils.getStringById(cool.monkey.android.R.string.match_control_dialog_title));
            commitDialog.setMessage(ResourceUtils.getStringById(cool.monkey.android.R.string.match_control_dialog_message));
            commitDialog.setRightButtonText(ResourceUtils.getStringById(cool.monkey.android.R.string.get_superlikes_confirm_title));

            if (ActivityNavigator.isActive(getActivity())) {
                commitDialog.showInternal(getChildFragmentManager());
            }

            commitDialog.setCancelable(true);
            commitDialog.setButtonListener(new CommitDialog.ButtonClickListener() {
                @Override
                public boolean onRightButtonClick(CommitDialog dialog, View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return false;
                }

                @Override
                public boolean onMiddleButtonClick(CommitDialog dialog, View v) {
                    return false;
                }

                @Override
                public boolean onLeftButtonClick(CommitDialog dialog, View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Sends only the auto-accept field. On success the returned profile replaces the manager's
     * copy. On failure only a log line is written, so the switch and the locally saved user keep
     * the new value.
     */
    public void updateAutoAccept(boolean isAutoAccept) {
        LogUtils.d("updateAutoAccept  isAutoAccept : " + isAutoAccept);
        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
        updateProfileRequest.setAutoAccept(isAutoAccept);
        ApiEndpointClient.getApiService().updateProfile(updateProfileRequest).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User user) {
                CurrentUserManager.getInstance().updateCurrentProfile(user);
                LogUtils.d("updateAutoAccept  onResponseSuccess  user : " + user);
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable t) {
                LogUtils.d("updateAutoAccept  onResponseFail  user : " + t);
            }
        });
    }

    /**
     * The local user changes before the request completes. On success the returned profile
     * replaces the manager's copy, and a failure is ignored, so the toggle stays as set.
     */
    public void updateGlobalMatchStatus(boolean isOpen) {
        if (user != null) {
            user.setGlobalMatchStatus(isOpen);
        }

        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
        updateProfileRequest.setGlobalMatchStatus(isOpen);
        ApiEndpointClient.getApiService().updateProfile(updateProfileRequest).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User user) {
                CurrentUserManager.getInstance().updateCurrentProfile(user);
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable t) {
            }
        });
    }

    /**
     * Does nothing when user is null, and in that case canSwitchGender is left unchanged.
     * Otherwise it writes the option to the local user and sends it together with the cached
     * config id. Without cached configs, the request leaves that id out.
     */
    public void updateShowGender(String genderOption) {
        if (user != null) {
            user.setShowGender(genderOption);
            UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
            updateProfileRequest.setShowGender(genderOption);

            // 传入配置的版本号
            GenderConfigs genderConfig = CurrentUserManager.getInstance().getGenderSelectConfigs();
            if (genderConfig != null) {
                updateProfileRequest.setMatchConfigVersion(genderConfig.getId());
            }


            // Switching stays locked until one of the callbacks below runs. Success and failure
            // both unlock it, but only success stores the returned profile, and the local user
            // keeps the new option even when the request fails.
            canSwitchGender = false;
            ApiEndpointClient.getApiService().updateProfile(updateProfileRequest).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                @Override
                public void onResponseSuccess(Call<User> call, User user) {
                    canSwitchGender = true;
                    CurrentUserManager.getInstance().updateCurrentProfile(user);
                }

                @Override
                public void onResponseFail(Call<User> call, Throwable t) {
                    canSwitchGender = true;
                }
            });
        }
    }

    /**
     * This and openScreenSettings both open the subscribe page and differ only in the source
     * string they pass.
     */
    public void openGenderOptionPage() {
        ActivityNavigator.openSubscribe(getActivity(), "gender_option");
    }

    public void openScreenSettings() {
        ActivityNavigator.openSubscribe(getActivity(), "screen");
    }

    /**
     * Asks the host to hide the panel; a tap on the background routes here.
     */
    public void closeMatchPanel() {
        if (matchListener != null) {
            matchListener.setPanelVisible(false);
        }
    }

    /**
     * Shows or hides the gender tip and reports the change to the host. When the tip view is null,
     * neither step happens.
     */
    public void setGenderTipVisible(boolean isShow) {
        if (binding.genderTipLayout != null) {
            binding.genderTipLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (matchListener != null) {
                matchListener.onGenderTipVisibilityChanged(isShow);
            }
        }
    }

    /**
     * Reads the switch after the click has already toggled it and copies the checked state into
     * selected. It then saves the user locally, sends the value to the server and notifies the
     * host. Setting checked again to the value just read leaves it unchanged.
     */
    public void onAutoAcceptChanged(View view) {
        boolean isAutoAccept = binding.switchAutoAccept.isChecked();
        if (isAutoAccept) {
            binding.switchAutoAccept.setSelected(true);
            binding.switchAutoAccept.setChecked(true);
        } else {
            binding.switchAutoAccept.setSelected(false);
            binding.switchAutoAccept.setChecked(false);
        }

        if (user != null) {
            user.setAutoAccept(isAutoAccept);
            CurrentUserManager.getInstance().saveUser(user);
        }

        updateAutoAccept(isAutoAccept);

        if (matchListener != null) {
            matchListener.onAutoAcceptChanged(isAutoAccept);
        }
    }


    /**
     * Failure path of a payment: hides the tips and resets the selection to both, unless a gender
     * update is still pending.
     */
    public void onGoodExhausted() {
        LOG.debug("onGoodExhausted()");
        ViewUtils.setVisible(binding.matchTipsCard, false);
        ViewUtils.setVisible(binding.matchTipsLayout, false);
        resetGenderOptionIfIdle();
    }

    /**
     * Follows the same steps as onAutoAcceptChanged but sends no request here. It only saves the
     * user locally and tells the host.
     */
    public void onNearbyChanged(View view) {
        boolean isNearby = binding.switchNearby.isChecked();
        if (isNearby) {
            binding.switchNearby.setSelected(true);
            binding.switchNearby.setChecked(true);
        } else {
            binding.switchNearby.setSelected(false);
            binding.switchNearby.setChecked(false);
        }

        if (user != null) {
            user.setNearByControl(isNearby);
            CurrentUserManager.getInstance().saveUser(user);
        }

        if (matchListener != null) {
            matchListener.onNearbyControlChanged(isNearby);
        }
    }

    /**
     * Sends both to the server even when the views are gone. The row selection and genderOption
     * change only while the views exist, and the SharedPrefs value is always set to both.
     */
    public void resetGenderOption() {
        updateShowGender("both");
        if (binding.rlMaleOnly != null) {
            binding.rlMaleOnly.setSelected(false);
            binding.rlFemaleOnly.setSelected(false);
            binding.rlLgbtqOnly.setSelected(false);
            binding.rlBothGenders.setSelected(true);
            genderOption = "both";
            setGenderTipVisible(false);
        }
        SharedPrefs.getInstance().putString("GENDER_OPTION", "both");
    }

    public void onVipBannerClick(View view) {
        // A tap that follows the previous one too quickly is dropped.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        openScreenSettings();
    }

    /**
     * The both-genders tap and the payment-failure path both go through here, so neither one
     * overrides a switch that is still pending.
     */
    public void resetGenderOptionIfIdle() {
        if (!canSwitchGender) return;
        resetGenderOption();
    }

    /**
     * Checks run in this order: missing user, then ban, then the pending-switch lock, then gems. A
     * ban shows its dialog even while a switch is pending. With enough gems the option applies at
     * once, and otherwise the host is asked to cover the shortfall.
     */
    public void onFemaleOnlyRequested() {
        if (user == null) return;

        if (MatchBanHelper.INSTANCE.hasMatchBan()) {
            showPermanentlyBannedDialog();
            return;
        }

        if (!canSwitchGender) return;

        if (hasEnoughGems(femaleGemCost)) {
            genderOption = "onlyF";
            binding.rlMaleOnly.setSelected(false);
            binding.rlBothGenders.setSelected(false);
            binding.rlLgbtqOnly.setSelected(false);
            binding.rlFemaleOnly.setSelected(true);
            SharedPrefs.getInstance().putString("GENDER_OPTION", "onlyF");
            updateShowGender("onlyF");
            setGenderTipVisible(false);
        } else {
            // pay
            if (matchListener != null) {
                int newDialogCount = 0;
                if (!hasEnoughGems(femaleGemCost)) {
                    // Shortfall passed to the host. For example, a cost of 30 with 12 gems gives
                    // 18.
                    newDialogCount = femaleGemCost - user.getGems();
                }
                matchListener.requestGender(1, newDialogCount, femaleGemCost);
            }
        }
    }

    public void onFemaleOnlyTapped(View view) {
        onFemaleOnlyRequested();
    }

    /**
     * Follows the same steps as onFemaleOnlyRequested, using maleGemCost and onlyM.
     */
    public void onMaleOnlyRequested(View view) {
        if (user == null) return;

        if (MatchBanHelper.INSTANCE.hasMatchBan()) {
            showPermanentlyBannedDialog();
            return;
        }

        if (!canSwitchGender) return;

        if (hasEnoughGems(maleGemCost)) {
            genderOption = "onlyM";
            binding.rlBothGenders.setSelected(false);
            binding.rlFemaleOnly.setSelected(false);
            binding.rlLgbtqOnly.setSelected(false);
            binding.rlMaleOnly.setSelected(true);
            SharedPrefs.getInstance().putString("GENDER_OPTION", "onlyM");
            updateShowGender("onlyM");
            setGenderTipVisible(false);
        } else {
            // pay
            if (matchListener != null) {
                int newDialogCount = 0;
                if (!hasEnoughGems(maleGemCost)) {
                    // For example, a cost of 50 with 50 gems never reaches this line, because
                    // hasEnoughGems accepts an equal balance.
                    newDialogCount = maleGemCost - user.getGems();
                }
                matchListener.requestGender(2, newDialogCount, maleGemCost);
            }
        }
    }

    /**
     * Follows the same steps as the other rows, using lgbtqGemCost. Selecting this option is the
     * only case that shows the gender tip.
     */
    public void onLgbtqOnlyRequested(View view) {
        if (user == null) return;

        if (MatchBanHelper.INSTANCE.hasMatchBan()) {
            showPermanentlyBannedDialog();
            return;
        }

        if (!canSwitchGender) return;

        if (hasEnoughGems(lgbtqGemCost)) {
            genderOption = "lgbtq";
            binding.rlBothGenders.setSelected(false);
            binding.rlFemaleOnly.setSelected(false);
            binding.rlMaleOnly.setSelected(false);
            binding.rlLgbtqOnly.setSelected(true);
            SharedPrefs.getInstance().putString("GENDER_OPTION", "lgbtq");
            updateShowGender("lgbtq");
            setGenderTipVisible(true);
        } else {
            // pay
            if (matchListener != null) {
                int newDialogCount = 0;
                if (!hasEnoughGems(lgbtqGemCost)) {
                    newDialogCount = lgbtqGemCost - user.getGems();
                }
                matchListener.requestGender(2, newDialogCount, lgbtqGemCost);
            }
        }
    }

    /**
     * Shows the ban dialog and forwards its primary and secondary actions to the host. Without a
     * host the actions go nowhere.
     */
    public void showPermanentlyBannedDialog() {
        PermanentlyBannedDialog dialog = new PermanentlyBannedDialog();
        dialog.setListener(new PermanentlyBannedDialog.BannedActionListener() {
            @Override
            public void onPrimaryAction() {
                if (matchListener != null) {
                    matchListener.onPermanentBanConfirmed();
                }
            }

            @Override
            public void onSecondaryAction() {
                if (matchListener != null) {
                    matchListener.onPermanentBanCancelled();
                }
            }
        });
        dialog.showInternal(getChildFragmentManager());
    }

    /**
     * Confirms before turning global matching off. Only the right button clears the toggle and
     * sends false, while the left button or a cancel leaves it on.
     */
    private void showDisableGlobalMatchDialog() {
        CommitDialog commitDialog = new CommitDialog();
        commitDialog.setTitleRes(cool.monkey.android.R.string.match_control_title);
        commitDialog.setMessageRes(cool.monkey.android.R.string.confirm);
        commitDialog.setRightButtonTextRes(cool.monkey.android.R.string.match_control_confirm);

        commitDialog.setCancelable(true);

        if (ActivityNavigator.isActive(getActivity())) {
            commitDialog.showInternal(getChildFragmentManager());
        }

        commitDialog.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onRightButtonClick(CommitDialog dialog, View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (binding.globalMatchToggle != null) {
                    binding.globalMatchToggle.setSelected(false);
                    updateGlobalMatchStatus(false);
                }
                return false;
            }

            @Override
            public boolean onMiddleButtonClick(CommitDialog dialog, View v) {
                return false;
            }

            @Override
            public boolean onLeftButtonClick(CommitDialog dialog, View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Returns false when the cost or the user is null. A balance equal to the cost passes: 20 gems
     * against a cost of 20 is true, and 0 against 0 is also true.
     */
    public boolean hasEnoughGems(Integer gemCost) {
        return gemCost != null && user != null && user.getGems() >= gemCost;
    }

    /**
     * Fills one price row with the price text for its mode, the struck-through original price and
     * an optional tag image. The tag also shifts the row's container down.
     */
    private void bindPriceItem(TextView priceView, TextView originalView, ImageView tagView, RelativeLayout container,
                               ImageView iconView, int price, int originalPrice, int vipPrice, int vipOriginalPrice,
                               String tag, String mode, boolean showVipPrice) {

        // Without the original-price view the whole row is left untouched.
        if (originalView == null) return;
        RelativeLayout.LayoutParams layoutParams = null;
        if (container != null) {
            layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        }
        // setFlags replaces the paint's existing flags with anti-alias plus strike-through, so the
        // original price is drawn crossed out.
        Paint paint = originalView.getPaint();
        if (paint != null) {
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // PAY shows the VIP or regular number, and FREE shows the literal Free. Any other mode
        // leaves the price text as it was. priceGemIcon is one view shared by every row, so its
        // visibility follows the mode of the last row bound.
        if ("PAY".equals(mode)) {
            binding.priceGemIcon.setVisibility(View.VISIBLE);
            if (showVipPrice) {
                priceView.setText(String.valueOf(vipPrice));
            } else {
                priceView.setText(String.valueOf(price));
            }
        } else if ("FREE".equals(mode)) {
            priceView.setText("Free");
            binding.priceGemIcon.setVisibility(View.GONE);
        }

        // An original price of 0 hides the view. For example, a VIP whose vipOriginalPrice is 0
        // sees no crossed-out price.
        if (showVipPrice) {
            originalView.setText(String.valueOf(vipOriginalPrice));
            originalView.setVisibility(vipOriginalPrice == 0 ? View.GONE : View.VISIBLE);
        } else {
            originalView.setText(String.valueOf(originalPrice));
            originalView.setVisibility(originalPrice == 0 ? View.GONE : View.VISIBLE);
        }

        // A tag image pushes the row down 10dp, and no tag puts the margin back to 0. Rows passed
        // without a container skip the margin change.
        if (!TextUtils.isEmpty(tag)) {
            ImageLoader.getInstance().load(tagView, tag);
            tagView.setVisibility(View.VISIBLE);
            if (layoutParams != null) {
                layoutParams.topMargin = DimenUtils.dpToPixel(10);
            }
        } else {
            if (layoutParams != null) {
                layoutParams.topMargin = 0;
            }
            tagView.setVisibility(View.GONE);
        }

        if (container != null) {
            container.setLayoutParams(layoutParams);
        }
    }

    /**
     * Takes a height in dp, converts it to px and gives the same height to the banner container
     * and the gender tip, so the tip matches the banner. It does nothing if either view is null.
     */
    public void setBannerHeight(int newHeight) {
        if (binding.bannerContainer == null) {
            return;
        }
        if (binding.genderTipLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) binding.bannerContainer.getLayoutParams();
        bannerParams.height = DimenUtils.dpToPixel(newHeight);
        binding.bannerContainer.setLayoutParams(bannerParams);
        ViewGroup.MarginLayoutParams tipParams = (ViewGroup.MarginLayoutParams) binding.genderTipLayout.getLayoutParams();
        tipParams.height = DimenUtils.dpToPixel(newHeight);
        binding.genderTipLayout.setLayoutParams(tipParams);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        canSwitchGender = true;
        if (binding.banner != null) {
            binding.banner.start();
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        canSwitchGender = true;
        if (binding.banner != null) {
            binding.banner.stop();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LOG.debug("onPause()");
        canSwitchGender = true;
    }


    /**
     * Hides both tip views and stops the timer.
     */
    public void showMatchControlTips(CurrentUser user) {
        LOG.debug("showMatchControlTips()");
        ViewUtils.setVisible(binding.matchTipsLayout, false);
        ViewUtils.setVisible(binding.matchTipsCard, false);
        cancelTipTimer();
    }

    private void cancelTipTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Fades the tip in to 0.8 alpha while moving it up 10dp over 230 ms, after a 270 ms delay,
     * then hands off to loopTipAnimation. The listener is added after start, and this still works
     * because the set runs on later frames.
     */
    public void startTipAnimation() {
        if (binding.tvAnimatedTip == null || !visibleToUser) {
            return;
        }
        binding.tvAnimatedTip.setAlpha(0f);
        binding.tvAnimatedTip.setTranslationY(0);
        final ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(binding.tvAnimatedTip, "translationY", 0, -DimenUtils.dpToPixel(10));
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.tvAnimatedTip, "alpha", 0f, 0.80f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(alpha).with(mAnimatorTranslateY);
        animSet.setDuration(230);
        animSet.setStartDelay(270);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Checked again at the end because the panel may have been hidden during the 500
                // ms the intro takes.
                if (binding.tvAnimatedTip == null || !visibleToUser) {
                    return;
                }
                loopTipAnimation();
            }
        });
    }

    // fades the tip between 0.8 and 0.4 alpha while it stays visible
    public void loopTipAnimation() {
        // Each cycle is 400 ms down and 400 ms up, chained through end listeners instead of a
        // repeating animator. Hiding the panel therefore stops the loop at the next 400 ms
        // boundary.
        if (binding.tvAnimatedTip == null || !visibleToUser) {
            return;
        }
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.tvAnimatedTip, "alpha", 0.80f, 0.4f);
        fadeOut.setDuration(400);
        fadeOut.start();
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (binding.tvAnimatedTip == null || !visibleToUser) {
                    return;
                }
                final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.tvAnimatedTip, "alpha", 0.4f, 0.8f);
                fadeIn.setDuration(400);
                fadeIn.start();
                fadeIn.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (binding.tvAnimatedTip == null || !visibleToUser) {
                            return;
                        }
                        loopTipAnimation();
                    }
                });
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
        BannerUtil.initBanner(binding.banner);

        loadGenderConfigs();

        refreshUserState();

        updateLayoutHeights();
        LOG.debug("onViewCreated()");

        bindClickListeners();
    }

    /**
     * Each click goes through a private wrapper that brackets the handler with instrumentation
     * enter and exit calls.
     */
    private void bindClickListeners() {
        binding.genderOptionEntry.setOnClickListener(this::onGenderGuideClick);
        binding.switchAutoAccept.setOnClickListener(this::onAutoAcceptClick);
        binding.switchNearby.setOnClickListener(this::onNearbyClick);
        binding.globalMatchToggle.setOnClickListener(this::onGlobalMatchClick);
        binding.rlFemaleOnly.setOnClickListener(this::onFemaleOnlyClick);
        binding.rlMaleOnly.setOnClickListener(this::onMaleOnlyClick);
        binding.rlLgbtqOnly.setOnClickListener(this::onLgbtqOnlyClick);
        binding.rlBothGenders.setOnClickListener(this::onBothGendersClick);
        binding.rlBackground.setOnClickListener(this::onSettingsClick);
        binding.vipBannerEntry.setOnClickListener(this::onVipClick);
    }

    private void onGenderGuideClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openGenderOptionPage();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAutoAcceptClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onAutoAcceptChanged(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNearbyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onNearbyChanged(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onGlobalMatchClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onGlobalMatchToggle(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFemaleOnlyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onFemaleOnlyTapped(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMaleOnlyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onMaleOnlyRequested(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLgbtqOnlyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onLgbtqOnlyRequested(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBothGendersClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        resetGenderOptionIfIdle();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A tap on the background closes the panel instead of changing a setting.
     */
    private void onSettingsClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        closeMatchPanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onVipClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onVipBannerClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Turning global matching on happens at once; turning it off goes through the confirmation
     * dialog.
     */
    public void onGlobalMatchToggle(View view) {
        if (binding.globalMatchToggle.isSelected()) {
            showDisableGlobalMatchDialog();
        } else {
            binding.globalMatchToggle.setSelected(true);
            updateGlobalMatchStatus(true);
        }
    }

    /**
     * Sizes the banner from the screen height minus a fixed 254dp, then minus the gap between the
     * container and bottom-layout heights when that gap is positive.
     */
    public void updateLayoutHeights() {
        if (binding.bannerContainer == null) return;
        if (binding.promoEntry == null) return;

        int offset = containerHeight - bottomHeight;

        // The screen height in px minus 254dp. For example, on a 2000px screen at density 2 this
        // is 2000 - 508 = 1492, and with an offset of 400 the 1092px left is passed on in dp.
        int availableHeight = DisplayUtil.getScreenHeight() - DimenUtils.dpToPixel(144 + 110);
        // A gap of zero or less, as on the first call when both heights are still 0, leaves the
        // full available height.
        int heightPx = offset > 0 ? availableHeight - offset : availableHeight;
        // Converted back to dp because setBannerHeight multiplies by density again. Rounding can
        // change the result by one pixel: 1093px at density 2 gives 546.5, which rounds to 547dp.
        setBannerHeight(Math.round(heightPx / getResources().getDisplayMetrics().density));

        if (AppConfig.getInstance().isTp()) {
            binding.promoEntry.setVisibility(View.GONE);
        } else {
            binding.promoEntry.setVisibility(View.GONE);
        }
    }
}
