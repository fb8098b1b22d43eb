/*
 * Binds a RelativeLayout-rooted layout with two LinearLayouts, four TextViews and four more views
 * found through R.id constants to public final fields. inflate builds the tree from a layout
 * resource and delegates to bind. bind checks each required child in a fixed order and takes the
 * root itself as relativeLayout. It then returns a fully filled binding or throws, naming the
 * first missing id. getRoot() and relativeLayout give the same RelativeLayout instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogMissingProFilePicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View closeView;

  @NonNull
  public final View galleryView;

  @NonNull
  public final View cameraView;

  @NonNull
  public final View skipView;

  private DialogMissingProFilePicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull View closeView, @NonNull View galleryView, @NonNull View cameraView,
      @NonNull View skipView) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.relativeLayout = relativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.closeView = closeView;
    this.galleryView = galleryView;
    this.cameraView = cameraView;
    this.skipView = skipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissingProFilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the caller must attach the returned root itself. With true,
    // parent must not be null.
    View root = inflater.inflate(2131558725, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissingProFilePicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // The ten lookups run top to bottom, and the first null breaks out with id still holding that
    // view's id. For example, if only the m_camera view is missing, the eight views before it are
    // found, the message names m_camera, and skipView is never searched.
    missingId: {
      id = 2131363190;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131363366;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // relativeLayout is the root itself, not a looked-up child. The cast runs before the
      // TextView lookups, so a root of another type throws ClassCastException before any later id
      // is checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131364265;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364276;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364316;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364503;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // closeView, galleryView, cameraView and skipView are declared as plain View, so any view
      // class carrying these ids satisfies the lookup without a narrowing cast.
      id = R.id.iv_close;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.m_photo;
      View galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.m_camera;
      View cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.m_cancel;
      View skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public relativeLayout.
      return new DialogMissingProFilePicBinding((RelativeLayout) rootView, linearLayout1,
          linearLayout2, relativeLayout, textView1, textView2, textView3, textView4,
          closeView, galleryView, cameraView, skipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
