/*
 * Binds BananaExchangeDialog's two text views and its animated button by id, checking each type,
 * and nulls those three fields in unbind. No listeners are attached, so unbind has nothing else to
 * undo.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.AnimationButtonView;

import butterknife.internal.Utils;

public class BananaExchangeDialog_ViewBinding implements Unbinder {
    private BananaExchangeDialog target;

    @UiThread
    public BananaExchangeDialog_ViewBinding(BananaExchangeDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing under source or the view
        // has a different type, naming the field in the message.
        target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
        target.tvGems = Utils.findRequiredViewAsType(source, R.id.tv_gems, "field 'tvGems'", TextView.class);
        target.mAnimationButtonView = Utils.findRequiredViewAsType(source, R.id.bt_action, "field 'mAnimationButtonView'", AnimationButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BananaExchangeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProportion = null;
        target.tvGems = null;
        target.mAnimationButtonView = null;
    }
}
