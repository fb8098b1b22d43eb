/*
 * Runs on the UI thread with an advertising id from AdIdFetchCallback and, when the id is
 * non-empty, applies ad debugger settings through the callback's manager and context.
 */
package cool.monkey.android.module.ads;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AdIdInitTask implements Runnable {
    final AdIdFetchCallback owner;
    final String adId;

    AdIdInitTask(AdIdFetchCallback owner, String adId) {
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(adId)) {
            this.owner.manager.configureAdDebugger(owner.context, adId);
        }
    }
}
