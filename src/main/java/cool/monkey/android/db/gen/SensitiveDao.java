/*
 * Maps SensitiveFlag objects to rows of the SENSITIVE table and back for the greenDAO base class.
 * The static createTable and dropTable methods build and remove the table; createTable also adds a
 * unique index on the conversation id column. The base class calls the bindValues overloads to
 * fill insert and update statements. It calls readEntity and readKey to turn cursor rows into
 * objects, and updateKeyAfterInsert to copy the generated row id back into the object. Column
 * position is the shared contract: the Property ordinals, the CREATE TABLE column order, the
 * 1-based bind indexes and the 0-based cursor offsets all refer to the same four columns.
 */
package cool.monkey.android.db.gen;

import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.im.SensitiveFlag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

@NBSInstrumented
public class SensitiveDao extends AbstractDao<SensitiveFlag, Long> {

    public static final String TABLENAME = "SENSITIVE";

    /**
     * Property ordinals 0 to 3 give each column's position. Binding uses ordinal plus one and
     * cursor reads use offset plus ordinal, so the order here, in createTable and in the methods
     * below must stay in step.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id",
                true, "_id");
        public static final Property ConversationId = new Property(1, String.class, "conversationId",
                false, "CONVERSATION_ID");
        public static final Property HasSensitive = new Property(2, boolean.class,
                "hasSensitive", false, "HAS_SENSITIVE");
        public static final Property OwnerId = new Property(3, int.class, "ownerId",
                false, "OWNER_ID");
    }

    public SensitiveDao(DaoConfig objectDaoConfig, DaoSession daoSession) {
        super(objectDaoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the same prefix guards both the table and the index statement,
        // so running this on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        final String sql = "CREATE TABLE " + constraint + "\"SENSITIVE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONVERSATION_ID\" TEXT," + // 1: conversationId
                "\"HAS_SENSITIVE\" INTEGER NOT NULL ," + // 2: hasSensitive
                "\"OWNER_ID\" INTEGER NOT NULL );"; // 3: ownerId
        // The cast through Object lets the check compile, since SQLiteDatabase is a final class
        // that does not implement Database. An Android database runs the statement through the
        // instrumentation helper; anything else runs it directly.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }

        // The unique index makes inserting a second row with the same non-null conversation id
        // fail, while SQLite still allows several rows whose conversation id is NULL.
        final String indexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_SENSITIVE_CONVERSATION_ID" + " ON \"SENSITIVE\"" +
                " (\"CONVERSATION_ID\" ASC);";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
        } else {
            db.execSQL(indexSql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SENSITIVE\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SensitiveFlag entity) {
        // Clearing first removes values left from an earlier entity. A null id or conversation id
        // is then simply left unbound, which SQLite treats as NULL, and a NULL key lets
        // AUTOINCREMENT assign one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }
        // The boolean is stored as 1 or 0, matching the != 0 test in readEntity.
        stmt.bindLong(3, entity.getHasSensitive() ? 1L: 0L);
        stmt.bindLong(4, entity.getOwnerId());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SensitiveFlag entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(2, conversationId);
        }
        stmt.bindLong(3, entity.getHasSensitive() ? 1L: 0L);
        stmt.bindLong(4, entity.getOwnerId());
    }

    @Override
    public Long getKey(SensitiveFlag entity) {
        // Returns null both for a null entity and for an entity whose id has not been assigned
        // yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public SensitiveFlag readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this row's first column, so values are read at offset plus
        // ordinal. Any nonzero HAS_SENSITIVE becomes true.
        SensitiveFlag entity = new SensitiveFlag( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // conversationId
                cursor.getShort(offset + 2) != 0, // hasSensitive
                cursor.getInt(offset + 3) // ownerId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SensitiveFlag entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same offsets as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHasSensitive(cursor.getShort(offset + 2) != 0);
        entity.setOwnerId(cursor.getInt(offset + 3));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(SensitiveFlag entity, long rowId) {
        // Writes the SQLite-generated row id into the entity, so hasKey becomes true and later
        // updates or deletes target the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(SensitiveFlag entity) {
        return entity.getId() != null;
    }

}
