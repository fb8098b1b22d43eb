/*
 * Wraps the fifteen views of the famous-chat layout under a RelativeLayout root. These include two
 * camera-SDK render surfaces, a player view, a checkbox, progress and saving views, and two Lottie
 * animations. The inflate overloads inflate activity_famous_chat and defer to bind. bind resolves
 * every view in a fixed order and throws with the resource name of the first absent one, so each
 * public field of a returned binding refers to a real view. Fields are final and set once, so a
 * different view tree needs a new bind call.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import com.airbnb.lottie.LottieAnimationView;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsLiveWindowExt;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;

/**
 * Holds typed references to the views of R.layout.activity_famous_chat: the famous clip's player
 * over the camera preview, the recorded result, its share controls and the saving overlay.
 */
public final class ActivityFamousChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * Typed as the SDK's NvsLiveWindow. A view of another class at this id fails in bind with a
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final NvsLiveWindow cameraPreviewView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final FrameLayout famousVideoLayout;

    @NonNull
    public final MonkeyPlayerView playerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressHint;

    /**
     * Uses the NvsLiveWindowExt class, unlike the camera preview. The two surfaces must be
     * declared with these exact classes in the layout.
     */
    @NonNull
    public final NvsLiveWindowExt recordedVideoView;

    @NonNull
    public final ImageView rerecordButton;

    /**
     * This is one of two Lottie views in the layout. The other is shareHintAnimation, and the two
     * are bound separately by id.
     */
    @NonNull
    public final LottieAnimationView saveSuccessAnimation;

    @NonNull
    public final LinearLayout savingLayout;

    @NonNull
    public final TextView savingText;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final LottieAnimationView shareHintAnimation;

    /**
     * Private, so instances come only from bind after all fifteen lookups have succeeded.
     */
    private ActivityFamousChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull NvsLiveWindow cameraPreviewView, @NonNull CheckBox checkBox,
            @NonNull ImageView coverImage, @NonNull FrameLayout famousVideoLayout,
            @NonNull MonkeyPlayerView playerView, @NonNull ProgressBar progressBar,
            @NonNull TextView progressHint, @NonNull NvsLiveWindowExt recordedVideoView,
            @NonNull ImageView rerecordButton, @NonNull LottieAnimationView saveSuccessAnimation,
            @NonNull LinearLayout savingLayout, @NonNull TextView savingText,
            @NonNull TextView shareButton, @NonNull LottieAnimationView shareHintAnimation) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cameraPreviewView = cameraPreviewView;
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.famousVideoLayout = famousVideoLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.progressHint = progressHint;
        this.recordedVideoView = recordedVideoView;
        this.rerecordButton = rerecordButton;
        this.saveSuccessAnimation = saveSuccessAnimation;
        this.savingLayout = savingLayout;
        this.savingText = savingText;
        this.shareButton = shareButton;
        this.shareHintAnimation = shareHintAnimation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFamousChatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout_ attributes do not become layout params.
        // The caller supplies params when it attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFamousChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so layout params are built against it. Attaching is done by the
        // addView below and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_famous_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFamousChatBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was not
        // found. The remaining lookups and the constructor are then skipped.
        missingId: {
            id = R.id.famous_chat_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.famous_chat_camera_preview;
            // findChildViewById returns whatever type the variable declares. The type check
            // happens at this assignment, not inside the lookup.
            NvsLiveWindow cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreviewView == null) {
                break missingId;
            }
            id = R.id.famous_chat_check;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.famous_chat_cover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.famous_chat_video_layout;
            FrameLayout famousVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (famousVideoLayout == null) {
                break missingId;
            }
            id = R.id.famous_chat_player;
            // MonkeyPlayerView is an app widget. The layout must use that class at
            // famous_chat_player for this assignment to succeed.
            MonkeyPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.famous_chat_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.famous_chat_progress_hint;
            TextView progressHint = ViewBindings.findChildViewById(rootView, id);
            if (progressHint == null) {
                break missingId;
            }
            id = R.id.famous_chat_recorded_video;
            // This is the second Meicam surface, looked up by its own id, so the preview and the
            // recording can sit in the layout at the same time.
            NvsLiveWindowExt recordedVideoView = ViewBindings.findChildViewById(rootView, id);
            if (recordedVideoView == null) {
                break missingId;
            }
            id = R.id.famous_chat_rerecord;
            ImageView rerecordButton = ViewBindings.findChildViewById(rootView, id);
            if (rerecordButton == null) {
                break missingId;
            }
            id = R.id.famous_chat_save_success;
            LottieAnimationView saveSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
            if (saveSuccessAnimation == null) {
                break missingId;
            }
            id = R.id.famous_chat_saving_layout;
            LinearLayout savingLayout = ViewBindings.findChildViewById(rootView, id);
            if (savingLayout == null) {
                break missingId;
            }
            id = R.id.famous_chat_saving_text;
            TextView savingText = ViewBindings.findChildViewById(rootView, id);
            if (savingText == null) {
                break missingId;
            }
            id = R.id.famous_chat_share;
            TextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.famous_chat_share_hint;
            LottieAnimationView shareHintAnimation = ViewBindings.findChildViewById(rootView, id);
            if (shareHintAnimation == null) {
                break missingId;
            }
            // Several arguments share a type: three ImageViews, three TextViews and two Lottie
            // views. If two of the same type are swapped, the code still compiles but binds the
            // wrong views, so the order must match the constructor's parameters.
            return new ActivityFamousChatBinding((RelativeLayout) rootView, backButton,
                    cameraPreviewView, checkBox, coverImage, famousVideoLayout, playerView,
                    progressBar, progressHint, recordedVideoView, rerecordButton,
                    saveSuccessAnimation, savingLayout, savingText, shareButton,
                    shareHintAnimation);
        }
        // Converts the id of the first missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
