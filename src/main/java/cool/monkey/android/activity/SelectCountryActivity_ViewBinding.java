/*
 * Binds a SelectCountryActivity's back button, list and sticky header view from source, and
 * forwards debounced back clicks to onBackClicked. unbind clears the three fields and the back
 * button's listener, and it throws if called a second time.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  private View backView;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    this.target = target;

    // Only the back button has a listener, so it is the only view the binding keeps; the recycler
    // and header are plain field assignments.
    View view = Utils.findRequiredView(source, 2131362517, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, 2131362517, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363657, "field 'mRecyclerView'", RecyclerView.class);
    target.tvStickyHeaderView = Utils.findRequiredViewAsType(source, 2131363768, "field 'tvStickyHeaderView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRecyclerView = null;
    target.tvStickyHeaderView = null;

    // Removing the listener stops the view from calling onBackClicked through the captured target
    // after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
