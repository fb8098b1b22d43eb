package app.ralteto;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.helper.MatchOptionsRepository;
import cool.monkey.android.util.ToastUtils2;

import app.match.ProfileView2;

@NBSInstrumented
public class PresenterCheckTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private ProfileView2 mPresenter;

    public PresenterCheckTask(ProfileView2 presenter) {
        mPresenter = presenter;
    }


    @Override
    public void run() {
        // preRunMethod and sufRunMethod bracket the body for instrumentation and must stay paired
        // on every exit.
        NBSRunnableInstrumentation.preRunMethod(this);
        // mPresenter is not null-checked here, so a null presenter throws.
        if (MatchOptionsRepository.getInstance().isPreferOptionCustomized(mPresenter.getUser())) {
            ToastUtils2.showLongBottomToast(2131953232);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
