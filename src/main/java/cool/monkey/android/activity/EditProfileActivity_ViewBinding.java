/*
 * Binds the profile-editing screen's views into fields of the given EditProfileActivity and sends
 * clicks on seven views to the activity's handlers. unbind undoes all of this. The constructor
 * looks up each view by numeric id inside the supplied root and writes it into the activity's
 * field. For each clickable view it also keeps a private reference so unbind can detach that
 * view's listener later. The activity and the binder share state only through those fields.
 * Construction must finish before the activity reads them, and unbind may run only once.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind. A null value is how unbind detects a
     * repeated call.
     */
    private EditProfileActivity activity;
    /**
     * These seven fields mirror the clickable views. unbind nulls the activity's fields before it
     * removes listeners, so it needs its own references to reach those views.
     */
    private View backView;
    private View changeAvatarView;
    private View firstNameView;
    private View userNameView;
    private View birthdayView;
    private View snapchatView;
    private View bioView;

    /**
     * Every lookup is required. findRequiredView throws IllegalStateException, quoting the
     * description string, when the id is absent from view. castView throws when the found view is
     * not the requested class. A throw stops the constructor partway, so fields and listeners set
     * before it keep their values.
     */
    @UiThread
    public EditProfileActivity_ViewBinding(final EditProfileActivity activity, View view) {
        this.activity = activity;
        // The description string appears only in error messages. It names both the field and the
        // handler, so a missing id points straight at the code that depends on it.
        View backButton = Utils.findRequiredView(view, 2131362524, "field 'mBack' and method 'onBackClicked'");
        activity.mBack = Utils.castView(backButton, 2131362524, "field 'mBack'", ImageView.class);
        this.backView = backButton;
        // DebouncingOnClickListener ignores a click that arrives before the main thread runs the
        // re-enable it posts after the previous click. So a fast double tap on back reaches
        // onBackClicked once. The flag is shared by all such listeners, so a tap on another bound
        // view in that same window is dropped too.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so the handler receives the same instance
                // stored in mBack.
                activity.onBackClicked(v);
            }
        });
        // mAvatar is bound for display only. No listener is attached, so unbind only has to null
        // it.
        activity.mAvatar = Utils.findRequiredViewAsType(view, 2131362153, "field 'mAvatar'", CircleImageView.class);
        View avatarLayout = Utils.findRequiredView(view, 2131362292, "field 'mChangAvatar' and method 'onAvatarClicked'");
        activity.mChangAvatar = Utils.castView(avatarLayout, 2131362292, "field 'mChangAvatar'", FrameLayout.class);
        this.changeAvatarView = avatarLayout;
        avatarLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onAvatarClicked(v);
            }
        });
        activity.mFirstNameValue = Utils.findRequiredViewAsType(view, 2131364030, "field 'mFirstNameValue'", TextView.class);
        View firstNameLayout = Utils.findRequiredView(view, 2131363537, "field 'mFirstNameRelativeLayout' and method 'onEditFirstNameClicked'");
        activity.mFirstNameRelativeLayout = Utils.castView(firstNameLayout, 2131363537, "field 'mFirstNameRelativeLayout'", RelativeLayout.class);
        this.firstNameView = firstNameLayout;
        firstNameLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEditFirstNameClicked(v);
            }
        });
        // The username text and its empty-state image get no listeners. Only the enclosing row
        // fetched next routes clicks to onEditUserNameClicked.
        activity.mUserNameValue = Utils.findRequiredViewAsType(view, 2131364368, "field 'mUserNameValue'", TextView.class);
        activity.mUserNameEmptyImageView = Utils.findRequiredViewAsType(view, 2131362747, "field 'mUserNameEmptyImageView'", ImageView.class);
        View userNameLayout = Utils.findRequiredView(view, 2131363622, "field 'mUserNameRelativeLayout' and method 'onEditUserNameClicked'");
        activity.mUserNameRelativeLayout = Utils.castView(userNameLayout, 2131363622, "field 'mUserNameRelativeLayout'", RelativeLayout.class);
        this.userNameView = userNameLayout;
        userNameLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEditUserNameClicked(v);
            }
        });
        activity.mBirthdayValue = Utils.findRequiredViewAsType(view, 2131363924, "field 'mBirthdayValue'", TextView.class);
        View birthdayLayout = Utils.findRequiredView(view, 2131363518, "field 'mBirthDayRelativeLayout' and method 'onEditBirthdayClicked'");
        activity.mBirthDayRelativeLayout = Utils.castView(birthdayLayout, 2131363518, "field 'mBirthDayRelativeLayout'", RelativeLayout.class);
        this.birthdayView = birthdayLayout;
        birthdayLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEditBirthdayClicked(v);
            }
        });
        // The gender row is bound but gets no listener, unlike the other editable rows, so tapping
        // it runs no handler from this binder.
        activity.mGenderValue = Utils.findRequiredViewAsType(view, 2131362593, "field 'mGenderValue'", ImageView.class);
        activity.mGenderRelativeLayout = Utils.findRequiredViewAsType(view, 2131363542, "field 'mGenderRelativeLayout'", RelativeLayout.class);
        activity.mSnapchatValue = Utils.findRequiredViewAsType(view, 2131364288, "field 'mSnapchatValue'", TextView.class);
        View snapchatLayout = Utils.findRequiredView(view, 2131363597, "field 'mSnapchatRelativeLayout' and method 'onEditSnapchatClicked'");
        activity.mSnapchatRelativeLayout = Utils.castView(snapchatLayout, 2131363597, "field 'mSnapchatRelativeLayout'", RelativeLayout.class);
        this.snapchatView = snapchatLayout;
        snapchatLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEditSnapchatClicked(v);
            }
        });
        // Bio is the one row cast to LinearLayout rather than RelativeLayout. The view at this id
        // must be that class, or castView throws.
        View bioLayout = Utils.findRequiredView(view, 2131362820, "field 'mBioLinearLayout' and method 'onEditBioClicked'");
        activity.mBioLinearLayout = Utils.castView(bioLayout, 2131362820, "field 'mBioLinearLayout'", LinearLayout.class);
        this.bioView = bioLayout;
        bioLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEditBioClicked(v);
            }
        });
        // Bound after its row's listener. The order does not matter because each lookup is
        // independent of the others.
        activity.mBioValue = Utils.findRequiredViewAsType(view, 2131363920, "field 'mBioValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the fields be cleared through this reference after this.activity
        // is reset to null.
        EditProfileActivity editProfileActivity = this.activity;
        if (editProfileActivity != null) {
            // Clearing activity first marks the binding as spent. Example: unbind() followed by
            // unbind() clears 16 fields and 7 listeners on the first call, then throws
            // IllegalStateException on the second.
            this.activity = null;
            editProfileActivity.mBack = null;
            editProfileActivity.mAvatar = null;
            editProfileActivity.mChangAvatar = null;
            editProfileActivity.mFirstNameValue = null;
            editProfileActivity.mFirstNameRelativeLayout = null;
            editProfileActivity.mUserNameValue = null;
            editProfileActivity.mUserNameEmptyImageView = null;
            editProfileActivity.mUserNameRelativeLayout = null;
            editProfileActivity.mBirthdayValue = null;
            editProfileActivity.mBirthDayRelativeLayout = null;
            editProfileActivity.mGenderValue = null;
            editProfileActivity.mGenderRelativeLayout = null;
            editProfileActivity.mSnapchatValue = null;
            editProfileActivity.mSnapchatRelativeLayout = null;
            editProfileActivity.mBioLinearLayout = null;
            editProfileActivity.mBioValue = null;
            // Removing each listener drops the anonymous DebouncingOnClickListener that captured
            // the activity, so the views no longer hold a reference back to it.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.changeAvatarView.setOnClickListener(null);
            this.changeAvatarView = null;
            this.firstNameView.setOnClickListener(null);
            this.firstNameView = null;
            this.userNameView.setOnClickListener(null);
            this.userNameView = null;
            this.birthdayView.setOnClickListener(null);
            this.birthdayView = null;
            this.snapchatView.setOnClickListener(null);
            this.snapchatView = null;
            this.bioView.setOnClickListener(null);
            this.bioView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
