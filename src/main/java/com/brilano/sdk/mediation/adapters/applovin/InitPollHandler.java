/*
 * Polls on the init HandlerThread whether the AppLovin SDK has finished starting, as both a
 * fallback to the SDK's init listener and a timeout. Each what=1 message checks the shared
 * initCompleted flag, reports success through the manager once the SDK is initialized, or
 * reschedules itself a second later until seven polls have failed and then reports "init timeout".
 */
package com.brilano.sdk.mediation.adapters.applovin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class InitPollHandler extends Handler {
    final AppLovinSdk sdk;
    final ApplovinInitManager manager;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    InitPollHandler(ApplovinInitManager manager, Looper looper, AppLovinSdk sdk){
        super(looper);
        this.manager = manager;
        this.sdk = sdk;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // The instrumentation hooks wrap the body, and the early return calls the closing hook too
        // so every opening call is paired.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (msg.what == 1) {
            if (manager.initCompleted.get()) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            if (sdk.isInitialized()) { // 判断初始化是否完成
                if (manager.initCompleted.compareAndSet(false, true)) {
                    manager.sdk = sdk;
                    manager.initializing.set(false);
                    manager.notifyInitCallbacks("");
                }
            } else { // not initialized yet: poll again or time out
                manager.initRetryCount++;
                // The first poll comes one second after the start and each repeat adds another
                // second; the seventh unsuccessful poll raises the count to 7, so the timeout is
                // reported about seven seconds after initialization began.
                if (manager.initRetryCount < 7) {
                    sendEmptyMessageDelayed(1, 1000L);
                } else if (manager.initCompleted.compareAndSet(false, true)) {
                    Log.i(ApplovinInitManager.TAG, "onFinish: callback timeout");
                    manager.initializing.set(false);
                    manager.notifyInitCallbacks("init timeout");
                }
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
