/*
 * Runs a screen where the user browses or searches a music list and picks one track, which is
 * returned to the caller as an AudioClip. The activity owns the views and forwards list, search
 * and selection actions to a lazily created SelectMusicPresenter, which reports back through the
 * SelectMusicView callbacks. One RecyclerView swaps between a browse adapter and a search adapter,
 * and a non-null searchAdapter is what marks search mode for back handling and fling handling. The
 * result is built only when the screen closes, from pickedClip or from the clipClosed flag. Audio
 * focus is requested in onCreate and released in onDestroy, and the soft input mode is set in
 * onResume and restored in onPause.
 */
package cool.monkey.android.mvp.music;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.AudioClip;
import cool.monkey.android.data.response.MusicInfo;
import cool.monkey.android.databinding.ActivitySelectMusicBinding;
import cool.monkey.android.dialog.SafeDialog;
import cool.monkey.android.helper.KeyboardDetectHelper;
import cool.monkey.android.helper.SoftInputModeHelper;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.KeyboardUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

/**
 * Implements the SelectMusicView callbacks that the presenter, which is constructed with this
 * activity, uses to push list pages, search results and loading state into the views, while user
 * actions go the other way through the adapter listeners and click handlers.
 */
@NBSInstrumented
public class SelectMusicActivity extends BaseInviteCallActivity implements SelectMusicView {

    private static final Logger log = LoggerFactory.getLogger(SelectMusicActivity.class.getSimpleName());

    private ActivitySelectMusicBinding binding;

    /**
     * Both adapters are shown in binding.musicList, one at a time; listAdapter lives for the whole
     * screen, while searchAdapter is created on entering search and set back to null by
     * exitSearch.
     */
    private SelectMusicAdapter listAdapter;
    private SelectMusicAdapter searchAdapter;

    private LinearLayoutManager layoutManager;
    private KeyboardDetectHelper inputHelper;

    /**
     * Read from the "data" intent extra in onCreate before setupList fills the now-playing panel
     * from it; hideClipPanel nulls it, and onMusicSelected compares its id with the chosen track.
     */
    private @Nullable AudioClip initialClip;
    /**
     * Set only by onMusicSelected; once non-null, back always finishes the screen with this clip
     * as the result, even while searching.
     */
    private @Nullable AudioClip pickedClip;
    /**
     * Set by hideClipPanel so that closing without a pick still returns RESULT_OK, with an Intent
     * that carries no "data" extra.
     */
    private boolean clipClosed;

    private SoftInputModeHelper softInputModeHelper = new SoftInputModeHelper();

    /**
     * Captured by enterSearchMode from the browse list and used by exitSearch to put that list
     * back where it was.
     */
    private int savedScrollPosition;
    private int savedScrollOffset;
    private GestureDetector gestureDetector;

    /**
     * Created on first use by getPresenter; onCreate calls getPresenter through startPresenter,
     * and several callbacks still check it for null before use.
     */
    SelectMusicPresenter presenter;
    /**
     * Built once on first showLoadingDialog and then reused for every later show and dismiss.
     */
    Dialog loadingDialog;

    /**
     * Kept in fields so abandonAudioFocus can hand the system the same request object on newer
     * releases, or the same listener on older ones, that requestAudioFocus registered.
     */
    private AudioFocusRequest audioFocusRequest;
    private AudioManager.OnAudioFocusChangeListener legacyFocusListener;

    private void setupList() {
        // Skips all list setup, including the panel and scroll listener, when the binding has no
        // list view.
        if (binding.musicList == null) return;
        binding.refreshLayout.setAutoLoadMore(true);
        // Pull-to-refresh is off and only pull-up loading is enabled, so the only refresh callback
        // that fires is onLoadMore, which asks the presenter for the next page.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadmore(true);
        binding.refreshLayout.setBottomView(new RefreshFooterView(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (presenter != null) {
                    presenter.refreshList();
                }
            }
        });

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.musicList.setLayoutManager(layoutManager);
        listAdapter = new SelectMusicAdapter(this);
        listAdapter.setListener(
                new SelectMusicAdapter.MusicSelectListener() {
                    @Override
                    public boolean onSelectMusic(final MusicInfo info, int pos) {
                        // The presenter's boolean is handed back to the adapter unchanged; unlike
                        // the other two callbacks, this one does not check the presenter for null.
                        return presenter.selectMusic(info);
                    }

                    @Override
                    public void onUseMusic(final MusicInfo info) {
                        if (presenter != null) {
                            presenter.useMusic(info);
                        }
                    }

                    @Override
                    public void onCancelSelection() {
                        // Clears and redraws the browse selection before presenter.loadMore, so
                        // the highlight is gone before any new data arrives.
                        if (presenter != null) {
                            clearListAdapter();
                            presenter.loadMore();
                        }
                    }
                });
        binding.musicList.setAdapter(listAdapter);

        AudioClip clip = initialClip;
        // The panel is shown only when the caller passed a clip that carries MusicInfo; otherwise
        // its visibility stays as the layout sets it.
        if (clip != null && clip.getMusicInfo() != null) {
            binding.nowPlayingPanel.setVisibility(VISIBLE);
            MusicInfo info = clip.getMusicInfo();
            binding.musicNameText.setText(info.getName());
            binding.artistText.setText(info.getArtist());
            // Any exception from Glide is swallowed, so a failing cover load still leaves the name
            // and artist text in place.
            try {
                Glide.with(this)
                        .load(info.getCoverUrl())
                        .apply(new RequestOptions().placeholder(2131231890).fitCenter().dontAnimate())
                        .into(binding.musicCover);
            } catch (Exception ignored) {
            }
        }
        binding.musicList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Slides the now-playing panel down by its own height while the list
                        // scrolls down, and back to zero on any scroll up or zero delta, but only
                        // while the panel is not GONE.
                        if (binding.nowPlayingPanel != null && binding.nowPlayingPanel.getVisibility() != View.GONE) {
                            // A new animation starts only when the panel rests at one end; with a
                            // height of 160, a panel halfway through its slide at 80 is left
                            // alone, so the running 200 ms animation is not restarted on every
                            // scroll frame.
                            if (binding.nowPlayingPanel.getTranslationY() == 0 || binding.nowPlayingPanel.getTranslationY() == binding.nowPlayingPanel.getHeight()) {
                                if (dy <= 0) {
                                    binding.nowPlayingPanel.animate().translationY(0).setDuration(200).start();
                                } else {
                                    binding.nowPlayingPanel
                                            .animate()
                                            .translationY(binding.nowPlayingPanel.getHeight())
                                            .setDuration(200)
                                            .start();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Each click handler calls the instrumentation enter and exit hooks around the real action, so
     * the action runs between the two calls.
     */
    private void onPanelClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        handlePanelClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClipClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        hideClipPanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBackClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        goBack();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSearchClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        showSearch();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSearchCloseClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        exitSearch();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClearClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        clearSearch();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void showLoadingDialog() {
        // The dialog is 88 dp square, centred, on a transparent window, and cannot be cancelled by
        // a touch outside it.
        if (loadingDialog == null) {
            loadingDialog = new SafeDialog(this, R.style.MyAlertDialog);

            loadingDialog.setContentView(getLayoutInflater().inflate(R.layout.view_loading, null));
            Window dialogWindow = loadingDialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = DimenUtils.dpToPixel(88); // 宽度
            lp.height = DimenUtils.dpToPixel(88); // 高度
            dialogWindow.setAttributes(lp);
            loadingDialog.setCanceledOnTouchOutside(false);

            loadingDialog.setOnKeyListener(
                    new Dialog.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Consume the back key while loading
                            return keyCode == KeyEvent.KEYCODE_BACK;
                        }
                    });
        }
        try {
            // Shows the dialog only when it is not already showing and the activity is not
            // finishing; any exception from show() is ignored.
            if (!loadingDialog.isShowing()) {
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                // dismiss() detaches the dialog window, and the next showLoadingDialog() shows the
                // same instance again.
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Called last in onCreate, once the binding exists; every handler is wired to a view on the
     * binding.
     */
    private void bindListeners() {
        binding.nowPlayingPanel.setOnClickListener(this::onPanelClicked);
        binding.closeClipButton.setOnClickListener(this::onCloseClipClicked);
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.searchButton.setOnClickListener(this::onSearchClicked);
        binding.cancelSearchButton.setOnClickListener(this::onSearchCloseClicked);
        binding.clearButton.setOnClickListener(this::onClearClicked);
        binding.searchInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every keystroke and also on programmatic setText calls, such as
                        // those in exitSearch and clearSearch.
                        onSearchTextChanged();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });
    }

    public void handlePanelClick() {
    }

    public void exitSearch() {
        // Returns before touching any view when the list is absent; a present list is also assumed
        // to mean a present searchInput further down.
        if (binding.musicList == null) return;
        if (binding.searchInput != null) {
            InputMethodManager systemService =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (systemService != null) {
                systemService.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
            }
        }

        // Clearing the text fires the TextWatcher, so onSearchTextChanged hides the clear button,
        // loading view and empty view as part of leaving search.
        binding.searchInput.setText("");
        binding.searchInput.clearFocus();
        binding.searchButton.setVisibility(VISIBLE);
        binding.searchInput.setVisibility(GONE);
        binding.cancelSearchButton.setVisibility(GONE);
        // Puts the browse adapter back and scrolls to the item and pixel offset recorded by
        // enterSearchMode.
        if (listAdapter != null) {
            binding.musicList.setAdapter(listAdapter);
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(savedScrollPosition, savedScrollOffset);
            }
        }

        if (searchAdapter != null) {
            // Nulling searchAdapter ends search mode, so the next back press finishes the activity
            // instead of calling exitSearch again.
            searchAdapter = null;
        }

        if (presenter != null) {
            presenter.restoreList();
        }
        // Shows the panel again at rest only while the caller's clip is still set; after
        // hideClipPanel it stays hidden.
        if (initialClip != null && binding.nowPlayingPanel != null) {
            binding.nowPlayingPanel.setVisibility(View.VISIBLE);
            binding.nowPlayingPanel.setTranslationY(0);
        }
    }

    public void setupSearchEditor() {
        if (binding.searchInput == null) return;
        // Any editor action, whatever its actionId, runs a search with the current text, even
        // empty text, and shows the loading view; returning true consumes the action.
        binding.searchInput.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (v == null) return true;
                        String inputTextString = String.valueOf(v.getText());
                        log.info(
                                "initSearchEditorActionListener onEditorAction  inputTextString : "
                                        + inputTextString);
                        if (presenter != null) {
                            presenter.search(inputTextString);
                            if (binding.loadingView != null) {
                                binding.loadingView.setVisibility(VISIBLE);
                            }
                        }
                        return true;
                    }
                });
    }

    public void enterSearchMode() {
        log.info("initSearchEditorActionListener onEditorAction  initSearchAdapter");
        if (binding.searchInput == null) return;
        // While a query is still typed, the method does nothing, so a second call does not wipe
        // the shown results or the saved scroll position.
        if (!TextUtils.isEmpty(binding.searchInput.getText().toString())) {
            return;
        }

        binding.searchInput.setVisibility(VISIBLE);
        binding.searchButton.setVisibility(GONE);
        binding.cancelSearchButton.setVisibility(VISIBLE);

        if (presenter != null) {
            presenter.prepareSearch();
        }

        if (searchAdapter == null) {
            searchAdapter = new SelectMusicAdapter(this);
        }
        // Empties results left from an earlier search before the adapter is shown, and the
        // listener is rebound each time the adapter is reused.
        searchAdapter.replaceAll(null);
        searchAdapter.setListener(
                new SelectMusicAdapter.MusicSelectListener() {
                    @Override
                    public boolean onSelectMusic(final MusicInfo info, int pos) {
                        return presenter.selectMusic(info);
                    }

                    @Override
                    public void onUseMusic(final MusicInfo info) {
                        if (presenter != null) {
                            presenter.useMusic(info);
                        }
                    }

                    @Override
                    public void onCancelSelection() {
                        if (presenter != null) {
                            clearSearchAdapter();
                            presenter.loadMore();
                        }
                    }
                });
        if (layoutManager != null) {
            // Records the last visible browse item and its top edge; if item 12 is last and its
            // top is at 840 px, exitSearch later scrolls so item 12 sits 840 px from the top. When
            // that view is not found, the offset from the previous save is kept.
            savedScrollPosition = layoutManager.findLastVisibleItemPosition();
            View v = layoutManager.findViewByPosition(savedScrollPosition);
            if (v != null) {
                savedScrollOffset = v.getTop(); // 距离顶部的偏移距离
            }
        }
        // The adapter swap comes after the scroll position is read, so the position belongs to the
        // browse list and not to the empty search list.
        binding.musicList.setAdapter(searchAdapter);
    }

    private final KeyboardDetectHelper.KeyboardListener keyboardListener =
            new KeyboardDetectHelper.KeyboardListener() {
                @Override
                public void onKeyboardChange(boolean shown) {
                    if (inputHelper == null) return;
                    if (shown) {
                        enterSearchMode();
                        if (binding.searchInput != null) {
                            binding.searchInput.postDelayed(
                                    new Runnable() {
                                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                        @Override
                                        public void run() {
                                            NBSRunnableInstrumentation.preRunMethod(this);
                                            if (binding.searchInput != null) {
                                                binding.searchInput.requestFocus();
                                            }
                                            NBSRunnableInstrumentation.sufRunMethod(this);
                                        }
                                    },
                                    600);
                        }
                    }
                }
            };

    public void showSearch() {
        enterSearchMode();
        if (binding.searchInput != null) {
            // Focus and the keyboard are requested 600 ms after enterSearchMode makes the input
            // visible, on the input view's own message queue.
            binding.searchInput.postDelayed(
                    new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            if (binding.searchInput != null) {
                                binding.searchInput.requestFocus();
                                KeyboardUtils.showKeyboard(binding.searchInput);
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    },
                    600);
        }
    }

    public void clearSearch() {
        if (binding.searchInput == null) return;
        // Stays in search mode, since searchAdapter stays set, but empties both the query and the
        // results; setText also triggers onSearchTextChanged.
        binding.searchInput.setText("");
        if (searchAdapter == null) {
            searchAdapter = new SelectMusicAdapter(this);
        }
        searchAdapter.replaceAll(null);
        binding.musicList.setAdapter(searchAdapter);
    }

    public void onSearchTextChanged() {
        if (binding.searchInput == null) return;
        String text = binding.searchInput.getText().toString();
        // Empty text hides the clear, loading and empty views; non-empty text shows the cancel and
        // clear buttons and hides the search button.
        if (TextUtils.isEmpty(text)) {
            binding.clearButton.setVisibility(GONE);
            binding.loadingView.setVisibility(GONE);
            binding.emptyView.setVisibility(GONE);
        } else {
            binding.searchButton.setVisibility(GONE);
            binding.cancelSearchButton.setVisibility(VISIBLE);
            binding.clearButton.setVisibility(VISIBLE);
        }
    }

    public void hideClipPanel() {
        // Clears the caller's clip and sets the closed flag before animating, so a back press
        // during the 300 ms slide already yields the closed result.
        initialClip = null;
        clipClosed = true;
        binding
                .nowPlayingPanel
                .animate()
                .translationY(binding.nowPlayingPanel.getHeight())
                .setDuration(300)
                .setListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // GONE at the end also makes the scroll listener ignore the panel
                                // from then on.
                                binding.nowPlayingPanel.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {}

                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                        })
                .start();
    }

    /// /////////////////
    /// view
    /// ////////////////

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onLoadFailed() {
        // Dismisses the dialog before the network error toast is shown.
        dismissLoading();
        ToastUtils2.showCenterToast(R.string.common_error_network);
    }

    @Override
    public void hideNowPlayingView() {
        if (binding.nowPlayingPanel != null) {
            binding.nowPlayingPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (binding.loadingView != null) {
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopLoadingMore() {
        // Ends the current load-more animation and turns load-more off, so the footer stops asking
        // for pages.
        if (binding.refreshLayout != null) {
            binding.refreshLayout.finishLoadmore();
            binding.refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void stopRefreshing() {
        if (binding.refreshLayout != null) {
            binding.refreshLayout.finishLoadmore();
            binding.refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void clearSearchAdapter() {
        if (searchAdapter != null) {
            searchAdapter.clearSelection();
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearListAdapter() {
        // Clears the browse list's selection and redraws every row.
        if (listAdapter != null) {
            listAdapter.clearSelection();
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishRefreshing() {
        // Only ends the load-more animation; whether more pages can be loaded is left unchanged.
        if (binding.refreshLayout != null) {
            binding.refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        if (binding.refreshLayout != null) {
            // The flag is inverted: true turns load-more off, false turns it back on.
            binding.refreshLayout.setEnableLoadmore(!noMore);
        }
    }

    @Override
    public void resetAdapter(boolean isSearch) {
        // Always shows the network error toast, then clears the selection only in the adapter that
        // the flag names.
        ToastUtils2.showCenterToast(R.string.common_error_network);
        if (isSearch) {
            if (searchAdapter != null) {
                searchAdapter.clearSelection();
                searchAdapter.notifyDataSetChanged();
            }
        } else {
            if (listAdapter != null) {
                listAdapter.clearSelection();
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void appendSearchItems(List<MusicInfo> mSearchList) {
        // Ends the footer animation before new rows are added to the search results, and adds
        // nothing when search mode has already ended.
        if (binding.refreshLayout != null) {
            binding.refreshLayout.finishLoadmore();
        }
        if (searchAdapter != null) {
            searchAdapter.addAll(mSearchList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void completeRefresh() {
        if (binding.refreshLayout != null) {
            binding.refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void appendListItems(List<MusicInfo> mList) {
        if (binding.refreshLayout != null) {
            // Same as appendSearchItems but for the browse list; items are added to the end, not
            // replacing earlier pages.
            binding.refreshLayout.finishLoadmore();
        }
        if (listAdapter != null) {
            listAdapter.addAll(mList);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListLoaded(List<MusicInfo> mList) {
        // Replaces the whole browse list; data that arrives before setupList has created the
        // adapter is dropped.
        if (binding.musicList != null && listAdapter != null) {
            listAdapter.replaceAll(mList);
        }
    }

    @Override
    public void onMusicSelected(@Nullable MusicInfo musicInfo) {
        // The loading dialog is dismissed even when the track is null, in which case the screen
        // stays open with no result set.
        dismissLoading();
        if (musicInfo == null) {
            return;
        }

        // Picking the track the caller already had returns that clip unchanged, keeping its own
        // range, and closes the screen.
        if (initialClip != null && musicInfo.getId() == initialClip.getId()) {
            pickedClip = initialClip;
            onBackPressed();
            return;
        }

        pickedClip = new AudioClip();
        // A positive getDurationMS is scaled by 1,000 and otherwise getDuration is scaled by
        // 1,000,000; for example, 2,500 gives 2,500,000, and 0 with getDuration 3 gives 3,000,000.
        if (musicInfo.getDurationMS() > 0) {
            pickedClip.setDuration(musicInfo.getDurationMS() * 1000);
        } else {
            pickedClip.setDuration(musicInfo.getDuration() * 1000 * 1000);
        }
        pickedClip.setId(musicInfo.getId());
        // The range starts at 0 and ends at 15,000,000, which is 15 units of getDuration on the
        // same scale as the second branch.
        pickedClip.setRange(0, 15 * 1000 * 1000);
        pickedClip.setPath(musicInfo.getPath());
        pickedClip.setMusicInfo(musicInfo);
        // pickedClip is set before onBackPressed, so the back handler finishes with the result
        // even from search mode.
        onBackPressed();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public SelectMusicPresenter getPresenter() {
        // Built once and reused; onCreate reaches it first through startPresenter.
        if (presenter == null) {
            presenter = new SelectMusicPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showSearchResults(List<MusicInfo> mSearchList) {
        if (binding.musicList == null) return;
        // A null or empty result list shows the empty view and an empty search adapter; load-more
        // is left as it was.
        if (mSearchList == null || mSearchList.isEmpty()) {
            binding.emptyView.setVisibility(VISIBLE);
            if (searchAdapter == null) searchAdapter = new SelectMusicAdapter(this);
            searchAdapter.replaceAll(null);
            binding.musicList.setAdapter(searchAdapter);
        } else {
            binding.emptyView.setVisibility(GONE);
            if (searchAdapter == null) searchAdapter = new SelectMusicAdapter(this);
            // Non-empty results replace the search rows, rebind the listener, and turn load-more
            // back on for further pages.
            searchAdapter.replaceAll(mSearchList);
            searchAdapter.setListener(
                    new SelectMusicAdapter.MusicSelectListener() {
                        @Override
                        public boolean onSelectMusic(MusicInfo info, int position) {
                            return presenter.selectMusic(info);
                        }

                        @Override
                        public void onUseMusic(MusicInfo info) {
                            if (presenter != null) {
                                presenter.useMusic(info);
                            }
                        }

                        @Override
                        public void onCancelSelection() {
                            if (presenter != null) {
                                clearSearchAdapter();
                                presenter.loadMore();
                            }
                        }
                    });
            binding.musicList.setAdapter(searchAdapter);
            binding.refreshLayout.setEnableLoadmore(true);
        }
        // The loading view started by the editor action is hidden in both cases.
        if (binding.loadingView != null) {
            binding.loadingView.setVisibility(GONE);
        }
    }

    @Override
    public void notifyDataChanged(boolean search) {
        // Redraws only the adapter the flag names; if that adapter is null, for example search was
        // never entered, nothing happens.
        if (search) {
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        } else {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void notifyAdapterChanged(boolean isSearch) {
        // Same as notifyDataChanged: redraws only the adapter named by the flag and skips a null
        // one.
        if (isSearch) {
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        } else {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // In search mode with nothing picked, back only leaves search; otherwise the result is set
        // and the activity closes.
        if (searchAdapter != null && pickedClip == null) {
            exitSearch();
        } else {
            Intent result = new Intent();
            // A picked clip is returned under "data" with RESULT_OK; a closed panel returns
            // RESULT_OK with no extra; with neither, no result is set and the Activity default,
            // RESULT_CANCELED, applies.
            if (pickedClip != null) {
                result.putExtra("data", pickedClip);
                setResult(RESULT_OK, result);
            } else if (clipClosed) {
                setResult(RESULT_OK, result);
            }
            super.onBackPressed();
            finish();
            // Replaces the default exit transition with the bottom-out animation.
            overridePendingTransition(R.anim.anim_no_anim, R.anim.anim_bottom_out_200);
        }
    }

    private void restoreSoftInputMode() {
        if (softInputModeHelper != null) {
            softInputModeHelper.restoreSoftInputMode(this);
        }
    }

    private void adjustSoftInputMode() {
        if (softInputModeHelper != null) {
            // Keeps the keyboard hidden on entry and pans the window instead of resizing it;
            // onPause undoes this through restoreSoftInputMode.
            softInputModeHelper.setSoftInputMode(this, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    private void initPlaceholder() {
    }

    private void startPresenter() {
        // Kicks off the presenter's first load; onCreate calls it after setupList so listAdapter
        // exists when onListLoaded arrives.
        getPresenter().startLoading();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden using the search input's window token, then the presenter is torn
        // down and audio focus released.
        if (binding.searchInput != null) {
            InputMethodManager systemService =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (systemService != null) {
                systemService.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
            }
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        abandonAudioFocus();
    }

    private void abandonAudioFocus() {
        AudioManager audioManager =
                (AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service means focus was never requested, so there is nothing to release.
        if (audioManager == null) return;
        // The branch mirrors requestAudioFocus, and each field is nulled after release so a second
        // call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
                audioFocusRequest = null;
            }
        } else if (legacyFocusListener != null) {
            audioManager.abandonAudioFocus(legacyFocusListener);
            legacyFocusListener = null;
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Runs on every resume, because onPause puts the previous soft input mode back.
        adjustSoftInputMode();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding is inflated first because every later step reads views from it.
        binding = ActivitySelectMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        requestAudioFocus();
        setupSearchEditor();
        // Read before setupList, which uses it to fill the now-playing panel.
        initialClip =
                getIntent().getParcelableExtra("data");
        setupList();
        startPresenter();
        initPlaceholder();
        setupGestureDetector();
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private static void handleLegacyAudioFocus(int focusChange) {
    }

    private static void handleAudioFocusChange(int focusChange) {
    }

    private void requestAudioFocus() {
        AudioManager audioManager =
                (AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;

        // Newer releases take a reusable AudioFocusRequest; older ones take the listener, stream
        // and gain type directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes =
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build();

            // Asks for transient focus with delayed gain allowed; the Handler is created in
            // onCreate on the main thread, so focus callbacks run there.
            AudioFocusRequest focusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setAudioAttributes(playbackAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setWillPauseWhenDucked(true)
                            .setOnAudioFocusChangeListener(
                                    SelectMusicActivity::handleAudioFocusChange,
                                    new Handler())
                            .build();

            audioFocusRequest = focusRequest;
            audioManager.requestAudioFocus(focusRequest);
        } else {
            // The listener is stored before the request so abandonAudioFocus can pass the same
            // instance later.
            legacyFocusListener = SelectMusicActivity::handleLegacyAudioFocus;
            audioManager.requestAudioFocus(
                    legacyFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public void setupGestureDetector() {
        gestureDetector =
                new GestureDetector(
                        this,
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onFling(
                                    @Nullable MotionEvent e1,
                                    @Nullable MotionEvent e2,
                                    float velocityX,
                                    float velocityY) {
                                // Both events are marked Nullable here, and a fling with either
                                // one missing is ignored.
                                if (e1 == null || e2 == null) return false;
                                float downX = e1.getX();
                                float upX = e2.getX();
                                float downY = e1.getY();
                                float upY = e2.getY();

                                float yVelocity = Math.abs(velocityY);
                                // Flings whose vertical speed is under 80 are ignored, and so
                                // are mostly horizontal ones. Only a vertical travel of more than
                                // 20 px down or more than 30 px up counts.
                                if (yVelocity < 80) {

                                    return false;
                                }
                                // Example: a move of 40 px sideways and 25 px down is mostly
                                // horizontal and returns false here.
                                if (Math.abs(downX - upX) > Math.abs(downY - upY)) {
                                    return false;
                                }
                                // A vertical fling while searching hides the keyboard
                                if (upY - downY > 20.0f || (downY - upY > 30.0f)) {
                                    // Outside search mode, or once a clip is picked, the fling
                                    // goes to the default handling without touching the keyboard.
                                    if (searchAdapter == null) return super.onFling(e1, e2, velocityX, velocityY);
                                    if (pickedClip != null) {
                                        return super.onFling(e1, e2, velocityX, velocityY);
                                    }
                                    if (binding.searchInput != null
                                            && binding.searchInput.getVisibility() == View.VISIBLE) {
                                        KeyboardUtils.hideKeyboard(binding.searchInput);
                                    } else {
                                        return super.onFling(e1, e2, velocityX, velocityY);
                                    }
                                }
                                return super.onFling(e1, e2, velocityX, velocityY);
                            }
                        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        // Every touch reaches the detector before child views, and its return value is ignored, so
        // flings never consume the event.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the mode that adjustSoftInputMode replaced in onResume.
        restoreSoftInputMode();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
