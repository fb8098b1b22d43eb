/*
 * Holds typed references to the views of the text chat screen's layout, so callers can use them
 * without repeated lookups. Callers get an instance from an inflate method, which builds the tree
 * from R.layout.activity_text_chat, or from bind when the tree already exists. Both routes end in
 * bind, which looks up each required view by id and passes them all to the private constructor.
 * Every field is final and set once, so the object only mirrors the view tree and keeps no other
 * state. A required view that is absent makes bind throw before any binding is built.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;
import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.widget.ChatMediaLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, since the constructor is private, so in a built instance every
 * looked-up view is non-null.
 */
public final class ActivityTextChatBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout of the layout; getRoot returns it, and contentLayout refers to
   * the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatMediaLayout chatMediaLayout;

  @NonNull
  public final FrameLayout mediaFrame;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final FrameLayout inputFrame;

  @NonNull
  public final ImageView attachButton;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView voiceButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final LottieAnimationView effectAnimation;

  @NonNull
  public final ImageView clearButton;

  /**
   * Found under R.id.message_list, while recyclerView is found under R.id.text_chat_recycler_view;
   * a view has one id, so these two fields refer to distinct RecyclerViews.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ImageView scrollButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final GiftDisplayView giftDisplay;

  /**
   * Holds a nested binding, not a View: bind passes the sticker view to
   * ViewEmojiStickerBinding.bind and stores what that returns.
   */
  @NonNull
  public final ViewEmojiStickerBinding emojiSticker;

  /**
   * Kept as ViewStub references; nothing in this class inflates them, so callers decide when to do
   * so.
   */
  @NonNull
  public final ViewStub loadingStub;

  @NonNull
  public final ViewStub errorStub;

  /** The message list (bound by the screen's ButterKnife binding too). */
  @NonNull
  public final RecyclerView recyclerView;

  /** The like-state icon over the chat. */
  @NonNull
  public final ImageView likeIcon;

  /** The hint shown with the like icon. */
  @NonNull
  public final View hintView;

  /**
   * Only bind calls this, and each argument goes to the field of the same name, so the order must
   * match the call at the end of bind; many parameters share a type, so a swap would still
   * compile.
   */
  private ActivityTextChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatMediaLayout chatMediaLayout, @NonNull FrameLayout mediaFrame,
      @NonNull EditText messageInput, @NonNull FrameLayout inputFrame,
      @NonNull ImageView attachButton, @NonNull ImageView emojiButton,
      @NonNull ImageView giftButton, @NonNull ImageView cameraButton,
      @NonNull ImageView voiceButton, @NonNull ImageView closeButton, @NonNull ImageView sendButton,
      @NonNull ImageView backButton, @NonNull CircleImageView avatarImage,
      @NonNull ImageView moreButton, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout toolbarLayout,
      @NonNull LottieAnimationView giftAnimation, @NonNull LottieAnimationView effectAnimation,
      @NonNull ImageView clearButton, @NonNull RecyclerView messageList,
      @NonNull ImageView scrollButton, @NonNull TextView titleText,
      @NonNull LinearLayout optionsLayout, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout headerLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView nameText,
      @NonNull TextView statusText, @NonNull TextView countText,
      @NonNull GiftDisplayView giftDisplay, @NonNull ViewEmojiStickerBinding emojiSticker,
      @NonNull ViewStub loadingStub, @NonNull ViewStub errorStub,
      @NonNull RecyclerView recyclerView, @NonNull ImageView likeIcon, @NonNull View hintView) {
    this.rootView = rootView;
    this.chatMediaLayout = chatMediaLayout;
    this.mediaFrame = mediaFrame;
    this.messageInput = messageInput;
    this.inputFrame = inputFrame;
    this.attachButton = attachButton;
    this.emojiButton = emojiButton;
    this.giftButton = giftButton;
    this.cameraButton = cameraButton;
    this.voiceButton = voiceButton;
    this.closeButton = closeButton;
    this.sendButton = sendButton;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.moreButton = moreButton;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.toolbarLayout = toolbarLayout;
    this.giftAnimation = giftAnimation;
    this.effectAnimation = effectAnimation;
    this.clearButton = clearButton;
    this.messageList = messageList;
    this.scrollButton = scrollButton;
    this.titleText = titleText;
    this.optionsLayout = optionsLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.nameText = nameText;
    this.statusText = statusText;
    this.countText = countText;
    this.giftDisplay = giftDisplay;
    this.emojiSticker = emojiSticker;
    this.loadingStub = loadingStub;
    this.errorStub = errorStub;
    this.recyclerView = recyclerView;
    this.likeIcon = likeIcon;
    this.hintView = hintView;
  }

  /**
   * Returns the RelativeLayout that bind received and cast; the binding never replaces it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; the caller must add getRoot() to a window or parent itself.
   */
  @NonNull
  public static ActivityTextChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityTextChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: passing parent still lets the inflater build LayoutParams
    // for the root, and leaving attachment to addView keeps the returned view as the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_text_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout or the casts at the end throw ClassCastException, and each
   * view found must have the type it is assigned to, or that assignment throws the same exception.
   */
  @NonNull
  public static ActivityTextChatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A break from this labeled block skips the return and jumps to the throw after it, so the
    // first missing view, in the order listed, ends the search and later views are not checked.
    missingId: {
      id = R.id.chat_media_layout;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id.
      ChatMediaLayout chatMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMediaLayout == null) {
        break missingId;
      }

      id = R.id.media_frame;
      FrameLayout mediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaFrame == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.input_frame;
      FrameLayout inputFrame = ViewBindings.findChildViewById(rootView, id);
      if (inputFrame == null) {
        break missingId;
      }

      id = R.id.attach_button;
      ImageView attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.emoji_button;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.gift_button;
      ImageView giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.camera_button;
      ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.voice_button;
      ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.gift_animation;
      LottieAnimationView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      id = R.id.effect_animation;
      LottieAnimationView effectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (effectAnimation == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.scroll_button;
      ImageView scrollButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      // No lookup here, so no break can occur and id is simply overwritten by the next lookup; if
      // the root is not a RelativeLayout, this cast throws before the remaining views are checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.gift_display;
      GiftDisplayView giftDisplay = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplay == null) {
        break missingId;
      }

      id = R.id.emoji_sticker;
      // Taken as a plain View because only ViewEmojiStickerBinding.bind uses it; anything that
      // call throws propagates out of this method unchanged.
      View emojiSticker = ViewBindings.findChildViewById(rootView, id);
      if (emojiSticker == null) {
        break missingId;
      }
      ViewEmojiStickerBinding binding_emojiSticker = ViewEmojiStickerBinding.bind(emojiSticker);

      id = R.id.loading_stub;
      ViewStub loadingStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingStub == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.text_chat_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.hint_view;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as contentLayout.
      return new ActivityTextChatBinding((RelativeLayout) rootView, chatMediaLayout, mediaFrame,
          messageInput, inputFrame, attachButton, emojiButton, giftButton, cameraButton,
          voiceButton, closeButton, sendButton, backButton, avatarImage, moreButton, topLayout,
          bottomLayout, toolbarLayout, giftAnimation, effectAnimation, clearButton, messageList,
          scrollButton, titleText, optionsLayout, contentLayout, footerLayout, headerLayout,
          refreshLayout, nameText, statusText, countText, giftDisplay, binding_emojiSticker,
          loadingStub, errorStub, recyclerView, likeIcon, hintView);
    }
    // Reached only through a break, with id holding the view that was not found; getResourceName
    // gives its package:type/entry form, so a missing message input yields a message ending in
    // ":id/message_input".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
