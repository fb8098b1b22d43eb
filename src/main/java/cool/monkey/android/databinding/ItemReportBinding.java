/*
 * Wraps a view tree whose root is a LinearLayout and keeps typed references to one ImageView and
 * one TextView inside it. inflate builds the tree from a layout resource and passes it to bind.
 * bind finds both children by id and builds the binding only if each is present, and a missing
 * child raises a NullPointerException naming its resource.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView reportImage;

    @NonNull
    public final TextView reportText;

    /**
     * Private, so instances come only from bind, after both views have been found.
     */
    private ItemReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView reportImage,
            @NonNull TextView reportText) {
        this.rootView = rootView;
        this.reportImage = reportImage;
        this.reportText = reportText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters; the addView below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558877, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = 2131363044;
            ImageView reportImage = ViewBindings.findChildViewById(rootView, id);
            if (reportImage == null) {
                break missingId;
            }

            id = 2131364548;
            TextView reportText = ViewBindings.findChildViewById(rootView, id);
            if (reportText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemReportBinding((LinearLayout) rootView, reportImage, reportText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
