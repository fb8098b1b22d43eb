/*
 * Shows the users who liked a story in a near full-screen dialog, paging through liker ids from
 * the API. onViewCreated reads the story id and like count from the arguments, shows the count,
 * sets up load-more and requests the first page. LikedPageCallback then stores the next page token
 * in pageNumber and passes the ids to UserService. LikedUsersCallback adds the returned users to
 * likedUsers and calls showUsers. Scrolling to the bottom calls loadLikers(false) with the stored
 * token, which repeats the cycle. The binding, likedUsers and pageNumber are package-private
 * because those callbacks read and write them.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.LikedAdapter;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.IUser;
import cool.monkey.android.databinding.DialogStoryLikedBinding;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.StoryLikeSlideGroup;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class StoryLikedListDialog extends BaseFragmentDialog implements AdapterView.OnItemClickListener,
        LikedAdapter.OnLikedUserClickListener {
    /**
     * Set in onCreateView and read by both paging callbacks.
     */
    DialogStoryLikedBinding binding;
    private LikedAdapter adapter;
    private CustomLinearLayoutManager layoutManager;
    /**
     * All users loaded so far across pages, in arrival order. LikedUsersCallback clears it on a
     * reload, appends to it on load-more, and passes the whole list to showUsers.
     */
    List<IUser> likedUsers = new ArrayList<>();
    /**
     * Token for the next page; null requests the first page. Cleared on reload, and set by
     * LikedPageCallback only when a reply carries a non-empty token.
     */
    String pageNumber;
    /**
     * Both this and likeCount stay 0 when the dialog has no arguments.
     */
    private long storyId;
    private int likeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_story_liked;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog rather than calling super, so the window setup below is the whole
        // configuration.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        // Stored in the inherited dialogWindow field. It may be null, hence the check below.
        dialogWindow = window;
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Clearing the dim flag here and setting dimAmount to 0 below both leave the content
            // behind undimmed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Fill the screen minus the status bar
            int height = DisplayUtil.getScreenHeight()
                    - DimenUtils.getStatusBarHeight(getContext());
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ?
                    ViewGroup.LayoutParams.MATCH_PARENT : height);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.f;
            layoutParams.windowAnimations = R.style.DIALOG_ANIM_STYLE_FULL;
            window.setAttributes(layoutParams);
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts on the key-down only, so one back press calls onBackPressedHook once rather
                // than for both the down and the up event. Returning false passes other keys, and
                // back when dismissOnBack is off, to default handling.
                if (dismissOnBack && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onBackPressedHook();
                    return true;

                }
                return false;
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogStoryLikedBinding.inflate(inflater, container, false);
        // The slide group is given the list as its target view; its close gesture is wired in
        // setupSlideGroup.
        binding.slideGroup.setTargetView(binding.likedList);
        LinearLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // The adapter exists only after the first non-empty user list; once it does, its rows are
        // redrawn on every resume.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateWindowFlags(true);
        // Arguments are read before setupRefresh and reloadLikers because those use likeCount and
        // storyId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            storyId = bundle.getLong("id");
            likeCount = bundle.getInt("EXTRA_COUNT");
        }
        setupSlideGroup();
        setupRefresh();
        reloadLikers();

        bindClickListeners();
    }

    private void reloadLikers() {
        loadLikers(true);
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.bottomCloseButton.setOnClickListener(this::onBottomCloseClick);
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBottomCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void loadLikers(boolean reload) {
        if (reload) {
            // Dropping the token makes the request ask for the first page.
            pageNumber = null;
        }
        // Each request gets its own LikedPageCallback carrying the reload flag, which later
        // decides whether likedUsers is replaced or appended to.
        ApiEndpointClient.getApiService().getStoryLiker(storyId, pageNumber).enqueue(new LikedPageCallback(this, reload));
    }

    private void setupSlideGroup() {
        binding.slideGroup.setmListener(new StoryLikeSlideGroup.CloseListener() {
            @Override
            public void onClose() {
                // The slide group's close gesture dismisses the dialog while allowing state loss.
                dismissAllowingStateLoss();
            }
        });
    }


    private void showLikeCount(int likeCount) {
        if (binding.likeCountText != null) {
            // Skipped if the layout has no count text view.
            binding.likeCountText.setText(StringUtils.formatCount(likeCount));
        }
    }


    public void setupRefresh() {
        showLikeCount(likeCount);
        //1.属性设置
        binding.refreshLayout.setEnableOverScroll(false); //是否启用支持越界回弹
        // Pull-to-refresh is off, so the list grows only through load-more at the bottom.
        binding.refreshLayout.setEnableRefresh(false);  //是否启用下拉刷新功能
        binding.refreshLayout.setBottomView(new RefreshFooterView(getContext()));//底部加载更多视图。

        //2.监听下拉和上拉的状态
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Requests the page after the stored token. LikedPageCallback turns load-more off
                // once a reply has no new page.
                loadLikers(false);
            }
        });

    }


    public void showUsers(List<IUser> list) {
        // A null or empty list, or a missing list view, shows the empty state instead of rows.
        if ((list == null || list.size() <= 0) || binding.likedList == null) {

            if (binding.likedList != null) {
                binding.likedList.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }

        binding.emptyView.setVisibility(View.GONE);
        binding.likedList.setVisibility(View.VISIBLE);
        // The layout manager and adapter are created on the first non-empty list and reused
        // afterwards. Later calls only replace the adapter's items with the full accumulated list.
        if (layoutManager == null) {
            layoutManager = new CustomLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            binding.likedList.setLayoutManager(layoutManager);
        }
        if (adapter == null) {
            adapter = new LikedAdapter(getActivity(), this);
            adapter.replaceAll(list);
            adapter.setListener(this);
            binding.likedList.setAdapter(adapter);
        } else {
            adapter.replaceAll(list);
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position);
        // Opens the profile of the adapter item at the clicked position, tagged with the source
        // "likelist".
        ActivityNavigator.openUserProfile(getActivity(), adapter.getItem(position), "likelist", "", null, -1);
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onUserClick(IUser user, int position) {
        // Looks the user up by position in the adapter, so the position must index the adapter's
        // current items.
        ActivityNavigator.openUserProfile(getActivity(), adapter.getItem(position), "likelist", "", null, -1);
    }
}
