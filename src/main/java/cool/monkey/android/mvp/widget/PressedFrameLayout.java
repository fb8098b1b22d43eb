/*
 * Frame layout that dims itself while pressed and can copy its pressed, selected, activated,
 * enabled and hovered states onto its direct children. XML attributes or setters control both
 * behaviours. alphaOnPress is on by default and sets alpha to pressedAlpha (0.8 by default) while
 * pressed. passDownState is off by default; when on, each state setter loops over the current
 * children. Grandchildren are not touched unless a child forwards the state itself.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class PressedFrameLayout extends FrameLayout {

    private boolean passDownState = false;
    private boolean alphaOnPress = true;
    private float pressedAlpha = 0.8f;

    public PressedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    /**
     * Attributes are read only when attrs is given; a missing attribute keeps the field's initial
     * value. The indexes are positions in the PressedFrameLayout styleable.
     */
    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PressedFrameLayout, defStyleAttr, defStyleRes);
            passDownState = a.getBoolean(2, passDownState);
            alphaOnPress = a.getBoolean(1, alphaOnPress);
            pressedAlpha = a.getFloat(0, pressedAlpha);
            a.recycle();
        }
    }

    /**
     * Alpha 1 restores full opacity when the press ends; a subclass can override this to show the
     * press another way.
     */
    protected void applyPressedAlpha(boolean pressed) {
        setAlpha(pressed ? pressedAlpha : 1);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        if (alphaOnPress) {
            applyPressedAlpha(pressed);
        }
    }

    @Override
    public void setActivated(boolean activated) {
        // This view's own state is set first, then its children's. With passDownState off,
        // children keep their own state.
        super.setActivated(activated);
        if (passDownState) {
            int num = getChildCount();
            for (int i = 0; i < num; i++) {
                getChildAt(i).setActivated(activated);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (passDownState) {
            int num = getChildCount();
            for (int i = 0; i < num; i++) {
                getChildAt(i).setEnabled(enabled);
            }
        }
    }

    @Override
    public void setHovered(boolean hovered) {
        super.setHovered(hovered);
        if (passDownState) {
            int num = getChildCount();
            for (int i = 0; i < num; i++) {
                getChildAt(i).setHovered(hovered);
            }
        }
    }

    /**
     * Changing the flag does not resync children that already exist; it affects only later state
     * calls.
     */
    public void setPassDownState(boolean passDownState) {
        this.passDownState = passDownState;
    }

    public void setPressChangedListener(@Nullable OnPressChangedListener listener) {
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (passDownState) {
            int num = getChildCount();
            for (int i = 0; i < num; i++) {
                getChildAt(i).setPressed(pressed);
            }
        }
    }

    @Override
    public void setSelected(boolean pressed) {
        super.setSelected(pressed);
        if (passDownState) {
            int num = getChildCount();
            for (int i = 0; i < num; i++) {
                getChildAt(i).setSelected(pressed);
            }
        }
    }

    public interface OnPressChangedListener {
    }
}
