/*
 * Serialises reads and writes of DwhEvent records onto one background looper thread backed by a
 * DwhEventRepository. Each public call made from another thread packs its arguments into a Message
 * and returns; DwhEventHandler unpacks it on the helper thread and calls the same method again,
 * which now takes the direct path to the repository and forwards the outcome to the caller's
 * callback. exit() follows the same route, quitting the looper, detaching the handler and clearing
 * the singleton so the next getInstance() builds a fresh thread.
 */
package com.lanrario.datawarehouse.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.source.BaseDataSource;
import com.lanrario.datawarehouse.data.source.local.DwhEventLocalDataSource;
import com.lanrario.datawarehouse.data.source.repo.DwhEventRepository;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DwhEventHelper extends AbstractThreadHelper {
    /**
     * Message codes shared by the public methods and the handler switch; each code selects which
     * method to re-invoke and how msg.obj is laid out.
     */
    private static final int ACTION_GET_EVENT_LIST = 1;
    private static final int ACTION_SET_EVENT = 2;
    private static final int ACTION_GET_SPECIFIC_LIST = 3;
    private static final int ACTION_DELETE_LIST = 4;
    private static final int ACTION_EXIT = 9;
    private static final Object lock = new Object();

    private static volatile DwhEventHelper INSTANCE = null;

    private final DwhEventRepository mDwhEventRepository;
    private DwhEventHandler mHandler;

    private DwhEventHelper() {
        mDwhEventRepository = new DwhEventRepository(new DwhEventLocalDataSource());
    }

    public static DwhEventHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    DwhEventHelper dwhEventHelper = new DwhEventHelper();
                    dwhEventHelper.start();
                    // getLooper() blocks until run() has prepared the looper, so the handler is
                    // bound to the helper thread; INSTANCE is published only after mHandler is
                    // set, so callers that read INSTANCE find the handler already in place.
                    dwhEventHelper.mHandler = new DwhEventHandler(dwhEventHelper.getLooper(), dwhEventHelper);
                    INSTANCE = dwhEventHelper;
                }
            }
        }
        return INSTANCE;
    }

    public void deleteDwhEvents(final List<DwhEvent> eventList, final BaseSetObjectCallback<Boolean> callback){
        // Calls made off the helper thread are queued as {eventList, callback} and handled later;
        // the caller gets no result here.
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_DELETE_LIST;
            message.obj = new Object[]{eventList, callback};
            mHandler.sendMessage(message);
            return;
        }
        mDwhEventRepository.deleteEvents(eventList, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean result) {
                callback.onFinished(result);
            }

            @Override
            public void onError() {
                callback.onError("delete event failed");
            }
        });
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Runs in run() just before the loop starts; if stopThread() was already called, the
        // helper shuts itself down on its own thread.
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Synchronized on this helper, which is also the monitor getLooper() waits on. From another
     * thread it only marks the helper stopped and queues ACTION_EXIT; the queued message calls
     * exit() again on the helper thread, which quits the looper.
     */
    public final synchronized void exit() {
        stopThread();
        if (Thread.currentThread() != this) {
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }
        getLooper().quit();
        mHandler.release();
        // Cleared last so a later getInstance() creates and starts a new helper thread.
        INSTANCE = null;
    }

    public void getEventList(final BaseGetObjectCallback<List<DwhEvent>> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_EVENT_LIST;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }
        // The result is copied into a new list before it reaches the callback.
        final List<DwhEvent> dwhEventList = new ArrayList<>();
        mDwhEventRepository.getEventList(new BaseDataSource.GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onLoaded(@NonNull List<DwhEvent> taskList) {
                dwhEventList.addAll(taskList);
                callback.onFetched(dwhEventList);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onError("no data");
            }
        });
    }

    public void getSpecificEventList(final String where, final BaseGetObjectCallback<List<DwhEvent>> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_GET_SPECIFIC_LIST;
            // Packed as {where, callback}; the handler casts index 0 to String and index 1 to the
            // callback, so the order must match.
            message.obj = new Object[]{where, callback};
            mHandler.sendMessage(message);
            return;
        }
        mDwhEventRepository.getSpecificList(where, new BaseDataSource.GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onLoaded(@NonNull List<DwhEvent> list) {
                callback.onFetched(list);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onError("can not get specific list");
            }
        });
    }

    public void setEvent(final DwhEvent dwhEvent, final BaseSetObjectCallback<DwhEvent> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();
            message.what = ACTION_SET_EVENT;
            message.obj = new Object[]{dwhEvent, callback};
            mHandler.sendMessage(message);
            return;
        }
        mDwhEventRepository.setEvent(dwhEvent, new BaseDataSource.SetDataSourceCallback<DwhEvent>() {
            @Override
            public void onUpdated(@NonNull DwhEvent result) {
                callback.onFinished(result);
            }

            @Override
            public void onError() {
                callback.onError("set event failed");
            }
        });
    }

    @NBSInstrumented
    private static class DwhEventHandler extends Handler {
        private DwhEventHelper mHelper;

        public DwhEventHandler(Looper looper, DwhEventHelper helper) {
            super(looper);
            this.mHelper = helper;
        }

        public void handleMessage(Message msg) {
            // Once release() has cleared mHelper, any message still dispatched is ignored.
            if (mHelper == null) {
                return;
            }
            switch (msg.what) {
                // Re-entering the public methods here works because the handler runs on the helper
                // thread, so each call takes its direct path instead of re-queuing.
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
                case ACTION_GET_EVENT_LIST:
                    mHelper.getEventList((BaseGetObjectCallback<List<DwhEvent>>) msg.obj);
                    break;
                case ACTION_SET_EVENT:
                    final Object[] eventObjectArray = (Object[]) msg.obj;
                    mHelper.setEvent((DwhEvent) eventObjectArray[0],
                            (BaseSetObjectCallback<DwhEvent>) eventObjectArray[1]);
                    break;
                case ACTION_GET_SPECIFIC_LIST:
                    final Object[] getSpecificObjectArray = (Object[]) msg.obj;
                    mHelper.getSpecificEventList((String) getSpecificObjectArray[0],
                            (BaseGetObjectCallback<List<DwhEvent>>) getSpecificObjectArray[1]);
                    break;
                case ACTION_DELETE_LIST:
                    final Object[] deleteObjectArray = (Object[]) msg.obj;
                    mHelper.deleteDwhEvents((List<DwhEvent>) deleteObjectArray[0],
                            (BaseSetObjectCallback<Boolean>) deleteObjectArray[1]);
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
