/*
 * Binds a layout whose RelativeLayout root holds a search field, a refreshable list, tabs, a tag
 * flow, a pager, a blur slide group, an empty-state text and various images, containers and
 * labels. inflate produces the tree, and bind resolves every view in a fixed sequence before
 * constructing one immutable holder. Every id but one is a literal; the empty-state text uses the
 * imported R class. A missing view stops the sequence and is reported by its resource name.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import cool.monkey.android.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.mvp.widget.BlurSlideGroup;
import cool.monkey.android.mvp.widget.flowview.TagFlowLayout;

public final class FragmentGifBinding implements ViewBinding {
  /**
   * The same instance as rootContainer; both come from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the root view itself rather than a lookup, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final BlurSlideGroup blurSlideGroup;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has succeeded.
   */
  private FragmentGifBinding(@NonNull RelativeLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull LinearLayout layoutThird, @NonNull ProgressBar progressBar,
      @NonNull TwinklingRefreshLayout refreshLayout, @NonNull CardView cardView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootContainer,
      @NonNull BlurSlideGroup blurSlideGroup, @NonNull TabLayout tabLayout,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvEmpty,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.blurSlideGroup = blurSlideGroup;
    this.tabLayout = tabLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.tvEmpty = tvEmpty;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root cast in bind; the override narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the layout root that bind expects; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(2131558773, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both construction paths share bind's checks, so inflate throws the same exception when the
    // layout lacks a view.
    return bind(root);
  }

  /**
   * Searches below rootView, not rootView itself, for each required id in turn, assigning id
   * before each search so the error path knows which one failed. A view found under the right id
   * but of a different class fails the implicit cast with ClassCastException instead of taking the
   * break.
   */
  @NonNull
  public static FragmentGifBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131362617;
      // This is the first lookup; if the view is absent, no other view is searched and this id is
      // reported.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362962;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131363129;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131363130;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131363420;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131363422;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131363423;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      // The progress bar, refresh layout and list ids here match those bound in
      // FragmentGifResourceBinding, so the same ids name views in both layouts.
      id = 2131363877;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363942;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363984;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131364093;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A cast, not a search: if the root is not a RelativeLayout, the ClassCastException escapes
      // before any later view is looked for.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = 2131364198;
      BlurSlideGroup blurSlideGroup = ViewBindings.findChildViewById(rootView, id);
      if (blurSlideGroup == null) {
        break missingId;
      }

      id = 2131364266;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131364329;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // This id comes from the R class imported from cool.monkey.android, not a literal.
      // The lookup succeeds only if that value equals the id this view carries in the layout.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = 2131364734;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131364737;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131364738;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131364945;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all nineteen lookups have found views; the root is cast again for the
      // private rootView field.
      return new FragmentGifBinding((RelativeLayout) rootView, searchInput, imageFirst, imageSecond,
          imageThird, layoutFirst, layoutSecond, layoutThird, progressBar, refreshLayout, cardView,
          recyclerView, rootContainer, blurSlideGroup, tabLayout, tagFlowLayout, tvEmpty,
          textSecond, textThird, textFourth, viewPager);
    }
    // id still holds the value from the failed step, so for tvEmpty the message names whatever
    // R.id.tv_empty resolves to. For example, if refreshLayout is absent, the name for its id is
    // reported and the card, list and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
