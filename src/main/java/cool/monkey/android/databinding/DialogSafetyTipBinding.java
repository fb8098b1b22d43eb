/*
 * Binds a FrameLayout-rooted layout to nine required views, exposed as public final fields; they
 * include a ScrollView, an ImageFilterView and an AppCompatTextView. inflate builds the layout
 * from its resource without attaching it, optionally adds it to parent, and hands the root to
 * bind. bind looks up each id in order, then either returns the full binding or throws a
 * NullPointerException naming the first missing id.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogSafetyTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoSafety;

  private DialogSafetyTipBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull ScrollView scrollView, @NonNull ImageFilterView image,
      @NonNull AppCompatTextView content, @NonNull TextView confirmButton,
      @NonNull TextView cancelButton,
      @NonNull TextView commit,
      @NonNull TextView tvCancel,
      @NonNull TextView tvGoSafety) {
    this.rootView = rootView;
    this.title = title;
    this.scrollView = scrollView;
    this.image = image;
    this.content = content;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.commit = commit;
    this.tvCancel = tvCancel;
    this.tvGoSafety = tvGoSafety;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSafetyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next line so that the root is the inflated layout, not parent.
    // The false flag still lets parent supply layout params.
    View root = inflater.inflate(2131558749, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the step that can throw, and by then the root may already be a child of parent.
    return bind(root);
  }

  @NonNull
  public static DialogSafetyTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131362509;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364121;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364266;
      // The generic lookup casts to ImageFilterView based on this assignment, so a view of another
      // class under this id throws ClassCastException.
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364390;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131364634;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364635;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131364634;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = 2131364635;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This id comes from an R.id constant, unlike the numeric literals used for the lookups
      // above.
      id = R.id.safety_tip_go_safety;
      TextView tvGoSafety = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSafety == null) {
        break missingId;
      }

      // All nine children are non-null here, and the root must be a FrameLayout for this cast to
      // succeed.
      return new DialogSafetyTipBinding((FrameLayout) rootView, title, scrollView, image, content,
          confirmButton, cancelButton,
          commit,
          tvCancel,
          tvGoSafety);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
