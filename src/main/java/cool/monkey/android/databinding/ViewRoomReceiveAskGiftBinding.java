/*
 * Binds a layout whose root is a FadingEdgeLayout, which is also exposed as fadingEdgeLayout. bind
 * casts the root first, then resolves a LinearLayout, a ScrollView and two more LinearLayouts in
 * order, the last two through R.id constants. The first missing one aborts with a
 * NullPointerException carrying its resource name; otherwise every view goes to the private
 * constructor.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.FadingEdgeLayout;
import cool.monkey.android.R;

public final class ViewRoomReceiveAskGiftBinding implements ViewBinding {
  @NonNull
  private final FadingEdgeLayout rootView;

  /**
   * Same instance as the private root, taken from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Found at R.id.room_receive_ask_gift_container.
   */
  @NonNull
  public final LinearLayout askGiftContainer;

  /**
   * Looked up by R.id.room_receive_ask_gift_linear_layout, not by an id named container, while
   * askGiftContainer comes from room_receive_ask_gift_container.
   */
  @NonNull
  public final LinearLayout container;

  private ViewRoomReceiveAskGiftBinding(@NonNull FadingEdgeLayout rootView,
      @NonNull FadingEdgeLayout fadingEdgeLayout, @NonNull LinearLayout linearLayout,
      @NonNull ScrollView scrollView,
      @NonNull LinearLayout askGiftContainer,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.askGiftContainer = askGiftContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public FadingEdgeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomReceiveAskGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException rather
      // than with the missing-view error.
      FadingEdgeLayout fadingEdgeLayout = (FadingEdgeLayout) rootView;

      id = 2131363311;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364017;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.room_receive_ask_gift_container;
      LinearLayout askGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (askGiftContainer == null) {
        break missingId;
      }

      id = R.id.room_receive_ask_gift_linear_layout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootView and fadingEdgeLayout are the same object, passed twice.
      return new ViewRoomReceiveAskGiftBinding((FadingEdgeLayout) rootView, fadingEdgeLayout,
          linearLayout, scrollView,
          askGiftContainer,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
