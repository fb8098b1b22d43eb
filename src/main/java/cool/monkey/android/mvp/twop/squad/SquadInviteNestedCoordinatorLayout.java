package cool.monkey.android.mvp.twop.squad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The squad invite page's coordinator: while upward scrolling is off, a list scrolled up does not
 * collapse the header above it.
 */
public class SquadInviteNestedCoordinatorLayout extends CoordinatorLayout {

    private boolean upwardScrollEnabled = true;

    public SquadInviteNestedCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public SquadInviteNestedCoordinatorLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquadInviteNestedCoordinatorLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUpwardScrollEnabled(boolean enabled) {
        upwardScrollEnabled = enabled;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // dy > 0: the content moves up, which would collapse the header.
        if (!upwardScrollEnabled && dy > 0) {
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
