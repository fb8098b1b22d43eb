/*
 * Binds a layout whose RelativeLayout root holds two nested tip layouts, four images, three Lottie
 * animations, a loading view, a swipe layout, several containers and five text views. inflate
 * creates the tree and passes it to bind. bind finds each required view in a fixed sequence, wraps
 * the two tip views in their own bindings and builds one immutable holder. The first lookup that
 * comes back empty stops the sequence and becomes an exception naming that id, so no partly filled
 * binding is ever returned.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.mvp.widget.SwipeCardLoadingView;
import cool.monkey.android.mvp.widget.swipe.SwipeLayout;

public final class FragmentCardBinding implements ViewBinding {
  /**
   * Holds the same object as rootContainer, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the tip view found in bind, not the raw view itself; the tip's own
   * child views are reached through it.
   */
  @NonNull
  public final LtCardTipsInsufficientBinding tipsInsufficient;

  @NonNull
  public final LtCardTipsSufficientBinding tipsSufficient;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LottieAnimationView lottieFirst;

  @NonNull
  public final LottieAnimationView lottieSecond;

  @NonNull
  public final LottieAnimationView lottieThird;

  @NonNull
  public final SwipeCardLoadingView loadingView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final RelativeLayout layoutSecond;

  @NonNull
  public final RelativeLayout layoutThird;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same instance.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout layoutFourth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LtCardTipsInsufficientBinding tipsInsufficient,
      @NonNull LtCardTipsSufficientBinding tipsSufficient, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull LinearLayout linearContainer,
      @NonNull LottieAnimationView lottieFirst, @NonNull LottieAnimationView lottieSecond,
      @NonNull LottieAnimationView lottieThird, @NonNull SwipeCardLoadingView loadingView,
      @NonNull SwipeLayout swipeLayout, @NonNull RelativeLayout layoutFirst,
      @NonNull RelativeLayout layoutSecond, @NonNull RelativeLayout layoutThird,
      @NonNull RelativeLayout rootContainer, @NonNull RelativeLayout layoutFourth,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth) {
    this.rootView = rootView;
    this.tipsInsufficient = tipsInsufficient;
    this.tipsSufficient = tipsSufficient;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.linearContainer = linearContainer;
    this.lottieFirst = lottieFirst;
    this.lottieSecond = lottieSecond;
    this.lottieThird = lottieThird;
    this.loadingView = loadingView;
    this.swipeLayout = swipeLayout;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.rootContainer = rootContainer;
    this.layoutFourth = layoutFourth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned View is its root rather than the parent;
    // with attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(2131558770, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every construction path ends in bind, so inflate fails the same way bind does when the
    // layout lacks a required view.
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView with ViewBindings.findChildViewById, which does
   * not match rootView itself. Each result is cast to its typed local, so a view of another class
   * under the right id throws ClassCastException instead of breaking out. A null result breaks out
   * of the labeled block with id still set to the failed lookup.
   */
  @NonNull
  public static FragmentCardBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131362849;
      // Looked up as a plain View because it is handed to a nested binding rather than stored
      // directly.
      View tipsInsufficient = ViewBindings.findChildViewById(rootView, id);
      if (tipsInsufficient == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // ahead of a missing id later in this sequence.
      LtCardTipsInsufficientBinding binding_tipsInsufficient = LtCardTipsInsufficientBinding.bind(tipsInsufficient);

      id = 2131362850;
      View tipsSufficient = ViewBindings.findChildViewById(rootView, id);
      if (tipsSufficient == null) {
        break missingId;
      }
      LtCardTipsSufficientBinding binding_tipsSufficient = LtCardTipsSufficientBinding.bind(tipsSufficient);

      id = 2131362917;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131362992;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131363148;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131363182;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = 2131363494;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = 2131363527;
      LottieAnimationView lottieFirst = ViewBindings.findChildViewById(rootView, id);
      if (lottieFirst == null) {
        break missingId;
      }

      id = 2131363528;
      LottieAnimationView lottieSecond = ViewBindings.findChildViewById(rootView, id);
      if (lottieSecond == null) {
        break missingId;
      }

      id = 2131363529;
      LottieAnimationView lottieThird = ViewBindings.findChildViewById(rootView, id);
      if (lottieThird == null) {
        break missingId;
      }

      id = 2131363539;
      SwipeCardLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131363996;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = 2131364012;
      RelativeLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131364020;
      RelativeLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131364042;
      RelativeLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      // This is a cast, not a search: if the root is not a RelativeLayout, the ClassCastException
      // escapes the labeled block instead of reaching the missing-id report.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = 2131364069;
      RelativeLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = 2131364626;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131364651;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131364657;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131364780;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131364864;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // Reached only after all twenty-one id lookups returned views; the root is cast a second
      // time for the private rootView field.
      return new FragmentCardBinding((RelativeLayout) rootView, binding_tipsInsufficient,
          binding_tipsSufficient, imageFirst, imageSecond, imageThird, imageFourth, linearContainer,
          lottieFirst, lottieSecond, lottieThird, loadingView, swipeLayout, layoutFirst,
          layoutSecond, layoutThird, rootContainer, layoutFourth, textFirst, textSecond, textThird,
          textFourth, textFifth);
    }
    // Reached only through break, so id holds the first lookup that returned null, and
    // getResourceName turns it into a package:type/entry string for the message. For example, if
    // imageSecond is absent, the sequence stops at its id and no later view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
