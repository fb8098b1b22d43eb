/*
 * Wraps a JSON payload in a Runnable that, when run, puts the payload's string form as an extra on
 * a broadcast Intent and sends it through the helper obtained from the stored context.
 */
package com.dorvalor.plugin.log;

import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dorvalor.plugin.config.BroadcastHelper;
import com.dorvalor.plugin.config.ConfigStore;

import org.json.JSONObject;

// Sends the given JSON payload to the log agent as a broadcast.
@NBSInstrumented
final class LogAgentRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final JSONObject data;

    LogAgentRunnable(JSONObject jsonObject) {
        this.data = jsonObject;
    }

    @Override
    public final void run() {
        // The pre-run hook is matched by a post-run hook on both the success and the failure path,
        // so each run closes its instrumentation bracket.
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            Intent intent = new Intent();
            intent.setAction("anythink_log_agent");
            intent.putExtra("anythink_log_agent_data", data.toString());
            BroadcastHelper.getInstance(ConfigStore.getInstance().getContext()).sendBroadcast(intent);
        } catch (Throwable th) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
