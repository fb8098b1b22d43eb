/*
 * Binds the log-in screen layout to thirty typed fields. The inflate overloads build the tree from
 * R.layout.activity_log_in and pass its root to bind. bind performs 28 child lookups in a fixed
 * order and throws naming the first id that is not found. container is the root itself, so it
 * needs no lookup. The private constructor is reached only with every view resolved, which keeps
 * all final fields non-null for a returned instance.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Instances are created only by bind, directly or through the inflate overloads.
 */
public final class ActivityLogInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox agreementRead;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final RelativeLayout agreementLayout;

  @NonNull
  public final RelativeLayout countryLayout;

  @NonNull
  public final RelativeLayout thirdPartyLayout;

  @NonNull
  public final TextView accountBtn;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final CheckBox rememberCheck;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView contentFrame;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final FrameLayout passwordFrame;

  /**
   * Parameter order matches the field declaration order. Many neighbouring parameters share a
   * type, such as the four CheckBoxes, the RelativeLayouts and the TextViews. A swapped argument
   * in bind would therefore compile and silently bind the wrong view.
   */
  private ActivityLogInBinding(@NonNull FrameLayout rootView, @NonNull CheckBox agreementRead,
      @NonNull CheckBox checkBox, @NonNull FrameLayout container,
      @NonNull ImageView close, @NonNull ImageView logo, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout bottomLayout, @NonNull RecyclerView recyclerList,
      @NonNull LinearLayout formLayout, @NonNull RelativeLayout accountLayout,
      @NonNull RelativeLayout agreementLayout, @NonNull RelativeLayout countryLayout,
      @NonNull RelativeLayout thirdPartyLayout, @NonNull TextView accountBtn,
      @NonNull TextView tvForgot, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvPhone, @NonNull TextView tvRegister,
      @NonNull CheckBox rememberCheck,
      @NonNull CheckBox agreeCheck,
      @NonNull TextView registerText,
      @NonNull RelativeLayout phoneLayout,
      @NonNull RelativeLayout codeLayout,
      @NonNull ImageView logoImage,
      @NonNull ImageView contentFrame,
      @NonNull ImageView closeImage,
      @NonNull TextView forgotText,
      @NonNull TextView accountText,
      @NonNull FrameLayout passwordFrame) {
    this.rootView = rootView;
    this.agreementRead = agreementRead;
    this.checkBox = checkBox;
    this.container = container;
    this.close = close;
    this.logo = logo;
    this.frameLayout = frameLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerList = recyclerList;
    this.formLayout = formLayout;
    this.accountLayout = accountLayout;
    this.agreementLayout = agreementLayout;
    this.countryLayout = countryLayout;
    this.thirdPartyLayout = thirdPartyLayout;
    this.accountBtn = accountBtn;
    this.tvForgot = tvForgot;
    this.relativeLayout = relativeLayout;
    this.tvPhone = tvPhone;
    this.tvRegister = tvRegister;
    this.rememberCheck = rememberCheck;
    this.agreeCheck = agreeCheck;
    this.registerText = registerText;
    this.phoneLayout = phoneLayout;
    this.codeLayout = codeLayout;
    this.logoImage = logoImage;
    this.contentFrame = contentFrame;
    this.closeImage = closeImage;
    this.forgotText = forgotText;
    this.accountText = accountText;
    this.passwordFrame = passwordFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so it returns the layout's own root for bind. Attaching
    // by hand means a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is written before each lookup, so when a lookup fails, the break carries that id to the
    // throw below.
    missingId: {
      // The first seventeen lookups use integer literals as ids. Each must equal the generated id
      // of the matching view in activity_log_in, or the lookup fails and bind throws.
      id = 2131362468;
      CheckBox agreementRead = ViewBindings.findChildViewById(rootView, id);
      if (agreementRead == null) {
        break missingId;
      }

      id = 2131362469;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot break out. If the root is
      // not a FrameLayout, it throws ClassCastException before the later views are searched.
      FrameLayout container = (FrameLayout) rootView;

      id = 2131362861;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = 2131362997;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131363114;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131363287;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131363819;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131363920;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = 2131363924;
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = 2131363938;
      RelativeLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = 2131363939;
      RelativeLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = 2131364053;
      RelativeLayout thirdPartyLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLayout == null) {
        break missingId;
      }

      id = 2131364332;
      TextView accountBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBtn == null) {
        break missingId;
      }

      id = 2131364333;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = 2131364432;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364455;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = 2131364477;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // From here on the ids come from R.id constants. The order is unchanged: these eleven views
      // are checked only after all seventeen earlier lookups have succeeded.
      id = R.id.remember_check;
      CheckBox rememberCheck = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheck == null) {
        break missingId;
      }

      id = R.id.agree_check;
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.register_text;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.code_layout;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.content_frame;
      ImageView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.forgot_text;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.password_frame;
      FrameLayout passwordFrame = ViewBindings.findChildViewById(rootView, id);
      if (passwordFrame == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again for the getRoot field, and container is the same
      // object. The arguments must follow the constructor's order.
      return new ActivityLogInBinding((FrameLayout) rootView, agreementRead, checkBox, container,
          close, logo, frameLayout, bottomLayout, recyclerList, formLayout, accountLayout,
          agreementLayout, countryLayout, thirdPartyLayout, accountBtn, tvForgot, relativeLayout,
          tvPhone, tvRegister,
          rememberCheck, agreeCheck, registerText, phoneLayout, codeLayout, logoImage, contentFrame, closeImage, forgotText, accountText, passwordFrame);
    }
    // If id names no resource, getResourceName throws Resources.NotFoundException instead of
    // producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
