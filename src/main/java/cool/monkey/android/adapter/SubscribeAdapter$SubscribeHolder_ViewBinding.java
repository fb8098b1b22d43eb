/*
 * Attaches a subscription row's icon, title and description views to its holder, and clears them
 * again in unbind.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cool.monkey.android.R;

public class SubscribeAdapter$SubscribeHolder_ViewBinding implements Unbinder {

    private SubscribeAdapter.SubscribeHolder target;

    @UiThread
    public SubscribeAdapter$SubscribeHolder_ViewBinding(SubscribeAdapter.SubscribeHolder target, View source) {
        this.target = target;

        // The lookups run in order, so a missing id throws here and leaves the later fields unset.
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'coverImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.des_view, "field 'descText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeAdapter.SubscribeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binder as spent, so a later unbind call fails the check
        // above.
        this.target = null;

        target.coverImage = null;
        target.titleText = null;
        target.descText = null;
    }
}
