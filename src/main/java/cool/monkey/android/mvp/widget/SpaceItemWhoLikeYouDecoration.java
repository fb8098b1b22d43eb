/*
 * Gives every item the same space below and to its left, and gives items at odd layout positions
 * (1, 3, 5, ...) that space on their right as well.
 */
package cool.monkey.android.mvp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemWhoLikeYouDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemWhoLikeYouDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        outRect.bottom = space;
        outRect.left = space;

        int position = parent.getChildLayoutPosition(view);

        if (position % 2 != 0) {
            outRect.right = space;
        }
    }
}
