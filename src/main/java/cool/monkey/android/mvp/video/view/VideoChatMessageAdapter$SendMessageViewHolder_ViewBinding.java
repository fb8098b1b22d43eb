/*
 * Binds a send-message view holder's text field on construction and clears it in unbind, mirroring
 * the receive-side binding.
 */
package cool.monkey.android.mvp.video.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VideoChatMessageAdapter$SendMessageViewHolder_ViewBinding implements Unbinder {
    private VideoChatMessageAdapter.SendMessageViewHolder target;

    @UiThread
    public VideoChatMessageAdapter$SendMessageViewHolder_ViewBinding(cool.monkey.android.mvp.video.view.VideoChatMessageAdapter.SendMessageViewHolder target, View source) {
        this.target = target;

        // Looks the view up by id beneath source; a missing view raises an error naming
        // mSendMessage.
        target.mSendMessage = Utils.findRequiredViewAsType(source, 2131364166, "field 'mSendMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatMessageAdapter.SendMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw above.
        this.target = null;

        target.mSendMessage = null;
    }
}
