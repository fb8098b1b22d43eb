/*
 * Shows the user's block list in a paged RecyclerView and lets the user unblock entries. onCreate
 * creates the presenter, starts the first load and shows a compact loading dialog. The presenter
 * then reports back through onBlocksLoaded, onRefreshFinished and onBlockRemoved. Later pages are
 * requested by pulling up on the refresh layout, with pull-down refresh disabled. The adapter is
 * built on the first result and appended to afterwards. A retry view appears on resume when the
 * device is offline and nothing has loaded yet, and it is hidden on reconnect or once data
 * arrives. Tapping a row opens a confirmation dialog whose left button asks the presenter to
 * remove the block.
 */
package cool.monkey.android.mvp.block;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.adapter.BlockListAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.databinding.ActivityBlockListBinding;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.CustomToast;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.SpaceItemDecoration;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.DimenUtils;

import java.util.List;

import blocklist.BlockListPresenter;
import blocklist.BlockListView;

@NBSInstrumented
public class BlockListActivity extends BaseInviteCallActivity
        implements BlockListAdapter.OnBlockClickListener, BlockListView {

    /**
     * These views are looked up by id in onCreate and used by the refresh, list and retry logic.
     */
    TwinklingRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View emptyView2;

    private CustomLinearLayoutManager layoutManager;
    /**
     * Stays null until the first showBlocks call, so setSpaceEnabled does nothing before then.
     */
    private SpaceItemDecoration spaceDecoration;
    private BlockListAdapter adapter;
    private BlockListPresenter presenter;
    private Dialog loadingDialog;

    private View retryView;
    private ActivityBlockListBinding binding;

    @Override
    public BlockListPresenter getLifecycleListener() {
        return presenter;
    }

    /**
     * Acts only when the state actually changes, and redraws the whole list so item offsets are
     * recomputed. The call from initRefreshLayout runs before the decoration exists, so it has no
     * effect.
     */
    public void setSpaceEnabled(boolean enabled) {
        if (spaceDecoration == null || spaceDecoration.isEnabled() == enabled) {
            return;
        }
        spaceDecoration.setEnabled(enabled);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        setSpaceEnabled(false);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setBottomView(new RefreshFooterView(this));
        refreshLayout.setOnRefreshListener(
                new RefreshListenerAdapter() {
                    @Override
                    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                        super.onLoadMore(refreshLayout);
                        loadBlocks();
                    }
                });
    }

    private void setLoadMoreEnabled(boolean loadMoreEnabled) {
        refreshLayout.setEnableLoadmore(loadMoreEnabled);
        // Spacing is the opposite of load-more: once no further page is expected, the 40dp space
        // decoration is turned on.
        setSpaceEnabled(!loadMoreEnabled);
    }

    private void retryLoad() {
        if (presenter != null) {
            presenter.load();
        }
    }

    private void showBlocks(List<CrossUser> data) {
        // The first result builds the layout manager, decoration and adapter. Items are set
        // without notification because the adapter is attached afterwards. Later results are
        // appended, and the whole list is refreshed.
        if (adapter == null) {
            layoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            spaceDecoration = new SpaceItemDecoration(DimenUtils.dpToPixel(40.0F));
            recyclerView.addItemDecoration(spaceDecoration);
            adapter = new BlockListAdapter(this, this);
            if (data != null) {
                adapter.setItemsNoNotify(data);
            }
            recyclerView.setAdapter(adapter);
        } else {
            if (data != null) {
                adapter.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }
        if (retryView.getVisibility() == View.VISIBLE) {
            retryView.setVisibility(View.GONE);
        }

        // The listener is reassigned on every result; a click re-runs presenter.load().
        retryView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            retryLoad();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    private void loadBlocks() {
        if (presenter != null) {
            presenter.load();
        }
    }

    public void onBackClicked(View v) {
        finishSelf();
    }

    @Override
    public void onBlocksLoaded(List<CrossUser> data, int page) {
        showBlocks(data);
        // For example, page 2 keeps load-more on, while page 0 or a negative page turns it off and
        // enables the spacing.
        setLoadMoreEnabled(page > 0);
    }

    @Override
    public void onRefreshFinished() {
        // Ends both the initial loading dialog and a pull-up load-more animation.
        dismissLoading();
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onBlockRemoved(UserProfile profile, int position) {
        CustomToast.showResourceToast(2131954311);
        // The toast appears even when the position is out of range. For example, position 5 on a
        // 5-item list removes nothing.
        if (adapter == null || position < 0 || position >= adapter.getItems().size()) {
            return;
        }
        adapter.removeAt(position);
        adapter.notifyItemRemoved(position);
        // Rebinds every row after the removed one so each row gets its new position. For example,
        // removing index 3 from 10 items leaves 9, and rows 3 to 8 are rebound.
        adapter.notifyItemRangeChanged(position, adapter.getItems().size() - position);
    }
    
    public void showCompactLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createCompactDialog(this);
        }
        // The dialog is created once and reused, and it is shown only when not already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Skips dismissal while the activity is finishing or destroyed, and swallows any exception
        // from dismiss().
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This override and the lifecycle overrides below wrap the framework calls with
        // instrumentation hooks placed around super.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The retry view is shown only when the device is offline and no data has ever been shown.
        if (!NetWorkStateManager.isConnected() && adapter == null) {
            retryView.setVisibility(View.VISIBLE);
        }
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

    @Override
    public void onBlockClick(final UserProfile profile, final int position) {
        final CommitDialog dialog = new CommitDialog();
        // The dialog cannot be cancelled by the user. Only the left button triggers removal; the
        // middle and right handlers do nothing here.
        dialog.setCancelable(false);
        dialog.setTitle(getString(2131953225, profile.getFirstName()))
                .setMessage(getString(2131953949, profile.getFirstName()))
                .setMiddleButtonTextRes(2131953622)
                .setLeftButtonTextRes(2131953628)
                .setButtonListener(
                        new CommitDialog.ButtonClickListener() {
                            @Override
                            public boolean onLeftButtonClick(CommitDialog dialog, View view) {
                                if (presenter != null) {
                                    presenter.removeBlock(profile, position);
                                }
                                return false;
                            }

                            @Override
                            public boolean onMiddleButtonClick(CommitDialog dialog, View view) {
                                return false;
                            }

                            @Override
                            public boolean onRightButtonClick(CommitDialog dialog, View view) {
                                return false;
                            }
                        });
        // The dialog is shown only while the navigator reports this activity as active.
        if (ActivityNavigator.isActive(this)) {
            dialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    protected void onReconnectSuccess() {
        super.onReconnectSuccess();
        if (retryView != null) {
            if (retryView.getVisibility() == View.VISIBLE) {
                retryView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityBlockListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        emptyView2 = findViewById(2131364471);
        recyclerView = findViewById(2131363986);
        refreshLayout = findViewById(2131363821);
        retryView = findView(2131364750);

        // The presenter is created only once.
        if (presenter == null) {
            presenter = new BlockListPresenter(this);
        }
        initRefreshLayout();

        // Starts the first load and then shows the dialog; onRefreshFinished dismisses it when the
        // presenter finishes.
        retryLoad();
        showCompactLoading();
        NBSAppInstrumentation.activityCreateEndIns();
    }


}
