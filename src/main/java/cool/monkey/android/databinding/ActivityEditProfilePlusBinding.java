/*
 * Gives typed, non-null references to a layout whose root is a RelativeLayout and to twenty-seven
 * views inside it. Both inflate overloads inflate the layout and then hand the root to bind, and
 * callers holding an already inflated root can call bind directly. bind looks up each child by
 * resource id in a fixed order. It builds the object only when every lookup succeeds; otherwise it
 * throws a NullPointerException that names the first id it could not find. Every field is final
 * and set once by the private constructor, so the references stay valid for as long as the view
 * tree does.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete type; only bind calls the private constructor.
 */
public final class ActivityEditProfilePlusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed root to RelativeLayout, so a
   * root of any other type fails with ClassCastException before this is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout pickerLayout;

  @NonNull
  public final RelativeLayout sectionLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Stores the references without checking them, because the non-null guarantee comes from bind
   * returning early on any null lookup. The parameter order differs from bind's lookup order
   * (editText, frameLayout and linearLayout are found first but passed last), so match the
   * arguments by name when adding a view.
   */
  private ActivityEditProfilePlusBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView coverImage,
      @NonNull ImageView backImage, @NonNull ImageView shareImage,
      @NonNull ImageView favoriteImage, @NonNull ImageView moreImage,
      @NonNull ImageView closeImage, @NonNull ImageView cameraImage,
      @NonNull ImageView deleteImage, @NonNull ImageView editImage,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout pickerLayout,
      @NonNull RelativeLayout sectionLayout, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView hintText, @NonNull EditText editText, @NonNull TextView descriptionText,
      @NonNull TextView counterText, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.shapeableImageView = shapeableImageView;
    this.coverImage = coverImage;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.favoriteImage = favoriteImage;
    this.moreImage = moreImage;
    this.closeImage = closeImage;
    this.cameraImage = cameraImage;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.pickerLayout = pickerLayout;
    this.sectionLayout = sectionLayout;
    this.scrollView = scrollView;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.editText = editText;
    this.descriptionText = descriptionText;
    this.counterText = counterText;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
  }

  /**
   * Returns the same root on each call, narrowed from View to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityEditProfilePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfilePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but told not to attach, so the parent supplies LayoutParams
    // while the call still returns the layout's own root rather than the parent.
    View root = inflater.inflate(2131558449, parent, false);
    // Attaching is done here by hand, adding the root as the parent's last child; this path
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required child is missing the exception is
    // thrown with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfilePlusBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still holds the failing id, which
    // the code after the block turns into a name for the error.
    int id;
    // The labelled block acts as a single failure exit: every failed lookup breaks out to the
    // throw below, and success returns from inside, so the code after the block runs only when a
    // view is missing.
    missingId: {
      id = 2131362638;
      // findChildViewById searches the views below rootView for this id and returns null when none
      // matches, which ends the binding at the first gap.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362691;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362703;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362839;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = 2131362840;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362869;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131362841;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = 2131362923;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = 2131362924;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = 2131362925;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362926;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = 2131363010;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = 2131363051;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = 2131363165;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363261;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363278;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363866;
      RelativeLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = 2131363876;
      RelativeLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      // Worked case: if this lookup returns null, id still equals 2131364019, the break skips the
      // remaining lookups, and the error message names that id's resource entry.
      id = 2131364019;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364187;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131364245;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364252;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364311;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364343;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364431;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364456;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364465;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The order of lookups above only decides which missing id is reported first; once all
      // twenty-seven succeed, they are passed here in the constructor's own order.
      return new ActivityEditProfilePlusBinding((RelativeLayout) rootView, shapeableImageView,
          coverImage, backImage, shareImage, favoriteImage, moreImage, closeImage, cameraImage,
          deleteImage, editImage, headerLayout, footerLayout, contentLayout, pickerLayout,
          sectionLayout, scrollView, bottomLayout, titleText, subtitleText, labelText, valueText,
          hintText, editText, descriptionText, counterText, frameLayout, linearLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message; an id unknown to these resources makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so a layout that lacks one of
    // these ids fails at binding time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
