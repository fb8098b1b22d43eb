/*
 * Binds the privacy policy dialog's fifteen views under a FrameLayout root. There are two parallel
 * groups, first and second, each with a layout, a check box and an image, plus title, content,
 * agree, link, footer and action texts, an agree button, a close image and a close text. inflate
 * creates the layout and passes its root to bind. bind looks every child up in a fixed order and
 * throws on the first one missing.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * firstLayout, firstCheckBox and firstImage form one group, and the second* fields form the
   * other. Their IDs are adjacent literals, but nothing in this class ties them together beyond
   * the names.
   */
  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  /**
   * tvBtnAgree, ivPrivacyClose and tvClose are found through R.id constants; every other child
   * uses a numeric literal.
   */
  @NonNull
  public final TextView tvBtnAgree;

  @NonNull
  public final ImageView ivPrivacyClose;

  @NonNull
  public final TextView tvClose;

  /**
   * There are sixteen parameters in the same order as the field declarations. bind passes its
   * locals in this exact order, so adding a view means changing the signature, the assignments and
   * the call together.
   */
  private DialogPrivacyPolicyBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView agreeText, @NonNull TextView linkText,
      @NonNull TextView footerText, @NonNull TextView actionText,
      @NonNull TextView tvBtnAgree,
      @NonNull ImageView ivPrivacyClose,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.contentText = contentText;
    this.agreeText = agreeText;
    this.linkText = linkText;
    this.footerText = footerText;
    this.actionText = actionText;
    this.tvBtnAgree = tvBtnAgree;
    this.ivPrivacyClose = ivPrivacyClose;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for parent. The root is then
    // added manually only when requested.
    View root = inflater.inflate(2131558737, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and it requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups follow. The first null breaks out with id at that ID, so later children are
    // never searched once one is missing.
    missingId: {
      id = 2131362394;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362395;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The two check boxes use consecutive IDs, as the layouts above do; keep each ID paired with
      // its own field when editing.
      id = 2131362468;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = 2131362469;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = 2131362766;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363029;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131364259;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364294;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131364333;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      // linkText is looked up after agreeText even though its ID literal is smaller; the order of
      // checks, not the ID value, decides which missing child gets reported.
      id = 2131364219;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = 2131364511;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364512;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_btn_agree;
      TextView tvBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAgree == null) {
        break missingId;
      }

      id = R.id.iv_privacy_close;
      ImageView ivPrivacyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyClose == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all fifteen children are found. If the root has
      // another type, ClassCastException is thrown here.
      return new DialogPrivacyPolicyBinding((FrameLayout) rootView, firstLayout, secondLayout,
          firstCheckBox, secondCheckBox, firstImage, secondImage, titleText, contentText, agreeText,
          linkText, footerText, actionText,
          tvBtnAgree, ivPrivacyClose, tvClose);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
