/*
 * Binds the dialog_choose_cover_add_text layout: two auto-resizing text fields, an options row,
 * two Lottie animation views, two lists and several text controls. inflate inflates the layout
 * detached, attaches it only if asked, and passes the root to bind. bind fetches the eleven child
 * views in a fixed order and either builds the binding from all of them or throws a
 * NullPointerException naming the first id it could not find. There is no single-argument inflate,
 * so callers must pass a parent, which may be null, and the attach flag.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.AutoResizeEditText;

public final class DialogChooseCoverAddTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoResizeEditText textInput;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  /**
   * A second AutoResizeEditText, distinct from textInput; this one is looked up by edit_text,
   * textInput by text_input.
   */
  @NonNull
  public final AutoResizeEditText editText;

  @NonNull
  public final TextView doneView;

  @NonNull
  public final TextView bgToggle;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Separate from recyclerView: this one is found by color_recycler_view, the other by
   * recycler_view.
   */
  @NonNull
  public final RecyclerView colorRecyclerView;

  /**
   * Only bind calls this, and only after all eleven lookups return a view, so no field of a built
   * binding is null.
   */
  private DialogChooseCoverAddTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoResizeEditText textInput, @NonNull LinearLayout optionsLayout,
      @NonNull LottieAnimationView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView confirmText, @NonNull TextView cancelText,
      @NonNull AutoResizeEditText editText, @NonNull TextView doneView, @NonNull TextView bgToggle,
      @NonNull LottieAnimationView lottieView, @NonNull RecyclerView colorRecyclerView) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.optionsLayout = optionsLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.editText = editText;
    this.doneView = doneView;
    this.bgToggle = bgToggle;
    this.lottieView = lottieView;
    this.colorRecyclerView = colorRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCoverAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing false keeps the returned view as the
    // layout root, which addView then attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_cover_add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCoverAddTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in declaration order, so with text_input and done_view both absent only
      // text_input is reported.
      id = R.id.text_input;
      AutoResizeEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AutoResizeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.done_view;
      TextView doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.bg_toggle;
      TextView bgToggle = ViewBindings.findChildViewById(rootView, id);
      if (bgToggle == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.color_recycler_view;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after every lookup succeeded; a
      // root of another type throws ClassCastException here instead of the missing-view exception.
      return new DialogChooseCoverAddTextBinding((RelativeLayout) rootView, textInput, optionsLayout,
          loadingView, recyclerView, confirmText, cancelText, editText, doneView, bgToggle,
          lottieView, colorRecyclerView);
    }
    // id holds the id whose lookup returned null, converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
