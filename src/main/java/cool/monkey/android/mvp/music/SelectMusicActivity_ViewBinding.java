/*
 * Binds the views of the music-selection screen into a SelectMusicActivity and routes their clicks
 * and text edits to its methods. The constructor looks up each view in source and fails fast if a
 * view is absent or of the wrong type. It assigns each view to the activity and attaches either a
 * debounced click listener or a text watcher. Each view that gets a listener is also kept in a
 * field of this object. unbind reverses that work exactly once: it clears the activity's fields,
 * detaches every listener through the kept references, and rejects a second call.
 */
package cool.monkey.android.mvp.music;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectMusicActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private SelectMusicActivity target;

  /**
   * Each view that gets a listener is held so unbind can detach the listener after the activity's
   * fields are already cleared; for a view bound only to a method, this is the only reference.
   */
  private View view2131362713;

  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener, since a new
   * instance would not match the one that was added.
   */
  private TextWatcher view2131362231TextWatcher;

  private View view2131362231;

  private View view2131362550;

  private View view2131363694;

  private View view2131362711;

  private View view2131363988;

  private View view2131362517;

  /**
   * Runs on the main thread, normally right after the layout is inflated, because it reads views
   * and attaches listeners to them.
   */
  @UiThread
  public SelectMusicActivity_ViewBinding(SelectMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent, so a layout that lacks a bound view fails here and not later through a null field.
    view = Utils.findRequiredView(source, 2131362713, "field 'mSearchSearchView' and method 'clickStartSearch'");
    target.mSearchSearchView = view;
    view2131362713 = view;
    // The debounced listener drops a click that arrives while an earlier debounced click is still
    // pending, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartSearch();
      }
    });
    view = Utils.findRequiredView(source, 2131362231, "field 'edtSearchView' and method 'onSearchTextChanged'");
    // castView checks the found view against EditText and throws with the description if it is
    // another type.
    target.edtSearchView = Utils.castView(view, 2131362231, "field 'edtSearchView'", EditText.class);
    view2131362231 = view;
    // Only onTextChanged is forwarded, and without its arguments, so the handler must read the
    // current text from edtSearchView. It fires on every change, including setText calls made by
    // the activity.
    view2131362231TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(view2131362231TextWatcher);
    view = Utils.findRequiredView(source, 2131362550, "field 'mSearchClearView' and method 'onSearchClearClicked'");
    target.mSearchClearView = Utils.castView(view, 2131362550, "field 'mSearchClearView'", ImageView.class);
    view2131362550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClearClicked();
      }
    });
    // These views are bound to fields only, so they get no listener and need no kept reference;
    // unbind just nulls them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363335, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363467, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131364135, "field 'tvName'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, 2131363914, "field 'tvArtist'", TextView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, 2131362137, "field 'mCoverView'", ImageView.class);
    view = Utils.findRequiredView(source, 2131363694, "field 'selectedView' and method 'onClick'");
    target.selectedView = view;
    view2131363694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362711, "field 'mSearchBackView' and method 'onSearchBackClicked'");
    target.mSearchBackView = Utils.castView(view, 2131362711, "field 'mSearchBackView'", ImageView.class);
    view2131362711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchBackClicked();
      }
    });
    target.mSearchingView = Utils.findRequiredViewAsType(source, 2131362987, "field 'mSearchingView'", LinearLayout.class);
    target.mSearchEmptyView = Utils.findRequiredViewAsType(source, 2131362983, "field 'mSearchEmptyView'", LinearLayout.class);
    // This view and the next are bound to methods only: no activity field holds them, so the kept
    // reference is all that unbind can use.
    view = Utils.findRequiredView(source, 2131363988, "method 'onViewClicked'");
    view2131363988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362517, "method 'onBackViewClicked'");
    view2131362517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMusicActivity target = this.target;
    // A second call throws here; otherwise it would reach the already nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call trips the check above.
    this.target = null;

    target.mSearchSearchView = null;
    target.edtSearchView = null;
    target.mSearchClearView = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tvName = null;
    target.tvArtist = null;
    target.mCoverView = null;
    target.selectedView = null;
    target.mSearchBackView = null;
    target.mSearchingView = null;
    target.mSearchEmptyView = null;

    // Detaching the listeners means the views no longer hold handlers that reach the activity.
    view2131362713.setOnClickListener(null);
    view2131362713 = null;
    ((TextView) view2131362231).removeTextChangedListener(view2131362231TextWatcher);
    view2131362231TextWatcher = null;
    view2131362231 = null;
    view2131362550.setOnClickListener(null);
    view2131362550 = null;
    view2131363694.setOnClickListener(null);
    view2131363694 = null;
    view2131362711.setOnClickListener(null);
    view2131362711 = null;
    view2131363988.setOnClickListener(null);
    view2131363988 = null;
    view2131362517.setOnClickListener(null);
    view2131362517 = null;
  }
}
