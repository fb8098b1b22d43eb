/*
 * Binds a large game panel's view tree into thirty-six typed child references plus the root. bind
 * walks the IDs in one fixed order. It makes nineteen lookups nested as if-not-null blocks with
 * explicit casts, then seventeen flat guard clauses that break out on null and rely on the generic
 * return type. Only when every lookup succeeds is the root cast to FrameLayout and everything
 * handed to the private constructor, which stores each reference unchanged. The int id is
 * rewritten before each lookup, so a failure reports the first absent view by resource name, and
 * later views are not looked up.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.Banner;

import cool.monkey.android.mvp.video.view.DiscoverPointLoadingView;
import cool.monkey.android.mvp.widget.MarqueeTextNewView;
import cool.monkey.android.R;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class ViewMatchTruthGameBinding implements ViewBinding {
    /**
     * The view passed to bind, kept private and handed out through getRoot. Unlike the other
     * fields, it is never looked up by ID.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Fields from banner through loadingView are filled by the nineteen nested lookups in bind,
     * which visit them in exactly this declaration order.
     */
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final ShapeableImageView firstAvatar;
    @NonNull
    public final ShapeableImageView secondAvatar;
    @NonNull
    public final RelativeLayout firstPanel;
    @NonNull
    public final NestedScrollView contentScroll;
    @NonNull
    public final RelativeLayout secondPanel;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final LottieAnimationView firstAnimation;
    @NonNull
    public final LottieAnimationView secondAnimation;
    @NonNull
    public final LottieAnimationView thirdAnimation;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MarqueeTextNewView marqueeText;
    /**
     * Shares the MarqueeTextNewView type with marqueeText, so the compiler cannot catch the two
     * IDs or constructor arguments being swapped.
     */
    @NonNull
    public final MarqueeTextNewView questionText;
    @NonNull
    public final TextView answerText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    /**
     * Last field of the nested section. Once it is found, bind switches to the flat guard-clause
     * style.
     */
    @NonNull
    public final DiscoverPointLoadingView loadingView;

    /**
     * Fields from titleBanner through avatarLoading are filled by the seventeen guard clauses,
     * again in declaration order.
     */
    @NonNull
    public final Banner titleBanner;

    @NonNull
    public final TextView gameTitleText;

    @NonNull
    public final TextView startGameButton;

    @NonNull
    public final TextView readyButton;

    @NonNull
    public final LinearLayout avatarPanel;

    /**
     * Looked up before leftAvatar, so when both are absent the exception names only this one.
     */
    @NonNull
    public final ImageView rightAvatar;

    @NonNull
    public final ImageView leftAvatar;

    @NonNull
    public final LottieAnimationView questionLoading;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final FrameLayout timerContainer;

    @NonNull
    public final TextView hostNameText;

    @NonNull
    public final LinearLayout questionContainer;

    @NonNull
    public final TextView questionTitleText;

    @NonNull
    public final LottieAnimationView emojiLoading;

    /**
     * Last declared field and last lookup in bind. Adding a field means adding a lookup, a
     * constructor parameter and an argument in the same position.
     */
    @NonNull
    public final LottieAnimationView avatarLoading;

    /**
     * The constructor is private, so bind is its only caller and every argument has passed a null
     * check. The thirty-six children are positional and many share a type: eleven are TextView and
     * six are LottieAnimationView. A call whose order drifts from this list still compiles while
     * filling the wrong fields.
     */
    private ViewMatchTruthGameBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
            @NonNull ImageView topImage, @NonNull ImageView bottomImage,
            @NonNull ShapeableImageView firstAvatar, @NonNull ShapeableImageView secondAvatar,
            @NonNull RelativeLayout firstPanel, @NonNull NestedScrollView contentScroll,
            @NonNull RelativeLayout secondPanel, @NonNull ConstraintLayout infoLayout,
            @NonNull LottieAnimationView firstAnimation, @NonNull LottieAnimationView secondAnimation,
            @NonNull LottieAnimationView thirdAnimation, @NonNull TextView titleText,
            @NonNull MarqueeTextNewView marqueeText, @NonNull MarqueeTextNewView questionText,
            @NonNull TextView answerText, @NonNull TextView nameText, @NonNull TextView timeText,
            @NonNull DiscoverPointLoadingView loadingView,
            @NonNull Banner titleBanner,
            @NonNull TextView gameTitleText,
            @NonNull TextView startGameButton,
            @NonNull TextView readyButton,
            @NonNull LinearLayout avatarPanel,
            @NonNull ImageView rightAvatar,
            @NonNull ImageView leftAvatar,
            @NonNull LottieAnimationView questionLoading,
            @NonNull TextView countdownText,
            @NonNull TextView statusText,
            @NonNull ProgressBar progressView,
            @NonNull FrameLayout timerContainer,
            @NonNull TextView hostNameText,
            @NonNull LinearLayout questionContainer,
            @NonNull TextView questionTitleText,
            @NonNull LottieAnimationView emojiLoading,
            @NonNull LottieAnimationView avatarLoading) {
        // Plain assignments with no checks of their own; the non-null guarantee on every field
        // comes from bind.
        this.rootView = rootView;
        this.banner = banner;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.firstPanel = firstPanel;
        this.contentScroll = contentScroll;
        this.secondPanel = secondPanel;
        this.infoLayout = infoLayout;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.thirdAnimation = thirdAnimation;
        this.titleText = titleText;
        this.marqueeText = marqueeText;
        this.questionText = questionText;
        this.answerText = answerText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.loadingView = loadingView;
        this.titleBanner = titleBanner;
        this.gameTitleText = gameTitleText;
        this.startGameButton = startGameButton;
        this.readyButton = readyButton;
        this.avatarPanel = avatarPanel;
        this.rightAvatar = rightAvatar;
        this.leftAvatar = leftAvatar;
        this.questionLoading = questionLoading;
        this.countdownText = countdownText;
        this.statusText = statusText;
        this.progressView = progressView;
        this.timerContainer = timerContainer;
        this.hostNameText = hostNameText;
        this.questionContainer = questionContainer;
        this.questionTitleText = questionTitleText;
        this.emojiLoading = emojiLoading;
        this.avatarLoading = avatarLoading;
    }

    /**
     * Returns the FrameLayout that bind cast from its argument and the constructor stored.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Requires rootView to be a FrameLayout whose subtree holds all thirty-six IDs. The result is
     * either a fully filled binding or an exception; a partly filled binding is never returned.
     */
    @NonNull
    public static ViewMatchTruthGameBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it can read the ID of the lookup
        // that failed. The block's first statement assigns it, so every path to the throw sees a
        // value.
        int id;
        // A break out of this block is the only route to the throw; a successful run returns from
        // inside it. The variable named missingId after the block lives in a separate namespace
        // from this label, so the two do not clash.
        missingId: {
            // Every lookup first writes its ID into id, so the value left when a check fails names
            // the absent view.
            id = 2131362375;
            // findChildViewById looks for the ID in rootView's subtree and returns null when
            // nothing matches, which is what each following check tests for.
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, 2131362375);
            if (banner != null) {
                id = 2131362876;
                ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362876);
                // Example: with the banner present but topImage absent, this check fails and
                // control falls out of the enclosing if to the final break. id is still
                // 2131362876, so the message names that resource.
                if (topImage != null) {
                    id = 2131362902;
                    ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362902);
                    if (bottomImage != null) {
                        id = 2131362974;
                        // In the nested section each result is cast explicitly. A view with the
                        // right ID but the wrong class therefore fails here with
                        // ClassCastException, not the missing-view message.
                        ShapeableImageView firstAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362974);
                        if (firstAvatar != null) {
                            // secondAvatar follows firstAvatar with the same ShapeableImageView
                            // cast, and both are required.
                            id = 2131363045;
                            ShapeableImageView secondAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131363045);
                            if (secondAvatar != null) {
                                id = 2131363119;
                                // firstPanel and secondPanel are both RelativeLayout, with the
                                // contentScroll lookup between them, and all three must be
                                // present.
                                RelativeLayout firstPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363119);
                                if (firstPanel != null) {
                                    id = 2131363127;
                                    // The view under this ID must be a NestedScrollView or a
                                    // subclass for the cast to succeed. A plain ScrollView here
                                    // would throw.
                                    NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131363127);
                                    if (contentScroll != null) {
                                        id = 2131363132;
                                        RelativeLayout secondPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363132);
                                        if (secondPanel != null) {
                                            id = 2131363135;
                                            // The same rule holds for ConstraintLayout: the view
                                            // found under this ID must be that class or a
                                            // subclass.
                                            ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363135);
                                            if (infoLayout != null) {
                                                id = 2131363397;
                                                // The three animation views are found by separate
                                                // IDs and checked one by one. Finding the first says
                                                // nothing about the other two.
                                                LottieAnimationView firstAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363397);
                                                if (firstAnimation != null) {
                                                    id = 2131363398;
                                                    LottieAnimationView secondAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363398);
                                                    if (secondAnimation != null) {
                                                        id = 2131363401;
                                                        LottieAnimationView thirdAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363401);
                                                        if (thirdAnimation != null) {
                                                            id = 2131364242;
                                                            // titleText is distinct from gameTitleText in the
                                                            // guard section. They come from different IDs, and
                                                            // both are required.
                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364242);
                                                            if (titleText != null) {
                                                                id = 2131364256;
                                                                // Only the class of this widget is checked here, by
                                                                // the explicit cast. bind reads nothing from it.
                                                                MarqueeTextNewView marqueeText = (MarqueeTextNewView) ViewBindings.findChildViewById(rootView, 2131364256);
                                                                if (marqueeText != null) {
                                                                    id = 2131364257;
                                                                    // Looked up right after marqueeText with the same
                                                                    // explicit cast. Swapping these two IDs would still
                                                                    // bind without error but attach each field to the
                                                                    // other view.
                                                                    MarqueeTextNewView questionText = (MarqueeTextNewView) ViewBindings.findChildViewById(rootView, 2131364257);
                                                                    if (questionText != null) {
                                                                        id = 2131364373;
                                                                        TextView answerText = (TextView) ViewBindings.findChildViewById(rootView, 2131364373);
                                                                        if (answerText != null) {
                                                                            id = 2131364518;
                                                                            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131364518);
                                                                            if (nameText != null) {
                                                                                id = 2131364696;
                                                                                // Example: if timeText is absent, seventeen earlier
                                                                                // lookups have succeeded and id is 2131364696 when
                                                                                // control falls out through every enclosing if, so
                                                                                // the message names that ID.
                                                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, 2131364696);
                                                                                if (timeText != null) {
                                                                                    id = 2131364758;
                                                                                    // Last nested lookup. Success here leads into the
                                                                                    // guard clauses, which keep the same pattern of
                                                                                    // setting id, looking up, then checking.
                                                                                    DiscoverPointLoadingView loadingView = (DiscoverPointLoadingView) ViewBindings.findChildViewById(rootView, 2131364758);
                                                                                    if (loadingView != null) {
                                                                                        // From here the ID is read from the R class rather
                                                                                        // than written as a literal, and no cast is written.
                                                                                        // The generic return type is inferred from the
                                                                                        // declared variable, so a type mismatch still throws
                                                                                        // ClassCastException at the assignment.
                                                                                        id = R.id.truth_game_title_banner;
                                                                                        Banner titleBanner = ViewBindings.findChildViewById(rootView, id);
                                                                                        // A guard clause replaces the nesting. On null it
                                                                                        // breaks straight to the throw with id still set to
                                                                                        // this lookup, skipping every later one.
                                                                                        if (titleBanner == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_title_text;
                                                                                        TextView gameTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (gameTitleText == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_start_button;
                                                                                        // startGameButton and readyButton are typed
                                                                                        // TextView, so any TextView subclass, such as
                                                                                        // Button, satisfies the assignment.
                                                                                        TextView startGameButton = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (startGameButton == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_ready_button;
                                                                                        // Example: if only the ready button is missing, the
                                                                                        // lookups before it succeed and this check breaks
                                                                                        // out. The message then ends with the
                                                                                        // package-qualified resource name of
                                                                                        // R.id.truth_game_ready_button.
                                                                                        TextView readyButton = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (readyButton == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_avatar_panel;
                                                                                        // Typed as LinearLayout, so a different container
                                                                                        // class under this ID fails at this assignment,
                                                                                        // before the null check.
                                                                                        LinearLayout avatarPanel = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (avatarPanel == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_right_avatar;
                                                                                        ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (rightAvatar == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_left_avatar;
                                                                                        // A ShapeableImageView would satisfy this ImageView
                                                                                        // assignment, but a plain ImageView under the
                                                                                        // firstAvatar or secondAvatar ID would fail those
                                                                                        // casts.
                                                                                        ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (leftAvatar == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_question_loading;
                                                                                        // bind only fetches references and changes nothing
                                                                                        // on the views, so the state of this and the other
                                                                                        // Lottie views is left to callers.
                                                                                        LottieAnimationView questionLoading = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (questionLoading == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_countdown_text;
                                                                                        // countdownText, statusText and hostNameText are
                                                                                        // plain TextView lookups. bind reads no text from
                                                                                        // them; it only collects references.
                                                                                        TextView countdownText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (countdownText == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_status_text;
                                                                                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (statusText == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_progress;
                                                                                        // Typed as ProgressBar, so a view of another class
                                                                                        // under this ID throws ClassCastException here,
                                                                                        // before the null check can report it as missing.
                                                                                        ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (progressView == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_timer_container;
                                                                                        // timerContainer is a FrameLayout like the root, but
                                                                                        // it is a separate child found by its own ID.
                                                                                        FrameLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (timerContainer == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_host_name_text;
                                                                                        TextView hostNameText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (hostNameText == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_question_container;
                                                                                        // questionContainer and questionTitleText are looked
                                                                                        // up one after the other but independently. Both are
                                                                                        // searched from rootView, so the title need not sit
                                                                                        // inside the container for binding to pass.
                                                                                        LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (questionContainer == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_question_title_text;
                                                                                        TextView questionTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (questionTitleText == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_emoji_loading;
                                                                                        // emojiLoading and avatarLoading finish the walk.
                                                                                        // With both absent, only emojiLoading is reported,
                                                                                        // since the first null ends the walk.
                                                                                        LottieAnimationView emojiLoading = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (emojiLoading == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        id = R.id.truth_game_avatar_loading;
                                                                                        // Final lookup. Getting past this check means all
                                                                                        // thirty-six child references are non-null.
                                                                                        LottieAnimationView avatarLoading = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (avatarLoading == null) {
                                                                                            break missingId;
                                                                                        }

                                                                                        // The root is cast only now, after every lookup has
                                                                                        // passed, so a root that is not a FrameLayout throws
                                                                                        // ClassCastException instead of the missing-view
                                                                                        // error. The argument order mirrors the
                                                                                        // constructor's parameter list one for one.
                                                                                        return new ViewMatchTruthGameBinding((FrameLayout) rootView,
                                                                                                banner, topImage, bottomImage,
                                                                                                firstAvatar, secondAvatar, firstPanel,
                                                                                                contentScroll, secondPanel, infoLayout,
                                                                                                firstAnimation, secondAnimation,
                                                                                                thirdAnimation, titleText, marqueeText,
                                                                                                questionText, answerText, nameText,
                                                                                                timeText, loadingView,
                                                                                                titleBanner,
                                                                                                gameTitleText,
                                                                                                startGameButton,
                                                                                                readyButton,
                                                                                                avatarPanel,
                                                                                                rightAvatar,
                                                                                                leftAvatar,
                                                                                                questionLoading,
                                                                                                countdownText,
                                                                                                statusText,
                                                                                                progressView,
                                                                                                timerContainer,
                                                                                                hostNameText,
                                                                                                questionContainer,
                                                                                                questionTitleText,
                                                                                                emojiLoading,
                                                                                                avatarLoading);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nineteen nested checks fails; the guard clauses break
            // out directly.
            break missingId;
        }
        // Converts the numeric ID to its full resource name for the message. getResourceName
        // throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a missing banner leaves id at 2131362375, so the message is the fixed prefix
        // followed by that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
