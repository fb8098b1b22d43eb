/*
 * Binds a waiting header whose FrameLayout root holds two images, two avatar images each in its
 * own FrameLayout container, a name text, a CircularProgressView and a ViewStub. Only bind is
 * offered, so the header must already be inflated. bind walks the nine required children in a
 * fixed order. It then builds a binding whose final fields the caller reads directly.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.mvp.widget.CircularProgressView;

public final class LtDuoWaitingHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RoundedImageView avatarImage1;

  @NonNull
  public final FrameLayout avatarContainer1;

  @NonNull
  public final RoundedImageView avatarImage2;

  @NonNull
  public final FrameLayout avatarContainer2;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CircularProgressView progressView;

  /**
   * Once inflated, a ViewStub is removed from its parent and replaced, so this reference stays the
   * stub object rather than the inflated view.
   */
  @NonNull
  public final ViewStub stubView;

  private LtDuoWaitingHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull RoundedImageView avatarImage1,
      @NonNull FrameLayout avatarContainer1, @NonNull RoundedImageView avatarImage2,
      @NonNull FrameLayout avatarContainer2, @NonNull TextView nameText,
      @NonNull CircularProgressView progressView, @NonNull ViewStub stubView) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.avatarImage1 = avatarImage1;
    this.avatarContainer1 = avatarContainer1;
    this.avatarImage2 = avatarImage2;
    this.avatarContainer2 = avatarContainer2;
    this.nameText = nameText;
    this.progressView = progressView;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtDuoWaitingHeaderBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362628;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131362775;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // Avatar images and their containers are looked up separately, and each pair uses
      // consecutive ids. The image is checked before its container, so a missing image is reported
      // first.
      id = 2131363477;
      RoundedImageView avatarImage1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage1 == null) {
        break missingId;
      }

      id = 2131363478;
      FrameLayout avatarContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer1 == null) {
        break missingId;
      }

      id = 2131363538;
      RoundedImageView avatarImage2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage2 == null) {
        break missingId;
      }

      id = 2131363539;
      FrameLayout avatarContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer2 == null) {
        break missingId;
      }

      id = 2131363540;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type on assignment. A view of another class at
      // this id therefore fails with ClassCastException rather than a missing-view error.
      id = 2131363588;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Finding the stub requires that it has not yet been inflated, because an inflated ViewStub
      // leaves the hierarchy. Binding after inflating it would hit the missing-view exception with
      // this id.
      id = 2131364694;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      return new LtDuoWaitingHeaderBinding((FrameLayout) rootView, image1, image2, avatarImage1,
          avatarContainer1, avatarImage2, avatarContainer2, nameText, progressView, stubView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
