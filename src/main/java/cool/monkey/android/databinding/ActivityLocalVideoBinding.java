/*
 * Binds the local-video album layout to three fields by plain id lookups and keeps the root for
 * getRoot. bind creates an empty instance and fills its fields one at a time. Both inflate
 * overloads funnel into bind, so it is the single place where the fields are set.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cool.monkey.android.R;

/**
 * Binding for activity_local_video: the album's back button, its video grid and the text shown
 * when the device has no videos.
 */
public final class ActivityLocalVideoBinding implements ViewBinding {
    /**
     * The fields are not final because bind assigns them after the implicit no-argument
     * constructor has run.
     */
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public ImageView backButton;

    @NonNull
    public RecyclerView recyclerView;

    @NonNull
    public TextView emptyView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalVideoBinding bind(@NonNull View rootView) {
        ActivityLocalVideoBinding binding = new ActivityLocalVideoBinding();
        // The cast requires the root of activity_local_video to be a RelativeLayout, or bind
        // throws ClassCastException.
        binding.rootView = (RelativeLayout) rootView;
        // View.findViewById also matches rootView itself. Its result is stored as returned, so an
        // absent id does not make bind throw.
        binding.backButton = rootView.findViewById(R.id.back_button);
        binding.recyclerView = rootView.findViewById(R.id.recycler_view);
        binding.emptyView = rootView.findViewById(R.id.empty_view);
        return binding;
    }

    @NonNull
    public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so it returns the layout's own root;
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_local_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
