/*
 * Binds the activity_videochat_twop layout, whose RelativeLayout root holds buttons, text, two
 * Lottie animation views, nested layouts and four ViewStubs. inflate builds the view tree and
 * passes it to bind. bind looks up twenty required views in a fixed order and builds one instance
 * whose final fields hold them. The root is stored twice, as rootView and as mainView. The first
 * id that cannot be found aborts binding with a NullPointerException naming it, so no instance is
 * ever built with a null view.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;

public final class ActivityVideochatTwopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout containerTwoPeopleMatch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView leftInAnim;

  @NonNull
  public final LottieAnimationView rightInAnim;

  @NonNull
  public final TextView txtTip;

  /**
   * Same object as rootView, not a separate child; bind assigns it from the cast root without any
   * lookup.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView txtWa;

  @NonNull
  public final FrameLayout smallBottom;

  @NonNull
  public final FrameLayout smallFour;

  @NonNull
  public final FrameLayout smallTop;

  @NonNull
  public final FrameLayout smallThree;

  /**
   * Bound from the id laySmallBottom, so the field name does not match the layout id.
   */
  @NonNull
  public final RelativeLayout layBottom;

  /**
   * Bound from the id laySmallTop, so the field name does not match the layout id.
   */
  @NonNull
  public final RelativeLayout layTop;

  @NonNull
  public final LinearLayout laySub;

  /**
   * The four stubs are held as ViewStub references. A ViewStub removes itself from the hierarchy
   * once inflated, so bind can find them only before they are inflated.
   */
  @NonNull
  public final ViewStub stubOne;

  @NonNull
  public final ViewStub stubFour;

  @NonNull
  public final ViewStub stubTwo;

  @NonNull
  public final ViewStub stubThree;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   */
  private ActivityVideochatTwopBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull RelativeLayout container, @NonNull RelativeLayout containerTwoPeopleMatch,
      @NonNull ImageView ivIcon, @NonNull LottieAnimationView leftInAnim,
      @NonNull LottieAnimationView rightInAnim, @NonNull TextView txtTip,
      @NonNull RelativeLayout mainView, @NonNull TextView txtWa, @NonNull FrameLayout smallBottom,
      @NonNull FrameLayout smallFour, @NonNull FrameLayout smallTop,
      @NonNull FrameLayout smallThree, @NonNull RelativeLayout layBottom,
      @NonNull RelativeLayout layTop, @NonNull LinearLayout laySub, @NonNull ViewStub stubOne,
      @NonNull ViewStub stubFour,
      @NonNull ViewStub stubTwo, @NonNull ViewStub stubThree) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.containerTwoPeopleMatch = containerTwoPeopleMatch;
    this.ivIcon = ivIcon;
    this.leftInAnim = leftInAnim;
    this.rightInAnim = rightInAnim;
    this.txtTip = txtTip;
    this.mainView = mainView;
    this.txtWa = txtWa;
    this.smallBottom = smallBottom;
    this.smallFour = smallFour;
    this.smallTop = smallTop;
    this.smallThree = smallThree;
    this.layBottom = layBottom;
    this.layTop = layTop;
    this.laySub = laySub;
    this.stubOne = stubOne;
    this.stubFour = stubFour;
    this.stubTwo = stubTwo;
    this.stubThree = stubThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideochatTwopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideochatTwopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_videochat_twop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideochatTwopBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first id not found. For
    // example, if txtWa is absent, the lookups for back through txtTip succeed, id is set to
    // R.id.txtWa, and the error names txtWa.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerTwoPeopleMatch;
      RelativeLayout containerTwoPeopleMatch = ViewBindings.findChildViewById(rootView, R.id.containerTwoPeopleMatch);
      if (containerTwoPeopleMatch == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.leftInAnim;
      LottieAnimationView leftInAnim = ViewBindings.findChildViewById(rootView, R.id.leftInAnim);
      if (leftInAnim == null) {
        break missingId;
      }

      id = R.id.rightInAnim;
      LottieAnimationView rightInAnim = ViewBindings.findChildViewById(rootView, R.id.rightInAnim);
      if (rightInAnim == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, R.id.txtTip);
      if (txtTip == null) {
        break missingId;
      }

      // The root itself fills mainView, so there is no lookup and no missing-id check for it. The
      // cast throws ClassCastException if the root is not a RelativeLayout, before any later
      // lookup runs.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.txtWa;
      TextView txtWa = ViewBindings.findChildViewById(rootView, R.id.txtWa);
      if (txtWa == null) {
        break missingId;
      }

      id = R.id.smallBottom;
      FrameLayout smallBottom = ViewBindings.findChildViewById(rootView, R.id.smallBottom);
      if (smallBottom == null) {
        break missingId;
      }

      id = R.id.smallFour;
      FrameLayout smallFour = ViewBindings.findChildViewById(rootView, R.id.smallFour);
      if (smallFour == null) {
        break missingId;
      }

      id = R.id.smallTop;
      FrameLayout smallTop = ViewBindings.findChildViewById(rootView, R.id.smallTop);
      if (smallTop == null) {
        break missingId;
      }

      id = R.id.smallThree;
      FrameLayout smallThree = ViewBindings.findChildViewById(rootView, R.id.smallThree);
      if (smallThree == null) {
        break missingId;
      }

      // The lookup uses laySmallBottom; renaming either the id or the field must keep this
      // pairing.
      id = R.id.laySmallBottom;
      RelativeLayout layBottom = ViewBindings.findChildViewById(rootView, R.id.laySmallBottom);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.laySmallTop;
      RelativeLayout layTop = ViewBindings.findChildViewById(rootView, R.id.laySmallTop);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.laySub;
      LinearLayout laySub = ViewBindings.findChildViewById(rootView, R.id.laySub);
      if (laySub == null) {
        break missingId;
      }

      // All four stubs must still be present in the hierarchy; binding again after one has been
      // inflated ends in the missing-id exception.
      id = R.id.stubOne;
      ViewStub stubOne = ViewBindings.findChildViewById(rootView, R.id.stubOne);
      if (stubOne == null) {
        break missingId;
      }

      id = R.id.stubFour;
      ViewStub stubFour = ViewBindings.findChildViewById(rootView, R.id.stubFour);
      if (stubFour == null) {
        break missingId;
      }

      id = R.id.stubTwo;
      ViewStub stubTwo = ViewBindings.findChildViewById(rootView, R.id.stubTwo);
      if (stubTwo == null) {
        break missingId;
      }

      id = R.id.stubThree;
      ViewStub stubThree = ViewBindings.findChildViewById(rootView, R.id.stubThree);
      if (stubThree == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, so a swap would still compile but bind the wrong view.
      return new ActivityVideochatTwopBinding((RelativeLayout) rootView, back, container,
          containerTwoPeopleMatch, ivIcon, leftInAnim, rightInAnim, txtTip, mainView, txtWa,
          smallBottom, smallFour, smallTop, smallThree, layBottom, layTop, laySub, stubOne,
          stubFour, stubTwo, stubThree);
    }
    // The id left by the last assignment is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
