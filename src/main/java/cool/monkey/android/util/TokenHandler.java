/*
 * Tags outgoing messages that carry no obj with a per-handler token, so removeOwnTasks can drop
 * just those messages and posted callbacks. The token comes from the constructor or is made lazily
 * from hashCode under double-checked locking; removeTasks() with no argument clears everything
 * queued on this handler.
 */
package cool.monkey.android.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TokenHandler extends Handler {
    private Object mToken;

    public TokenHandler() {
        super();
    }

    public TokenHandler(Object token) {
        super();
        mToken = token;
    }

    public TokenHandler(Looper looper, Object token) {
        super(looper);
        mToken = token;
    }

    public TokenHandler(Looper looper, Callback callback, Object token) {
        super(looper, callback);
        mToken = token;
    }

    public TokenHandler(Callback callback, Object token) {
        super(callback);
        mToken = token;
    }

    public Object getToken() {
        if (mToken == null) {
            synchronized (this) {
                if (mToken == null) {
                    mToken = hashCode();
                }
            }
        }
        return mToken;
    }

    public void removeOwnTasks() {
        removeCallbacksAndMessages(getToken());
    }

    public void removeTasks(Object token) {
        removeCallbacksAndMessages(token);
    }

    public void removeTasks() {
        removeCallbacksAndMessages(null);
    }

    /**
     * A message that already carries an obj keeps it, so removeOwnTasks will not remove it.
     */
    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (msg.obj == null) {
            msg.obj = getToken();
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
