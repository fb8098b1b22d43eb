/*
 * Binds the link-Facebook screen's back image and link text into LinkFaceBookActivity fields.
 * Clicks on the link text and on a skip view go to their handlers. unbind nulls the two fields and
 * detaches both listeners, and throws if called again.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LinkFaceBookActivity_ViewBinding implements Unbinder {
    private LinkFaceBookActivity activity;
    private View linkFacebookView;
    private View skipView;

    /**
     * The back image is bound first; a missing id or a non-ImageView throws before the link and
     * skip views are looked up.
     */
    @UiThread
    public LinkFaceBookActivity_ViewBinding(final LinkFaceBookActivity activity, View view) {
        this.activity = activity;
        // mBackLeft gets no listener here, so tapping it calls no handler through this binder.
        activity.mBackLeft = Utils.findRequiredViewAsType(view, 2131362526, "field 'mBackLeft'", ImageView.class);
        View linkFacebook = Utils.findRequiredView(view, 2131364100, "field 'mLinkFacebookView' and method 'onLinkFaceBookClicked'");
        activity.mLinkFacebookView = Utils.castView(linkFacebook, 2131364100, "field 'mLinkFacebookView'", TextView.class);
        this.linkFacebookView = linkFacebook;
        linkFacebook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onLinkFaceBookClicked(v);
            }
        });
        // The skip view has no activity field; skipView is the only reference kept for unbinding
        // it.
        View skip = Utils.findRequiredView(view, 2131364285, "method 'onSkipClicked'");
        this.skipView = skip;
        skip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onSkipClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkFaceBookActivity linkFaceBookActivity = this.activity;
        if (linkFaceBookActivity != null) {
            this.activity = null;
            linkFaceBookActivity.mBackLeft = null;
            linkFaceBookActivity.mLinkFacebookView = null;
            // Listeners are removed through the binder's own references, since mLinkFacebookView
            // was already nulled and skip never had an activity field.
            this.linkFacebookView.setOnClickListener(null);
            this.linkFacebookView = null;
            this.skipView.setOnClickListener(null);
            this.skipView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
