/*
 * Holds typed references to the four text views of one dialog layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from a fixed layout resource and hands
 * its root to bind. bind finds each required child by id and either returns a filled binding or
 * throws, naming the first id it could not find. All fields are final and set once in the private
 * constructor, so a binding reflects only the tree it was built from.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSafetyUpdateNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private DialogSafetyUpdateNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSafetyUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root rather
    // than the parent, which is what bind needs. The parent is still used to resolve layout
    // parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131558750, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSafetyUpdateNoticeBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the id of the view
    // that was missing.
    int id;
    missingId: {
      id = 2131364307;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364336;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364576;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364649;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new DialogSafetyUpdateNoticeBinding((RelativeLayout) rootView, firstText, secondText,
          thirdText, fourthText);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
