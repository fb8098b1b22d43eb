/*
 * Stores conversations for the current owner, keyed by conversation id, with the DAO fetched from
 * the application's DaoManager session on each call. Owner scoping comes from OwnedEntityStore, so
 * every query here sees only the signed-in user's rows. The page and recent queries sort by
 * last-active time, newest first. The page query also takes a cursor timestamp, so each page
 * starts below the oldest entry of the previous page.
 */
package app.dao;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.db.gen.ConversationDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class ConversationStore extends OwnedEntityStore<ConversationDao, Conversation, Long> {
    @Override
    public ConversationDao getDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getSession().getConversationDao();
    }

    @Override
    public Object getKey(Conversation entity) {
        return entity.getConversationId();
    }

    @Override
    public Property getOwnerProperty() {
        return ConversationDao.Properties.OwnerId;
    }

    @Override
    protected Property getKeyProperty() {
        return ConversationDao.Properties.ConversationId;
    }

    public int insertConversation(Conversation conversation) {
        // Narrows the long row id from insertWithOwner to int; -1 means there is no owner or no
        // DAO.
        return (int) insertWithOwner(conversation);
    }

    public Conversation findByChatUserId(int userId) {
        QueryBuilder<Conversation> qb = queryBuilder();
        if (null == qb) return null;

        qb.where(ConversationDao.Properties.ChatUserId.eq(userId));
        // greenDAO's unique() throws if the owner has more than one conversation with this chat
        // user id.
        return qb.unique();
    }

    @Override
    protected void copyIdentity(Conversation current, Conversation ret) {
        super.copyIdentity(current, ret);
    }

    /**
     * Returns the builder without adding conditions, so showAU currently changes no result in the
     * query methods that call it.
     */
    public QueryBuilder applyFilter(QueryBuilder qb, boolean showAU) {
        return qb;
    }

    public List<Conversation> queryPage(int count, long min, boolean filter) {
        QueryBuilder<Conversation> qb = queryBuilder();
        if (null == qb) return null;

        applyFilter(qb, filter);
        // min is exclusive: with min 1000, only conversations last active before 1000 are
        // returned. A value of 0 or less starts from the newest.
        if (min > 0) qb.where(ConversationDao.Properties.LastActiveAt.lt(min));

        if (count > 0) qb.limit(count);

        qb.orderDesc(ConversationDao.Properties.LastActiveAt);
        return qb.list();
    }

    public List<Conversation> queryRecent(int count, boolean filter) {
        QueryBuilder<Conversation> qb = queryBuilder();
        if (null == qb) return null;

        applyFilter(qb, filter);
        if (count > 0) qb.limit(count);
        qb.orderDesc(ConversationDao.Properties.LastActiveAt);
        return qb.list();
    }

    /**
     * The flag picks the sort direction rather than a filter: true gives the newest last-active
     * time and false the oldest. Returns 0 when the owner has no conversations.
     */
    public long getLatestActiveTime(boolean filter) {
        QueryBuilder<Conversation> qb = queryBuilder();
        if (null == qb) return 0;
        applyFilter(qb, true);

        if (filter) {
            qb.orderDesc(ConversationDao.Properties.LastActiveAt);
        } else {
            qb.orderAsc(ConversationDao.Properties.LastActiveAt);
        }

        List<Conversation> list = qb.limit(1).list();

        Conversation last = null;
        if (null != list && !list.isEmpty()) last = list.get(0);

        if (null != last) return last.getLastActiveAtMill();

        return 0;
    }
}
