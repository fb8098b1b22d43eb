/*
 * Holds typed references to the views of one layout whose root is a SlideWrapperView. bind looks
 * up a fixed list of ids among the views below the root and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id's resource. When every lookup succeeds it
 * passes all views to the private constructor. The root itself doubles as slideWrapper, and the
 * emoji sticker area is wrapped in its own ViewEmojiStickerBinding, built by that class's bind
 * from the child view found here.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.FadingEdgeLayout;
import cool.monkey.android.mvp.widget.SlideWrapperView;
import cool.monkey.android.mvp.widget.recyclerview.InterceptTouchRecycleView;

public final class ViewMatchUserBottomDuoBinding implements ViewBinding {
  /**
   * Same object as slideWrapper, since both come from rootView in bind; getRoot returns it.
   */
  @NonNull
  private final SlideWrapperView rootView;

  @NonNull
  public final SlideWrapperView slideWrapper;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final InterceptTouchRecycleView recyclerView;

  /**
   * Nested binding created from the child view at the last id in bind, so the sticker views are
   * reached through this object rather than as fields here.
   */
  @NonNull
  public final ViewEmojiStickerBinding emojiStickerBinding;

  private ViewMatchUserBottomDuoBinding(@NonNull SlideWrapperView rootView,
      @NonNull SlideWrapperView slideWrapper, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout2,
      @NonNull FadingEdgeLayout fadingEdgeLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull InterceptTouchRecycleView recyclerView,
      @NonNull ViewEmojiStickerBinding emojiStickerBinding) {
    this.rootView = rootView;
    this.slideWrapper = slideWrapper;
    this.imageView = imageView;
    this.textView = textView;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.imageView3 = imageView3;
    this.linearLayout2 = linearLayout2;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.emojiStickerBinding = emojiStickerBinding;
  }

  @Override
  @NonNull
  public SlideWrapperView getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which id is reported when several are absent: the first missing one
   * in the sequence wins. No binding is built until every lookup has succeeded, so a failure never
   * yields a partly filled object.
   */
  @NonNull
  public static ViewMatchUserBottomDuoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a SlideWrapperView throws
      // ClassCastException and never reaches the missing-view error.
      SlideWrapperView slideWrapper = (SlideWrapperView) rootView;

      id = 2131362892;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362920;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363080;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363199;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363210;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131363211;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131363875;
      FadingEdgeLayout fadingEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdgeLayout == null) {
        break missingId;
      }

      id = 2131363940;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131363988;
      InterceptTouchRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364749;
      // Kept as a plain View because only ViewEmojiStickerBinding.bind needs its concrete type.
      View emojiStickerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiStickerView == null) {
        break missingId;
      }
      ViewEmojiStickerBinding emojiStickerBinding = ViewEmojiStickerBinding.bind(emojiStickerView);

      // rootView is cast again here, but it is the same instance as slideWrapper, so the private
      // root and slideWrapper refer to one view.
      return new ViewMatchUserBottomDuoBinding((SlideWrapperView) rootView, slideWrapper, imageView,
          textView, imageView2, linearLayout, imageView3, linearLayout2, fadingEdgeLayout,
          relativeLayout, recyclerView, emojiStickerBinding);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns the int into package:type/name form, or throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
