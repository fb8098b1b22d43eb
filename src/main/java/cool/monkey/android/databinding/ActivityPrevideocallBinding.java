/*
 * Binds the views of the activity_prevideocall layout to typed final fields, so callers can reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order and wraps the
 * three included sub-layouts in their own binding classes. It then passes everything to the
 * private constructor. The first child that cannot be found stops the process with a
 * NullPointerException naming that id, so a returned binding has every field set. The root must be
 * a SlideWrapperView, and that one object is exposed both through getRoot and through the
 * slideWrapper field.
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

public final class ActivityPrevideocallBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is held privately and reached through getRoot, which narrows the
   * return type to SlideWrapperView.
   */
  @NonNull
  private final SlideWrapperView rootView;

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
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SlideWrapperView slideWrapper;

  @NonNull
  public final InterceptTouchRecycleView recyclerView;

  @NonNull
  public final TextView firstText;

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
   * Held as an uninflated ViewStub. Nothing in this class inflates it, so any view it produces has
   * to be taken from the stub's own inflate result by whoever holds the binding.
   */
  @NonNull
  public final ViewStub vStubReport;

  @NonNull
  public final ViewStub vStubPcguideProgress;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ViewStub vStubTimer;

  @NonNull
  public final ViewStub vStubToolbar;

  /**
   * Only reached from bind after every lookup has succeeded, so each argument is non-null and is
   * stored without further checks.
   */
  private ActivityPrevideocallBinding(@NonNull SlideWrapperView rootView,
      @NonNull ViewRoomReceiveAskGiftBinding askGiftInclude, @NonNull CircleImageView avatarView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ViewVideoMatchInputLayoutBinding matchInputInclude,
      @NonNull LayoutRoomUserInfoTitleBinding userInfoTitleInclude,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull ConstraintLayout constraintContainer, @NonNull FadingEdgeLayout fadingEdgeLayout,
      @NonNull RelativeLayout headerLayout, @NonNull SlideWrapperView slideWrapper,
      @NonNull InterceptTouchRecycleView recyclerView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull GiftDisplayView giftDisplay, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull RelativeLayout topRelative,
      @NonNull RelativeLayout bottomRelative, @NonNull ViewStub vStubReport,
      @NonNull ViewStub vStubPcguideProgress, @NonNull LinearLayout footerLayout,
      @NonNull ViewStub vStubTimer, @NonNull ViewStub vStubToolbar) {
    this.rootView = rootView;
    this.askGiftInclude = askGiftInclude;
    this.avatarView = avatarView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.matchInputInclude = matchInputInclude;
    this.userInfoTitleInclude = userInfoTitleInclude;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.constraintContainer = constraintContainer;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.headerLayout = headerLayout;
    this.slideWrapper = slideWrapper;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.giftDisplay = giftDisplay;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.topRelative = topRelative;
    this.bottomRelative = bottomRelative;
    this.vStubReport = vStubReport;
    this.vStubPcguideProgress = vStubPcguideProgress;
    this.footerLayout = footerLayout;
    this.vStubTimer = vStubTimer;
    this.vStubToolbar = vStubToolbar;
  }

  @Override
  @NonNull
  public SlideWrapperView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrevideocallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrevideocallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot is
    // false so the call returns the inflated root itself rather than the parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_prevideocall, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrevideocallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. The
    // success path returns from inside the block, so the code after it runs only through a break.
    missingId: {
      id = R.id.ask_gift_include;
      View askGiftInclude = ViewBindings.findChildViewById(rootView, id);
      if (askGiftInclude == null) {
        break missingId;
      }
      // The include's root view is handed to its binding class, which resolves the views inside
      // it. Only the include's root id is checked at this level.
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
      // Same pattern as the ask-gift include: the id check covers only the include's root, and the
      // wrapping binding is created at once.
      ViewVideoMatchInputLayoutBinding binding_matchInputInclude = ViewVideoMatchInputLayoutBinding.bind(matchInputInclude);

      id = R.id.user_info_title_include;
      View userInfoTitleInclude = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTitleInclude == null) {
        break missingId;
      }
      LayoutRoomUserInfoTitleBinding binding_userInfoTitleInclude = LayoutRoomUserInfoTitleBinding.bind(userInfoTitleInclude);

      id = R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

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

      // The root itself is not looked up; it is cast instead. A root that is not a
      // SlideWrapperView fails here with ClassCastException rather than the missing-view error,
      // but only if every earlier lookup has passed.
      SlideWrapperView slideWrapper = (SlideWrapperView) rootView;

      id = R.id.recycler_view;
      InterceptTouchRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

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

      // Stubs are looked up like any other child and must still be in the tree when bind runs.
      id = R.id.v_stub_report;
      ViewStub vStubReport = ViewBindings.findChildViewById(rootView, id);
      if (vStubReport == null) {
        break missingId;
      }

      id = R.id.v_stub_pcguide_progress;
      ViewStub vStubPcguideProgress = ViewBindings.findChildViewById(rootView, id);
      if (vStubPcguideProgress == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.v_stub_timer;
      ViewStub vStubTimer = ViewBindings.findChildViewById(rootView, id);
      if (vStubTimer == null) {
        break missingId;
      }

      id = R.id.v_stub_toolbar;
      ViewStub vStubToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vStubToolbar == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The root is cast again for the rootView
      // parameter, so rootView and slideWrapper receive the same object.
      return new ActivityPrevideocallBinding((SlideWrapperView) rootView, binding_askGiftInclude,
          avatarView, firstImage, secondImage, binding_matchInputInclude,
          binding_userInfoTitleInclude, leftPanel, rightPanel, constraintContainer,
          fadingEdgeLayout, headerLayout, slideWrapper, recyclerView, firstText, secondText,
          thirdText, fourthText, giftDisplay, leftFrame, rightFrame, topRelative, bottomRelative,
          vStubReport, vStubPcguideProgress, footerLayout, vStubTimer, vStubToolbar);
    }
    // Only reached via break, so id still holds the lookup that failed. For example, if
    // avatar_view is missing, the block stops at that check and the message names avatar_view in
    // package:type/entry form. Later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on bind and on both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
