/*
 * Shows a dialog whose animated button pays for a product with bananas through the API, while its
 * cancel button just closes it. onCreateView binds the views through ButterKnife and onDestroyView
 * releases them, so the bound button field is non-null only between those two calls. onViewCreated
 * resets the button and installs its listener, and a tap on the button runs payWithBanana, which
 * enqueues the request. On success the payment is saved to prefs, the user's currency is refreshed
 * and the button animation plays, and its end dismisses the dialog; on any failure loading is
 * hidden and the dialog closes at once.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.mvp.widget.AnimationButtonView;
import cool.monkey.android.util.ApiEndpointClient;

import loading.LoadingUtil;

import cool.monkey.android.helper.CurrentUserManager;

import prefs.BananaPrefs;

import retrofit2.Call;

public class GoldBananaDialog extends BaseFragmentDialog {

    Unbinder unbinder;
    /**
     * Product being paid for; while it is null, onViewCreated sets no icon and payWithBanana
     * returns without sending anything.
     */
    private BillingProduct banana;
    @BindView(R.id.animation_button_view)
    AnimationButtonView mAnimationButtonView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_banana;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because it needs the inflated view; the Unbinder
        // is kept so onDestroyView can release the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reset runs before the listener is attached, so every newly created view starts from
        // the button's reset state.
        mAnimationButtonView.reset();
        setupAnimationButton();
        if (banana != null) {
            banana.getBananaPrice();
            mAnimationButtonView.setRightIcon(R.drawable.gold_banana);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call mAnimationButtonView is null, which is what the network callbacks below
        // test before touching the view.
        unbinder.unbind();
    }

    private void payWithBanana() {
        if (banana == null) return;
        ApiEndpointClient.getApiService().bananaPay(banana.getId()).enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
            @Override
            public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
                // A null body and a body whose isSuccess is false both take the else branch and
                // close the dialog without playing the animation.
                if (response != null && response.isSuccess()) {
                    // The paid flag is stored before the view check, so it is recorded even if the
                    // dialog's view was destroyed while the request was in flight.
                    BananaPrefs.setBananaPaid(CurrentUserManager.getInstance().getCurrentUser(), true);
                    // A null field means the view is gone, so the currency refresh and the
                    // animation are both skipped.
                    if (mAnimationButtonView == null) return;
                    CurrentUserManager.getInstance().refreshUserCurrency(null, 0);
                    // The dialog is dismissed once the success animation ends
                    mAnimationButtonView.playAnimation();
                } else {
                    LoadingUtil.hide();
                    dismissInternal();
                }
            }

            @Override
            public void onResponseFail(Call<FollowResponse> call, Throwable e) {
                // The button is reset only while the view still exists; the dialog is closed
                // either way.
                if (mAnimationButtonView != null) {
                    mAnimationButtonView.reset();
                }
                LoadingUtil.hide();
                dismissInternal();
            }
        });
    }

    public void setupAnimationButton() {
        if (mAnimationButtonView != null) {
            mAnimationButtonView.setOnButtomListener(new AnimationButtonView.OnButtonListener() {
                @Override
                public void onAnimationEnd() {
                    dismissInternal();
                }

                @Override
                public boolean onClick(View v) {
                    payWithBanana();
                    return true;
                }
            });
        }
    }

    /**
     * The binding class attaches this handler to the btn_cancel view.
     */
    @OnClick
    public void onViewClicked() {
        dismissInternal();
    }
}
