/*
 * Adds extra space either after the last adapter item or before the first one, chosen at
 * construction; the one-argument constructor picks the end.
 */
package cool.monkey.android.mvp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int space;

    boolean fromEnd;

    boolean enabled = true;

    public SpaceItemDecoration(int space) {
        this(true, space);
    }

    public SpaceItemDecoration(boolean fromEnd, int space) {
        this.space = space;
        this.fromEnd = fromEnd;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // When disabled or when no layout manager is attached, the offsets stay as the superclass
        // set them.
        if (!enabled || parent.getLayoutManager() == null) {
            return;
        }

        int index = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        if (fromEnd) {
            // Turns the count into the last index, so with 5 items, index 4 gets the bottom space.
            itemCount--;
            if (index == itemCount) {
                outRect.bottom = space;
            }
        } else {
            if (index == 0) {
                outRect.top = space;
            }
        }
    }
}
