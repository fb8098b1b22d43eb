/*
 * Resolves the cover image, time label, like count, like row, report-or-audit-failed panel and
 * duplicate label of a story row from a root view into the holder's fields. On unbind it clears
 * all six, so the holder no longer references them.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public class MyStoryAdapter$MeFragmentFootAdapterHolderPayloads_ViewBinding implements Unbinder {
  private MyStoryAdapter.MeFragmentFootAdapterHolderPayloads target;

  @UiThread
  public MyStoryAdapter$MeFragmentFootAdapterHolderPayloads_ViewBinding(MyStoryAdapter.MeFragmentFootAdapterHolderPayloads target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming its field if the view is missing or of another
    // type, so the row layout must contain all six ids with these widget types.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.my_story_image, "field 'mImageView'", RoundedImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.liked_count, "field 'mLikeCountTextView'", TextView.class);
    target.mLikeLinearLayout = Utils.findRequiredViewAsType(source, R.id.like_linear_layout, "field 'mLikeLinearLayout'", LinearLayout.class);
    target.mReportOrAuditFailedRelativeLayout = Utils.findRequiredViewAsType(source, R.id.report_or_audit_failed_relative_layout, "field 'mReportOrAuditFailedRelativeLayout'", RelativeLayout.class);
    target.mDuplicate = Utils.findRequiredViewAsType(source, R.id.duplicate, "field 'mDuplicate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoryAdapter.MeFragmentFootAdapterHolderPayloads target = this.target;
    // Guards against a second unbind; target is nulled before the fields, so any later call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing uses the local copy, since this.target is already null at this point.
    target.mImageView = null;
    target.mTime = null;
    target.mLikeCountTextView = null;
    target.mLikeLinearLayout = null;
    target.mReportOrAuditFailedRelativeLayout = null;
    target.mDuplicate = null;
  }
}
