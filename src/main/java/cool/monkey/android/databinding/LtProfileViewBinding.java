/*
 * Binds a profile view layout holding thirty-two required child views: text fields, row
 * containers, images, two Lottie animation views, a ViewStub and a topic label layout. inflate
 * inflates the layout into the given parent and passes that parent to bind, which resolves each id
 * in a fixed order, stops at the first one absent, and otherwise hands every view to the private
 * constructor. Callers then reach children through the public final fields, and getRoot returns
 * whatever view was bound. A failed lookup surfaces as a NullPointerException carrying the
 * resource name, never as a null field.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.mvp.hashtag.TopicLabelLayout;

public final class LtProfileViewBinding implements ViewBinding {
  /**
   * Holds the view bind was called with; after inflate this is the parent, so getRoot may return a
   * container with siblings beyond this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final LinearLayout fansRow;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout giftRow;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final LinearLayout linkRow;

  @NonNull
  public final LinearLayout photoRow;

  @NonNull
  public final LinearLayout statsRow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Shares its type with animationView, so only the constructor's argument order tells the two
   * Lottie fields apart.
   */
  @NonNull
  public final LottieAnimationView effectView;

  @NonNull
  public final LinearLayout tagsRow;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final LinearLayout videoRow;

  /**
   * Valid only while the stub is still in the hierarchy; an inflated ViewStub removes itself,
   * leaving this reference pointing at a detached view.
   */
  @NonNull
  public final ViewStub stubView;

  @NonNull
  public final TopicLabelLayout topicLabels;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order must match bind's final call; many parameters share a type, so swapping two
   * TextViews or LinearLayouts would still compile but wire fields to the wrong views.
   */
  private LtProfileViewBinding(@NonNull View rootView, @NonNull TextView ageText,
      @NonNull LinearLayout fansRow, @NonNull LinearLayout giftContainer,
      @NonNull ImageView avatarImage, @NonNull TextView followText, @NonNull ImageView badgeIcon,
      @NonNull ImageView genderIcon, @NonNull ImageView giftIcon, @NonNull ImageView coverImage,
      @NonNull ImageView levelIcon, @NonNull ImageView starIcon, @NonNull ImageView vipIcon,
      @NonNull LinearLayout giftRow, @NonNull TextView giftText, @NonNull LinearLayout infoRow,
      @NonNull LinearLayout linkRow, @NonNull LinearLayout photoRow,
      @NonNull LinearLayout statsRow, @NonNull TextView nameText,
      @NonNull LottieAnimationView animationView, @NonNull LottieAnimationView effectView,
      @NonNull LinearLayout tagsRow, @NonNull TextView captionText,
      @NonNull ImageView verifiedIcon, @NonNull LinearLayout videoRow, @NonNull ViewStub stubView,
      @NonNull TopicLabelLayout topicLabels, @NonNull TextView subtitleText,
      @NonNull TextView countText, @NonNull TextView descriptionText,
      @NonNull TextView footerText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.fansRow = fansRow;
    this.giftContainer = giftContainer;
    this.avatarImage = avatarImage;
    this.followText = followText;
    this.badgeIcon = badgeIcon;
    this.genderIcon = genderIcon;
    this.giftIcon = giftIcon;
    this.coverImage = coverImage;
    this.levelIcon = levelIcon;
    this.starIcon = starIcon;
    this.vipIcon = vipIcon;
    this.giftRow = giftRow;
    this.giftText = giftText;
    this.infoRow = infoRow;
    this.linkRow = linkRow;
    this.photoRow = photoRow;
    this.statsRow = statsRow;
    this.nameText = nameText;
    this.animationView = animationView;
    this.effectView = effectView;
    this.tagsRow = tagsRow;
    this.captionText = captionText;
    this.verifiedIcon = verifiedIcon;
    this.videoRow = videoRow;
    this.stubView = stubView;
    this.topicLabels = topicLabels;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is inflated straight into the parent, which then serves as the root.
  @NonNull
  public static LtProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent because inflation attaches straight into it and bind receives the parent
    // rather than the inflated view; a null parent could not expose the children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root attaches the layout's views to parent, so each
    // repeated call adds another copy and bind then resolves each id to the first match it meets.
    inflater.inflate(2131558942, parent);
    return bind(parent);
  }

  @NonNull
  public static LtProfileViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and can be
    // turned into a resource name below.
    int id;
    missingId: {
      // findChildViewById searches the views under rootView, not rootView itself; its generic
      // result is assigned to the declared type, so a view of another class at this id throws
      // ClassCastException instead of failing the null test.
      id = 2131361897;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = 2131362377;
      // LinearLayout lookups only check the view's presence and class; bind does not inspect what
      // is inside these rows.
      LinearLayout fansRow = ViewBindings.findChildViewById(rootView, id);
      if (fansRow == null) {
        break missingId;
      }

      id = 2131362517;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = 2131362518;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362519;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = 2131362775;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131362909;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = 2131362913;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = 2131362957;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131363015;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = 2131363097;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = 2131363101;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = 2131363109;
      LinearLayout giftRow = ViewBindings.findChildViewById(rootView, id);
      if (giftRow == null) {
        break missingId;
      }

      id = 2131363110;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = 2131363191;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = 2131363208;
      LinearLayout linkRow = ViewBindings.findChildViewById(rootView, id);
      if (linkRow == null) {
        break missingId;
      }

      id = 2131363276;
      LinearLayout photoRow = ViewBindings.findChildViewById(rootView, id);
      if (photoRow == null) {
        break missingId;
      }

      id = 2131363393;
      LinearLayout statsRow = ViewBindings.findChildViewById(rootView, id);
      if (statsRow == null) {
        break missingId;
      }

      id = 2131363394;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363402;
      // Lottie views are resolved like any other child; nothing here starts or configures an
      // animation.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131363679;
      LottieAnimationView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = 2131363683;
      LinearLayout tagsRow = ViewBindings.findChildViewById(rootView, id);
      if (tagsRow == null) {
        break missingId;
      }

      id = 2131363685;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131364009;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = 2131364069;
      LinearLayout videoRow = ViewBindings.findChildViewById(rootView, id);
      if (videoRow == null) {
        break missingId;
      }

      id = 2131364146;
      // If the stub was inflated before bind runs, it is no longer in the tree, so this lookup
      // returns null and bind throws with the stub's resource name.
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = 2131364202;
      // TopicLabelLayout is checked here only for presence and type.
      TopicLabelLayout topicLabels = ViewBindings.findChildViewById(rootView, id);
      if (topicLabels == null) {
        break missingId;
      }

      id = 2131364229;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364349;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364442;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364495;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364686;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed, so every field of the new binding is
      // non-null.
      return new LtProfileViewBinding(rootView, ageText, fansRow, giftContainer, avatarImage,
          followText, badgeIcon, genderIcon, giftIcon, coverImage, levelIcon, starIcon, vipIcon,
          giftRow, giftText, infoRow, linkRow, photoRow, statsRow, nameText, animationView,
          effectView, tagsRow, captionText, verifiedIcon, videoRow, stubView, topicLabels,
          subtitleText, countText, descriptionText, footerText, titleText);
    }
    // Example: if rootView lacks the caption text view, id still holds the value set just before
    // that lookup, the remaining nine lookups are skipped, and getResourceName turns that id into
    // a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
