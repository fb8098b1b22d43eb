/*
 * setAdapter rebuilds every child from the adapter and gives each one a click handler bound to its
 * position. A click first calls setSelection, which stores the position and marks exactly that
 * child selected, and then tells the listener. A position of -1 means nothing is selected.
 */
package cool.monkey.android.mvp.widget.flowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout whose children are the tags of a TagAdapter. A tap on a tag marks it selected and
 * reports it to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * Set back to -1 by setAdapter and by clearSelection.
     */
    private int selectedPosition = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        this.adapter = adapter;
        selectedPosition = -1;
        // The old tags are removed first, so child indices match adapter positions, which
        // setSelection relies on.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                setSelection(position);
                if (onTagClickListener != null) {
                    // The selection is already applied before the listener runs, whatever value it
                    // returns.
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void setSelection(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is updated, so selecting one tag clears the selected state of the
            // others.
            getChildAt(i).setSelected(i == position);
        }
    }

    public void clearSelection() {
        setSelection(-1);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
