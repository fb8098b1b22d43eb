package app.greendao.session;

import cool.monkey.android.data.FriendInvite;
import cool.monkey.android.data.MatchUser;
import cool.monkey.android.data.ChatRecord;
import cool.monkey.android.data.OpenedMoment;
import cool.monkey.android.data.TranslationEntity;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.billing.PurchaseOrder;
import cool.monkey.android.data.db.AcceptTwoPMessageRecord;
import cool.monkey.android.data.db.LaunchNoticeRecord;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.db.TextChatMessageEntity;
import cool.monkey.android.data.db.UserAccount;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.data.db.MediaEntity;
import cool.monkey.android.data.db.StoryEntity;
import cool.monkey.android.data.db.SecretMediaGroup;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.SensitiveFlag;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.data.story.StoryRecord;
import cool.monkey.android.db.gen.ContactsInfoDao;
import cool.monkey.android.db.gen.ConversationDao;
import cool.monkey.android.db.gen.DBAcceptTwoPMessageDao;
import cool.monkey.android.db.gen.DBLaunchNoticeDao;
import cool.monkey.android.db.gen.DBMessageDao;
import cool.monkey.android.db.gen.DBTextChatMessageDao;
import cool.monkey.android.db.gen.EmojiStickerDao;
import cool.monkey.android.db.gen.FriendInviteDao;
import cool.monkey.android.db.gen.HistoryLoginUserDao;
import cool.monkey.android.db.gen.HollaUserDao;
import cool.monkey.android.db.gen.LogDataDao;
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

import e5.c;

import f5.d_2;

import contacts.ContactInfo;

import org.greenrobot.greendao.database.Database;

import java.util.Map;

/**
 * Holds one DAO per entity. Each DAO is built on this session's own clone of the config from the
 * map passed in, so whatever l or i does here stays out of the map and out of other sessions.
 */
public class DaoSession extends c {

    private final g5.a_2 friendInviteDaoConfig;
    private final g5.a_2 hollaUserDaoConfig;
    private final g5.a_2 newMomentTempDaoConfig;
    private final g5.a_2 openedNewMomentDaoConfig;
    private final g5.a_2 translationEntityDaoConfig;
    private final g5.a_2 saveOrderDaoConfig;
    private final g5.a_2 contactsInfoDaoConfig;
    private final g5.a_2 dbAcceptTwoPMessageDaoConfig;
    private final g5.a_2 dbLaunchNoticeDaoConfig;
    private final g5.a_2 dbMessageDaoConfig;
    private final g5.a_2 dbTextChatMessageDaoConfig;
    private final g5.a_2 historyLoginUserDaoConfig;
    private final g5.a_2 logDataDaoConfig;
    private final g5.a_2 mediaDaoConfig;
    private final g5.a_2 myStoryDaoConfig;
    private final g5.a_2 secretMediasDaoConfig;
    private final g5.a_2 emojiStickerDaoConfig;
    private final g5.a_2 conversationDaoConfig;
    private final g5.a_2 sensitiveDaoConfig;
    private final g5.a_2 storyDaoConfig;
    private final g5.a_2 storyRecordDaoConfig;
    private final g5.a_2 messageDaoConfig;

    private final FriendInviteDao friendInviteDao;
    private final HollaUserDao hollaUserDao;
    private final NewMomentTempDao newMomentTempDao;
    private final OpenedNewMomentDao openedNewMomentDao;
    private final TranslationEntityDao translationEntityDao;
    private final SaveOrderDao saveOrderDao;
    private final ContactsInfoDao contactsInfoDao;
    private final DBAcceptTwoPMessageDao dbAcceptTwoPMessageDao;
    private final DBLaunchNoticeDao dbLaunchNoticeDao;
    private final DBMessageDao dbMessageDao;
    private final DBTextChatMessageDao dbTextChatMessageDao;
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

    /**
     * The map must hold an entry for each of the 22 DAO classes below. A missing key makes get
     * return null, and the clone call then throws NullPointerException before any DAO exists. The
     * same type value is applied to every cloned config.
     */
    public DaoSession(Database db, d_2 type, Map<Class<? extends e5.a_2<?, ?>>, g5.a_2>
            daoConfigMap) {
        super(db);

        // The clone is made first and l is called on the clone, so the map's entry keeps its state
        // and can seed later sessions unchanged.
        friendInviteDaoConfig = daoConfigMap.get(FriendInviteDao.class).clone();
        friendInviteDaoConfig.l(type);

        hollaUserDaoConfig = daoConfigMap.get(HollaUserDao.class).clone();
        hollaUserDaoConfig.l(type);

        newMomentTempDaoConfig = daoConfigMap.get(NewMomentTempDao.class).clone();
        newMomentTempDaoConfig.l(type);

        openedNewMomentDaoConfig = daoConfigMap.get(OpenedNewMomentDao.class).clone();
        openedNewMomentDaoConfig.l(type);

        translationEntityDaoConfig = daoConfigMap.get(TranslationEntityDao.class).clone();
        translationEntityDaoConfig.l(type);

        saveOrderDaoConfig = daoConfigMap.get(SaveOrderDao.class).clone();
        saveOrderDaoConfig.l(type);

        contactsInfoDaoConfig = daoConfigMap.get(ContactsInfoDao.class).clone();
        contactsInfoDaoConfig.l(type);

        dbAcceptTwoPMessageDaoConfig = daoConfigMap.get(DBAcceptTwoPMessageDao.class).clone();
        dbAcceptTwoPMessageDaoConfig.l(type);

        dbLaunchNoticeDaoConfig = daoConfigMap.get(DBLaunchNoticeDao.class).clone();
        dbLaunchNoticeDaoConfig.l(type);

        dbMessageDaoConfig = daoConfigMap.get(DBMessageDao.class).clone();
        dbMessageDaoConfig.l(type);

        dbTextChatMessageDaoConfig = daoConfigMap.get(DBTextChatMessageDao.class).clone();
        dbTextChatMessageDaoConfig.l(type);

        historyLoginUserDaoConfig = daoConfigMap.get(HistoryLoginUserDao.class).clone();
        historyLoginUserDaoConfig.l(type);

        logDataDaoConfig = daoConfigMap.get(LogDataDao.class).clone();
        logDataDaoConfig.l(type);

        mediaDaoConfig = daoConfigMap.get(MediaDao.class).clone();
        mediaDaoConfig.l(type);

        myStoryDaoConfig = daoConfigMap.get(MyStoryDao.class).clone();
        myStoryDaoConfig.l(type);

        secretMediasDaoConfig = daoConfigMap.get(SecretMediasDao.class).clone();
        secretMediasDaoConfig.l(type);

        emojiStickerDaoConfig = daoConfigMap.get(EmojiStickerDao.class).clone();
        emojiStickerDaoConfig.l(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.l(type);

        sensitiveDaoConfig = daoConfigMap.get(SensitiveDao.class).clone();
        sensitiveDaoConfig.l(type);

        storyDaoConfig = daoConfigMap.get(StoryDao.class).clone();
        storyDaoConfig.l(type);

        storyRecordDaoConfig = daoConfigMap.get(StoryRecordDao.class).clone();
        storyRecordDaoConfig.l(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.l(type);

        // All 22 configs are finished before the first DAO is built. Each DAO receives its own
        // config and this session.
        friendInviteDao = new FriendInviteDao(friendInviteDaoConfig, this);
        hollaUserDao = new HollaUserDao(hollaUserDaoConfig, this);
        newMomentTempDao = new NewMomentTempDao(newMomentTempDaoConfig, this);
        openedNewMomentDao = new OpenedNewMomentDao(openedNewMomentDaoConfig, this);
        translationEntityDao = new TranslationEntityDao(translationEntityDaoConfig, this);
        saveOrderDao = new SaveOrderDao(saveOrderDaoConfig, this);
        contactsInfoDao = new ContactsInfoDao(contactsInfoDaoConfig, this);
        dbAcceptTwoPMessageDao = new DBAcceptTwoPMessageDao(dbAcceptTwoPMessageDaoConfig, this);
        dbLaunchNoticeDao = new DBLaunchNoticeDao(dbLaunchNoticeDaoConfig, this);
        dbMessageDao = new DBMessageDao(dbMessageDaoConfig, this);
        dbTextChatMessageDao = new DBTextChatMessageDao(dbTextChatMessageDaoConfig, this);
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

        // Pairs each entity class with exactly one DAO. The names do not line up: MatchUser goes
        // with HollaUserDao, ChatRecord with NewMomentTempDao, PurchaseOrder with SaveOrderDao,
        // UserAccount with HistoryLoginUserDao, TitledValue with LogDataDao and StoryEntity with
        // MyStoryDao. Use this list to find the DAO for a type, not the names.
        a(FriendInvite.class, friendInviteDao);
        a(MatchUser.class, hollaUserDao);
        a(ChatRecord.class, newMomentTempDao);
        a(OpenedMoment.class, openedNewMomentDao);
        a(TranslationEntity.class, translationEntityDao);
        a(PurchaseOrder.class, saveOrderDao);
        a(ContactInfo.class, contactsInfoDao);
        a(AcceptTwoPMessageRecord.class, dbAcceptTwoPMessageDao);
        a(LaunchNoticeRecord.class, dbLaunchNoticeDao);
        a(DbMessage.class, dbMessageDao);
        a(TextChatMessageEntity.class, dbTextChatMessageDao);
        a(UserAccount.class, historyLoginUserDao);
        a(TitledValue.class, logDataDao);
        a(MediaEntity.class, mediaDao);
        a(StoryEntity.class, myStoryDao);
        a(SecretMediaGroup.class, secretMediasDao);
        a(EmojiSticker.class, emojiStickerDao);
        a(Conversation.class, conversationDao);
        a(SensitiveFlag.class, sensitiveDao);
        a(Story.class, storyDao);
        a(StoryRecord.class, storyRecordDao);
        a(Message.class, messageDao);
    }

    /**
     * Calls i only on the configs this session owns, never on the shared map's entries. A DAO
     * added to the constructor needs its config listed here too, or clear skips it.
     */
    public void clear() {
        friendInviteDaoConfig.i();
        hollaUserDaoConfig.i();
        newMomentTempDaoConfig.i();
        openedNewMomentDaoConfig.i();
        translationEntityDaoConfig.i();
        saveOrderDaoConfig.i();
        contactsInfoDaoConfig.i();
        dbAcceptTwoPMessageDaoConfig.i();
        dbLaunchNoticeDaoConfig.i();
        dbMessageDaoConfig.i();
        dbTextChatMessageDaoConfig.i();
        historyLoginUserDaoConfig.i();
        logDataDaoConfig.i();
        mediaDaoConfig.i();
        myStoryDaoConfig.i();
        secretMediasDaoConfig.i();
        emojiStickerDaoConfig.i();
        conversationDaoConfig.i();
        sensitiveDaoConfig.i();
        storyDaoConfig.i();
        storyRecordDaoConfig.i();
        messageDaoConfig.i();

    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public DBMessageDao getDBMessageDao() {
        return dbMessageDao;
    }

    public HistoryLoginUserDao getHistoryLoginUserDao() {
        return historyLoginUserDao;
    }

    public HollaUserDao getHollaUserDao() {
        return hollaUserDao;
    }

    public LogDataDao getLogDataDao() {
        return logDataDao;
    }

    public MediaDao getMediaDao() {
        return mediaDao;
    }

    public MyStoryDao getMyStoryDao() {
        return myStoryDao;
    }

    public NewMomentTempDao getNewMomentTempDao() {
        return newMomentTempDao;
    }

    public SaveOrderDao getSaveOrderDao() {
        return saveOrderDao;
    }

    public SecretMediasDao getSecretMediasDao() {
        return secretMediasDao;
    }

    public StoryRecordDao getStoryRecordDao() {
        return storyRecordDao;
    }

    public TranslationEntityDao getTranslationEntityDao() {
        return translationEntityDao;
    }
}
