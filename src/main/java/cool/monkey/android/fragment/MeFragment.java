/*
 * Shows the signed-in user's profile page: name, avatar, ID, gem and point balances, topic labels,
 * membership tier and a list of plus benefits. refreshProfileUi is the central redraw from the
 * cached current user. It is reached from view creation, from server reloads through
 * refreshUserInfo, and from EventBus subscribers for profile, subscription and currency changes.
 * Visibility arrives through onHiddenChanged and can come before the view exists, so the visible,
 * viewReady and firstRefreshDone flags decide when a redraw can touch the binding and keep the
 * first refresh from running twice. Registration on the default EventBus is made in onViewCreated
 * and undone in onDestroy.
 */
package cool.monkey.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LoginType;
import cool.monkey.android.data.billing.SubscriptionDetails;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.response.SVipDescription;
import cool.monkey.android.databinding.FragMeBinding;
import cool.monkey.android.dialog.LinkPhoneNumberDialog;
import cool.monkey.android.event.SelfieSubmitEvent;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.TopicChangeEvent;
import cool.monkey.android.event.UserCurrencyRefreshEvent;
import cool.monkey.android.event.UserProfileUpdateEvent;
import cool.monkey.android.event.VerificationStatusUpdateEvent;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.mvp.hashtag.PlusBenefitItemView;
import cool.monkey.android.mvp.hashtag.TopicDialog;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.service.BillingManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.AudioFocusManager;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ClipboardUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.TimeUtils;

import app.imageloading.ImageLoader;
import app.model.topics.Hashtag;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class MeFragment extends BaseFragment {

    Logger logger = LoggerFactory.getLogger(MeFragment.class);
    private FragMeBinding binding;
    /**
     * Set only by onHiddenChanged and false at first, so onResume skips its ad, phone-binding and
     * video-chat steps until the page has been shown through onHiddenChanged(false).
     */
    private boolean visible = false;
    /**
     * True while a refreshCurrentUser call is outstanding; the result and error callbacks both
     * clear it, so a failed reload doesn't block later ones.
     */
    private boolean refreshing;

    // 页面首次刷新标记
    private boolean firstRefreshDone = false;

    /**
     * Set near the end of onViewCreated, after the user check, so it stays false when setup stops
     * early for a missing user; onBecomeVisible reloads only once it is true.
     */
    private boolean viewReady = false;

    /**
     * Runs refreshProfileUi at most once per fragment instance and reports whether this call did
     * it; onHiddenChanged(false) and onViewCreated both call it, and whichever reaches it first
     * with a bound view does the redraw.
     */
    private boolean refreshProfileOnce() {
        if (!firstRefreshDone) {
            refreshProfileUi();
            firstRefreshDone = true;
            return true;
        }
        return false;
    }

    /**
     * Offers the link-phone dialog when the user has no phone login but the entrance flag asks for
     * one; with no cached user nothing happens.
     */
    private void checkPhoneBinding() {
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        boolean hasBindPhone = CurrentUserManager.getInstance().hasBoundAccount(LoginType.PHONE);
        boolean showBindPhoneDialog = CurrentUserManager.getInstance().shouldShowPhoneBindEntrance();
        logger.info("hasBindPhone: " + hasBindPhone + ",showBindPhoneDialog: " + showBindPhoneDialog);
        if (!hasBindPhone && showBindPhoneDialog) {
            new LinkPhoneNumberDialog().showInternal(getChildFragmentManager());
            // Unless binding is mandatory, the prompt is reported to the server, and whether the
            // call succeeds or fails the entrance value on the cached user is set to 0 and saved.
            if (!CurrentUserManager.getInstance().mustBindPhone()) {
                ApiEndpointClient.getApiService().alertBindPhoneEntrance().enqueue(new Callback<HttpResponse<ResponseConstants>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                        currentUser.setPhoneBindEntrance(0);
                        CurrentUserManager.getInstance().saveUser(currentUser);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
                        currentUser.setPhoneBindEntrance(0);
                        CurrentUserManager.getInstance().saveUser(currentUser);
                    }
                });
            }
            // Logged right after enqueue, so it normally shows the value before the asynchronous
            // callback has reset it.
            logger.info("getPhoneBindEntrance: " + currentUser.showPhoneBindEntrance());
        }
    }

    /**
     * Reloads the user from the server, then redraws the page if it is still on its screen. Calls
     * made while one is in flight are dropped.
     */
    private void refreshUserInfo() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        CurrentUserManager.getInstance().refreshCurrentUser(new ResultCallback2<CurrentUser>() {
            @Override
            public void onResult(CurrentUser result) {
                // Cleared before the isAdded check, so a reply arriving after the fragment
                // detached still unblocks the next reload.
                refreshing = false;
                if (isAdded()) {
                    refreshProfileUi();
                }
            }

            @Override
            public void onError(Throwable error) {
                refreshing = false;
            }
        });
    }

    /**
     * Called at the end of onViewCreated once binding exists; imageFour opens settings while
     * frameLayout opens the profile editor, and both shop views lead to the same currency page.
     */
    private void bindClickListeners() {
        binding.imageFour.setOnClickListener(v -> openEditProfile());
        binding.frameLayout.setOnClickListener(v -> openEditPage());
        binding.currencyLayout.shopEntry.setOnClickListener(v -> openShop());
        binding.currencyLayout.shopButton.setOnClickListener(v -> openShop());
        binding.currencyLayout.pointsExchangeEntry.setOnClickListener(v -> openSettings());
        binding.secondLinearLayout.setOnClickListener(v -> copyUnionUid());
    }

    /**
     * Fetches subscription details asynchronously and passes their benefit descriptions to
     * renderVipBenefits, picking the plus wording when the user is VIP or SVIP. Each
     * refreshProfileUi ends by calling this, so every redraw starts a new fetch.
     */
    private void loadPlusBenefits() {
        if (binding == null) {
            return;
        }
        BillingManager billingManager = BillingManager.getInstance();
        if (billingManager == null) {
            return;
        }
        billingManager.fetchVcpDetails(new ResultCallback2<SubscriptionDetails>() {
            @Override
            public void onResult(SubscriptionDetails result) {
                // The reply is asynchronous, so attachment and binding are checked again here
                // rather than relied on from before the request.
                if (!isAdded() || binding == null) {
                    return;
                }
                if (result.getSVipDescription() == null) {
                    return;
                }
                CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                if (currentUser == null) {
                    return;
                }
                boolean isPlusUser = currentUser.isVip() || currentUser.isSVip();
                renderVipBenefits(result.getSVipDescription(), isPlusUser);
            }

            @Override
            public void onError(Throwable error) {
                logger.error("loadPlusBenefits error: {}", error != null ? error.getMessage() : null);
            }
        });
    }

    /**
     * Colours the first "Plus+" in the title, or the first "Plus" when "Plus+" is absent. Example:
     * for "Get Plus now", "Plus+" is missing, keyword becomes "Plus", start is 4 and characters 4
     * to 8 are coloured; a title with neither word is shown plain.
     */
    private void setVipTitle(String title) {
        String keyword = "Plus+";
        if (!title.contains(keyword)) {
            keyword = "Plus";
        }
        int start = title.indexOf(keyword);
        if (start < 0) {
            binding.firstTextView.setText(title);
            return;
        }
        SpannableString spannable = new SpannableString(title);
        spannable.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColorById(2131099864)),
                start, start + keyword.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.firstTextView.setText(spannable);
    }

    /**
     * A null user counts as not under review, so the badge is hidden.
     */
    private void updatePhotoReviewBadge(CurrentUser currentUser) {
        boolean hasPhotoReview = currentUser != null && currentUser.isPhotoUnderReview();
        binding.imageOne.setVisibility(hasPhotoReview ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the gem count to both the compact and the balance text and the point total with the
     * long formatter; returns without changes if the user or any of the three views is null.
     */
    private void updateCurrency(CurrentUser currentUser) {
        if (currentUser == null) {
            return;
        }
        if (binding.currencyLayout.gemsCountText == null) {
            return;
        }
        if (binding.currencyLayout.gemsBalanceText == null) {
            return;
        }
        if (binding.currencyLayout.pointsCountText == null) {
            return;
        }
        binding.currencyLayout.gemsCountText.setText(StringUtils.formatCount(currentUser.getGems()));
        binding.currencyLayout.gemsBalanceText.setText(StringUtils.formatCount(currentUser.getGems()));
        binding.currencyLayout.pointsCountText.setText(StringUtils.formatCountLong(currentUser.getUserPoints()));
    }

    /**
     * Rebuilds the benefit chips from scratch, removing old views first so repeated redraws don't
     * stack duplicates. Each description supplies its SVIP text for plus users and its VIP text
     * otherwise; entries whose chosen text is empty are skipped, and a null or empty list hides
     * the container.
     */
    private void renderVipBenefits(java.util.List<SVipDescription> descriptions, boolean isPlusUser) {
        if (binding == null) {
            return;
        }
        FlexboxLayout container = binding.flexboxLayout;
        container.removeAllViews();
        if (descriptions == null || descriptions.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        for (SVipDescription desc : descriptions) {
            String text = isPlusUser ? desc.getSVipDesc() : desc.getVipDesc();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            PlusBenefitItemView itemView = new PlusBenefitItemView(requireContext());
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
            itemView.bindBenefit(desc.getTitle(), text);
            container.addView(itemView);
        }
    }

    /**
     * Returns null: the page drives its own views without a presenter.
     */
    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER createPresenter() {
        return null;
    }

    /**
     * Only a VideoChatActivity host is asked to clear its background; other hosts are left alone.
     * Runs when the page is shown and on resume while visible.
     */
    private void resumeVideoChat() {
        FragmentActivity activity = getActivity();
        if (activity instanceof VideoChatActivity) {
            ((VideoChatActivity) activity).clearBackground();
        }
    }

    public void openEditProfile() {
        ActivityNavigator.openSettings(this);
    }

    /**
     * Copies the union UID as text; taps that ClickGuard reports as double clicks are ignored, as
     * is a missing user.
     */
    public void copyUnionUid() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        ClipboardUtils.copyText(String.valueOf(currentUser.getUnionUid()));
    }

    public void openEditPage() {
        ActivityNavigator.openEditProfileFromFragment(this, "mepage_edit_btn");
    }

    public void openShop() {
        ActivityNavigator.openCurrencyPage(getActivity(), "shop_me");
    }

    public void openSettings() {
        ActivityNavigator.openAdPointExchange(getActivity());
    }

    /**
     * The reload ends in a redraw that reads the bound views, so it waits until onViewCreated has
     * finished with a user present.
     */
    public void onBecomeVisible() {
        if (viewReady) {
            refreshUserInfo();
        }
    }

    public void onVerificationUpdated() {
    }

    /**
     * The flag passed is true for SVIP and VIP users and false for everyone else, so the two
     * member branches open the same page.
     */
    public void openVipBanner() {
        //打开VIP界面
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser.isSVip()) {
            ActivityNavigator.openSubscribeWithOption(getActivity(), "me_banner", true);
        } else if (currentUser.isVip()) {
            ActivityNavigator.openSubscribeWithOption(getActivity(), "me_banner", true);
        } else {
            ActivityNavigator.openSubscribeWithOption(getActivity(), "me_banner", false);
        }
    }

    /**
     * A null or empty list hides the topic row; otherwise the row is shown and given the list.
     */
    public void showTopics(List<Hashtag> hashtags) {
        if (hashtags == null || hashtags.isEmpty()) {
            binding.topicLabelLayout.setVisibility(View.GONE);
        } else {
            binding.topicLabelLayout.setVisibility(View.VISIBLE);
            binding.topicLabelLayout.setData(hashtags);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Events whose receiver equals this fragment's hashCode are skipped; any other event updates
     * the balances and then runs the full redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBananaRefreshed(UserCurrencyRefreshEvent event) {
        if (event.receiver == this.hashCode()) {
            return;
        }

        updateCurrency(CurrentUserManager.getInstance().getCurrentUser());
        refreshProfileUi();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation sits between the instrumentation session's begin and end calls; the binding
        // created here is the one every other method reads.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragMeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before the binding check, so onViewCreated and onResume see the latest visibility
        // even when this runs before the view exists.
        visible = !hidden;
        if (!hidden) {
            resumeVideoChat();
        }
        // Before onCreateView there is no binding; the first refresh is then left to
        // onViewCreated, which checks visible.
        if (binding == null) {
            return;
        }
        if (!hidden) {
            InterstitialAdHelper.getInstance().checkCommonSceneShow("my_pag");
            checkPhoneBinding();
            // 首次不可见→可见 刷新
            refreshProfileOnce();
        } else {
            // On hiding, marks this fragment's audio focus state false, keyed by its hash code.
            AudioFocusManager.getInstance().updateFocusState(hashCode(), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        logger.debug("onResume()");
        // Ad, phone-binding and video-chat steps run only once onHiddenChanged has marked the page
        // shown; the server reload and topic row update run on every resume.
        if (visible) {
            InterstitialAdHelper.getInstance().checkCommonSceneShow("my_pag");

            checkPhoneBinding();
            resumeVideoChat();
        }
        // Shares the refreshing guard with onBecomeVisible, so an overlapping reload request is
        // dropped.
        refreshUserInfo();
        showTopics(CurrentUserManager.getInstance().getTopics());
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfieSubmitEvent(SelfieSubmitEvent event) {
        onVerificationUpdated();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicChange(TopicChangeEvent event) {
        showTopics(CurrentUserManager.getInstance().getTopics());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationStatusUpdateEvent(VerificationStatusUpdateEvent event) {
        onVerificationUpdated();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before the user check, so the topic row answers taps even when setup stops
        // early.
        binding.topicLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDialog.Companion.newInstance("me").showInternal(getChildFragmentManager());
            }
        });
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        // Without a user, setup stops here: no EventBus registration, viewReady stays false and
        // bindClickListeners never runs.
        if (currentUser == null) {
            return;
        }
        // Checked first because the view can be created again for the same instance while
        // registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 若 onHiddenChanged(false) 已在 onCreateView 之前触发，visible 已置 true，补一次数据刷新（去重由 firstRefreshDone 控制）
        if (visible) {
            refreshProfileOnce();
        }
        onVerificationUpdated();
        viewReady = true;
        binding.idTextView.setText("ID:" + currentUser.getUnionUid());
        // Redraws whatever firstRefreshDone says, so the profile reflects the current user at
        // every view creation.
        refreshProfileUi();

        // Tied to the view lifecycle owner, so observation ends with the view; each config shows
        // either the shop entry or the reward-ad entry and hides the other.
        AdConfigManager.getInstance().getAdConfigLiveData().observe(getViewLifecycleOwner(), new Observer<AdMaxConfigResponse>() {
            @Override
            public void onChanged(AdMaxConfigResponse adMaxConfigResponse) {
                boolean switchVer = adMaxConfigResponse.enableFreeCoinsRewardAd();
                binding.currencyLayout.shopEntry.setVisibility(switchVer ? View.GONE : View.VISIBLE);
                binding.currencyLayout.rewardAdEntry.setVisibility(switchVer ? View.VISIBLE : View.GONE);
            }
        });

        bindClickListeners();
    }

    /**
     * Reads the cached user and makes no network call apart from the benefits fetch at the end;
     * needs binding to be set, and a null user leaves the page as it was.
     */
    public void refreshProfileUi() {
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        updateCurrency(currentUser);
        binding.secondTextView.setText(currentUser.getFirstName());
        // An empty avatar URL skips loading, so any image already shown stays in place.
        if (!TextUtils.isEmpty(currentUser.getBigAvatar())) {
            ImageLoader.getInstance().load(binding.shapeableAvatar, currentUser.getBigAvatar());
        }
        updatePhotoReviewBadge(currentUser);
        // Three tiers: SVIP members get their icon and an expiry line, other members a fixed line
        // and their own icon, and non-members a different title format; in every tier the banner
        // opens the subscription page.
        if (currentUser.isMonkeyVip()) {
            if (currentUser.isSVip()) {
                binding.imageThree.setImageResource(2131231950);
                binding.frameContainer.setOnClickListener(v -> openVipBanner());
                setVipTitle(ResourceUtils.getFormattedString(2131953924,
                        ResourceUtils.getStringById(2131953785)));
                // Without privilege details the expiry line keeps whatever text it had before.
                if (currentUser.getMonkeySVipPrivilege() != null) {
                    String expire = TimeUtils.formatDateTimeFull(currentUser.getMonkeySVipPrivilege().getExpireAt());
                    binding.fourthTextView.setText(ResourceUtils.getStringById(2131954312) + " " + expire);
                }
            } else {
                setVipTitle(ResourceUtils.getFormattedString(2131953924,
                        ResourceUtils.getStringById(2131953785)));
                binding.fourthTextView.setText(ResourceUtils.getStringById(2131952469));
                binding.imageThree.setImageResource(2131231951);
                binding.frameContainer.setOnClickListener(v -> openVipBanner());
            }
        } else {
            setVipTitle(ResourceUtils.getFormattedString(2131953970,
                    ResourceUtils.getStringById(2131953785)));
            binding.fourthTextView.setText(ResourceUtils.getStringById(2131952477));
            binding.imageThree.setImageResource(2131231948);
            binding.frameContainer.setOnClickListener(v -> openVipBanner());
        }

        loadPlusBenefits();
    }

    /**
     * Redraws from the cached user only; no server reload is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveProfileUpdated(UserProfileUpdateEvent event) {
        refreshProfileUi();
    }

    /**
     * Redraws from the cached user, so the tier, title and benefit list follow the new
     * subscription state as far as that user already reflects it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSubscribedEvent(SubscribedEvent event) {
        refreshProfileUi();
    }
}
