/*
 * Maps Message objects to and from rows of the MESSAGE SQLite table through greenDAO's
 * AbstractDao, which calls the binding, reading and key methods here when it inserts, updates,
 * loads or refreshes entities. The static createTable and dropTable build and remove the schema,
 * running each statement either directly on the greenDAO Database or through
 * NBSSQLiteInstrumentation when the object is a raw SQLiteDatabase. One fixed column order ties
 * everything together: the Properties ordinals, the column list in createTable, the 1-based bind
 * indices and the cursor offsets all follow it. The only shared state is one MessageTypeConverter
 * instance, used both when writing and when reading the TYPE column.
 */
package cool.monkey.android.db.gen;

import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.im.Message;
import cool.monkey.android.im.MessageType;
import cool.monkey.android.im.MessageTypeConverter;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

@NBSInstrumented
public class MessageDao extends AbstractDao<Message, Long> {
    /**
     * Must match the quoted "MESSAGE" literal used in the create, index and drop SQL below;
     * changing one without the others would point them at different tables.
     */
    public static final String TABLENAME = "MESSAGE";
    /**
     * Converts MessageType to the Integer stored in TYPE and back; bindValues and both readEntity
     * overloads use this same instance, so the write mapping and the read mapping stay consistent.
     */
    private final MessageTypeConverter typeConverter = new MessageTypeConverter();

    /**
     * Column metadata for building queries: each Property holds its ordinal, Java type, field
     * name, primary-key flag and column name. The ordinal is the cursor offset used in readEntity,
     * and ordinal plus one is the bind index in bindValues, e.g. Type has ordinal 4, is read at
     * offset + 4 and bound at index 5.
     */
    public static class Properties {
        public static final Property Id;
        public static final Property MessageId;
        public static final Property LocalConversationId;
        public static final Property ConversationId;
        public static final Property Type;
        public static final Property SenderUid;
        public static final Property UId;
        public static final Property Content;
        public static final Property Extras;
        public static final Property CreatedAt;
        public static final Property CurrentUid;
        public static final Property IsNewMessage;
        public static final Property TxMessageId;
        public static final Property Status;
        public static final Property Code;

        static {
            // Long.TYPE is primitive long, used for Id and LocalConversationId, whose columns are
            // NOT NULL and which are bound and read without any null check.
            Class<Long> cls = Long.TYPE;
            // Only Id carries the primary-key flag; it maps to "_id", declared INTEGER PRIMARY
            // KEY, so SQLite treats it as the rowid.
            Id = new Property(0, cls, "id", true, "_id");
            MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
            LocalConversationId = new Property(2, cls, "localConversationId", false, "LOCAL_CONVERSATION_ID");
            ConversationId = new Property(3, String.class, "conversationId", false, "CONVERSATION_ID");
            Type = new Property(4, Integer.class, "type", false, "TYPE");
            SenderUid = new Property(5, String.class, "senderUid", false, "SENDER_UID");
            UId = new Property(6, String.class, "uId", false, "U_ID");
            Content = new Property(7, String.class, "content", false, "CONTENT");
            Extras = new Property(8, String.class, "extras", false, "EXTRAS");
            CreatedAt = new Property(9, Date.class, "createdAt", false, "CREATED_AT");
            CurrentUid = new Property(10, String.class, "currentUid", false, "CURRENT_UID");
            // Primitive boolean stored as an INTEGER 0 or 1 in a NOT NULL column; Status below is
            // likewise a primitive int in a NOT NULL column.
            IsNewMessage = new Property(11, Boolean.TYPE, "isNewMessage", false, "IS_NEW_MESSAGE");
            TxMessageId = new Property(12, String.class, "txMessageId", false, "TX_MESSAGE_ID");
            Status = new Property(13, Integer.TYPE, "status", false, "STATUS");
            Code = new Property(14, String.class, "code", false, "CODE");
        }
    }

    /**
     * All statement handling lives in AbstractDao; this constructor adds no state beyond the
     * typeConverter field.
     */
    public MessageDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the table and then its two indexes, in that order because an index cannot be built
     * on a table that does not exist yet. With ifNotExists true each statement gets "IF NOT EXISTS
     * ", so a repeat run changes nothing; with false, an existing table makes the first execSQL
     * throw and the indexes are not attempted.
     */
    public static void createTable(org.greenrobot.greendao.database.Database database, boolean ifNotExists) {
        String ifNotExistsClause = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals; the NOT NULL columns are exactly
        // the primitive-typed ones: _id, LOCAL_CONVERSATION_ID, IS_NEW_MESSAGE and STATUS.
        String createTableSql = "CREATE TABLE " + ifNotExistsClause + "\"MESSAGE\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"MESSAGE_ID\" TEXT,\"LOCAL_CONVERSATION_ID\" INTEGER NOT NULL ,\"CONVERSATION_ID\" TEXT,\"TYPE\" INTEGER,\"SENDER_UID\" TEXT,\"U_ID\" TEXT,\"CONTENT\" TEXT,\"EXTRAS\" TEXT,\"CREATED_AT\" INTEGER,\"CURRENT_UID\" TEXT,\"IS_NEW_MESSAGE\" INTEGER NOT NULL ,\"TX_MESSAGE_ID\" TEXT,\"STATUS\" INTEGER NOT NULL ,\"CODE\" TEXT);";
        // Raw SQLiteDatabase instances are routed through the monitoring agent
        boolean isSQLiteDatabase = (Object) database instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
            database.execSQL(createTableSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, createTableSql);
        }
        // Index names are prefixed with the table name; this one speeds filtering and lookups on
        // MESSAGE_ID.
        String messageIdIndexSql = "CREATE INDEX " + ifNotExistsClause + "IDX_MESSAGE_MESSAGE_ID ON \"MESSAGE\" (\"MESSAGE_ID\" ASC);";
        if (!isSQLiteDatabase) {
            database.execSQL(messageIdIndexSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, messageIdIndexSql);
        }
        String localConversationIdIndexSql = "CREATE INDEX " + ifNotExistsClause + "IDX_MESSAGE_LOCAL_CONVERSATION_ID ON \"MESSAGE\" (\"LOCAL_CONVERSATION_ID\" ASC);";
        if (!isSQLiteDatabase) {
            database.execSQL(localConversationIdIndexSql);
            // The early return keeps the plain Database path from also reaching the instrumented
            // call below, so the index is created once.
            return;
        }
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, localConversationIdIndexSql);
    }

    /**
     * Builds "DROP TABLE IF EXISTS \"MESSAGE\"" when ifExists is true, else "DROP TABLE
     * \"MESSAGE\"", which fails if the table is absent; SQLite drops the table's indexes along
     * with it.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database database, boolean ifExists) {
        String ifExistsClause;
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        if (ifExists) {
            ifExistsClause = "IF EXISTS ";
        } else {
            ifExistsClause = "";
        }

        String sql = builder.append(ifExistsClause).append("\"MESSAGE\"").toString();
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL(sql);
            return;
        }
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, sql);
    }

    /**
     * Fills a reusable insert or update statement in column order. clearBindings comes first
     * because a null field is simply left unbound, and only clearing guarantees it becomes NULL
     * rather than keeping the previous entity's value.
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        // Bound unconditionally, like the other primitive fields, since their columns are NOT
        // NULL.
        stmt.bindLong(1, entity.getId());

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        stmt.bindLong(3, entity.getLocalConversationId());

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(4, conversationId);
        }

        MessageType type = entity.getType();
        if (type != null) {
            // The enum is stored as an integer via typeConverter; a null type leaves TYPE as NULL,
            // which readEntity turns back into null.
            stmt.bindLong(5, typeConverter.convertToDatabaseValue(type).intValue());
        }

        String senderUid = entity.getSenderUid();
        if (senderUid != null) {
            stmt.bindString(6, senderUid);
        }

        String uId = entity.getUId();
        if (uId != null) {
            stmt.bindString(7, uId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(9, extras);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stored as epoch milliseconds from Date.getTime(); readEntity rebuilds the Date from
            // the same long, so a Date at 1000 ms reads back as 1000 ms.
            stmt.bindLong(10, createdAt.getTime());
        }

        String currentUid = entity.getCurrentUid();
        if (currentUid != null) {
            stmt.bindString(11, currentUid);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; reading treats any
        // nonzero value as true.
        stmt.bindLong(12, entity.getIsNewMessage() ? 1L : 0L);
        String txMessageId = entity.getTxMessageId();
        if (txMessageId != null) {
            stmt.bindString(13, txMessageId);
        }
        stmt.bindLong(14, entity.getStatus());
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(15, code);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload but through greenDAO's DatabaseStatement
     * wrapper; both must keep identical indices and null handling, or rows written through one
     * path would read back differently.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }

        stmt.bindLong(3, entity.getLocalConversationId());

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(4, conversationId);
        }

        MessageType type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, typeConverter.convertToDatabaseValue(type).intValue());
        }

        String senderUid = entity.getSenderUid();
        if (senderUid != null) {
            stmt.bindString(6, senderUid);
        }

        String uId = entity.getUId();
        if (uId != null) {
            stmt.bindString(7, uId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(9, extras);
        }
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(10, createdAt.getTime());
        }

        String currentUid = entity.getCurrentUid();
        if (currentUid != null) {
            stmt.bindString(11, currentUid);
        }

        stmt.bindLong(12, entity.getIsNewMessage() ? 1L : 0L);

        String txMessageId = entity.getTxMessageId();
        if (txMessageId != null) {
            stmt.bindString(13, txMessageId);
        }

        stmt.bindLong(14, entity.getStatus());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(15, code);
        }
    }

    /**
     * Returns the id boxed, or null for a null entity, so callers can ask for a key without
     * checking the entity first.
     */
    @Override
    public Long getKey(Message entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    /**
     * Builds a new Message from the row starting at column offset, which is nonzero when this
     * entity's columns follow others in a joined query; e.g. with offset 3, CONTENT (ordinal 7) is
     * read from cursor column 10.
     */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        String currentUid;
        Date createdAt;
        // Each nullable column is checked with isNull before its typed getter, so a NULL yields
        // null instead of whatever the getter returns for NULL; NOT NULL columns such as _id are
        // read directly.
        long id = cursor.getLong(offset + 0);
        int messageIdIndex = offset + 1;
        String messageId = cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex);
        long localConversationId = cursor.getLong(offset + 2);
        int conversationIdIndex = offset + 3;
        String conversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
        int typeIndex = offset + 4;
        // A NULL TYPE stays null here rather than being passed to the converter.
        MessageType type = cursor.isNull(typeIndex) ? null : typeConverter.convertToEntityProperty(Integer.valueOf(cursor.getInt(typeIndex)));
        int senderUidIndex = offset + 5;
        String senderUid = cursor.isNull(senderUidIndex) ? null : cursor.getString(senderUidIndex);
        int uIdIndex = offset + 6;
        String uId = cursor.isNull(uIdIndex) ? null : cursor.getString(uIdIndex);
        int contentIndex = offset + 7;
        String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
        int extrasIndex = offset + 8;
        String extras = cursor.isNull(extrasIndex) ? null : cursor.getString(extrasIndex);
        int createdAtIndex = offset + 9;
        if (cursor.isNull(createdAtIndex)) {
            createdAt = null;
        } else {
            createdAt = new Date(cursor.getLong(createdAtIndex));
        }
        int currentUidIndex = offset + 10;
        if (cursor.isNull(currentUidIndex)) {
            currentUid = null;
        } else {
            currentUid = cursor.getString(currentUidIndex);
        }

        // The trailing arguments follow the constructor's parameter order and must stay aligned
        // with ordinals 11 to 14: IS_NEW_MESSAGE as a 0/1 short, TX_MESSAGE_ID nullable, STATUS as
        // int and CODE nullable.
        return new Message(id, messageId, localConversationId, conversationId, type, senderUid, uId, content, extras, createdAt, currentUid, cursor.getShort(offset + 11) != 0, cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), cursor.getInt(offset + 13), cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));

    }

    /**
     * Overwrites every field of an existing entity from the row at offset, using the same column
     * mapping as the constructing overload, so an already held instance can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        int messageIdIndex = offset + 1;
        String messageId;
        if (cursor.isNull(messageIdIndex)) {
            messageId = null;
        } else {
            messageId = cursor.getString(messageIdIndex);
        }
        entity.setMessageId(messageId);
        entity.setLocalConversationId(cursor.getLong(offset + 2));
        int conversationIdIndex = offset + 3;
        String conversationId;
        if (cursor.isNull(conversationIdIndex)) {
            conversationId = null;
        } else {
            conversationId = cursor.getString(conversationIdIndex);
        }
        entity.setConversationId(conversationId);
        int typeIndex = offset + 4;
        MessageType type;
        if (cursor.isNull(typeIndex)) {
            type = null;
        } else {
            type = typeConverter.convertToEntityProperty(Integer.valueOf(cursor.getInt(typeIndex)));
        }
        entity.setType(type);
        int senderUidIndex = offset + 5;
        String senderUid;
        if (cursor.isNull(senderUidIndex)) {
            senderUid = null;
        } else {
            senderUid = cursor.getString(senderUidIndex);
        }
        entity.setSenderUid(senderUid);
        int uIdIndex = offset + 6;
        String uId;
        if (cursor.isNull(uIdIndex)) {
            uId = null;
        } else {
            uId = cursor.getString(uIdIndex);
        }
        entity.setUId(uId);
        int contentIndex = offset + 7;
        String content;
        if (cursor.isNull(contentIndex)) {
            content = null;
        } else {
            content = cursor.getString(contentIndex);
        }
        entity.setContent(content);
        int extrasIndex = offset + 8;
        String extras;
        if (cursor.isNull(extrasIndex)) {
            extras = null;
        } else {
            extras = cursor.getString(extrasIndex);
        }
        entity.setExtras(extras);
        int createdAtIndex = offset + 9;
        Date createdAt;
        if (cursor.isNull(createdAtIndex)) {
            createdAt = null;
        } else {
            createdAt = new Date(cursor.getLong(createdAtIndex));
        }
        entity.setCreatedAt(createdAt);
        int currentUidIndex = offset + 10;
        String currentUid;
        if (cursor.isNull(currentUidIndex)) {
            currentUid = null;
        } else {
            currentUid = cursor.getString(currentUidIndex);
        }
        entity.setCurrentUid(currentUid);
        // Same 0/1 convention as bindValues: any nonzero short becomes true.
        entity.setIsNewMessage(cursor.getShort(offset + 11) != 0);
        int txMessageIdIndex = offset + 12;
        String txMessageId;
        if (cursor.isNull(txMessageIdIndex)) {
            txMessageId = null;
        } else {
            txMessageId = cursor.getString(txMessageIdIndex);
        }
        entity.setTxMessageId(txMessageId);
        // STATUS is NOT NULL, so it is read without an isNull check.
        entity.setStatus(cursor.getInt(offset + 13));
        int codeIndex = offset + 14;
        String code;
        if (cursor.isNull(codeIndex)) {
            code = null;
        } else {
            code = cursor.getString(codeIndex);
        }
        entity.setCode(code);

    }

    /**
     * Reads only the _id column at offset + 0, the same position both readEntity overloads use for
     * the id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * After an insert, writes the rowid SQLite assigned back into the entity; because _id is
     * INTEGER PRIMARY KEY the two are the same value, e.g. rowId 42 gives the entity id 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returning true makes AbstractDao write the new rowid back through updateKeyAfterInsert after
     * each insert and allows entities to be refreshed in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(Message entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
