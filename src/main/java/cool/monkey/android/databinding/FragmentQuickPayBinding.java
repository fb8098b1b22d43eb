/*
 * Holds typed references to the fragment_quick_pay views: the content container, the title text
 * and the RecyclerView behind the quick_pay_list id. inflate creates the layout and passes its
 * root to bind. bind resolves the three ids in turn and either returns the holder or throws
 * NullPointerException naming the first id not found.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Views of the quick top-up sheet: its content panel, the header text and the product list.
 */
public final class FragmentQuickPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView quickPayTitle;

  /**
   * The field is named recyclerView but is bound from the quick_pay_list id, so search the layout
   * by that id rather than by the field name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentQuickPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView quickPayTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.quickPayTitle = quickPayTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent only supplies layout
    // params, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quick_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.quick_pay_title;
      TextView quickPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickPayTitle == null) {
        break missingId;
      }

      id = R.id.quick_pay_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new FragmentQuickPayBinding((LinearLayout) rootView, llContent, quickPayTitle,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
