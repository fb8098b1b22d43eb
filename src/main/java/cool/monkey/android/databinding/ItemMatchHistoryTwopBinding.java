/*
 * Holds typed references to the child views of a FrameLayout item with two BlurView panels, two
 * PressedFrameLayouts, two rounded images, five icons, labels and a three-text footer. bind walks
 * a fixed sequence of child ids under the given root and stops at the first id with no matching
 * view, throwing a NullPointerException that names that id's resource. When all twenty-two views
 * are found, it passes them with the root to the private constructor. Within this class only bind
 * calls that constructor, and every field is final, so a binding is fixed once built and getRoot
 * returns the same root each time.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.mvp.widget.PressedFrameLayout;

import eightbitlab.com.blurview.BlurView;

public final class ItemMatchHistoryTwopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurViewFirst;

  @NonNull
  public final BlurView blurViewSecond;

  @NonNull
  public final PressedFrameLayout pressedLayoutFirst;

  @NonNull
  public final PressedFrameLayout pressedLayoutSecond;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final RoundedImageView photoImage;

  @NonNull
  public final ImageView markerImage;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerTextFirst;

  @NonNull
  public final TextView footerTextSecond;

  @NonNull
  public final TextView footerTextThird;

  /**
   * Stores references only and checks nothing, so the non-null promise on every field rests on
   * bind having rejected each missing view before calling it.
   */
  private ItemMatchHistoryTwopBinding(@NonNull FrameLayout rootView,
      @NonNull BlurView blurViewFirst, @NonNull BlurView blurViewSecond,
      @NonNull PressedFrameLayout pressedLayoutFirst, @NonNull PressedFrameLayout pressedLayoutSecond,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView iconFourth,
      @NonNull ImageView iconFifth, @NonNull RoundedImageView photoImage,
      @NonNull ImageView markerImage, @NonNull TextView labelFirst, @NonNull TextView labelSecond,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerTextFirst,
      @NonNull TextView footerTextSecond, @NonNull TextView footerTextThird) {
    this.rootView = rootView;
    this.blurViewFirst = blurViewFirst;
    this.blurViewSecond = blurViewSecond;
    this.pressedLayoutFirst = pressedLayoutFirst;
    this.pressedLayoutSecond = pressedLayoutSecond;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.photoImage = photoImage;
    this.markerImage = markerImage;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.footerLayout = footerLayout;
    this.footerTextFirst = footerTextFirst;
    this.footerTextSecond = footerTextSecond;
    this.footerTextThird = footerTextThird;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchHistoryTwopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds the missing view's id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the message names only
      // the earliest; if both iconSecond and footerLayout are missing, it names iconSecond's id.
      id = 2131362385;
      // findChildViewById returns the match typed as the declared local, so a view with this id
      // but another class fails here with ClassCastException instead of the missing-view error.
      BlurView blurViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (blurViewFirst == null) {
        break missingId;
      }

      id = 2131362386;
      BlurView blurViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (blurViewSecond == null) {
        break missingId;
      }

      id = 2131362415;
      PressedFrameLayout pressedLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (pressedLayoutFirst == null) {
        break missingId;
      }

      id = 2131362416;
      PressedFrameLayout pressedLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (pressedLayoutSecond == null) {
        break missingId;
      }

      id = 2131362659;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362660;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362661;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362662;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362663;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362919;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131363076;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131363077;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = 2131363826;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = 2131363827;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = 2131364033;
      RoundedImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = 2131364034;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = 2131364035;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131364036;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131364037;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131364286;
      TextView footerTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (footerTextFirst == null) {
        break missingId;
      }

      id = 2131364287;
      TextView footerTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (footerTextSecond == null) {
        break missingId;
      }

      id = 2131364595;
      TextView footerTextThird = ViewBindings.findChildViewById(rootView, id);
      if (footerTextThird == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the cast of rootView to
      // FrameLayout happens here.
      return new ItemMatchHistoryTwopBinding((FrameLayout) rootView, blurViewFirst, blurViewSecond,
          pressedLayoutFirst, pressedLayoutSecond, avatarImage, badgeImage, titleText, subtitleText,
          contentLayout, iconFirst, iconSecond, iconThird, iconFourth, iconFifth, photoImage,
          markerImage, labelFirst, labelSecond, footerLayout, footerTextFirst, footerTextSecond,
          footerTextThird);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error message
    // shows a resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
