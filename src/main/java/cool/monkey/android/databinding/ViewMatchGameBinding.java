/*
 * Binds a game panel's view tree to typed references. bind looks up six required children by
 * resource ID in a fixed order and passes them, with the root cast to FrameLayout, to the private
 * constructor, which only stores them. The root object fills two slots, rootView and
 * gameContainer. The int id is set before every lookup, so when one returns null the exception
 * carries the resource name of the first absent view in that order.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import android.widget.ImageView;
import cool.monkey.android.R;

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

    @NonNull
    public final ImageView gameCloseButton;

    @NonNull
    public final View gameCardOverlay;

    @NonNull
    public final Banner gameBanner;

    private ViewMatchGameBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
            @NonNull FrameLayout gameContainer, @NonNull LinearLayout gameLayout,
            @NonNull TextView titleText, @NonNull View overlayView,
            @NonNull ImageView gameCloseButton,
            @NonNull View gameCardOverlay,
            @NonNull Banner gameBanner) {
        this.rootView = rootView;
        this.banner = banner;
        this.gameContainer = gameContainer;
        this.gameLayout = gameLayout;
        this.titleText = titleText;
        this.overlayView = overlayView;
        this.gameCloseButton = gameCloseButton;
        this.gameCardOverlay = gameCardOverlay;
        this.gameBanner = gameBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMatchGameBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup leaves this labeled block by break. That skips the return and reaches
        // the throw below with id naming the lookup that failed.
        missingId: {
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
                            id = R.id.match_game_close_button;
                            // No cast is written here: the generic return type is inferred from
                            // the ImageView variable, and a view of another class still fails at
                            // the assignment.
                            ImageView gameCloseButton = ViewBindings.findChildViewById(rootView, id);
                            if (gameCloseButton == null) {
                                break missingId;
                            }

                            id = R.id.match_game_card_overlay;
                            View gameCardOverlay = ViewBindings.findChildViewById(rootView, id);
                            if (gameCardOverlay == null) {
                                break missingId;
                            }

                            id = R.id.match_game_banner;
                            Banner gameBanner = ViewBindings.findChildViewById(rootView, id);
                            if (gameBanner == null) {
                                break missingId;
                            }

                            return new ViewMatchGameBinding(rootView2, banner, rootView2, gameLayout, titleText, view_overlay_layer,
                                    gameCloseButton,
                                    gameCardOverlay,
                                    gameBanner);
                        }
                    }
                }
            }
            // Reached when any of the first four nested checks fails; id still holds the constant
            // of the lookup that returned null.
            break missingId;
        }
        // Turns the numeric ID into its resource name for the message. For example, a failed title
        // lookup reports the name for 2131364374.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
