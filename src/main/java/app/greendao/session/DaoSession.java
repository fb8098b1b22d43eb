/*
 * Gives one unit of work its own set of twenty DAOs over a shared Database. The constructor clones
 * each DAO class's config out of the map DaoMaster built and applies the requested identity scope
 * to the clone. It then builds the DAO on that clone and registers it under its entity class in
 * the inherited session registry. clear empties the identity caches held by the cloned configs.
 * Getters return the same DAO instances for the whole life of the session; not every DAO has a
 * getter, and those without one are reached through their entity class registration.
 */
package app.greendao.session;

import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.FriendInvite;
import cool.monkey.android.data.ChatRecord;
import cool.monkey.android.data.OpenedMoment;
import cool.monkey.android.data.TranslationEntity;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.billing.PurchaseOrder;
import cool.monkey.android.data.db.AcceptTwoPMessageRecord;
import cool.monkey.android.data.db.MatchRecord;
import cool.monkey.android.data.db.UserAccount;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.data.db.MediaEntity;
import cool.monkey.android.data.db.StoryEntity;
import cool.monkey.android.data.db.SecretMediaGroup;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.SensitiveFlag;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.db.gen.ConversationDao;
import cool.monkey.android.db.gen.DBAcceptTwoPMessageDao;
import cool.monkey.android.db.gen.DBMessageDao;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.db.gen.EmojiStickerDao;
import cool.monkey.android.db.gen.FriendInviteDao;
import cool.monkey.android.db.gen.HistoryLoginUserDao;
import cool.monkey.android.db.gen.HollaUserDao;
import cool.monkey.android.db.gen.LogDataDao;
import cool.monkey.android.db.gen.MatchRecordDao;
import cool.monkey.android.db.gen.MediaDao;
import cool.monkey.android.db.gen.MessageDao;
import cool.monkey.android.db.gen.MyStoryDao;
import cool.monkey.android.db.gen.NewMomentTempDao;
import cool.monkey.android.db.gen.OpenedNewMomentDao;
import cool.monkey.android.db.gen.SaveOrderDao;
import cool.monkey.android.db.gen.SecretMediasDao;
import cool.monkey.android.db.gen.SensitiveDao;
import cool.monkey.android.db.gen.StoryDao;
import cool.monkey.android.db.gen.StoryRecordDao;
import cool.monkey.android.db.gen.TranslationEntityDao;
import cool.monkey.android.im.Message;

import app.emoji.EmojiSticker;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity. Each DAO is built on this session's own clone of the config from the
 * map passed in, so whatever initIdentityScope or clearIdentityScope does here stays out of the
 * map and out of other sessions.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, owned by this session. Each carries the identity cache that the
     * matching DAO below reads and writes, and clear reaches those caches through these fields.
     */
    private final DaoConfig friendInviteDaoConfig;
    private final DaoConfig hollaUserDaoConfig;
    private final DaoConfig newMomentTempDaoConfig;
    private final DaoConfig openedNewMomentDaoConfig;
    private final DaoConfig translationEntityDaoConfig;
    private final DaoConfig saveOrderDaoConfig;
    private final DaoConfig dbAcceptTwoPMessageDaoConfig;
    private final DaoConfig historyLoginUserDaoConfig;
    private final DaoConfig logDataDaoConfig;
    private final DaoConfig mediaDaoConfig;
    private final DaoConfig myStoryDaoConfig;
    private final DaoConfig secretMediasDaoConfig;
    private final DaoConfig emojiStickerDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig sensitiveDaoConfig;
    private final DaoConfig storyDaoConfig;
    private final DaoConfig storyRecordDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig matchRecordDaoConfig;
    private final DaoConfig dbMessageDaoConfig;

    /**
     * Assigned once in the constructor and never replaced, so a getter returns the same instance
     * on every call.
     */
    private final FriendInviteDao friendInviteDao;
    private final HollaUserDao hollaUserDao;
    private final NewMomentTempDao newMomentTempDao;
    private final OpenedNewMomentDao openedNewMomentDao;
    private final TranslationEntityDao translationEntityDao;
    private final SaveOrderDao saveOrderDao;
    private final DBAcceptTwoPMessageDao dbAcceptTwoPMessageDao;
    private final HistoryLoginUserDao historyLoginUserDao;
    private final LogDataDao logDataDao;
    private final MediaDao mediaDao;
    private final MyStoryDao myStoryDao;
    private final SecretMediasDao secretMediasDao;
    private final EmojiStickerDao emojiStickerDao;
    private final ConversationDao conversationDao;
    private final SensitiveDao sensitiveDao;
    private final StoryDao storyDao;
    private final StoryRecordDao storyRecordDao;
    private final MessageDao messageDao;
    private final MatchRecordDao matchRecordDao;
    private final DBMessageDao dbMessageDao;

    /**
     * The map must hold an entry for each of the 19 DAO classes below. A missing key makes get
     * return null, and the clone call then throws NullPointerException before any DAO exists. The
     * same type value is applied to every cloned config.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the Database to the base session, which uses it for work that spans DAOs, such as
        // its runInTx and callInTx helpers.
        super(db);

        // The clone is made first and initIdentityScope is called on the clone, so the map's entry keeps its state
        // and can seed later sessions unchanged.
        friendInviteDaoConfig = daoConfigMap.get(FriendInviteDao.class).clone();
        // initIdentityScope creates the cache that fits the type. For Session it makes a new,
        // empty cache keyed by the entity's primary key type; for None it makes no cache, so loads
        // through this DAO always build new objects.
        friendInviteDaoConfig.initIdentityScope(type);

        hollaUserDaoConfig = daoConfigMap.get(HollaUserDao.class).clone();
        hollaUserDaoConfig.initIdentityScope(type);

        newMomentTempDaoConfig = daoConfigMap.get(NewMomentTempDao.class).clone();
        newMomentTempDaoConfig.initIdentityScope(type);

        openedNewMomentDaoConfig = daoConfigMap.get(OpenedNewMomentDao.class).clone();
        openedNewMomentDaoConfig.initIdentityScope(type);

        translationEntityDaoConfig = daoConfigMap.get(TranslationEntityDao.class).clone();
        translationEntityDaoConfig.initIdentityScope(type);

        saveOrderDaoConfig = daoConfigMap.get(SaveOrderDao.class).clone();
        saveOrderDaoConfig.initIdentityScope(type);

        dbAcceptTwoPMessageDaoConfig = daoConfigMap.get(DBAcceptTwoPMessageDao.class).clone();
        dbAcceptTwoPMessageDaoConfig.initIdentityScope(type);

        historyLoginUserDaoConfig = daoConfigMap.get(HistoryLoginUserDao.class).clone();
        historyLoginUserDaoConfig.initIdentityScope(type);

        logDataDaoConfig = daoConfigMap.get(LogDataDao.class).clone();
        logDataDaoConfig.initIdentityScope(type);

        mediaDaoConfig = daoConfigMap.get(MediaDao.class).clone();
        mediaDaoConfig.initIdentityScope(type);

        myStoryDaoConfig = daoConfigMap.get(MyStoryDao.class).clone();
        myStoryDaoConfig.initIdentityScope(type);

        secretMediasDaoConfig = daoConfigMap.get(SecretMediasDao.class).clone();
        secretMediasDaoConfig.initIdentityScope(type);

        emojiStickerDaoConfig = daoConfigMap.get(EmojiStickerDao.class).clone();
        emojiStickerDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        sensitiveDaoConfig = daoConfigMap.get(SensitiveDao.class).clone();
        sensitiveDaoConfig.initIdentityScope(type);

        storyDaoConfig = daoConfigMap.get(StoryDao.class).clone();
        storyDaoConfig.initIdentityScope(type);

        storyRecordDaoConfig = daoConfigMap.get(StoryRecordDao.class).clone();
        storyRecordDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        matchRecordDaoConfig = daoConfigMap.get(MatchRecordDao.class).clone();
        matchRecordDaoConfig.initIdentityScope(type);
        // Last of the twenty clone-and-init pairs. A config added here must also get a line in
        // clear, or its cache survives a clear call.
        dbMessageDaoConfig = daoConfigMap.get(DBMessageDao.class).clone();
        dbMessageDaoConfig.initIdentityScope(type);

        // All 19 configs are finished before the first DAO is built. Each DAO receives its own
        // config and this session.
        friendInviteDao = new FriendInviteDao(friendInviteDaoConfig, this);
        hollaUserDao = new HollaUserDao(hollaUserDaoConfig, this);
        newMomentTempDao = new NewMomentTempDao(newMomentTempDaoConfig, this);
        openedNewMomentDao = new OpenedNewMomentDao(openedNewMomentDaoConfig, this);
        translationEntityDao = new TranslationEntityDao(translationEntityDaoConfig, this);
        saveOrderDao = new SaveOrderDao(saveOrderDaoConfig, this);
        dbAcceptTwoPMessageDao = new DBAcceptTwoPMessageDao(dbAcceptTwoPMessageDaoConfig, this);
        historyLoginUserDao = new HistoryLoginUserDao(historyLoginUserDaoConfig, this);
        logDataDao = new LogDataDao(logDataDaoConfig, this);
        mediaDao = new MediaDao(mediaDaoConfig, this);
        myStoryDao = new MyStoryDao(myStoryDaoConfig, this);
        secretMediasDao = new SecretMediasDao(secretMediasDaoConfig, this);
        emojiStickerDao = new EmojiStickerDao(emojiStickerDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        sensitiveDao = new SensitiveDao(sensitiveDaoConfig, this);
        storyDao = new StoryDao(storyDaoConfig, this);
        storyRecordDao = new StoryRecordDao(storyRecordDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        matchRecordDao = new MatchRecordDao(matchRecordDaoConfig, this);
        dbMessageDao = new DBMessageDao(dbMessageDaoConfig, this);

        // Pairs each entity class with exactly one DAO. The names do not line up: CrossUser goes
        // with HollaUserDao, ChatRecord with NewMomentTempDao, PurchaseOrder with SaveOrderDao,
        // UserAccount with HistoryLoginUserDao, TitledValue with LogDataDao and StoryEntity with
        // MyStoryDao. Use this list to find the DAO for a type, not the names.
        registerDao(FriendInvite.class, friendInviteDao);
        registerDao(CrossUser.class, hollaUserDao);
        registerDao(ChatRecord.class, newMomentTempDao);
        registerDao(OpenedMoment.class, openedNewMomentDao);
        registerDao(TranslationEntity.class, translationEntityDao);
        registerDao(PurchaseOrder.class, saveOrderDao);
        registerDao(AcceptTwoPMessageRecord.class, dbAcceptTwoPMessageDao);
        registerDao(UserAccount.class, historyLoginUserDao);
        registerDao(TitledValue.class, logDataDao);
        registerDao(MediaEntity.class, mediaDao);
        registerDao(StoryEntity.class, myStoryDao);
        registerDao(SecretMediaGroup.class, secretMediasDao);
        registerDao(EmojiSticker.class, emojiStickerDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(SensitiveFlag.class, sensitiveDao);
        registerDao(Story.class, storyDao);
        // Written fully qualified because the simple name StoryEntity is already bound by the
        // import to cool.monkey.android.data.db.StoryEntity, which is registered to myStoryDao
        // above. The two classes share a simple name but map to different DAOs.
        registerDao(cool.monkey.android.data.story.StoryEntity.class, storyRecordDao);
        registerDao(Message.class, messageDao);
        registerDao(MatchRecord.class, matchRecordDao);
        // The base registry keeps one DAO per entity class, so registering a class a second time
        // would replace the earlier pairing without any error.
        registerDao(DbMessage.class, dbMessageDao);
    }

    /**
     * Calls clearIdentityScope only on the configs this session owns, never on the shared map's
     * entries. A DAO added to the constructor needs its config listed here too, or clear skips it.
     */
    public void clear() {
        // Drops only the cached objects. Rows in the database and the DAO instances stay, and
        // later loads build fresh objects from the database. With type None the configs hold no
        // cache, so these calls do nothing.
        friendInviteDaoConfig.clearIdentityScope();
        hollaUserDaoConfig.clearIdentityScope();
        newMomentTempDaoConfig.clearIdentityScope();
        openedNewMomentDaoConfig.clearIdentityScope();
        translationEntityDaoConfig.clearIdentityScope();
        saveOrderDaoConfig.clearIdentityScope();
        dbAcceptTwoPMessageDaoConfig.clearIdentityScope();
        historyLoginUserDaoConfig.clearIdentityScope();
        logDataDaoConfig.clearIdentityScope();
        mediaDaoConfig.clearIdentityScope();
        myStoryDaoConfig.clearIdentityScope();
        secretMediasDaoConfig.clearIdentityScope();
        emojiStickerDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        sensitiveDaoConfig.clearIdentityScope();
        storyDaoConfig.clearIdentityScope();
        storyRecordDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        matchRecordDaoConfig.clearIdentityScope();
        dbMessageDaoConfig.clearIdentityScope();

    }

    /**
     * Getters exist for thirteen of the twenty DAOs. The seven without one (FriendInvite,
     * OpenedNewMoment, DBAcceptTwoPMessage, EmojiSticker, Sensitive, Story and Message) are
     * reached by passing their entity class to the base session's getDao.
     */
    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    /**
     * Serves UserAccount entities, as paired in the constructor.
     */
    public HistoryLoginUserDao getHistoryLoginUserDao() {
        return historyLoginUserDao;
    }

    /**
     * Returns the DAO registered for CrossUser.
     */
    public HollaUserDao getHollaUserDao() {
        return hollaUserDao;
    }

    /**
     * Serves TitledValue entities.
     */
    public LogDataDao getLogDataDao() {
        return logDataDao;
    }

    /**
     * Serves DbMessage rows. The im Message class goes through messageDao, which has no getter
     * here.
     */
    public DBMessageDao getDBMessageDao() {
        return dbMessageDao;
    }

    public MatchRecordDao getMatchRecordDao() {
        return matchRecordDao;
    }

    public MediaDao getMediaDao() {
        return mediaDao;
    }

    /**
     * Serves the StoryEntity imported from the data.db package; the data.story StoryEntity goes
     * through getStoryRecordDao.
     */
    public MyStoryDao getMyStoryDao() {
        return myStoryDao;
    }

    /**
     * Serves ChatRecord entities.
     */
    public NewMomentTempDao getNewMomentTempDao() {
        return newMomentTempDao;
    }

    /**
     * Serves PurchaseOrder entities.
     */
    public SaveOrderDao getSaveOrderDao() {
        return saveOrderDao;
    }

    public SecretMediasDao getSecretMediasDao() {
        return secretMediasDao;
    }

    /**
     * Serves cool.monkey.android.data.story.StoryEntity, not the StoryEntity behind getMyStoryDao.
     */
    public StoryRecordDao getStoryRecordDao() {
        return storyRecordDao;
    }

    public TranslationEntityDao getTranslationEntityDao() {
        return translationEntityDao;
    }
}
