/*
 * Shows one discounted BillingProduct offer and passes a buy tap to a PurchaseListener that the
 * caller supplies. The caller sets the product and the listener, and onCreateView inflates the
 * binding. onViewCreated then wires the buttons, and each onResume refills the texts from the
 * product and logs a PayStats show event. Close and cancel both dismiss the dialog, while buy only
 * notifies the listener and never dismisses anything itself.
 */
package cool.monkey.android.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.databinding.DialogNewUserStoreBinding;
import cool.monkey.android.stats.PayStats;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented
public class NewUserStoreDialog extends BaseFragmentDialog {
  /**
   * Receives the product field as it stands at tap time, which is null if setProduct was never
   * called.
   */
  static public interface PurchaseListener {
    void onPurchase(BillingProduct product);
  }

  private DialogNewUserStoreBinding binding;

  private BillingProduct product;
  private PurchaseListener purchaseListener;

  /**
   * Needs the binding from onCreateView, so it runs from onViewCreated. The close and cancel
   * buttons share one handler.
   */
  private void bindClickListeners() {
    binding.closeButton.setOnClickListener(this::onCloseClicked);
    binding.cancelButton.setOnClickListener(this::onCloseClicked);
    binding.buyButton.setOnClickListener(this::onPurchaseClicked);
  }

  /**
   * Does nothing until the product is set and the binding has a content view. Calling setProduct
   * after resume does not refresh the texts until this runs again.
   */
  public void bindProduct() {
    if (binding.contentText == null || product == null) return;
    // String.valueOf turns the content value into text for this view, while the format call below
    // gets the raw value.
    binding.contentText.setText(String.valueOf(product.getContent()));
    binding.priceText.setText(product.getPrice());
    binding.originalPriceText.setText(product.getSubtitle());
    // setFlags replaces every existing paint flag with strike-through plus anti-alias, so the
    // subtitle is drawn as a crossed-out original price.
    Paint paint = binding.originalPriceText.getPaint();
    if (paint != null) {
      paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
    // Content and price are passed to the format string in that order.
    binding.buyHintText.setText(
        ResourceUtils.getFormattedString(R.string.store_discount_pack_get_pack,
            product.getContent(), product.getPrice()));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_new_user_store;
  }

  public void onCloseClicked(View view) {
    // The enter/exit pair brackets the handler body so the instrumentation agent records the
    // click.
    NBSActionInstrumentation.onClickEventEnter(view);
    dismissInternal();
    NBSActionInstrumentation.onClickEventExit();
  }

  /**
   * With no listener, a tap only produces the instrumentation calls, and the dialog stays open
   * either way.
   */
  public void onPurchaseClicked(View view) {
    NBSActionInstrumentation.onClickEventEnter(view);
    if (purchaseListener != null) {
      purchaseListener.onPurchase(product);
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  public void setProduct(BillingProduct product) {
    this.product = product;
  }

  public void setPurchaseListener(PurchaseListener listener) {
    this.purchaseListener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
    binding = DialogNewUserStoreBinding.inflate(inflater, container, false);
    LinearLayout root = binding.getRoot();
    NBSFragmentSession.fragmentOnCreateViewEnd(this);
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Runs after super.onResume on every resume, so coming back to the dialog rebinds the texts and
   * logs another show event.
   */
  @Override
  public void onResume() {
    NBSFragmentSession.fragmentResumeBegin(this);
    super.onResume();
    bindProduct();

    PayStats.logNewDiscountShow();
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
    bindClickListeners();
  }
}
