/*
 * Shows the current user's profile completion percentage and a list of guide tasks, and routes a
 * tapped task to a claim, a location permission flow, selfie verification or profile editing.
 * While resumed it listens on the default EventBus. A guide task change reloads the list through
 * CurrentUserManager and renders it, and a profile update refreshes the progress bar. Each render
 * with a non-empty list builds a fresh adapter and click listener. Claims go to
 * CurrentUserManager, and their results are ignored here.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.ProfileIntegrityAdapter;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.GuideTask;
import cool.monkey.android.data.request.TaskClaimRequest;
import cool.monkey.android.data.response.GuideTasks;
import cool.monkey.android.databinding.DialogProfileIntegrityBinding;
import cool.monkey.android.event.GuideTaskChangedEvent;
import cool.monkey.android.event.UserProfileUpdateEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.HomeStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.LocationHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ProfileIntegrityDialog extends BaseFragmentDialog {
    private DialogProfileIntegrityBinding binding;
    /**
     * Replaced on every non-empty render, so it only ever holds the latest task list.
     */
    private ProfileIntegrityAdapter adapter;

    private void bindClickListeners() {
        // The close control and the dismiss area both dismiss the dialog.
        binding.closeView.setOnClickListener(this::onCloseClicked);
        binding.dismissView.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Passed to renderTasks in onViewCreated. While it is null that first render draws nothing,
     * and rows appear only once loadTasks delivers a list.
     */
    private GuideTasks taskListResponse = null;

    @Override
    protected int getThemeResId() {
        return R.style.DialogFullTransparent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_profile_integrity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogProfileIntegrityBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGuideTaskChangedEvent(GuideTaskChangedEvent event) {
        // Passes force false, unlike the reload after a location fetch, which forces it.
        loadTasks(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveUserProfileUpdateEvent(UserProfileUpdateEvent event) {
        refreshProgress();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Progress is refreshed on every resume, so changes made in screens opened from here show
        // on return. The isRegistered check stops a resume without an onStop in between from
        // registering twice, which EventBus rejects with an exception.
        refreshProgress();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
    public void onStop() {
        super.onStop();
        // Events posted while the dialog is stopped are missed. On the next resume refreshProgress
        // catches up the progress, but the task list is not reloaded.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        renderTasks(taskListResponse);
        bindClickListeners();
    }


    public void refreshProgress() {
        final CurrentUser profileInfo = CurrentUserManager.getInstance().getCurrentUser();
        // With no current user there is nothing to show, so the dialog closes.
        if (null == profileInfo || binding.progressBar == null) {
            dismissInternal();
            return;
        }
        int progress = profileInfo.getProfileProgress();
        binding.progressBar.setProgress(progress);
        // The same int feeds both the bar and the completed_progress string; a progress of 60 sets
        // the bar to 60 and formats 60 into the label.
        binding.progressText.setText(AppManager.getContext().getString(R.string.completed_progress, progress));
    }

    public void loadTasks(boolean force) {


        // Errors are ignored and leave the current list on screen.
        CurrentUserManager.getInstance().fetchGuideTasks(force, false, new ResultCallback2<GuideTasks>() {
            @Override
            public void onResult(GuideTasks taskListResponse) {
                renderTasks(taskListResponse);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public void renderTasks(GuideTasks taskListResponse) {
        // A null response leaves the current list untouched. So does an empty task list, since the
        // adapter is replaced only when there is at least one task.
        if (taskListResponse == null || binding.taskRecyclerView == null) {
            return;
        }
        List<GuideTask> tasks = (taskListResponse != null) ? taskListResponse.getTaskList() : null;
        if (binding.taskRecyclerView != null && tasks != null && tasks.size() > 0) {
            binding.taskRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            adapter = new ProfileIntegrityAdapter();
            adapter.replaceAll(tasks);
            binding.taskRecyclerView.setAdapter(adapter);

            // Claimed tasks ignore taps. Task 2 goes through the location permission request.
            // Other tasks are claimed when completed; otherwise task 5 opens selfie verification
            // and the rest open profile editing, and both of these close the dialog.
            adapter.setListener(new ProfileIntegrityAdapter.TaskActionListener() {
                @Override
                public void onTaskClick(GuideTask item, int pos) {
                    if (item == null || item.isClaimed()) {
                        return;
                    }
                    // task 2 needs the location permission
                    if (item.getTaskId() == 2) {
                        PermissionUtils.permission("LOCATION")
                                .rationale(new PermissionUtils.OnRationaleListener() {
                                    @Override
                                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                                        // Goes on to the system permission request after the
                                        // rationale step.
                                        shouldRequest.again(true);
                                    }
                                })
                                .callback(new PermissionUtils.FullCallback() {
                                    @Override
                                    public void onGranted(List<String> permissionsGranted) {
                                        // A completed task 2 is claimed at once. Otherwise a
                                        // location fetch starts, and when it returns the list is
                                        // reloaded with force true so the task's new state can
                                        // show.
                                        if (item.isCompleted()) {
                                            claimTask(item);
                                        } else {
                                            LocationHelper.requestLocation(new ResultCallback2<Object>() {
                                                @Override
                                                public void onResult(Object o) {
                                                    if (binding.taskRecyclerView == null) {
                                                        return;
                                                    }
                                                    loadTasks(true);
                                                }

                                                @Override
                                                public void onError(Throwable throwable) {

                                                }
                                            });
                                            // Reported as soon as the fetch starts, not when it
                                            // returns.
                                            HomeStats.reportLocationAccess("allow", "me_guide_popup");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissionsDeniedForever,
                                                         List<String> permissionsDenied) {
                                        // Only a permanent denial sends the user to the app's
                                        // system settings; a plain denial just reports the
                                        // refusal.
                                        if (!permissionsDeniedForever.isEmpty()) {
                                            PermissionUtils.launchAppDetailsSettings();
                                        }
                                        HomeStats.reportLocationAccess("refuse", "me_guide_popup");
                                    }
                                })
                                .request();
                    } else {
                        if (item.isCompleted()) {
                            claimTask(item);
                        } else if (item.getTaskId() == 5) {
                            FragmentActivity activity = getActivity();
                            // Without an attached activity nothing opens and the dialog stays
                            // open.
                            if (activity != null) {
                                ActivityNavigator.openSelfieVerify(activity);
                                dismissInternal();
                            }
                        } else {
                            // Opened from this fragment with the source tag mepage_guide_popup.
                            ActivityNavigator.openEditProfileFromFragment(ProfileIntegrityDialog.this, "mepage_guide_popup");
                            dismissInternal();
                        }
                    }
                }
            });
        }
    }


    public void onCloseClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void claimTask(GuideTask taskItem) {
        if (null == taskItem) {
            return;
        }
        // Claims one task per request by wrapping its id in a one-element array.
        int[] taskIds = new int[]{taskItem.getTaskId()};
        TaskClaimRequest request = new TaskClaimRequest(taskIds);

        // Both outcomes are ignored, so this method never reloads or redraws the list itself.
        CurrentUserManager.getInstance().claimGuideTasks(request, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean isSuc) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
