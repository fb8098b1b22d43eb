/*
 * Creates or binds a FrameLayout-rooted tab layout that holds a LinearLayout container, a
 * TwinklingRefreshLayout, a RecyclerView and an included error panel. inflate builds the view tree
 * and hands it to bind. bind finds each required child by ID and, for the error panel, delegates
 * to ItemNetErrorBinding.bind so that the panel's views get a binding of their own. An absent
 * child ends binding with a NullPointerException naming its resource.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentSquadBoxTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Nested binding for the included error panel; its root is the view found under the panel's ID
   * in this layout.
   */
  @NonNull
  public final ItemNetErrorBinding errorBinding;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSquadBoxTabBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull ItemNetErrorBinding errorBinding,
      @NonNull TwinklingRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.errorBinding = errorBinding;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the parent only supplies layout parameters, then adds the
   * root by hand when attachToParent is true. In that case parent has to be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static FragmentSquadBoxTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cool.monkey.android.R.layout.fragment_squad_box_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws when the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSquadBoxTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131363085;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363618;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363773;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364662;
      // Found as a plain View and then wrapped by ItemNetErrorBinding.bind. Any exception from
      // that call leaves this method directly rather than through the missing-ID path below.
      View errorBinding = ViewBindings.findChildViewById(rootView, id);
      if (errorBinding == null) {
        break missingId;
      }
      ItemNetErrorBinding binderrorBinding = ItemNetErrorBinding.bind(errorBinding);

      // The root is cast to FrameLayout only here, after all four lookups and the nested bind have
      // succeeded.
      return new FragmentSquadBoxTabBinding((FrameLayout) rootView, container, binderrorBinding,
          refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
