/*
 * Stores AcceptTwoPMessageRecord objects, each an id plus one message-id string, in the SQLite
 * table DBACCEPT_TWO_PMESSAGE as a greenDAO AbstractDao. createTable and dropTable run the schema
 * statements, routing plain SQLiteDatabase handles through NBSSQLiteInstrumentation. bindValues
 * writes slots 1 and 2, readEntity and readKey read columns offset+0 and offset+1, and
 * updateKeyAfterInsert stores the generated row id back on the record.
 */
package cool.monkey.android.db.gen;

import app.greendao.session.DaoSession;

import cool.monkey.android.data.db.AcceptTwoPMessageRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

@NBSInstrumented
public class DBAcceptTwoPMessageDao extends AbstractDao<AcceptTwoPMessageRecord, Long> {

    public static final String TABLENAME = "DBACCEPT_TWO_PMESSAGE";

    
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The msgId field is kept in a column named DBAcceptTwoPMessage, not MSG_ID. Queries reach
         * it through this property's column name, and createTable declares that same name.
         */
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "DBAcceptTwoPMessage");
    };


    public DBAcceptTwoPMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the id column has a constraint; DBAcceptTwoPMessage is plain nullable TEXT with no
        // UNIQUE constraint or index, so the same message id can appear in several rows.
        String sql = "CREATE TABLE " + constraint + "\"DBACCEPT_TWO_PMESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DBAcceptTwoPMessage\" TEXT);"; // 1: msgId
        // The cast through Object lets instanceof compile even though Database and SQLiteDatabase
        // are unrelated types.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBACCEPT_TWO_PMESSAGE\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AcceptTwoPMessageRecord entity) {
        // Clearing resets a reused statement, so a null id or msgId is written as NULL rather than
        // the previous record's value; a null id lets SQLite pick the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
    }

    /**
     * Binds the same two slots for callers that hold a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AcceptTwoPMessageRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
    }

    @Override
    public Long getKey(AcceptTwoPMessageRecord entity) {
        // Returns null for a null record and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public AcceptTwoPMessageRecord readEntity(Cursor cursor, int offset) {
        // Example: with offset 3 the id comes from column 3 and msgId from column 4; a NULL in
        // either becomes null.
        AcceptTwoPMessageRecord entity = new AcceptTwoPMessageRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // msgId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AcceptTwoPMessageRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AcceptTwoPMessageRecord entity, long rowId) {
        // Stores the row id SQLite assigned on insert, after which hasKey returns true for this
        // record.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }        
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * Expects a non-null record, unlike getKey.
     */
    @Override
    public boolean hasKey(AcceptTwoPMessageRecord entity) {
        return entity.getId() != null;
    }

}
