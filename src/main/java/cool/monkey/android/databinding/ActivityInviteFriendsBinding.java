/*
 * Binds the invite-friends screen layout to typed view fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id and stops at the
 * first one that is missing, throwing with that view's resource name. When every view is found,
 * bind builds the holder through the private constructor, which is the only place the final fields
 * are set. The included rf_L view becomes its own ItemNetErrorBinding, so callers reach its
 * children through that object rather than through this class.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;

public final class ActivityInviteFriendsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView friendsList;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    /**
     * Holds the included view with id rf_L as a binding object, built in bind from the found
     * child, rather than as a plain View.
     */
    @NonNull
    public final ItemNetErrorBinding rfL;

    /**
     * Parameter order differs from field order, since refreshLayout comes before contentLayout.
     * bind passes its arguments by position, so any reordering here must be repeated in the call
     * at the end of bind.
     */
    private ActivityInviteFriendsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView backIcon,
            @NonNull LinearLayout bottomBar,
            @NonNull TwinklingRefreshLayout refreshLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull RecyclerView friendsList,
            @NonNull ItemNetErrorBinding rfL
    ) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.friendsList = friendsList;
        this.rfL = rfL;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false to the inflater makes it return the layout's own root instead of parent,
        // while parent still supplies layout params. Attaching is then done by hand, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the view that was
        // not found. For example, if back_icon is found but bottom_bar is not, id equals
        // R.id.bottom_bar when control reaches the throw.
        missingId: {
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rv_friends;
            RecyclerView friendsList = ViewBindings.findChildViewById(rootView, id);
            if (friendsList == null) {
                break missingId;
            }

            id = R.id.rf_L;
            View rfL = ViewBindings.findChildViewById(rootView, id);
            if (rfL == null) {
                break missingId;
            }
            // Rebinds the included root so its own layout's children are resolved by
            // ItemNetErrorBinding.
            ItemNetErrorBinding binding_rfL = ItemNetErrorBinding.bind(rfL);

            // The cast requires the root to be a RelativeLayout; any other type fails with
            // ClassCastException, not the missing-view message.
            return new ActivityInviteFriendsBinding((RelativeLayout) rootView, backIcon, bottomBar,
                    refreshLayout, contentLayout, friendsList, binding_rfL);
        }
        // Turns the numeric id into its resource name, so the message names the view as it appears
        // in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
