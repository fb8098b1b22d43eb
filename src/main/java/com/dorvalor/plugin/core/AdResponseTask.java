/*
 * Runs once an ad request has produced an AdResult, using the state captured by AdRequestCallback.
 * It merges the response into the original ad data JSON and notifies the listener through
 * notifyInfoWithResult. It then reports the merged data to ReportManager under the tracking id and
 * the parsed event name.
 */
package com.dorvalor.plugin.core;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dorvalor.plugin.core.data.AdResult;
import com.dorvalor.plugin.core.report.ReportManager;
import com.dorvalor.plugin.core.util.Base64Encoder;

import java.util.Iterator;

import org.json.JSONObject;

@NBSInstrumented
final class AdResponseTask implements Runnable {

    final AdRequestCallback outer;
    final AdResult response;

    AdResponseTask(AdRequestCallback outer, AdResult response) {
        this.outer = outer;
        this.response = response;
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    @Override
    public final void run() {
        // Paired with sufRunMethod on every exit path, including the early return.
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // A null or malformed adData throws here. The catch then prints the trace, and neither
            // a notification nor a report happens.
            JSONObject data = new JSONObject(outer.adData);
            if (response != null && response.info != null) {
                JSONObject respData = response.info;
                Iterator<String> keys = respData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString stores every value as a string, and response keys overwrite keys
                    // of the same name from adData.
                    data.put(key, respData.optString(key));
                }
                // Put after the merge, so it overrides any setting_id key in the response.
                data.put("setting_id", outer.config.getSettingId());
                AdEventReceiver.notifyInfoWithResult(outer.type, outer.extraInfo, respData);
            } else if (response != null && response.localInfo != null) {
                // The listener is told info_result is false because only local info exists.
                AdEventReceiver.notifyInfoWithResult(outer.type, outer.extraInfo, null);
                // Overwrites any type key that came from adData.
                data.put("type", 10001);
                data.put("i_t", response.localInfo.title);
                if (!TextUtils.isEmpty(response.localInfo.payload)) {
                    // getBytes uses the platform default charset before encoding.
                    data.put("i_al", Base64Encoder.encode(response.localInfo.payload.getBytes()));
                }
            } else if (outer.type != 18 &&
                       outer.type != 19 &&
                       outer.type != 20) {
                // Without a result only types 18, 19 and 20 are still reported
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // eventName must parse as a JSON object. If it does not, the exception skips the
            // report.
            ReportManager.getInstance().report(outer.trackingId, new JSONObject(outer.eventName), data);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
