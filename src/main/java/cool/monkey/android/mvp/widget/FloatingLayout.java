/*
 * A FrameLayout with a bound background view and profile image; its start flag swaps the
 * background drawable, and its top flag is only stored.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

public class FloatingLayout extends FrameLayout {

  @BindView(2131362081) View view;
  @BindView(2131362686) ImageView ivProfile;

  private boolean locStart;
  private boolean locTop;

  /**
   * The flag is stored even before binding, but while view is still null the drawable swap is
   * skipped, so an early call leaves the background unchanged.
   */
  public void setLocStart(boolean locStart) {
    this.locStart = locStart;
    if (view != null) {
      view.setBackgroundResource(
          locStart ? 2131231004 : 2131231005);
    }
  }

  public void setLocTop(boolean locTop) {
    this.locTop = locTop;
  }

  protected FloatingLayout() {
    super(null);
  }

  public FloatingLayout(Context context) {
    super(context);
  }

  public FloatingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
