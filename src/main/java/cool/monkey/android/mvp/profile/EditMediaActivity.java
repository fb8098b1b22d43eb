/*
 * Lets the current user arrange up to nine profile media slots in a three-column grid.
 * refreshPhotoList builds nine AccountInfo slots from the user's sorted images, and the adapter,
 * drag helper and dialogs then edit that list in place. A slot shows either a StoryMedia set on
 * the item or, while an upload is pending, a path string kept in its PhoneNumber value. EventBus
 * events on the main thread fill slots and drive a simulated progress panel. Most edits end in
 * verifyAndUpload, which asks MediaUploadManager to check the items and then calls uploadProfile
 * to save the displayed photos locally, send an update request or finish.
 */
package cool.monkey.android.mvp.profile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LocalImage;
import cool.monkey.android.data.User;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.data.db.StoryEntity;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.response.GuideTasks;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.data.story.UploadStoryInfo;
import cool.monkey.android.databinding.ActivityEditmediaBinding;
import cool.monkey.android.dialog.MediaPhotoUploadDialog;
import cool.monkey.android.dialog.ProfilePhotoDialog;
import cool.monkey.android.event.EditProfileSelectResultEvent;
import cool.monkey.android.event.ProgressBarDisMissEvent;
import cool.monkey.android.event.StartShotVideoUpEvent;
import cool.monkey.android.event.StartUploadShotVideoEvent;
import cool.monkey.android.event.TaskCompletedEvent;
import cool.monkey.android.event.UploadAvatarEvent;
import cool.monkey.android.event.UploadShotVideoFailedEvent;
import cool.monkey.android.event.UploadShotVideoSuccessEvent;
import cool.monkey.android.event.UserProfileUpdateEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.manager.MediaUploadManager;
import cool.monkey.android.mvp.widget.CustomToast;
import cool.monkey.android.stats.EventStats;
import cool.monkey.android.stats.ProfileStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.RandomUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;

import app.account.AccountInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@NBSInstrumented
public class EditMediaActivity extends BaseInviteCallActivity implements AdapterView.OnItemClickListener {

    private ActivityEditmediaBinding binding;

    /**
     * Created once in setupDragHelper and attached only while isEditable holds.
     */
    private ItemTouchHelper dragHelper;

    /**
     * Set by edits that alter slot contents; hasUnsavedChanges treats it as an immediate yes, and
     * refreshPhotoList sets it on every call when launchedFromPreview.
     */
    private boolean hasChanged;

    /**
     * Whether user has entered edit profile at least once.
     */
    private boolean editProfileEntered = false;

    /**
     * Images from the last type-2 EditProfileSelectResultEvent; updatePhotoEvent indexes it with
     * uploadedCount to show each cover in turn.
     */
    private List<LocalImage> localImages;

    private PhotoAdapter photoAdapter;
    /**
     * 已经上传成功的图片数量
     */
    private int uploadedCount = 0;
    /**
     * 总共需要上传的图片数量
     */
    private int totalUploadCount = 0;
    /**
     * 上传进度
     */
    private int progressValue = 0;

    /**
     * Current user taken in onCreate; the activity finishes there if it is null, so the rest of
     * the code reads it without checks.
     */
    private CurrentUser profileMedia;

    /**
     * Read from the "bool" intent extra; when true the close button is hidden, status-5 media are
     * left out of the grid, finishSelf does nothing and uploadProfile skips its early finish.
     */
    private boolean launchedFromPreview;

    /**
     * Slot marked by the last StartShotVideoUpEvent, so the failure handler knows which slot to
     * unmark.
     */
    private int uploadingIndex = 0;
    /**
     * Set once a check fails or errors; from then on verifyAndUpload skips the check, goes
     * straight to uploadProfile and returns true.
     */
    private boolean uploadPending;

    /**
     * Posted 500 ms after an upload completes to hide the progress panel; removed in onDestroy so
     * it does not run after the screen is destroyed.
     */
    private Runnable refreshRunnable = () -> resetProgressUi();

    /**
     * Reports a handled pre-filled profile, otherwise shows the media hint
     * unless images exist and the screen was entered before.
     */
    public void updatePreFillHint() {
        if (profileMedia != null) {
            if (profileMedia.isPreFilled()) {
                UpdateProfileRequest request = new UpdateProfileRequest();
                // Status 3 is sent and the user returned by the server replaces the cached
                // profile; a failed request is ignored.
                request.setPreFilledStatus(3);
                ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                    @Override
                    public void onResponseSuccess(Call<User> call, User response) {
                        CurrentUserManager.getInstance().updateCurrentProfile(response);
                    }

                    @Override
                    public void onResponseFail(Call<User> call, Throwable throwable) {
                    }
                });
            } else {
                // The hint is hidden only when images exist and the screen was entered before;
                // since editProfileEntered is read before the pref is written, the first visit
                // shows the hint.
                if (profileMedia.hasImages() && editProfileEntered) {
                    binding.mediaContainer.setVisibility(View.GONE);
                } else {
                    binding.mediaContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Package-private so UploadSourceListener can pass it to the local video picker as the "data"
     * extra.
     */
    boolean isEditProfileEntered() {
        return editProfileEntered;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityEditmediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //记录是否第一次进入后面不透出
        editProfileEntered = SharedPrefs.getInstance().getBoolean("edit_profile_entered");
        // The pref is written after the read, so editProfileEntered stays false for the whole
        // first visit and true on later ones.
        if (!editProfileEntered) {
            SharedPrefs.getInstance().putBoolean("edit_profile_entered", true);
        }

        // refreshPhotoList adds nine slots each time, so with three columns the grid is three rows
        // of three.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        profileMedia = CurrentUserManager.getInstance().getCurrentUser();
        // Nothing can be shown without a current user; the instrumentation end call is repeated
        // because the method returns early.
        if (profileMedia == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        launchedFromPreview = (getIntent().getBooleanExtra("bool", false));
        if (launchedFromPreview) {
            binding.imageView.setVisibility(View.INVISIBLE);
        }

        binding.imageView.setOnClickListener(this::onCloseClick);
        // Both calls read profileMedia, so they must come after it is set above.
        updatePreFillHint();
        refreshPhotoList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds exactly nine slot items and fills the first ones in sort order; e.g. four images give
     * four filled slots and five empty ones, and media past the ninth are not shown.
     */
    private void refreshPhotoList() {
        List<AccountInfo> items = new ArrayList<>();
        List<StoryMedia> medias = profileMedia.getImages();
        if (medias != null) {
            // Sorts the user's own list in place by StoryMedia's natural ordering; a null list
            // becomes an empty one, giving nine empty slots.
            Collections.sort(medias);
        } else {
            medias = new ArrayList<>();
        }
        // From preview, media with status 5 are dropped before slots are filled, so the following
        // media move up to earlier slots.
        if (launchedFromPreview) {
            List<StoryMedia> imageList = new ArrayList<>();
            for (int i = 0; i < medias.size(); i++) {
                StoryMedia media = medias.get(i);
                if (media.getStatus() != 5) {
                    imageList.add(media);
                }
            }
            medias = imageList;
        }
        for (int i = 0; i < 9; i++) {
            AccountInfo photoItem = new AccountInfo();
            items.add(photoItem);
            if (i < medias.size()) {
                StoryMedia storyMedia = medias.get(i);
                photoItem.setAccount(storyMedia);
            }
        }

        // The adapter and its click listener are created once; later calls only replace its items.
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter(this, launchedFromPreview);
            photoAdapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(photoAdapter);
        }
        photoAdapter.replaceAll(items);
        // Called on each refresh so the helper gets attached whenever the profile is editable at
        // that time.
        setupDragHelper();
        // Preview launches count as changed from the start, so hasUnsavedChanges reports true
        // while the profile is editable.
        if (launchedFromPreview) {
            hasChanged = true;
        }
    }

    /**
     * Close button handler; any saving happens in finishSelf.
     */
    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finishSelf();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Full redraw, used after a drag ends once the lift animation has run.
     */
    private void notifyAdapterChanged() {
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the cover in the upload panel, loading from the image's Uri on Android 10 (Q) and
     * later and from its file path before that; load exceptions are caught so a bad image leaves
     * the cover as it was.
     */
    private void showCoverImage(LocalImage image) {
        binding.uploadingMedia.coverImage.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = image.getUri();
            LogUtils.i("img---" + "1" + uri);
            try {
                Glide.with(this).load(uri)
                        .apply(new RequestOptions().fitCenter().dontAnimate())
                        .into(binding.uploadingMedia.coverImage);
            } catch (Exception exception) {
            }
        } else {
            String coverPath = image.getPath();
            LogUtils.i("img---" + "2" + coverPath);
            try {
                Glide.with(this).load(coverPath)
                        .apply(new RequestOptions().fitCenter().dontAnimate())
                        .into(binding.uploadingMedia.coverImage);
            } catch (Exception exception) {
                LogUtils.i("img---加载失败");
            }
        }
    }

    /**
     * 放大
     */
    private void pulseView(View itemView) {
        // Hides the sort overlay while dragging and plays a 150 ms pulse from scale 1.0 up to 1.1
        // and back on both axes at once.
        itemView.findViewById(R.id.media_sort_layout).setVisibility(View.GONE);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(itemView, "scaleX", 1.0f, 1.1f, 1.0f);
        scaleUpX.setInterpolator(new DecelerateInterpolator());
        scaleUpX.setDuration(150);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.0f, 1.1f, 1.0f);
        scaleUpY.setInterpolator(new DecelerateInterpolator());
        scaleUpY.setDuration(150);
        AnimatorSet setP = new AnimatorSet();
        setP.playTogether(scaleUpX, scaleUpY);
        setP.start();
    }

    /**
     * 缩小
     */
    private void liftView(View itemView) {
        // Restores the sort overlay and drops translationZ from 10 to 1 over 300 ms; the full
        // redraw is delayed by the same 300 ms so the rebind comes after the animation.
        itemView.findViewById(R.id.media_sort_layout).setVisibility(View.VISIBLE);
        ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(itemView, "translationZ", 10f, 1f);
        elevationAnimator.setInterpolator(new DecelerateInterpolator());
        elevationAnimator.setDuration(300);
        elevationAnimator.start();
        itemView.postDelayed(() -> notifyAdapterChanged(), 300);
    }

    /**
     * Hides the progress panel and zeroes the bar and uploadedCount so the next batch counts from
     * zero; totalUploadCount and progressValue keep their values.
     */
    private void resetProgressUi() {
        binding.uploadingMedia.coverImage.setVisibility(View.VISIBLE);
        binding.uploadingMedia.progressLayout.setVisibility(View.GONE);
        uploadedCount = 0;
        binding.uploadingMedia.progressBar.setProgress(0);
    }

    /**
     * count is passed on as the number of items that may be picked and index as the first slot to
     * fill; the dialog is built first but shown only while the activity is still active.
     */
    private void showUploadSourceDialog(int count, final int index) {
        MediaPhotoUploadDialog photoDialog = new MediaPhotoUploadDialog();
        photoDialog.setDismissOnTouch(true);
        photoDialog.setListener(new UploadSourceListener(this, count, index));
        if (!ActivityNavigator.isActive(EditMediaActivity.this)) {
            return;
        }
        photoDialog.showInternal(getSupportFragmentManager());
    }

    /**
     * Slot 0 gets mode 2 only when slot 1 has neither media nor a pending path, every other case
     * gets mode 3; e.g. a profile with one photo in slot 0 opens with mode 2.
     */
    private void showPhotoActionDialog(int position, AccountInfo photoItem) {
        ProfilePhotoDialog profilePhotoDialog = new ProfilePhotoDialog();
        if (position == 0) {
            AccountInfo photoItem1 = photoAdapter.getItem(1);
            if (photoItem1.getAccount() == null && TextUtils.isEmpty(photoItem1.getPhoneNumber())) {
                profilePhotoDialog.setPhotoParams(2, position, photoItem);
            } else {
                profilePhotoDialog.setPhotoParams(3, position, photoItem);
            }
        } else {
            profilePhotoDialog.setPhotoParams(3, position, photoItem);
        }
        profilePhotoDialog.setActionListener(new ProfilePhotoDialog.PhotoActionListener() {
            @Override
            public void onDeleteClick(int position, AccountInfo photoItem) {
                if (photoAdapter != null) {
                    //删除
                    photoAdapter.removeItem(photoItem);
                    // The same item object is put back after removal, so the grid keeps nine slots
                    // and this slot is emptied below.
                    photoAdapter.addItem(photoItem);
                    // Only a slot holding server media marks the screen changed; a slot with only
                    // a pending path does not.
                    if (photoItem.getAccount() != null) {
                        hasChanged = true;
                    }
                    //只有视频我们才删除，我们只需要把这个cover设置为null就可以了
                    if (photoItem.getAccount() != null && photoItem.getAccount().getStoryId() > 0 && photoItem.getAccount().getType() == 1) {
                        deleteStory2(photoItem.getAccount().getStoryId());
                    }
                    // Cleared only after the story check above, which needs the item's media.
                    photoItem.setAccount(null);
                    photoItem.setPhoneNumber(null);
                    photoAdapter.notifyItemRemoved(position);
                    photoAdapter.notifyItemRangeChanged(position, photoAdapter.getItemCount());
                    // Runs the check and save at once without closing the screen.
                    verifyAndUpload(false);
                    // A LastSeenTime of 0 marks a photo and any other value a story, matching the
                    // upload handlers, which store 0 for crops and the story id for stories.
                    if (photoItem.getLastSeenTime() == 0) {
                        EventStats.track("delete", "photo");
                    } else {
                        EventStats.track("delete", "story");
                    }
                    // Reset so the emptied slot counts as a photo if it is filled again.
                    photoItem.setLastSeenTime(0L);
                }
            }

            @Override
            public void onSetMainClick(int position, AccountInfo photoItem) {
            }

            @Override
            public void onChangeClick(int position, AccountInfo photoItem) {
                // Replacing a slot opens the source dialog for a single item at this position.
                showUploadSourceDialog(1, position);
            }
        });
        if (!ActivityNavigator.isActive(this)) {
            return;
        }
        profilePhotoDialog.showInternal(getSupportFragmentManager());
    }

    private void setupDragHelper() {
        if (binding.recyclerView == null) {
            return;
        }
        if (dragHelper == null) {
            dragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public boolean isItemViewSwipeEnabled() {
                    return true;
                }

                /** 支援长按拖动 */
                @Override
                public boolean isLongPressDragEnabled() {
                    return true;
                }

                /** 滑动手势拖放支援的方向 */
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Verified items get no flags and so cannot be dragged; other items may move
                    // in all four directions, and the swipe flags are always 0.
                    int dragFlags = 0;
                    if (viewHolder != null && photoAdapter != null) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition < photoAdapter.getItemCount() && adapterPosition >= 0) {
                            AccountInfo photoItem = photoAdapter.getItem(adapterPosition);
                            if (photoItem != null && !photoItem.isVerified()) {
                                //被固定得View不支援拖放
                                dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                            }
                        }
                    }
                    return dragFlags;
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    // Dropping onto a verified item is refused, which keeps a verified slot from
                    // being displaced by this move.
                    if (photoAdapter.getItem(target.getAdapterPosition()).isVerified()) {
                        return false;
                    }
                    try {
                        int fromPosition = viewHolder.getAdapterPosition();
                        int toPosition = target.getAdapterPosition();
                        //移动过程中移除view
                        if (fromPosition > toPosition) {
                            AccountInfo photoItem = photoAdapter.getItem(fromPosition);
                            photoAdapter.addItemAt(toPosition, photoItem);
                            photoAdapter.removeAt(fromPosition + 1);
                        } else {
                            AccountInfo photoItem = photoAdapter.getItem(fromPosition);
                            photoAdapter.removeAt(fromPosition);
                            photoAdapter.addItemAt(toPosition, photoItem);
                        }
                    } catch (Exception exception) {
                        // Errors are only printed; the move still reports true.
                        exception.printStackTrace();
                    }

                    return true;
                }

                @Override
                public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
                    super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
                    // The items were already reordered in onMove; this tells the adapter so it
                    // animates the move.
                    photoAdapter.notifyItemMoved(fromPos, toPos);
                }

                /** 选中Item时候回调 */
                private RecyclerView.ViewHolder selectedHolder;

                @Override
                public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                    // A non-null holder means a drag started and gets the pulse; a null holder
                    // means it ended and the saved holder's view is lifted; animation errors are
                    // swallowed.
                    super.onSelectedChanged(viewHolder, actionState);
                    try {
                        if (viewHolder != null) {
                            selectedHolder = viewHolder;
                            pulseView(viewHolder.itemView);
                        } else if (selectedHolder != null) {
                            liftView(selectedHolder.itemView);
                        }
                    } catch (Exception exception) {
                    }
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    //当滑动方向为0的时候不执行删除
                    if (direction == 0) {
                        return;
                    }
                    //滑动删除
                    int fromPosition = viewHolder.getAdapterPosition();
                    AccountInfo photoItem = photoAdapter.getItem(fromPosition);
                    photoAdapter.removeItem(photoItem);
                    photoAdapter.notifyDataSetChanged();
                }
            });
        }
        if (isEditable()) {
            dragHelper.attachToRecyclerView(binding.recyclerView);
        }
    }

    /**
     * Returns true only when uploadPending is already set or the check's callback ran
     * synchronously with true before the return; an asynchronous callback leaves the result false.
     * Every outcome, failure included, still calls uploadProfile with the same finishAfter.
     */
    private boolean verifyAndUpload(boolean finishAfter) {
        if (uploadPending) {
            uploadProfile(finishAfter);
            return true;
        }
        // One-element array so the anonymous callback can write the result back.
        boolean[] success = new boolean[1];
        MediaUploadManager.getInstance().checkItems(photoAdapter.getItems(), new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                success[0] = aBoolean;
                uploadProfile(finishAfter);
                if (!aBoolean) {
                    uploadPending = true;
                }
            }

            @Override
            public void onError(Throwable error) {
                uploadProfile(finishAfter);
                uploadPending = true;
            }
        });
        return success[0];
    }

    /**
     * Non-editable profiles never report changes. Otherwise any slot with a pending path, or media
     * whose stored position differs from its slot index, counts; e.g. media with position 2
     * sitting in slot 0 after a drag returns true.
     */
    private boolean hasUnsavedChanges() {
        if (!isEditable()) {
            return false;
        }
        if (hasChanged) {
            return true;
        }
        List<AccountInfo> items = photoAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            AccountInfo item = items.get(i);
            if (!TextUtils.isEmpty(item.getPhoneNumber())) {
                return true;
            }
            StoryMedia media = item.getAccount();
            if (media != null && media.getPosition() != i) {
                return true;
            }
        }
        return false;
    }

    /**
     * With guide tasks unfinished it fetches them, posts TaskCompletedEvent on success and
     * finishes only when finishAfter is true; with them finished it finishes regardless of
     * finishAfter.
     */
    private void finishAfterUserRefresh(boolean finishAfter) {
        if (!CurrentUserManager.getInstance().isGuideTasksFinished()) {
            CurrentUserManager.getInstance().fetchGuideTasks(true, true, new ResultCallback<GuideTasks>() {
                @Override
                public void onResult(GuideTasks userInfoResponse) {
                    TaskCompletedEvent.post();
                    if (finishAfter) {
                        finish();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (finishAfter) {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    private void uploadProfile(boolean finishAfter) {
        // Outside preview with nothing changed there is nothing to send, so the screen closes at
        // once.
        if (!launchedFromPreview && !hasUnsavedChanges()) {
            finish();
            return;
        }

        UpdateProfileRequest request = new UpdateProfileRequest();

        // When changes exist the displayed photos are saved locally and the method returns, so
        // only a preview launch with no detected changes reaches the network call, which sends an
        // empty request.
        final boolean hasChanges = hasUnsavedChanges();
        if (hasChanges) {
            saveDisplayedPhotos();
            if (finishAfter) {
                finish();
            }
            return;
        }
        ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {

            @Override
            public void onResponseSuccess(Call<User> call, User profileResponse) {
                CurrentUserManager.getInstance().updateCurrentProfile(profileResponse);

                // On this path hasChanges is false, so success reports the edit stats and finishes
                // through finishAfterUserRefresh(true).
                if (hasChanges) {
                    saveDisplayedPhotos();
                } else {
                    ProfileStats.reportEditProfileAction(profileMedia);
                    finishAfterUserRefresh(true);
                }

                if (finishAfter) {
                    finish();
                }
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable throwable) {
                // Failure resets the progress panel; the toast depends on hasChanges.
                resetProgressUi();
                if (hasChanges) {
                    CustomToast.showToast(ResourceUtils.getStringById(R.string.network_error));
                }
            }
        });
    }

    /**
     * Rebuilds the user's image list from the slots in display order, saves the user, posts
     * UserProfileUpdateEvent and passes the raw items to MediaUploadManager.
     */
    private void saveDisplayedPhotos() {
        if (photoAdapter == null) {
            return;
        }
        List<AccountInfo> items = photoAdapter.getItems();
        List<StoryMedia> newUserImages = new ArrayList<>();
        collectMediaItems(items, newUserImages);
        profileMedia.setImages(newUserImages);
        CurrentUserManager.getInstance().saveUser(profileMedia);
        UserProfileUpdateEvent.post();
        MediaUploadManager.getInstance().saveItems(items);
    }

    /**
     * Slots with media add a copy positioned at the slot index; slots with only a path add a new
     * entry with that path as cover, status 4, and type 1 when LastSeenTime is positive or 3
     * otherwise. Empty slots add nothing, so filled slots 0 and 2 give positions 0 and 2.
     */
    private void collectMediaItems(List<AccountInfo> items, List<StoryMedia> userImages) {
        StoryMedia copyImage;
        for (int i = 0; i < items.size(); i++) {
            AccountInfo photoItem = items.get(i);
            StoryMedia media = photoItem.getAccount();
            String coverPath = photoItem.getPhoneNumber();
            if (media != null) {
                copyImage = new StoryMedia();
                copyImage.copy(media);
                copyImage.setPosition(i);
                userImages.add(copyImage);
            } else if (!TextUtils.isEmpty(coverPath)) {
                copyImage = new StoryMedia();
                userImages.add(copyImage);
                copyImage.setPosition(i);
                copyImage.setCoverUrl(coverPath);
                copyImage.setStatus(4);
                if (photoItem.getLastSeenTime() > 0) {
                    copyImage.setType(1);
                } else {
                    copyImage.setType(3);
                }
            }
        }
    }

    /**
     * 只有视频我们才删除
     */
    private void deleteStory2(long storyId) {
        // Ids of zero or less send nothing; a reply with isSuccess false is passed to
        // onResponseFail, and failures are not reported further.
        if (storyId <= 0) {
            return;
        }
        ApiEndpointClient.getApiService().deleteStory(storyId).enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse>() {
            @Override
            public void onResponseSuccess(Call<ResultResponse> call, ResultResponse response) {
                if (!response.isSuccess()) {
                    onResponseFail(call, new IllegalStateException("Operation failed"));
                    return;
                }
            }

            @Override
            public void onResponseFail(Call<ResultResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Counts slots with neither media nor a pending path.
     */
    private int countEmptySlots() {
        int count = 0;
        List<AccountInfo> photoItems = photoAdapter.getItems();
        for (int j = 0; j < photoItems.size(); j++) {
            AccountInfo photoItem = photoItems.get(j);
            if (photoItem.getAccount() == null && TextUtils.isEmpty(photoItem.getPhoneNumber())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Editable only while the current user has no temp images; it gates the drag helper, item
     * clicks and change detection.
     */
    private boolean isEditable() {
        return profileMedia != null && profileMedia.getTempImages() == null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfileSuccessEvent(ProgressBarDisMissEvent event) {
        // Any ProgressBarDisMissEvent hides the progress panel and resets the count.
        resetProgressUi();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position);
        // Taps are ignored while not editable or for positions outside the adapter.
        if (!isEditable()) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        if (photoAdapter != null) {
            if (position > photoAdapter.getItemCount() - 1 || position < 0) {
                NBSActionInstrumentation.onItemClickExit();
                return;
            }
            AccountInfo photoItem = photoAdapter.getItem(position);
            if (photoItem.getAccount() == null && TextUtils.isEmpty(photoItem.getPhoneNumber())) {
                // The dialog may fill every empty slot, starting at 9 minus their count; e.g.
                // three empty slots give count 3 and index 6, the first empty slot when filled
                // slots come first.
                int count = countEmptySlots();
                showUploadSourceDialog(count, 9 - count);
            } else {
                showPhotoActionDialog(position, photoItem);
            }
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeleteUserEvent(EditProfileSelectResultEvent event) {
        // Applies picked media to consecutive slots from event.getIndex(): type 2 brings local
        // images with crop paths, type 1 brings stories with cover URLs. Any existing media in a
        // target slot are cleared first, and verifyAndUpload(false) runs at the end for either
        // type.
        hasChanged = true;
        //上传的是图片
        if (event.getType() == 2) {
            binding.uploadingMedia.progressLayout.setVisibility(View.VISIBLE);
            localImages = event.getLocalImageList();
            totalUploadCount = localImages.size();
            binding.uploadingMedia.progressText.setText(ResourceUtils.getFormattedString(R.string.upload_photo_progress, uploadedCount, totalUploadCount));
            //上传一份，并进行进度更新
            binding.uploadingMedia.progressText.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // Progress is set to a random value between 20 and 50 after 1.5 s; it does not
                    // follow real upload progress.
                    progressValue = RandomUtils.randomBetween(20, 50);
                    binding.uploadingMedia.progressBar.setProgress(progressValue);
                    binding.uploadingMedia.progressText.setText(ResourceUtils.getFormattedString(R.string.upload_photo_progress, uploadedCount, totalUploadCount));
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 1500);

            // The first picked image's cover is shown at once; later covers are shown by
            // updatePhotoEvent.
            showCoverImage(localImages.get(0));
            List<AccountInfo> photoItems = photoAdapter.getItems();
            int index = event.getIndex();
            for (int i = 0; i < localImages.size(); i++) {
                LocalImage localMedia = localImages.get(i);
                if (photoItems == null) {
                    return;
                }
                AccountInfo photoItem = photoItems.get(index);
                if (photoItem.getAccount() != null) {
                    //在localMedia 还没有回来的时候先删除
                    photoItem.setAccount(null);
                    hasChanged = true;
                }
                //在list 还没有刷新图片的时候先展示
                if (!TextUtils.isEmpty(localMedia.getCropPath())) {
                    index++;
                    photoItem.setPhoneNumber(localMedia.getCropPath());
                    photoItem.setLastSeenTime(0);
                    if (photoAdapter != null) {
                        photoAdapter.replaceAll(photoItems);
                    }
                }
            }
            EventStats.track("upload", "photo");
        } else if (event.getType() == 1) {
            List<StoryEntity> storyRecordList = event.getStoryList();
            List<AccountInfo> photoItems = photoAdapter.getItems();
            int index = event.getIndex();
            for (int i = 0; i < storyRecordList.size(); i++) {
                StoryEntity storyRecord = storyRecordList.get(i);
                if (photoItems == null) {
                    return;
                }
                AccountInfo photoItem = photoItems.get(index);
                if (photoItem.getAccount() != null) {
                    //在localMedia 还没有回来的时候先删除
                    photoItem.setAccount(null);
                    hasChanged = true;
                }
                //在list 还没有刷新图片的时候先展示
                photoItem.setPhoneNumber(storyRecord.getCoverUrl());
                // The story id is kept in LastSeenTime, which later marks the slot as a story when
                // deleting and saving.
                photoItem.setLastSeenTime(storyRecord.getStoryId());
                if (photoAdapter != null) {
                    photoAdapter.replaceAll(photoItems);
                }
                // Unlike the image case, every story advances to the next slot.
                index++;
            }
            EventStats.track("upload", "story");
        }

        verifyAndUpload(false);
    }

    /**
     * 视频上传失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUploadShotVideoFailedEvent(UploadShotVideoFailedEvent event) {
        // Ignored for finishing activities and null events; otherwise hides the panel and clears
        // the premium flag onStartShotVideoUpEvent set on the uploading slot.
        if (isFinishing() || event == null) {
            return;
        }
        resetProgressUi();
        List<AccountInfo> photoItems = photoAdapter.getItems();
        if (photoItems == null) {
            return;
        }
        photoItems.get(uploadingIndex).setPremium(false);
        if (photoAdapter != null) {
            photoAdapter.replaceAll(photoItems);
        }
    }

    /**
     * 视频上传成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editReceiveUploadVideoSuccessEvent(UploadShotVideoSuccessEvent event) {
        // Fills the slot at the event's index: slot 0 shows the local thumbnail when video info is
        // present, other cases the upload URL, and the story id goes to LastSeenTime. The bar then
        // jumps to its maximum and the panel resets 500 ms later.
        List<AccountInfo> photoItems = photoAdapter.getItems();
        if (photoItems == null) {
            return;
        }
        UploadStoryInfo uploadStoryInfo = event.getUploadStoryInfo();
        AccountInfo photoItem = photoItems.get(event.getIndex());
        if (photoItem.getAccount() != null) {
            //在localMedia 还没有回来的时候先删除
            photoItem.setAccount(null);
            hasChanged = true;
        }
        photoItem.setPremium(false);
        if (event.getVideoInfo() != null && event.getIndex() == 0) {
            //显示本地的缩略图
            photoItem.setPhoneNumber(event.getVideoInfo().getThumbCoverPath());
        } else {
            photoItem.setPhoneNumber(uploadStoryInfo.getVideo_upload_url());
        }
        photoItem.setLastSeenTime(uploadStoryInfo.getId());
        if (photoAdapter != null) {
            photoAdapter.replaceAll(photoItems);
        }
        EventStats.track("upload", "story");
        verifyAndUpload(false);
        binding.uploadingMedia.progressBar.setProgress(binding.uploadingMedia.progressBar.getMax());
        try {
            if (handler != null && refreshRunnable != null) {
                handler.postDelayed(refreshRunnable, 500);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhotoEvent(UploadAvatarEvent event) {
        if (photoAdapter == null) {
            return;
        }
        // A null image card means a full reload of the slots from the user's images.
        if (event.mImageCard == null) {
            refreshPhotoList();
            return;
        }
        // uploadedCount indexes localImages before it is incremented, so the n-th event shows
        // image n-1; the first event shows the cover already shown when the batch was picked.
        showCoverImage(localImages.get(uploadedCount));
        uploadedCount++;
        // Simulated progress grows by 10 to 20 per image and is capped at 99 so it only reaches
        // the maximum when the batch is done; e.g. with three images the third event fills the
        // bar.
        progressValue += RandomUtils.randomBetween(10, 20);
        if (progressValue >= 99) {
            progressValue = 99;
        }
        binding.uploadingMedia.progressText.setText(ResourceUtils.getFormattedString(R.string.upload_photo_progress, uploadedCount, totalUploadCount));
        binding.uploadingMedia.progressBar.setProgress(progressValue);
        if (uploadedCount == totalUploadCount) {
            binding.uploadingMedia.progressBar.setProgress(binding.uploadingMedia.progressBar.getMax());
            try {
                if (handler != null && refreshRunnable != null) {
                    handler.postDelayed(refreshRunnable, 500);
                }
            } catch (Exception e) {
            }
        }
        List<AccountInfo> photoItems = photoAdapter.getItems();
        // Swaps the uploaded card into every slot whose media has the same stored position.
        for (AccountInfo photoItem : photoItems) {
            StoryMedia media = photoItem.getAccount();
            if (media != null && media.getPosition() == event.mImageCard.getPosition()) {
                photoItem.setAccount(event.mImageCard);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartShotVideoUpEvent(StartShotVideoUpEvent event) {
        // Ignored for finishing activities and null events; otherwise marks the slot at
        // event.index as premium while the video uploads and shows the panel without a cover.
        if (isFinishing() || event == null) {
            return;
        }
        List<AccountInfo> photoItems = photoAdapter.getItems();
        if (photoItems == null) {
            return;
        }
        uploadingIndex = event.index;
        AccountInfo photoItem = photoItems.get(event.index);
        photoItem.setPremium(true);
        if (photoAdapter != null) {
            photoAdapter.replaceAll(photoItems);
        }
        binding.uploadingMedia.coverImage.setVisibility(View.GONE);
        binding.uploadingMedia.progressLayout.setVisibility(View.VISIBLE);
        // Progress first adds 10 to 20, then after 1.5 s is set to a random 10 to 90; the text
        // always reads 0 of 1 because one video uploads at a time.
        progressValue += RandomUtils.randomBetween(10, 20);
        binding.uploadingMedia.progressText.setText(ResourceUtils.getFormattedString(R.string.upload_photo_progress, 0, 1));
        binding.uploadingMedia.progressBar.setProgress(progressValue);
        binding.uploadingMedia.progressText.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                progressValue = RandomUtils.randomBetween(10, 90);
                if (progressValue >= 99) {
                    progressValue = 99;
                }
                binding.uploadingMedia.progressBar.setProgress(progressValue);
                binding.uploadingMedia.progressText.setText(ResourceUtils.getFormattedString(R.string.upload_photo_progress, 0, 1));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1500);
    }

    @Override
    public void finishSelf() {
        // Preview launches never close through this path; otherwise the base finishSelf runs only
        // when verifyAndUpload(true) returns true, and uploadProfile may still call finish on its
        // own.
        if (launchedFromPreview) {
            return;
        }
        if (this.verifyAndUpload(true)) {
            super.finishSelf();
        }
    }

    @Override
    public void baseReceiveStartUploadShotVideoEvent(StartUploadShotVideoEvent event) {
        // Ignored on this screen.
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the gesture to the NBS agent before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides only wrap the base calls in the agent's begin and end markers.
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
