package cool.monkey.android.data;

import android.graphics.drawable.Drawable;

/**
 * Pairs a color value with an optional drawable and a selected flag. All three are set in the
 * constructor and can be changed later through the setters.
 */
public class SelectColorBean {
    private boolean isSelected;
    private int color;
    private Drawable mDrawable;

    public SelectColorBean(boolean isSelected, int color, Drawable mDrawable) {
        this.isSelected = isSelected;
        this.color = color;
        this.mDrawable = mDrawable;
    }

    public int getColor() {
        return color;
    }

    public Drawable getmDrawable() {
        return mDrawable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    @Override
    public String toString() {
        // The drawable's own toString is included, so this text depends on the Drawable class in
        // use.
        return "SelectColorBean{" +
                "isSelected=" + isSelected +
                ", color=" + color +
                ", mDrawable=" + mDrawable +
                '}';
    }
}
