/*
 * Gives every item the same bottom gap and adds a left gap only to items at odd layout positions,
 * such as 1, 3 and 5 but not 0, 2 and 4.
 */
package cool.monkey.android.mvp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecorationNew extends RecyclerView.ItemDecoration {

    private int bottomSpace;

    private int leftSpace;

    public SpaceItemDecorationNew(int leftSpace, int bottomSpace){
        this.leftSpace = leftSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        outRect.bottom = bottomSpace;

        // Layout position, not adapter position, decides which items get the left gap.
        int position = parent.getChildLayoutPosition(view);

        if (position%2 != 0){
            outRect.left = leftSpace;
        }
    }
}
