/*
 * Store screen showing a vertical list of billing products. The list has a header with the gem
 * balance, a banner and a subscribe entry, and a footer with either a merch store entry or a
 * fallback view. onCreate reads the source from the intent and loads the current user and general
 * configs, finishing at once if either is missing. It then builds the list and asks the lazily
 * created presenter to load products. The presenter answers through the CurrencyPageView methods,
 * and EventBus handlers react to subscription, payment and currency refresh events.
 */
package cool.monkey.android.mvp.banana;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.youth.banner.Banner;

import cool.monkey.android.R;
import cool.monkey.android.adapter.PayBananaAdapter;
import cool.monkey.android.adapter.SmartRecyclerAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.databinding.ActivityBananaPageBinding;
import cool.monkey.android.event.PaySucceedEvent;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.UserCurrencyRefreshEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.helper.RemoteConfigManager;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.stats.PayStats;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.mvp.widget.BannerUtil;

import java.util.List;

import currencypage.CurrencyPageView;
import currencypage.CurrencyPagePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.AnalyticsTracker;

@NBSInstrumented
public class CurrencyPageActivity extends BaseInviteCallActivity implements CurrencyPageView, View.OnClickListener {

    private ActivityBananaPageBinding binding;
    private PayBananaAdapter payAdapter;
    private boolean fromBananaEntry;
    /**
     * Taken from the intent's "id" extra and defaulting to "other". It chooses the top banner
     * image and the exit animation, and is passed to the presenter on creation and before each
     * purchase.
     */
    private String sourceId;
    private Banner bannerView;
    TextView gemsTextView;
    private View navigateView;
    private TextView tipTextView;
    private View vcpEntryView;
    private View merchEntryView;
    private View merchFallbackView;
    private CurrentUser userProfile;
    private GeneralConfigs generalConfigs;
    /**
     * Set when the merch store opens and consumed by the next onResume, which then refreshes the
     * user profile.
     */
    private boolean returnedFromMerchStore;


    /**
     * Created lazily by getLifecycleListener. It stays null when onCreate returns early, which is
     * why several callbacks check it.
     */
    CurrencyPagePresenter presenter;
    private Dialog loadingDialog;


    /**
     * Must run after setupContent, because navigateView is found in the header that setupContent
     * inflates; it is null before then.
     */
    private void bindClickListeners() {
        binding.imageBanner.setOnClickListener(v -> {
            // Each click handler is bracketed by instrumentation enter and exit calls around its
            // real action.
            NBSActionInstrumentation.onClickEventEnter(v);
            finishSelf();
            NBSActionInstrumentation.onClickEventExit();
        });
        navigateView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            ActivityNavigator.openAdPointExchange(this);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    private void setupContent() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // When the remote config value equals "group_b", the adapter's second constructor argument
        // is true. Any other value, including null, gives false.
        String coinsStoreUi = RemoteConfigManager.getInstance().getCoinsStoreUi();
        LogUtils.d("CurrencyPageActivity  coinsStoreUi \uff1a " + coinsStoreUi);
        payAdapter = new PayBananaAdapter(this, "group_b".equals(coinsStoreUi), false);
        payAdapter.setOnItemActionListener(new PayBananaAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(BillingProduct billingProduct, int index) {
                // When showDialogIfReviewing returns true, the tap ends here and no purchase
                // starts.
                if (ReviewingRestrictionManager.showDialogIfReviewing("pay_gem")) {
                    return;
                }
                if (presenter != null) {
                    // The source is set again before every purchase so the presenter uses this
                    // screen's current source id.
                    presenter.setSource(sourceId);
                    presenter.purchase(billingProduct, true);
                }
            }

            @Override
            public void onRetry() {
                if (presenter != null) {
                    // The adapter's retry action simply asks the presenter to load the products
                    // again.
                    presenter.loadProducts();
                }
            }
        });
        // The header and footer are attached to this wrapper at the end of this method, not to
        // payAdapter.
        SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(payAdapter);
        binding.recyclerView.setAdapter(adapter);

        View headerView = View.inflate(this, R.layout.pay_banana_header, null);
        gemsTextView = headerView.findViewById(R.id.gem_count_text_view);
        bannerView = headerView.findViewById(R.id.banner);
        navigateView = headerView.findViewById(R.id.view_billing);
        BannerUtil.initBanner(bannerView);
        vcpEntryView = headerView.findViewById(R.id.vcp_entry);
        tipTextView = headerView.findViewById(R.id.tip_text);
        vcpEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                ActivityNavigator.openSubscribe(CurrencyPageActivity.this, "vcp_shop");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Fills the balance at once from the cached profile. onCreate guarantees userProfile is
        // non-null before calling this method.
        setGemCount(userProfile.getGems());

        View footerView = View.inflate(this, R.layout.footer_pay_banana, null);
        merchEntryView = footerView.findViewById(R.id.merch_entry);
        merchFallbackView = footerView.findViewById(R.id.merch_fallback);
        // The merch entry is shown only when the configs open the store and the user is not
        // interaction-banned. Otherwise the fallback view is shown and the entry gets no click
        // listener.
        if (generalConfigs.isMerchStoreOpen() && !userProfile.isInteractionBan()) {
            merchEntryView.setVisibility(View.VISIBLE);
            merchFallbackView.setVisibility(View.GONE);
            // The activity itself handles the click, and onClick routes it to openMerchStore.
            merchEntryView.setOnClickListener(this);
        } else {
            merchEntryView.setVisibility(View.GONE);
            merchFallbackView.setVisibility(View.VISIBLE);
        }

        adapter.setHeader(headerView);
        adapter.setFooter(footerView);
    }

    private void openMerchStore() {
        if (userProfile != null) {
            // Set before leaving so that the onResume on return reloads the profile.
            returnedFromMerchStore = true;
            // The store URL gets the user's token appended as a token query parameter.
            ActivityNavigator.openWebView(this, generalConfigs.getMerchStoreUrl() + "?token=" + userProfile.getToken(), true);
            AnalyticsTracker.getInstance().logEventWithParam("MERCH_STORE_ENTER", "source", "banana_page");
            StatsUtil.logEventWithParams("MERCH_STORE_ENTER", "source", "banana_page");
            // Users created today get the extra sign_up "d1" pair in the warehouse event.
            if (userProfile != null && userProfile.isNewUserCreateAtToday()) {
                DataWarehouseTracker.getInstance().trackEvent("MERCH_STORE_ENTER", "source", "banana_page", "sign_up", "d1");
            } else {
                DataWarehouseTracker.getInstance().trackEvent("MERCH_STORE_ENTER", "source", "banana_page");
            }
        }
    }

    private void playBananaAnimation() {
        try {
            // Loads pay_banana.json with its images from the "lsj/" assets folder. Any exception
            // is swallowed, so a failure silently skips the remaining steps.
            binding.animationView.setImageAssetsFolder("lsj/");
            binding.animationView.setAnimation("pay_banana.json");
            binding.animationView.setVisibility(View.VISIBLE);
            binding.animationView.playAnimation();
        } catch (Exception ignore) {
        }
    }

    private void init() {
        // getLifecycleListener creates the presenter on its first call, so this is where onCreate
        // brings the presenter into existence before products load.
        getLifecycleListener().loadProducts();
    }

    @Override
    public void showBananaAnimation() {
        playBananaAnimation();
    }

    @Override
    public void dismissLoadingDialog() {
        // Dismisses only a showing dialog while the activity is not finishing. Errors from dismiss
        // are printed, not rethrown.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setGemCount(int gemCount) {
        // gemsTextView stays null until setupContent inflates the header, so earlier calls change
        // nothing.
        if (gemsTextView != null) {
            gemsTextView.setText(StringUtils.formatCount(gemCount));
        }
    }

    @Override
    public CurrencyPagePresenter getLifecycleListener() {
        if (presenter == null) {
            // The presenter captures sourceId when it is created. Later purchases pass the source
            // again through setSource.
            presenter = new CurrencyPagePresenter(this, sourceId);
        }
        return presenter;
    }

    public void refreshUserProfile() {
        // An existing profile object is reused, and only a missing one is fetched from
        // CurrentUserManager. Nothing is passed on while there is no presenter.
        if (userProfile == null) {
            userProfile = CurrentUserManager.getInstance().getCurrentUser();
        }
        if (userProfile != null && presenter != null) {
            presenter.updateUser(userProfile);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean allowAdRefresh() {
        return false;
    }

    @Override
    public void updateProductList(List<BillingProduct> data) {
        // Returns when setup has not produced the adapter or the profile, for example after
        // onCreate finished early.
        if (payAdapter == null || binding.recyclerView == null || userProfile == null) {
            return;
        }
        // A null or empty product list is replaced by a single BillingProduct flagged empty, and
        // the subscribe entry is hidden.
        if (data == null || data.isEmpty()) {
            vcpEntryView.setVisibility(View.GONE);
            BillingProduct billingProduct = new BillingProduct();
            billingProduct.setEmpty(true);
            payAdapter.clear();
            payAdapter.addItem(billingProduct);
            payAdapter.notifyDataSetChanged();
            return;
        }
        payAdapter.replaceAll(data);
        boolean isMVip = userProfile.isMonkeyVip();
        // With products present, the subscribe entry is shown only to users who are not VIP.
        vcpEntryView.setVisibility(!isMVip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        openMerchStore();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityBananaPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // The "bool" extra defaults to false when absent.
        sourceId = intent.getStringExtra("id");
        fromBananaEntry = intent.getBooleanExtra("bool", false);
        // A null or empty id becomes "other", so the stats call and the "me" checks below always
        // get a value.
        if (TextUtils.isEmpty(sourceId)) {
            sourceId = "other";
        }
        PayStats.logStoreEnter(sourceId);
        if ("me".equals(sourceId)) {
            binding.imageBanner.setImageResource(R.drawable.icon_gem_page_banner_me);
        } else {
            binding.imageBanner.setImageResource(R.drawable.bg_currency_page);
        }
        userProfile = CurrentUserManager.getInstance().getCurrentUser();
        generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
        // Without a user or configs nothing is built. The end-instrumentation call is made before
        // returning so that it still pairs with the begin call.
        if (userProfile == null || generalConfigs == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // setupContent must come first, because bindClickListeners uses navigateView from the
        // header it inflates.
        setupContent();
        init();
        bindClickListeners();
        InterstitialAdHelper.getInstance().queryCommonAdForScene("coins_page");
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onDestroy() {
        // bannerView is null when onCreate finished early, hence the check.
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSubscribedEvent(SubscribedEvent event) {
        if (event == null || vcpEntryView == null) {
            return;
        }
        if (userProfile == null) {
            return;
        }
        boolean isMVip = userProfile.isMonkeyVip();
        // The entry is hidden only when the event reports a subscription and the cached profile is
        // VIP. For example, subscribed with a non-VIP profile still shows it.
        ViewUtils.setVisible(vcpEntryView, !event.isSubscribed() || !isMVip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListLoc(PaySucceedEvent event) {
        if (presenter != null) {
            // Payment success is forwarded to the presenter. It is ignored when init never ran.
            presenter.onPaySucceed(event);
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (bannerView != null) {
            bannerView.start();
        }
        // Refreshes only after a return from the merch store. The flag is cleared on every resume
        // so that a later resume does not refresh again.
        if (returnedFromMerchStore) {
            refreshUserProfile();
        }
        returnedFromMerchStore = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        // Pairs with the start in onResume, so the banner runs only while the screen is visible.
        if (bannerView != null) {
            bannerView.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRefreshed(UserCurrencyRefreshEvent event) {
        if (isFinishing()) {
            return;
        }
        if (event == null) {
            return;
        }
        if (userProfile == null) {
            return;
        }
        // ignore refreshes this activity posted itself
        if (event.receiver == this.hashCode()) {
            return;
        }
        // The label is set straight from the event's count. The cached userProfile is not updated
        // here.
        int gems = event.getGems();
        if (gemsTextView != null) {
            gemsTextView.setText(StringUtils.formatCount(gems));
        }
    }

    @Override
    public void finishSelf() {
        // overridePendingTransition after finish sets the closing animation. The "me" source uses
        // slide_pay_banana_buttom and every other source uses slide_pay_banana_left, both with
        // stay.
        finish();
        if ("me".equals(sourceId)) {
            overridePendingTransition(R.anim.stay, R.anim.slide_pay_banana_buttom);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_pay_banana_left);
        }
    }
}
