/*
 * Adds horizontal gaps between list items: the first item gets edgeSpacing on its left, and the
 * last gets spacing on its left and edgeSpacing on its right. Every other item gets spacing on its
 * left.
 */
package cool.monkey.android.mvp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MfSpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    int edgeSpacing;

    public MfSpaceItemDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With a single item only this branch runs, so that item gets no right edge spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgeSpacing; // 第一个 item，左边距留出 edgeSpacing
        } else if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.left = spacing; // 左边距留出 spacing
            outRect.right = edgeSpacing; // 最后一个 item，右边距留出 edgeSpacing
        } else {
            outRect.left = spacing; // 其他 item，左边距留出 spacing
        }
    }
}
