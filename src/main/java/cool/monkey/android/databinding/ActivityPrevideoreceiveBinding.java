/*
 * Binds the views of the activity_prevideoreceive layout to typed final fields. The layout shares
 * most of its ids with the pre-video-call screen but has no side panels, and it has a different
 * set of ViewStubs. The inflate overloads build the tree and defer to bind. bind checks each
 * required child in a fixed order, wraps the three includes in their own bindings, and then calls
 * the private constructor. The first missing id ends the process with a NullPointerException that
 * names it, and the root must be a SlideWrapperView, exposed both by getRoot and by slideWrapper.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.widget.FadingEdgeLayout;
import cool.monkey.android.mvp.widget.SlideWrapperView;
import cool.monkey.android.mvp.widget.recyclerview.InterceptTouchRecycleView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPrevideoreceiveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot with the narrowed SlideWrapperView type.
   */
  @NonNull
  private final SlideWrapperView rootView;

  /**
   * Binding object for an included sub-layout, created in bind from the include's root view. The
   * inner views are reached through it.
   */
  @NonNull
  public final ViewRoomReceiveAskGiftBinding askGiftInclude;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ViewVideoMatchInputLayoutBinding matchInputInclude;

  @NonNull
  public final LayoutRoomUserInfoTitleBinding userInfoTitleInclude;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Same object as rootView, because bind takes it from a cast of the root rather than a lookup.
   */
  @NonNull
  public final SlideWrapperView slideWrapper;

  @NonNull
  public final InterceptTouchRecycleView recyclerView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final GiftDisplayView giftDisplay;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final RelativeLayout topRelative;

  @NonNull
  public final RelativeLayout bottomRelative;

  /**
   * Stored as an uninflated stub. This class never inflates it, so the caller works with the stub
   * and the view its inflate call returns.
   */
  @NonNull
  public final ViewStub countdownViewStub;

  @NonNull
  public final ViewStub repeatViewStub;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ViewStub stopWatchStub;

  @NonNull
  public final ViewStub newUserGuideBottomBar;

  /**
   * Called only from bind once every lookup has returned non-null, so every parameter is stored
   * without a check.
   */
  private ActivityPrevideoreceiveBinding(@NonNull SlideWrapperView rootView,
      @NonNull ViewRoomReceiveAskGiftBinding askGiftInclude, @NonNull CircleImageView avatarView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ViewVideoMatchInputLayoutBinding matchInputInclude,
      @NonNull LayoutRoomUserInfoTitleBinding userInfoTitleInclude,
      @NonNull ConstraintLayout constraintContainer, @NonNull FadingEdgeLayout fadingEdgeLayout,
      @NonNull RelativeLayout headerLayout, @NonNull SlideWrapperView slideWrapper,
      @NonNull InterceptTouchRecycleView recyclerView, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull GiftDisplayView giftDisplay,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
      @NonNull RelativeLayout topRelative, @NonNull RelativeLayout bottomRelative,
      @NonNull ViewStub countdownViewStub, @NonNull ViewStub repeatViewStub,
      @NonNull LinearLayout footerLayout, @NonNull ViewStub stopWatchStub,
      @NonNull ViewStub newUserGuideBottomBar) {
    this.rootView = rootView;
    this.askGiftInclude = askGiftInclude;
    this.avatarView = avatarView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.matchInputInclude = matchInputInclude;
    this.userInfoTitleInclude = userInfoTitleInclude;
    this.constraintContainer = constraintContainer;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.headerLayout = headerLayout;
    this.slideWrapper = slideWrapper;
    this.recyclerView = recyclerView;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.giftDisplay = giftDisplay;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.topRelative = topRelative;
    this.bottomRelative = bottomRelative;
    this.countdownViewStub = countdownViewStub;
    this.repeatViewStub = repeatViewStub;
    this.footerLayout = footerLayout;
    this.stopWatchStub = stopWatchStub;
    this.newUserGuideBottomBar = newUserGuideBottomBar;
  }

  @Override
  @NonNull
  public SlideWrapperView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrevideoreceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrevideoreceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root. attachToRoot stays false
    // so the inflated root, not the parent, is returned, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_prevideoreceive, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrevideoreceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code. The success path
    // returns inside the block, so falling through never happens.
    missingId: {
      id = R.id.ask_gift_include;
      View askGiftInclude = ViewBindings.findChildViewById(rootView, id);
      if (askGiftInclude == null) {
        break missingId;
      }
      // Only the include's root id is verified here. Resolving the views inside the include is
      // left to the included layout's binding class.
      ViewRoomReceiveAskGiftBinding binding_askGiftInclude = ViewRoomReceiveAskGiftBinding.bind(askGiftInclude);

      id = R.id.avatar_view;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.match_input_include;
      View matchInputInclude = ViewBindings.findChildViewById(rootView, id);
      if (matchInputInclude == null) {
        break missingId;
      }
      ViewVideoMatchInputLayoutBinding binding_matchInputInclude = ViewVideoMatchInputLayoutBinding.bind(matchInputInclude);

      id = R.id.user_info_title_include;
      View userInfoTitleInclude = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTitleInclude == null) {
        break missingId;
      }
      // Third and last include wrapped in its own binding. Its root must be present, like the two
      // before it.
      LayoutRoomUserInfoTitleBinding binding_userInfoTitleInclude = LayoutRoomUserInfoTitleBinding.bind(userInfoTitleInclude);

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.fading_edge_layout;
      FadingEdgeLayout fadingEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdgeLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, but only if every earlier lookup has passed.
      SlideWrapperView slideWrapper = (SlideWrapperView) rootView;

      id = R.id.recycler_view;
      InterceptTouchRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups here start at second_text. first_text is never looked up.
      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.gift_display;
      GiftDisplayView giftDisplay = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplay == null) {
        break missingId;
      }

      id = R.id.left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.top_relative;
      RelativeLayout topRelative = ViewBindings.findChildViewById(rootView, id);
      if (topRelative == null) {
        break missingId;
      }

      id = R.id.bottom_relative;
      RelativeLayout bottomRelative = ViewBindings.findChildViewById(rootView, id);
      if (bottomRelative == null) {
        break missingId;
      }

      // The four stubs here differ from the pre-video-call layout's stubs. Each must still be in
      // the tree, uninflated, when bind runs.
      id = R.id.countdown_view_stub;
      ViewStub countdownViewStub = ViewBindings.findChildViewById(rootView, id);
      if (countdownViewStub == null) {
        break missingId;
      }

      id = R.id.repeat_view_stub;
      ViewStub repeatViewStub = ViewBindings.findChildViewById(rootView, id);
      if (repeatViewStub == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.stop_watch_stub;
      ViewStub stopWatchStub = ViewBindings.findChildViewById(rootView, id);
      if (stopWatchStub == null) {
        break missingId;
      }

      id = R.id.new_user_guide_bottom_bar;
      ViewStub newUserGuideBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (newUserGuideBottomBar == null) {
        break missingId;
      }

      // Only reached when every lookup has succeeded. The root is cast once more for rootView, so
      // rootView and slideWrapper refer to one object.
      return new ActivityPrevideoreceiveBinding((SlideWrapperView) rootView, binding_askGiftInclude,
          avatarView, firstImage, secondImage, binding_matchInputInclude,
          binding_userInfoTitleInclude, constraintContainer, fadingEdgeLayout, headerLayout,
          slideWrapper, recyclerView, secondText, thirdText, fourthText, giftDisplay, leftFrame,
          rightFrame, topRelative, bottomRelative, countdownViewStub, repeatViewStub, footerLayout,
          stopWatchStub, newUserGuideBottomBar);
    }
    // id still holds the lookup that failed, since only a break reaches here. For example, a
    // missing countdown_view_stub stops the checks at that step, and the message carries its
    // package:type/entry name. The ids after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception takes the place of a null return, so bind and both inflate overloads keep
    // their @NonNull results.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
