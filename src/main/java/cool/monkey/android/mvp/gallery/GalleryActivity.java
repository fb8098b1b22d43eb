/*
 * Lets the user pick local images from a four-column grid, up to a count passed in the intent, and
 * crop each one at a 9:16 ratio before handing them on. Once the permission gate allows it, a
 * GalleryPresenter queries the media store on a background executor and calls back onImagesLoaded.
 * That callback merges any existing picks into the fresh list before the adapter shows it. Item
 * clicks keep selectedImages, each image's 1-based select position and the adapter's highlight
 * index in step, and the highlighted image is the one loaded into the crop view. The Use button
 * crops every pick, posts the picks in an EditProfileSelectResultEvent and closes the screen with
 * a slide animation.
 */
package cool.monkey.android.mvp.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.adapter.GalleryAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.LocalImage;
import cool.monkey.android.databinding.ActivityGalleryBinding;
import cool.monkey.android.event.EditProfileSelectResultEvent;
import cool.monkey.android.helper.PermissionGate;
import cool.monkey.android.mvp.widget.GalleryGridLayoutManager;
import cool.monkey.android.mvp.widget.crop.OverlayView;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GalleryActivity extends BaseInviteCallActivity implements GalleryView {
    private ActivityGalleryBinding binding;
    private GalleryAdapter adapter;
    private Dialog loadingDialog;
    private GalleryGridLayoutManager layoutManager;
    /**
     * Read from the "data" extra and 0 when that extra is missing. The selection code compares the
     * count to it by equality, never with greater-than.
     */
    private int maxSelectCount;
    /**
     * Read from the "index" extra, 0 when missing, and only passed back through the result event.
     */
    private int initialIndex;
    /**
     * Null until the first pick. After that it is only emptied, never set back to null, so the
     * first-pick branch of the click handler runs once. List order matches each image's select
     * position: index 0 holds position 1.
     */
    private ArrayList<LocalImage> selectedImages;
    /**
     * Created lazily by loadImages.
     */
    private GalleryPresenter presenter;

    /**
     * Both Back and a successful crop end here, so either way the pop animation replaces the
     * default exit transition.
     */
    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.slide_pop_enter, R.anim.slide_pop_out);
    }

    /**
     * Matches by file path, not by object, because a reload builds new LocalImage objects for the
     * same files. Returns the first match, or -1 when the list, the target or its path is null, or
     * when nothing matches.
     */
    private int indexOfImage(List<LocalImage> images, LocalImage target) {
        if (images == null || target == null || target.getPath() == null) {
            return -1;
        }
        for (int i = 0; i < images.size(); i++) {
            LocalImage item = images.get(i);
            if (item != null && target.getPath().equals(item.getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void bindClickListeners() {
        binding.backButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onBackClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.useButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onUseClicked(v);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * A click on an unselected image appends it with the next position and highlights it. A click
     * on a selected image that is not highlighted only moves the highlight. A click on the
     * highlighted image deselects it. Every early return still calls onItemClickExit, so the
     * agent's enter and exit calls stay paired.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position);
            if (adapter == null || binding.cropImageView == null) {
                NBSActionInstrumentation.onItemClickExit();
                return;
            }
            List<LocalImage> items = adapter.getItems();
            if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
                NBSActionInstrumentation.onItemClickExit();
                return;
            }
            LocalImage image = items.get(position);
            if (image == null) {
                NBSActionInstrumentation.onItemClickExit();
                return;
            }
            // Such images never reach selectedImages, so the crop view never receives them.
            if (image.isLowQuality()) {
                //too small, not able to operation
                NBSActionInstrumentation.onItemClickExit();
                return;
            }

            // First pick: position 1, highlight 1. With maxSelectCount 1 the list is already full,
            // so single-select mode goes on and every row is redrawn. Otherwise only this row is
            // refreshed.
            if (selectedImages == null) {
                image.setSelectPosition(1);
                adapter.setHighlightIndex(1);
                selectedImages = new ArrayList<>();
                selectedImages.add(image);

                if (selectedImages.size() == maxSelectCount) {
                    adapter.setSingleSelect(true);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setSingleSelect(false);
                    adapter.refreshItem(position);
                }

            } else {
                int selectIndex = image.getSelectPosition();
                if (selectIndex > 0) {
                    if (selectIndex == adapter.getHighlightIndex()) {
                        //如果点击的是已选中的高亮部分，那么该项不被选中
                        image.setSelectPosition(0);
                        // The image's crop state is dropped from the crop view together with its
                        // list entry.
                        selectedImages.remove(image);
                        binding.cropImageView.removeCropState(image);

                        int selectedCount = selectedImages.size();
                        if (selectedCount > 0) {
                            // Renumbering keeps positions contiguous: with A, B and C selected and
                            // B removed, C moves from 3 to 2.
                            for (int i = 0; i < selectedCount; i++) {
                                LocalImage tempImage = selectedImages.get(i);
                                if (tempImage != null) {
                                    tempImage.setSelectPosition(i + 1);
                                }
                            }
                            // Going down from a full list (count now max - 1) leaves single-select
                            // mode. Example with max 3: A, B and C are selected and C is
                            // highlighted. Clicking C gives A=1, B=2 and a count of 2, turns
                            // single-select off, sets highlight 2 and makes B the image shown in
                            // the crop view.
                            if (selectedCount == maxSelectCount - 1) {
                                adapter.setSingleSelect(false);
                            }
                            // The last remaining pick becomes the highlight and is the image that
                            // updateSelectionUi loads below.
                            image = selectedImages.get(selectedCount - 1);
                            adapter.setHighlightIndex(selectedCount);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Nothing is selected now, so highlight 0 marks no row. image still
                            // points at the removed entry, but the count check after this block
                            // passes null to updateSelectionUi.
                            adapter.setHighlightIndex(0);
                            if (selectedCount == maxSelectCount - 1) {
                                adapter.setSingleSelect(false);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.refreshItem(position);
                            }
                        }

                    } else {
                        //去使当前选中的项为高亮项
                        // highlight current selected item
                        int selectedIndex = selectedImages.indexOf(image);
                        if (selectedIndex > -1) {
                            // The list index is 0-based and highlight indices are 1-based, hence
                            // the +1.
                            adapter.setHighlightIndex(selectedIndex + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // A full selection ignores clicks on unselected images. The count only rises
                    // one at a time, so the equality test is enough to stop at maxSelectCount.
                    if (selectedImages.size() == maxSelectCount) {
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                    // A new pick goes to the end: with two already selected it gets position 3 and
                    // becomes the highlight.
                    int selectIndec = selectedImages.size() + 1;
                    image.setSelectPosition(selectIndec);
                    adapter.setHighlightIndex(selectIndec);
                    selectedImages.add(image);
                    // Reaching the cap turns single-select on, and the whole grid is redrawn
                    // rather than one row.
                    if (selectedImages.size() == maxSelectCount) {
                        adapter.setSingleSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // All branches end here. With no picks the crop area is hidden. Otherwise the image
            // set above, which is the clicked, newly highlighted or last remaining pick, is loaded
            // together with the running count.
            int selectedCount = selectedImages.size();
            if (selectedCount < 1) {
                updateSelectionUi(null, 0);
            } else {
                updateSelectionUi(image, selectedCount);
            }
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    /**
     * Runs from the adapter's separate click callback. ClickGuard drops repeat taps, and the
     * permission gate decides whether loadImages runs, using a different key from the first load.
     */
    private void onSelectMore() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this,
                "upload_selfies_gallery_select_more", () -> {
                    loadImages();
                });
    }

    /**
     * One presenter is reused across reloads, and each onStart call queues a fresh media-store
     * query.
     */
    private void loadImages() {
        if (presenter == null) {
            presenter = new GalleryPresenter(this);
        }
        presenter.onStart();
    }

    /**
     * Must run before adapter.replaceAll. It swaps the freshly loaded entries for the existing
     * selected objects, so the list the adapter receives carries their select positions. Picks
     * whose path is gone from the list are dropped together with their crop state. If nothing was
     * dropped, it returns before touching the adapter or the selection UI.
     */
    private void syncSelection(List<LocalImage> allImages) {
        if (selectedImages == null || selectedImages.isEmpty()) {
            return;
        }
        ArrayList<LocalImage> validSelection = new ArrayList<>();
        for (LocalImage selected : selectedImages) {
            int index = indexOfImage(allImages, selected);
            if (index < 0) {
                binding.cropImageView.removeCropState(selected);
                continue;
            } else {
                // After the swap, a click on that row resolves to the same object that
                // selectedImages holds.
                allImages.set(index, selected);
                // Survivors are renumbered in their old order: picks A, B, C with B gone become
                // A=1 and C=2.
                selected.setSelectPosition(validSelection.size() + 1);
                validSelection.add(selected);
            }
        }
        if (validSelection.size() == selectedImages.size()) {
            return;
        }
        // The highlight moves to the last surviving pick and single-select is recomputed. With
        // none left, highlight 0 and a null image hide the crop area.
        selectedImages = validSelection;
        int selectedCount = selectedImages.size();
        adapter.setHighlightIndex(selectedCount);
        adapter.setSingleSelect(selectedCount == maxSelectCount);
        updateSelectionUi(selectedCount > 0 ? selectedImages.get(selectedCount - 1) : null, selectedCount);
    }

    /**
     * Skipped while the activity is finishing, and any exception from dismiss is swallowed.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!isFinishing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * The presenter calls this from its executor thread, and all view work happens inside the
     * Runnable given to ThreadUtils.post. When permission is granted the grid is shown even with
     * no images, with the adapter's header flag set. Only a null or empty list without permission
     * shows the empty view.
     */
    @Override
    public void onImagesLoaded(List<LocalImage> localImageList) {
        ThreadUtils.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding.emptyView == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                if (adapter == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                boolean hasPermission = PermissionGate.PermissionGateInstance.getInstance().isGranted();
                adapter.setHasHeader(hasPermission);
                syncSelection(localImageList);
                if ((null != localImageList && localImageList.size() > 0) ||
                        hasPermission) {
                    binding.emptyView.setVisibility(View.GONE);
                    adapter.replaceAll(localImageList);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Called from onCreate. The first image load starts only when the permission gate runs the
     * callback.
     */
    public void registerLoadCallback() {
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "upload_selfies_gallery", () -> {
            loadImages();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_0C111E).init();
    }

    /**
     * The adapter starts with no items until onImagesLoaded fills it. The crop view and the
     * overlay feed each other: a change in crop bounds pushes the aspect ratio to the overlay, and
     * an overlay change pushes the new rect back to the crop view.
     */
    public void initViews() {
        if (binding.recyclerView == null) {
            return;
        }
        layoutManager = new GalleryGridLayoutManager(this, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter(this);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setItemClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onSelectMore();
            NBSActionInstrumentation.onClickEventExit();
        });
        adapter.setItemsNoNotify(null);
        binding.recyclerView.setAdapter(adapter);
        // Rotation is disabled for the crop
        binding.cropImageView.setRotateEnabled(false);
        // Width over height, so crops are portrait, for example 1080x1920.
        binding.cropImageView.setTargetAspectRatio(9f / 16f);
        binding.overlayView.setDimmedColor(ResourceUtils.getColorById(R.color.black_transparent));
        binding.overlayView.setCropGridColumnCount(2);
        binding.overlayView.setCropGridRowCount(2);
        binding.overlayView.setCropGridStrokeWidth(2);
        binding.overlayView.setShowCropGrid(true);
        binding.overlayView.setShowCropFrame(true);
        binding.overlayView.setCropFrameStrokeWidth(2);
        binding.overlayView.setCropFrameColor(Color.WHITE);
        binding.overlayView.setCropGridColor(Color.WHITE);
        binding.cropImageView.setCropBoundsChangeListener(aspectRatio -> {
            OverlayView overlayView = binding.overlayView;
            if (overlayView != null) {
                overlayView.setTargetAspectRatio(aspectRatio);
            }
        });
        binding.overlayView.setOverlayViewChangeListener(rect -> {
            if (binding.overlayView != null) {
                binding.cropImageView.setCropRect(rect);
            }
        });
    }

    public void onBackClicked() {
        finishSelf();
    }

    /**
     * Creates the dialog on first use and reuses it after that. A failure to show it is swallowed.
     * The image load and cropAll callbacks dismiss it on both result and error.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createSquareDialog(this);
        }
        Dialog dialog = loadingDialog;
        if (dialog != null && !dialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception exception) {
            }

        }
    }

    /**
     * With a null image, the Use button is disabled and dimmed to 30% and the crop area is hidden.
     * Otherwise the title shows the count followed by the picture_selected string, and the image
     * is loaded into the crop view behind the loading dialog.
     */
    public void updateSelectionUi(LocalImage image, int selected) {
        if (binding.cropImageView == null) {
            return;
        }
        if (image == null) {
            binding.selectTitle.setText(ResourceUtils.getStringById(R.string.tv_select_image));
            binding.useButton.setEnabled(false);
            binding.useButton.setAlpha(0.3f);
            binding.cropLayout.setVisibility(View.GONE);
        } else {
            binding.cropLayout.setVisibility(View.VISIBLE);
            binding.useButton.setEnabled(true);
            binding.useButton.setAlpha(1f);
            binding.selectTitle.setText(selected + " " + ResourceUtils.getStringById(R.string.picture_selected));
            try {
                showLoading();
                binding.cropImageView.loadImage(image, new ResultCallback2<LocalImage>() {
                    @Override
                    public void onResult(LocalImage image) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does nothing on a repeat tap or when nothing is picked. On success the picks and
     * initialIndex go out in the result event and the screen closes. On error only the dialog is
     * dismissed and the user stays on the screen.
     */
    public void onUseClicked(View v) {
        if (!ClickGuard.isDoubleClick()) {
            if (selectedImages != null && !selectedImages.isEmpty()) {
                showLoading();
                binding.cropImageView.cropAll(new ResultCallback2<Integer>() {
                    @Override
                    public void onResult(Integer image) {
                        // If the crop view is null, the callback stops before the dialog is
                        // dismissed or the result is posted.
                        if (binding.cropImageView == null) {
                            return;
                        }

                        dismissLoading();
                        EditProfileSelectResultEvent.post(selectedImages, null, 2, initialIndex);
                        finishSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }
                });
            }
        }
    }

    /**
     * Order matters here. initViews must create the adapter first, because onImagesLoaded returns
     * early while adapter is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra("data", 0);
        initialIndex = intent.getIntExtra("index", 0);
        initViews();
        registerLoadCallback();
        bindClickListeners();
        InsetsUtils.applyWindowInsets(getWindow(), true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed before the reference is dropped.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Returns null until loadImages has created the presenter.
     */
    @Override
    public LifecycleListener getLifecycleListener() {
        return presenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
