/*
 * Connects a MeFragment to views under its root. The settings, gallery, edit, upload and gems
 * controls get debounced click listeners that forward to no-argument fragment handlers; the other
 * views are plain field assignments. The constructor fills the fragment's fields and keeps each
 * clickable view in its own field. unbind() may be called only once and undoes both, nulling the
 * fields and removing the listeners.
 */
package cool.monkey.android.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.profile.CollapsedLayout;
import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;
import cool.monkey.android.mvp.widget.profile.ProfileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value makes a second unbind() throw.
   */
  private MeFragment target;

  /**
   * Each viewNNN field keeps one clickable view so unbind() can remove its listener.
   */
  private View view2131363696;

  private View view2131362352;

  private View view2131362228;

  private View view2131362744;

  private View view2131362876;

  /**
   * Required lookups throw partway through on a missing or mistyped view. Fields assigned before
   * that point stay set on the fragment.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // This is the only lookup that uses an R.id constant. It is still required, so a layout
    // without it throws.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mSettingsDotView = Utils.findRequiredView(source, 2131362197, "field 'mSettingsDotView'");
    view = Utils.findRequiredView(source, 2131363696, "field 'mSettingsView' and method 'onClickSettings'");
    // Assigned without a cast, so the field holds the plain View. Its handler ignores which view
    // was clicked.
    target.mSettingsView = view;
    view2131363696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettings();
      }
    });
    view = Utils.findRequiredView(source, 2131362352, "field 'mGalleryView' and method 'onGalleryClick'");
    // castView throws unless the found view is a ProfileGalleryView, so the click listener is
    // attached only after the type check succeeds.
    target.mGalleryView = Utils.castView(view, 2131362352, "field 'mGalleryView'", ProfileGalleryView.class);
    view2131362352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClick();
      }
    });
    // Optional lookups leave the field null when the layout lacks the view, so the fragment must
    // check these before use.
    target.mScrollView = Utils.findOptionalViewAsType(source, 2131363677, "field 'mScrollView'", NestedScrollView.class);
    target.mProfileView = Utils.findOptionalViewAsType(source, 2131363436, "field 'mProfileView'", ProfileView.class);
    view = Utils.findRequiredView(source, 2131362228, "field 'mEditView' and method 'onEditClick'");
    target.mEditView = view;
    view2131362228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362744, "field 'uploadMedia' and method 'onUploadMediaClick'");
    target.uploadMedia = view;
    view2131362744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadMediaClick();
      }
    });
    // mProfileDotView and mCardPanel are required but uncast. They throw only when absent,
    // whatever their type.
    target.mProfileDotView = Utils.findRequiredView(source, 2131363435, "field 'mProfileDotView'");
    target.mCardPanel = Utils.findRequiredView(source, 2131362031, "field 'mCardPanel'");
    target.mGemsView = Utils.findOptionalViewAsType(source, 2131362353, "field 'mGemsView'", TextView.class);
    target.collapsedLayout = Utils.findOptionalViewAsType(source, 2131362097, "field 'collapsedLayout'", CollapsedLayout.class);
    target.tvName = Utils.findOptionalViewAsType(source, 2131364135, "field 'tvName'", TextView.class);
    // Bound only for onGemsClick. No fragment field stores it, so view2131362876 is the only
    // reference unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, 2131362876, "method 'onGemsClick'");
    view2131362876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGemsClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because this.target is cleared before anything
   * else.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field the constructor assigned, so the fragment no longer points at views of
    // its old layout.
    target.mTitleBar = null;
    target.mSettingsDotView = null;
    target.mSettingsView = null;
    target.mGalleryView = null;
    target.mScrollView = null;
    target.mProfileView = null;
    target.mEditView = null;
    target.uploadMedia = null;
    target.mProfileDotView = null;
    target.mCardPanel = null;
    target.mGemsView = null;
    target.collapsedLayout = null;
    target.tvName = null;

    // Removes each kept listener before dropping the view, because the listeners capture the
    // fragment and would otherwise still reach it on a click.
    view2131363696.setOnClickListener(null);
    view2131363696 = null;
    view2131362352.setOnClickListener(null);
    view2131362352 = null;
    view2131362228.setOnClickListener(null);
    view2131362228 = null;
    view2131362744.setOnClickListener(null);
    view2131362744 = null;
    view2131362876.setOnClickListener(null);
    view2131362876 = null;
  }
}
