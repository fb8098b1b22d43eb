/*
 * Stores Conversation objects in the SQLite table CONVERSATION as a greenDAO AbstractDao, whose
 * base class calls these overrides. The static createTable and dropTable methods run the schema
 * statements, sending them through NBSSQLiteInstrumentation when the handle is a plain
 * SQLiteDatabase. On write, bindValues copies the 23 fields into statement slots 1 to 23. On read,
 * readEntity and readKey take them back from cursor columns offset+0 to offset+22, and
 * updateKeyAfterInsert stores the generated row id on the entity. The list field matchPlusRequest
 * goes through one shared longListConverter in both directions, and the Properties ordinals, the
 * column order, the bind slots and the cursor offsets must all stay in the same order.
 */
package cool.monkey.android.db.gen;

import app.dao.LongListConverter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.im.Conversation;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.internal.DaoConfig;

import app.greendao.session.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

@NBSInstrumented
public class ConversationDao extends AbstractDao<Conversation, Long> {

    /**
     * Table name for this entity; createTable and dropTable spell the name out literally rather
     * than reading this constant, so a rename has to change those strings as well.
     */
    public static final String TABLENAME = "CONVERSATION";

    
    /**
     * Column descriptors used for building queries: each ordinal equals the column's position in
     * createTable and its cursor offset in readEntity, and is one less than its bind slot in
     * bindValues. Only Id is marked as the primary key, mapped to the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationId = new Property(1, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property Origin = new Property(2, String.class, "origin", false, "ORIGIN");
        public final static Property IsNotificationMuted = new Property(3, int.class, "isNotificationMuted", false, "IS_NOTIFICATION_MUTED");
        public final static Property IsMatchPlus = new Property(4, boolean.class, "isMatchPlus", false, "IS_MATCH_PLUS");
        public final static Property PaidUserId = new Property(5, long.class, "paidUserId", false, "PAID_USER_ID");
        public final static Property CreatedAt = new Property(6, long.class, "createdAt", false, "CREATED_AT");
        public final static Property LastActiveAt = new Property(7, long.class, "lastActiveAt", false, "LAST_ACTIVE_AT");
        public final static Property AddScene = new Property(8, int.class, "addScene", false, "ADD_SCENE");
        public final static Property CreateSourceStr = new Property(9, String.class, "createSourceStr", false, "CREATE_SOURCE_STR");
        public final static Property IsHide = new Property(10, boolean.class, "isHide", false, "IS_HIDE");
        /**
         * IsSentGreeting and IsReceivedGreeting use boxed Integer, unlike the other int fields,
         * because their columns accept NULL and a null value has to survive a write and a read.
         */
        public final static Property IsSentGreeting = new Property(11, Integer.class, "isSentGreeting", false, "IS_SENT_GREETING");
        public final static Property IsReceivedGreeting = new Property(12, Integer.class, "isReceivedGreeting", false, "IS_RECEIVED_GREETING");
        public final static Property IsCreator = new Property(13, int.class, "isCreator", false, "IS_CREATOR");
        public final static Property IsBlock = new Property(14, boolean.class, "isBlock", false, "IS_BLOCK");
        public final static Property MbxUid = new Property(15, String.class, "mbxUid", false, "MBX_UID");
        public final static Property ChatUserId = new Property(16, int.class, "chatUserId", false, "CHAT_USER_ID");
        public final static Property ChatUserCrossUid = new Property(17, int.class, "chatUserCrossUid", false, "CHAT_USER_CROSS_UID");
        public final static Property OwnerId = new Property(18, int.class, "ownerId", false, "OWNER_ID");
        public final static Property Global = new Property(19, boolean.class, "global", false, "GLOBAL");
        public final static Property UnreadCount = new Property(20, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property AppType = new Property(21, int.class, "appType", false, "APP_TYPE");
        /**
         * MatchPlusRequest is a List<Long> on the entity but a TEXT column in the table;
         * longListConverter converts between the two.
         */
        public final static Property MatchPlusRequest = new Property(22, String.class, "matchPlusRequest", false, "MATCH_PLUS_REQUEST");
    }

    /**
     * A single converter instance serves every bindValues and readEntity call made through this
     * DAO.
     */
    private final LongListConverter longListConverter = new LongListConverter();


    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the prefix is "IF NOT EXISTS ", giving CREATE TABLE IF
        // NOT EXISTS "CONVERSATION" (...). The same prefix is reused for the index below, so
        // running this on an existing schema fails on neither object.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from _id, only the columns of object-typed fields (conversationId, origin,
        // createSourceStr, the two greeting flags, mbxUid, matchPlusRequest) accept NULL. Every
        // primitive field maps to INTEGER NOT NULL, with booleans stored as 0 or 1.
        // CONVERSATION_ID is UNIQUE, so inserting a second row with the same non-null value fails.
        String sql = "CREATE TABLE " + constraint + "\"CONVERSATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONVERSATION_ID\" TEXT UNIQUE ," + // 1: conversationId
                "\"ORIGIN\" TEXT," + // 2: origin
                "\"IS_NOTIFICATION_MUTED\" INTEGER NOT NULL ," + // 3: isNotificationMuted
                "\"IS_MATCH_PLUS\" INTEGER NOT NULL ," + // 4: isMatchPlus
                "\"PAID_USER_ID\" INTEGER NOT NULL ," + // 5: paidUserId
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 6: createdAt
                "\"LAST_ACTIVE_AT\" INTEGER NOT NULL ," + // 7: lastActiveAt
                "\"ADD_SCENE\" INTEGER NOT NULL ," + // 8: addScene
                "\"CREATE_SOURCE_STR\" TEXT," + // 9: createSourceStr
                "\"IS_HIDE\" INTEGER NOT NULL ," + // 10: isHide
                "\"IS_SENT_GREETING\" INTEGER," + // 11: isSentGreeting
                "\"IS_RECEIVED_GREETING\" INTEGER," + // 12: isReceivedGreeting
                "\"IS_CREATOR\" INTEGER NOT NULL ," + // 13: isCreator
                "\"IS_BLOCK\" INTEGER NOT NULL ," + // 14: isBlock
                "\"MBX_UID\" TEXT," + // 15: mbxUid
                "\"CHAT_USER_ID\" INTEGER NOT NULL ," + // 16: chatUserId
                "\"CHAT_USER_CROSS_UID\" INTEGER NOT NULL ," + // 17: chatUserCrossUid
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 18: ownerId
                "\"GLOBAL\" INTEGER NOT NULL ," + // 19: global
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 20: unreadCount
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 21: appType
                "\"MATCH_PLUS_REQUEST\" TEXT);"; // 22: matchPlusRequest
        // Plain SQLiteDatabase calls go through the instrumentation wrapper
        boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (isSQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
        // 创建索引
        String indexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_CONVERSATION_CONVERSATION_ID_CHAT_USER_ID_GLOBAL" +
                " ON \"CONVERSATION\"" +
                " (\"CONVERSATION_ID\" ASC,\"CHAT_USER_ID\" ASC,\"GLOBAL\" ASC);";
        // The unique index over CONVERSATION_ID, CHAT_USER_ID and GLOBAL refers to the table, so
        // it is created only after the table statement has run.
        if (isSQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
        } else {
            db.execSQL(indexSql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: with ifExists false this yields DROP TABLE "CONVERSATION", which fails if the
        // table is absent; true adds IF EXISTS so that it does not. SQLite removes the table's
        // index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        // The cast through Object lets instanceof compile even though Database and SQLiteDatabase
        // are unrelated types; createTable makes the same test to choose its path.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Fills an insert or update statement through greenDAO's database abstraction; the
     * SQLiteStatement overload below must bind the same slots in the same way. Slot numbers start
     * at 1, so slot n holds the property with ordinal n-1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Clearing first matters because a statement can be reused: a null field is simply left
        // unbound, and without the reset it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets SQLite assign the next AUTOINCREMENT row id;
        // updateKeyAfterInsert then copies that id back onto the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(3, origin);
        }
        stmt.bindLong(4, entity.getIsNotificationMuted());
        // Booleans are written as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.getIsMatchPlus() ? 1L: 0L);
        stmt.bindLong(6, entity.getPaidUserId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getLastActiveAt());
        stmt.bindLong(9, entity.getAddScene());
 
        String createSourceStr = entity.getCreateSourceStr();
        if (createSourceStr != null) {
            stmt.bindString(10, createSourceStr);
        }
        stmt.bindLong(11, entity.getIsHide() ? 1L: 0L);
 
        Integer isSentGreeting = entity.getIsSentGreeting();
        // The null check has to come before unboxing, because binding a null Integer as a long
        // would throw a NullPointerException.
        if (isSentGreeting != null) {
            stmt.bindLong(12, isSentGreeting);
        }
 
        Integer isReceivedGreeting = entity.getIsReceivedGreeting();
        if (isReceivedGreeting != null) {
            stmt.bindLong(13, isReceivedGreeting);
        }
        stmt.bindLong(14, entity.getIsCreator());
        stmt.bindLong(15, entity.getIsBlock() ? 1L: 0L);
 
        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(16, mbxUid);
        }
        stmt.bindLong(17, entity.getChatUserId());
        stmt.bindLong(18, entity.getChatUserCrossUid());
        stmt.bindLong(19, entity.getOwnerId());
        stmt.bindLong(20, entity.getGlobal() ? 1L: 0L);
        stmt.bindLong(21, entity.getUnreadCount());
        stmt.bindLong(22, entity.getAppType());
 
        List<Long> matchPlusRequest = entity.getMatchPlusRequest();
        if (matchPlusRequest != null) {
            // The list is written in the converter's string form. A null list leaves the column
            // NULL, which readEntity maps back to null.
            stmt.bindString(23, longListConverter.longListToString(matchPlusRequest));
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, for callers that hold a raw Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Reset for the same reason as in the overload above, so skipped null fields become NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(3, origin);
        }
        stmt.bindLong(4, entity.getIsNotificationMuted());
        stmt.bindLong(5, entity.getIsMatchPlus() ? 1L: 0L);
        stmt.bindLong(6, entity.getPaidUserId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getLastActiveAt());
        stmt.bindLong(9, entity.getAddScene());
 
        String createSourceStr = entity.getCreateSourceStr();
        if (createSourceStr != null) {
            stmt.bindString(10, createSourceStr);
        }
        stmt.bindLong(11, entity.getIsHide() ? 1L: 0L);
 
        Integer isSentGreeting = entity.getIsSentGreeting();
        if (isSentGreeting != null) {
            stmt.bindLong(12, isSentGreeting);
        }
 
        Integer isReceivedGreeting = entity.getIsReceivedGreeting();
        if (isReceivedGreeting != null) {
            stmt.bindLong(13, isReceivedGreeting);
        }
        stmt.bindLong(14, entity.getIsCreator());
        stmt.bindLong(15, entity.getIsBlock() ? 1L: 0L);
 
        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(16, mbxUid);
        }
        stmt.bindLong(17, entity.getChatUserId());
        stmt.bindLong(18, entity.getChatUserCrossUid());
        stmt.bindLong(19, entity.getOwnerId());
        stmt.bindLong(20, entity.getGlobal() ? 1L: 0L);
        stmt.bindLong(21, entity.getUnreadCount());
        stmt.bindLong(22, entity.getAppType());
 
        List<Long> matchPlusRequest = entity.getMatchPlusRequest();
        if (matchPlusRequest != null) {
            stmt.bindString(23, longListConverter.longListToString(matchPlusRequest));
        }
    }

    @Override
    public Long getKey(Conversation entity) {
        // Returns null both for a null entity and for one not yet inserted, whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new entity from one cursor row, reading column offset+i for property ordinal i.
     * Example: with offset 0 unreadCount comes from column 20; with offset 5, where five other
     * columns come first, it comes from column 25. Nullable columns are tested with isNull first
     * so that NULL becomes a Java null rather than whatever getLong or getInt would return for it.
     */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // conversationId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // origin
            cursor.getInt(offset + 3), // isNotificationMuted
            cursor.getShort(offset + 4) != 0, // isMatchPlus
            cursor.getLong(offset + 5), // paidUserId
            cursor.getLong(offset + 6), // createdAt
            cursor.getLong(offset + 7), // lastActiveAt
            cursor.getInt(offset + 8), // addScene
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createSourceStr
            cursor.getShort(offset + 10) != 0, // isHide
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isSentGreeting
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // isReceivedGreeting
            cursor.getInt(offset + 13), // isCreator
            cursor.getShort(offset + 14) != 0, // isBlock
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mbxUid
            cursor.getInt(offset + 16), // chatUserId
            cursor.getInt(offset + 17), // chatUserCrossUid
            cursor.getInt(offset + 18), // ownerId
            cursor.getShort(offset + 19) != 0, // global
            cursor.getInt(offset + 20), // unreadCount
            cursor.getInt(offset + 21), // appType
            cursor.isNull(offset + 22) ? null : longListConverter.stringToLongList(cursor.getString(offset + 22)) // matchPlusRequest
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place, with the same offsets and null rules as the
     * constructing overload; every field is overwritten, the id included.
     */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrigin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsNotificationMuted(cursor.getInt(offset + 3));
        entity.setIsMatchPlus(cursor.getShort(offset + 4) != 0);
        entity.setPaidUserId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setLastActiveAt(cursor.getLong(offset + 7));
        entity.setAddScene(cursor.getInt(offset + 8));
        entity.setCreateSourceStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsHide(cursor.getShort(offset + 10) != 0);
        entity.setIsSentGreeting(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIsReceivedGreeting(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsCreator(cursor.getInt(offset + 13));
        entity.setIsBlock(cursor.getShort(offset + 14) != 0);
        entity.setMbxUid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChatUserId(cursor.getInt(offset + 16));
        entity.setChatUserCrossUid(cursor.getInt(offset + 17));
        entity.setOwnerId(cursor.getInt(offset + 18));
        entity.setGlobal(cursor.getShort(offset + 19) != 0);
        entity.setUnreadCount(cursor.getInt(offset + 20));
        entity.setAppType(cursor.getInt(offset + 21));
        entity.setMatchPlusRequest(cursor.isNull(offset + 22) ? null : longListConverter.stringToLongList(cursor.getString(offset + 22)));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned; once it is written onto the entity,
     * getKey returns it and hasKey returns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column at offset+0, without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }        
    
    /**
     * Returning true tells the base class that entities of this type may be modified in place,
     * which the in-place readEntity overload depends on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * An entity counts as stored once its id is set. Unlike getKey, this reads from the entity
     * directly, so it expects a non-null argument.
     */
    @Override
    public boolean hasKey(Conversation entity) {
        return entity.getId() != null;
    }

}
