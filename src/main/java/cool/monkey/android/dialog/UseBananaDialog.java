/*
 * A confirmation dialog for spending bananas on a product. The caller passes the product and its
 * display text through setProductInfo, plus a RedeemListener. onResume fills the views from those
 * fields and the current user's paid banana count. Redeem hands the stored product to the listener
 * and closes the dialog. The close icon and the use_banana_dialog layout close it without calling
 * the listener. If the product, the current user or the bound views are missing at resume, the
 * dialog dismisses itself.
 */
package cool.monkey.android.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.StringUtils;

import cool.monkey.android.data.billing.BillingProduct;

public class UseBananaDialog extends BaseFragmentDialog {
    @BindView(R.id.use_banana_dialog)
    RelativeLayout mUseBananaDialog;
    @BindView(R.id.tv_my_banana)
    TextView mMyBananaTextView;
    @BindView(R.id.tv_close)
    ImageView mClose;
    @BindView(R.id.tv_des)
    TextView mDesText;
    @BindView(R.id.iv_user_banana)
    ImageView mUserBananaImg;
    @BindView(R.id.tv_product_title)
    TextView mProductTitleText;
    @BindView(R.id.tv_banana_price)
    TextView mBananaPriceText;
    @BindView(R.id.tv_product_name)
    TextView mProductNameText;
    @BindView(R.id.tv_redeem)
    TextView mRedeem;
    Unbinder unbinder;

    /**
     * Optional; null or empty hides the description line. productName follows the same rule.
     */
    private String description;
    private Drawable productIcon;
    private String productTitle;
    private String productName;
    /**
     * Required; if it is null, onResume dismisses the dialog instead of showing it.
     */
    private BillingProduct product;
    private RedeemListener redeemListener;

    public interface RedeemListener {
        void onRedeem(BillingProduct product);
    }

    /**
     * Only stores the values; nothing appears until the next onResume, so call this before the
     * dialog is shown.
     */
    public void setProductInfo(String description, Drawable icon, String title, String name, BillingProduct product) {
        this.productIcon = icon;
        this.description = description;
        this.productTitle = title;
        this.productName = name;
        this.product = product;
    }

    public void setRedeemListener(RedeemListener redeemListener) {
        this.redeemListener = redeemListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_use_banana;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both ids share one handler, so a tap on the layout behaves like the close icon.
     */
    @OnClick({R.id.use_banana_dialog, R.id.tv_close})
    public void onCancelClicked(View view) {
        dismissInternal();
    }

    @OnClick(R.id.tv_redeem)
    public void onRedeemClicked(View view) {
        // The listener receives the product before the dialog closes. The dialog closes even when
        // no listener is set.
        if (redeemListener != null) {
            redeemListener.onRedeem(product);
        }
        dismissInternal();
    }

    @Override
    public void onResume() {
        super.onResume();
        CurrentUser wallet = CurrentUserManager.getInstance().getCurrentUser();
        // A null mMyBananaTextView means the views are not bound, either before onCreateView or
        // after onDestroyView.
        if (mMyBananaTextView == null || product == null  || wallet == null) {
            dismissInternal();
            return;
        }
        mMyBananaTextView.setText(StringUtils.formatCount(wallet.getPaidBanana()));
        if (TextUtils.isEmpty(description)) {
            mDesText.setVisibility(View.GONE);
        } else {
            mDesText.setVisibility(View.VISIBLE);
            mDesText.setText(description);
        }

        // The icon may be null, in which case setImageDrawable clears the image rather than
        // failing.
        mUserBananaImg.setImageDrawable(productIcon);
        mProductTitleText.setText(productTitle);
        if (TextUtils.isEmpty(productName)) {
            mProductNameText.setVisibility(View.GONE);
        } else {
            mProductNameText.setVisibility(View.VISIBLE);
            mProductNameText.setText(productName);
        }
        // The price is shown through String.valueOf, without the formatCount formatting applied to
        // the wallet count.
        mBananaPriceText.setText(String.valueOf(product.getBananaPrice()));
    }
}
