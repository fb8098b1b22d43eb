/*
 * Binds the one retry TextView of PayBananaAdapter.EmptyHolder from the row view by id and clears
 * it again in unbind(); a missing or wrongly typed view makes the constructor throw.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public class PayBananaAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private PayBananaAdapter.EmptyHolder holder;

  @UiThread
  public PayBananaAdapter$EmptyHolder_ViewBinding(PayBananaAdapter.EmptyHolder holder,
                                                  View source) {
    this.holder = holder;

    holder.mRetryView = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mRetryView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBananaAdapter.EmptyHolder holder = this.holder;
    // holder is null only after an earlier unbind(), so this check stops the fields from being
    // cleared twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mRetryView = null;
  }
}
