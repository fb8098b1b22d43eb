/*
 * Attaches a PcgGuideView's text, price and gallery fields to child views found under the given
 * source, and releases them again in unbind. The constructor must run first and on the main
 * thread. Any required id that is absent or holds another widget class makes it throw. unbind sets
 * target to null before it clears the fields, so a second call is rejected.
 */
package cool.monkey.android.mvp.video.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;

import butterknife.internal.Utils;

public class PcgGuideView_ViewBinding implements Unbinder {
    private PcgGuideView target;

    @UiThread
    public PcgGuideView_ViewBinding(PcgGuideView target, View source) {
        this.target = target;

        target.mTvSkipPcg = Utils.findRequiredViewAsType(source, 2131364286, "field 'mTvSkipPcg'", TextView.class);
        target.mTvStartPc = Utils.findRequiredViewAsType(source, 2131364293, "field 'mTvStartPc'", TextView.class);
        // mGalleryView must be a ProfileGalleryView; a view of any other class at this id makes
        // the lookup throw with the field description.
        target.mGalleryView = Utils.findRequiredViewAsType(source, 2131363422, "field 'mGalleryView'", ProfileGalleryView.class);
        target.mTvPcPrice = Utils.findRequiredViewAsType(source, 2131364180, "field 'mTvPcPrice'", TextView.class);
        // mLlPcPrice is left as a plain View, so it takes any widget type at that id.
        target.mLlPcPrice = Utils.findRequiredView(source, 2131362957, "field 'mLlPcPrice'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PcgGuideView target = this.target;
        // Finding target already null is how a second unbind is detected and refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSkipPcg = null;
        target.mTvStartPc = null;
        target.mGalleryView = null;
        target.mTvPcPrice = null;
        target.mLlPcPrice = null;
    }
}
