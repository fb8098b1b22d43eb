/*
 * A RelativeLayout whose children lose touch events while setIntercept(true) is in effect, because
 * the group then claims every gesture for itself.
 */
package cool.monkey.android.mvp.video.fireeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptableViewGroup extends RelativeLayout {
  private boolean intercept = false;

  public InterceptableViewGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // When intercept is false, the choice falls back to RelativeLayout's default.
    return intercept || super.onInterceptTouchEvent(ev);
  }

  public void setIntercept(boolean intercept) {
    this.intercept = intercept;
  }
}
