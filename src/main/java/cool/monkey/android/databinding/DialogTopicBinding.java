/*
 * Binds the views of a topic dialog whose root is a ConstraintLayout into final typed fields. Only
 * bind is defined, so the caller must already hold an inflated view and pass its root in. bind
 * looks up fourteen required children in a fixed order, among them a TopicLabelLayout from the
 * hashtag package, a RecyclerView and a ProgressBar, then builds the binding through the private
 * constructor. If any lookup returns null, it stops at once and throws naming that id.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.hashtag.TopicLabelLayout;
import android.widget.ImageView;
import cool.monkey.android.R;

public final class DialogTopicBinding implements ViewBinding {
  /**
   * No public field aliases the root in this class; getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TopicLabelLayout topicLabelLayout;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView saveButton;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TopicLabelLayout topicLabelLayout, @NonNull LinearLayout layoutOne,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout layoutTwo,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewOne, @NonNull TextView textViewTwo,
      @NonNull TextView textViewThree, @NonNull View viewOne, @NonNull View viewTwo,
      @NonNull ImageView closeButton,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.topicLabelLayout = topicLabelLayout;
    this.layoutOne = layoutOne;
    this.frameLayout = frameLayout;
    this.layoutTwo = layoutTwo;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can read the id of the failed lookup.
    int id;
    missingId: {
      // Lookups run in this order; when several views are absent, only the first one reached is
      // named in the exception.
      id = 2131362544;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362653;
      // The generic lookup infers TopicLabelLayout from this assignment; a view with this id of
      // another class throws ClassCastException here.
      TopicLabelLayout topicLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLabelLayout == null) {
        break missingId;
      }

      id = 2131362706;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = 2131363188;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131363355;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = 2131363390;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363816;
      // The RecyclerView is only found here; no adapter or layout manager is set in this class.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364568;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131364580;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131364581;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = 2131364760;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = 2131364766;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.topic_dialog_close;
      // The close control must be an ImageView and the save control a TextView; other widget types
      // with these ids fail with ClassCastException.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.topic_dialog_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only here, after all lookups, so a root of the wrong type
      // passes every lookup and then throws ClassCastException.
      return new DialogTopicBinding((ConstraintLayout) rootView, titleView, topicLabelLayout,
          layoutOne, frameLayout, layoutTwo, progressBar, recyclerView, textViewOne, textViewTwo,
          textViewThree, viewOne, viewTwo,
          closeButton,
          saveButton);
    }
    // Reached only by a break; id then holds the first of the fourteen ids, in lookup order, that
    // had no matching child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
