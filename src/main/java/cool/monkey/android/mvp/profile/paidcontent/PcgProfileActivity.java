/*
 * Shows another user's profile: public photos and private paid media in a swipeable card with a
 * thumbnail strip, plus a strip of videos and actions to chat, start a video call, report or
 * block. The user comes from the launching intent and is handed to a ProfileUnlockPresenter, which
 * calls back into onUserReady, onProfileFetched, onMediaUnlocked and the other listener methods.
 * onProfileFetched rebuilds the media lists and then binds the card, the audio clip, the
 * thumbnails and the video strip. Unlocking runs through a preview dialog: a successful unlock is
 * marked locally, and the profile is fetched again when the dialog closes. The card and the
 * thumbnail strip stay in step through the shared currentPhotoPos and scrollingBlocked fields.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.ProfileMedia;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.im.ChatMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.databinding.ActivityPcgProfileBinding;
import cool.monkey.android.dialog.ActionSheetDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.OtherProfileReportDialog;
import cool.monkey.android.dialog.UnlockConvoDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.TalentActionSender;
import cool.monkey.android.mvp.widget.CustomToast;
import cool.monkey.android.mvp.widget.profile.ProfileCardView;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.stats.ProfileStats;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements ProfileUnlockListener so the presenter can report user, profile, unlock, block and
 * chat results. Implements UnlockConvoDialog.UnlockListener so that dialog's unlock button reaches
 * the presenter.
 */
@NBSInstrumented
public class PcgProfileActivity
        extends BaseInviteCallActivity
        implements ProfileUnlockListener, UnlockConvoDialog.UnlockListener {

    /**
     * View binding, inflated in onCreate; every view access below goes through it, so nothing here
     * may run before onCreate has set it.
     */
    private ActivityPcgProfileBinding binding;

    /**
     * Created in onCreate once the intent user is valid. Several methods read it without a null
     * check, so they rely on onCreate having finished normally.
     */
    private ProfileUnlockView presenter;
    /**
     * The profile being shown. It is set from the intent and replaced when the presenter calls
     * onUserReady with a non-null user.
     */
    private UserProfile user;

    /**
     * 0 while the header is expanded and 1 once it is collapsed. updateHeaderAlpha changes it only
     * at those transitions.
     */
    private int headerCollapsed = 0;
    /**
     * Scroll offset where the header starts to fade in, and the length of that fade. Both are set
     * by measureLayout after the first layout and stay 0 until then.
     */
    private int scrollTriggerTop;
    private int scrollRange;
    /**
     * Collapsed header offset in pixels; updateHeaderTranslation fills it on first use.
     */
    private int headerTranslation;

    private ProfilePicAdapter photoAdapter;
    private ProfileVideoAdapter videoAdapter;
    private UnlockConvoDialog unlockConvoDialog;

    /**
     * Launch extras: the entry source used in stats and calls, the caller's list position returned
     * after a block, and the origin that picks the conversation source.
     */
    private String fromSource;
    private int position;
    private String origin;

    /**
     * Index the card pager last reported. selectPhoto uses it to work out how far the thumbnail
     * strip must scroll.
     */
    private int currentPhotoPos = 0;
    private ProfileMedia profileDetail;
    private PreviewMediaDialog previewDialog;
    /**
     * Re-entrancy guard for selectPhoto. It is set while a selection is being applied and cleared
     * on the next frame or on an exception.
     */
    private boolean scrollingBlocked = false;

    /**
     * The public type 1 images collected by onProfileFetched.
     */
    private List<ImageInfo> allMedia = new ArrayList<>();
    /**
     * Items for the card and the thumbnail strip: public photos, plus at most one entry per
     * private media group.
     */
    private List<ImageInfo> photoItems = new ArrayList<>();
    private List<ImageInfo> videoItems = new ArrayList<>();
    /**
     * Every private item split by type, locked or not. Type 3 items go to lockedVideos and all
     * other types go to lockedPhotos; these lists feed the preview dialog.
     */
    private List<ImageInfo > lockedVideos = new ArrayList<>();
    private List<ImageInfo> lockedPhotos = new ArrayList<>();
    private boolean soundMuted = false;

    /**
     * callPending is true while a fee check started by startVideoCall is in flight, which blocks
     * repeated taps. videoCallAllowed holds the result of the last check.
     */
    private boolean callPending;
    private boolean videoCallAllowed;
    /**
     * Set when media is unlocked while the preview dialog is open, so that closing the dialog
     * fetches the profile again.
     */
    private boolean unlockPending = false;

    /**
     * Applies a selection to the thumbnail strip and, when isFromVC is false, also to the card
     * pager. isFromVC is true when the card pager itself reported the page. While scrollingBlocked
     * is set, the whole update is skipped; only currentPhotoPos may still change. So if the pager
     * reports a page back during a thumbnail-driven change, that call only records the new
     * position.
     */
    private void selectPhoto(Integer newPosition, boolean isFromVC) {
        try {
            if (scrollingBlocked == false) {
                scrollingBlocked = true;
                photoAdapter.setSelectedPosition(newPosition);
                ImageInfo mediaInfo = photoAdapter.getItem(newPosition);

                // hasLockedVideo and hasLockedPhoto are true if any item in the matching group is
                // still locked. For example, three lockedPhotos with one still locked gives
                // hasLockedPhoto true.
                boolean hasLockedVideo = false;
                for (ImageInfo selectedMedia : lockedVideos) {
                    if (!selectedMedia.getUnlockStatus()) {
                        hasLockedVideo = true;
                    }
                }

                boolean hasLockedPhoto = false;
                for (ImageInfo selectedMedia : lockedPhotos) {
                    if (!selectedMedia.getUnlockStatus()) {
                        hasLockedPhoto = true;
                    }
                }
                // The "more" link appears only on private items of type 3 or 4, and only when
                // every item in that item's group is already unlocked. A type 4 item with one
                // locked photo left hides it.
                if (mediaInfo != null && (mediaInfo.getType() == 3 || mediaInfo.getType() == 4)) {
                    if (mediaInfo.getType() == 4 && hasLockedPhoto || mediaInfo.getType() == 3 && hasLockedVideo) {
                        binding.thirdTextView.setVisibility(View.GONE);
                    } else {
                        binding.thirdTextView.setVisibility(View.VISIBLE);
                    }
                    if (mediaInfo.getType() == 4) {
                        if (binding.audioPlayer != null) {
                            Boolean playing = binding.audioPlayer.getPlaying();
                            // A type 4 item that is already unlocked stops the voice clip, so the
                            // two do not play at once.
                            if (playing == true && mediaInfo.getUnlockStatus()) {
                                binding.audioPlayer.stop();
                            }
                        }
                        binding.thirdTextView.setText(ResourceUtils.getStringById(R.string.more_videos));
                        binding.thirdTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view);
                                if (binding.audioPlayer != null) {
                                    Boolean playing = binding.audioPlayer.getPlaying();
                                    if (playing == true) {
                                        binding.audioPlayer.stop();
                                    }
                                }
                                showPreviewList(lockedPhotos, 4, true);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    } else if (mediaInfo.getType() == 3) {
                        binding.thirdTextView.setText(ResourceUtils.getStringById(R.string.more_photos));
                        binding.thirdTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view);
                                if (binding.audioPlayer != null) {
                                    Boolean playing = binding.audioPlayer.getPlaying();
                                    if (playing == true) {
                                        binding.audioPlayer.stop();
                                    }
                                }
                                showPreviewList(lockedVideos, 3, true);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                } else {
                    binding.thirdTextView.setVisibility(View.GONE);
                }

                // Each thumbnail is taken as 72dp wide. Moving from index 1 to 3 scrolls 2 × 72dp
                // to the right; moving from 3 to 0 scrolls 3 × 72dp to the left.
                binding.firstRecyclerView.smoothScrollBy((newPosition - currentPhotoPos) * DimenUtils.dpToPixel(72.0F), 0);

                // The guard is released in a posted runnable, after the current frame's work. A
                // callback fired synchronously by setCurrentItem therefore still sees it set.
                if (isFromVC) {
                    binding.firstRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollingBlocked = false;
                        }
                    });
                } else {
                    binding.videoView.setCurrentItem(newPosition);
                    binding.videoView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollingBlocked = false;
                        }
                    });
                }

            }
            // currentPhotoPos follows only pager-reported pages, even when the block above was
            // skipped. That keeps the next scroll delta relative to what the card actually shows.
            if (isFromVC) {
                currentPhotoPos = newPosition;
            }
        } catch (Exception e) {
            // Any failure while binding, such as an index outside the adapter, releases the guard
            // so later selections still work.
            scrollingBlocked = false;
        }
    }

    /**
     * Asks for confirmation before blocking. The left button dismisses the dialog, asks the
     * presenter to block and shows a loading state until onUserBlocked or onBlockFailed. A missing
     * first name is shown as an empty string in the title and message.
     */
    private void showBlockDialog() {
        CommitDialog d = new CommitDialog();
        d.setLeftButtonText(ResourceUtils.getStringById(R.string.block_account_btn));
        d.setMiddleButtonText(ResourceUtils.getStringById(R.string.cancel));
        String firstName = presenter.getUser().getFirstName();
        if (firstName == null) {
            firstName = "";
        }
        d.setTitle(ResourceUtils.getFormattedString(R.string.block_title, firstName));
        if (ActivityNavigator.isActive(this)) {
            d.showInternal(getSupportFragmentManager());
        }
        d.setMessage(ResourceUtils.getFormattedString(R.string.block_msg, firstName));
        d.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onLeftButtonClick(CommitDialog dialog, View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                presenter.blockUser();
                showLoading();
                return false;
            }

            @Override
            public boolean onRightButtonClick(CommitDialog dialog, View view) {
                return false;
            }

            @Override
            public boolean onMiddleButtonClick(CommitDialog dialog, View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Opens the paid-media preview for one group. type is passed through so the dialog can pick
     * the price: the picture price and the video price are both supplied.
     */
    private void showPreviewList(List<ImageInfo> itemList, int type, boolean isPreview) {
        if (user == null) {
            return;
        }
        // Cleared on each open, so only unlocks made in this dialog trigger the fetch when it is
        // dismissed.
        unlockPending = false;
        if (isPreview) {
            // Sorts the caller's list in place, which reorders the field list too. Unlocked items
            // come first: for an unlocked item against a locked one the result is 0 − 1 = −1. The
            // sort is stable, so order within each group is kept.
            Collections.sort(itemList, new Comparator<ImageInfo>() {
                @Override
                public int compare(@NonNull ImageInfo imageInfo, @NonNull ImageInfo other) {
                    int status1 = imageInfo.getUnlockStatus() ? 1 : 0;
                    int status2 = other.getUnlockStatus() ? 1 : 0;
                    return status2 - status1;
                }
            });
        }
        previewDialog = new PreviewMediaDialog();

        previewDialog.setData(itemList, user.getUnlockPicPrice(), user.getUnlockVideoPrice(), type, media -> onUnlockClick(media));
        // On dismiss, the sound icon and player state are set again from the card's current mute
        // state. If something was unlocked, the profile is fetched with reset false, so the
        // thumbnail selection survives.
        previewDialog.setDismissListener(dialog -> {
            if (!isFinishing()) {
                if (!binding.videoView.isMuted()) {
                    binding.thirdImage.setImageResource(R.drawable.ic_sound_on);
                    binding.videoView.unmute();
                } else {
                    binding.thirdImage.setImageResource(R.drawable.ic_sound_off);
                    binding.videoView.mute();
                }
                if (unlockPending) {
                    presenter.fetchProfile(user.getUserId(), false);
                }
            }
        });
        previewDialog.showInternal(getSupportFragmentManager());

    }

    /**
     * Builds the thumbnail adapter on the first call or when reset is true. On later calls it
     * keeps the selected index across replaceAll; replacing the items would otherwise lose it.
     */
    private void setupPhotoList(List<ImageInfo> photoItems, boolean reset) {
        int selectedPos = 0;
        if (reset || photoAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            photoAdapter = new ProfilePicAdapter();
            binding.firstRecyclerView.setLayoutManager(manager);
            binding.firstRecyclerView.setAdapter(photoAdapter);
            photoAdapter.setClickListener(new ProfilePicAdapter.OnPicClickListener() {
                @Override
                public void onClick(int position) {
                    // A tap on the thumbnail the card already shows is ignored, so it starts no
                    // redundant scroll.
                    if (position != binding.videoView.getMCurrentItem()) {
                        selectPhoto(position, false);
                    }
                }
            });
        }

        if (!reset) {
            selectedPos = photoAdapter.getSelectedPosition();
        }
        photoAdapter.replaceAll(photoItems);
        if (!reset) {
            photoAdapter.setSelectedPosition(selectedPos);
        }
    }

    /**
     * Unlocks a private item when the current user has enough gems, otherwise opens the currency
     * page. Type 4 uses the video price and everything else the picture price. For example, with
     * gems 40, picture price 30 and video price 50, a type 4 item opens the currency page and any
     * other type is unlocked.
     */
    private void onUnlockClick(ImageInfo image) {
        if (user == null || presenter == null) {
            return;
        }

        boolean isVideo = image.getType() == 4;
        int currentGems = CurrentUserManager.getInstance().getCurrentUser().getGems();
        int spent = user.getUnlockPicPrice();
        if (currentGems >= (isVideo ? user.getUnlockVideoPrice() : spent)) {
            presenter.unlockProfileMedia(String.valueOf(image.getMediaId()), isVideo);
        } else {
            ActivityNavigator.openCurrencyPage(this, isVideo ? "unlock_private_video" : "unlock_private_photo");
        }
        // The talent action is sent for every item that is not type 4, whether or not the unlock
        // request was made.
        if (isVideo == false) {
            TalentActionSender.getInstance().sendTalentAction(user.getUserId(), 12);
        }
    }

    /**
     * Does nothing without a presenter or when the activity is no longer active for showing
     * fragments.
     */
    private void showReportDialog() {

        if (presenter != null) {
            OtherProfileReportDialog reportDialog = new OtherProfileReportDialog();
            reportDialog.setReportedUser(presenter.getUser());
            reportDialog.setSource("profile_recommend");
            if (ActivityNavigator.isActive(this)) {
                reportDialog.showInternal(getSupportFragmentManager());
            }
        }
    }

    /**
     * Binds the card, the optional voice clip and the thumbnail strip from photoItems.
     * onProfileFetched must fill photoItems first. Nothing is bound when the profile detail or
     * user is missing.
     */
    private void bindProfile(ProfileMedia detail, boolean reset) {
        if (detail == null || user == null) {
            return;
        }

        // Prices are set before the media list so that locked entries can show them as they are
        // bound.
        binding.videoView.setMPhotoUnlockPrice(user.getUnlockPicPrice());
        binding.videoView.setMVideoUnlockPrice(user.getUnlockVideoPrice());

        binding.videoView.setMediaList(photoItems, false);

        // The voice player is shown only when there is a non-empty clip URL. Playing the clip
        // pauses the card's video. When the clip stops or completes, the video resumes only if the
        // card says it was playing before.
        if (detail.getSpeechSounds() != null && !IdGenerator.isEmpty(detail.getSpeechSounds().getSpeechSoundsUrl())) {
            binding.audioPlayer.setVisibility(View.VISIBLE);
            binding.audioPlayer.setAudio(detail.getSpeechSounds().getSpeechSoundsUrl(), detail.getSpeechSounds().getSpeechSoundsDuration(),
                    new AudioPlayerLayout.PlayStateListener() {
                        @Override
                        public void onPlayingChanged(boolean isPlaying) {
                            if (isPlaying) {
                                if (binding.videoView.getMPlayerView() != null) {
                                    binding.videoView.getMPlayerView().pausePlayback();
                                }
                            } else {
                                if (binding.videoView.getMPlayerView() != null && Boolean.TRUE.equals(binding.videoView.wasPlaying())) {
                                    binding.videoView.getMPlayerView().play();
                                }
                            }
                        }

                        @Override
                        public void onCompletion() {
                            if (binding.videoView.getMPlayerView() != null && Boolean.TRUE.equals(binding.videoView.wasPlaying())) {
                                binding.videoView.getMPlayerView().play();
                            }
                        }
                    });
        } else {
            binding.audioPlayer.setVisibility(View.GONE);
        }
        if (!binding.videoView.isMuted()) {
            binding.thirdImage.setImageResource(R.drawable.ic_sound_on);
        } else {
            binding.thirdImage.setImageResource(R.drawable.ic_sound_off);
        }
        setupPhotoList(photoItems, reset);


    }

    /**
     * Binds the card and thumbnails first, then the separate video strip; both read the lists
     * built in onProfileFetched.
     */
    private void bindProfileAndVideos(ProfileMedia detail, boolean reset) {
        bindProfile(detail, reset);
        setupVideos(detail);
    }

    /**
     * Hides the video section when there are no videos. Otherwise a new adapter is built on every
     * call, so a refetch fully replaces the strip.
     */
    private void setupVideos(ProfileMedia detail) {

        if (detail == null || CollectionUtils2.isEmpty(detail.getVideoList())) {
            binding.secondLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.secondLinearLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        videoAdapter = new ProfileVideoAdapter();
        binding.secondRecyclerView.setLayoutManager(manager);
        binding.secondRecyclerView.setAdapter(videoAdapter);

        // Picking a video opens it in the full-screen chatMedia overlay. The voice clip is stopped
        // and the card's player is paused so only one source plays.
        videoAdapter.setItems(videoItems, selectedVideo -> {
            if (selectedVideo == null) {
                return;
            }

            binding.frameContainer.setVisibility(View.VISIBLE);
            ChatMessage.MediaContent mediaContent = new ChatMessage.MediaContent();
            mediaContent.setId(String.valueOf(selectedVideo.getMediaId()));
            mediaContent.setVideoUrl(selectedVideo.getVideoUrl());
            mediaContent.setMessageType(selectedVideo.getType());
            binding.chatMedia.setConversationMessage(mediaContent);
            binding.audioPlayer.stop();
            if (binding.videoView.getMPlayerView() != null && binding.videoView.getMPlayerView().isPlaying() == true) {
                binding.videoView.getMPlayerView().pausePlayback();
            }
        });
        // When chatMedia calls back, the card restarts playback only if its current item is an
        // unlocked type 4 item and the player is idle.
        binding.chatMedia.setChatMediaListener(() -> {
            if (binding.videoView.getCurrentMedia() != null) {
                ImageInfo selectedMedia = binding.videoView.getCurrentMedia();

                if (selectedMedia.getType() == 4 && selectedMedia.getUnlockStatus() == true)  {
                    if (binding.videoView.getMPlayerView() != null && binding.videoView.getMPlayerView().isIdle() == true) {
                        binding.videoView.getMPlayerView().play();
                    }
                }
            }
        });
    }

    /**
     * Fades the header in over scrollRange pixels, ending at scrollTriggerTop. For example, with
     * trigger 800 and range 100: scrollY 750 gives position 50 and alpha 0.5; scrollY 850 gives
     * −50, so alpha is 1 and the header collapses; scrollY 600 gives 200, so alpha is 0 and it
     * expands.
     */
    private void updateHeaderAlpha(int scrollY) {
        int position = scrollTriggerTop - scrollY;
        float alpha;

        if (position < 0) {
            alpha = 1f;
            if (headerCollapsed != 1) {
                headerCollapsed = 1;
                updateHeaderTranslation(true);
            }
        } else if (position < scrollRange) {
            alpha = 1f - ((float) position) / scrollRange;
        } else {
            alpha = 0f;
            if (headerCollapsed != 0) {
                headerCollapsed = 0;
                updateHeaderTranslation(false);
            }
        }

        binding.secondRelativeLayout.setAlpha(alpha);
    }

    /**
     * Shifts the header buttons up by 10dp when collapsed and back to 0 when expanded. The
     * more-menu button moves only if it is visible.
     */
    private void updateHeaderTranslation(boolean collapsed) {
        if (headerTranslation == 0) {
            headerTranslation = -DimenUtils.dpToPixel(10.0F);
        }
        int translation = collapsed ? headerTranslation : 0;

        if (binding.fourthImage.getVisibility() == View.VISIBLE) {
            binding.fourthImage.setTranslationY(translation);
        }
        binding.firstImage.setTranslationY(translation);
    }

    /**
     * Only the private media records in profileDetail are updated; every entry with a matching id
     * is flagged. The ImageInfo lists stay as they are until the refetch rebuilds them.
     */
    private void markMediaUnlocked(long mediaId) {
        // mark the media as unlocked locally and in the open preview dialog
        if (profileDetail != null && profileDetail.getPrivateMediaList() != null) {
            Iterator<ProfileMedia.PrivateMedia> it = profileDetail.getPrivateMediaList().iterator();
            while(it.hasNext()) {
                ProfileMedia.PrivateMedia m = it.next();
                if (m.getMediaId() == mediaId) {
                    m.setUnlockType(true);
                }
            }
        }
        if (previewDialog != null) {
            previewDialog.selectMediaById(mediaId);
        }
    }

    /**
     * Ignored once the activity is finishing, since the dialog and views are going away.
     */
    @Override
    public void onMediaUnlocked(long mediaId) {
        if (isFinishing()) {
            return;
        }
        markMediaUnlocked(mediaId);
        // the profile is fetched again once the preview dialog is dismissed
        unlockPending = true;
    }

    /**
     * Presenter callback with a fresh user. It rebinds the header and sends the profile-enter
     * stat, because bindUser is called here with false.
     */
    @Override
    public void onUserReady(UserProfile user) {
        if (user != null) {
            this.user = user;
            bindUser(user, false);
        }
    }

    /**
     * inFrist true, as passed from onCreate, skips the stat. Only onUserReady tracks the profile
     * view.
     */
    private void bindUser(UserProfile user, boolean inFrist) {
        binding.profileView.bindUser(user);
        binding.profileView.setTags(user.getHashtag());
        trackProfileView(inFrist);
    }

    /**
     * Rebuilds all media lists from the current user and the fetched detail, then binds. For
     * example, with public photos [A, B], private pictures P1 (locked) and P2 (unlocked) and video
     * V1 (unlocked), photoItems becomes [A, P1, V1, B].
     */
    @Override
    public void onProfileFetched(ProfileMedia detail, boolean reset) {
        if (user == null) {
            return;
        }
        // The lists are cleared first, so a repeated fetch does not append duplicates.
        photoItems.clear();
        lockedPhotos.clear();
        lockedVideos.clear();

        videoItems.clear();
        allMedia.clear();

        List<StoryMedia> media = user.getImages();
        if (!CollectionUtils2.isEmpty(media)) {
            for(int i = 0; i < media.size(); i++) {
                StoryMedia m = media.get(i);
                ImageInfo info = m.convertMedia();
                // Only type 1 public images are kept; any other converted type is dropped.
                if (info.getType() == 1) {
                    allMedia.add(info);
                    photoItems.add(info);
                }
            }
        }

        if (detail != null && !CollectionUtils2.isEmpty(detail.getPrivateMediaList())) {
            ImageInfo lockPic = null;
            ImageInfo unlockPic = null;
            ImageInfo lockVideo = null;
            ImageInfo unlockVideo = null;

            List<ProfileMedia.PrivateMedia> privateMedia = detail.getPrivateMediaList();

            Iterator<ProfileMedia.PrivateMedia> iterator = privateMedia.iterator();

            while (iterator.hasNext()) {
                ProfileMedia.PrivateMedia privateItem = iterator.next();
                ImageInfo tempMedia = privateItem.convertMedia();
                if (tempMedia.getType() == 3) {
                    // Records the first locked and the first unlocked item of each group while
                    // every item is still added to its group list.
                    if (tempMedia.getUnlockStatus() == false && lockVideo == null) {
                        lockVideo = tempMedia;
                    }
                    if (tempMedia.getUnlockStatus() == true && unlockVideo == null) {
                        unlockVideo = tempMedia;
                    }
                    lockedVideos.add(tempMedia);
                } else {
                    if (tempMedia.getUnlockStatus() == false && lockPic == null) {
                        lockPic = tempMedia;
                    }
                    if (tempMedia.getUnlockStatus() == true && unlockPic == null) {
                        unlockPic = tempMedia;
                    }
                    lockedPhotos.add(tempMedia);
                }
            }

            // one representative item per private media type, preferring a locked one
            List<ImageInfo> lockedPlaceholders = new ArrayList<>();

            if (lockPic != null) {
                lockedPlaceholders.add(lockPic);
            } else if (unlockPic != null) {
                lockedPlaceholders.add(unlockPic);
            }

            if (lockVideo != null) {
                lockedPlaceholders.add(lockVideo);
            } else if (unlockVideo != null) {
                lockedPlaceholders.add(unlockVideo);
            }

            // Placeholders go right after the first public photo, so the card still opens on a
            // public image. With no public photos they come first.
            if (photoItems.size() > 0) {
                photoItems.addAll(1, lockedPlaceholders);
            } else {
                photoItems.addAll(0, lockedPlaceholders);
            }
        }

        if (detail != null && !CollectionUtils2.isEmpty(detail.getVideoList())) {
            for(int i = 0; i < detail.getVideoList().size(); i++) {
                ProfileMedia.VideoBean m = detail.getVideoList().get(i);
                videoItems.add(m.convertMedia());
            }
        }

        profileDetail = detail;

        bindProfileAndVideos(detail, reset);
    }

    /**
     * Creates the unlock dialog once and shows the same instance again later. The avatar URL stays
     * empty when there is no user.
     */
    public void showUnlockConvo() {
        if (unlockConvoDialog == null) {
            String url = "";
            if (user != null) {
                url = user.getThumbAvatar();
            }
            unlockConvoDialog = new UnlockConvoDialog(url, this);
            unlockConvoDialog.showInternal(getSupportFragmentManager());
        } else {
            unlockConvoDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * The presenter is the lifecycle listener given to the base activity.
     */
    @Override
    public LifecycleListener getLifecycleListener() {
        return presenter;
    }

    public void dismissUnlockDialog() {
        if (unlockConvoDialog != null) {
            unlockConvoDialog.dismissInternal();
        }
    }

    @Override
    public void onConversationOpened(RichConversation conversation, String source) {
        dismissUnlockDialog();
        ActivityNavigator.openTextChat(this, conversation, 1, source);
    }

    /**
     * The unlock succeeded, so the pre-call screen opens with the result of the last fee check
     * held in videoCallAllowed.
     */
    @Override
    public void onChatUnlocked(UserProfile user) {
        callPending = false;
        ActivityNavigator.openPreVideoCall(this, user, fromSource, videoCallAllowed);

    }

    /**
     * The caller gets back its list position, −1 if none was passed, so it can drop the blocked
     * user before this screen closes.
     */
    @Override
    public void onUserBlocked(UserProfile targetUser) {
        dismissLoadingIfShowing();
        CustomToast.showToast(getString(R.string.block_done3));
        Intent intent = new Intent();
        intent.putExtra("pos", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBlockFailed(Throwable e) {
        dismissLoadingIfShowing();
    }

    /**
     * The required unlock is paid on the currency page. callPending is cleared so the call button
     * works again on return.
     */
    @Override
    public void onUnlockRequired(String source) {
        callPending = false;
        ActivityNavigator.openCurrencyPage(this, source);
        if (user != null) {
            TalentActionSender.getInstance().sendTalentAction(user.getUserId(), 21);
        }
    }

    /**
     * Unlock button of UnlockConvoDialog; the presenter handles it.
     */
    @Override
    public void onUnlock() {
        if (presenter != null) {
            presenter.onUnlockClick();
        }

    }

    /**
     * Sends the profile-enter stat on a background thread, reading user and fromSource when it
     * runs. Users flagged by getIsPcGirl report gender "pcg"; a missing current user counts as not
     * created today.
     */
    private void trackProfileView(boolean fromClick) {
        ThreadUtils.runInBackground(() -> {
            if (user != null && !fromClick) {
                String gender = user.getGender();
                if (user.getIsPcGirl()) {
                    gender = "pcg";
                }
                CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                String source = fromSource;
                VideoChatStats.trackProfileEnter(user, source, gender, currentUser == null ? false : currentUser.isNewUserCreateAtToday());
            }
        });
    }

    /**
     * Setup order matters: the binding must exist before any view access. A missing user or one
     * with an id ≤ 0 ends the activity at once, so presenter and listeners are never created. The
     * creation instrumentation must still be closed on that early return.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPcgProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // update view for not self profile
        binding.profileView.setIsMine(false);

        Intent intent = getIntent();
        user = intent.getParcelableExtra("IUSER");
        if (user == null || user.getUserId() <= 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        fromSource = intent.getStringExtra("FROM");
        origin = intent.getStringExtra("origin");
        position = intent.getIntExtra("pos", -1);

        // Pushes the top controls below the status bar. The bottom padding clears the navigation
        // bar when system insets are known.
        int topSafeArea = DimenUtils.getStatusBarHeight(this);
        ViewUtils.setTopMargin(binding.firstRelativeLayout, topSafeArea);
        ViewUtils.fitStatusBar(binding.secondRelativeLayout, topSafeArea);
        ViewUtils.setTopMargin(binding.audioPlayer, topSafeArea);


        ViewUtils.setTopMargin(binding.secondImage, topSafeArea);

        if (InsetsUtils.getSystemBarInsets() != null) {
            binding.containerFrameLayout.setPadding(0, 0, 0, InsetsUtils.getSystemBarInsets().bottom);
        }

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll events with an unchanged vertical offset, such as horizontal-only
                // changes, do not touch the header.
                if (scrollY != oldScrollY) {
                    updateHeaderOnScroll(scrollY);
                }
            }
        });

        setupListeners();

        // The presenter gets this activity's hash code, the intent user and the activity as its
        // listener.
        presenter = new ProfileUnlockPresenter(hashCode(), user, this);
        bindUser(user, true);

        // Guarded because registering the same subscriber twice throws in EventBus. onDestroy
        // unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.firstImage.setOnClickListener(view-> {
            NBSActionInstrumentation.onClickEventEnter(view);
            finishSelf();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.secondImage.setOnClickListener(view-> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onCloseMediaLayout(view);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.fourthImage.setOnClickListener(view-> {
            NBSActionInstrumentation.onClickEventEnter(view);
            showMoreMenu();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.thirdLinearLayout.setOnClickListener(view-> {
            NBSActionInstrumentation.onClickEventEnter(view);
            startVideoCall();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.fourthLinearLayout.setOnClickListener(view-> {
            NBSActionInstrumentation.onClickEventEnter(view);
            unlockChat();
            NBSActionInstrumentation.onClickEventExit();
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void updateHeaderOnScroll(int scrollY) {
        updateHeaderAlpha(scrollY);
    }

    /**
     * Derives the fade window from real view sizes. For example, card height 1000 and header
     * height 120 give trigger 940 and range 60.
     */
    private void measureLayout() {
        int tempHeight = binding.videoView.getHeight();
        scrollTriggerTop = tempHeight - binding.secondRelativeLayout.getHeight() / 2;
        scrollRange = binding.secondRelativeLayout.getHeight() / 2;
    }

    /**
     * Wires the one-time layout measurement, card page sync, private-media taps and the mute
     * toggle.
     */
    private void setupListeners() {
        View rootView = findViewById(R.id.root_view);
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Waits for the first layout with a non-zero right edge, since heights read
                // earlier would be 0. It then removes itself so the measurement runs once.
                if (right > 0) {
                    rootView.removeOnLayoutChangeListener(this);
                    measureLayout();
                }
            }
        });

        // The card reports page changes here, and they flow into selectPhoto as pager-driven
        // selections.
        binding.videoView.setOnPageSelected(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                selectPhoto(integer, true);
                return null;
            }
        });

        // A tap or an exposure of a private placeholder opens the preview list for its group. Only
        // a tap on type 3 sends the talent action. The voice clip stops in every case.
        binding.videoView.setUnlockMedia(new ProfileCardView.ItemListener() {
            @Override
            public void onItemClick(ImageInfo image) {
                if (image != null) {
                    if (image.getType() == 3) {
                        showPreviewList(lockedVideos, 3, true);
                        if (user != null) {
                            TalentActionSender.getInstance().sendTalentAction(user.getUserId(), 10);
                        }
                    } else if (image.getType() == 4) {
                        showPreviewList(lockedPhotos, 4, true);
                    }
                }
                binding.audioPlayer.stop();
            }

            @Override
            public void onItemExposed(ImageInfo image) {
                if (image != null) {
                    if (image.getType() == 3) {
                        showPreviewList(lockedVideos, 3, true);
                    } else if (image.getType() == 4) {
                        showPreviewList(lockedPhotos, 4, true);
                    }
                }
                binding.audioPlayer.stop();
            }
        });

        // The icon follows the player's mute state after toggling rather than soundMuted, so the
        // two cannot disagree in what is shown.
        binding.thirdImage.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            soundMuted = !soundMuted;

            binding.videoView.toggleMute();

            if (!binding.videoView.isMuted()) {
                binding.thirdImage.setImageResource(R.drawable.ic_sound_on);
            } else {
                binding.thirdImage.setImageResource(R.drawable.ic_sound_off);
            }
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Bottom sheet with report, block and cancel. A choice is handled only while the presenter
     * still has a user. Block and cancel are reported to stats; report is not.
     */
    public void showMoreMenu() {
        UserProfile sendTarget = presenter.getUser();
        ActionSheetDialog dialog = new ActionSheetDialog();
        dialog.updateWindowFlags(false);
        dialog.addItem(new ActionSheetDialog.ActionItem(this, R.id.id_report_btn, R.string.report, true,
                ActionSheetDialog.ButtonType.BUTTON_TYPE_REPORT));
        dialog.addItem(new ActionSheetDialog.ActionItem(this, R.id.id_block_btn, R.string.block_account_btn, true,
                ActionSheetDialog.ButtonType.BUTTON_TYPE_BLOCK));
        dialog.addItem(new ActionSheetDialog.ActionItem(this, R.id.id_cancel_btn, R.string.cancel,
                ActionSheetDialog.ButtonType.BUTTON_TYPE_CANCEL_BTN));

        dialog.setDismissOnTouch(true);
        dialog.setListener(new ActionSheetDialog.OnActionSelectedListener() {
            @Override
            public void onActionSelected(ActionSheetDialog dlg, View view, ActionSheetDialog.ButtonType buttonType) {
                if (presenter != null) {
                    UserProfile user = presenter.getUser();
                    if (user != null) {
                        switch (buttonType) {
                            case BUTTON_TYPE_REPORT:
                                showReportDialog();
                                break;
                            case BUTTON_TYPE_BLOCK:
                                showBlockDialog();
                                ProfileStats.reportProfileMoreButton("block", null, user.getUserId());
                                break;
                            case BUTTON_TYPE_CANCEL_BTN:
                                ProfileStats.reportProfileMoreButton("cancel", null, user.getUserId());
                                break;
                            default:
                                break;
                        }
                        dlg.dismiss();
                    }
                }
            }
        });
        if (ActivityNavigator.isActive(this)) {
            dialog.showInternal(getSupportFragmentManager());
        }
    }


    /**
     * Starts an asynchronous fee check and stores whether a call is allowed. Double taps and taps
     * while a check is in flight are dropped. videoCallAllowed is reset to false first, so a
     * failed check leaves it false.
     */
    public void startVideoCall() {
        if (ClickGuard.isDoubleClick() || callPending) {
            return;
        }
        if (user != null) {
            String gender = user.getGender();
            if (user.getIsPcGirl()) {
                gender = "pcg";
            }
            VideoChatStats.trackProfileClick(user, fromSource, gender, "videoCall");

            callPending = true;
            videoCallAllowed = false;
            presenter.checkUnlockFee(new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean isSuccess) {
                    callPending = false;
                    videoCallAllowed = isSuccess;
                }

                @Override
                public void onError(String errorMsg) {
                    callPending = false;
                }
            });
        }
    }

    /**
     * Opens the text chat for an existing conversation. If the lookup fails, the fallback depends
     * on the user: unlock-convo users get a new pc-girl conversation, multi-like users a normal
     * one, and everyone else the unlock dialog.
     */
    public void unlockChat() {
        if (user == null) {
            return;
        }
        ConversationService.getInstance().getOrFetchConversationByUid((int) user.getUnionUid(), new ResultCallback2<Conversation>() {
            @Override
            public void onResult(Conversation conversation) {
                RichConversation richConversation = new RichConversation(user, conversation);
                ActivityNavigator.openTextChat(PcgProfileActivity.this, richConversation, 1, "unlock_chat");
                if (binding.audioPlayer != null) {
                    Boolean playing = binding.audioPlayer.getPlaying();
                    if (playing == true) {
                        binding.audioPlayer.stop();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (user != null && user.getIsUnlockConvo()) {

                    // The conversation source is "flow" only when the screen was opened with
                    // origin "profile_recommend", and empty otherwise.
                    String src = "profile_recommend".equals(origin) ? "flow" : "";
                    ConversationService.getInstance().createPcGirlConversation((int) user.getUnionUid(),
                            src,
                            new ResultCallback2<Conversation>() {
                                @Override
                                public void onResult(Conversation conversation) {
                                    // A null conversation from either create call leaves the
                                    // screen as it is; errors are ignored.
                                    if (conversation != null) {
                                        RichConversation richConversation = new RichConversation(user, conversation);
                                        ActivityNavigator.openTextChat(PcgProfileActivity.this, richConversation, 1, "unlock_chat");
                                        if (binding.audioPlayer != null) {
                                            Boolean playing = binding.audioPlayer.getPlaying();
                                            if (playing == true) {
                                                binding.audioPlayer.stop();
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                } else if (user != null && LikeState.isMultiLike(user.getLikeStatus())) {
                    ConversationService.getInstance().createNormalConversation((int) user.getUnionUid(), new ResultCallback2<Conversation>() {
                        @Override
                        public void onResult(Conversation conversation) {
                            if (conversation != null) {
                                RichConversation richConversation = new RichConversation(user, conversation);
                                ActivityNavigator.openTextChat(PcgProfileActivity.this, richConversation, 1, "unlock_chat");
                                if (binding.audioPlayer != null) {
                                    Boolean playing = binding.audioPlayer.getPlaying();
                                    if (playing == true) {
                                        binding.audioPlayer.stop();
                                    }
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                } else {
                    showUnlockConvo();
                }
            }
        });
    }

    /**
     * Clears the overlay player and hides the overlay.
     */
    public void onCloseMediaLayout(View view) {
        binding.chatMedia.reset();
        binding.frameContainer.setVisibility(View.GONE);
    }

    /**
     * Back first closes the media overlay if it is open. Otherwise it stops the voice clip and
     * returns the presenter's current user as "data" before finishing with a slide-out animation.
     */
    @Override
    public void finishSelf() {
        if (binding.frameContainer.getVisibility() == View.VISIBLE) {
            onCloseMediaLayout(binding.secondImage);
            return;
        }
        if (!isFinishing() && presenter != null) {
            if (binding.audioPlayer != null) {
                Boolean playing = binding.audioPlayer.getPlaying();
                if (playing == true) {
                    binding.audioPlayer.stop();
                }
            }

            Intent data = new Intent();
            data.putExtra("data", presenter.getUser());
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The profile view is attached while resumed and detached on pause. Its player is released on
     * stop, so returning to the screen relies on onResume attaching it again.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        binding.profileView.onAttach();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();

        binding.profileView.onDetach();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();

        binding.profileView.releasePlayer();
    }

    /**
     * Unregisters from EventBus and empties the media lists. The presenter and dialogs are not
     * touched here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        allMedia.clear();
        photoItems.clear();
        videoItems.clear();
        lockedVideos.clear();
        lockedPhotos.clear();
    }

    /**
     * Touch and key events go to the instrumentation hooks first, then to the default handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
