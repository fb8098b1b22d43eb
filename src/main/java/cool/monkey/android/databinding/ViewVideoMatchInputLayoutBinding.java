/*
 * Binds a LinearLayout-rooted input layout: an EditText, an ImageView, a LinearLayout, a nested
 * emoji sticker binding, a plain View and six more views looked up through R.id constants. bind
 * searches for them in a fixed order, casting the root into linearLayout2 partway through, and
 * aborts at the first missing id with a NullPointerException that names its resource. The same
 * root instance serves as both rootView and linearLayout2. The emoji sticker child is handed to
 * ViewEmojiStickerBinding.bind to build the nested binding.
 */
package cool.monkey.android.databinding;

import cool.monkey.android.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewVideoMatchInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same instance as the private root, set by casting rootView in bind.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Built from the child view found at its id. Its inner views are reached through this binding.
   */
  @NonNull
  public final ViewEmojiStickerBinding emojiStickerBinding;

  @NonNull
  public final View view;


  /**
   * This field and the five below it are typed only as View, so widget-specific methods need a
   * cast.
   */
  @NonNull
  public final android.view.View inputContainer;

  @NonNull
  public final android.view.View sendButton;

  @NonNull
  public final android.view.View inputToolbar;

  @NonNull
  public final android.view.View inputPanel;

  @NonNull
  public final android.view.View sendLayout;

  @NonNull
  public final android.view.View inputActions;
  private ViewVideoMatchInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull ViewEmojiStickerBinding emojiStickerBinding, @NonNull View view, @NonNull android.view.View inputContainer, @NonNull android.view.View sendButton, @NonNull android.view.View inputToolbar, @NonNull android.view.View inputPanel, @NonNull android.view.View sendLayout, @NonNull android.view.View inputActions) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.emojiStickerBinding = emojiStickerBinding;
    this.view = view;
    this.inputContainer = inputContainer;
    this.sendButton = sendButton;
    this.inputToolbar = inputToolbar;
    this.inputPanel = inputPanel;
    this.sendLayout = sendLayout;
    this.inputActions = inputActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoMatchInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362616;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362789;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363122;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast happens partway through the sequence. A root that is not a LinearLayout throws
      // ClassCastException here, after the first three lookups have succeeded, and is not reported
      // through missingId.
      LinearLayout linearLayout2 = (LinearLayout) rootView;

      id = 2131364746;
      // Kept as a plain View because only the nested binding needs its concrete type.
      View emojiStickerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiStickerView == null) {
        break missingId;
      }
      // There is no try/catch here, so any exception from the nested bind propagates out of this
      // bind unchanged.
      ViewEmojiStickerBinding emojiStickerBinding = ViewEmojiStickerBinding.bind(emojiStickerView);

      id = 2131364747;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The remaining six ids come from the R class. Their failure handling matches the numeric
      // ones.
      id = R.id.inputContainer;
      android.view.View inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.sendButton;
      android.view.View sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.inputToolbar;
      android.view.View inputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inputToolbar == null) {
        break missingId;
      }

      id = R.id.inputPanel;
      android.view.View inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      android.view.View sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.inputActions;
      android.view.View inputActions = ViewBindings.findChildViewById(rootView, id);
      if (inputActions == null) {
        break missingId;
      }

      // linearLayout2 is also passed as rootView, so getRoot and linearLayout2 return the same
      // view.
      return new ViewVideoMatchInputLayoutBinding(linearLayout2, editText, imageView, linearLayout,
          linearLayout2, emojiStickerBinding, view, inputContainer, sendButton, inputToolbar, inputPanel, sendLayout, inputActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
