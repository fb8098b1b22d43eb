/*
 * Drives an emoji sticker panel built on ViewEmojiStickerBinding: a horizontal strip of packages
 * (firstRecycler) and a grid of stickers (secondRecycler). show makes the root view visible and
 * subscribes to the EmojiDataSource. When packages arrive, the first one fills the grid, and
 * picking a package in the strip refills it. A tap on a grid cell becomes the sticker at that
 * position and goes to the controller. hide unsubscribes and tells the controller; destroy also
 * drops the root view, after which show and hide do nothing.
 */
package cool.monkey.android.mvp.emojisticker;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.emoji.EmojiSticker;
import app.emoji.EmojiStickerPackage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import cool.monkey.android.databinding.ViewEmojiStickerBinding;
import cool.monkey.android.util.ClickGuard;

import java.util.List;

import sticker.EmojiStickerPanelConfig;
import sticker.PanelListener;

@NBSInstrumented
public class EmojiStickerPanel {
    Logger logger = LoggerFactory.getLogger(EmojiStickerPanel.class);

    @NonNull
    private final EmojiStickerPanelConfig config;

    @NonNull
    private final EmojiDataSource dataSource;

    @NonNull
    private final ViewEmojiStickerBinding binding;

    @NonNull
    private final EmojiPackageAdapter packageAdapter;

    @Nullable
    private EmojiStickerAdapter stickerAdapter;

    @Nullable
    private PanelListener controller;

    /**
     * True between show and hide. Data arriving while it is false is ignored.
     */
    private boolean visible;

    private View rootView;

    private final EmojiDataSource.EmojiDataListener dataListener = new EmojiDataSource.EmojiDataListener() {
        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onDataLoaded(List<EmojiStickerPackage> packages) {
            // A delivery posted before hide can still arrive afterwards, so data is dropped unless
            // the panel is showing.
            if(!isStickerVisible()) {
                return;
            }

            if(getBinding() == null || getPackageAdapter() == null) {
                return;
            }

            // A null or empty list leaves the panel as it was.
            if(packages == null || packages.isEmpty()) {
                return;
            }

            showStickers(packages.get(0));

            // The strip appears only when there is a choice. With 3 packages the strip is filled
            // and made visible; with 1 package it is hidden and its adapter keeps the previous
            // list.
            if(packages.size() > 1) {
                getPackageAdapter().setPackages(packages);
                getBinding().firstRecycler.setVisibility(View.VISIBLE);
            } else {
                getBinding().firstRecycler.setVisibility(View.GONE);
            }
        }
    };

    private final EmojiPackageAdapter.OnPackageSelectedListener packageListener = new EmojiPackageAdapter.OnPackageSelectedListener() {
        @Override
        public void onPackageSelected(EmojiStickerPackage pack) {
            showStickers(pack);
        }
    };

    private final EmojiTouchListener.EmojiTouchCallback touchCallback = new EmojiTouchListener.EmojiTouchCallback() {
        @Override
        public void onSelectionEnd() {
            getFallbackListener();
        }

        @Override
        public void onItemDragged(View view, int position) {
            getFallbackListener();
        }

        @Override
        public void onItemTapped(int position) {
            if(getStickerAdapter() == null || getController() == null) {
                return;
            }

            // position comes from the grid's touch listener. It indexes the current sticker
            // adapter, which showStickers replaces on each package change.
            EmojiSticker sticker = getStickerAdapter().getSticker(position);
            if(sticker != null) {
                getController().onItemSelected(sticker);
            }
        }
    };

    public EmojiStickerPanel(@NonNull View contentView,
                             @NonNull EmojiStickerPanelConfig config,
                             @NonNull EmojiDataSource dataSource,
                             @Nullable PanelListener fallbackListener) {
        this.rootView = contentView;
        this.config = config;
        this.dataSource = dataSource;
        this.binding = ViewEmojiStickerBinding.bind(contentView);

        // The grid's column count comes from config.spanCount. Its touches go through
        // EmojiTouchListener rather than item click listeners.
        binding.secondRecycler.setLayoutManager(new GridLayoutManager(contentView.getContext(), config.spanCount));
        binding.secondRecycler.setOnTouchListener(new EmojiTouchListener(contentView.getContext(), binding.secondRecycler, touchCallback));

        binding.firstRecycler.setLayoutManager(new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        packageAdapter = new EmojiPackageAdapter();
        binding.firstRecycler.setAdapter(packageAdapter);
        packageAdapter.setListener(packageListener);

        // With dismissOnRootClick set, a click on contentLayout dismisses the panel, subject to
        // the double-click guard in dismiss.
        if (config.dismissOnRootClick) {
            binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Height and bottom alignment are applied once here; callers can change them later with
        // the public setters.
        setStickerHeight(config.rootLayoutHeight);
        setBottomAligned(config.alignParentBottom);

        logger.error("config: " + config);
    }

    /**
     * Hides first, while rootView is still set. Once rootView is null, show and hide return at
     * once.
     */
    public void destroy() {
        hide();
        rootView = null;
    }

    // No fallback listener is kept, so this always returns null.
    private PanelListener getFallbackListener() {

        return null;
    }

    public void hide() {
        if (rootView == null) {
            return;
        }

        // visible is cleared before unsubscribing, so any data still on its way is ignored.
        visible = false;

        dataSource.removeListener(dataListener);

        PanelListener controller = this.controller;
        // onDismiss runs on every hide call while rootView is set, including when the panel was
        // already hidden.
        if (controller != null) {
            controller.onDismiss();
        }

        rootView.setVisibility(View.GONE);
    }

    private ViewEmojiStickerBinding getBinding() {
        return binding;
    }

    private EmojiPackageAdapter getPackageAdapter() {
        return packageAdapter;
    }

    private EmojiStickerAdapter getStickerAdapter() {
        return stickerAdapter;
    }

    @Nullable
    private PanelListener getController() {
        return controller;
    }

    public boolean isShown() {
        return visible;
    }

    public void dismiss() {
        // A dismiss that ClickGuard reports as a double click is ignored.
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        hide();
    }

    public void setBottomAligned(boolean align) {
        ViewGroup.LayoutParams params = getBinding().stickerContainer.getLayoutParams();
        // Only applies when stickerContainer sits in a RelativeLayout. Passing 0 as the rule value
        // clears bottom alignment.
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, align ? RelativeLayout.TRUE : 0);
            getBinding().stickerContainer.setLayoutParams(relativeLayoutParams);
        }
    }

    public void setController(@Nullable PanelListener controller) {
        this.controller = controller;
    }

    public void setStickerHeight(int height) {
        ViewGroup.LayoutParams params = getBinding().contentLayout.getLayoutParams();

        if (params != null) {
            // Skips the layout request when contentLayout's height already matches. Nothing
            // happens if the view has no layout params.
            if (params.height != height) {
                params.height = height;
                getBinding().contentLayout.setLayoutParams(params);
            }
        }
    }

    public void show() {
        if (rootView == null) {
            return;
        }

        // A positive panel height overrides stickerContainer's height. Zero or less keeps the
        // layout's own height.
        int requestHeight = config.getPanelHeight();
        if (requestHeight > 0) {
            ViewGroup.LayoutParams heightParams = binding.stickerContainer.getLayoutParams();
            if (heightParams != null) {
                heightParams.height = requestHeight;
                binding.stickerContainer.setLayoutParams(heightParams);
            }
        }

        // visible must be true before addListener. Adding the listener may post already-loaded
        // packages to it, and the listener drops data while the panel is hidden.
        visible = true;

        dataSource.addListener(dataListener);

        rootView.setVisibility(View.VISIBLE);

        // An animation id of 0 means no show animation is played.
        if (config.showAnimationResId != 0) {
            Animation showAnimation = AnimationUtils.loadAnimation(rootView.getContext(), config.showAnimationResId);

            rootView.startAnimation(showAnimation);
        }
    }

    private boolean isStickerVisible() {
        return visible;
    }

    private void showStickers(EmojiStickerPackage pack) {
        if(binding == null) {
            return;
        }

        // A fresh adapter per package means tap positions always refer to the stickers now shown.
        // If pack is null or has no stickers, the new adapter stays empty and the grid is cleared.
        stickerAdapter = new EmojiStickerAdapter();
        binding.secondRecycler.setAdapter(stickerAdapter);
        stickerAdapter.setPackage(pack);
    }
}
