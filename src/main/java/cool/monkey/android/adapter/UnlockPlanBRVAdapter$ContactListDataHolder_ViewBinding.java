package cool.monkey.android.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cool.monkey.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binder that fills the eight view fields of ContactListDataHolder and nulls them on unbind. The
 * fields must stay non-private so they can be assigned directly.
 */
public class UnlockPlanBRVAdapter$ContactListDataHolder_ViewBinding implements Unbinder {

    private UnlockPlanBRVAdapter.ContactListDataHolder target;

    @UiThread
    public UnlockPlanBRVAdapter$ContactListDataHolder_ViewBinding(UnlockPlanBRVAdapter.ContactListDataHolder target, View source) {
        this.target = target;

        // The avatar element in item_contact_list must be a CircleImageView to match the field
        // type.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        // Every id must exist in item_contact_list with a view of the field's type.
        target.mItem = Utils.findRequiredViewAsType(source, R.id.item, "field 'mItem'", LinearLayout.class);
        target.mInVite = Utils.findRequiredViewAsType(source, R.id.in_vite, "field 'mInVite'", FrameLayout.class);
        target.mInviteImageView = Utils.findRequiredViewAsType(source, R.id.invite_image_view, "field 'mInviteImageView'", ImageView.class);
        target.mHaveSendMessageImageView = Utils.findRequiredViewAsType(source, R.id.have_send_message_image_view, "field 'mHaveSendMessageImageView'", ImageView.class);
        target.mSendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'mSendMessage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnlockPlanBRVAdapter.ContactListDataHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw IllegalStateException.
        this.target = null;

        // Nulling each view reference means the holder keeps no row views after unbind.
        target.mAvatar = null;
        target.mName = null;
        target.mPhoneNumber = null;
        target.mItem = null;
        target.mInVite = null;
        target.mInviteImageView = null;
        target.mHaveSendMessageImageView = null;
        target.mSendMessage = null;
    }
}
