/*
 * Holds the views of the constellation selection dialog under a LinearLayout root, including two
 * WheelRecyclerView references. bind resolves six children in order, three by numeric id literals
 * and three by named R.id constants. Each field comes from its own lookup, and the binding is
 * built only when all six succeed.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.wheel.WheelRecyclerView;

public final class DialogConstellationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCancel;

  /**
   * This field and wheelRecyclerView are filled by separate lookups with different id expressions,
   * so each one holds whatever view its own id finds.
   */
  @NonNull
  public final WheelRecyclerView wheelRecycleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final WheelRecyclerView wheelRecyclerView;

  private DialogConstellationSelectBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tvCancel, @NonNull WheelRecyclerView wheelRecycleView,
      @NonNull TextView titleView,
      @NonNull View dividerView,
      @NonNull WheelRecyclerView wheelRecyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvCancel = tvCancel;
    this.wheelRecycleView = wheelRecycleView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.wheelRecyclerView = wheelRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConstellationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params without attaching it. The addView
    // below attaches it on request.
    View root = inflater.inflate(R.layout.dialog_constellation_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConstellationSelectBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out of this block, and id then holds that child's id for the
    // error message.
    missingId: {
      id = 2131362430;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364343;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = 2131364796;
      // The variable type requires the view with this id to be a WheelRecyclerView. A view of
      // another class throws ClassCastException on assignment.
      WheelRecyclerView wheelRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (wheelRecycleView == null) {
        break missingId;
      }

      // The field named titleView is filled from the R.id.tv_cancel lookup. Likewise, dividerView
      // comes from R.id.divider and wheelRecyclerView from R.id.wheel_recycle_view.
      id = R.id.tv_cancel;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.wheel_recycle_view;
      WheelRecyclerView wheelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wheelRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found.
      return new DialogConstellationSelectBinding((LinearLayout) rootView, divider, tvCancel,
          wheelRecycleView,
          titleView,
          dividerView,
          wheelRecyclerView);
    }
    // For example, if the WheelRecyclerView literal finds nothing, id holds that literal here, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
