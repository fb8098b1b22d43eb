/*
 * Lets the user pick a product from a list and pay for it with bananas, then plays a button
 * animation and closes. onViewCreated fills a KnockAdapter from the products field and wraps it,
 * with a header, in a SmartRecyclerAdapter. onResume shows the paid-banana balance and wires the
 * animated button, or dismisses at once if products or the current user is missing. A button click
 * compares the selected product's banana price with that balance and either pays through useBanana
 * or opens a BananaNotEnoughDialog. A successful payment refreshes the user's currency and plays
 * the animation, whose end notifies finishListener and dismisses.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.R;
import cool.monkey.android.adapter.KnockAdapter;
import cool.monkey.android.adapter.SmartRecyclerAdapter;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.mvp.widget.AnimationButtonView;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;

import tracking.KnockTracker;

import java.util.List;

import error.ErrorHandler;

import retrofit2.Call;

import cool.monkey.android.helper.CurrentUserManager;

public class KnockUseBananaDialog extends BaseFragmentDialog {

    @BindView(R.id.mybanana)
    TextView mMyBananaTextView;

    @BindView(R.id.iv_close)
    ImageView mClose;

    @BindView(R.id.cardview)
    View cardview;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.btn)
    AnimationButtonView mAnimationButtonView;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views, which are null after
     * that.
     */
    Unbinder unbinder;

    private SmartRecyclerAdapter adapter;
    private KnockAdapter knockAdapter;

    /**
     * Inflated in onCreateView and then set as the list header in onViewCreated, so onCreateView
     * must run first.
     */
    View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_knock_use_banana;
    }

    /**
     * Created on the first shortfall and reused afterwards, so repeated shortfalls show the same
     * instance again.
     */
    private BananaNotEnoughDialog notEnoughDialog;


    /**
     * Runs when the success animation ends, just before the dialog dismisses itself.
     */
    private OnFinishListener finishListener;

    /**
     * Only forwards item clicks to Tracker for analytics; the chosen product is read later through
     * knockAdapter.getSelectedItem.
     */
    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        Tracker.onItemClick(parent, view, position, id);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The show event is reported before the view is built, each time a view is created.
        KnockTracker.trackShow("knock_knock");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Because the parent is null, the XML layout params of the header root are not applied at
        // inflation.
        headerView = getLayoutInflater().inflate(R.layout.item_knock_header, null);
        TextView textView = headerView.findViewById(R.id.tv_message_title);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        CurrentUser userInfo = CurrentUserManager.getInstance().getCurrentUser();
        // A missing products list or user closes the dialog at once; mMyBananaTextView is null
        // after the views have been unbound.
        if (mMyBananaTextView == null || products == null || userInfo == null) {
            this.dismissInternal();
            return;
        }
        if (mRecyclerview == null) {
            return;
        }
        // Shows the paid balance, the same value the click handler compares against the price.
        mMyBananaTextView.setText(StringUtils.formatCount(userInfo.getPaidBanana()));

        // Runs on every resume, after the balance has been shown.
        bindButtonListener();

    }


    private List<BillingProduct> products;

    /**
     * Returns null until onViewCreated has created the adapter.
     */
    public BillingProduct getSelectedProduct() {
        if (knockAdapter == null) {
            return null;
        }
        return knockAdapter.getSelectedItem();
    }

    public void useBanana(long id, int price, long content) {
        // The balance is captured before the request, so the success event records the balance as
        // it was before paying.
        int bananaBeforeCount = CurrentUserManager.getInstance().getCurrentUser().getPaidBanana();
        ApiEndpointClient.getApiService().bananaPay(id)
                .enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
                    @Override
                    public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
                        // A response that arrives but is not marked as successful is shown as a
                        // generic error, and the dialog closes.
                        if (response != null && response.isSuccess()) {
                            KnockTracker.trackPaySuccess("knock_knock", String.valueOf(id), price, bananaBeforeCount, null);
                            // If the views were unbound in the meantime, the payment is still
                            // tracked but no refresh or animation happens.
                            if (mAnimationButtonView == null) {
                                return;
                            }
                            // Refreshes the stored currency, passing this dialog's hash code with
                            // the request.
                            CurrentUserManager.getInstance().refreshUserCurrency(null, KnockUseBananaDialog.this.hashCode());
                            // The animation's end, handled by onAnimationEnd in
                            // bindButtonListener, is what dismisses the dialog after a successful
                            // payment.
                            mAnimationButtonView.playAnimation();
                        } else {
                            ErrorHandler.showError();
                            KnockUseBananaDialog.this.dismissInternal();
                        }
                    }

                    @Override
                    public void onResponseFail(Call<FollowResponse> call, Throwable throwable) {
                        boolean lackBanana = false;
                        // Only a ResponseException with code 108101 counts as a banana shortfall;
                        // any other failure, including a non-ResponseException throwable, shows an
                        // error and closes the dialog.
                        if (throwable instanceof ResponseException) {
                            switch (((ResponseException) throwable).getErrorCode()) {
                                case 108101:
                                    lackBanana = true;
                                    break;
                            }
                        }
                        if (lackBanana) {
                            KnockTracker.trackPayFail("knock_knock", String.valueOf(id), price, true);
                            // On a shortfall this dialog stays open and its button is reset, so
                            // the user can try again.
                            showNotEnoughDialog();
                            if (mAnimationButtonView != null) {
                                mAnimationButtonView.reset();
                            }
                        } else {
                            KnockTracker.trackPayFail("knock_knock", String.valueOf(id), price, false);
                            ErrorHandler.showError();
                            dismissInternal();
                        }
                    }
                });
    }

    public void bindButtonListener() {
        if (mAnimationButtonView != null) {
            mAnimationButtonView.setOnButtomListener(new AnimationButtonView.OnButtonListener() {
                @Override
                public boolean onClick(View view) {
                    BillingProduct bananaProduct = getSelectedProduct();
                    CurrentUser userInfo = CurrentUserManager.getInstance().getCurrentUser();
                    // With no selected product or no user, nothing happens and no click is
                    // tracked.
                    if (bananaProduct == null || userInfo == null) {
                        return false;
                    }
                    int needBananas = bananaProduct.getBananaPrice();
                    int total = userInfo.getPaidBanana();
                    KnockTracker.trackClick("knock_knock", String.valueOf(bananaProduct.getId()), needBananas);
                    // For example, a balance of 5 against a price of 10 opens the not-enough
                    // dialog without calling the server, while a balance of 10 against a price of
                    // 10 pays, since an equal balance is enough.
                    if (total < needBananas) {
                        KnockTracker.trackPayFail("knock_knock", String.valueOf(bananaProduct.getId()), needBananas, true);
                        showNotEnoughDialog();
                        return false;
                    } else {
                        useBanana(bananaProduct.getId(), bananaProduct.getBananaPrice(), bananaProduct.getContent());
                        return true;
                    }
                }

                @Override
                public void onAnimationEnd() {
                    // The listener runs first, then the dialog closes.
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                    dismissInternal();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        knockAdapter = new KnockAdapter(getContext());
        knockAdapter.replaceAll(products);
        knockAdapter.setOnItemClickListener(itemClickListener);
        adapter = new SmartRecyclerAdapter(knockAdapter);
        adapter.setHeader(headerView);
        mRecyclerview.setAdapter(adapter);
        if (cardview != null) {
            // Puts the button back into its idle state with the use-bananas label whenever the
            // view is created.
            mAnimationButtonView.reset();
            mAnimationButtonView.setText(ResourceUtils.getStringById(R.string.button_use_bananas));
            // The listener stays registered and re-checks the divider on every layout pass.
            cardview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // With D being the pixel value DimenUtils.dpToPixel(100) returns, a card top
                    // of D+2 hides the line, while D+1 or less shows it.
                    if (cardview.getTop() > DimenUtils.dpToPixel(100) + 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_close, R.id.rl_all})
    public void onCancelClicked(View view) {
        this.dismissInternal();
    }


    public void showNotEnoughDialog() {
        if (notEnoughDialog == null) {
            notEnoughDialog = new BananaNotEnoughDialog();
        }
        // Type 131 is set on every call, so the not-enough dialog tags its currency-page visit as
        // "knock_knock".
        notEnoughDialog.setType(131);
        // The dialog is shown only while the host activity is active, and is attached through this
        // dialog's child fragment manager.
        if (ActivityNavigator.isActive(getActivity())) {
            notEnoughDialog.showInternal(getChildFragmentManager());
        }

    }


    /**
     * Implemented by callers that need to know when the post-payment animation has finished.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
