/*
 * Maps MediaEntity objects to rows of the MEDIA SQLite table, which has no primary key, through
 * greenDAO's AbstractDao with a Void key type. Writes bind UID, SID and URL in column order, and
 * reads rebuild entities from cursor offsets. Every key-related override returns null. queryByUid
 * finds rows by column value, using a lazily built query that all callers share and that each
 * thread copies before setting its parameter.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.db.MediaEntity;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

@NBSInstrumented
public class MediaDao extends AbstractDao<MediaEntity, Void> {

    public static final String TABLENAME = "MEDIA";


    /**
     * Ordinals match the column order in createTable and the cursor offsets. None of these
     * properties is flagged as a primary key.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, long.class, "uid", false, "UID");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }

    /**
     * Built on the first queryByUid call and shared after that; each thread works on its own copy
     * obtained through forCurrentThread.
     */
    private Query<MediaEntity> uidQuery;

    public MediaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"MEDIA\" (");
        // No _id or key column is declared. Duplicate UID, SID and URL combinations can coexist as
        // separate rows.
        builder.append("\"UID\" INTEGER NOT NULL ,");
        builder.append("\"SID\" TEXT,");
        builder.append("\"URL\" TEXT);");

        String sql = builder.toString();
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaEntity entity) {
        // Clearing first ensures a null sid or url binds as NULL instead of a value left over from
        // the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaEntity entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's statement abstraction; the
        // two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());

        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    public Void getKey(MediaEntity entity) {
        // The Void key type has no values, so null is the only possible key.
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public MediaEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of the UID column: with offset 0, sid is column 1 and url is column
        // 2.
        MediaEntity entity = new MediaEntity( //
            cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2) // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MediaEntity entity, int offset) {
        // Overwrites all three fields of an existing entity from the cursor.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so null is returned without touching the cursor.
        return null;
    }

    @Override
    protected final Void updateKeyAfterInsert(MediaEntity entity, long rowId) {
        // The SQLite rowId is discarded because the entity has no field to hold it.
        return null;
    }

    /** Returns the media rows whose UID matches; the query is built once and reused. */
    public List<MediaEntity> queryByUid(long uid) {
        // The lock makes sure only one thread builds the shared query when several call at once on
        // first use.
        synchronized (this) {
            if (uidQuery == null) {
                QueryBuilder<MediaEntity> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder at parameter index 0, which is filled on every
                // call below.
                queryBuilder.where(Properties.Uid.eq(null));
                uidQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's copy, so setting the parameter here does not
        // change a query another thread is running.
        Query<MediaEntity> query = uidQuery.forCurrentThread();
        query.setParameter(0, uid);
        // Returns every row whose UID equals the argument. For example, uid 7 lists all rows with
        // UID 7, and the list is empty when none match.
        return query.list();
    }

    @Override
    public boolean hasKey(MediaEntity entity) {
        // TODO
        return false;
    }

}
