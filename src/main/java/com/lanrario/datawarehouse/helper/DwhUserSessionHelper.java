/*
 * Runs DwhUserSession reads and writes on a dedicated background looper thread over a
 * DwhUserSessionRepository. A call from another thread is wrapped in a Message and returns at
 * once; DwhUserSessionHandler then re-invokes the method on the helper thread, where it talks to
 * the repository and reports through the caller's callback. Only a list fetch and a single save
 * are offered, plus exit(), which quits the looper and clears the singleton.
 */
package com.lanrario.datawarehouse.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.lanrario.datawarehouse.data.DwhUserSession;
import com.lanrario.datawarehouse.data.source.BaseDataSource;
import com.lanrario.datawarehouse.data.source.local.DwhUserSessionLocalDataSource;
import com.lanrario.datawarehouse.data.source.repo.DwhUserSessionRepository;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DwhUserSessionHelper extends AbstractThreadHelper {
    /**
     * ACTION_EXIT uses 9, apart from the data codes, and the handler switch must stay in step with
     * these values.
     */
    private static final int ACTION_GET_SESSION_LIST = 1;
    private static final int ACTION_SET_SESSION = 2;
    private static final int ACTION_EXIT = 9;
    private static final Object lock = new Object();

    private static volatile DwhUserSessionHelper INSTANCE = null;

    private final DwhUserSessionRepository mDwhUserSessionRepository;
    private DwhUserSessionHandler mHandler;

    private DwhUserSessionHelper() {
        mDwhUserSessionRepository = new DwhUserSessionRepository(new DwhUserSessionLocalDataSource());
    }

    public static DwhUserSessionHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    DwhUserSessionHelper dwhEventHelper = new DwhUserSessionHelper();
                    dwhEventHelper.start();
                    // Blocks until the new thread has a looper, then binds the handler to it
                    // before publishing INSTANCE.
                    dwhEventHelper.mHandler = new DwhUserSessionHandler(dwhEventHelper.getLooper(), dwhEventHelper);
                    INSTANCE = dwhEventHelper;
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Called from run() before Looper.loop(); a helper already stopped tears itself down on
        // its own thread.
        if (!isRunning()) {
            exit();
        }
    }

    public final synchronized void exit() {
        stopThread();
        // Off the helper thread exit() only flags the stop and queues ACTION_EXIT; the looper is
        // quit later when the handler calls exit() on the helper thread.
        if (Thread.currentThread() != this) {
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }
        getLooper().quit();
        mHandler.release();
        // With INSTANCE null, the next getInstance() starts a fresh thread and handler.
        INSTANCE = null;
    }

    public void getUserSessionList(final BaseGetObjectCallback<List<DwhUserSession>> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_SESSION_LIST;
            // The bare callback is the whole payload, unlike the set path, which sends an array.
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }
        final List<DwhUserSession> dwhEventList = new ArrayList<>();
        mDwhUserSessionRepository.getUserSessionList(new BaseDataSource.GetDataSourceCallback<List<DwhUserSession>>() {
            @Override
            public void onLoaded(@NonNull List<DwhUserSession> taskList) {
                dwhEventList.addAll(taskList);
                callback.onFetched(dwhEventList);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onError("no data");
            }
        });
    }

    public void setUserSession(final DwhUserSession userSession, final BaseSetObjectCallback<DwhUserSession> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_SET_SESSION;
            // The layout {userSession, callback} must match the casts in the handler's
            // ACTION_SET_SESSION case.
            message.obj = new Object[]{userSession, callback};
            mHandler.sendMessage(message);
            return;
        }
        mDwhUserSessionRepository.setUserSession(userSession, new BaseDataSource.SetDataSourceCallback<DwhUserSession>() {
            @Override
            public void onUpdated(@NonNull DwhUserSession result) {
                callback.onFinished(result);
            }

            @Override
            public void onError() {
                callback.onError("set event failed");
            }
        });
    }

    @NBSInstrumented
    private static class DwhUserSessionHandler extends Handler {
        private DwhUserSessionHelper mHelper;

        public DwhUserSessionHandler(Looper looper, DwhUserSessionHelper helper) {
            super(looper);
            this.mHelper = helper;
        }

        public void handleMessage(Message msg) {
            // A released handler ignores whatever is still dispatched to it.
            if (mHelper == null) {
                return;
            }
            switch (msg.what) {
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
                case ACTION_GET_SESSION_LIST:
                    // Runs on the helper thread, so getUserSessionList() goes straight to the
                    // repository rather than posting again.
                    mHelper.getUserSessionList((BaseGetObjectCallback<List<DwhUserSession>>) msg.obj);
                    break;
                case ACTION_SET_SESSION:
                    final Object[] eventObjectArray = (Object[]) msg.obj;
                    mHelper.setUserSession((DwhUserSession) eventObjectArray[0],
                            (BaseSetObjectCallback<DwhUserSession>) eventObjectArray[1]);
                    break;
                default:
                    break;
            }
        }

        public void release() {
            mHelper = null;
        }
    }
}
