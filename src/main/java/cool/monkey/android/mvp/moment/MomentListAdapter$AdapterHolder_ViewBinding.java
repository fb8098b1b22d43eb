/*
 * Copies the views of a moment list row into the matching AdapterHolder fields by resource id, and
 * clears those fields again on unbind. Each lookup is required, so a missing view or one of the
 * wrong class makes the constructor fail instead of leaving a null field.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public final class MomentListAdapter$AdapterHolder_ViewBinding implements Unbinder {
    private MomentListAdapter.AdapterHolder target;

    @UiThread
    public MomentListAdapter$AdapterHolder_ViewBinding(MomentListAdapter.AdapterHolder target, View source) {
        this.target = target;

        target.monent_cover = Utils.findRequiredViewAsType(source, R.id.monent_cover, "field 'monent_cover'", ImageView.class);
        target.tv_features = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'tv_features'", ImageView.class);
        target.bananaNum = Utils.findRequiredViewAsType(source, R.id.banana_num, "field 'bananaNum'", TextView.class);
        // bananaGroup is declared as a plain View, so no type check is requested for it.
        target.bananaGroup = Utils.findRequiredView(source, R.id.banana_group, "field 'bananaGroup'");
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mCreatorView = Utils.findRequiredViewAsType(source, R.id.creator, "field 'mCreatorView'", ImageView.class);
    }

    @Override
    public void unbind() {
        MomentListAdapter.AdapterHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields, so a second unbind call reaches the
        // IllegalStateException above.
        this.target = null;

        target.monent_cover = null;
        target.tv_features = null;
        target.bananaNum = null;
        target.bananaGroup = null;
        target.mAvatarView = null;
        target.mCardView = null;
        target.mCreatorView = null;
    }
}
