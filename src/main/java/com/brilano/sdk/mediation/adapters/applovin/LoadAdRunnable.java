/*
 * Starts an ad load for the task's adapter and interstitial ad inside instrumentation hooks. Any
 * throwable from loadAd becomes onAdLoadError with an empty code and the exception's message.
 */
package com.brilano.sdk.mediation.adapters.applovin;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class LoadAdRunnable implements Runnable {
    final LoadAdTask loadAdTask;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    LoadAdRunnable(LoadAdTask loadAdTask){
        this.loadAdTask = loadAdTask;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            loadAdTask.adapter.loadAd(loadAdTask.interstitialAd);
        } catch (Throwable e) {
            // Without a load listener the caught failure produces no callback.
            if (loadAdTask.adapter.mLoadListener != null) {
                loadAdTask.adapter.mLoadListener.onAdLoadError("", e.getMessage());
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
