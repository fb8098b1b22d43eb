/*
 * Binds a ChatMediaLayout's video player, circular progress, media image, play button and progress
 * bar from a source view, and sends play-button clicks to onPlayClick. unbind nulls those five
 * fields, removes the play listener and throws if the bindings are already cleared.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import cool.monkey.android.mvp.widget.progressbar.CircleProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatMediaLayout_ViewBinding implements Unbinder {
  private ChatMediaLayout target;

  private View viewPlay;

  @UiThread
  public ChatMediaLayout_ViewBinding(final ChatMediaLayout target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, 2131364424, "field 'videoPlayer'", MonkeyPlayerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, 2131362075, "field 'circleProgress'", CircleProgressBar.class);
    target.ivMediaImage = Utils.findRequiredViewAsType(source, 2131362658, "field 'ivMediaImage'", ImageView.class);
    // The play image is both a field and a click target: it is found once, cast to ImageView for
    // ivPlay, and kept in viewPlay for unbind.
    viewPlay = Utils.findRequiredView(source, 2131362682, "field 'ivPlay' and method 'onPlayClick'");
    target.ivPlay = Utils.castView(viewPlay, 2131362682, "field 'ivPlay'", ImageView.class);
    viewPlay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClick(v);
      }
    });
    // This plain ProgressBar is separate from the CircleProgressBar bound to circleProgress, and
    // both must be present in source.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMediaLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.circleProgress = null;
    target.ivMediaImage = null;
    target.ivPlay = null;
    target.progressBar = null;

    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
