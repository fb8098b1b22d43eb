/*
 * Collects fourteen required children of a ConstraintLayout-rooted layout into public final
 * fields. They include a CircleImageView, a TopicLabelLayout, five images, three linear layouts, a
 * RelativeLayout and three text views. bind finds them in a fixed sequence and builds the binding
 * through the private constructor, and the first id it cannot find ends the search and is reported
 * by resource name in a NullPointerException. Most ids are numeric literals while the last two are
 * R.id constants, but both kinds go through the same required lookup.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.hashtag.TopicLabelLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import cool.monkey.android.R;

public final class DialogRoomUserMiniCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TopicLabelLayout topicLabels;

  @NonNull
  public final TextView name;

  /**
   * A TextView despite the name; it is unrelated to the int id local variable in bind.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout llAddFriend;

  @NonNull
  public final ImageView ivReport;

  private DialogRoomUserMiniCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView badge, @NonNull ImageView levelIcon,
      @NonNull ImageView genderIcon, @NonNull ImageView frame, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout tagLayout, @NonNull RelativeLayout container,
      @NonNull TopicLabelLayout topicLabels, @NonNull TextView name, @NonNull TextView id,
      @NonNull TextView description,
      @NonNull LinearLayout llAddFriend,
      @NonNull ImageView ivReport) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.levelIcon = levelIcon;
    this.genderIcon = genderIcon;
    this.frame = frame;
    this.infoLayout = infoLayout;
    this.tagLayout = tagLayout;
    this.container = container;
    this.topicLabels = topicLabels;
    this.name = name;
    this.id = id;
    this.description = description;
    this.llAddFriend = llAddFriend;
    this.ivReport = ivReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomUserMiniCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131362360;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362848;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131362910;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = 2131362945;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = 2131363044;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131363159;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131363188;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131363868;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364202;
      TopicLabelLayout topicLabels = ViewBindings.findChildViewById(rootView, id);
      if (topicLabels == null) {
        break missingId;
      }

      id = 2131364232;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131364320;
      // Named id_ because id is already the int that tracks the current lookup; reusing that name
      // for the view would not compile.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = 2131364456;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // These two lookups use R.id constants instead of literals but are still required, so a
      // layout lacking either view throws like the others.
      id = R.id.mini_card_add_friend;
      LinearLayout llAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (llAddFriend == null) {
        break missingId;
      }

      id = R.id.mini_card_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      // id_ fills the id field, and the root cast requires a ConstraintLayout.
      return new DialogRoomUserMiniCardBinding((ConstraintLayout) rootView, avatar, badge,
          levelIcon, genderIcon, frame, infoLayout, tagLayout, container, topicLabels, name, id_,
          description,
          llAddFriend,
          ivReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
