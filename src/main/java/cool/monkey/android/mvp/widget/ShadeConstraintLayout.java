/*
 * Constraint layout whose setEnabled also reaches its children and their direct children, two
 * levels down. The cascade runs only when the enabled state actually changes, so repeating a value
 * touches only this view.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShadeConstraintLayout extends ConstraintLayout {

    protected ShadeConstraintLayout() {
        super(null);
    }

    public ShadeConstraintLayout(Context context) {
        super(context);
    }

    public ShadeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets each direct child of view first, then view itself; deeper descendants are left as they
     * are.
     */
    private void setChildrenEnabled(View view, boolean enable) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                group.getChildAt(i).setEnabled(enable);
            }
        }
        view.setEnabled(enable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Read before super changes the state, since afterwards isEnabled already equals enabled.
        boolean stateChanged = isEnabled() != enabled;
        super.setEnabled(enabled);
        if (stateChanged) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                setChildrenEnabled(getChildAt(i), enabled);
            }
        }
    }
}
