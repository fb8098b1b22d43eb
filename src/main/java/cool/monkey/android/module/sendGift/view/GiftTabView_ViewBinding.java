/*
 * Stores a GiftTabView's TabLayout and its FrameLayout container, both found by resource id in the
 * source view, in its fields, and clears them on unbind.
 */
package cool.monkey.android.module.sendGift.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import cool.monkey.android.R;

public class GiftTabView_ViewBinding implements Unbinder {
  private GiftTabView target;

  @UiThread
  public GiftTabView_ViewBinding(GiftTabView target, View source) {
    this.target = target;

    // Throws if either id is missing or the view found has the wrong class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftTabView target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.containerLayout = null;
  }
}
