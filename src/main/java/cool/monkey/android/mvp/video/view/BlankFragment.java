/*
 * Acts as an empty placeholder fragment on the video chat screen: it builds no view, and its work
 * happens each time it goes from hidden to shown. On each such show it posts launch-notice and
 * ban-dialog events. It also posts an UnlimitedRvcFinishShowEvent unless a caller switched that
 * off just before. Finally it asks a hosting VideoChatActivity to clear its background.
 */
package cool.monkey.android.mvp.video.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.event.BanDialogShowEvent;
import cool.monkey.android.event.RefreshLaunchNoticeEvent;
import cool.monkey.android.event.UnlimitedRvcFinishShowEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class BlankFragment extends Fragment {

    Logger log = LoggerFactory.getLogger(BlankFragment.class);
    /**
     * Gates the UnlimitedRvcFinishShowEvent for the next show only, because onHiddenChanged sets
     * it back to true after every show.
     */
    private boolean rvcFinishEnabled = true;

    /**
     * Does nothing when the fragment is detached or the host is another activity, because
     * getActivity() then returns null or fails the instanceof check.
     */
    private void notifyVideoChatShown() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof VideoChatActivity) {
            ((VideoChatActivity) activity).clearBackground();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(BlankFragment.this);
        // Returning null leaves the fragment without any view of its own.
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-shown transition does work; hiding just reaches the tracking call.
        if (!hidden) {
            RefreshLaunchNoticeEvent.post();
            BanDialogShowEvent.post();
            LogUtils.d("onHiddenChanged home :" + false);
            if (rvcFinishEnabled) {
                EventBus.getDefault().post(new UnlimitedRvcFinishShowEvent());
            }
            // Resetting after the check consumes a disabled flag: setRvcFinishEnabled(false)
            // followed by a show posts nothing, and the next show posts again.
            rvcFinishEnabled = true;
            notifyVideoChatShown();
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        log.info("onResume()");
        // A resume while hidden skips the background clear; onHiddenChanged does it later, when
        // the fragment is shown.
        if (!isHidden()) {
            notifyVideoChatShown();
        }
        NBSFragmentSession.fragmentResumeEnd(BlankFragment.this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    @NBSInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Passing false before a show suppresses that one show's event.
     */
    public void setRvcFinishEnabled(boolean rvcFinishEnabled) {
        this.rvcFinishEnabled = rvcFinishEnabled;
    }
}
