/*
 * Maps MatchRecord objects to rows of the MATCH_RECORD SQLite table through greenDAO, with a Long
 * row id as the key. The static createTable and dropTable methods manage the schema. The
 * bindValues overloads write an entity into an insert or update statement, and the readEntity
 * methods rebuild one from a cursor row. Column order is the shared contract: the CREATE TABLE
 * order, bind indices 1–8, cursor offsets 0–7 and the Properties ordinals must all line up.
 */
package cool.monkey.android.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cool.monkey.android.data.db.MatchRecord;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.greendao.session.DaoSession;

import org.greenrobot.greendao.internal.DaoConfig;

public class MatchRecordDao extends AbstractDao<MatchRecord, Long> {

    public static final String TABLENAME = "MATCH_RECORD";

    public MatchRecordDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes creation a no-op when the table already exists, so it can run on
        // every database open without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Any change to column order here must also be made in both bindValues methods, both
        // readEntity methods and Properties, or values will land in the wrong fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: entityId
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 3: chatType
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"ADD_TIME_COUNT\" INTEGER NOT NULL ," + // 5: addTimeCount
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 6: createAt
                "\"IS_CROSS\" INTEGER NOT NULL );"); // 7: isCross
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchRecord entity) {
        // Clearing first means that a null entityId leaves parameter 1 as NULL rather than a value
        // from an earlier use of the statement. AUTOINCREMENT then assigns a new id.
        stmt.clearBindings();

        Long entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindLong(1, entityId);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getChatType());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getAddTimeCount());
        stmt.bindLong(7, entity.getCreateAt());
        // SQLite has no boolean type, so isCross is stored as 1 or 0.
        stmt.bindLong(8, entity.getIsCross() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchRecord entity) {
        stmt.clearBindings();

        Long entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindLong(1, entityId);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getChatType());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getAddTimeCount());
        stmt.bindLong(7, entity.getCreateAt());
        stmt.bindLong(8, entity.getIsCross() ? 1L: 0L);
    }

    @Override
    public Long getKey(MatchRecord entity) {
        if(entity != null) {
            return entity.getEntityId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public MatchRecord readEntity(Cursor cursor, int offset) {
        // The offset lets the row's columns start anywhere in the cursor. For example, with offset
        // 8 this reads columns 8 through 15.
        MatchRecord entity = new MatchRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // entityId
                cursor.getInt(offset + 1), // ownerId
                cursor.getInt(offset + 2), // userId
                cursor.getInt(offset + 3), // chatType
                cursor.getLong(offset + 4), // duration
                cursor.getInt(offset + 5), // addTimeCount
                cursor.getLong(offset + 6), // createAt
                cursor.getShort(offset + 7) != 0 // isCross
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchRecord entity, int offset) {
        entity.setEntityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setChatType(cursor.getInt(offset + 3));
        entity.setDuration(cursor.getLong(offset + 4));
        entity.setAddTimeCount(cursor.getInt(offset + 5));
        entity.setCreateAt(cursor.getLong(offset + 6));
        // Any nonzero stored value reads back as true, not just 1.
        entity.setIsCross(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MatchRecord entity, long rowId) {
        // After an insert, the new rowId becomes the entity's id. For example, rowId 42 sets
        // entityId to 42, which is also returned as the key.
        entity.setEntityId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is the first of the row's columns, so only offset + 0 is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Each Property's ordinal equals its column position, and its last argument is the SQL column
     * name used when building queries. Only EntityId is flagged as the primary key.
     */
    public static class Properties {
        public final static Property EntityId = new Property(0, Long.class, "entityId", true, "_id");
        public final static Property OwnerId = new Property(1, int.class, "ownerId", false, "OWNER_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property ChatType = new Property(3, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property Duration = new Property(4, long.class, "duration", false, "DURATION");
        public final static Property AddTimeCount = new Property(5, int.class, "addTimeCount", false, "ADD_TIME_COUNT");
        public final static Property CreateAt = new Property(6, long.class, "createAt", false, "CREATE_AT");
        public final static Property IsCross = new Property(7, boolean.class, "isCross", false, "IS_CROSS");
    }

    @Override
    public boolean hasKey(MatchRecord entity) {
        // A null id means the entity has not been inserted yet, so it has no row to update or
        // delete.
        return entity.getEntityId() != null;
    }

}
