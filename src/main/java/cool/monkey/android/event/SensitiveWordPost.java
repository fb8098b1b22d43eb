/*
 * Wraps one DbMessage and posts it on the default EventBus through the static post; because all
 * subscribers receive the same instance, the setter can swap the message for those that run later.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.db.DbMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 敏感词汇过滤之后的回调
 */
public class SensitiveWordPost {
    private DbMessage dbMessage;

    public SensitiveWordPost(DbMessage dbMessage) {
        this.dbMessage = dbMessage;
    }

    public static void post(DbMessage message) {
        EventBus.getDefault().post(new SensitiveWordPost(message));
    }

    public DbMessage getDbMessage() {
        return dbMessage;
    }

    public void setDbMessage(DbMessage dbMessage) {
        this.dbMessage = dbMessage;
    }
}
