/*
 * Holds typed references to the views of one inflated layout: a RelativeLayout root plus the edit
 * fields, images, linear and frame layouts, text views, progress bars and Lottie animation views
 * below it. Both inflate overloads turn the layout resource into a view tree and then pass its
 * root to bind. bind looks up every required child by id in a fixed order and calls the private
 * constructor only when all were found. The constructor stores each reference in a final field, so
 * a caller shows getRoot() and reads the public fields, and nothing here changes after
 * construction.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityLoginSignUpBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the tree; it is private and reached only through getRoot(),
   * unlike the child views, which are public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, set once by the constructor and never null, because bind builds
   * the object only when the lookup for each field has succeeded.
   */
  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPassword2;

  @NonNull
  public final FrameLayout frameEmail;

  @NonNull
  public final ImageView imageDel1;

  @NonNull
  public final ImageView imageDel2;

  @NonNull
  public final ImageView imageDel3;

  @NonNull
  public final ImageView imageLock1;

  @NonNull
  public final ImageView imageLock2;

  @NonNull
  public final ImageView imageLock3;

  @NonNull
  public final ImageView imageMail;

  @NonNull
  public final LinearLayout linearEmailLogin;

  @NonNull
  public final LinearLayout linearEmailSignUp;

  @NonNull
  public final LinearLayout linearSwitch;

  /**
   * A LottieAnimationView from the Lottie library; bind fills it with its own lookup, separate
   * from the animationView field further down, which has the same type.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Filled by its own lookup in bind, apart from progressBar, which has the same type; check which
   * id a change targets before treating the two as interchangeable.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * A child FrameLayout found by id in bind; it is a different field from rootView, and getRoot()
   * never returns it.
   */
  @NonNull
  public final FrameLayout rootLayoutView;

  @NonNull
  public final TextView textDiff;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textForget;

  @NonNull
  public final TextView textLiked;

  @NonNull
  public final TextView textLogIn;

  @NonNull
  public final TextView textLogIn2;

  @NonNull
  public final TextView textSignUp;

  @NonNull
  public final TextView textSignUp2;

  /**
   * Typed as plain View, so bind accepts a view of any class that carries this id.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The last required view and, like viewBg, typed as plain View, so bind checks only that some
   * view carries its id.
   */
  @NonNull
  public final View overlayView;

  /**
   * Private so that only bind can create an instance, which guarantees every argument has been
   * found first; the parameters come in the same order as bind's lookups.
   */
  private ActivityLoginSignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editEmail, @NonNull EditText editPassword, @NonNull EditText editPassword2,
      @NonNull FrameLayout frameEmail, @NonNull ImageView imageDel1, @NonNull ImageView imageDel2,
      @NonNull ImageView imageDel3, @NonNull ImageView imageLock1, @NonNull ImageView imageLock2,
      @NonNull ImageView imageLock3, @NonNull ImageView imageMail,
      @NonNull LinearLayout linearEmailLogin, @NonNull LinearLayout linearEmailSignUp,
      @NonNull LinearLayout linearSwitch, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ProgressBar progress, @NonNull FrameLayout rootLayoutView,
      @NonNull TextView textDiff, @NonNull TextView textEmail, @NonNull TextView textForget,
      @NonNull TextView textLiked, @NonNull TextView textLogIn, @NonNull TextView textLogIn2,
      @NonNull TextView textSignUp, @NonNull TextView textSignUp2, @NonNull View viewBg,
      @NonNull ImageView imageOne,
      @NonNull TextView textSix,
      @NonNull TextView textSeven,
      @NonNull ImageView imageTwo,
      @NonNull TextView textEight,
      @NonNull EditText inputTwo,
      @NonNull ImageView imageFive,
      @NonNull TextView textTwo,
      @NonNull ImageView imageFour,
      @NonNull EditText inputThree,
      @NonNull ImageView imageSeven,
      @NonNull TextView textThree,
      @NonNull ImageView imageSix,
      @NonNull EditText inputOne,
      @NonNull ImageView imageThree,
      @NonNull TextView textOne,
      @NonNull FrameLayout frameOne,
      @NonNull TextView textFour,
      @NonNull ProgressBar progressBar,
      @NonNull LottieAnimationView animationView,
      @NonNull View overlayView) {
    // Each reference is stored unchanged, and no view is configured here, so listeners, text and
    // visibility are left to whoever holds the binding.
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.editPassword2 = editPassword2;
    this.frameEmail = frameEmail;
    this.imageDel1 = imageDel1;
    this.imageDel2 = imageDel2;
    this.imageDel3 = imageDel3;
    this.imageLock1 = imageLock1;
    this.imageLock2 = imageLock2;
    this.imageLock3 = imageLock3;
    this.imageMail = imageMail;
    this.linearEmailLogin = linearEmailLogin;
    this.linearEmailSignUp = linearEmailSignUp;
    this.linearSwitch = linearSwitch;
    this.lottieAnimationView = lottieAnimationView;
    this.progress = progress;
    this.rootLayoutView = rootLayoutView;
    this.textDiff = textDiff;
    this.textEmail = textEmail;
    this.textForget = textForget;
    this.textLiked = textLiked;
    this.textLogIn = textLogIn;
    this.textLogIn2 = textLogIn2;
    this.textSignUp = textSignUp;
    this.textSignUp2 = textSignUp2;
    this.viewBg = viewBg;
    this.imageOne = imageOne;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.imageTwo = imageTwo;
    this.textEight = textEight;
    this.inputTwo = inputTwo;
    this.imageFive = imageFive;
    this.textTwo = textTwo;
    this.imageFour = imageFour;
    this.inputThree = inputThree;
    this.imageSeven = imageSeven;
    this.textThree = textThree;
    this.imageSix = imageSix;
    this.inputOne = inputOne;
    this.imageThree = imageThree;
    this.textOne = textOne;
    this.frameOne = frameOne;
    this.textFour = textFour;
    this.progressBar = progressBar;
    this.animationView = animationView;
    this.overlayView = overlayView;
  }

  /**
   * Satisfies ViewBinding by returning the same object bind received as rootView, already narrowed
   * to RelativeLayout by the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new tree gets no layout params from a container and stays
   * detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches and then binds; attachToParent set to true requires a non-null
   * parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take layout params from parent
    // without attaching; with true, inflate would return parent rather than the new tree, and bind
    // needs the tree's own root.
    View root = inflater.inflate(2131558459, parent, false);
    // Attachment happens before bind, so if a required view is absent the exception is thrown
    // after the tree has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree. rootView must be a RelativeLayout, or the
   * cast at the end throws ClassCastException, and each id must be present below it on a view of
   * the field's class.
   */
  @NonNull
  public static ActivityLoginSignUpBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // The labelled block acts as a shared failure exit: each break leaves id holding the id that
    // was just searched, and a successful pass returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = 2131362636;
      // findChildViewById is generic, so its result is cast to EditText on assignment; a view with
      // this id but of another class throws ClassCastException here instead of giving the
      // missing-view message.
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      // Example: if editEmail is present but editPassword is not, the break follows id =
      // 2131362639, so the exception names that resource; the order of these blocks decides which
      // view is reported when several are absent.
      id = 2131362639;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = 2131362643;
      EditText editPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (editPassword2 == null) {
        break missingId;
      }

      id = 2131362700;
      FrameLayout frameEmail = ViewBindings.findChildViewById(rootView, id);
      if (frameEmail == null) {
        break missingId;
      }

      id = 2131362869;
      ImageView imageDel1 = ViewBindings.findChildViewById(rootView, id);
      if (imageDel1 == null) {
        break missingId;
      }

      id = 2131362911;
      ImageView imageDel2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDel2 == null) {
        break missingId;
      }

      id = 2131362912;
      ImageView imageDel3 = ViewBindings.findChildViewById(rootView, id);
      if (imageDel3 == null) {
        break missingId;
      }

      id = 2131363011;
      ImageView imageLock1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLock1 == null) {
        break missingId;
      }

      id = 2131363012;
      ImageView imageLock2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLock2 == null) {
        break missingId;
      }

      id = 2131363033;
      ImageView imageLock3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLock3 == null) {
        break missingId;
      }

      id = 2131363034;
      ImageView imageMail = ViewBindings.findChildViewById(rootView, id);
      if (imageMail == null) {
        break missingId;
      }

      id = 2131363194;
      LinearLayout linearEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (linearEmailLogin == null) {
        break missingId;
      }

      id = 2131363277;
      LinearLayout linearEmailSignUp = ViewBindings.findChildViewById(rootView, id);
      if (linearEmailSignUp == null) {
        break missingId;
      }

      id = 2131363305;
      LinearLayout linearSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linearSwitch == null) {
        break missingId;
      }

      id = 2131363402;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = 2131363764;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131364189;
      FrameLayout rootLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutView == null) {
        break missingId;
      }

      id = 2131364540;
      TextView textDiff = ViewBindings.findChildViewById(rootView, id);
      if (textDiff == null) {
        break missingId;
      }

      id = 2131364542;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = 2131364544;
      TextView textForget = ViewBindings.findChildViewById(rootView, id);
      if (textForget == null) {
        break missingId;
      }

      id = 2131364588;
      TextView textLiked = ViewBindings.findChildViewById(rootView, id);
      if (textLiked == null) {
        break missingId;
      }

      id = 2131364590;
      TextView textLogIn = ViewBindings.findChildViewById(rootView, id);
      if (textLogIn == null) {
        break missingId;
      }

      id = 2131364634;
      TextView textLogIn2 = ViewBindings.findChildViewById(rootView, id);
      if (textLogIn2 == null) {
        break missingId;
      }

      id = 2131364635;
      TextView textSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textSignUp == null) {
        break missingId;
      }

      id = 2131364686;
      TextView textSignUp2 = ViewBindings.findChildViewById(rootView, id);
      if (textSignUp2 == null) {
        break missingId;
      }

      id = 2131364763;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // From here on the ids come from R.id constants instead of numeric literals; the lookup and
      // null check work the same way.
      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.input_two;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.input_three;
      EditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.image_seven;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.image_six;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.input_one;
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's parameter
      // order, which matches the lookup order above, and this is where rootView is cast to
      // RelativeLayout.
      return new ActivityLoginSignUpBinding((RelativeLayout) rootView, editEmail, editPassword,
          editPassword2, frameEmail, imageDel1, imageDel2, imageDel3, imageLock1, imageLock2,
          imageLock3, imageMail, linearEmailLogin, linearEmailSignUp, linearSwitch,
          lottieAnimationView, progress, rootLayoutView, textDiff, textEmail, textForget, textLiked,
          textLogIn, textLogIn2, textSignUp, textSignUp2, viewBg,
          imageOne, textSix, textSeven, imageTwo, textEight, inputTwo, imageFive, textTwo, imageFour, inputThree, imageSeven, textThree, imageSix, inputOne, imageThree, textOne, frameOne, textFour, progressBar, animationView, overlayView);
    }
    // getResourceName turns the failing id into its package-qualified resource name; an id with no
    // resource entry makes it throw Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it; the message is the
    // fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
