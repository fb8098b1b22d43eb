/*
 * Shows the device's local videos in a three-column grid and hands a picked clip to the story
 * editor. onCreate reads the intent extras, builds the header and grid adapters and registers for
 * events. Through the permission gate it then starts a background task that queries the videos
 * while a loading dialog shows. The task's result either fills the adapter or reveals the empty
 * view. A click rejects clips over 15 seconds, copies the clip into private storage on newer
 * systems, then opens the editor with the extras read at creation. The back button and an
 * upload-started event both finish with RESULT_OK.
 */
package cool.monkey.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.adapter.LocalVideoInfoAdapter;
import cool.monkey.android.adapter.SmartRecyclerAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.VideoClip;
import cool.monkey.android.data.VideoInfo;
import cool.monkey.android.databinding.ActivityLocalVideoBinding;
import cool.monkey.android.event.StartUploadShotVideoEvent;
import cool.monkey.android.helper.MusicHelper;
import cool.monkey.android.helper.PermissionGate;
import analytics.AnalyticsTracker;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.FileUtils;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.FileShareHelper;
import cool.monkey.android.util.ListUtils;
import cool.monkey.android.util.DialogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cool.monkey.android.util.DimenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class LocalVideoActivity extends BaseInviteCallActivity {
    private ActivityLocalVideoBinding binding;
    /**
     * Raw "data" intent extra, forwarded unchanged as the edit info's source.
     */
    private String dataExtra;
    private LocalVideoInfoAdapter videoAdapter;
    private Dialog loadingDialog;
    private SmartRecyclerAdapter smartAdapter;
    private View headerView;
    /**
     * Read from the "EXTRA_COUNT" and "index" extras, both 0 when absent, and passed straight
     * through to the editor with selectedIndex.
     */
    private int totalCount;
    private int selectedIndex;
    /**
     * Held so onDestroy can cancel a query that is still running.
     */
    private LoadVideosTask loadVideosTask;
    private AdapterView.OnItemClickListener itemClickListener = (new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position);
            // Nothing is opened for a negative position; only the instrumentation exit is
            // recorded.
            if (position < 0) {
                NBSActionInstrumentation.onItemClickExit();
            } else {
                VideoClip info = videoAdapter.getItem(position);
                if (info != null) {
                    // duration is in microseconds; only clips up to 15 seconds are accepted
                    if (info.getDuration() / 1000000 > 15) {
                        ToastUtils2.showCenterToast(2131954045);
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                    VideoInfo storyEditInfo = new VideoInfo();
                    storyEditInfo.setMusicEntry(MusicHelper.getInstance().getSelectedMusic());
                    storyEditInfo.setTotalDuration(info.getDuration());
                    storyEditInfo.setVideoFrom("upload_from_album");
                    // on Android 10+ the picked media is copied into app-private storage
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            // The copy is named after the current time in milliseconds, inside the
                            // app's private media directory.
                            File file = new File(FileUtils.getPrivateMediaDir(LocalVideoActivity.this), System.currentTimeMillis() + "");
                            FileUtils.copyUriToFile(info.getUri(), file);
                            AnalyticsTracker.getInstance().trackEvent("MEDIA_COPY_TO_PRIVATE", "result","success","isVideo", String.valueOf(true));
                            // The clip path switches to the copy only after the copy succeeds. On
                            // IOException the clip keeps its original path, the failure is logged,
                            // sent to Crashlytics and tracked, and the editor still opens.
                            info.setPath(file.getPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                            AnalyticsTracker.getInstance().trackEvent("MEDIA_COPY_TO_PRIVATE", "result","error","isVideo", String.valueOf(true), "err", e.getMessage());
                        }
                    }
                    // The editor receives a list holding just this one clip.
                    storyEditInfo.setClipList(ListUtils.newArrayList(info));
                    storyEditInfo.setSource(dataExtra);
                    ActivityNavigator.startStoryEditActivity(LocalVideoActivity.this, storyEditInfo, "upload from album", false, totalCount, selectedIndex);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        }
    });

    private void initClickListeners() {
        binding.backButton.setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Closing is wrapped in click instrumentation enter and exit calls.
     */
    private void onBackClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        closeActivity();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(2131558846,null);
    }

    private void loadLocalVideos() {
        LoadVideosTask task = new LoadVideosTask();
        loadVideosTask = task;
        task.execute();
    }

    /**
     * Does nothing when no dialog exists, and nulls the field after dismissing so the next
     * showLoadingDialog builds a fresh dialog.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public void checkAndLoadVideos() {
        // Loading starts from the gate's callback rather than directly, tagged with the
        // upload-from-album scene name.
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "moments_upload_from_album", () -> loadLocalVideos());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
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

    @Override
    public LifecycleListener getLifecycleListener() {
        // No lifecycle listener is supplied to the base class.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveStartUploadShotVideoEvent(StartUploadShotVideoEvent event) {
        finishWithResult();
    }

    public void initRecyclerView() {
        // Three columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        videoAdapter = new LocalVideoInfoAdapter(this);
        // The clip adapter is wrapped so a header and a footer can sit around its items;
        // headerView must already be inflated at this point.
        smartAdapter = new SmartRecyclerAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(itemClickListener);
        smartAdapter.setHeader(headerView);
        // bottom spacer
        View view = new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPixel(16.0f)));
        smartAdapter.setFooter(view);
        binding.recyclerView.setAdapter(smartAdapter);
    }

    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
        // Called after finish so the exit uses the stay and slide-out-right animations.
        overridePendingTransition(cool.monkey.android.R.anim.stay, cool.monkey.android.R.anim.slide_out_right);
    }

    public void closeActivity()
    {
        // Back closes with the same OK result as a started upload.
        finishWithResult();
    }

    public void showLoadingDialog() {
        // The dialog is created once and reused until dismissLoadingDialog clears it; show is
        // skipped if the factory returns null.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(this);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityLocalVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dataExtra = getIntent().getStringExtra("data");
        totalCount = getIntent().getIntExtra("EXTRA_COUNT",0);
        selectedIndex = getIntent().getIntExtra("index",0);
        // Order matters: the header must exist before initRecyclerView attaches it, and the
        // adapter must exist before loading starts, since onPostExecute fills videoAdapter.
        initHeaderView();
        initRecyclerView();
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        checkAndLoadVideos();
        initClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask does not call onPostExecute, so a late result cannot touch the
        // destroyed views or dialog.
        if (loadVideosTask != null) {
            loadVideosTask.cancel(true);
            loadVideosTask = null;
        }
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // finishing activity.
        dismissLoadingDialog();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @NBSInstrumented
    private class LoadVideosTask extends AsyncTask<Void, Void, List<VideoClip>> {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;

        private LoadVideosTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the query, so the dialog shows for the whole load.
            showLoadingDialog();
        }

        @Override
        protected List<VideoClip> doInBackground(Void... params) {
            NBSRunnableInstrumentation.preRunMethod(this);
            List<VideoClip> localVideos;
            try {
                // Any exception is recorded and turned into an empty list, so the UI shows the
                // empty view instead of failing; the instrumentation pre and post calls stay
                // paired on both paths.
                localVideos = FileShareHelper.queryLocalVideos(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                localVideos = new ArrayList<>();
                NBSRunnableInstrumentation.sufRunMethod(this);
                return localVideos;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
            return localVideos;
        }

        @Override
        protected void onPostExecute(List<VideoClip> clipInfoList) {
            super.onPostExecute(clipInfoList);
            // Returns without dismissing the dialog when the binding has no empty view.
            if (binding.emptyView == null) {
                return;
            }
            dismissLoadingDialog();
            // Copied so the adapter receives its own list rather than the one the query returned.
            List<VideoClip> copyClipInfoList = new ArrayList<>(clipInfoList);
            // An empty result, or a missing adapter, shows the empty view and hides the grid.
            if (videoAdapter != null && copyClipInfoList.size() > 0) {
                binding.emptyView.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                videoAdapter.replaceAll(copyClipInfoList);
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

}
