/*
 * Binds a slide-wrapper panel made of five section bindings plus a set of direct child views into
 * one object. bind first casts the root to SlideWrapperView, then walks twenty-three IDs in a
 * fixed order. For the five section IDs it hands the found view to that section's own bind and
 * keeps the resulting binding; for the rest it keeps the view itself. The int id tracks the
 * current lookup, so a null result reports that view's resource name through a
 * NullPointerException. The private constructor only stores what bind collected.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.module.sendGift.view.GiftDisplayView;
import cool.monkey.android.mvp.widget.FadingEdgeLayout;
import cool.monkey.android.mvp.widget.SlideWrapperView;
import cool.monkey.android.mvp.widget.recyclerview.InterceptTouchRecycleView;

public final class ViewMatchUserBottomBinding implements ViewBinding {
    @NonNull
    private final SlideWrapperView rootView;
    /**
     * Same object as rootView: bind passes the cast root for both, so the wrapper is not a
     * separate child.
     */
    @NonNull
    public final SlideWrapperView slideWrapper;
    /**
     * A nested binding rather than a view. It is built from the child found under its section ID,
     * and its own fields come from that child's subtree.
     */
    @NonNull
    public final ViewMatchGameBinding gameSection;
    @NonNull
    public final ViewMatchMomentoGuideBinding momentoSection;
    @NonNull
    public final ViewRoomReceiveAskGiftBinding askGiftSection;
    @NonNull
    public final ViewMatchTruthGameBinding truthGameSection;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView headerText;
    /**
     * Also a nested binding, built midway through the walk after headerText is found.
     */
    @NonNull
    public final LayoutRoomUserInfoTitleBinding userInfoTitleSection;
    @NonNull
    public final FrameLayout giftContainer;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final FrameLayout rightContainer;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final FadingEdgeLayout fadingEdgeLayout;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final InterceptTouchRecycleView giftList;
    @NonNull
    public final GiftDisplayView giftDisplay;
    @NonNull
    public final View emptyView;

    /**
     * The constructor is private, so bind is its only caller. The argument order in bind's return
     * must match this list, since several parameters share the View, TextView, ImageView,
     * LinearLayout or FrameLayout types.
     */
    private ViewMatchUserBottomBinding(@NonNull SlideWrapperView rootView,
            @NonNull SlideWrapperView slideWrapper, @NonNull ViewMatchGameBinding gameSection,
            @NonNull ViewMatchMomentoGuideBinding momentoSection,
            @NonNull ViewRoomReceiveAskGiftBinding askGiftSection,
            @NonNull ViewMatchTruthGameBinding truthGameSection, @NonNull ImageView avatarImage,
            @NonNull TextView nameText, @NonNull ImageView iconImage,
            @NonNull TextView countText, @NonNull View topDivider, @NonNull View bottomDivider,
            @NonNull TextView headerText, @NonNull LayoutRoomUserInfoTitleBinding userInfoTitleSection,
            @NonNull FrameLayout giftContainer, @NonNull LinearLayout leftPanel,
            @NonNull FrameLayout rightContainer, @NonNull LinearLayout bottomPanel,
            @NonNull LinearLayout footerPanel, @NonNull ImageView closeImage,
            @NonNull FadingEdgeLayout fadingEdgeLayout, @NonNull RelativeLayout overlayLayout,
            @NonNull InterceptTouchRecycleView giftList, @NonNull GiftDisplayView giftDisplay,
            @NonNull View emptyView) {
        // Stores the references as passed. The section bindings were built from children of the
        // same root, so this object and its sections refer into one view tree.
        this.rootView = rootView;
        this.slideWrapper = slideWrapper;
        this.gameSection = gameSection;
        this.momentoSection = momentoSection;
        this.askGiftSection = askGiftSection;
        this.truthGameSection = truthGameSection;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.countText = countText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.headerText = headerText;
        this.userInfoTitleSection = userInfoTitleSection;
        this.giftContainer = giftContainer;
        this.leftPanel = leftPanel;
        this.rightContainer = rightContainer;
        this.bottomPanel = bottomPanel;
        this.footerPanel = footerPanel;
        this.closeImage = closeImage;
        this.fadingEdgeLayout = fadingEdgeLayout;
        this.overlayLayout = overlayLayout;
        this.giftList = giftList;
        this.giftDisplay = giftDisplay;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public SlideWrapperView getRoot() {
        // Returns the SlideWrapperView cast in bind, the same object as slideWrapper.
        return this.rootView;
    }

    /**
     * rootView must be a SlideWrapperView whose subtree holds every required ID, and each section
     * view must meet its own binding's requirements. The result is a fully filled binding or an
     * exception.
     */
    @NonNull
    public static ViewMatchUserBottomBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw can read it after a break.
        int id;
        missingId: {
            // Here the root cast runs before any lookup, unlike in the section bindings. A root of
            // the wrong class throws ClassCastException even when every child is present.
            SlideWrapperView rootView2 = (SlideWrapperView) rootView;
            // id is set before each lookup so the throw after the block can name the first absent
            // view.
            id = 2131362799;
            // Typed as plain View because it is only handed to ViewMatchGameBinding.bind, whose
            // own cast needs it to be a FrameLayout.
            View gameSection = ViewBindings.findChildViewById(rootView, 2131362799);
            if (gameSection != null) {
                // The sub-binding is built at once, before the next outer lookup. If
                // ViewMatchGameBinding.bind finds one of its own views missing, it throws with
                // that inner ID and the outer walk stops there.
                ViewMatchGameBinding gameSectionBinding = ViewMatchGameBinding.bind(gameSection);
                id = 2131362801;
                View momentoSection = ViewBindings.findChildViewById(rootView, 2131362801);
                if (momentoSection != null) {
                    // Same delegation for the guide section. Its bind casts the section view to
                    // FrameLayout only after its six children are found.
                    ViewMatchMomentoGuideBinding momentoSectionBinding = ViewMatchMomentoGuideBinding.bind(momentoSection);
                    id = 2131362802;
                    View askGiftSection = ViewBindings.findChildViewById(rootView, 2131362802);
                    if (askGiftSection != null) {
                        // The ask-gift section is bound by its own binding class, and the result
                        // is stored as returned, with no further checks here.
                        ViewRoomReceiveAskGiftBinding askGiftSectionBinding = ViewRoomReceiveAskGiftBinding.bind(askGiftSection);
                        id = 2131362803;
                        View truthGameSection = ViewBindings.findChildViewById(rootView, 2131362803);
                        if (truthGameSection != null) {
                            // The truth-game section brings in thirty-six further lookups. A
                            // failure among them reports an inner ID, not 2131362803.
                            ViewMatchTruthGameBinding truthGameSectionBinding = ViewMatchTruthGameBinding.bind(truthGameSection);
                            id = 2131362848;
                            // Example: with all four sections bound but avatarImage absent, id is
                            // 2131362848 at the final break, so the message names that resource.
                            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362848);
                            if (avatarImage != null) {
                                id = 2131362849;
                                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131362849);
                                if (nameText != null) {
                                    id = 2131362892;
                                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362892);
                                    if (iconImage != null) {
                                        id = 2131362920;
                                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, 2131362920);
                                        if (countText != null) {
                                            id = 2131363036;
                                            // topDivider and bottomDivider are typed as plain
                                            // View, so a view of any class under these IDs passes.
                                            View topDivider = ViewBindings.findChildViewById(rootView, 2131363036);
                                            if (topDivider != null) {
                                                id = 2131363038;
                                                View bottomDivider = ViewBindings.findChildViewById(rootView, 2131363038);
                                                if (bottomDivider != null) {
                                                    id = 2131363069;
                                                    TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, 2131363069);
                                                    if (headerText != null) {
                                                        id = 2131363129;
                                                        View userInfoTitleSection = ViewBindings.findChildViewById(rootView, 2131363129);
                                                        if (userInfoTitleSection != null) {
                                                            // Fifth delegated section: the found view goes to
                                                            // LayoutRoomUserInfoTitleBinding.bind before
                                                            // giftContainer is looked up.
                                                            LayoutRoomUserInfoTitleBinding userInfoTitleSectionBinding = LayoutRoomUserInfoTitleBinding.bind(userInfoTitleSection);
                                                            id = 2131363159;
                                                            FrameLayout giftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363159);
                                                            if (giftContainer != null) {
                                                                id = 2131363199;
                                                                // leftPanel, bottomPanel and footerPanel are all
                                                                // LinearLayout, so swapping their IDs would bind
                                                                // without error but to the wrong views.
                                                                LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363199);
                                                                if (leftPanel != null) {
                                                                    id = 2131363205;
                                                                    // rightContainer and giftContainer are both
                                                                    // FrameLayout, so the same caution about swapped IDs
                                                                    // applies.
                                                                    FrameLayout rightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363205);
                                                                    if (rightContainer != null) {
                                                                        id = 2131363211;
                                                                        LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363211);
                                                                        if (bottomPanel != null) {
                                                                            id = 2131363296;
                                                                            LinearLayout footerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363296);
                                                                            if (footerPanel != null) {
                                                                                id = 2131363330;
                                                                                ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363330);
                                                                                if (closeImage != null) {
                                                                                    id = 2131363875;
                                                                                    // This lookup and the later list and gift lookups
                                                                                    // use explicit casts to project widget types, which
                                                                                    // throw ClassCastException if the view under the ID
                                                                                    // has another class.
                                                                                    FadingEdgeLayout fadingEdgeLayout = (FadingEdgeLayout) ViewBindings.findChildViewById(rootView, 2131363875);
                                                                                    if (fadingEdgeLayout != null) {
                                                                                        id = 2131363940;
                                                                                        RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363940);
                                                                                        if (overlayLayout != null) {
                                                                                            id = 2131363988;
                                                                                            // A standard RecyclerView under this ID would fail
                                                                                            // the cast to InterceptTouchRecycleView.
                                                                                            InterceptTouchRecycleView giftList = (InterceptTouchRecycleView) ViewBindings.findChildViewById(rootView, 2131363988);
                                                                                            if (giftList != null) {
                                                                                                id = 2131364714;
                                                                                                // bind only fetches this view and leaves its state
                                                                                                // untouched.
                                                                                                GiftDisplayView giftDisplay = (GiftDisplayView) ViewBindings.findChildViewById(rootView, 2131364714);
                                                                                                if (giftDisplay != null) {
                                                                                                    id = 2131364743;
                                                                                                    // Last lookup, typed as plain View like the
                                                                                                    // dividers.
                                                                                                    View view_empty = ViewBindings.findChildViewById(rootView, 2131364743);
                                                                                                    if (view_empty != null) {
                                                                                                        // rootView2 fills both the root and slideWrapper
                                                                                                        // slots. The remaining arguments follow the
                                                                                                        // constructor's order, with sub-bindings in place of
                                                                                                        // their section views.
                                                                                                        return new ViewMatchUserBottomBinding(rootView2, rootView2, gameSectionBinding, momentoSectionBinding, askGiftSectionBinding, truthGameSectionBinding, avatarImage, nameText, iconImage, countText, topDivider, bottomDivider, headerText, userInfoTitleSectionBinding, giftContainer, leftPanel, rightContainer, bottomPanel, footerPanel, closeImage, fadingEdgeLayout, overlayLayout, giftList, giftDisplay, view_empty);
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
                        }
                    }
                }
            }
            // Reached when any nested check here fails. An exception thrown inside a section's
            // bind does not pass through this point.
            break missingId;
        }
        // Example: a missing gift list leaves id at 2131363988, and its resource name follows the
        // fixed prefix in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
