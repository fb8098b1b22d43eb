/*
 * Lets the user pick up to a given number of their own moments from a paged three-column grid and
 * sends the picks back through an event. onCreate reads the cap and a source index from the
 * intent, sets up the load-more footer, fetches the first page and wires the close and confirm
 * buttons. Loaded pages build up in stories and reach the adapter through showStories, while
 * nextPage carries the paging cursor between requests. Grid taps maintain selectedStories and the
 * rank stored on each story, and updateSelectionBar previews the focused pick. Confirming converts
 * the picks to StoryEntity objects, posts them and leaves.
 */
package cool.monkey.android.mvp.moment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.adapter.SelectMomentAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.db.MyStory;
import cool.monkey.android.data.db.StoryEntity;
import cool.monkey.android.data.response.MyStoryResponse;
import cool.monkey.android.databinding.ActivityMomentListBinding;
import cool.monkey.android.event.EditProfileSelectResultEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.widget.MomentGridLayoutManager;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.player.VideoPlayer;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import cool.monkey.android.R;

/**
 * Screen built on the invite-call base activity; the annotation and the instrumentation calls
 * inside the lifecycle, touch, key and click methods only report timing and gestures and do not
 * change screen behaviour.
 */
@NBSInstrumented
public class SelectMomentActivity extends BaseInviteCallActivity {
    /**
     * View binding inflated in onCreate; every view access goes through it, so it must exist
     * before initRefreshLayout and the first load run.
     */
    private ActivityMomentListBinding binding;
    /**
     * Set by loadMyStories; while it is null, loadMoreStories turns the footer off instead of
     * requesting.
     */
    private CurrentUser currentUser;
    /**
     * All pages loaded so far: replaced by the first page's list, then later pages are appended
     * and the whole list is handed to the adapter again.
     */
    private List<MyStory> stories = new ArrayList<MyStory>();
    /**
     * Cursor returned by the last successful response; null means there is no further page to
     * request.
     */
    private String nextPage;
    /**
     * Created lazily by the first non-empty showStories call, so it stays null while nothing has
     * loaded.
     */
    private SelectMomentAdapter adapter;
    /**
     * Picks in rank order, so the story at index i carries selectPosition i + 1; null until the
     * first tap.
     */
    private List<MyStory> selectedStories;
    /**
     * Selection cap taken from the "data" intent extra, 0 when the extra is absent.
     */
    private int maxSelectCount;

    /**
     * Taken from the "index" extra and passed unchanged in the result event.
     */
    private int sourceIndex;

    /**
     * Created once by showLoading and reused; dismissed and cleared in onDestroy.
     */
    private Dialog loadingDialog;

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void hideLoading() {
        // Only dismisses a dialog that is showing, and not once the activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish closes the screen and the slide-out animation is
        // applied.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_keep, R.anim.slide_out_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMomentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra("data", 0);
        sourceIndex = intent.getIntExtra("index",0);
        // The refresh layout is configured before the first load because the load's success
        // handler re-enables load-more on it.
        initRefreshLayout();
        loadMyStories();
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the preview player that updateSelectionBar may have started.
        if (binding.playerView != null) {
            binding.playerView.release();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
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

    /**
     * Requests the first page with a null cursor; nothing happens without a current user. The
     * loading dialog is dismissed on failure, and on success only when the response is non-null
     * and the grid exists.
     */
    public void loadMyStories() {
        currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        showLoading();
        ApiEndpointClient.getApiService().getMyStories(null).enqueue(new ApiEndpointClient.MonkeyCallback<MyStoryResponse>() {
            @Override
            public void onResponseSuccess(Call<MyStoryResponse> call, MyStoryResponse storyResponse) {
                if (storyResponse != null && !(binding.recyclerView == null)) {
                    // Copies into a new ArrayList so that later pages are appended to a list this
                    // activity owns.
                    List<MyStory> myStories = new ArrayList<MyStory>(storyResponse.getMyStoryList());
                    showStories(myStories);
                    stories = myStories;

                    nextPage = storyResponse.getNextPage();
                    binding.refreshLayout.setEnableLoadmore(true);

                    hideLoading();
                }
            }

            @Override
            public void onResponseFail(Call<MyStoryResponse> call, Throwable throwable) {
                hideLoading();
            }
        });
    }

    /**
     * Returns at once without a grid. A null or empty list shows the empty view; the first
     * non-empty list creates the three-column grid and adapter, and later lists only replace the
     * adapter's items.
     */
    public void showStories(List<MyStory> myStories) {
        if (binding.recyclerView == null) {
            return;
        } else {
            if (myStories != null && myStories.size() > 0) {
                binding.emptyView.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    LinearLayoutManager manager = new MomentGridLayoutManager(SelectMomentActivity.this, 3);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.recyclerView.setLayoutManager(manager);
                    adapter = new SelectMomentAdapter(SelectMomentActivity.this);
                    adapter.setOnItemClickListener(itemClickListener);
                    adapter.replaceAll(myStories);
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    // With the cap reached, for example 3 of 3 picked, selectable mode is set
                    // again so the replaced items still show the full state.
                    if(selectedStories != null && selectedStories.size() == maxSelectCount) {
                        adapter.setSelectable(true);
                    }
                    adapter.replaceAll(myStories);
                }

            } else {
                binding.refreshLayout.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns off overscroll, pull-to-refresh and automatic loading, so new pages are fetched only
     * when the user pulls the footer.
     */
    public void initRefreshLayout() {
        binding.refreshLayout.setEnableOverScroll(false);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadmore(true);
        binding.refreshLayout.setAutoLoadMore(false);

        binding.refreshLayout.setBottomView(new RefreshFooterView(this));

        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (binding.recyclerView == null) {
                    return;
                } else {
                    // Requests the next page with the current cursor; finishLoadmore is called at
                    // once, without waiting for the response.
                    loadMoreStories(nextPage);
                    refreshLayout.finishLoadmore();
                }

            }
        });
    }

    /**
     * A null user or cursor turns the footer off. A non-empty page is appended to stories, the
     * whole list is shown again and the cursor advances; an empty page turns the footer off. A
     * failure changes nothing, so the next pull retries the same cursor.
     */
    public void loadMoreStories(String nextPage) {
        if (currentUser == null || nextPage == null) {
            binding.refreshLayout.setEnableLoadmore(false);
        } else {
            ApiEndpointClient.getApiService().getMyStories(nextPage).enqueue(new ApiEndpointClient.MonkeyCallback<MyStoryResponse>() {
                @Override
                public void onResponseSuccess(Call<MyStoryResponse> call, MyStoryResponse storyResponse) {
                    if (storyResponse != null && !(binding.recyclerView == null)) {
                        List<MyStory> myStories = new ArrayList<MyStory>(storyResponse.getMyStoryList());
                        if (myStories.size() > 0) {
                            stories.addAll(myStories);
                            showStories(stories);

                            // Qualified because the parameter shadows the field of the same name.
                            SelectMomentActivity.this.nextPage = storyResponse.getNextPage();
                            binding.refreshLayout.setEnableLoadmore(true);
                        } else {
                            binding.refreshLayout.setEnableLoadmore(false);
                        }
                    }
                }

                @Override
                public void onResponseFail(Call<MyStoryResponse> call, Throwable throwable) {
                }
            });
        }
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(v -> {
            { onCloseClick(v); }
        });
        binding.confirmButton.setOnClickListener(v -> {
            { onConfirmClick(v); }
        });
    }

    private void onCloseClick(android.view.View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        goBack();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onConfirmClick(android.view.View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        confirmSelection();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * click event on back
     */
    public void goBack() {
        onBackPressed();
    }

    /**
     * Does nothing without picks. Each pick is copied field by field into a StoryEntity in rank
     * order, then the list is posted with null, 1 and sourceIndex and the screen closes.
     */
    public void confirmSelection() {
        if (selectedStories != null && !selectedStories.isEmpty()) {
            List<StoryEntity> entities = new ArrayList<StoryEntity>();
            for (MyStory s : selectedStories) entities.add(new StoryEntity(s.getEntityId(), s.getOwnerId(), s.getCategoryId(), s.getVideoUrl(), s.getCoverUrl(), s.getCoverThumbUrl(), s.getDynamicCoverUrl(), s.getDesc(), s.getLiked(), s.getLikeCount(), s.getFollowed(), s.getFollowStatus(), s.getUserId(), s.getFirstName(), s.getPhotoUrl(), s.getCreatedAt(), s.getUpdatedAt(), s.getShareNum(), s.getExpireAt(), s.getTagString(), s.getVideoSize(), s.getGender(), s.getStatus(), s.getViewCount(), s.getStickers(), s.getMaterialId(), s.getAuditTime(), s.getCharacter(), s.getSongId(), s.getVideoDuration()));
            EditProfileSelectResultEvent.post(null,entities,1,sourceIndex);
            onBackPressed();
        }

    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(this);
        }
        // Shows the dialog only if it is not already showing, so repeated calls do not stack.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * item click listener
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view,position);
            if (adapter == null) {
                NBSActionInstrumentation.onItemClickExit();
                return;
            }
            MyStory item = adapter.getItem(position);
            if (item == null) {
                NBSActionInstrumentation.onItemClickExit();
                return;
            }
            // Stories flagged as silently banned cannot be picked.
            if(item.isSilentBan()){
                NBSActionInstrumentation.onItemClickExit();
                return;
            }
            // The first pick ever made gets rank 1 and the focus.
            if (selectedStories == null) {
                item.setSelectPosition(1);
                adapter.setSelectedPosition(1);
                selectedStories = new ArrayList<MyStory>();
                selectedStories.add(item);
                // A cap of 1 is reached by this tap, which changes selectable mode for every cell,
                // so the whole grid redraws; otherwise only the tapped cell does.
                if (selectedStories.size() == maxSelectCount) {
                    adapter.setSelectable(true);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemChanged(position);
                }
            } else {
                int selectPosition = item.getSelectPosition();
                if (selectPosition > 0) {
                    // Tapping the focused pick removes it. Example: cap 3, picks A, B, C with
                    // focus 3; tapping C leaves A and B ranked 1 and 2 and ends selectable mode,
                    // and focus and preview move to B.
                    if (selectPosition == adapter.getSelectedPosition()) {
                        item.setSelectPosition(0);
                        selectedStories.remove(item);
                        int size = selectedStories.size();
                        if (size > 0) {
                            // Renumbers the remaining picks so ranks stay contiguous from 1.
                            for (int i = 0; i < size; i++) {
                                MyStory story = selectedStories.get(i);
                                if (story != null) {
                                    story.setSelectPosition(i + 1);
                                }
                            }
                            // Dropping from the cap to one below it ends selectable mode.
                            if (size == maxSelectCount - 1) {
                                adapter.setSelectable(false);
                            }
                            // Focus moves to the last remaining pick, which the preview then
                            // shows.
                            item = selectedStories.get(size - 1);
                            adapter.setSelectedPosition(size);
                            adapter.notifyDataSetChanged();
                        } else {
                            // The only pick was removed: focus clears and the count of 0 below
                            // resets the selection bar.
                            adapter.setSelectedPosition(0);
                            if (size == maxSelectCount - 1) {
                                adapter.setSelectable(false);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemChanged(position);
                            }
                        }

                    } else {
                        // Tapping a pick that is not focused keeps the selection and only moves
                        // the focus. Example: picks A, B, C with focus 3; tapping A sets focus 1
                        // and previews A.
                        int index = selectedStories.indexOf(item);
                        if (index > -1) {
                            adapter.setSelectedPosition(index + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A tap on an unpicked story is ignored once the cap is reached.
                    if (selectedStories.size() == maxSelectCount) {
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                    // A new pick gets the next rank and takes the focus; reaching the cap turns on
                    // selectable mode.
                    int rank = selectedStories.size() + 1;
                    item.setSelectPosition(rank);
                    adapter.setSelectedPosition(rank);

                    selectedStories.add(item);
                    if (selectedStories.size() == maxSelectCount) {
                        adapter.setSelectable(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }


            // A count of 0 hides the preview; otherwise the bar shows the focused item and the
            // total.
            if (selectedStories != null) {
                int count = selectedStories.size();
                if (count < 1) {
                    updateSelectionBar(null, 0);
                } else {
                    updateSelectionBar(item, count);
                }
            }
            NBSActionInstrumentation.onItemClickExit();

        }
    };

    /**
     * update selection bar
     *
     * @param item
     * @param count
     */
    public void updateSelectionBar(MyStory item, int count) {
        if(binding.playerView == null){
            return;
        }
        if (item == null) {
            binding.previewLayout.setVisibility(View.GONE);
            binding.titleText.setText(ResourceUtils.getStringById(R.string.select_moment_title));
            binding.confirmButton.setEnabled(false);
            binding.confirmButton.setAlpha(0.3f);
        } else {
            binding.previewLayout.setVisibility(View.VISIBLE);
            binding.confirmButton.setEnabled(true);
            binding.confirmButton.setAlpha(1f);
            // For example, 2 picks give "2 " followed by the selected-count string.
            binding.titleText.setText(count + " " + ResourceUtils.getStringById(R.string.select_moment_selected));
            binding.playerView.setResizeMode(3);
            binding.playerView.setAutoPlay(true);
            binding.playerView.setLooping(true);
            binding.playerView.setMute(false);
            binding.playerView.setSource(item.getVideoUrl());
            binding.playerView.play();
            // The state listener swaps between the placeholder and the player as playback state
            // changes.
            binding.playerView.setStateListener(playerStateListener);

            // Image load exceptions are swallowed so the selection update still completes.
            try {
                Glide.with(this).load(item.getCoverThumbUrl())
                        .apply(new RequestOptions()
                                .placeholder(2131232527)
                                .fitCenter().dontAnimate()
                        )
                        .into(binding.coverImage);
            } catch (Exception e) {
            }
        }

    }

    /**
     * States -1, 2 and 3 hide the placeholder and show the player, state 0 does the reverse, and
     * any other state leaves visibility unchanged.
     */
    private VideoPlayer.StateListener playerStateListener = new VideoPlayer.StateListener() {
        @Override
        public void onStateChanged(VideoPlayer player, int state) {
            switch (state) {
                case -1:
                case 2:
                case 3:
                    if (binding.placeholderLayout != null) {
                        binding.placeholderLayout.setVisibility(View.GONE);
                        binding.playerView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0:
                    if (binding.placeholderLayout != null) {
                        binding.placeholderLayout.setVisibility(View.VISIBLE);
                        binding.playerView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

}
