/*
 * Connects an UnlockPlanBFragment to its views. The search EditText carries more than a click
 * listener: it also gets a focus listener and a TextWatcher. Focus changes go first to Tracker and
 * then to the fragment, and text edits call onSearchTextChanged without passing any details of the
 * change. Other clickable views forward debounced clicks, and the remaining views are optional or
 * required field lookups. unbind() may run once; it nulls the fields and detaches every listener,
 * including the stored watcher.
 */
package cool.monkey.android.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bytedance.applog.tracker.Tracker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnlockPlanBFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which uses null here to reject a second call.
   */
  private UnlockPlanBFragment target;

  private View view2131364349;

  private View view2131362232;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added. A newly
   * created watcher would not match and would leave the old one attached.
   */
  private TextWatcher view2131362232TextWatcher;

  private View view2131362551;

  private View view2131362529;

  private View view2131364058;

  private View view2131362904;

  private View view2131363044;

  /**
   * A missing or mistyped required view throws partway through, leaving the fragment fields
   * assigned before it in place.
   */
  @UiThread
  public UnlockPlanBFragment_ViewBinding(final UnlockPlanBFragment target, View source) {
    this.target = target;

    View view;
    // castView requires a TextView here; the click handler receives the clicked view.
    view = Utils.findRequiredView(source, 2131364349, "field 'mTitle' and method 'onTitleClicked'");
    target.mTitle = Utils.castView(view, 2131364349, "field 'mTitle'", TextView.class);
    view2131364349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked(p0);
      }
    });
    // Optional lookups yield null when the layout lacks the view, so the fragment must null-check
    // these fields.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, 2131363628, "field 'mRecyclerView'", RecyclerView.class);
    target.mUnlockSuccessText = Utils.findOptionalViewAsType(source, 2131363045, "field 'mUnlockSuccessText'", LinearLayout.class);
    target.mUnlockPlanB = Utils.findOptionalViewAsType(source, 2131363620, "field 'mUnlockPlanB'", RelativeLayout.class);
    target.mSearchIcon = Utils.findOptionalViewAsType(source, 2131362714, "field 'mSearchIcon'", ImageView.class);
    // One lookup serves three bindings: the field, the focus handler and the text-change handler,
    // as the exception description lists.
    view = Utils.findRequiredView(source, 2131362232, "field 'mSearchEdit', method 'onSearchEditFocusChanged', and method 'onSearchTextChanged'");
    target.mSearchEdit = Utils.castView(view, 2131362232, "field 'mSearchEdit'", EditText.class);
    view2131362232 = view;
    // Not debounced. Every focus change is delivered, with p1 true when the field gains focus and
    // false when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Tracker receives the raw view and flag before the fragment handler runs.
        Tracker.onFocusChange(p0,p1);
        target.onSearchEditFocusChanged(p1);
      }
    });
    // Only onTextChanged forwards. It fires once per edit, after the characters have changed, and
    // the fragment must read the current text itself because none is passed.
    view2131362232TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchTextChanged();
      }

      // Left empty, so nothing reaches the fragment before an edit is applied.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Also empty; no post-edit callback is forwarded.
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362232TextWatcher);
    // The clear button's handler gets the clicked view. Clearing the text inside the fragment
    // would trigger onSearchTextChanged through the watcher above.
    view = Utils.findRequiredView(source, 2131362551, "field 'mSearchClear' and method 'onClearSearchClicked'");
    target.mSearchClear = Utils.castView(view, 2131362551, "field 'mSearchClear'", ImageView.class);
    view2131362551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362529, "field 'mSearchBack' and method 'onBackSearchClicked'");
    target.mSearchBack = Utils.castView(view, 2131362529, "field 'mSearchBack'", ImageView.class);
    view2131362529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSearchClicked(p0);
      }
    });
    target.mSearchView = Utils.findOptionalViewAsType(source, 2131362986, "field 'mSearchView'", LinearLayout.class);
    target.mSearchNothing = Utils.findOptionalViewAsType(source, 2131364262, "field 'mSearchNothing'", TextView.class);
    // castView requires a TextView. The handler onGetPermissionClicked takes no argument.
    view = Utils.findRequiredView(source, 2131364058, "field 'mGoToSetting' and method 'onGetPermissionClicked'");
    target.mGoToSetting = Utils.castView(view, 2131364058, "field 'mGoToSetting'", TextView.class);
    view2131364058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetPermissionClicked();
      }
    });
    target.mProgressImageView = Utils.findOptionalViewAsType(source, 2131362691, "field 'mProgressImageView'", ImageView.class);
    target.mNoPermissionRelativeLayout = Utils.findOptionalViewAsType(source, 2131363576, "field 'mNoPermissionRelativeLayout'", RelativeLayout.class);
    target.mNoFriendRelativeLayout = Utils.findOptionalViewAsType(source, 2131363572, "field 'mNoFriendRelativeLayout'", RelativeLayout.class);
    target.mCoverView = Utils.findOptionalViewAsType(source, 2131363910, "field 'mCoverView'", TextView.class);
    target.mInviteCountImageView = Utils.findOptionalViewAsType(source, 2131362624, "field 'mInviteCountImageView'", ImageView.class);
    target.mInviteCountTextView = Utils.findOptionalViewAsType(source, 2131364070, "field 'mInviteCountTextView'", TextView.class);
    // The invite container is required and must be a LinearLayout; clicks go to
    // onSendMessageClicked with the view.
    view = Utils.findRequiredView(source, 2131362904, "field 'mInviteLinearLayout' and method 'onSendMessageClicked'");
    target.mInviteLinearLayout = Utils.castView(view, 2131362904, "field 'mInviteLinearLayout'", LinearLayout.class);
    view2131362904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClicked(p0);
      }
    });
    target.mTitleRelativeLayout = Utils.findOptionalViewAsType(source, 2131363038, "field 'mTitleRelativeLayout'", RelativeLayout.class);
    // Bound only for onBarClicked. No fragment field holds it, so view2131363044 keeps the
    // reference that unbind() needs.
    view = Utils.findRequiredView(source, 2131363044, "method 'onBarClicked'");
    view2131363044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, since this.target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnlockPlanBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field assigned in the constructor, so the fragment drops its references
    // to the old views.
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mUnlockSuccessText = null;
    target.mUnlockPlanB = null;
    target.mSearchIcon = null;
    target.mSearchEdit = null;
    target.mSearchClear = null;
    target.mSearchBack = null;
    target.mSearchView = null;
    target.mSearchNothing = null;
    target.mGoToSetting = null;
    target.mProgressImageView = null;
    target.mNoPermissionRelativeLayout = null;
    target.mNoFriendRelativeLayout = null;
    target.mCoverView = null;
    target.mInviteCountImageView = null;
    target.mInviteCountTextView = null;
    target.mInviteLinearLayout = null;
    target.mTitleRelativeLayout = null;

    view2131364349.setOnClickListener(null);
    view2131364349 = null;
    // The search field has two listeners. Focus is cleared first, then the stored watcher is
    // removed, and only after that are the watcher and view references set to null.
    view2131362232.setOnFocusChangeListener(null);
    ((TextView) view2131362232).removeTextChangedListener(view2131362232TextWatcher);
    view2131362232TextWatcher = null;
    view2131362232 = null;
    // The remaining views each have a single click listener, removed before the reference is
    // dropped.
    view2131362551.setOnClickListener(null);
    view2131362551 = null;
    view2131362529.setOnClickListener(null);
    view2131362529 = null;
    view2131364058.setOnClickListener(null);
    view2131364058 = null;
    view2131362904.setOnClickListener(null);
    view2131362904 = null;
    view2131363044.setOnClickListener(null);
    view2131363044 = null;
  }
}
