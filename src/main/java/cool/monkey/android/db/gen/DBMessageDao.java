/*
 * Reads and writes DbMessage rows for greenDAO. Properties names each column, createTable builds
 * the table and its index, bindValues fills insert and update statements, and readKey and the two
 * readEntity methods turn a cursor row back into an entity. The AbstractDao base calls these
 * hooks. After an insert it hands the new row ID to updateKeyAfterInsert, which writes it into the
 * entity, so later key-based calls find the row.
 */
package cool.monkey.android.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.greendao.session.DaoSession;

import cool.monkey.android.data.db.DbMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DbMessage (the chat messages of the signed-in owner) to the DBMESSAGE table. The column
 * order is the order of DbMessage's full constructor; the Properties ordinal, the CREATE TABLE
 * order, the bind index (ordinal + 1) and the cursor offset (offset + ordinal) agree.
 */
public class DBMessageDao extends AbstractDao<DbMessage, Long> {

    /**
     * This is the same quoted name that createTable and dropTable use.
     */
    public static final String TABLENAME = "DBMESSAGE";

    /**
     * Each Property gives the ordinal, Java type, field name, whether it is the primary key, and
     * the column name. Query conditions are built from these, for example
     * Properties.ConversationId.eq(value).
     */
    public static class Properties {
        /**
         * The key is a Long, so a new entity can carry null and let SQLite assign the ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OwnerId = new Property(1, int.class, "ownerId", false, "OWNER_ID");
        public final static Property MsgId = new Property(2, String.class, "msgId", false, "MSG_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property SenderId = new Property(4, int.class, "senderId", false, "SENDER_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Extras = new Property(6, String.class, "extras", false, "EXTRAS");
        public final static Property ConversationId = new Property(7, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property CreatedAt = new Property(8, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property TxMessageId = new Property(9, String.class, "txMessageId", false, "TX_MESSAGE_ID");
        /**
         * IsClicked is kept as an INTEGER holding 0 or 1.
         */
        public final static Property IsClicked = new Property(10, boolean.class, "isClicked", false, "IS_CLICKED");
    }

    public DBMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index get IF NOT EXISTS, so running this
        // on an existing schema is not an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBMESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
                "\"MSG_ID\" TEXT," + // 2: msgId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"SENDER_ID\" INTEGER NOT NULL ," + // 4: senderId
                "\"CONTENT\" TEXT," + // 5: content
                "\"EXTRAS\" TEXT," + // 6: extras
                "\"CONVERSATION_ID\" TEXT," + // 7: conversationId
                "\"CREATED_AT\" INTEGER," + // 8: createdAt
                "\"TX_MESSAGE_ID\" TEXT," + // 9: txMessageId
                "\"IS_CLICKED\" INTEGER NOT NULL );"); // 10: isClicked
        // The composite index on CONVERSATION_ID then CREATED_AT serves queries that filter by
        // conversation and order by creation time. Its leading column alone also serves
        // conversation-only filters.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBMESSAGE_CONVERSATION_ID_CREATED_AT ON \"DBMESSAGE\"" +
                " (\"CONVERSATION_ID\" ASC,\"CREATED_AT\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops IDX_DBMESSAGE_CONVERSATION_ID_CREATED_AT.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBMESSAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbMessage entity) {
        // Statements are reused across entities, and a null field skips its bind. Without this
        // clear, a null column would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, which means NULL, so the INTEGER PRIMARY KEY
            // AUTOINCREMENT column gets a new row ID.
            stmt.bindLong(1, id);
        }
        // Primitive int fields are bound unconditionally, which matches their NOT NULL columns.
        stmt.bindLong(2, entity.getOwnerId());
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getSenderId());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(7, extras);
        }
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(8, conversationId);
        }
        stmt.bindLong(9, entity.getCreatedAt());
        String txMessageId = entity.getTxMessageId();
        if (txMessageId != null) {
            stmt.bindString(10, txMessageId);
        }
        // The boolean becomes 1L or 0L. readEntity maps any non-zero value back to true.
        stmt.bindLong(11, entity.getIsClicked() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbMessage entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getSenderId());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(7, extras);
        }
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(8, conversationId);
        }
        stmt.bindLong(9, entity.getCreatedAt());
        String txMessageId = entity.getTxMessageId();
        if (txMessageId != null) {
            stmt.bindString(10, txMessageId);
        }
        stmt.bindLong(11, entity.getIsClicked() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns sit after other columns in a joined cursor. The key is
        // at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbMessage readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, and NOT NULL ones are read
        // directly. For example, with offset 3, CONTENT comes from cursor column 8 (3 + 5), and
        // IS_CLICKED is read as a short and compared with 0.
        return new DbMessage(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // ownerId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgId
                cursor.getInt(offset + 3), // type
                cursor.getInt(offset + 4), // senderId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extras
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // conversationId
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // createdAt
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // txMessageId
                cursor.getShort(offset + 10) != 0 // isClicked
        );
    }

    @Override
    public void readEntity(Cursor cursor, DbMessage entity, int offset) {
        // This fills an existing entity in place instead of building a new one, reading the
        // columns in the same order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getInt(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setSenderId(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtras(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConversationId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTxMessageId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsClicked(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DbMessage entity, long rowId) {
        // rowId is what the insert returned. For an INTEGER PRIMARY KEY column it equals _id, so
        // it is written back as the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbMessage entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DbMessage entity) {
        // This is true once an ID is present, whether the caller set it or updateKeyAfterInsert
        // wrote it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
