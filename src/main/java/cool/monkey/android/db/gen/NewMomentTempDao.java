/*
 * Maps ChatRecord objects to rows of the five-column NEW_MOMENT_TEMP table for greenDAO's
 * AbstractDao, following the same pattern as MyStoryDao. Properties fixes names and ordinals, and
 * createTable and dropTable run DDL, through NBSSQLiteInstrumentation for a raw Android database.
 * bindValues writes fields at index ordinal+1, and readEntity reads them at offset+ordinal. Only
 * the _id column is nullable, so the id is the only field with null handling.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.ChatRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "NEW_MOMENT_TEMP".
 */
@NBSInstrumented
public class NewMomentTempDao extends AbstractDao<ChatRecord, Long> {

    /**
     * The DDL strings below hard-code this same table name rather than using the constant.
     */
    public static final String TABLENAME = "NEW_MOMENT_TEMP";

    /**
     * Properties of entity ChatRecord.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 4; each is the read position offset+ordinal and one less than the
         * bind index, so uid (ordinal 2) binds at 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OwnerId = new Property(1, int.class, "ownerId", false, "OWNER_ID");
        public final static Property Uid = new Property(2, int.class, "uid", false, "UID");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property LastReadTimestamp = new Property(4, long.class, "lastReadTimestamp", false, "LAST_READ_TIMESTAMP");
    }


    public NewMomentTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All columns except _id are NOT NULL and backed by primitive fields; a NULL _id on insert
        // receives a fresh rowid from SQLite.
        final String sql = "CREATE TABLE " + constraint + "\"NEW_MOMENT_TEMP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"LAST_READ_TIMESTAMP\" INTEGER NOT NULL );"; // 4: lastReadTimestamp
        // Non-Android Database implementations run the SQL directly; a raw SQLiteDatabase goes
        // through the instrumentation wrapper below.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
            return;
        }
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error. The dispatch below matches
        // createTable.
        final String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_MOMENT_TEMP\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
            return;
        }
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    // Binds the entity's values to an Android statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecord entity) {
        // Resets all parameters to NULL so a null id does not reuse a previous record's id.
        stmt.clearBindings();

        // Leaving the id unbound makes SQLite assign a rowid, which updateKeyAfterInsert copies
        // back into the record.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getLastReadTimestamp());
    }

    // Binds the entity's values to a database statement.
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecord entity) {
        // Performs the same binding for greenDAO's DatabaseStatement wrapper; keep both overloads
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getLastReadTimestamp());
    }

    // Returns the entity's key, or null for a null entity.
    @Override
    public Long getKey(ChatRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Creates an entity from the cursor's current row.
    @Override
    public ChatRecord readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read at 0 to 4; a nonzero offset shifts all five positions
        // together. Only the id maps NULL to null.
        ChatRecord entity = new ChatRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // ownerId
                cursor.getInt(offset + 2), // uid
                cursor.getLong(offset + 3), // timestamp
                cursor.getLong(offset + 4) // lastReadTimestamp
        );
        return entity;
    }

    // Fills an existing entity from the cursor's current row.
    @Override
    public void readEntity(Cursor cursor, ChatRecord entity, int offset) {
        // Overwrites all five fields of the existing record from the current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getInt(offset + 1));
        entity.setUid(cursor.getInt(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setLastReadTimestamp(cursor.getLong(offset + 4));
    }

    // Stores the row id assigned on insert as the entity's key.
    @Override
    protected final Long updateKeyAfterInsert(ChatRecord entity, long rowId) {
        // Records the assigned rowid as the id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    // Reads the key column of the cursor's current row.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset; NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // The entity has a key column.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reports true only after an id is set, by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(ChatRecord entity) {
        return entity.getId() != null;
    }

}
