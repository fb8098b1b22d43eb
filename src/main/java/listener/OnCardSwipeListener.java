package listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears the card stack's swipes: the drag while it moves, the card once it is swiped away (1 left,
 * 4 right) and the moment the stack runs empty.
 */
public interface OnCardSwipeListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction, boolean programSwipe);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
