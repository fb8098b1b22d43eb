/*
 * Defines the schema at version 88 for twenty entity tables and is the starting point for getting
 * sessions. The constructor registers every DAO class, so the inherited daoConfigMap holds one
 * config per class. newSession passes that map to DaoSession, which clones each entry for its own
 * use. createAllTables and dropAllTables are static: they run each DAO's table statement on
 * whatever Database they are given and touch no instance state. SchemaOpenHelper opens a named
 * database file at the same version and calls createAllTables the first time the file is created.
 */
package app.greendao.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cool.monkey.android.db.gen.ConversationDao;
import cool.monkey.android.db.gen.DBAcceptTwoPMessageDao;
import cool.monkey.android.db.gen.DBMessageDao;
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

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Registers the 20 DAO classes of schema version 88 and builds sessions over one Database. An
 * entity added here also needs a line in createAllTables, in dropAllTables and in DaoSession,
 * whose constructor looks up every one of these classes by key.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Wraps the raw Android handle in StandardDatabase, so the rest of greenDAO works only against
     * its Database interface; both constructors end in the one below.
     */
    public DaoMaster(SQLiteDatabase _db) {
        this(new StandardDatabase(_db));
    }

    public DaoMaster(Database db) {
        // The 88 passed up is the schema version. It has to match the value SchemaOpenHelper hands
        // to the platform and logs in onCreate; otherwise a helper opens a file at a version this
        // master does not describe.
        super(db, 88);
        // Each call puts a DaoConfig into the inherited daoConfigMap, keyed by the DAO class.
        // DaoSession fetches every entry back by that key, so a class left out here fails there.
        // Registering the same class twice replaces the earlier config.
        registerDaoClass(FriendInviteDao.class);
        registerDaoClass(HollaUserDao.class);
        registerDaoClass(NewMomentTempDao.class);
        registerDaoClass(OpenedNewMomentDao.class);
        registerDaoClass(TranslationEntityDao.class);
        registerDaoClass(SaveOrderDao.class);
        registerDaoClass(DBAcceptTwoPMessageDao.class);
        registerDaoClass(HistoryLoginUserDao.class);
        registerDaoClass(LogDataDao.class);
        registerDaoClass(MediaDao.class);
        registerDaoClass(MyStoryDao.class);
        registerDaoClass(SecretMediasDao.class);
        registerDaoClass(EmojiStickerDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(SensitiveDao.class);
        registerDaoClass(StoryDao.class);
        registerDaoClass(StoryRecordDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(MatchRecordDao.class);
        registerDaoClass(DBMessageDao.class);
    }

    /**
     * Issues each DAO's create statement in the listed order. With ifNotExists true, a table that
     * is already present is left as it is, so the call can be repeated on a populated database.
     * With false, a present table makes its statement throw, and the tables after it in the list
     * are not created.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FriendInviteDao.createTable(db, ifNotExists);
        HollaUserDao.createTable(db, ifNotExists);
        NewMomentTempDao.createTable(db, ifNotExists);
        OpenedNewMomentDao.createTable(db, ifNotExists);
        TranslationEntityDao.createTable(db, ifNotExists);
        SaveOrderDao.createTable(db, ifNotExists);
        DBAcceptTwoPMessageDao.createTable(db, ifNotExists);
        HistoryLoginUserDao.createTable(db, ifNotExists);
        LogDataDao.createTable(db, ifNotExists);
        MediaDao.createTable(db, ifNotExists);
        MyStoryDao.createTable(db, ifNotExists);
        SecretMediasDao.createTable(db, ifNotExists);
        EmojiStickerDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        SensitiveDao.createTable(db, ifNotExists);
        StoryDao.createTable(db, ifNotExists);
        StoryRecordDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        MatchRecordDao.createTable(db, ifNotExists);
        DBMessageDao.createTable(db, ifNotExists);
    }

    /**
     * Mirrors createAllTables and discards the rows of every listed table. With ifExists false, a
     * missing table throws at that line and the tables after it stay in place. Passing true lets
     * the call run over a partly built schema.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        FriendInviteDao.dropTable(db, ifExists);
        HollaUserDao.dropTable(db, ifExists);
        NewMomentTempDao.dropTable(db, ifExists);
        OpenedNewMomentDao.dropTable(db, ifExists);
        TranslationEntityDao.dropTable(db, ifExists);
        SaveOrderDao.dropTable(db, ifExists);
        DBAcceptTwoPMessageDao.dropTable(db, ifExists);
        HistoryLoginUserDao.dropTable(db, ifExists);
        LogDataDao.dropTable(db, ifExists);
        MediaDao.dropTable(db, ifExists);
        MyStoryDao.dropTable(db, ifExists);
        SecretMediasDao.dropTable(db, ifExists);
        EmojiStickerDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        SensitiveDao.dropTable(db, ifExists);
        StoryDao.dropTable(db, ifExists);
        StoryRecordDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        MatchRecordDao.dropTable(db, ifExists);
        DBMessageDao.dropTable(db, ifExists);
    }

    /**
     * Uses Session scope, so within the returned session a row loaded twice by key gives back the
     * same cached object until clear is called. Each call builds a separate DaoSession with its
     * own cloned configs, so sessions do not share caches.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Same as above, but the caller picks the scope; for example, IdentityScopeType.None gives a
     * fresh object on every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Declared abstract, so callers instantiate a subclass; this class itself supplies only table
     * creation for a brand-new file.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            // The platform compares this 88 with the version stored in the file to decide whether
            // to create or upgrade.
            super(context, name, 88);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 88);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 88");
            // onCreate runs only when the file has no stored version yet, so no table is expected
            // to exist and a plain CREATE TABLE is issued for each.
            createAllTables(db, false);
        }
    }

}
