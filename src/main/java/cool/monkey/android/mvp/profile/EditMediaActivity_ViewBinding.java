/*
 * Binds the media-editing screen's views into an EditMediaActivity and wires one back view to its
 * onViewClicked handler through a debounced listener. Only that clickable view is kept in this
 * object. unbind uses it to detach the listener after clearing the activity's fields, and throws
 * on any repeat call.
 */
package cool.monkey.android.mvp.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditMediaActivity_ViewBinding implements Unbinder {
  private EditMediaActivity target;

  /**
   * Held for unbind, which removes this view's click listener after the activity's mBackView is
   * already null.
   */
  private View view2131362526;

  @UiThread
  public EditMediaActivity_ViewBinding(final EditMediaActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363648, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131362526, "field 'mBackView' and method 'onViewClicked'");
    target.mBackView = view;
    view2131362526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Plain findRequiredView leaves these two typed as View, so no type check is made; the next
    // three are cast and throw if the layout holds another type.
    target.llNoFace = Utils.findRequiredView(source, 2131362948, "field 'llNoFace'");
    target.mUploadingMedia = Utils.findRequiredView(source, 2131362048, "field 'mUploadingMedia'");
    target.ivUploadingProfile = Utils.findRequiredViewAsType(source, 2131362618, "field 'ivUploadingProfile'", ImageView.class);
    target.tvUploadSchedule = Utils.findRequiredViewAsType(source, 2131364363, "field 'tvUploadSchedule'", TextView.class);
    target.pbUploading = Utils.findRequiredViewAsType(source, 2131363410, "field 'pbUploading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMediaActivity target = this.target;
    // A second unbind throws instead of calling setOnClickListener on the already cleared view
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBackView = null;
    target.llNoFace = null;
    target.mUploadingMedia = null;
    target.ivUploadingProfile = null;
    target.tvUploadSchedule = null;
    target.pbUploading = null;

    view2131362526.setOnClickListener(null);
    view2131362526 = null;
  }
}
