/*
 * Binds a layout whose RelativeLayout root holds a scroll view, a frame container, many rows, two
 * toggle buttons, a label and a divider, giving each a typed final field. Only a bind entry point
 * is offered here, so the caller must inflate the view tree and pass its root in. bind looks up
 * each required child by ID in a fixed order and stops at the first missing one with a
 * NullPointerException naming that ID's resource. The root is cast to RelativeLayout and shared by
 * getRoot and the contentLayout field.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout as contentLayout once bind has built the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final LinearLayout eighthRow;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not found by ID: bind takes the root view itself, so this is the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ToggleButton firstToggle;

  @NonNull
  public final TextView label;

  @NonNull
  public final ToggleButton secondToggle;

  @NonNull
  public final LinearLayout ninthRow;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Called only from bind with views already checked for null; rootView and contentLayout receive
   * the same object.
   */
  private ActivitySecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow, @NonNull LinearLayout fifthRow,
      @NonNull LinearLayout sixthRow, @NonNull LinearLayout seventhRow,
      @NonNull LinearLayout eighthRow, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout contentLayout, @NonNull ToggleButton firstToggle,
      @NonNull TextView label, @NonNull ToggleButton secondToggle,
      @NonNull LinearLayout ninthRow, @NonNull View divider) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.firstToggle = firstToggle;
    this.label = label;
    this.secondToggle = secondToggle;
    this.ninthRow = ninthRow;
    this.divider = divider;
  }

  /**
   * The return type is narrowed to RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout that contains every required child ID; the caller inflates
   * it, since this binding creates no views itself.
   */
  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the absent view; for
      // example, if the scrollView lookup returns null, the message names the ID set just before
      // it and the toggles are never looked up.
      id = 2131362678;
      // The generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131363166;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131363167;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131363238;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131363239;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = 2131363329;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = 2131363378;
      LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      id = 2131363379;
      LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = 2131363383;
      LinearLayout eighthRow = ViewBindings.findChildViewById(rootView, id);
      if (eighthRow == null) {
        break missingId;
      }

      id = 2131363717;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is unchanged and there is nothing to
      // null-check; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131364008;
      ToggleButton firstToggle = ViewBindings.findChildViewById(rootView, id);
      if (firstToggle == null) {
        break missingId;
      }

      id = 2131364241;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131364690;
      ToggleButton secondToggle = ViewBindings.findChildViewById(rootView, id);
      if (secondToggle == null) {
        break missingId;
      }

      id = 2131364741;
      LinearLayout ninthRow = ViewBindings.findChildViewById(rootView, id);
      if (ninthRow == null) {
        break missingId;
      }

      id = 2131364762;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // contentLayout is passed as both the root and the public field, so both refer to the root
      // view.
      return new ActivitySecurityBinding(contentLayout, frameContainer, firstRow, secondRow,
          thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, scrollView,
          contentLayout, firstToggle, label, secondToggle, ninthRow, divider);
    }
    // Reached only through a break, with id holding the last ID assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
