/*
 * Binds a RelativeLayout-rooted layout to an ImageView, a LinearLayout, a TwinklingRefreshLayout,
 * a RelativeLayout, a RecyclerView and one nested binding. bind finds each child by id in order
 * and hands the last one to ItemNetErrorBinding.bind. It keeps that result instead of the raw view
 * and then constructs the object. The first missing id aborts with a NullPointerException carrying
 * its resource name.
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

public final class ActivityMessageBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageNetErrorBack;

  @NonNull
  public final LinearLayout imageNetErrorRefresh;

  @NonNull
  public final TwinklingRefreshLayout messageBoxRefresh;

  @NonNull
  public final RelativeLayout messageBoxState;

  @NonNull
  public final RecyclerView messageBoxRecycler;

  /**
   * A nested binding rather than a View; it wraps the view that bind found by id and is built
   * before this object, so it is never null here.
   */
  @NonNull
  public final ItemNetErrorBinding layoutNetError;

  /**
   * Receives the nested binding already built, so construction cannot fail once bind reaches it.
   */
  private ActivityMessageBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageNetErrorBack, @NonNull LinearLayout imageNetErrorRefresh,
      @NonNull TwinklingRefreshLayout messageBoxRefresh, @NonNull RelativeLayout messageBoxState,
      @NonNull RecyclerView messageBoxRecycler, @NonNull ItemNetErrorBinding layoutNetError) {
    this.rootView = rootView;
    this.imageNetErrorBack = imageNetErrorBack;
    this.imageNetErrorRefresh = imageNetErrorRefresh;
    this.messageBoxRefresh = messageBoxRefresh;
    this.messageBoxState = messageBoxState;
    this.messageBoxRecycler = messageBoxRecycler;
    this.layoutNetError = layoutNetError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is handed to bind; parent only supplies layout params unless
    // attachToParent asks for addView.
    View root = inflater.inflate(2131558462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBoxBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131362986;
      ImageView imageNetErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (imageNetErrorBack == null) {
        break missingId;
      }

      id = 2131363284;
      LinearLayout imageNetErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageNetErrorRefresh == null) {
        break missingId;
      }

      id = 2131363821;
      TwinklingRefreshLayout messageBoxRefresh = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxRefresh == null) {
        break missingId;
      }

      id = 2131363961;
      RelativeLayout messageBoxState = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxState == null) {
        break missingId;
      }

      id = 2131363989;
      RecyclerView messageBoxRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxRecycler == null) {
        break missingId;
      }

      // This lookup only checks that some view has the id, typed as plain View; looking inside it
      // is left to ItemNetErrorBinding.bind on the next line.
      id = 2131364750;
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // Runs inside the labelled block, but any exception it throws propagates unchanged instead
      // of reaching the missing-id message below.
      ItemNetErrorBinding binding_layoutNetError = ItemNetErrorBinding.bind(layoutNetError);

      // The last argument is the nested binding, not the raw layoutNetError view.
      return new ActivityMessageBoxBinding((RelativeLayout) rootView, imageNetErrorBack,
          imageNetErrorRefresh, messageBoxRefresh, messageBoxState, messageBoxRecycler,
          binding_layoutNetError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
