/*
 * Attaches an IronSourceGuideView's view fields to child views found under a given root, and later
 * detaches them. The constructor looks up each field by id and fails fast if a view is missing or
 * has the wrong type. unbind clears those references and may run only once, after the constructor.
 */
package cool.monkey.android.mvp.video.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class IronSourceGuideView_ViewBinding implements Unbinder {
    private IronSourceGuideView target;

    @UiThread
    public IronSourceGuideView_ViewBinding(IronSourceGuideView target, View source) {
        this.target = target;

        target.tvNext = Utils.findRequiredViewAsType(source, 2131363360, "field 'tvNext'", TextView.class);
        target.tvAccept = Utils.findRequiredViewAsType(source, 2131361810, "field 'tvAccept'", TextView.class);
        target.tvAdDes = Utils.findRequiredViewAsType(source, 2131363899, "field 'tvAdDes'", TextView.class);
        // llSub is looked up without a class, so any View subclass at that id is accepted.
        target.llSub = Utils.findRequiredView(source, 2131363009, "field 'llSub'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IronSourceGuideView target = this.target;
        // A null target means unbind already ran, so a repeated call throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.tvAccept = null;
        target.tvAdDes = null;
        target.llSub = null;
    }
}
