package app.dao;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.db.gen.ConversationDao;

import e5.g_2;
import h5.h_2;

import java.util.List;

/**
 * Conversations are keyed by conversationId and scoped to the current owner.
 */
public class ConversationStore extends OwnedEntityStore<ConversationDao, Conversation, Long> {
    @Override
    public ConversationDao getDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().c();
    }

    @Override
    public Object getKey(Conversation entity) {
        return entity.getConversationId();
    }

    @Override
    public g_2 getOwnerProperty() {
        return ConversationDao.Properties.OwnerId;
    }

    @Override
    protected g_2 getKeyProperty() {
        return ConversationDao.Properties.ConversationId;
    }

    public int insertConversation(Conversation conversation) {
        // Narrows the long result to int, so -1 stays -1.
        return (int) insertWithOwner(conversation);
    }

    public Conversation findByChatUserId(int userId) {
        h_2<Conversation> qb = queryBuilder();
        if (null == qb) return null;

        qb.r(ConversationDao.Properties.ChatUserId.a(userId));
        return qb.q();
    }

    @Override
    protected void copyIdentity(Conversation current, Conversation ret) {
        super.copyIdentity(current, ret);
    }

    /**
     * Hook for filtering; here the builder is returned unchanged and showAU is ignored.
     */
    public h_2 applyFilter(h_2 qb, boolean showAU) {
        return qb;
    }

    public List<Conversation> queryPage(int count, long min, boolean filter) {
        h_2<Conversation> qb = queryBuilder();
        if (null == qb) return null;

        applyFilter(qb, filter);
        // The LastActiveAt bound applies only when min is positive.
        if (min > 0) qb.r(ConversationDao.Properties.LastActiveAt.e(min));

        // A count of 0 or less leaves the result unlimited.
        if (count > 0) qb.l(count);

        qb.p(ConversationDao.Properties.LastActiveAt);
        return qb.m();
    }

    public List<Conversation> queryRecent(int count, boolean filter) {
        h_2<Conversation> qb = queryBuilder();
        if (null == qb) return null;

        applyFilter(qb, filter);
        if (count > 0) qb.l(count);
        qb.p(ConversationDao.Properties.LastActiveAt);
        return qb.m();
    }

    /**
     * The flag picks one of two orderings on LastActiveAt and the first of one row is taken; the
     * filter hook always receives true. Returns 0 when nothing is found or there is no owner.
     */
    public long getLatestActiveTime(boolean filter) {
        h_2<Conversation> qb = queryBuilder();
        if (null == qb) return 0;
        applyFilter(qb, true);

        if (filter) {
            qb.p(ConversationDao.Properties.LastActiveAt);
        } else {
            qb.n(ConversationDao.Properties.LastActiveAt);
        }

        List<Conversation> list = qb.l(1).m();

        Conversation last = null;
        if (null != list && !list.isEmpty()) last = list.get(0);

        if (null != last) return last.getLastActiveAtMill();

        return 0;
    }
}
