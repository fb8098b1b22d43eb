/*
 * Stores chat messages for the current owner, keyed by message id within a conversation.
 * saveMessages merges an incoming batch with the rows already stored, so known messages keep their
 * row ids and stored extras. The remaining methods count or page one conversation's messages by
 * sender and creation time. countMessageRuns walks pages from newest to oldest to measure the
 * latest unbroken run of messages from one side.
 */
package app.dao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.db.gen.DBMessageDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MessageStore extends OwnedEntityStore<DBMessageDao, DbMessage, Long> {
    public synchronized int saveMessages(String conversationId, List<DbMessage> source) {
        if ((null == source) || source.isEmpty()) return 0;
        QueryBuilder<DbMessage> qb = queryBuilder();
        if (null == qb) return 0;

        ArrayList<Object> msgIds = new ArrayList<>(source.size());
        for (DbMessage message: source) {
            msgIds.add(message.getMsgId());
        }

        // Only this conversation's rows whose ids appear in the batch are loaded for matching.
        qb = qb.where(DBMessageDao.Properties.ConversationId.eq(conversationId),
                DBMessageDao.Properties.MsgId.in(msgIds));

        List<DbMessage> old = qb.list();

        // deleteRest is false, so stored messages missing from source stay in place. Matched
        // messages take over the stored row id, so insertOrReplace overwrites them instead of
        // adding duplicates.
        return mergeList(source, old, false);
    }

    @Override
    public DBMessageDao getDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getDBMessageDao();
    }

    @Override
    public Object getKey(DbMessage entity) {
        return entity.getMsgId();
    }

    @Override
    public Property getOwnerProperty() {
        return DBMessageDao.Properties.OwnerId;
    }

    @Override
    protected Property getKeyProperty() {
        return DBMessageDao.Properties.MsgId;
    }

    @Override
    protected void copyIdentity(DbMessage current, DbMessage ret) {
        super.copyIdentity(current, ret);
        // During a merge, the incoming message's extras are replaced by the stored message's
        // extras.
        ret.setExtras(current.getExtras());
    }

    /**
     * Ignores sticker-question messages. Returns true only when at least two other messages exist
     * and userId sent some but not all of them. For example, 5 messages with 2 from userId give
     * true, while 5 messages with 0 or 5 from userId give false.
     */
    public boolean hasMessagesFromOthers(String conversationId, int userId) {
        QueryBuilder<DbMessage> qb = queryBuilder();
        if (null == qb) return false;

        qb = qb.where(
                DBMessageDao.Properties.ConversationId.eq(conversationId),
                DBMessageDao.Properties.Type.notEq(DbMessage.TYPE_STICKER_QUESTION));

        long messageCount = qb.buildCount().count();
        if (messageCount < 2) return false;

        qb = queryBuilder();
        if (null == qb) return false;

        qb = qb.where(
                DBMessageDao.Properties.ConversationId.eq(conversationId),
                DBMessageDao.Properties.SenderId.eq(userId),
                DBMessageDao.Properties.Type.notEq(DbMessage.TYPE_STICKER_QUESTION));

        long userMessageCount = qb.buildCount().count();

        if (messageCount == userMessageCount || 0 == userMessageCount) return false;

        return true;
    }

    /**
     * Messages of the conversation that userId sent; 0 when there is no owner.
     */
    public long countMessages(String conversationId, int userId) {
        QueryBuilder<DbMessage> qb = queryBuilder();
        if (null == qb) return 0;

        return qb.where(
                DBMessageDao.Properties.ConversationId.eq(conversationId),
                DBMessageDao.Properties.SenderId.eq(userId)).buildCount().count();
    }

    public List<DbMessage> queryPage(String conversationId, long ts, int count) {
        return queryConversationPage(conversationId, ts, count, true);
    }

    /**
     * ts is an exclusive upper bound on CreatedAt, and 0 or less means no bound. With desc false
     * no order is set, so rows come back in whatever order the database returns them.
     */
    public List<DbMessage> queryConversationPage(String conversationId, long ts, int count, boolean desc) {
        QueryBuilder<DbMessage> qb = queryBuilder();
        // Returns an empty list rather than null when no owner is signed in.
        if (null == qb) return new ArrayList<>();

        qb = qb.where(DBMessageDao.Properties.ConversationId.eq(conversationId));

        if (ts > 0) qb = qb.where(DBMessageDao.Properties.CreatedAt.lt(ts));

        if (desc) {
            qb.orderDesc(DBMessageDao.Properties.CreatedAt);
        }

        if (count > 0) qb.limit(count);

        return qb.list();
    }

    /**
     * Returns {messages by userId, messages by others, elapsed ms}, counted over the newest run of
     * one sender. Only one of the two counts is ever nonzero. The elapsed value is set only when a
     * userId run ends at an older message from someone else. For example, newest-first me, me,
     * partner gives {2, 0, server time minus the newest message's time}.
     */
    public long[] countMessageRuns(String conversationId, int userId) {
        long ts = 0;
        DbMessage first = null;
        long[] ret = new long[3];
        int meMessageCount = 0;
        int partnerMessageCount = 0;

        while (true) {
            List<DbMessage> list = queryConversationPage(conversationId, ts, 10, true);
            final int count = (null == list)?0:list.size();
            if (0 == count) break;

            // counts the newest messages page by page until the sender changes
            boolean checkMessagesCnt = true;
            for (int i = 0; i < count; ++i) {
                DbMessage msg = list.get(i);

                if (msg.getSenderId() == userId) {
                    if (partnerMessageCount > 0) {
                        checkMessagesCnt = false;
                        break;
                    }

                    ++meMessageCount;
                } else {
                    if (meMessageCount > 0) {
                        ret[2] = AppManager.getInstance().getServerTimeMillis() - first.getCreatedAt();
                        checkMessagesCnt = false;
                        break;
                    }
                    ++partnerMessageCount;
                }

                if (null == first) first = msg;
            }

            // The next page asks for messages strictly older than the last one seen.
            ts = list.get(count - 1).getCreatedAt();
            if (!checkMessagesCnt) break;
        }

        ret[0] = meMessageCount;
        ret[1] = partnerMessageCount;

        return ret;
    }
}
