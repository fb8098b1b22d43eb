/*
 * Shows another user's profile. onCreate reads the UserProfile passed under "IUSER" and finishes
 * at once if it is missing or has a non-positive id. Otherwise it lays out the screen, builds a
 * ProfilePresenter and binds the user into the gallery and profile views. Vertical scrolling fades
 * the toolbar in and pauses or resumes the gallery once it has been scrolled past, using heights
 * measured after the cover's first layout. The avatar button opens a report/block sheet, and
 * blocking goes through the presenter, whose onBlockSucceeded or onBlockFailed callback ends the
 * loading state.
 */
package cool.monkey.android.mvp.profile;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.databinding.ActivityUserProfileBinding;
import cool.monkey.android.dialog.ActionSheetDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.OtherProfileReportDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.CustomToast;
import cool.monkey.android.stats.ProfileStats;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.account.ProfileView2;
import app.account.ProfileContract;
import app.account.ProfilePresenter;

@NBSInstrumented
public class UserProfileActivity extends BaseInviteCallActivity implements ProfileView2 {
    private ActivityUserProfileBinding binding;
    private ProfileContract presenter;
    /**
     * Load-more is switched off in onCreate, and this listener's onLoadMore does nothing.
     */
    private RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        }

    };

    /**
     * Reset to false in onResume; onPause reads it to choose between releasing the profile player
     * and detaching it.
     */
    private boolean hideOnPause = false;
    private UserProfile user;
    /**
     * Scroll offset past which the gallery counts as scrolled away. It stays 0 until
     * measureHeights runs after the first layout.
     */
    private int scrollThreshold;
    /**
     * Scroll distance over which the toolbar fades from transparent to opaque.
     */
    private int headerHeight;

    // 0 NORMAL, 1 HIDED
    private int headerState = 0;
    /**
     * Set on first use by updateButtonOffset to minus 10dp in pixels.
     */
    private int hideOffset;

    private String from;
    // 来源
    private String origin;
    /**
     * Tracking label derived from from in onCreate and passed to the presenter.
     */
    private String fromSource;
    /**
     * Row index from the caller's "pos" extra, -1 if absent. It is sent back after a successful
     * block.
     */
    private int position;

    private void setupCoverLayout(UserProfile user) {
        View coverLayout = findViewById(R.id.cover_layout);
        coverLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Waits for a layout with a positive right edge, then removes itself so the
                // heights are measured only once.
                if (right > 0) {
                    coverLayout.removeOnLayoutChangeListener(this);
                    measureHeights(user);
                }
            }
        });

        // MonkeyKing users get no avatar button, and the gallery counter margin is set for that
        // case (0 instead of 1).
        if (user.isMonkeyKing()) {
            ViewUtils.setVisible(binding.avatarImage, false);
            binding.galleryView.updateCounterMargin(0);
        } else {
            binding.galleryView.updateCounterMargin(1);
        }
    }

    private void trackEnter() {
        // The PROFILE_ENTER event goes to three trackers, handed to ThreadUtils.execute rather
        // than sent inline in onCreate.
        ThreadUtils.execute(() -> {
            AnalyticsTracker.getInstance().logEventWithParam("PROFILE_ENTER", "from", from);
            StatsUtil.logEventWithParams("PROFILE_ENTER", "from", from);

            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            // Only users created today get the extra sign_up=d1 pair, and only in the warehouse
            // event.
            if (currentUser != null && currentUser.isNewUserCreateAtToday()) {
                DataWarehouseTracker.getInstance().trackEvent("PROFILE_ENTER", "from", from, "sign_up", "d1");
            } else {
                DataWarehouseTracker.getInstance().trackEvent("PROFILE_ENTER", "from", from);
            }
        });
    }

    private void setupClicks() {
        binding.profileView.setIsMine(false);
        // Tapping the cover button closes the screen through finishSelf; tapping the avatar button
        // opens the more-actions sheet.
        binding.coverImage.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            finishSelf();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.avatarImage.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            showActionSheet();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    private void onScrolled(int scrollY) {
        updateHeaderAlpha(scrollY);
        binding.galleryView.fadeCloseButton(scrollY);
    }

    /**
     * Worked example: gallery 1000px and toolbar 200px give statusBarHeight 100, so
     * scrollThreshold is 900 and headerHeight is 100.
     */
    private void measureHeights(UserProfile user) {
        int galleryHeight = binding.galleryView.getHeight();
        int toolbarHeight = binding.toolbarLayout.getHeight();
        int statusBarHeight = toolbarHeight / 2;

        scrollThreshold = galleryHeight - statusBarHeight;
        headerHeight = statusBarHeight;
    }

    private void showBlockDialog() {
        CommitDialog commitDialog = new CommitDialog();
        commitDialog.setLeftButtonText(ResourceUtils.getStringById(R.string.dialog_block))
                .setMiddleButtonText(ResourceUtils.getStringById(R.string.dialog_cancel));

        String name = presenter.getUser().getFirstName();
        // A null first name becomes empty before it is formatted into the title and message.
        if (name == null) {
            name = "";
        }

        commitDialog.setTitle(ResourceUtils.getFormattedString(R.string.block_xxx, name));
        if (ActivityNavigator.isActive(this)) {
            commitDialog.showInternal(getSupportFragmentManager());
        }

        commitDialog.setMessage(ResourceUtils.getFormattedString(R.string.you_can_block_xxx, name));
        commitDialog.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onLeftButtonClick(CommitDialog dialog, View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Loading stays up until the presenter calls onBlockSucceeded or onBlockFailed,
                // and both of them dismiss it.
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

    private void showReportDialog() {
        // The presenter supplies the reported user, and origin is passed as the report source. As
        // with the other dialogs here, it is shown only while ActivityNavigator reports the
        // activity as active.
        if (presenter != null) {
            OtherProfileReportDialog dialog = new OtherProfileReportDialog();
            dialog.setReportedUser(presenter.getUser());
            dialog.setSource(origin);
            if (ActivityNavigator.isActive(this)) {
                dialog.showInternal(getSupportFragmentManager());
            }
        }
    }

    private void updateHeaderAlpha(int scrollY) {
        int totalHeight = scrollThreshold;
        int headerHeight = this.headerHeight;

        // With threshold 900 and headerHeight 100: scrollY 700 gives delta 200, alpha 0 and state
        // 0; scrollY 850 gives delta 50 and alpha 0.5; scrollY 950 gives delta -50, alpha 1 and
        // state 1. headerState makes the button offset and gallery pause or resume fire only when
        // the state changes, not on every scroll event.
        int delta = totalHeight - scrollY;
        float alpha;
        if (delta < 0) {
            if (headerState != 1) {
                headerState = 1;
                updateButtonOffset(true);
                binding.galleryView.beginPause();
            }
            alpha = 1;
        } else if (delta < headerHeight) {
            alpha = 1 - delta / (float) headerHeight;
        } else {
            if (headerState != 0) {
                headerState = 0;
                updateButtonOffset(false);
                binding.galleryView.endPause();
            }
            alpha = 0;
        }

        binding.toolbarLayout.setAlpha(alpha);
    }

    private void updateButtonOffset(boolean hide) {
        // Computed once. Hiding shifts both buttons up by 10dp, and showing puts them back at 0.
        if (hideOffset == 0) {
            hideOffset = -DimenUtils.dpToPixel(10);
        }

        int offset = hide ? hideOffset : 0;
        // A hidden avatar, as set for MonkeyKing users, is left unmoved.
        if (binding.avatarImage.getVisibility() == View.VISIBLE) {
            binding.avatarImage.setTranslationY(offset);
        }
        binding.coverImage.setTranslationY(offset);
    }

    private void bindUser(UserProfile user, boolean first) {
        // add cover image if user has no photo
        if (user.getImages() == null || user.getImages().isEmpty()) {
            List<StoryMedia> images = new ArrayList<>();
            StoryMedia cover = new StoryMedia();
            cover.setCoverUrl(user.getBigAvatar());
            cover.setCoverThumbUrl(user.getThumbAvatar());
            images.add(cover);
            user.setImages(images);
        }

        // set gallery only if user has images
        if (!first || user.getImages() != null) {
            binding.galleryView.setImages(user);
        }

        binding.profileView.bindUser(user);
        binding.profileView.setTags(user.getHashtag());

        applyBlockLayout(user);
    }

    public void showActionSheet() {
        presenter.getUser();
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
        actionSheetDialog.updateWindowFlags(false);
        actionSheetDialog.addItem(new ActionSheetDialog.ActionItem(this, 2131363825, R.string.profile_more_actions_report, true, ActionSheetDialog.ButtonType.BUTTON_TYPE_REPORT));
        actionSheetDialog.addItem(new ActionSheetDialog.ActionItem(this, 2131362823, R.string.dialog_block, true, ActionSheetDialog.ButtonType.BUTTON_TYPE_BLOCK));
        actionSheetDialog.addItem(new ActionSheetDialog.ActionItem(this, 2131362428, R.string.dialog_cancel, ActionSheetDialog.ButtonType.BUTTON_TYPE_CANCEL_BTN));
        actionSheetDialog.setDismissOnTouch(true);
        actionSheetDialog.setListener(new ActionSheetDialog.OnActionSelectedListener() {
            @Override
            public void onActionSelected(ActionSheetDialog dialog, View view, ActionSheetDialog.ButtonType action) {
                // A choice is handled, and the sheet dismissed, only when the presenter has a
                // user. Block and cancel are logged to ProfileStats; report is not.
                if (presenter != null) {
                    UserProfile user = presenter.getUser();
                    if (user != null) {
                        switch (action) {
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
                        dialog.dismiss();
                    }
                }
            }
        });
        if (ActivityNavigator.isActive(this)) {
            actionSheetDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onUserUpdated(UserProfile user) {
        // A null update keeps the previously held user but still rebinds it.
        if (null != user) {
            this.user = user;
        }
        bindUser(this.user, false);
    }

    public void applyBlockLayout(UserProfile user) {
        if (user == null) {
            return;
        }
        // Block status 2 or 3 pushes the profile view down to a dimension-based top margin. For
        // other statuses the margin is left alone, and PC-girl users have load-more turned off.
        if (user.getBlockStatus() == 2 || user.getBlockStatus() == 3) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.profileView.getLayoutParams();
            final Resources res = this.getResources();
            lp.topMargin = res.getDimensionPixelSize(R.dimen.profile_layout_topMargin_1);
            binding.profileView.setLayoutParams(lp);
        } else {
            if (user.getIsPcGirl()) {
                binding.refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void onBlockSucceeded(UserProfile user) {
        dismissLoadingIfShowing();
        CustomToast.showToast(getString(R.string.profile_blocked));
        Intent intent = new Intent();
        // Returns the caller's row index so it can act on that row; the value is -1 when no "pos"
        // extra was given.
        intent.putExtra("pos", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBlockFailed(Throwable t) {
        // Only ends the loading state; no message is shown.
        dismissLoadingIfShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityUserProfileBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // my profile is false
        binding.galleryView.setIsMine(false);

        setupClicks();

        Intent intent = getIntent();
        user = ActivityNavigator.getParcelableExtra(intent, "IUSER", UserProfile.class);
        // An invalid user finishes before anything else is set up. The instrumentation end call is
        // repeated so it still pairs with the begin call on this early return.
        if (user == null || user.getUserId() <= 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        from = intent.getStringExtra("FROM");
        origin = intent.getStringExtra("origin");
        position = intent.getIntExtra("pos", -1);

        // Two spotlight sources are renamed for tracking, and any other non-empty from passes
        // through unchanged. An empty or null from leaves fromSource null.
        if (!TextUtils.isEmpty(from)) {
            switch (from) {
                case "spotlight_more_list":
                    fromSource = "spotlight_more_list_enter";
                    break;
                case "spotlight_discovery_bar":
                    fromSource = "spotlight_discovery";
                    break;
                default:
                    fromSource = from;
                    break;
            }
        }

        // Both buttons get a top margin equal to the status bar height, and the toolbar is fitted
        // to the same height.
        int statusHeight = DimenUtils.getStatusBarHeight(this);
        ViewUtils.setTopMargin(binding.avatarImage, statusHeight);
        ViewUtils.setTopMargin(binding.coverImage, statusHeight);
        ViewUtils.fitStatusBar(binding.toolbarLayout, statusHeight);

        // Refresh, load-more and over-scroll all start off; only applyBlockLayout touches
        // load-more afterwards, and only to turn it off.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setEnableOverScroll(false);
        binding.refreshLayout.setOnRefreshListener(refreshListener);

        RefreshFooterView footerView = new RefreshFooterView(this);
        footerView.setBackgroundColor(getResources().getColor(R.color.white));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        int footerMargin = getResources().getDimensionPixelSize(R.dimen.profile_footer_margin);
        layoutParams.leftMargin = footerMargin;
        layoutParams.rightMargin = footerMargin;
        footerView.setLayoutParams(layoutParams);
        binding.refreshLayout.setBottomView(footerView);

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Horizontal-only changes are ignored, so the header logic runs only on vertical
                // movement.
                if (scrollY != oldScrollY) {
                    onScrolled(scrollY);
                }
            }
        });
        setupCoverLayout(user);

        // Built after the intent is read so fromSource is already set; the activity's hashCode is
        // passed as the presenter's first argument.
        presenter = new ProfilePresenter(hashCode(), user, this, fromSource);
        bindUser(user, true);

        trackEnter();

        // Guarded against registering twice, and undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        binding.galleryView.reset();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // The gallery is paused on every pause and resumed in onResume, independently of the pause
        // the header-scroll logic applies.
        binding.galleryView.beginPause();

        if (hideOnPause) {
            binding.profileView.releasePlayer();
        } else {
            binding.profileView.onDetach();
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();

        hideOnPause = false;
        binding.galleryView.endPause();
        binding.profileView.onAttach();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        // The player is released on every stop, whichever path onPause took.
        binding.profileView.releasePlayer();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // Hands the presenter to the base activity as its lifecycle listener; it is null if
        // onCreate finished early.
        return presenter;
    }

    @Override
    public void finishSelf() {
        // A second call while already finishing, or a call before the presenter exists, does
        // nothing.
        if (isFinishing()) {
            return;
        }
        if (presenter == null) {
            return;
        }

        // Under-age users return no result data; other users return the presenter's current user
        // under "data".
        if (!presenter.isUnderAge()) {
            Intent data = new Intent();
            data.putExtra("data", presenter.getUser());
            setResult(RESULT_OK, data);
        }

        finish();
        // Replaces the default exit transition with the stay and anim_bottom_out animations.
        overridePendingTransition(R.anim.stay, R.anim.anim_bottom_out);
    }

}
