package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

/**
 * Holds the views of one game layout. The constructor is private, so bind is the only way to
 * create an instance.
 */
public final class ViewMatchGameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Banner banner;
    @NonNull
    public final FrameLayout gameContainer;
    @NonNull
    public final LinearLayout gameLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View overlayView;

    private ViewMatchGameBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
            @NonNull FrameLayout gameContainer, @NonNull LinearLayout gameLayout,
            @NonNull TextView titleText, @NonNull View overlayView) {
        this.rootView = rootView;
        this.banner = banner;
        this.gameContainer = gameContainer;
        this.gameLayout = gameLayout;
        this.titleText = titleText;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up each required child under rootView in a fixed order and throws on the first one
     * that is absent. The root itself is never looked up. It is cast to FrameLayout once the
     * banner is found, so it must be one.
     */
    @NonNull
    public static ViewMatchGameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, on failure, it still holds the id of the view
            // that was not found.
            id = 2131362366;
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, 2131362366);
            if (banner != null) {
                // The root itself doubles as the game container
                FrameLayout rootView2 = (FrameLayout) rootView;
                id = 2131363123;
                LinearLayout gameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363123);
                if (gameLayout != null) {
                    id = 2131364374;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364374);
                    if (titleText != null) {
                        id = 2131364744;
                        View view_overlay_layer = ViewBindings.findChildViewById(rootView, 2131364744);
                        if (view_overlay_layer != null) {
                            return new ViewMatchGameBinding(rootView2, banner, rootView2, gameLayout, titleText, view_overlay_layer);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
