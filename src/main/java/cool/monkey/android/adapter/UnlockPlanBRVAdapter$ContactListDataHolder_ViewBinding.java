/*
 * Attaches the eight views of a contact list row to its holder: avatar, name, phone number, the
 * row and avatar containers, and three icons. The constructor sets each field from the row view by
 * id. unbind may run only once, and it resets every field to null so the holder no longer refers
 * to the views.
 */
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

public class UnlockPlanBRVAdapter$ContactListDataHolder_ViewBinding implements Unbinder {

    private UnlockPlanBRVAdapter.ContactListDataHolder target;

    @UiThread
    public UnlockPlanBRVAdapter$ContactListDataHolder_ViewBinding(UnlockPlanBRVAdapter.ContactListDataHolder target, View source) {
        this.target = target;

        // The avatar is looked up as a CircleImageView, and a view of another class under this id
        // makes the lookup throw.
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImage'", CircleImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameText'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneText'", TextView.class);
        target.rowLayout = Utils.findRequiredViewAsType(source, R.id.item, "field 'rowLayout'", LinearLayout.class);
        // Field names and ids do not match here: avatarContainer reads in_vite and checkIcon reads
        // send_message, so check both sides when renaming.
        target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.in_vite, "field 'avatarContainer'", FrameLayout.class);
        target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.invite_image_view, "field 'badgeIcon'", ImageView.class);
        target.sentIcon = Utils.findRequiredViewAsType(source, R.id.have_send_message_image_view, "field 'sentIcon'", ImageView.class);
        target.checkIcon = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'checkIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnlockPlanBRVAdapter.ContactListDataHolder target = this.target;
        // Stops a second unbind after target was already cleared on the line below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarImage = null;
        target.nameText = null;
        target.phoneText = null;
        target.rowLayout = null;
        target.avatarContainer = null;
        target.badgeIcon = null;
        target.sentIcon = null;
        target.checkIcon = null;
    }
}
