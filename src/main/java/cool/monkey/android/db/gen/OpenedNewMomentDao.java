/*
 * Maps OpenedMoment objects to rows of the OPENED_NEW_MOMENT SQLite table for greenDAO, with a
 * Long key stored in the _id column. One column order is shared by the Properties ordinals, the
 * CREATE TABLE text, the bind indices (ordinal plus one) and the cursor offsets. A column added or
 * moved must change in all of them. Writes go from entity through bindValues into a statement, and
 * reads go from a cursor through readEntity into an entity. The three list-valued fields are
 * stored as TEXT through converter instances held by the DAO. The static createTable and dropTable
 * run their SQL through the instrumentation helper when the database is a SQLiteDatabase, and
 * through the greenDAO wrapper otherwise.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.OpenedMoment;
import cool.monkey.android.data.story.StoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import com.badlogic.gdx.utils.LongArray;

import java.util.ArrayList;

/** DAO for table "OPENED_NEW_MOMENT". */
@NBSInstrumented
public class OpenedNewMomentDao extends AbstractDao<OpenedMoment, Long> {

    public static final String TABLENAME = "OPENED_NEW_MOMENT";

    /**
     * Properties of entity OpenedMoment.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, and the true flag marks it as the primary key. Its column _id is
         * INTEGER PRIMARY KEY, so SQLite fills it from the row id when it is left NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive type here goes with an INTEGER NOT NULL column that is read without a null
         * check. The int fields are still written with bindLong and read with getInt.
         */
        public final static Property OwnerId = new Property(1, int.class, "ownerId", false, "OWNER_ID");
        public final static Property Uid = new Property(2, int.class, "uid", false, "UID");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property LastReadTimestamp = new Property(4, long.class, "lastReadTimestamp", false, "LAST_READ_TIMESTAMP");
        public final static Property OverReadTime = new Property(5, long.class, "overReadTime", false, "OVER_READ_TIME");
        public final static Property ReadMonentId = new Property(6, long.class, "readMonentId", false, "READ_MONENT_ID");
        public final static Property ReadMonentDuration = new Property(7, long.class, "readMonentDuration", false, "READ_MONENT_DURATION");
        public final static Property ReadMonentSeek = new Property(8, long.class, "readMonentSeek", false, "READ_MONENT_SEEK");
        /**
         * The last three properties are declared as String because that is how the column is
         * stored. The entity itself holds LongArray and ArrayList<StoryInfo>, and the converters
         * below translate between the two forms.
         */
        public final static Property ReadSids = new Property(9, String.class, "readSids", false, "READ_SIDS");
        public final static Property Moments = new Property(10, String.class, "moments", false, "MOMENTS");
        public final static Property MomentIDs = new Property(11, String.class, "momentIDs", false, "MOMENT_IDS");
    }

    /**
     * readSids and momentIDs each get their own IdSetConverter instance. Each converter is created
     * once per DAO and reused for every row written or read.
     */
    private final OpenedMoment.IdSetConverter readSidsConverter = new OpenedMoment.IdSetConverter();
    private final OpenedMoment.MomentListConverter momentsConverter = new OpenedMoment.MomentListConverter();
    private final OpenedMoment.IdSetConverter momentIdsConverter = new OpenedMoment.IdSetConverter();

    public OpenedNewMomentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins "CREATE TABLE IF NOT EXISTS
        // "OPENED_NEW_MOMENT" (", so running it against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"OPENED_NEW_MOMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"LAST_READ_TIMESTAMP\" INTEGER NOT NULL ," + // 4: lastReadTimestamp
                "\"OVER_READ_TIME\" INTEGER NOT NULL ," + // 5: overReadTime
                "\"READ_MONENT_ID\" INTEGER NOT NULL ," + // 6: readMonentId
                "\"READ_MONENT_DURATION\" INTEGER NOT NULL ," + // 7: readMonentDuration
                "\"READ_MONENT_SEEK\" INTEGER NOT NULL ," + // 8: readMonentSeek
                "\"READ_SIDS\" TEXT," + // 9: readSids
                "\"MOMENTS\" TEXT," + // 10: moments
                "\"MOMENT_IDS\" TEXT);"; // 11: momentIDs
        // Database and SQLiteDatabase are unrelated types, so the check goes through Object
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, this builds DROP TABLE "OPENED_NEW_MOMENT", which fails if the
        // table is absent. With true, the IF EXISTS clause turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPENED_NEW_MOMENT\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OpenedMoment entity) {
        // clearBindings resets every parameter to NULL. Any null id or list skipped below
        // therefore leaves its column NULL, rather than keeping the value bound for the previous
        // entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, and SQLite then assigns the row id, which
            // updateKeyAfterInsert copies back onto the entity.
            stmt.bindLong(1, id);
        }
        // The bind index is the property ordinal plus one: ownerId has ordinal 1 and binds at
        // parameter 2, and readSeek has ordinal 8 and binds at 9.
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getLastReadTimestamp());
        stmt.bindLong(6, entity.getOverReadTime());
        stmt.bindLong(7, entity.getReadMonentId());
        stmt.bindLong(8, entity.getReadMonentDuration());
        stmt.bindLong(9, entity.getReadMonentSeek());
 
        LongArray readSids = entity.getReadSids();
        if (readSids != null) {
            // Lists are converted only when non-null, and the converter's result goes into the
            // READ_SIDS TEXT column at parameter 10.
            stmt.bindString(10, readSidsConverter.convertToDatabaseValue(readSids));
        }
 
        ArrayList<StoryInfo> moments = entity.getMoments();
        if (moments != null) {
            stmt.bindString(11, momentsConverter.convertToDatabaseValue(moments));
        }
 
        LongArray momentIDs = entity.getMomentIDs();
        if (momentIDs != null) {
            stmt.bindString(12, momentIdsConverter.convertToDatabaseValue(momentIDs));
        }
    }

    /**
     * This overload takes greenDAO's statement wrapper instead of the Android statement but makes
     * the same bindings. The two overloads must stay in step.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, OpenedMoment entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getLastReadTimestamp());
        stmt.bindLong(6, entity.getOverReadTime());
        stmt.bindLong(7, entity.getReadMonentId());
        stmt.bindLong(8, entity.getReadMonentDuration());
        stmt.bindLong(9, entity.getReadMonentSeek());
 
        LongArray readSids = entity.getReadSids();
        if (readSids != null) {
            stmt.bindString(10, readSidsConverter.convertToDatabaseValue(readSids));
        }
 
        ArrayList<StoryInfo> moments = entity.getMoments();
        if (moments != null) {
            stmt.bindString(11, momentsConverter.convertToDatabaseValue(moments));
        }
 
        LongArray momentIDs = entity.getMomentIDs();
        if (momentIDs != null) {
            stmt.bindString(12, momentIdsConverter.convertToDatabaseValue(momentIDs));
        }
    }

    @Override
    public Long getKey(OpenedMoment entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public OpenedMoment readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0 READ_SIDS
        // is cursor column 9, and with offset 5 it is column 14. Nullable columns are checked with
        // isNull first, so a converter never receives the null from a NULL column.
        OpenedMoment entity = new OpenedMoment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ownerId
            cursor.getInt(offset + 2), // uid
            cursor.getLong(offset + 3), // timestamp
            cursor.getLong(offset + 4), // lastReadTimestamp
            cursor.getLong(offset + 5), // overReadTime
            cursor.getLong(offset + 6), // readMonentId
            cursor.getLong(offset + 7), // readMonentDuration
            cursor.getLong(offset + 8), // readMonentSeek
            cursor.isNull(offset + 9) ? null : readSidsConverter.convertToEntityProperty(cursor.getString(offset + 9)), // readSids
            cursor.isNull(offset + 10) ? null : momentsConverter.convertToEntityProperty(cursor.getString(offset + 10)), // moments
            cursor.isNull(offset + 11) ? null : momentIdsConverter.convertToEntityProperty(cursor.getString(offset + 11)) // momentIDs
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OpenedMoment entity, int offset) {
        // This fills an existing instance in the same column order instead of constructing a new
        // one. A NULL list column sets its field to null rather than leaving the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getInt(offset + 1));
        entity.setUid(cursor.getInt(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setLastReadTimestamp(cursor.getLong(offset + 4));
        entity.setOverReadTime(cursor.getLong(offset + 5));
        entity.setReadMonentId(cursor.getLong(offset + 6));
        entity.setReadMonentDuration(cursor.getLong(offset + 7));
        entity.setReadMonentSeek(cursor.getLong(offset + 8));
        entity.setReadSids(cursor.isNull(offset + 9) ? null : readSidsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setMoments(cursor.isNull(offset + 10) ? null : momentsConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setMomentIDs(cursor.isNull(offset + 11) ? null : momentIdsConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected final Long updateKeyAfterInsert(OpenedMoment entity, long rowId) {
        // Stores the SQLite row id as the entity's id, since an INTEGER PRIMARY KEY column holds
        // the row id itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run UPDATE statements for this entity type.
        return true;
    }

    @Override
    public boolean hasKey(OpenedMoment entity) {
        // Expects a non-null entity. An entity whose id is still null, such as one not yet
        // inserted, reports that it has no key.
        return entity.getId() != null;
    }

}
