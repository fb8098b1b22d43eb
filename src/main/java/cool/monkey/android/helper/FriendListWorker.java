/*
 * Runs friend-list operations on a single worker thread that owns a Looper, and hands results back
 * through callbacks posted with runOnUiThread. Each public operation first checks whether it runs
 * on the worker. If not, it packs its arguments into a Message whose what code picks the action,
 * and MessageHandler on the worker's looper calls the same method again, now on the worker. There
 * the method brackets an asynchronous FriendRepository call with safePrepare and safeWait,
 * collects the callback's value in a local list, and reports success or an error depending on
 * whether that list is empty. The singleton is created and started on first use and torn down by
 * exit.
 */
package cool.monkey.android.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.DataCallback;
import cool.monkey.android.data.DataLoadCallback;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.source.remote.FriendRemoteDataSource;
import cool.monkey.android.data.source.repo.FriendRepository;
import cool.monkey.android.event.FriendListStatusChangeEvent;
import cool.monkey.android.util.CollectionUtils2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FriendListWorker extends WorkerThread2 {
    private static final Logger logger = LoggerFactory.getLogger(FriendListWorker.class);

    /**
     * Message what codes. MessageHandler.handleMessage dispatches on these, so a new action needs
     * both a code here and a case there.
     */
    private static final int ACTION_EXIT = 1;
    private static final int ACTION_REFRESH_FRIEND_COUNT = 2;
    private static final int ACTION_GET_FRIEND_COUNT = 3;
    private static final int ACTION_GET_FRIEND_LIST_WITHOUT_NEW = 5;
    private static final int ACTION_SET_FRIEND_USER = 7;
    private static final int ACTION_GET_TOTAL_FRIEND_LIST = 8;
    private static final int ACTION_CLEAR_FRIEND_COUNT = 9;
    private static final int ACTION_DELETE_CONTAIN_FRIEND_USER = 16;
    private static final int ACTION_REF_FRIEND_COUNT = 17;

    private static final Object lock = new Object();

    /**
     * Volatile, so a thread that reads a non-null INSTANCE sees a worker whose handler has already
     * been set.
     */
    private static volatile FriendListWorker INSTANCE;

    private MessageHandler mHandler;

    /**
     * Set by initialize. ensureInitializeReadyLock polls until it is non-null, and exit resets it
     * to null.
     */
    private CurrentUser mCurrentUser;
    private FriendRepository mFriendUserRepository;

    private FriendListWorker() {
        mFriendUserRepository = new FriendRepository(
                new FriendRemoteDataSource());
    }

    /**
     * Package-level accessor so other classes in this package can log through the same logger.
     */
    static Logger getLogger() {
        return logger;
    }

    public static FriendListWorker getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    // The worker is started and its handler built before INSTANCE is published.
                    // Off-thread calls go straight to mHandler, so a caller must never see an
                    // instance whose handler is still null.
                    FriendListWorker worker = new FriendListWorker();
                    worker.start();
                    worker.mHandler = new MessageHandler(worker.getLooper(), worker);
                    INSTANCE = worker;
                }
            }
        }

        return INSTANCE;
    }

    /**
     * After clearing the repository count, it posts FriendListStatusChangeEvent on the default
     * EventBus so subscribers can reload. refFriendCount does the same clear without the event.
     */
    public void clearFriendCount() {
        if (Thread.currentThread() != this) {
            logger.debug("clearFriendCount() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_CLEAR_FRIEND_COUNT);
            return;
        }
        mFriendUserRepository.clearFriendCount();
        EventBus.getDefault().post(new FriendListStatusChangeEvent());
    }

    public void deleteContainFriendUser(long targetUid, BaseSetObjectCallback<Boolean> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("deleteContainFriendUser() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_DELETE_CONTAIN_FRIEND_USER;
            // The order of this array must match the casts in handleMessage: targetUid is boxed to
            // a Long at index 0 and cast back from there.
            message.obj = new Object[]{targetUid, callback};
            mHandler.sendMessage(message);
            return;
        }
        // Filled by the repository callback. If the list is still empty after the wait, onError
        // fired, and that is reported as a failure.
        List<Boolean> results = new ArrayList<>();
        // Keep safePrepare before the repository call and safeWait after it. Both callback
        // branches end in safeNotify, so the worker resumes on success and on error alike.
        safePrepare();
        mFriendUserRepository.deleteContainFriendUser(targetUid, new DataCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean data) {
                results.add(data);
                safeNotify();
            }

            @Override
            public void onError() {
                safeNotify();
            }
        });
        // Once the wait returns, results is only read, and the caller's callback is delivered
        // through runOnUiThread rather than on the worker.
        safeWait();
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (results.isEmpty()) {
                    callback.onError("failed to delete OldMatchUser uid=" + targetUid);
                } else {
                    callback.onFinished(results.get(0));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms until initialize supplies a CurrentUser or the thread stops running.
        // An interrupt during the sleep is swallowed and the loop simply checks again.
        while (isRunning() && mCurrentUser == null) {
            try {
                //noinspection BusyWait
                Thread.sleep(20L);
            } catch (InterruptedException ignored) {
            }
            logger.debug("wait for currentUser in " + getClass().getSimpleName());
        }
        // If the loop ended because the thread stopped rather than because a user arrived, the
        // worker is torn down.
        if (!isRunning()) {
            exit();
        }
    }

    public final void exit() {
        // stopThread runs before the thread check. An exit requested from another thread therefore
        // marks the worker stopped at once, while the looper quits later when ACTION_EXIT is
        // handled.
        stopThread();
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }

        logger.debug("exit() > start");
        // Quitting the looper ends message processing. release then makes the handler ignore any
        // message it still receives, and clearing INSTANCE lets the next getInstance build and
        // start a fresh worker.
        getLooper().quit();
        mHandler.release();
        INSTANCE = null;

        mCurrentUser = null;

        logger.debug("exit() > end");
    }

    public void getFriendCount(BaseGetObjectCallback<Integer> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getFriendCount() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_GET_FRIEND_COUNT;
            message.obj = new Object[]{callback};
            mHandler.sendMessage(message);
            return;
        }

        List<Integer> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.getFriendCount(new DataLoadCallback<Integer>() {
            @Override
            public void onLoaded(@NonNull Integer result) {
                results.add(result);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
            }
        });
        safeWait();
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Reports an error both when the repository had no data (empty list) and when it
                // delivered a null count.
                if (CollectionUtils2.isEmpty(results) || results.get(0) == null) {
                    callback.onError("no friend count");
                } else {
                    callback.onFetched(results.get(0));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * fetchMoreNew is passed on to getAllFriendList. An empty result, whether from
     * onDataNotAvailable or an empty loaded list, is reported as an error rather than as an empty
     * list.
     */
    public void getFriendList(boolean fetchMoreNew, BaseGetObjectCallback<List<CrossUser>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getAllFriendList() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_GET_FRIEND_LIST_WITHOUT_NEW;
            message.obj = new Object[]{fetchMoreNew, callback};
            mHandler.sendMessage(message);
            return;
        }

        List<CrossUser> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.getAllFriendList(fetchMoreNew, new DataLoadCallback<List<CrossUser>>() {
            @Override
            public void onLoaded(@NonNull List<CrossUser> matchedUser) {
                results.addAll(matchedUser);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
            }
        });
        safeWait();
        // Which Runnable to post is decided on the worker, before posting, from the size of
        // results.
        if (results.isEmpty()) {
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    callback.onError("no all friend list");
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    callback.onFetched(results);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * Does not switch threads itself. It relies on getTotalFriendList for that, then picks one
     * user from the full list.
     */
    public void getFriendUser(long targetUid, BaseGetObjectCallback<CrossUser> callback) {
        getTotalFriendList(new BaseGetObjectCallback<List<CrossUser>>() {
            @Override
            public void onFetched(List<CrossUser> list) {
                if (list.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            callback.onError("no friend list");
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                    return;
                }
                CrossUser matchUser = null;
                // Linear search that keeps the first user whose getCrossUid equals targetUid. For
                // example, targetUid 42 against uids 7, 42, 42 yields the second element; with no
                // match the caller gets the null friend user error.
                for (CrossUser user : list) {
                    if (user.getCrossUid() == targetUid) {
                        matchUser = user;
                        break;
                    }
                }
                // Copied into an effectively final local so the Runnable can capture it.
                CrossUser finalResult = matchUser;
                runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (finalResult != null) {
                            callback.onFetched(finalResult);
                        } else {
                            callback.onError("null friend user");
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onError(String error) {
                runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onError("no friend list");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
    }

    /**
     * Same flow as getFriendList, but with fetchMoreNew fixed to false and its own message code.
     */
    public void getTotalFriendList(BaseGetObjectCallback<List<CrossUser>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getTotalFriendList() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_GET_TOTAL_FRIEND_LIST;
            message.obj = new Object[]{callback};
            mHandler.sendMessage(message);
            return;
        }

        List<CrossUser> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.getAllFriendList(false, new DataLoadCallback<List<CrossUser>>() {
            @Override
            public void onLoaded(@NonNull List<CrossUser> matchedUser) {
                results.addAll(matchedUser);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
            }
        });
        safeWait();
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (results.isEmpty()) {
                    callback.onError("no new friend list");
                } else {
                    callback.onFetched(results);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Synchronized store of the user that ensureInitializeReadyLock waits for. It returns this so
     * callers can chain it after getInstance.
     */
    public synchronized FriendListWorker initialize(CurrentUser currentUser) {
        mCurrentUser = currentUser;
        return this;
    }

    /**
     * Runs on the calling thread, with no message hop.
     */
    public boolean needRefresh() {
        return mFriendUserRepository.needRefresh();
    }

    /**
     * Clears the repository count like clearFriendCount, but posts no status event.
     */
    public void refFriendCount() {
        if (Thread.currentThread() != this) {
            logger.debug("clearFriendCount() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_REF_FRIEND_COUNT);
            return;
        }
        mFriendUserRepository.clearFriendCount();
    }

    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_REFRESH_FRIEND_COUNT);
            return;
        }

        mFriendUserRepository.refresh();
    }

    /**
     * Same blocking pattern as deleteContainFriendUser. The first CrossUser the repository reports
     * as updated is passed to onFinished.
     */
    public void setFriendUser(CrossUser matchUser, BaseSetObjectCallback<CrossUser> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setFriendUser() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_SET_FRIEND_USER;
            message.obj = new Object[]{matchUser, callback};
            mHandler.sendMessage(message);
            return;
        }
        List<CrossUser> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.setFriendUser(matchUser, new DataCallback<CrossUser>() {
            @Override
            public void onUpdated(@NonNull CrossUser data) {
                results.add(data);
                safeNotify();
            }

            @Override
            public void onError() {
                safeNotify();
            }
        });
        safeWait();
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (results.isEmpty()) {
                    callback.onError("error on set matchuser");
                } else {
                    callback.onFinished(results.get(0));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @NBSInstrumented
    private static class MessageHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        /**
         * Back-reference to the worker. release sets it to null during exit, after which late
         * messages are logged and ignored.
         */
        private FriendListWorker mHelper;

        public MessageHandler(Looper looper, FriendListWorker helper) {
            super(looper);
            mHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            // The instrumentation pre and post hooks come in pairs, which is why the early return
            // also calls sufRunMethod.
            NBSRunnableInstrumentation.preRunMethod(this);
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            switch (msg.what) {
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
                case ACTION_GET_FRIEND_COUNT:
                    // Each cast mirrors the Object[] layout built by the matching public method. A
                    // mismatch in index or type fails here with a ClassCastException.
                    Object[] objects = (Object[]) msg.obj;
                    mHelper.getFriendCount((BaseGetObjectCallback<Integer>) objects[0]);
                    break;
                case ACTION_GET_FRIEND_LIST_WITHOUT_NEW:
                    objects = (Object[]) msg.obj;
                    mHelper.getFriendList((boolean) objects[0], (BaseGetObjectCallback<List<CrossUser>>) objects[1]);
                    break;
                case ACTION_REFRESH_FRIEND_COUNT:
                    mHelper.refresh();
                    break;
                case ACTION_SET_FRIEND_USER:
                    objects = (Object[]) msg.obj;
                    mHelper.setFriendUser((CrossUser) objects[0], (BaseSetObjectCallback<CrossUser>) objects[1]);
                    break;
                case ACTION_GET_TOTAL_FRIEND_LIST:
                    objects = (Object[]) msg.obj;
                    mHelper.getTotalFriendList((BaseGetObjectCallback<List<CrossUser>>) objects[0]);
                    break;
                case ACTION_CLEAR_FRIEND_COUNT:
                    mHelper.clearFriendCount();
                    break;
                case ACTION_REF_FRIEND_COUNT:
                    mHelper.refFriendCount();
                    break;
                case ACTION_DELETE_CONTAIN_FRIEND_USER:
                    objects = (Object[]) msg.obj;
                    // The (Long) cast matches the boxed targetUid that deleteContainFriendUser
                    // stores at index 0.
                    mHelper.deleteContainFriendUser((Long) objects[0], (BaseSetObjectCallback<Boolean>) objects[1]);
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        /**
         * Called from exit on the worker thread. After this, handleMessage ignores every message.
         */
        public void release() {
            mHelper = null;
        }
    }
}
