/*
 * Maps StoryEntity objects to rows of the STORY_RECORD SQLite table for greenDAO's AbstractDao,
 * which calls the methods here. createTable and dropTable manage the schema, bindValues writes an
 * entity into an insert or update statement, and readEntity and readKey rebuild entities from
 * cursor rows. All of them share one column order: the Property ordinals, the CREATE TABLE column
 * list, the bind indexes (ordinal plus one) and the cursor offsets must stay in step. After an
 * insert, updateKeyAfterInsert copies the generated row id back into the entity so later updates
 * and deletes find the row.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.story.StoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "STORY_RECORD".
 */
@NBSInstrumented
public class StoryRecordDao extends AbstractDao<StoryEntity, Long> {

    /**
     * Same literal as the table name quoted inside the SQL below, so both must change together.
     */
    public static final String TABLENAME = "STORY_RECORD";

    /**
     * Properties of entity StoryEntity.
     */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, primary-key flag and
         * column name. The ordinal is the cursor position used by readEntity, so reordering here
         * means reordering the schema and every bind and read. Id is the only primary key and is a
         * boxed Long so an unsaved entity can have no id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoryId = new Property(1, long.class, "storyId", false, "STORY_ID");
        public final static Property OwnerId = new Property(2, int.class, "ownerId", false, "OWNER_ID");
        public final static Property Thumbnail = new Property(3, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property PlaybackCount = new Property(4, int.class, "playbackCount", false, "PLAYBACK_COUNT");
        public final static Property AccessTime = new Property(5, long.class, "accessTime", false, "ACCESS_TIME");
        public final static Property Flag = new Property(6, int.class, "flag", false, "FLAG");
    }


    public StoryRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "STORY_RECORD", so
        // running it against a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"STORY_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STORY_ID\" INTEGER NOT NULL ," + // 1: storyId
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 2: ownerId
                "\"THUMBNAIL\" TEXT," + // 3: thumbnail
                "\"PLAYBACK_COUNT\" INTEGER NOT NULL ," + // 4: playbackCount
                "\"ACCESS_TIME\" INTEGER NOT NULL ," + // 5: accessTime
                "\"FLAG\" INTEGER NOT NULL );"; // 6: flag
        // A plain Android SQLiteDatabase is handed to the NBS instrumentation helper, and any
        // other Database wrapper runs execSQL directly; both paths execute the same SQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "STORY_RECORD", which is a no-op when
        // the table is absent, while false makes a missing table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORY_RECORD\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);

        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoryEntity entity) {
        // The statement object is reused across entities, and clearing resets every parameter to
        // NULL; without it a skipped id or thumbnail would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT primary key assigns a fresh
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is the Property ordinal plus one: storyId, ordinal 1, binds at 2, and flag,
        // ordinal 6, binds at 7.
        stmt.bindLong(2, entity.getStoryId());
        stmt.bindLong(3, entity.getOwnerId());

        String thumbnail = entity.getThumbnail();
        // THUMBNAIL is the only nullable data column, so a null thumbnail is stored as SQL NULL by
        // simply not binding it.
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }
        stmt.bindLong(5, entity.getPlaybackCount());
        stmt.bindLong(6, entity.getAccessTime());
        stmt.bindLong(7, entity.getFlag());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoryEntity entity) {
        // Same bindings as the SQLiteStatement overload, written against greenDAO's database
        // abstraction; the two overloads must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStoryId());
        stmt.bindLong(3, entity.getOwnerId());

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }
        stmt.bindLong(5, entity.getPlaybackCount());
        stmt.bindLong(6, entity.getAccessTime());
        stmt.bindLong(7, entity.getFlag());
    }

    @Override
    public Long getKey(StoryEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public StoryEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query and higher
        // when columns of other tables come first, so column k is read at offset + k. Only id and
        // thumbnail are checked for NULL because the schema makes the rest NOT NULL.
        return new StoryEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),  // id
                cursor.getLong(offset + 1),  // storyId
                cursor.getInt(offset + 2),  // ownerId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),  // thumbnail
                cursor.getInt(offset + 4),  // playbackCount
                cursor.getLong(offset + 5),  // accessTime
                cursor.getInt(offset + 6)  // flag
        );
    }

    @Override
    public void readEntity(Cursor cursor, StoryEntity entity, int offset) {
        // Refills an existing entity in place from the same columns and in the same order as the
        // constructor-based read above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));  // id
        entity.setStoryId(cursor.getLong(offset + 1));  // storyId
        entity.setOwnerId(cursor.getInt(offset + 2));  // ownerId
        entity.setThumbnail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));  // thumbnail
        entity.setPlaybackCount(cursor.getInt(offset + 4));  // playbackCount
        entity.setAccessTime(cursor.getLong(offset + 5));  // accessTime
        entity.setFlag(cursor.getInt(offset + 6));  // flag
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key column; a NULL there returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(StoryEntity entity, long rowId) {
        // rowId is the id SQLite generated for the insert; storing it makes hasKey true and lets
        // later updates target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks this entity type as updatable, which AbstractDao relies on before
        // writing generated keys back after insert.
        return true;
    }

    @Override
    public boolean hasKey(StoryEntity entity) {
        // An entity with no id has not been inserted yet; unlike getKey, this expects a non-null
        // entity.
        return entity.getId() != null;
    }

}
