/*
 * Binds a dialog layout whose root is a LinearLayout. inflate builds the tree and calls bind,
 * which finds eleven child views by ID and passes them to the private constructor along with the
 * root twice, once as rootView and once as linearLayout. The constructor stores textView2 in a
 * second field as well, so two pairs of fields share a view each. bind stops at the first missing
 * ID and throws, so no binding is returned with a null field.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.mvp.widget.StoryLikeSlideGroup;

import cool.monkey.android.R;

/**
 * Thirteen public view fields over eleven distinct lookups plus the root.
 */
public final class DialogStoryLikedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds the same object as the private rootView, exposed with the same type that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final StoryLikeSlideGroup slideGroup;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView likedList;

  @NonNull
  public final ImageView closeButton;

  /**
   * The same view as textView2 (cancel_text), read by the dialog as its bottom close button.
   */
  @NonNull
  public final TextView bottomCloseButton;

  @NonNull
  public final TextView likeCountText;

  /**
   * Has no parameter for bottomCloseButton; that field is filled from textView2, so a change to
   * the parameters must keep that assignment.
   */
  private DialogStoryLikedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull TwinklingRefreshLayout refreshLayout,
      @NonNull StoryLikeSlideGroup slideGroup, @NonNull TextView textView1,
      @NonNull TextView textView2,
      @NonNull View emptyView, @NonNull RecyclerView likedList, @NonNull ImageView closeButton,
      @NonNull TextView likeCountText) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.slideGroup = slideGroup;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.emptyView = emptyView;
    this.likedList = likedList;
    this.closeButton = closeButton;
    // Both fields now hold the one TextView found for textView2's ID, so whatever view fills
    // textView2 also fills bottomCloseButton.
    this.bottomCloseButton = textView2;
    this.likeCountText = likeCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null; the root is added before bind runs and
   * stays attached if bind throws.
   */
  @NonNull
  public static DialogStoryLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root itself rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(2131558747, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects this layout's root: a LinearLayout containing all eleven IDs under it.
   */
  @NonNull
  public static DialogStoryLikedBinding bind(@NonNull View rootView) {
    int id;
    // A break skips construction and jumps to the error path, with id still holding the ID that
    // was not found.
    missingId: {
      // id is set before each search so the error path can name the exact view that was missing.
      id = 2131362355;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131363218;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363219;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131363946;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root view itself is this layout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // The cast just above has already thrown ClassCastException for a root that is not a
      // LinearLayout. A missing ID in the lookups from here on is therefore only reported for a
      // LinearLayout root.
      id = 2131364119;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364197;
      StoryLikeSlideGroup slideGroup = ViewBindings.findChildViewById(rootView, id);
      if (slideGroup == null) {
        break missingId;
      }

      id = 2131364638;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The last four lookups use symbolic ID constants, and a miss is reported by the constant's
      // resource name just like the literal IDs.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.liked_list;
      RecyclerView likedList = ViewBindings.findChildViewById(rootView, id);
      if (likedList == null) {
        break missingId;
      }

      id = R.id.back_liked_dialog;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      // This cast repeats the one made for linearLayout and cannot fail here, since that earlier
      // cast already succeeded.
      return new DialogStoryLikedBinding((LinearLayout) rootView, imageView1, imageView2,
          linearLayout, recyclerView, refreshLayout, slideGroup, textView1, textView2,
          emptyView, likedList, closeButton, likeCountText);
    }
    // Reached only by a break; getResourceName turns id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no handler, and no partially filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
