/*
 * Wraps a layout whose root is a ConstraintLayout and binds no child views. inflate builds the
 * view tree and bind casts its root, throwing NullPointerException on a null view and
 * ClassCastException if the root is another type.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cool.monkey.android.R;

public final class ActAdsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActAdsViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAdsViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActAdsViewBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActAdsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAdsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params are still taken from parent, then adds the root
    // by hand only when asked; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.act_ads_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
