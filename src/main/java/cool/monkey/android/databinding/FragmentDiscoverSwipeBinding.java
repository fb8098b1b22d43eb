/*
 * Binds fragment_discover_swipe under a RelativeLayout root. The tree holds a card-swipe
 * RecyclerView, a CardView, user-info and dialog layouts, progress and loading views of
 * app-specific types, and a second set of containers with discover_-prefixed ids. inflate builds
 * the tree detached and delegates to bind. bind checks 26 ids one after another and builds the
 * binding only if all of them resolve; the first id that does not resolve is reported in a
 * NullPointerException. Several fields share a type but come from different ids, so
 * similar-looking pairs are separate views.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;
import cool.monkey.android.module.carddiscover.view.BothLineProgress;
import cool.monkey.android.module.carddiscover.view.SwipeLoadingView;

public final class FragmentDiscoverSwipeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under card_swipe_recyclerView. recyclerView further down is a separate lookup under
   * discover_recycler_view.
   */
  @NonNull
  public final RecyclerView cardSwipeRecyclerView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView cornerImageView;

  /**
   * Found under layoutOverlay. overlayLayout below comes from discover_overlay_layout.
   */
  @NonNull
  public final RelativeLayout layoutOverlay;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final RelativeLayout layoutUserSignDialog;

  @NonNull
  public final LinearLayout llRightFunctions;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as a plain View, so whatever widget class the layout uses for this id is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View usefulBottomSpace;

  @NonNull
  public final TextView yearAgeTextView;

  @NonNull
  public final TextView yearAgeTextViewDialog;

  @NonNull
  public final FrameLayout flSwipeProgressBar;

  /**
   * One of two BothLineProgress fields. This one comes from swipeAnimProgressBar and the other
   * from discover_both_line_progress.
   */
  @NonNull
  public final BothLineProgress swipeAnimProgressBar;

  @NonNull
  public final SwipeLoadingView swipeLoadingView;

  @NonNull
  public final BothLineProgress bothLineProgress;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * Parameter order matches the field order and the call at the end of bind. Many parameters share
   * a type, so swapping two of them would still compile but would wire the wrong views.
   */
  private FragmentDiscoverSwipeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardSwipeRecyclerView, @NonNull CardView cardView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView cornerImageView,
      @NonNull RelativeLayout layoutOverlay, @NonNull RelativeLayout layoutUserInfo,
      @NonNull RelativeLayout layoutUserSignDialog, @NonNull LinearLayout llRightFunctions,
      @NonNull TextView tvUserName, @NonNull View usefulBottomSpace,
      @NonNull TextView yearAgeTextView, @NonNull TextView yearAgeTextViewDialog,
      @NonNull FrameLayout flSwipeProgressBar, @NonNull BothLineProgress swipeAnimProgressBar,
      @NonNull SwipeLoadingView swipeLoadingView,
      @NonNull BothLineProgress bothLineProgress,
      @NonNull LinearLayout bottomLinearLayout,
      @NonNull RelativeLayout overlayLayout,
      @NonNull LinearLayout leftLayout,
      @NonNull RelativeLayout cardContainer,
      @NonNull LinearLayout rightLayout,
      @NonNull FrameLayout progressContainer,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView subtitleTextView,
      @NonNull TextView hintTextView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardSwipeRecyclerView = cardSwipeRecyclerView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.cornerImageView = cornerImageView;
    this.layoutOverlay = layoutOverlay;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserSignDialog = layoutUserSignDialog;
    this.llRightFunctions = llRightFunctions;
    this.tvUserName = tvUserName;
    this.usefulBottomSpace = usefulBottomSpace;
    this.yearAgeTextView = yearAgeTextView;
    this.yearAgeTextViewDialog = yearAgeTextViewDialog;
    this.flSwipeProgressBar = flSwipeProgressBar;
    this.swipeAnimProgressBar = swipeAnimProgressBar;
    this.swipeLoadingView = swipeLoadingView;
    this.bothLineProgress = bothLineProgress;
    this.bottomLinearLayout = bottomLinearLayout;
    this.overlayLayout = overlayLayout;
    this.leftLayout = leftLayout;
    this.cardContainer = cardContainer;
    this.rightLayout = rightLayout;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.subtitleTextView = subtitleTextView;
    this.hintTextView = hintTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so bind gets the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_discover_swipe, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverSwipeBinding bind(@NonNull View rootView) {
    // The id being resolved. It stays at the failing value when a break leaves the block.
    int id;
    missingId: {
      // Lookups follow declaration order. If both cardView and tvUserName were missing, the
      // exception would name cardView, because it is tried first.
      id = R.id.card_swipe_recyclerView;
      RecyclerView cardSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardSwipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.corner_image_view;
      ImageView cornerImageView = ViewBindings.findChildViewById(rootView, id);
      if (cornerImageView == null) {
        break missingId;
      }

      id = R.id.layoutOverlay;
      RelativeLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_sign_dialog;
      RelativeLayout layoutUserSignDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserSignDialog == null) {
        break missingId;
      }

      id = R.id.llRightFunctions;
      LinearLayout llRightFunctions = ViewBindings.findChildViewById(rootView, id);
      if (llRightFunctions == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // No cast beyond View is applied here, so this lookup fails only when the id is absent.
      id = R.id.usefulBottomSpace;
      View usefulBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (usefulBottomSpace == null) {
        break missingId;
      }

      id = R.id.year_age_text_view;
      TextView yearAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearAgeTextView == null) {
        break missingId;
      }

      id = R.id.year_age_text_view_dialog;
      TextView yearAgeTextViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (yearAgeTextViewDialog == null) {
        break missingId;
      }

      id = R.id.flSwipeProgressBar;
      FrameLayout flSwipeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (flSwipeProgressBar == null) {
        break missingId;
      }

      // findChildViewById is generic, and the declared type of the local decides the cast. A view
      // of another class under this id throws ClassCastException at this assignment rather than
      // coming back null.
      id = R.id.swipeAnimProgressBar;
      BothLineProgress swipeAnimProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeAnimProgressBar == null) {
        break missingId;
      }

      id = R.id.swipeLoadingView;
      SwipeLoadingView swipeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadingView == null) {
        break missingId;
      }

      // The discover_-prefixed lookups start here. Each is required like those above, and a miss
      // here stops before any later id is tried.
      id = R.id.discover_both_line_progress;
      BothLineProgress bothLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (bothLineProgress == null) {
        break missingId;
      }

      id = R.id.discover_bottom_linear_layout;
      LinearLayout bottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.discover_overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.discover_left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.discover_card_container;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.discover_right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.discover_progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.discover_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.discover_subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.discover_hint_text_view;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.discover_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view. The cast requires the root to be a
      // RelativeLayout.
      return new FragmentDiscoverSwipeBinding((RelativeLayout) rootView, cardSwipeRecyclerView,
          cardView, containerLayout, cornerImageView, layoutOverlay, layoutUserInfo,
          layoutUserSignDialog, llRightFunctions, tvUserName, usefulBottomSpace, yearAgeTextView,
          yearAgeTextViewDialog, flSwipeProgressBar, swipeAnimProgressBar, swipeLoadingView,
          bothLineProgress,
          bottomLinearLayout,
          overlayLayout,
          leftLayout,
          cardContainer,
          rightLayout,
          progressContainer,
          recyclerView,
          subtitleTextView,
          hintTextView,
          imageView);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
