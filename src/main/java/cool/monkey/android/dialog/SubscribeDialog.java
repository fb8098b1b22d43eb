/*
 * A paywall screen that offers three subscription choices (left, middle, right), a banner of VIP
 * privilege cards, a claim-gems button and links to the terms and privacy pages. onCreate inflates
 * the layout, records the "from" extra as the source and preselects the middle choice. Only when a
 * BillingService instance exists does it go on to load the banner, register for EventBus events
 * and wire the buttons. Tapping an unselected choice selects it and rewrites the description,
 * while tapping the already-selected choice starts a purchase of the matching product. The claim
 * button's text and listener follow the current user's claimable gem count, and are set by
 * refreshClaimState, updateClaimButton, claimGems and the two event handlers.
 */
package cool.monkey.android.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.youth.banner.indicator.CircleIndicator;
import com.android.billingclient.api.SkuDetails;

import cool.monkey.android.R;
import cool.monkey.android.adapter.SubscribeAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.SubscribeData;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.data.response.VipPrivilegesCard;
import cool.monkey.android.databinding.DialogSubscribeBinding;
import cool.monkey.android.event.ClaimGemEvent;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.helper.AccountInfoRepository;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.widget.AnimationButtonView;
import cool.monkey.android.service.BillingService;
import cool.monkey.android.stats.SubscribeStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import debug.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import subscription.SubscriptionType;

/**
 * Runs as a full activity. The selected choice is not kept in a field: the three buttons' selected
 * flags hold it, and purchaseSelectedProduct reads it back from them.
 */
@NBSInstrumented
@Deprecated
public class SubscribeDialog extends BaseInviteCallActivity {

    /**
     * Inflated in onCreate, and most methods dereference it, so they must not run before onCreate.
     */
    private DialogSubscribeBinding binding;
    /**
     * Products behind the three choices. updateProductText and purchaseSelectedProduct both return
     * early when the matching product is null.
     */
    private BillingProduct leftProduct, middleProduct, rightProduct;
    private ArrayList<BillingProduct> products = new ArrayList<>();
    /**
     * The "from" intent extra. It is logged in onCreate, matched against subscription periods to
     * pick the banner's first card, and passed to the purchase call. It is null when the extra is
     * absent.
     */
    private String source;

    /**
     * The base class gets no lifecycle listener from this screen.
     */
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void initStatusBar() {
        // White status bar with dark icons, so the icons stay legible on the white background.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DialogSubscribeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getStringExtra returns null for a missing extra. With a null source, no period matches
        // in loadBanner, because equals(null) is false.
        this.source = getIntent().getStringExtra("from");
        SubscribeStats.logSource(this.source);

        // Must come after setContentView, since it writes into the bound views. It also starts a
        // claim-button refresh that refetches the user.
        selectDefaultProduct();

        BillingService billingService = BillingService.getInstance();
        // Without a billing service the screen stays open, but it has no banner, no event
        // subscription and no listeners on the three choices or the decline button.
        if (billingService == null) {
            return;
        }
        loadBanner();
        // The isRegistered check keeps EventBus from throwing on a second registration of the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bindClickListeners();
    }

    private void loadBanner() {
        // Fetches the privilege cards asynchronously. When any arrive, it fills the banner and
        // starts it at the card whose id matches the subscription period named by source.
        AccountInfoRepository.getInstance().fetchVipPrivilegesCards(new BaseGetObjectCallback<List<VipPrivilegesCard>>() {
            @Override
            public void onFetched(List<VipPrivilegesCard> data) {
                // A null or empty result leaves the banner unset.
                if (data == null || data.isEmpty()) {
                    return;
                }
                // Each card is converted one to one, so the list keeps the server order that the
                // position search relies on.
                List<SubscribeData> dataList = new ArrayList<>(data.size());
                for (VipPrivilegesCard itemResponse : data) {
                    dataList.add(itemResponse.toSubscribeData());
                }
                // Stops if conversion produced nothing or the banner view is absent.
                if (dataList.isEmpty() || binding.banner == null) {
                    return;
                }
                try {
                    int pos = 0;
                    int selectProductId = 0;
                    // Maps source to a period id. For example, if source equals the value of a
                    // period whose id is 3, selectProductId becomes 3. With no match it stays 0.
                    for (SubscriptionType.SubscriptionPeriod period : SubscriptionType.SubscriptionPeriod.values()) {
                        if (period.getValue().equals(source)) {
                            selectProductId = period.getId();
                            break;
                        }
                    }
                    // An id of 0 means no match, so pos stays 0 and the banner starts at the first
                    // card. Otherwise pos is the index of the first card with that id, or 0 if no
                    // card has it.
                    if (selectProductId > 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getId() == selectProductId) {
                                pos = i;
                                break;
                            }
                        }
                    }
                    // banner start positions are 1-based
                    binding.banner.setStartPosition(pos + 1);
                    // Registers the banner with this activity's lifecycle, then sets the adapter
                    // and the indicator in one chain after the start position.
                    binding.banner.addBannerLifecycleObserver(SubscribeDialog.this)
                            .setAdapter(new SubscribeAdapter(dataList))
                            .setIndicator(new CircleIndicator(SubscribeDialog.this));
                }
                catch (Exception e) {
                    // Any exception during banner setup is only logged. The banner is left as far
                    // as setup got.
                    Logger2.error("SubscribeDialog", "mBinding.banner setAdapter e = " + e.getLocalizedMessage());
                }
            }

            // Fetch errors are ignored, and the banner stays empty.
            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Each handler wraps the real click method between an instrumentation enter call and an exit
     * call.
     */
    private void bindClickListeners() {
        binding.leftButton.setOnClickListener(this::handleLeftClick);
        binding.middleButton.setOnClickListener(this::handleMiddleClick);
        binding.rightButton.setOnClickListener(this::handleRightClick);
        binding.noThanksButton.setOnClickListener(this::handleNoThanksClick);
    }

    /**
     * Puts the screen into the middle-selected state. The view settings are the same as in
     * onMiddleProductClicked's else branch, but the description shows the popular-plan text
     * instead of a product's pricing.
     */
    private void selectDefaultProduct() {
        // The left button doubles as a check that the layout is bound. Without it, no view is
        // touched.
        if (binding.leftButton == null) {
            return;
        }
        // Refetches the user first, so the claim button reflects current gem counts. animate is
        // false, so no animation plays.
        refreshClaimState(true, false);

        binding.leftButton.setSelected(false);
        binding.middleButton.setSelected(true);
        binding.rightButton.setSelected(false);

        // The selected choice is at full opacity and the other two are dimmed to 0.3, the same
        // split that every click handler keeps.
        binding.middleButton.setAlpha(1f);
        binding.rightButton.setAlpha(0.3f);
        binding.leftButton.setAlpha(0.3f);

        binding.leftTitle.setTextColor(ResourceUtils.getColorById(R.color.c_666666));
        binding.leftTitle.setBackground(null);

        binding.middleTitle.setTextColor(ResourceUtils.getColorById(R.color.white));
        binding.middleTitle.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_subscribe_button_selected));

        binding.rightTitle.setTextColor(ResourceUtils.getColorById(R.color.c_666666));
        binding.rightTitle.setBackground(null);

        // The badge is hidden on the selected choice and shown on the other two, a rule the click
        // handlers also follow.
        binding.leftBadge.setVisibility(View.VISIBLE);
        binding.middleBadge.setVisibility(View.INVISIBLE);
        binding.rightBadge.setVisibility(View.VISIBLE);

        // The format string receives the same popular-plan text as both of its arguments.
        binding.description.setText(ResourceUtils.getFormattedString(R.string.paywall2_s1_button_title_3_subscribe,
                ResourceUtils.getStringById(R.string.paywall2_s1_popular_plan),
                ResourceUtils.getStringById(R.string.paywall2_s1_popular_plan)));
    }

    private void handleLeftClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onLeftProductClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleMiddleClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onMiddleProductClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleRightClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onRightProductClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleNoThanksClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onNoThanksClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, since onCreate skips registration when there is no
        // billing service.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the banner when the screen is destroyed.
        if (binding.banner != null) {
            binding.banner.destroy();
        }
    }

    /**
     * Builds the pricing line for the given product and turns the terms phrase and the privacy
     * phrase inside it into tappable links. A null product leaves the description as it was.
     */
    private void updateProductText(BillingProduct product) {
        if (product == null) {
            return;
        }
        final String agreeTerm = ResourceUtils.getStringById(R.string.paywall2_s1_agree_term);
        final String agreePs = ResourceUtils.getStringById(R.string.paywall2_s1_agree_ps);
        // Months arrive as a string. For example, "12" parses to more than 1 and takes the plural
        // unit, giving "12" plus that unit, while "1" or an empty value keeps the singular unit. A
        // non-numeric value makes parseInt throw.
        String months = product.getSubscribeMonths();
        String unit = ResourceUtils.getStringById(R.string.dialog_vip_pay_period_month);
        if (!TextUtils.isEmpty(months) && Integer.parseInt(months) > 1) {
            unit = ResourceUtils.getStringById(R.string.dialog_vip_pay_period_months);
        }

        // Price, period text and both link phrases go into one localized template. The phrases are
        // found again below by searching the finished text.
        String term = ResourceUtils.getFormattedString(R.string.paywall2_s1_button_term,
                product.getPrice(), months + unit,
                agreeTerm,
                agreePs
        );

        // indexOf finds the first occurrence of each phrase. If the formatted text lacks either
        // phrase, it is shown plain, with no links.
        int agreeTermIndex = term.indexOf(agreeTerm);
        int agreePsIndex = term.indexOf(agreePs);
        if (agreeTermIndex == -1 || agreePsIndex == -1) {
            binding.description.setText(term);
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(term);
        // Each span covers exactly its phrase. EXCLUSIVE_EXCLUSIVE keeps the span from growing if
        // text is inserted at its edges.
        spannableString.setSpan(new TermsSpan(), agreeTermIndex, agreeTermIndex + agreeTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacySpan(), agreePsIndex, agreePsIndex + agreePs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A highlight color of 0 is fully transparent, so tapped links show no highlight box.
        binding.description.setHighlightColor(0);
        binding.description.setText(spannableString);
        // LinkMovementMethod is what routes taps on the text to the spans' onClick methods.
        binding.description.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Terms link. It takes ClickableSpan's default styling and only overrides the color.
     */
    @NBSInstrumented
    private class TermsSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Clears any background the tap left on the text view before opening the page.
            view.setBackgroundColor(Color.TRANSPARENT);
            // Opens the terms page in the in-app web view, with the current activity as host.
            ActivityNavigator.openWebView(getCurrentActivity(), "https://service.example/terms", false);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColorById(R.color.c_276ee5));
        }
    }

    /**
     * Privacy link. It has the same color as the terms link and sets the underline explicitly.
     */
    @NBSInstrumented
    private class PrivacySpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Clears any background the tap left on the text view before opening the page.
            view.setBackgroundColor(Color.TRANSPARENT);
            ActivityNavigator.openWebView(getCurrentActivity(), "https://service.example/privacy", false);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColorById(R.color.c_276ee5));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Two-tap rule: a tap on the already-selected choice buys it. A first tap moves the selection
     * here, restyles all three choices and shows this product's terms.
     */
    public void onLeftProductClicked(View view) {
        if (binding.leftButton.isSelected()) {
            purchaseSelectedProduct();
        } else {
            binding.leftButton.setSelected(true);
            binding.middleButton.setSelected(false);
            binding.rightButton.setSelected(false);

            binding.middleButton.setAlpha(0.3f);
            binding.rightButton.setAlpha(0.3f);
            binding.leftButton.setAlpha(1);

            binding.leftTitle.setTextColor(ResourceUtils.getColorById(R.color.white));
            binding.leftTitle.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_subscribe_button_selected));

            binding.middleTitle.setTextColor(ResourceUtils.getColorById(R.color.c_666666));
            binding.middleTitle.setBackground(null);

            binding.rightTitle.setTextColor(ResourceUtils.getColorById(R.color.c_666666));
            binding.rightTitle.setBackground(null);

            binding.leftBadge.setVisibility(View.INVISIBLE);
            binding.middleBadge.setVisibility(View.VISIBLE);
            binding.rightBadge.setVisibility(View.VISIBLE);
            // With leftProduct null, the description keeps its previous text.
            updateProductText(leftProduct);
        }
    }

    /**
     * Same two-tap rule as the left choice, applied to the right product.
     */
    public void onRightProductClicked(View view) {
        if (binding.rightButton.isSelected()) {
            purchaseSelectedProduct();
        } else {
            binding.leftButton.setSelected(false);
            binding.middleButton.setSelected(false);
            binding.rightButton.setSelected(true);

            binding.middleButton.setAlpha(0.3f);
            binding.rightButton.setAlpha(1);
            binding.leftButton.setAlpha(0.3f);

            binding.leftTitle.setTextColor(ResourceUtils.getColorById(R.color.c_666666));
            binding.leftTitle.setBackground(null);

            binding.middleTitle.setTextColor(ResourceUtils.getColorById(R.color.c_666666));
            binding.middleTitle.setBackground(null);

            binding.rightTitle.setTextColor(ResourceUtils.getColorById(R.color.white));
            binding.rightTitle.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_subscribe_button_selected));

            binding.leftBadge.setVisibility(View.VISIBLE);
            binding.middleBadge.setVisibility(View.VISIBLE);
            binding.rightBadge.setVisibility(View.INVISIBLE);

            updateProductText(rightProduct);
        }
    }

    /**
     * Same two-tap rule, applied to the middle product. Its first tap rewrites the description
     * with middleProduct's pricing.
     */
    public void onMiddleProductClicked(View view) {
        if (binding.middleButton.isSelected()) {
            purchaseSelectedProduct();
        } else {
            binding.leftButton.setSelected(false);
            binding.middleButton.setSelected(true);
            binding.rightButton.setSelected(false);

            binding.middleButton.setAlpha(1);
            binding.rightButton.setAlpha(0.3f);
            binding.leftButton.setAlpha(0.3f);

            binding.leftTitle.setTextColor(ResourceUtils.getColorById(R.color.c_666666));
            binding.leftTitle.setBackground(null);

            binding.middleTitle.setTextColor(ResourceUtils.getColorById(R.color.white));
            binding.middleTitle.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_subscribe_button_selected));

            binding.rightTitle.setTextColor(ResourceUtils.getColorById(R.color.c_666666));
            binding.rightTitle.setBackground(null);

            binding.leftBadge.setVisibility(View.VISIBLE);
            binding.middleBadge.setVisibility(View.INVISIBLE);
            binding.rightBadge.setVisibility(View.VISIBLE);

            updateProductText(middleProduct);
        }
    }

    /**
     * Declining just closes the screen, with no purchase.
     */
    public void onNoThanksClicked(View view) {
        finish();
    }

    /**
     * Returns without purchasing when CurrentUserManager reports a logged-in user or the left
     * button is absent. Otherwise it buys the product of the selected choice.
     */
    public void purchaseSelectedProduct() {
        if (CurrentUserManager.getInstance().isLoggedIn() || binding.leftButton == null) {
            return;
        }
        // Starts as middleProduct, so the middle product is used if no button reports being
        // selected.
        BillingProduct product = middleProduct;
        if (binding.leftButton.isSelected()) {
            product = leftProduct;
        } else if (binding.middleButton.isSelected()) {
            product = middleProduct;
        } else if (binding.rightButton.isSelected()) {
            product = rightProduct;
        }
        // Nothing happens when the chosen slot has no product.
        if (product == null) {
            return;
        }
        BillingService billingService = BillingService.getInstance();
        // Without a billing service, the screen closes instead of purchasing.
        if (billingService == null) {
            finish();
            return;
        }
        // Both callbacks are empty, so this method does nothing with the purchase result itself.
        billingService.purchaseGoods(true, getCurrentActivity(), product, source, new ResultCallback2<SkuDetails>() {

            @Override
            public void onResult(SkuDetails o) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Blanks the claim button and then refills it. A logged-in user gets a gem-count button,
     * optionally after the user is refetched. Anyone else gets a sign-in button whose tap calls
     * purchaseSelectedProduct. animate is passed on to updateClaimButton.
     */
    public void refreshClaimState(boolean fetch, boolean animate) {
        if (binding.leftButton == null) {
            return;
        }
        // The blank text stays while a user fetch is pending.
        binding.claimButton.setText("");
        if (CurrentUserManager.getInstance().isLoggedIn()) {
            if (fetch) {
                // The claim button is updated after both success and failure, from whatever user
                // data is cached.
                CurrentUserManager.getInstance().refreshCurrentUser(new ResultCallback<CurrentUser>() {

                    @Override
                    public void onResult(CurrentUser currentUser) {
                        updateClaimButton(animate);
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateClaimButton(animate);
                    }
                });
            } else {
                updateClaimButton(animate);
                // Only the path without a fetch plays the animation at once. For example, the
                // subscribed event calls refreshClaimState(false, true) and ends up here.
                if (animate) {
                    binding.claimButton.playAnimation();
                }
            }
        } else {
            binding.claimButton.reset();
            binding.claimButton.setText(ResourceUtils.getStringById(R.string.notification_sign_in));
            binding.claimButton.setAlpha(1);
            // When the sign-in button's animation finishes, the screen closes.
            binding.claimButton.setOnButtomListener(new AnimationButtonView.OnButtonListener() {
                @Override
                public void onAnimationEnd() {
                    finish();
                }

                @Override
                public boolean onClick(View v) {
                    purchaseSelectedProduct();
                    return true;
                }
            });
        }
    }

    /**
     * Nothing changes when there is no current user. With gems to claim, the button shows the
     * count and claims on tap. Otherwise it is dimmed to half opacity, shows the free-trial or
     * claimed label and loses its listener.
     */
    public void updateClaimButton(boolean animate) {
        if (binding.claimButton == null) {
            return;
        }
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            int gem = currentUser.getClaimableGems();
            if (gem > 0) {
                binding.claimButton.setAlpha(1);
                binding.claimButton.reset();
                // Icon size is 16dp converted to pixels, multiplied by 1.2 and truncated to int.
                // For example, 32 px gives 38.
                double imageRatio = 1.2;
                CharSequence spannableStringBuilder = StringUtils.spanDrawable(ResourceUtils.getDrawableById(R.drawable.icon_gems_24), "[gem]", ResourceUtils.getFormattedString(R.string.claim_1_gems, gem), (int) (DimenUtils.dpToPixel(16) * imageRatio));
                binding.claimButton.setText(spannableStringBuilder);
                binding.claimButton.setOnButtomListener(new AnimationButtonView.OnButtonListener() {
                    // After the claim animation: with animate set, the gem count is read again and
                    // shown, or the button switches to the claimed state. Without animate, the
                    // screen closes.
                    @Override
                    public void onAnimationEnd() {
                        if (binding.claimButton == null) {
                            return;
                        }
                        if (animate) {
                            int gem = CurrentUserManager.getInstance().getCurrentUser().getClaimableGems();
                            if (gem > 0) {
                                binding.claimButton.setAlpha(1);
                                binding.claimButton.reset();
                                double imageRatio = 1.2;
                                CharSequence spannableStringBuilder = StringUtils.spanDrawable(ResourceUtils.getDrawableById(R.drawable.icon_gems_24), "[gem]", ResourceUtils.getFormattedString(R.string.claim_1_gems, gem), (int) (DimenUtils.dpToPixel(16) * imageRatio));
                                binding.claimButton.setText(spannableStringBuilder);
                            } else {
                                binding.claimButton.setAlpha(0.5f);
                                binding.claimButton.setText(ResourceUtils.getStringById(R.string.claimed));
                                binding.claimButton.setOnButtomListener(null);
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public boolean onClick(View v) {
                        // A tap starts the network claim. On success, claimGems plays the
                        // animation, which leads to onAnimationEnd above.
                        claimGems();
                        return true;
                    }
                });
            } else {
                binding.claimButton.setAlpha(0.5f);
                // A free-trial user sees the free label instead of the claimed label, but the
                // button is dimmed and inert in either case.
                if (currentUser.isMonkeyVipFreeTrail()) {
                    binding.claimButton.setText(ResourceUtils.getStringById(R.string.claim_free));
                }
                else{
                    binding.claimButton.setText(ResourceUtils.getStringById(R.string.claimed));
                }
                binding.claimButton.setOnButtomListener(null);
            }
        }
    }

    /**
     * Delivered on the main thread, so views are touched directly. The button goes into the
     * claimed state whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveClaimGemEvent(ClaimGemEvent event) {
        if (binding.claimButton == null) {
            return;
        }
        binding.claimButton.setAlpha(0.5f);
        binding.claimButton.setText(ResourceUtils.getStringById(R.string.claimed));
        binding.claimButton.setOnButtomListener(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSubscribedEvent(SubscribedEvent event) {
        if (event == null) {
            return;
        }
        if (binding.claimButton == null) {
            return;
        }
        // Only a positive subscription matters. One second (1000 ms) later, the claim button is
        // refreshed from cached data, without a fetch, and animated.
        if (event.isSubscribed()) {
            binding.claimButton.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    refreshClaimState(false, true);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (binding.banner != null) {
            binding.banner.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding.banner != null) {
            binding.banner.stop();
        }
    }

    /**
     * Asks the server to claim gems. On success, the cached user's claimable gems are set to zero
     * and saved, and then the button animates. On an unsuccessful response or a network failure,
     * the button is redrawn from the cached count.
     */
    public void claimGems() {
        if (binding.claimButton == null) {
            return;
        }
        ApiEndpointClient.getApiService().claimGem().enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
            @Override
            public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
                if (binding.claimButton == null) {
                    return;
                }
                // A null or unsuccessful body is handled like a network failure. The button shows
                // the remaining cached count: 5 gems keeps it active, and 0 shows it as claimed.
                if (response == null || !response.isSuccess()) {
                    int gem = CurrentUserManager.getInstance().getCurrentUser().getClaimableGems();
                    if (gem > 0) {
                        binding.claimButton.setAlpha(1);
                        binding.claimButton.reset();
                        double imageRatio = 1.2;
                        CharSequence spannableStringBuilder = StringUtils.spanDrawable(ResourceUtils.getDrawableById(R.drawable.icon_gems_24), "[gem]", ResourceUtils.getFormattedString(R.string.claim_1_gems, gem), (int) (DimenUtils.dpToPixel(16) * imageRatio));
                        binding.claimButton.setText(spannableStringBuilder);
                    } else {
                        binding.claimButton.setAlpha(0.5f);
                        binding.claimButton.setText(ResourceUtils.getStringById(R.string.claimed));
                        binding.claimButton.setOnButtomListener(null);
                    }
                    return;
                }
                CurrentUser me = CurrentUserManager.getInstance().getCurrentUser();
                // Zeroing before the animation means that, in the animate case, onAnimationEnd
                // reads 0 and shows the claimed state.
                me.setClaimableGems(0);
                CurrentUserManager.getInstance().saveUser(me);
                if (binding.claimButton == null) {
                    return;
                }
                binding.claimButton.playAnimation();
            }

            @Override
            public void onResponseFail(Call<FollowResponse> call, Throwable t) {
                if (binding.claimButton == null) {
                    return;
                }
                int gem = CurrentUserManager.getInstance().getCurrentUser().getClaimableGems();
                if (gem > 0) {
                    binding.claimButton.setAlpha(1);
                    binding.claimButton.reset();
                    double imageRatio = 1.2;
                    CharSequence spannableStringBuilder = StringUtils.spanDrawable(ResourceUtils.getDrawableById(R.drawable.icon_gems_24), "[gem]", ResourceUtils.getFormattedString(R.string.claim_1_gems, gem), (int) (DimenUtils.dpToPixel(16) * imageRatio));
                    binding.claimButton.setText(spannableStringBuilder);
                } else {
                    binding.claimButton.setAlpha(0.5f);
                    binding.claimButton.setText(ResourceUtils.getStringById(R.string.claimed));
                    binding.claimButton.setOnButtomListener(null);
                }
            }
        });
    }
}
