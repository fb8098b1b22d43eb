package scroll;

import android.view.View;

/**
 * Scroll checks for nested gesture handling.
 */
public class ScrollUtils {

    /**
     * Whether the view can still scroll its content down, i.e. it is not at its top. A view
     * scrolled less than touchSlop from the top counts as at the top.
     */
    public static boolean canScrollUp(View view, int touchSlop) {
        if (view == null) {
            return false;
        }
        int scrollY = view.getScrollY();
        if (scrollY > 0 && scrollY <= touchSlop) {
            return false;
        }
        return view.canScrollVertically(-1);
    }
}
