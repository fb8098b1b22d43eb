/*
 * Supplies the view lookups and click wiring behind UpgradeCurrencyDialog's annotations. picture
 * fills mPicture and calls onClick, close fills mClose and calls onCloseClicked, and the rl_root2
 * layout calls onHideDialogClicked without being stored in the dialog. References to all three
 * clickable views stay here so that unbind can detach their listeners after clearing the two
 * dialog fields.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class UpgradeCurrencyDialog_ViewBinding implements Unbinder {
  private UpgradeCurrencyDialog target;

  private View pictureView;

  private View closeView;

  private View hideDialogView;

  @UiThread
  public UpgradeCurrencyDialog_ViewBinding(UpgradeCurrencyDialog target, View source) {
    this.target = target;

    View view;
    // The picture is both a bound field and the tap target that may open the exchange, so a
    // missing picture, or one that is not an ImageView, stops binding with an exception.
    view = Utils.findRequiredView(source, R.id.picture, "field 'mPicture' and method 'onClick'");
    target.mPicture = Utils.castView(view, R.id.picture, "field 'mPicture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onCloseClicked'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked(v);
      }
    });
    // The local view is reused, so each clickable view is saved to its own field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_root2, "method 'onHideDialogClicked'");
    hideDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideDialogClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeCurrencyDialog target = this.target;
    // A second unbind throws here because the first one already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mClose = null;

    pictureView.setOnClickListener(null);
    pictureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    hideDialogView.setOnClickListener(null);
    hideDialogView = null;
  }
}
