/*
 * Binds the SelfieVerifyCommitActivity screen. The back, retake and submit views all call the same
 * onViewClicked(View), and the photo and loading views are bound to fields only. The handler gets
 * the clicked view, so it must tell the three apart by that argument. unbind() nulls the five
 * target fields, then detaches the three listeners. A second call throws.
 */
package cool.monkey.android.mvp.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.CircularProgressView;
import cool.monkey.android.mvp.widget.FaceImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelfieVerifyCommitActivity_ViewBinding implements Unbinder {
  private SelfieVerifyCommitActivity target;

  private View viewBack;

  private View viewRetake;

  private View viewSubmit;

  @UiThread
  public SelfieVerifyCommitActivity_ViewBinding(final SelfieVerifyCommitActivity target,
      View source) {
    this.target = target;

    View view;
    // The back view shares onViewClicked with retake and submit. Passing v lets the handler branch
    // on which view was tapped.
    view = Utils.findRequiredView(source, 2131362517, "field 'mBackView' and method 'onViewClicked'");
    target.mBackView = Utils.castView(view, 2131362517, "field 'mBackView'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Casts to FaceImageView. A layout view of another type makes this throw at bind time.
    target.mUserPhoto = Utils.findRequiredViewAsType(source, 2131362749, "field 'mUserPhoto'", FaceImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, 2131363403, "field 'mLoadingView'", CircularProgressView.class);
    // Found and cast separately, then reused for the listener so the field and listener target
    // match.
    view = Utils.findRequiredView(source, 2131364240, "field 'mRetakeView' and method 'onViewClicked'");
    target.mRetakeView = Utils.castView(view, 2131364240, "field 'mRetakeView'", TextView.class);
    viewRetake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit also uses a debounced listener, so a fast double tap yields only one onViewClicked
    // call.
    view = Utils.findRequiredView(source, 2131364297, "field 'mSubmitView' and method 'onViewClicked'");
    target.mSubmitView = Utils.castView(view, 2131364297, "field 'mSubmitView'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfieVerifyCommitActivity target = this.target;
    // Reading this.target into a local and nulling the field first makes any repeated unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mUserPhoto = null;
    target.mLoadingView = null;
    target.mRetakeView = null;
    target.mSubmitView = null;

    // Each stored view is non-null here because the constructor set all three or threw before
    // completing.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRetake.setOnClickListener(null);
    viewRetake = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
