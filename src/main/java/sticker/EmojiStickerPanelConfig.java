/*
 * Carries the settings for an emoji sticker panel: grid span count, whether a root click dismisses
 * it, the show animation, the root layout height and a provider asked for the panel height. Every
 * value is copied from a nested Builder through its static accessors when the constructor runs, so
 * a config comes from build, defaultConfig or a Builder passed in directly. All fields but
 * alignParentBottom are final after construction.
 */
package sticker;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;

import cool.monkey.android.util.ViewUtils;

public class EmojiStickerPanelConfig {

    public final int spanCount;
    public final boolean dismissOnRootClick;
    @AnimRes
    public final int showAnimationResId;
    /**
     * Holds only the Android layout values MATCH_PARENT (-1) or WRAP_CONTENT (-2), as enforced by
     * setRootLayoutHeight; the builder default is -2.
     */
    public final int rootLayoutHeight;
    @Nullable
    private final PanelHeightProvider panelHeightProvider;
    /**
     * Not final, so it can still be changed after build, unlike the other settings.
     */
    public boolean alignParentBottom;

    public EmojiStickerPanelConfig(EmojiStickerPanelConfig.Builder builder) {
        this.spanCount = EmojiStickerPanelConfig.Builder.getSpanCount(builder);
        this.dismissOnRootClick = EmojiStickerPanelConfig.Builder.getDismissOnRootClick(builder);
        this.showAnimationResId = EmojiStickerPanelConfig.Builder.getShowAnimationResId(builder);
        this.rootLayoutHeight = EmojiStickerPanelConfig.Builder.getRootLayoutHeight(builder);
        this.panelHeightProvider = EmojiStickerPanelConfig.Builder.getPanelHeightProvider(builder);
        this.alignParentBottom = Builder.getAlignParentBottom(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Sets four columns, ViewUtils' default height as a method-reference provider and the slide-up
     * animation; the rest keep Builder defaults, namely no dismiss on root click, -2 height and no
     * bottom alignment.
     */
    public static EmojiStickerPanelConfig defaultConfig() {
        return new Builder()
                .setSpanCount(4)
                .setPanelHeightProvider(ViewUtils::getDefaultPanelHeight)
                .setShowAnimationResId(cool.monkey.android.R.anim.slide_up)
                .build();
    }

    /**
     * The provider is called on each request, so the height is not fixed at build time; with no
     * provider the result is 0.
     */
    public int getPanelHeight() {
        return this.panelHeightProvider != null ? this.panelHeightProvider.provideHeight() : 0;
    }

    public String toString() {
        return "EmojiStickerPanelConfig{spanCount=" + this.spanCount + ", dismissOnRootClick=" + this.dismissOnRootClick + ", showAnimationResId=" + this.showAnimationResId + ", rootLayoutHeight=" + this.rootLayoutHeight + ", panelHeightProvider=" + this.panelHeightProvider + ", alignParentBottom=" + this.alignParentBottom + "}";
    }

    public interface PanelHeightProvider {
        int provideHeight();
    }

    public static class Builder {
        private int spanCount = 4;
        private boolean dismissOnRootClick = false;
        private int rootLayoutHeight = -2;
        @AnimRes
        private int animResId;
        @Nullable
        private PanelHeightProvider panelHeightProvider;
        private boolean alignParentBottom = false;

        /**
         * These static accessors are what the outer constructor reads to copy each builder field.
         */
        static boolean getAlignParentBottom(EmojiStickerPanelConfig.Builder builder) {
            return builder.alignParentBottom;
        }

        static boolean getDismissOnRootClick(EmojiStickerPanelConfig.Builder builder) {
            return builder.dismissOnRootClick;
        }

        static PanelHeightProvider getPanelHeightProvider(EmojiStickerPanelConfig.Builder builder) {
            return builder.panelHeightProvider;
        }

        static int getRootLayoutHeight(EmojiStickerPanelConfig.Builder builder) {
            return builder.rootLayoutHeight;
        }

        @AnimRes
        static int getShowAnimationResId(EmojiStickerPanelConfig.Builder builder) {
            return builder.animResId;
        }

        static int getSpanCount(EmojiStickerPanelConfig.Builder builder) {
            return builder.spanCount;
        }

        public EmojiStickerPanelConfig.Builder setAlignParentBottom(boolean alignParentBottom){
            this.alignParentBottom = alignParentBottom;
            return this;
        }

        public EmojiStickerPanelConfig build() {
            return new EmojiStickerPanelConfig(this);
        }

        /**
         * Passing null makes getPanelHeight return 0.
         */
        public EmojiStickerPanelConfig.Builder setPanelHeightProvider(@Nullable PanelHeightProvider panelHeightProvider) {
            this.panelHeightProvider = panelHeightProvider;
            return this;
        }

        public EmojiStickerPanelConfig.Builder setRootLayoutHeight(int height) {
            // Any other value throws IllegalArgumentException and leaves the builder's current
            // height unchanged.
            if (height != -1 && height != -2) {
                throw new IllegalArgumentException("rootLayoutHeight only supports MATCH_PARENT or WRAP_CONTENT");
            } else {
                this.rootLayoutHeight = height;
                return this;
            }
        }

        public EmojiStickerPanelConfig.Builder setShowAnimationResId(@AnimRes int animResId) {
            this.animResId = animResId;
            return this;
        }

        /**
         * No range check is made; the value is copied as given.
         */
        public EmojiStickerPanelConfig.Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }
    }
}
