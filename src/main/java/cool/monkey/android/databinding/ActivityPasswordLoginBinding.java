/*
 * Turns a password-login layout into typed view references. inflate expands the layout resource,
 * adds the result to a parent only when asked, and passes the root to bind. bind looks up
 * thirty-nine required child views by id and stores them in final fields. The constructor is
 * private, so bind is the only way to get an instance, and a binding it returns never holds a null
 * view. If any child is absent, bind stops at the first gap and throws a NullPointerException
 * naming that view's resource entry.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Immutable holder of every view the layout must contain. All references are fixed once bind
 * succeeds, so callers read fields directly instead of repeating findViewById.
 */
public final class ActivityPasswordLoginBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; bind casts the root it receives to FrameLayout before
   * storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields from here through seventhTextView each hold the view that bind found under one
   * numeric id, in the same order as those lookups.
   */
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final ProgressBar firstProgressBar;

  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  /**
   * The fields from here to the end are resolved through named R.id constants, and their
   * declaration order matches the constructor parameters and the lookups in bind.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout loginButton;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final FrameLayout altLoginButton;

  @NonNull
  public final LinearLayout altLoginContainer;

  @NonNull
  public final TextView altLoginText;

  @NonNull
  public final ProgressBar altLoginProgress;

  @NonNull
  public final TextView resetPasswordButton;

  @NonNull
  public final TextView phoneLoginButton;

  @NonNull
  public final TextView facebookLoginButton;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup and no cast is
   * applied.
   */
  @NonNull
  public final View loadingOverlay;

  /**
   * Private, so instances come only from bind, which passes in non-null views. Parameters are
   * positional and many share a type, so two swapped EditText or TextView arguments would still
   * compile while wiring the wrong widgets.
   */
  private ActivityPasswordLoginBinding(@NonNull FrameLayout rootView,
      @NonNull EditText firstInput, @NonNull EditText secondInput,
      @NonNull FrameLayout firstContainer, @NonNull FrameLayout secondContainer,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout,
      @NonNull ProgressBar firstProgressBar, @NonNull ProgressBar secondProgressBar,
      @NonNull RelativeLayout relativeLayout, @NonNull View dividerView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull TextView seventhTextView,
      @NonNull ImageView closeButton,
      @NonNull ImageView accountIcon,
      @NonNull EditText accountInput,
      @NonNull ImageView passwordIcon,
      @NonNull EditText passwordInput,
      @NonNull TextView errorText,
      @NonNull FrameLayout loginButton,
      @NonNull LinearLayout loginContainer,
      @NonNull TextView loginText,
      @NonNull ProgressBar loginProgress,
      @NonNull FrameLayout altLoginButton,
      @NonNull LinearLayout altLoginContainer,
      @NonNull TextView altLoginText,
      @NonNull ProgressBar altLoginProgress,
      @NonNull TextView resetPasswordButton,
      @NonNull TextView phoneLoginButton,
      @NonNull TextView facebookLoginButton,
      @NonNull View loadingOverlay) {
    // Each argument is stored unchanged; the binding creates no views of its own.
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.firstProgressBar = firstProgressBar;
    this.secondProgressBar = secondProgressBar;
    this.relativeLayout = relativeLayout;
    this.dividerView = dividerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.closeButton = closeButton;
    this.accountIcon = accountIcon;
    this.accountInput = accountInput;
    this.passwordIcon = passwordIcon;
    this.passwordInput = passwordInput;
    this.errorText = errorText;
    this.loginButton = loginButton;
    this.loginContainer = loginContainer;
    this.loginText = loginText;
    this.loginProgress = loginProgress;
    this.altLoginButton = altLoginButton;
    this.altLoginContainer = altLoginContainer;
    this.altLoginText = altLoginText;
    this.altLoginProgress = altLoginProgress;
    this.resetPasswordButton = resetPasswordButton;
    this.phoneLoginButton = phoneLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that bind received, so calling setContentView with it shows the
    // whole hierarchy the fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped and the returned hierarchy is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs; parent is still used to create the root's layout params.
    View root = inflater.inflate(2131558465, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up by resource id; the first missing one is reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id still holding the lookup that failed.
    missingId: {
      // Each step sets id before searching. For example, if firstInput is found but secondInput is
      // not, the break happens with id equal to secondInput's id, and that is the name reported.
      id = 2131362638;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131362640;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131362696;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362697;
      FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131362869;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363011;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363033;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131363277;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131363286;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131363380;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = 2131363764;
      ProgressBar firstProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressBar == null) {
        break missingId;
      }

      id = 2131363765;
      ProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = 2131363880;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364045;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131364332;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364369;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131364389;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131364432;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131364433;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = 2131364542;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = 2131364544;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      // The lookup order decides which view is reported when several are missing: any earlier
      // numeric-id view is reported before closeButton.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.account_icon;
      ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_input;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.login_button;
      FrameLayout loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.alt_login_button;
      FrameLayout altLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (altLoginButton == null) {
        break missingId;
      }

      id = R.id.alt_login_container;
      LinearLayout altLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (altLoginContainer == null) {
        break missingId;
      }

      id = R.id.alt_login_text;
      TextView altLoginText = ViewBindings.findChildViewById(rootView, id);
      if (altLoginText == null) {
        break missingId;
      }

      id = R.id.alt_login_progress;
      ProgressBar altLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (altLoginProgress == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      TextView resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.phone_login_button;
      TextView phoneLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      TextView facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups succeeded, so every argument here is non-null.
      return new ActivityPasswordLoginBinding((FrameLayout) rootView, firstInput, secondInput,
          firstContainer, secondContainer, firstImage, secondImage, thirdImage, firstLinearLayout,
          secondLinearLayout, thirdLinearLayout, firstProgressBar, secondProgressBar, relativeLayout,
          dividerView, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
          sixthTextView, seventhTextView,
          closeButton, accountIcon, accountInput, passwordIcon, passwordInput, errorText, loginButton, loginContainer, loginText, loginProgress, altLoginButton, altLoginContainer, altLoginText, altLoginProgress, resetPasswordButton, phoneLoginButton, facebookLoginButton, loadingOverlay);
    }
    // getResourceName returns the package:type/entry form of the id and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no reference was dereferenced; the
    // message carries the resource name so the missing view can be identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
