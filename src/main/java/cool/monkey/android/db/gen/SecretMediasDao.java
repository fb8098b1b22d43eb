/*
 * Maps SecretMediaGroup objects to the SECRET_MEDIAS table, which has a single column, the Long
 * key _id. The DAO keeps the DaoSession it was built with and hands it to each entity it attaches,
 * so those entities carry that session. Binding and reading follow the same pattern as the other
 * tables. After an insert, the SQLite row id becomes the entity's id.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.db.SecretMediaGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

@NBSInstrumented
public class SecretMediasDao extends AbstractDao<SecretMediaGroup, Long> {

    public static final String TABLENAME = "SECRET_MEDIAS";

    /**
     * Properties of entity SecretMediaGroup.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }
    
    /**
     * This field holds its own reference to the session so that attachEntity can pass it to each
     * entity.
     */
    private DaoSession daoSession;

    public SecretMediasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each row holds only the key, so a row records nothing beyond the id itself.
        String sql = "CREATE TABLE " + constraint + "\"SECRET_MEDIAS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE );"; // 0: id
        // Database and SQLiteDatabase are unrelated types, so the check goes through Object
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECRET_MEDIAS\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecretMediaGroup entity) {
        // Clearing first leaves parameter 1 NULL when the id is null, and SQLite then assigns the
        // row id on insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SecretMediaGroup entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void attachEntity(SecretMediaGroup entity) {
        // The base implementation runs first, and then the entity receives the session this DAO
        // was constructed with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(SecretMediaGroup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public SecretMediaGroup readEntity(Cursor cursor, int offset) {
        // The single column sits at the offset itself. A NULL there produces an entity with a null
        // id.
        SecretMediaGroup entity = new SecretMediaGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SecretMediaGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected final Long updateKeyAfterInsert(SecretMediaGroup entity, long rowId) {
        // Copies the new row id onto the entity as its id, since _id is the INTEGER PRIMARY KEY
        // and equals the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(SecretMediaGroup entity) {
        // Expects a non-null entity, and reports a key once the id is set, whether set directly or
        // by updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
