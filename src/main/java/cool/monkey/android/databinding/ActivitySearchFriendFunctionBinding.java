/*
 * Binds the views of the activity_search_friend_function layout, whose root is a FrameLayout, to
 * typed final fields. inflate inflates the layout, optionally attaches it by hand, and passes the
 * root to bind. bind looks up all eleven children by resource id in ascending order and builds the
 * binding only if each is present. The first missing one stops the search and is reported by name
 * in the thrown exception.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;

public final class ActivitySearchFriendFunctionBinding implements ViewBinding {
    /**
     * The bound root, exposed by getRoot. Unlike the children it is never looked up; it is only
     * cast, so its type must match the layout's root element.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final TextView resultsTitle;

    @NonNull
    public final TextView resultsCount;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final RecyclerView resultsRecyclerView;

    @NonNull
    public final LinearLayout resultsHeader;

    /**
     * Declared as a library widget type while the lookup is generic, so a view with this id but
     * another class throws ClassCastException on assignment in bind before the null check runs.
     */
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    /**
     * Private, with bind as its only caller, which makes every field non-null once the binding
     * exists.
     */
    private ActivitySearchFriendFunctionBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView filterImage, @NonNull ImageView clearImage,
            @NonNull LinearLayout secondContainer, @NonNull RelativeLayout emptyContainer,
            @NonNull EditText searchEdit, @NonNull TextView resultsTitle,
            @NonNull TextView resultsCount, @NonNull ImageView searchImage,
            @NonNull RecyclerView resultsRecyclerView, @NonNull LinearLayout resultsHeader,
            @NonNull TwinklingRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.filterImage = filterImage;
        this.clearImage = clearImage;
        this.secondContainer = secondContainer;
        this.emptyContainer = emptyContainer;
        this.searchEdit = searchEdit;
        this.resultsTitle = resultsTitle;
        this.resultsCount = resultsCount;
        this.searchImage = searchImage;
        this.resultsRecyclerView = resultsRecyclerView;
        this.resultsHeader = resultsHeader;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchFriendFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; with a null parent the root's
     * layout_ attributes get no LayoutParams.
     */
    @NonNull
    public static ActivitySearchFriendFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than the parent; the
        // parent, if given, only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_search_friend_function, parent, false);
        // This is where attaching actually happens, so the parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchFriendFunctionBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // Each lookup sets id, then breaks out on null. If, for example, clearImage and
        // resultsTitle are both missing, the block exits at clearImage and resultsTitle is never
        // searched.
        missingId: {
            id = 2131362617;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = 2131362929;
            ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
            if (clearImage == null) {
                break missingId;
            }

            id = 2131362963;
            ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
            if (filterImage == null) {
                break missingId;
            }

            id = 2131363131;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = 2131363425;
            LinearLayout resultsHeader = ViewBindings.findChildViewById(rootView, id);
            if (resultsHeader == null) {
                break missingId;
            }

            id = 2131363427;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = 2131363943;
            TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131364128;
            RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (resultsRecyclerView == null) {
                break missingId;
            }

            id = 2131364540;
            RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = 2131364633;
            TextView resultsCount = ViewBindings.findChildViewById(rootView, id);
            if (resultsCount == null) {
                break missingId;
            }

            id = 2131364741;
            TextView resultsTitle = ViewBindings.findChildViewById(rootView, id);
            if (resultsTitle == null) {
                break missingId;
            }

            // The root is cast here, after every child lookup, so a root that is not a FrameLayout
            // surfaces as ClassCastException rather than as the missing-view exception.
            return new ActivitySearchFriendFunctionBinding((FrameLayout) rootView, filterImage,
                    clearImage, secondContainer, emptyContainer, searchEdit, resultsTitle,
                    resultsCount, searchImage, resultsRecyclerView, resultsHeader, refreshLayout);
        }
        // Only a break reaches this line, so id holds the failed view's id. getResourceName maps
        // it to its package:type/entry name and throws Resources.NotFoundException if the id is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
