/*
 * Draws a horizontal row of indicator dots, one ImageView per page, and highlights one of them.
 * Subclasses supply the selected and unselected drawables. The constructor fetches each drawable
 * once, and every dot shares those two objects. setCount grows or trims the row to the page count
 * and then calls setCurrentPosition, which repaints each dot's background.
 */
package cool.monkey.android.module.sendGift.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cool.monkey.android.util.DimenUtils;

public abstract class DotIndicatorView extends LinearLayout {
	public DotIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(HORIZONTAL);
		// These abstract factories run inside the constructor, so a subclass's own field
		// initialisers have not run yet when they are called.
		selectedDrawable = createSelectedDrawable();
		unselectedDrawable = createUnselectedDrawable();
	}

	protected abstract Drawable createSelectedDrawable();

	protected abstract Drawable createUnselectedDrawable();

	private ImageView getNewItemView() {
		ImageView view = new ImageView(getContext());
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(getItemMarginStart(), 0, getItemMarginEnd(), 0);
		view.setLayoutParams(layoutParams);
		return view;
	}

	protected int getItemMarginStart() {
		return DimenUtils.dpToPixel(6);
	}

	protected int getItemMarginEnd() {
		return DimenUtils.dpToPixel(6);
	}

	public void setCount(int count, int currentPosition) {
		// With zero or one page, all dots are dropped first. For a count of 1, the loop below then
		// adds one dot back, and setCurrentPosition leaves it unpainted because it returns early
		// when there is a single child.
		if (count <= 1) {
			this.removeAllViews();
		}
		int childCount = getChildCount();
		if (childCount <= count) {
			for (int i = childCount; i < count; i++) {
				addView(getNewItemView());
			}
		} else {
			// Dots are removed from the end downwards so the lower indices stay valid. For
			// example, 5 dots and a count of 3 removes index 4, then index 3.
			for (int i = childCount - 1; i >= count; i--) {
				removeViewAt(i);
			}
		}
		setCurrentPosition(currentPosition);
	}

	public void setCurrentPosition(int position) {
		if (position < 0 || getChildCount() <= 1) return;
		// An out-of-range position falls back to the first dot. For example, position 7 with 4
		// dots selects dot 0. A negative position returns above and leaves every dot unchanged.
		if (position > getChildCount() - 1) {
			position = 0;
		}
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			getChildAt(i).setBackground(i == position ? selectedDrawable : unselectedDrawable);
		}

	}

	private Drawable selectedDrawable;
	private Drawable unselectedDrawable;
}
