/*
 * Maps TitledValue objects to rows of the LOG_DATA SQLite table through greenDAO's AbstractDao.
 * The createTable and dropTable methods manage the schema, bindValues copies fields into insert
 * and update statements, and readEntity rebuilds objects from a cursor. The key is the entity's
 * createTimeAsId, stored in _id, and text fields may be null. Column order is shared by
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.db.TitledValue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

@NBSInstrumented
public class LogDataDao extends AbstractDao<TitledValue, Long> {

    /**
     * This name is also written literally in the SQL strings below.
     */
    public static final String TABLENAME = "LOG_DATA";


    public static class Properties {
        /**
         * The key property is stored in _id, so two entities with the same createTimeAsId target
         * the same row.
         */
        public final static Property CreateTimeAsId = new Property(0, long.class, "createTimeAsId", true, "_id");
        /**
         * The title field lives in a column named DBLogData, not TITLE. Queries on this property
         * must use that column name.
         */
        public final static Property Title = new Property(1, String.class, "title", false, "DBLogData");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property DataType = new Property(3, int.class, "dataType", false, "DATA_TYPE");
    }


    public LogDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty prefix makes the statement fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"LOG_DATA\" (");
        builder.append("\"_id\" INTEGER PRIMARY KEY NOT NULL ,");
        builder.append("\"DBLogData\" TEXT,");
        builder.append("\"VALUE\" TEXT,");
        builder.append("\"DATA_TYPE\" INTEGER NOT NULL );");

        String sql = builder.toString();
        // The cast to Object lets the instanceof check compile. A matching database runs through
        // the instrumentation helper; any other Database executes the SQL directly.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_DATA\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TitledValue entity) {
        // Clearing first ensures a null title or value binds as NULL rather than reusing the
        // previous entity's string.
        stmt.clearBindings();
        // The key is bound explicitly, so the row's _id is this value, not an auto-assigned one.
        stmt.bindLong(1, entity.getCreateTimeAsId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // dataType is always bound because its column is NOT NULL.
        stmt.bindLong(4, entity.getDataType());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TitledValue entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's statement abstraction; the
        // two must stay aligned.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateTimeAsId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getDataType());
    }

    @Override
    public Long getKey(TitledValue entity) {
        // A null entity gives a null key; otherwise createTimeAsId is boxed.
        if(entity != null) {
            return entity.getCreateTimeAsId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public TitledValue readEntity(Cursor cursor, int offset) {
        // offset is the index of the _id column: with offset 0 the title is column 1 and dataType
        // is column 3. NULL text becomes null.
        TitledValue entity = new TitledValue( //
                cursor.getLong(offset + 0), // createTimeAsId
                cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // value
                cursor.getInt(offset + 3) // dataType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TitledValue entity, int offset) {
        // Refreshes an existing entity in place, setting all four fields.
        entity.setCreateTimeAsId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
        entity.setDataType(cursor.getInt(offset + 3));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id, the first column of the row.
        return cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(TitledValue entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so it is the rowid. An entity inserted with createTimeAsId
        // 500 gets rowId 500 back, and the setter keeps the entity consistent with the row.
        entity.setCreateTimeAsId(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(TitledValue entity) {
        // The key is a primitive that is always present, so this method throws instead of
        // answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
