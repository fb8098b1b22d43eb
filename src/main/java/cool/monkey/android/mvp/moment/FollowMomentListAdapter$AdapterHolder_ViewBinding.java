/*
 * Wires an AdapterHolder to its item view by finding five required child views by resource id and
 * storing them in the holder's fields. unbind sets those fields to null and drops the holder
 * reference.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class FollowMomentListAdapter$AdapterHolder_ViewBinding implements Unbinder {
    private FollowMomentListAdapter.AdapterHolder target;

    @UiThread
    public FollowMomentListAdapter$AdapterHolder_ViewBinding(FollowMomentListAdapter.AdapterHolder target, View source) {
        this.target = target;
        // Each lookup uses a required view, so a layout without one of these ids fails while the
        // binding is being built, not later when the field is used.
        target.monent_cover = Utils.findRequiredViewAsType(source, 2131363399, "field 'monent_cover'", ImageView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, 2131362174, "field 'mAvatarView'", ImageView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, 2131364484, "field 'mTimeView'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, 2131362048, "field 'mCardView'", CardView.class);
        target.mCreatorView = Utils.findRequiredViewAsType(source, 2131362618, "field 'mCreatorView'", ImageView.class);
    }

    @Override
    public void unbind() {
        FollowMomentListAdapter.AdapterHolder target = this.target;
        if (target == null) {
            // The first unbind clears target, so a second call reaches this throw.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.monent_cover = null;
        target.mAvatarView = null;
        target.mTimeView = null;
        target.mCardView = null;
        target.mCreatorView = null;
    }
}
