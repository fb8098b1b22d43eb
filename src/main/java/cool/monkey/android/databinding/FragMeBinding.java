/*
 * Holds typed references to the views of the frag_me layout, whose root is a ScrollView. inflate
 * builds the view tree detached, attaches it to a parent if asked, then hands it to bind. bind
 * looks up every required child by id in a fixed order and either passes them all to the private
 * constructor or throws, naming the first id it could not find. The currency section is not kept
 * as a bare view: it is wrapped in its own nested binding built from the view found under its id.
 * Every reference is final, so a binding stays tied to the one tree it was built from.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import cool.monkey.android.R;
import cool.monkey.android.mvp.hashtag.TopicLabelLayout;

public final class FragMeBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, which types it as a
   * ScrollView for callers.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This and every public field below are final and set once in the constructor. Callers read them
   * directly and cannot swap in another view.
   */
  @NonNull
  public final FrameLayout frameAvatarOther;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final FrameLayout test;

  /**
   * Nested binding for the included currency section. bind creates it from the view found under
   * the currencyLayout id, so callers reach that section's children through this object rather
   * than through a plain View.
   */
  @NonNull
  public final ItMeCurrencyLayoutBinding currencyLayout;

  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final ImageView imageLevel;

  @NonNull
  public final ImageView iconBackGround;

  @NonNull
  public final ImageView imageLevel2;

  @NonNull
  public final LinearLayout linearVideo;

  @NonNull
  public final LinearLayout linearWallet;

  /**
   * Found under the id nickname, not under an id that matches the field name.
   */
  @NonNull
  public final TextView textNickname;

  /**
   * Found under the id status, again not matching the field name.
   */
  @NonNull
  public final TextView textStatus;

  @NonNull
  public final ImageView iconIntroUploadVideo;

  @NonNull
  public final TopicLabelLayout meTags;

  @NonNull
  public final TextView myDear;

  @NonNull
  public final TextView myProfile;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TopicLabelLayout topicLabelLayout;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * A second ShapeableImageView, looked up under me_shapeable_avatar. It is separate from
   * imageAvatar, which is looked up under imageAvatar.
   */
  @NonNull
  public final ShapeableImageView shapeableAvatar;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private FragMeBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout frameAvatarOther, @NonNull FlexboxLayout flexboxLayout,
      @NonNull FrameLayout test, @NonNull ItMeCurrencyLayoutBinding currencyLayout,
      @NonNull ShapeableImageView imageAvatar, @NonNull ImageView imageLevel,
      @NonNull ImageView iconBackGround, @NonNull ImageView imageLevel2,
      @NonNull LinearLayout linearVideo, @NonNull LinearLayout linearWallet,
      @NonNull TextView textNickname, @NonNull TextView textStatus,
      @NonNull ImageView iconIntroUploadVideo, @NonNull TopicLabelLayout meTags,
      @NonNull TextView myDear, @NonNull TextView myProfile,
      @NonNull ImageView imageFour,
      @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout secondLinearLayout,
      @NonNull TextView firstTextView,
      @NonNull ImageView imageOne,
      @NonNull TopicLabelLayout topicLabelLayout,
      @NonNull TextView idTextView,
      @NonNull TextView secondTextView,
      @NonNull ShapeableImageView shapeableAvatar,
      @NonNull ImageView imageThree,
      @NonNull FrameLayout frameContainer,
      @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.frameAvatarOther = frameAvatarOther;
    this.flexboxLayout = flexboxLayout;
    this.test = test;
    this.currencyLayout = currencyLayout;
    this.imageAvatar = imageAvatar;
    this.imageLevel = imageLevel;
    this.iconBackGround = iconBackGround;
    this.imageLevel2 = imageLevel2;
    this.linearVideo = linearVideo;
    this.linearWallet = linearWallet;
    this.textNickname = textNickname;
    this.textStatus = textStatus;
    this.iconIntroUploadVideo = iconIntroUploadVideo;
    this.meTags = meTags;
    this.myDear = myDear;
    this.myProfile = myProfile;
    this.imageFour = imageFour;
    this.frameLayout = frameLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.firstTextView = firstTextView;
    this.imageOne = imageOne;
    this.topicLabelLayout = topicLabelLayout;
    this.idTextView = idTextView;
    this.secondTextView = secondTextView;
    this.shapeableAvatar = shapeableAvatar;
    this.imageThree = imageThree;
    this.frameContainer = frameContainer;
    this.fourthTextView = fourthTextView;
  }

  /**
   * Returns the ScrollView that was passed to bind; no new lookup happens here.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by hand
   * below. When attachToParent is false, parent may be null and only affects how layout parameters
   * are resolved.
   */
  @NonNull
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false. The inflater then returns the layout's own
    // ScrollView rather than the parent, which is what bind needs for its final cast.
    View root = inflater.inflate(R.layout.frag_me, parent, false);
    if (attachToParent) {
      // The view is attached here, after inflation, so that bind still receives the ScrollView
      // root and not the parent group.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a tree that is already inflated. rootView must be a ScrollView, or the
   * cast at the constructor call throws ClassCastException once every lookup has succeeded.
   */
  @NonNull
  public static FragMeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to that
    // id, so the code after the block can report it.
    int id;
    // Labeled block. Any break skips past the constructor call straight to the exception below, so
    // the return is reached only when every lookup found its view.
    missingId: {
      id = R.id.frameAvatarOther;
      // ViewBindings.findChildViewById searches beneath the root, not the root itself, and returns
      // null when no view carries the id.
      FrameLayout frameAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (frameAvatarOther == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.test;
      FrameLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.currencyLayout;
      // The included section is first found as a plain View and checked for null, so the nested
      // binding is only created from a view that exists.
      View currencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyLayout == null) {
        break missingId;
      }
      ItMeCurrencyLayoutBinding binding_currencyLayout = ItMeCurrencyLayoutBinding.bind(currencyLayout);

      id = R.id.imageAvatar;
      ShapeableImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_level;
      ImageView imageLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageLevel == null) {
        break missingId;
      }

      id = R.id.iconBackGround;
      ImageView iconBackGround = ViewBindings.findChildViewById(rootView, id);
      if (iconBackGround == null) {
        break missingId;
      }

      id = R.id.image_level2;
      ImageView imageLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLevel2 == null) {
        break missingId;
      }

      id = R.id.linearVideo;
      LinearLayout linearVideo = ViewBindings.findChildViewById(rootView, id);
      if (linearVideo == null) {
        break missingId;
      }

      id = R.id.linearWallet;
      LinearLayout linearWallet = ViewBindings.findChildViewById(rootView, id);
      if (linearWallet == null) {
        break missingId;
      }

      // For example, if every view up to linearWallet is present but nothing carries the nickname
      // id, id is left as R.id.nickname and the exception names that resource.
      id = R.id.nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.iconIntroUploadVideo;
      ImageView iconIntroUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconIntroUploadVideo == null) {
        break missingId;
      }

      id = R.id.meTags;
      TopicLabelLayout meTags = ViewBindings.findChildViewById(rootView, id);
      if (meTags == null) {
        break missingId;
      }

      id = R.id.myDear;
      TextView myDear = ViewBindings.findChildViewById(rootView, id);
      if (myDear == null) {
        break missingId;
      }

      id = R.id.my_profile;
      TextView myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) {
        break missingId;
      }

      // The me_-prefixed lookups from here on follow the same rule. Each one is required, and the
      // first null among them ends the block before any later id is tried.
      id = R.id.me_image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.me_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.me_second_linear_layout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.me_first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.me_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.me_topic_label_layout;
      TopicLabelLayout topicLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLabelLayout == null) {
        break missingId;
      }

      id = R.id.me_id_text_view;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.me_second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.me_shapeable_avatar;
      ShapeableImageView shapeableAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shapeableAvatar == null) {
        break missingId;
      }

      id = R.id.me_image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.me_frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.me_fourth_text_view;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // By this point every local is non-null. The cast relies on the layout's root being a
      // ScrollView.
      return new FragMeBinding((ScrollView) rootView, frameAvatarOther, flexboxLayout, test,
          binding_currencyLayout, imageAvatar, imageLevel, iconBackGround, imageLevel2, linearVideo,
          linearWallet, textNickname, textStatus, iconIntroUploadVideo, meTags, myDear, myProfile,
          imageFour,
          frameLayout,
          secondLinearLayout,
          firstTextView,
          imageOne,
          topicLabelLayout,
          idTextView,
          secondTextView,
          shapeableAvatar,
          imageThree,
          frameContainer,
          fourthTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message is the fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
