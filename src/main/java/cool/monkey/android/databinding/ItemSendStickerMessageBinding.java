/*
 * Binds a view tree whose root is a RelativeLayout holding a RoundedImageView and two TextViews.
 * Only bind is offered, so the caller inflates the layout and passes in the resulting view. bind
 * finds the three children in order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first child it could not find.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSendStickerMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView stickerImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    private ItemSendStickerMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView stickerImage, @NonNull TextView timeText,
            @NonNull TextView contentText) {
        this.rootView = rootView;
        this.stickerImage = stickerImage;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSendStickerMessageBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // id is reassigned just before each lookup, so after a break it names exactly the child
        // that failed. For example, if stickerImage and timeText are found but contentText is not,
        // the message reports contentText's id.
        missingId: {
            id = 2131362982;
            RoundedImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
            if (stickerImage == null) {
                break missingId;
            }

            id = 2131364357;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131364650;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException.
            return new ItemSendStickerMessageBinding((RelativeLayout) rootView, stickerImage,
                    timeText, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
