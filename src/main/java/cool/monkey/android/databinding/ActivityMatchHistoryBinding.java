/*
 * Binds a RelativeLayout-rooted layout to four required children found by id: a LinearLayout, an
 * ImageView, a RecyclerView and a TwinklingRefreshLayout from the tkrefreshlayout library. inflate
 * always ends in bind, and bind builds the object only after all four lookups succeed.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class ActivityMatchHistoryBinding implements ViewBinding {
  /**
   * Private root; callers reach it only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout imageIsversionPriceBack;

  @NonNull
  public final ImageView imageListBack;

  @NonNull
  public final RecyclerView matchRecycler;

  /**
   * Comes from the tkrefreshlayout library, yet bind looks it up the same way as the platform
   * views, so the layout must contain it.
   */
  @NonNull
  public final TwinklingRefreshLayout refresh;

  private ActivityMatchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imageIsversionPriceBack, @NonNull ImageView imageListBack,
      @NonNull RecyclerView matchRecycler, @NonNull TwinklingRefreshLayout refresh) {
    this.rootView = rootView;
    this.imageIsversionPriceBack = imageIsversionPriceBack;
    this.imageListBack = imageListBack;
    this.matchRecycler = matchRecycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done separately below when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // Each break keeps the id of the lookup that failed; for example, a missing RecyclerView
    // leaves id at 2131363817 for the message after the block.
    missingId: {
      id = 2131362624;
      LinearLayout imageIsversionPriceBack = ViewBindings.findChildViewById(rootView, id);
      if (imageIsversionPriceBack == null) {
        break missingId;
      }

      id = 2131362861;
      ImageView imageListBack = ViewBindings.findChildViewById(rootView, id);
      if (imageListBack == null) {
        break missingId;
      }

      id = 2131363817;
      RecyclerView matchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (matchRecycler == null) {
        break missingId;
      }

      id = 2131363821;
      TwinklingRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new ActivityMatchHistoryBinding((RelativeLayout) rootView, imageIsversionPriceBack,
          imageListBack, matchRecycler, refresh);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
