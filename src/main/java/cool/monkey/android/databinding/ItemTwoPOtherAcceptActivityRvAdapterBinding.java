/*
 * Wraps an inflated item layout whose root is a LinearLayout and holds typed references to
 * twenty-one required child views, so callers reach each view through a field instead of repeated
 * id lookups. bind takes a root view that is already inflated and looks up each child by id in a
 * fixed order. It stops at the first child that is absent and throws with that id's resource name.
 * When every child is found, it passes all of them to the private constructor. Because the
 * constructor is private, bind is the one way this class builds an instance.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * An immutable holder: every field is final and assigned once in the constructor, so a binding
 * stays tied to the single view tree that was handed to bind.
 */
public final class ItemTwoPOtherAcceptActivityRvAdapterBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLeft;

  /**
   * Filled from R.id.cardView; like every public field here, it is non-null once bind has
   * returned.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameRight;

  /**
   * A CircleImageView from the hdodenhof library, found under R.id.avatar_large; the lookup's
   * generic cast fails with ClassCastException if that id belongs to another view class.
   */
  @NonNull
  public final CircleImageView avatarLarge;

  @NonNull
  public final CircleImageView avatarSmall;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final CircleImageView avatarExtra;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final TextView labelFifth;

  @NonNull
  public final TextView labelSixth;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind
   * exactly: many parameters share a type such as FrameLayout or TextView, so a swapped pair would
   * still compile but would wire the wrong view to a field.
   */
  private ItemTwoPOtherAcceptActivityRvAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLeft, @NonNull CardView cardView,
      @NonNull FrameLayout frameRight, @NonNull CircleImageView avatarLarge,
      @NonNull CircleImageView avatarSmall, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree,
      @NonNull FrameLayout frameFour, @NonNull CircleImageView avatarExtra,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond,
      @NonNull LinearLayout layoutBottom, @NonNull ImageView iconThird,
      @NonNull TextView labelFirst, @NonNull ImageView iconFourth,
      @NonNull TextView labelSecond, @NonNull TextView labelThird,
      @NonNull TextView labelFourth, @NonNull TextView labelFifth,
      @NonNull TextView labelSixth) {
    this.rootView = rootView;
    this.frameLeft = frameLeft;
    this.cardView = cardView;
    this.frameRight = frameRight;
    this.avatarLarge = avatarLarge;
    this.avatarSmall = avatarSmall;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.avatarExtra = avatarExtra;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.layoutBottom = layoutBottom;
    this.iconThird = iconThird;
    this.labelFirst = labelFirst;
    this.iconFourth = iconFourth;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
  }

  /**
   * Returns the same LinearLayout that was given to bind, with the ViewBinding return type
   * narrowed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of this item layout. ViewBindings.findChildViewById searches the
   * views below rootView rather than rootView itself, and the final cast throws ClassCastException
   * if the root is not a LinearLayout.
   */
  @NonNull
  public static ItemTwoPOtherAcceptActivityRvAdapterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed check jump straight to the error path with id still
    // holding the id just tried. Control can never fall out of the block normally, because the
    // block ends in a return.
    missingId: {
      id = R.id.frame_left;
      FrameLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      // Example: if frame_left is found but cardView is not, id equals R.id.cardView when the
      // break runs, the exception names that id, and the nineteen later views are never looked up.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frame_right;
      FrameLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      id = R.id.avatar_large;
      CircleImageView avatarLarge = ViewBindings.findChildViewById(rootView, id);
      if (avatarLarge == null) {
        break missingId;
      }

      id = R.id.avatar_small;
      CircleImageView avatarSmall = ViewBindings.findChildViewById(rootView, id);
      if (avatarSmall == null) {
        break missingId;
      }

      id = R.id.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.frameThree;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.frameFour;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }

      id = R.id.avatar_extra;
      CircleImageView avatarExtra = ViewBindings.findChildViewById(rootView, id);
      if (avatarExtra == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      // A LinearLayout nested below the root LinearLayout; it is looked up by id like the others
      // and is not the root itself.
      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.label_first;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.label_second;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.label_third;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.id.label_fourth;
      TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = R.id.label_fifth;
      TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = R.id.label_sixth;
      TextView labelSixth = ViewBindings.findChildViewById(rootView, id);
      if (labelSixth == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast assumes the layout's root
      // element is a LinearLayout.
      return new ItemTwoPOtherAcceptActivityRvAdapterBinding((LinearLayout) rootView, frameLeft,
          cardView, frameRight, avatarLarge, avatarSmall, frameOne, frameTwo, frameThree, frameFour,
          avatarExtra, iconFirst, iconSecond, layoutBottom, iconThird, labelFirst, iconFourth,
          labelSecond, labelThird, labelFourth, labelFifth, labelSixth);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that catches that type also catches a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
