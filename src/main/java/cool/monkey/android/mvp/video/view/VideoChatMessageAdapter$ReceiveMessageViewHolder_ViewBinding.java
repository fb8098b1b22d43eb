/*
 * Binds a receive-message view holder's text field to a view in its item layout, then clears it;
 * the constructor binds and unbind may follow once.
 */
package cool.monkey.android.mvp.video.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VideoChatMessageAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
    private VideoChatMessageAdapter.ReceiveMessageViewHolder target;

    @UiThread
    public VideoChatMessageAdapter$ReceiveMessageViewHolder_ViewBinding(cool.monkey.android.mvp.video.view.VideoChatMessageAdapter.ReceiveMessageViewHolder target, View source) {
        this.target = target;

        // Finds the view under source by resource id and casts it to TextView, failing with the
        // quoted field name if absent.
        target.mReceiveMessage = Utils.findRequiredViewAsType(source, 2131364164, "field 'mReceiveMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatMessageAdapter.ReceiveMessageViewHolder target = this.target;
        // A second unbind fails here, since target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReceiveMessage = null;
    }
}
