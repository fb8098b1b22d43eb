/*
 * Binds the views of one dialog layout to typed, non-null fields. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up thirty-six child views by
 * resource ID and passes them, with the root, to the private constructor. bind checks each lookup
 * in turn and stops at the first one that returns null, so a binding object exists only when every
 * view was found. All fields are final and set once, so callers read them directly after inflate
 * or bind, and getRoot gives back the RelativeLayout at the top of the tree.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.mvp.widget.CircularProgressView;

/**
 * Holds one reference per looked-up view plus the root, and adds no behaviour beyond getRoot and
 * the two static factories.
 */
public final class DialogMonkeyFamousShareBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; callers reach it through getRoot. It is the very view passed
   * to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every view field below, never null once an instance exists, because bind throws before
   * the constructor runs if any lookup fails.
   */
  @NonNull
  public final LottieAnimationView animation1;

  @NonNull
  public final LottieAnimationView animation2;

  @NonNull
  public final LottieAnimationView animation3;

  @NonNull
  public final LottieAnimationView animation4;

  @NonNull
  public final LottieAnimationView animation5;

  @NonNull
  public final LottieAnimationView animation6;

  @NonNull
  public final LottieAnimationView animation7;

  @NonNull
  public final LottieAnimationView animation8;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  @NonNull
  public final FrameLayout frame4;

  @NonNull
  public final FrameLayout frame5;

  @NonNull
  public final FrameLayout frame6;

  @NonNull
  public final FrameLayout frame7;

  @NonNull
  public final FrameLayout frame8;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  /**
   * bind looks the progress views up before any other view, since its lookups run in ascending
   * order of ID rather than in field order. A layout missing both a progress view and a frame
   * therefore reports the progress view.
   */
  @NonNull
  public final CircularProgressView progressView1;

  @NonNull
  public final CircularProgressView progressView2;

  @NonNull
  public final CircularProgressView progressView3;

  @NonNull
  public final CircularProgressView progressView4;

  @NonNull
  public final CircularProgressView progressView5;

  @NonNull
  public final CircularProgressView progressView6;

  @NonNull
  public final CircularProgressView progressView7;

  @NonNull
  public final CircularProgressView progressView8;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Private, so the only way to get an instance is through bind. It stores the references without
   * checking them and relies on bind having found every view.
   */
  private DialogMonkeyFamousShareBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animation1, @NonNull LottieAnimationView animation2,
      @NonNull LottieAnimationView animation3, @NonNull LottieAnimationView animation4,
      @NonNull LottieAnimationView animation5, @NonNull LottieAnimationView animation6,
      @NonNull LottieAnimationView animation7, @NonNull LottieAnimationView animation8,
      @NonNull FrameLayout frame1, @NonNull FrameLayout frame2, @NonNull FrameLayout frame3,
      @NonNull FrameLayout frame4, @NonNull FrameLayout frame5, @NonNull FrameLayout frame6,
      @NonNull FrameLayout frame7, @NonNull FrameLayout frame8, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull CircularProgressView progressView1,
      @NonNull CircularProgressView progressView2, @NonNull CircularProgressView progressView3,
      @NonNull CircularProgressView progressView4, @NonNull CircularProgressView progressView5,
      @NonNull CircularProgressView progressView6, @NonNull CircularProgressView progressView7,
      @NonNull CircularProgressView progressView8, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.animation1 = animation1;
    this.animation2 = animation2;
    this.animation3 = animation3;
    this.animation4 = animation4;
    this.animation5 = animation5;
    this.animation6 = animation6;
    this.animation7 = animation7;
    this.animation8 = animation8;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.frame4 = frame4;
    this.frame5 = frame5;
    this.frame6 = frame6;
    this.frame7 = frame7;
    this.frame8 = frame8;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.progressView1 = progressView1;
    this.progressView2 = progressView2;
    this.progressView3 = progressView3;
    this.progressView4 = progressView4;
    this.progressView5 = progressView5;
    this.progressView6 = progressView6;
    this.progressView7 = progressView7;
    this.progressView8 = progressView8;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * layout-specific methods without a cast. It returns the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null or the addView call fails. With parent null
   * and attachToParent false, the root is inflated without layout parameters from a parent.
   */
  @NonNull
  public static DialogMonkeyFamousShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout params from parent.
    // The inflater then returns the inflated root itself rather than parent, and that root is what
    // bind needs.
    View root = inflater.inflate(cool.monkey.android.R.layout.dialog_monkey_famous_share, parent, false);
    // Adding happens before bind runs, so if bind then throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but expects the root of this layout. It must be a RelativeLayout for the
   * final cast and must hold every listed ID among the views under it.
   */
  @NonNull
  public static DialogMonkeyFamousShareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // A break out of this block skips the constructor call and lands on the error path below.
    // Falling off the end of the block cannot happen, because the block ends in a return.
    missingId: {
      // Each lookup assigns id before searching, so at the moment of any break id names exactly
      // the view being sought.
      id = 2131362531;
      CircularProgressView progressView1 = ViewBindings.findChildViewById(rootView, id);
      // Null here means no view with this ID was found under the root. A view with the ID but of
      // another class would instead fail with a ClassCastException on the assignment above.
      if (progressView1 == null) {
        break missingId;
      }

      id = 2131362532;
      CircularProgressView progressView2 = ViewBindings.findChildViewById(rootView, id);
      if (progressView2 == null) {
        break missingId;
      }

      id = 2131362533;
      CircularProgressView progressView3 = ViewBindings.findChildViewById(rootView, id);
      if (progressView3 == null) {
        break missingId;
      }

      id = 2131362534;
      CircularProgressView progressView4 = ViewBindings.findChildViewById(rootView, id);
      if (progressView4 == null) {
        break missingId;
      }

      id = 2131362536;
      CircularProgressView progressView5 = ViewBindings.findChildViewById(rootView, id);
      if (progressView5 == null) {
        break missingId;
      }

      id = 2131362537;
      CircularProgressView progressView6 = ViewBindings.findChildViewById(rootView, id);
      if (progressView6 == null) {
        break missingId;
      }

      id = 2131362538;
      CircularProgressView progressView7 = ViewBindings.findChildViewById(rootView, id);
      if (progressView7 == null) {
        break missingId;
      }

      id = 2131362539;
      CircularProgressView progressView8 = ViewBindings.findChildViewById(rootView, id);
      if (progressView8 == null) {
        break missingId;
      }

      // Example: if the layout lacks the view with this ID, the eight progress views above are
      // found and id is set here. The lookup returns null, and control jumps to the error path
      // with id still equal to this value, so the message names this frame's resource and the
      // views already found are discarded.
      id = 2131362694;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = 2131362695;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = 2131362700;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = 2131362701;
      FrameLayout frame4 = ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      id = 2131362718;
      FrameLayout frame5 = ViewBindings.findChildViewById(rootView, id);
      if (frame5 == null) {
        break missingId;
      }

      id = 2131362719;
      FrameLayout frame6 = ViewBindings.findChildViewById(rootView, id);
      if (frame6 == null) {
        break missingId;
      }

      id = 2131362728;
      FrameLayout frame7 = ViewBindings.findChildViewById(rootView, id);
      if (frame7 == null) {
        break missingId;
      }

      id = 2131362729;
      FrameLayout frame8 = ViewBindings.findChildViewById(rootView, id);
      if (frame8 == null) {
        break missingId;
      }

      id = 2131362989;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362990;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363031;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131363032;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131363138;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131363140;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131363180;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131363181;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // The two LinearLayout lookups sit between the image views and the animations because their
      // IDs fall between those two ranges.
      id = 2131363434;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131363435;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131363515;
      LottieAnimationView animation1 = ViewBindings.findChildViewById(rootView, id);
      if (animation1 == null) {
        break missingId;
      }

      id = 2131363516;
      LottieAnimationView animation2 = ViewBindings.findChildViewById(rootView, id);
      if (animation2 == null) {
        break missingId;
      }

      id = 2131363521;
      LottieAnimationView animation3 = ViewBindings.findChildViewById(rootView, id);
      if (animation3 == null) {
        break missingId;
      }

      id = 2131363522;
      LottieAnimationView animation4 = ViewBindings.findChildViewById(rootView, id);
      if (animation4 == null) {
        break missingId;
      }

      id = 2131363525;
      LottieAnimationView animation5 = ViewBindings.findChildViewById(rootView, id);
      if (animation5 == null) {
        break missingId;
      }

      id = 2131363526;
      LottieAnimationView animation6 = ViewBindings.findChildViewById(rootView, id);
      if (animation6 == null) {
        break missingId;
      }

      id = 2131363530;
      LottieAnimationView animation7 = ViewBindings.findChildViewById(rootView, id);
      if (animation7 == null) {
        break missingId;
      }

      id = 2131363531;
      LottieAnimationView animation8 = ViewBindings.findChildViewById(rootView, id);
      if (animation8 == null) {
        break missingId;
      }

      // The last two lookups; only if both succeed does control reach the constructor.
      id = 2131364494;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364495;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // This cast will throw ClassCastException if rootView is not a RelativeLayout, even after
      // all thirty-six child views were found.
      return new DialogMonkeyFamousShareBinding((RelativeLayout) rootView, animation1, animation2,
          animation3, animation4, animation5, animation6, animation7, animation8, frame1, frame2,
          frame3, frame4, frame5, frame6, frame7, frame8, imageView1, imageView2, imageView3,
          imageView4, imageView5, imageView6, imageView7, imageView8, progressView1, progressView2,
          progressView3, progressView4, progressView5, progressView6, progressView7, progressView8,
          textView1, textView2, linearLayout1, linearLayout2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified type/name form, so the message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a partial binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
