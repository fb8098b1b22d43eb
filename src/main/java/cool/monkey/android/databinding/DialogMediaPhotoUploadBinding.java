/*
 * Gives typed access to a FrameLayout-rooted layout holding four TextViews. inflate builds the
 * view tree from a layout resource and hands the root to bind. bind looks up each required
 * TextView in a fixed order, then either builds the binding or throws, naming the first id it
 * could not find. Every field is final and is set once in the constructor.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMediaPhotoUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private DialogMediaPhotoUploadBinding(@NonNull FrameLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params and addView does any
    // attaching. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(2131558723, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the root may already sit
    // in parent.
    return bind(root);
  }

  @NonNull
  public static DialogMediaPhotoUploadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // id is set before each search, and the first null breaks out, so id names the view that
    // failed. For example, if textView1 and textView2 are found but textView3 is not, id holds
    // textView3's id and textView4 is never searched.
    missingId: {
      id = 2131364266;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364501;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364621;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364689;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new DialogMediaPhotoUploadBinding((FrameLayout) rootView, textView1, textView2,
          textView3, textView4);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
