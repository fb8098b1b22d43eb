/*
 * Binds the twenty child views of activity_set_password to typed fields under a RelativeLayout
 * root. inflate turns the layout into a view tree and passes it to bind. bind looks up each child
 * by id, in field order, through ViewBindings.findChildViewById, and once all are found hands them
 * to the private constructor. The first absent view ends the lookups and produces a
 * NullPointerException whose message carries that view's resource name, so no instance ever holds
 * a missing view. Instances only keep the references; they add no listeners and set no state on
 * the views.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Views of activity_set_password: the username, password and confirm fields with their status icons and messages, the send button and the overlay that blocks touches while saving.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot; it is not looked up by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView setupHeader;

    @NonNull
    public final TextView setupHint;

    @NonNull
    public final TextView uniqueNameText;

    /**
     * The user name row is an EditText for input, an ImageView for its status and a TextView for
     * its message. The password and confirm rows below repeat the same three types.
     */
    @NonNull
    public final EditText userNameInput;

    @NonNull
    public final ImageView userNameStatus;

    @NonNull
    public final TextView userNameMessage;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final ImageView passwordStatus;

    @NonNull
    public final TextView passwordMessage;

    @NonNull
    public final EditText confirmPasswordInput;

    @NonNull
    public final ImageView confirmPasswordStatus;

    @NonNull
    public final TextView confirmPasswordMessage;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Typed as a FrameLayout; the binding sets no click listener on it or on any other view.
     */
    @NonNull
    public final FrameLayout sendButton;

    @NonNull
    public final TextView sendLabel;

    @NonNull
    public final ImageView sendDoneView;

    @NonNull
    public final ProgressBar loadingView;

    /**
     * Declared as a plain View, so whatever view class carries touch_blocker is accepted without a
     * cast failure.
     */
    @NonNull
    public final View touchBlocker;

    /**
     * Private and reached only from bind, and only after every one of the twenty lookups has
     * returned a view, so the NonNull marks hold for each field.
     */
    private ActivitySetPasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backButton,
            @NonNull TextView titleText,
            @NonNull TextView setupHeader,
            @NonNull TextView setupHint,
            @NonNull TextView uniqueNameText,
            @NonNull EditText userNameInput,
            @NonNull ImageView userNameStatus,
            @NonNull TextView userNameMessage,
            @NonNull EditText passwordInput,
            @NonNull ImageView passwordStatus,
            @NonNull TextView passwordMessage,
            @NonNull EditText confirmPasswordInput,
            @NonNull ImageView confirmPasswordStatus,
            @NonNull TextView confirmPasswordMessage,
            @NonNull LinearLayout bottomLayout,
            @NonNull FrameLayout sendButton,
            @NonNull TextView sendLabel,
            @NonNull ImageView sendDoneView,
            @NonNull ProgressBar loadingView,
            @NonNull View touchBlocker) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.setupHeader = setupHeader;
        this.setupHint = setupHint;
        this.uniqueNameText = uniqueNameText;
        this.userNameInput = userNameInput;
        this.userNameStatus = userNameStatus;
        this.userNameMessage = userNameMessage;
        this.passwordInput = passwordInput;
        this.passwordStatus = passwordStatus;
        this.passwordMessage = passwordMessage;
        this.confirmPasswordInput = confirmPasswordInput;
        this.confirmPasswordStatus = confirmPasswordStatus;
        this.confirmPasswordMessage = confirmPasswordMessage;
        this.bottomLayout = bottomLayout;
        this.sendButton = sendButton;
        this.sendLabel = sendLabel;
        this.sendDoneView = sendDoneView;
        this.loadingView = loadingView;
        this.touchBlocker = touchBlocker;
    }

    /**
     * Returns the same RelativeLayout that was given to bind, the top of the inflated tree.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes yield no layout params until the root
     * is added to a parent.
     */
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling inflate with attachToRoot set to true would return parent instead of the new view,
     * so the flag is always false here and bind always gets the new root. With attachToParent
     * true, the root is then added through parent.addView, which needs parent to be non-null.
     */
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on views already in a tree, such as an activity's content view. rootView must be the
     * RelativeLayout from activity_set_password, or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so after a break it names the missing one.
        int id;
        // Every failed lookup breaks out of this labelled block, skipping the return and landing
        // on the error path below it.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.setup_header;
            TextView setupHeader = ViewBindings.findChildViewById(rootView, id);
            if (setupHeader == null) {
                break missingId;
            }

            id = R.id.setup_hint;
            TextView setupHint = ViewBindings.findChildViewById(rootView, id);
            if (setupHint == null) {
                break missingId;
            }

            id = R.id.unique_name_text;
            TextView uniqueNameText = ViewBindings.findChildViewById(rootView, id);
            if (uniqueNameText == null) {
                break missingId;
            }

            id = R.id.user_name_input;
            // The local's type makes the generic lookup cast its result. A view under
            // user_name_input that is not an EditText therefore raises ClassCastException here
            // rather than a missing-view error.
            EditText userNameInput = ViewBindings.findChildViewById(rootView, id);
            if (userNameInput == null) {
                break missingId;
            }

            id = R.id.user_name_status;
            ImageView userNameStatus = ViewBindings.findChildViewById(rootView, id);
            if (userNameStatus == null) {
                break missingId;
            }

            id = R.id.user_name_message;
            TextView userNameMessage = ViewBindings.findChildViewById(rootView, id);
            if (userNameMessage == null) {
                break missingId;
            }

            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.password_status;
            ImageView passwordStatus = ViewBindings.findChildViewById(rootView, id);
            if (passwordStatus == null) {
                break missingId;
            }

            id = R.id.password_message;
            TextView passwordMessage = ViewBindings.findChildViewById(rootView, id);
            if (passwordMessage == null) {
                break missingId;
            }

            id = R.id.confirm_password_input;
            EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }

            id = R.id.confirm_password_status;
            ImageView confirmPasswordStatus = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordStatus == null) {
                break missingId;
            }

            id = R.id.confirm_password_message;
            TextView confirmPasswordMessage = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordMessage == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.send_button;
            FrameLayout sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.send_label;
            TextView sendLabel = ViewBindings.findChildViewById(rootView, id);
            if (sendLabel == null) {
                break missingId;
            }

            id = R.id.send_done_view;
            ImageView sendDoneView = ViewBindings.findChildViewById(rootView, id);
            if (sendDoneView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.touch_blocker;
            View touchBlocker = ViewBindings.findChildViewById(rootView, id);
            if (touchBlocker == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeed. The cast to RelativeLayout comes last,
            // so a missing view is reported before a wrong root type.
            return new ActivitySetPasswordBinding((RelativeLayout) rootView, backButton, titleText, setupHeader, setupHint, uniqueNameText, userNameInput, userNameStatus, userNameMessage, passwordInput, passwordStatus, passwordMessage, confirmPasswordInput, confirmPasswordStatus, confirmPasswordMessage, bottomLayout, sendButton, sendLabel, sendDoneView, loadingView, touchBlocker);
        }
        // Turns the id left in id into its full resource name. If password_input were the first
        // missing view, the name would have the form package:id/password_input.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with that name appended, for example Missing required
        // view with ID: package:id/password_input. Lookups after the first missing one never run,
        // so only one view is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
