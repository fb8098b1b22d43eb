/*
 * Binds a view whose root is a LinearLayout with one ImageView child, found by id in bind. There
 * is no inflate method, so callers pass an already inflated view to bind.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShareMediaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView mediaImage;

    private ItemShareMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView mediaImage) {
        this.rootView = rootView;
        this.mediaImage = mediaImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareMediaBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // With a single lookup, the labeled block has one path to the exception: a null mediaImage
        // skips the return and reports that one id.
        missingId: {
            id = 2131363001;
            ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
            if (mediaImage == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new ItemShareMediaBinding((LinearLayout) rootView, mediaImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
