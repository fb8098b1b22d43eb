/*
 * Connects YotiVerifyActivity's annotated views to the inflated layout. The back and download
 * views get debouncing click listeners that call onBackClicked and onDownLoadYotiClicked, and the
 * other views are found and cast. unbind clears every assigned field, then detaches the two
 * listeners.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yoti.mobile.android.sdk.YotiSDKButton;

import cool.monkey.android.R;

public class YotiVerifyActivity_ViewBinding implements Unbinder {
  private YotiVerifyActivity target;

  /**
   * Kept, along with downloadYotiView, so that unbind can remove the listeners after the
   * activity's fields are nulled.
   */
  private View backView;

  private View downloadYotiView;

  @UiThread
  public YotiVerifyActivity_ViewBinding(final YotiVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout. The description names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mBackView' and method 'onBackClicked'");
    target.mBackView = Utils.castView(view, R.id.img_back, "field 'mBackView'", ImageView.class);
    backView = view;
    // Debouncing drops a second click that arrives before its posted reset runs. This keeps a
    // double tap from calling onBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_get_yoti, "field 'mDownloadYotiView' and method 'onDownLoadYotiClicked'");
    target.mDownloadYotiView = Utils.castView(view, R.id.img_get_yoti, "field 'mDownloadYotiView'", TextView.class);
    downloadYotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownLoadYotiClicked(clickedView);
      }
    });
    // Views without click handlers are found and cast to their type in one call, so no extra
    // reference is kept for them.
    target.mYotiDownloadedView = Utils.findRequiredViewAsType(source, R.id.img_yoti_download, "field 'mYotiDownloadedView'", ImageView.class);
    target.mVerifyYotiView = Utils.findRequiredViewAsType(source, R.id.img_verify_yoti, "field 'mVerifyYotiView'", RelativeLayout.class);
    target.mYotiVerifiedView = Utils.findRequiredViewAsType(source, R.id.verified_view, "field 'mYotiVerifiedView'", LinearLayout.class);
    target.mYotiInReviewView = Utils.findRequiredViewAsType(source, R.id.tv_yoti_reviewed, "field 'mYotiInReviewView'", TextView.class);
    target.mYotiSDKButton = Utils.findRequiredViewAsType(source, R.id.tv_yoti_verify, "field 'mYotiSDKButton'", YotiSDKButton.class);
    target.mYotiProgressView = Utils.findRequiredViewAsType(source, R.id.progress_yoti, "field 'mYotiProgressView'", ProgressBar.class);
    target.mGetSuperLikeCountView = Utils.findRequiredViewAsType(source, R.id.tv_super_like_count, "field 'mGetSuperLikeCountView'", TextView.class);
  }

  /**
   * Calling unbind a second time throws, because target is cleared on the first call. The fields
   * are nulled before the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    YotiVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mDownloadYotiView = null;
    target.mYotiDownloadedView = null;
    target.mVerifyYotiView = null;
    target.mYotiVerifiedView = null;
    target.mYotiInReviewView = null;
    target.mYotiSDKButton = null;
    target.mYotiProgressView = null;
    target.mGetSuperLikeCountView = null;

    backView.setOnClickListener(null);
    backView = null;
    downloadYotiView.setOnClickListener(null);
    downloadYotiView = null;
  }
}
