package app.ralteto;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.mvp.video.model.MatchedUsers;

import app.match.ProfileView2;

@NBSInstrumented
public class ScreenshotAltRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private int screenshotSecond;
    private ProfileView2 mPresenter;
    private String roomId;

    public ScreenshotAltRunnable(int second, MatchedUsers users, ProfileView2 presenter) {
        screenshotSecond = second;
        mPresenter = presenter;
        // roomId stays null when users is null and is then passed on as null.
        if (users != null) {
            roomId = users.getRoomId();
        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null presenter exits early but still calls sufRunMethod, keeping it paired with
        // preRunMethod.
        if (mPresenter == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        LogUtils.d("shotRunnable,second: " + screenshotSecond);
        // Same as ScreenshotRunnable, but reports through showError instead of showWarning.
        mPresenter.showError(screenshotSecond, roomId);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
