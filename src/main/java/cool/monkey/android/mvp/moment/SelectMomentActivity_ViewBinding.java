/*
 * Binds SelectMomentActivity's views to the layout under source and clears them again. The
 * constructor assigns nine view fields on the target and attaches debounced click listeners to the
 * back and use views, which call onBackClicked and onUseClicked. unbind reverses that by nulling
 * the fields and removing both listeners, and it throws if it has already run.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectMomentActivity_ViewBinding implements Unbinder {
  private SelectMomentActivity target;

  /**
   * Back view is stored here as well as on the target so unbind can detach its listener after the
   * target field is cleared.
   */
  private View viewBack;

  private View viewUse;

  @UiThread
  public SelectMomentActivity_ViewBinding(final SelectMomentActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing back_view is reported
    // against both bindings.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onBackClicked'");
    target.mBackView = Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
    viewBack = view;
    // Debounced: a click that arrives before the previous click's main-thread re-enable post runs
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_use, "field 'mUseView' and method 'onUseClicked'");
    target.mUseView = Utils.castView(view, R.id.view_use, "field 'mUseView'", TextView.class);
    viewUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseClicked();
      }
    });
    // Throws IllegalStateException if show_moment_player_view is missing or not a
    // MonkeyPlayerView; the same check guards each remaining lookup.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.show_moment_player_view, "field 'mPlayerView'", MonkeyPlayerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh_layout, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.mShowMomentView = Utils.findRequiredViewAsType(source, R.id.show_moment_view, "field 'mShowMomentView'", FrameLayout.class);
    target.mMomentThumbView = Utils.findRequiredViewAsType(source, R.id.show_moment_thumb, "field 'mMomentThumbView'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.show_moment_loading_view, "field 'mLoadingView'", ProgressBar.class);
    target.mEmptyRemindView = Utils.findRequiredViewAsType(source, R.id.empty_remind_view, "field 'mEmptyRemindView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMomentActivity target = this.target;
    // Guards against a second unbind; target is cleared on the first call, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mTitleView = null;
    target.mUseView = null;
    target.mPlayerView = null;
    target.mRecyclerView = null;
    target.mTwinklingRefreshLayout = null;
    target.mShowMomentView = null;
    target.mMomentThumbView = null;
    target.mLoadingView = null;
    target.mEmptyRemindView = null;

    // Listeners are detached last; each one captured target, so leaving them attached would keep
    // the activity reachable from its views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUse.setOnClickListener(null);
    viewUse = null;
  }
}
