/*
 * Shows a dialog that converts the user's paid bananas into gems. showDialog fetches a product
 * list, takes its first entry as the rate source and shows the dialog only while the activity is
 * active. onViewCreated works out how many whole gems the balance buys and the matching banana
 * amount. A tap on the animated button posts the exchange request, and the dialog closes when the
 * success animation ends or straight away on failure. View fields are bound in onCreateView and
 * nulled in onDestroyView, so the request callbacks check them for null.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.ApiResponse;
import cool.monkey.android.mvp.widget.AnimationButtonView;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;

import loading.LoadingUtil;

import cool.monkey.android.helper.CurrentUserManager;

import java.util.ArrayList;

import goods.GoodsManager;

import debug.Logger2;

import prefs.BananaPrefs;

import retrofit2.Call;

import cool.monkey.android.base.ResultCallback2;

public class BananaExchangeDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_proportion)
    TextView tvProportion;
    @BindView(R.id.tv_gems)
    TextView tvGems;
    @BindView(R.id.bt_action)
    AnimationButtonView mAnimationButtonView;

    /**
     * Set by showDialog before showing. If it is null, onViewCreated leaves the texts at their
     * layout values and exchangeAmount stays 0.
     */
    private BillingProduct good;
    /**
     * The banana amount computed in onViewCreated; it is cached at once and saved to BananaPrefs
     * again after a successful exchange.
     */
    private int exchangeAmount;

    Unbinder unbinder;

    public static void showDialog(FragmentActivity activity) {
        GoodsManager.getInstance().getGoodsList(15, new ResultCallback2<ArrayList<BillingProduct>>() {
            @Override
            public void onResult(ArrayList<BillingProduct> data) {
                // A null or empty list shows nothing and logs nothing, and only the first product
                // is used even if several arrive.
                if (data != null) {
                    if(data.size() > 0) {
                        BananaExchangeDialog dialog = new BananaExchangeDialog();
                        dialog.setGood(data.get(0));
                        // The list arrives in a callback, possibly after the activity has gone, so
                        // showing is skipped unless ActivityNavigator.isActive accepts the
                        // activity.
                        if (ActivityNavigator.isActive(activity)) {
                            dialog.showInternal(activity.getSupportFragmentManager());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger2.log("getGoodList onResponseFail error : "+throwable);
            }
        });
    }

    private void setGood(BillingProduct good) {
        this.good = good;
    }

    public void bindAnimationButton() {
        if (mAnimationButtonView != null) {
            mAnimationButtonView.setOnButtomListener(new AnimationButtonView.OnButtonListener() {
                @Override
                public boolean onClick(View view) {
                    // The request runs asynchronously. The success animation starts only from its
                    // callback, and onAnimationEnd below then closes the dialog.
                    exchangeBananas();
                    return true;
                }

                @Override
                public void onAnimationEnd() {
                    dismissInternal();
                }
            });
        }
    }

    private void exchangeBananas() {
        // The request carries no amount; the value saved on success is the exchangeAmount computed
        // locally in onViewCreated.
        ApiEndpointClient.getApiService().exchangeGems().enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse>() {
            @Override
            public void onResponseSuccess(Call<ApiResponse> call, ApiResponse response) {
                if (response != null && response.isSuccess()) {
                    BananaPrefs.saveExchangeAmount(exchangeAmount, false);
                    // If the view was unbound while the request was in flight, the saved amount
                    // stays, but the currency refresh and the animation are skipped.
                    if(mAnimationButtonView == null) return;
                    CurrentUserManager.getInstance().refreshUserCurrency(null,0);
                    mAnimationButtonView.playAnimation();
                } else {
                    LoadingUtil.hide();
                    dismissInternal();
                }
            }

            @Override
            public void onResponseFail(Call<ApiResponse> call, Throwable t) {
                if (mAnimationButtonView != null) {
                    mAnimationButtonView.reset();
                }
                LoadingUtil.hide();
                dismissInternal();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131558554;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super returns means the root view already exists; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @BindView fields are null, which is why the request callbacks test
        // mAnimationButtonView before using it.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is reset before its listener is attached, so it starts from its initial state
        // each time the view is created.
        mAnimationButtonView.reset();
        bindAnimationButton();
        if (this.good != null) {
            // Bananas per gem; a zero price is treated as one
            long rate = this.good.getBananaPrice();
            if (rate == 0) {
                rate = 1;
            }
            tvProportion.setText(String.valueOf(rate));
            // Integer division keeps only whole gems: with 250 paid bananas and a rate of 100,
            // gems is 2.
            int gems = (int) (CurrentUserManager.getInstance().getCurrentUser().getPaidBanana() / rate);
            tvGems.setText(String.valueOf(gems));
            mAnimationButtonView.setRightIcon(2131231373);

            // Multiplying back drops the remainder: 2 gems at a rate of 100 gives 200, so 50
            // bananas are left out of the exchange.
            exchangeAmount = (int) (gems * rate);

            BananaPrefs.cacheExchangeAmount(exchangeAmount, false);
        }
    }
}
