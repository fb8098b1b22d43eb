/*
 * Maps StoryEntity objects to rows of the MY_STORY SQLite table for greenDAO's AbstractDao, which
 * supplies the generic insert, load and update logic and calls back into the methods here.
 * Properties fixes each field's column name and ordinal. createTable and dropTable run DDL, going
 * through NBSSQLiteInstrumentation when given a raw Android database. The two bindValues overloads
 * write an entity into a prepared statement at index ordinal+1, and the two readEntity overloads
 * read one back at offset+ordinal. All of these follow the same thirty-column order, so a field
 * change must be made in every one of them.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.db.StoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "MY_STORY".
 */
@NBSInstrumented
public class MyStoryDao extends AbstractDao<StoryEntity, Long> {

    /**
     * The DDL strings in createTable and dropTable spell this name out literally instead of using
     * the constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "MY_STORY";

    /**
     * Properties of entity StoryEntity.
     */
    public static class Properties {
        /**
         * Each ordinal is both the column position read at offset+ordinal and one less than the
         * bind index. For example, VideoUrl has ordinal 3, is read at offset+3 and bound at index
         * 4. Only EntityId is flagged as the primary key, and it maps to the "_id" column.
         */
        public final static Property EntityId = new Property(0, Long.class, "entityId", true, "_id");
        /**
         * The ownerId field is stored in a column literally named "MyStory", not OWNER_ID. Queries
         * built from this property and the DDL in createTable both use that name, so they stay
         * consistent.
         */
        public final static Property OwnerId = new Property(1, int.class, "ownerId", false, "MyStory");
        public final static Property CategoryId = new Property(2, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property VideoUrl = new Property(3, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property CoverUrl = new Property(4, String.class, "coverUrl", false, "COVER_URL");
        public final static Property CoverThumbUrl = new Property(5, String.class, "coverThumbUrl", false, "COVER_THUMB_URL");
        public final static Property DynamicCoverUrl = new Property(6, String.class, "dynamicCoverUrl", false, "DYNAMIC_COVER_URL");
        public final static Property Desc = new Property(7, String.class, "desc", false, "DESC");
        /**
         * Booleans such as liked and followed have no SQLite type of their own; they are stored as
         * INTEGER 1 or 0 (see bindValues and readEntity).
         */
        public final static Property Liked = new Property(8, boolean.class, "liked", false, "LIKED");
        public final static Property LikeCount = new Property(9, int.class, "likeCount", false, "LIKE_COUNT");
        public final static Property Followed = new Property(10, boolean.class, "followed", false, "FOLLOWED");
        public final static Property FollowStatus = new Property(11, int.class, "followStatus", false, "FOLLOW_STATUS");
        public final static Property UserId = new Property(12, int.class, "userId", false, "USER_ID");
        public final static Property FirstName = new Property(13, String.class, "firstName", false, "FIRST_NAME");
        public final static Property PhotoUrl = new Property(14, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property CreatedAt = new Property(15, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(16, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ShareNum = new Property(17, int.class, "shareNum", false, "SHARE_NUM");
        public final static Property ExpireAt = new Property(18, long.class, "expireAt", false, "EXPIRE_AT");
        public final static Property TagString = new Property(19, String.class, "tagString", false, "TAG_STRING");
        public final static Property VideoSize = new Property(20, long.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property Gender = new Property(21, String.class, "gender", false, "GENDER");
        public final static Property Status = new Property(22, int.class, "status", false, "STATUS");
        public final static Property ViewCount = new Property(23, int.class, "viewCount", false, "VIEW_COUNT");
        public final static Property Stickers = new Property(24, String.class, "stickers", false, "STICKERS");
        public final static Property MaterialId = new Property(25, int.class, "materialId", false, "MATERIAL_ID");
        public final static Property AuditTime = new Property(26, long.class, "auditTime", false, "AUDIT_TIME");
        public final static Property Character = new Property(27, int.class, "character", false, "CHARACTER");
        public final static Property SongId = new Property(28, int.class, "songId", false, "SONG_ID");
        /**
         * This is the highest ordinal, giving 30 columns in all (0 to 29); the last bind index is
         * therefore 30.
         */
        public final static Property VideoDuration = new Property(29, int.class, "videoDuration", false, "VIDEO_DURATION");
    }


    /**
     * Hands the config and session to AbstractDao, which uses them to run the statements that call
     * the binding and reading methods below.
     */
    public MyStoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and the TEXT columns accept NULL; every column backed by a primitive int, long
        // or boolean is NOT NULL, and bindValues always binds those. An INTEGER PRIMARY KEY left
        // NULL on insert receives a fresh rowid from SQLite.
        final String sql = "CREATE TABLE " + constraint + "\"MY_STORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: entityId
                "\"MyStory\" INTEGER NOT NULL ," + // 1: ownerId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 2: categoryId
                "\"VIDEO_URL\" TEXT," + // 3: videoUrl
                "\"COVER_URL\" TEXT," + // 4: coverUrl
                "\"COVER_THUMB_URL\" TEXT," + // 5: coverThumbUrl
                "\"DYNAMIC_COVER_URL\" TEXT," + // 6: dynamicCoverUrl
                "\"DESC\" TEXT," + // 7: desc
                "\"LIKED\" INTEGER NOT NULL ," + // 8: liked
                "\"LIKE_COUNT\" INTEGER NOT NULL ," + // 9: likeCount
                "\"FOLLOWED\" INTEGER NOT NULL ," + // 10: followed
                "\"FOLLOW_STATUS\" INTEGER NOT NULL ," + // 11: followStatus
                "\"USER_ID\" INTEGER NOT NULL ," + // 12: userId
                "\"FIRST_NAME\" TEXT," + // 13: firstName
                "\"PHOTO_URL\" TEXT," + // 14: photoUrl
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 15: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 16: updatedAt
                "\"SHARE_NUM\" INTEGER NOT NULL ," + // 17: shareNum
                "\"EXPIRE_AT\" INTEGER NOT NULL ," + // 18: expireAt
                "\"TAG_STRING\" TEXT," + // 19: tagString
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 20: videoSize
                "\"GENDER\" TEXT," + // 21: gender
                "\"STATUS\" INTEGER NOT NULL ," + // 22: status
                "\"VIEW_COUNT\" INTEGER NOT NULL ," + // 23: viewCount
                "\"STICKERS\" TEXT," + // 24: stickers
                "\"MATERIAL_ID\" INTEGER NOT NULL ," + // 25: materialId
                "\"AUDIT_TIME\" INTEGER NOT NULL ," + // 26: auditTime
                "\"CHARACTER\" INTEGER NOT NULL ," + // 27: character
                "\"SONG_ID\" INTEGER NOT NULL ," + // 28: songId
                "\"VIDEO_DURATION\" INTEGER NOT NULL );"; // 29: videoDuration
        // The Object cast lets the compiler accept an instanceof test between the greenDAO
        // Database type and Android's SQLiteDatabase. Any other Database implementation runs the
        // SQL directly and returns here.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
            return;
        }
        // A raw Android database runs the same SQL through the instrumentation wrapper instead of
        // calling execSQL itself.
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the statement becomes "DROP TABLE IF EXISTS ...", so dropping a
        // missing table is not an error.
        final String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_STORY\"";
        // Uses the same dispatch as createTable: direct execSQL for non-Android databases, the
        // instrumentation wrapper otherwise.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
            return;
        }
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    // Binds the entity's values to an Android statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, StoryEntity entity) {
        // Statements are reused across entities. Clearing first resets every parameter to NULL, so
        // a field skipped below because it is null cannot keep the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which makes SQLite assign a new rowid on insert;
        // updateKeyAfterInsert then copies that rowid back into the entity.
        Long entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindLong(1, entityId);
        }
        // Bind index is ordinal plus one: ownerId has ordinal 1 and binds at 2, categoryId has
        // ordinal 2 and binds at 3.
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getCategoryId());

        // Nullable strings are bound only when present; a null value stays NULL from
        // clearBindings, which is allowed because the TEXT columns are nullable.
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(5, coverUrl);
        }

        String coverThumbUrl = entity.getCoverThumbUrl();
        if (coverThumbUrl != null) {
            stmt.bindString(6, coverThumbUrl);
        }

        String dynamicCoverUrl = entity.getDynamicCoverUrl();
        if (dynamicCoverUrl != null) {
            stmt.bindString(7, dynamicCoverUrl);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
        // Booleans are written as 1 or 0 to fit the INTEGER NOT NULL column; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(9, entity.getLiked() ? 1L : 0L);
        stmt.bindLong(10, entity.getLikeCount());
        stmt.bindLong(11, entity.getFollowed() ? 1L : 0L);
        stmt.bindLong(12, entity.getFollowStatus());
        stmt.bindLong(13, entity.getUserId());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(14, firstName);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(15, photoUrl);
        }
        // Timestamps, sizes and other long fields are bound unchanged. int fields widen to long
        // for bindLong without loss.
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.getShareNum());
        stmt.bindLong(19, entity.getExpireAt());

        String tagString = entity.getTagString();
        if (tagString != null) {
            stmt.bindString(20, tagString);
        }
        stmt.bindLong(21, entity.getVideoSize());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(22, gender);
        }
        stmt.bindLong(23, entity.getStatus());
        stmt.bindLong(24, entity.getViewCount());

        String stickers = entity.getStickers();
        if (stickers != null) {
            stmt.bindString(25, stickers);
        }
        stmt.bindLong(26, entity.getMaterialId());
        stmt.bindLong(27, entity.getAuditTime());
        stmt.bindLong(28, entity.getCharacter());
        stmt.bindLong(29, entity.getSongId());
        // Index 30 is the final placeholder and matches the thirtieth column, VIDEO_DURATION
        // (ordinal 29).
        stmt.bindLong(30, entity.getVideoDuration());
    }

    // Binds the entity's values to a database statement.
    @Override
    protected final void bindValues(DatabaseStatement stmt, StoryEntity entity) {
        // Performs the same binding as the SQLiteStatement overload but for greenDAO's
        // DatabaseStatement wrapper; both overloads must keep identical indices and null handling.
        stmt.clearBindings();

        Long entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindLong(1, entityId);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getCategoryId());

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(5, coverUrl);
        }

        String coverThumbUrl = entity.getCoverThumbUrl();
        if (coverThumbUrl != null) {
            stmt.bindString(6, coverThumbUrl);
        }

        String dynamicCoverUrl = entity.getDynamicCoverUrl();
        if (dynamicCoverUrl != null) {
            stmt.bindString(7, dynamicCoverUrl);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
        stmt.bindLong(9, entity.getLiked() ? 1L : 0L);
        stmt.bindLong(10, entity.getLikeCount());
        stmt.bindLong(11, entity.getFollowed() ? 1L : 0L);
        stmt.bindLong(12, entity.getFollowStatus());
        stmt.bindLong(13, entity.getUserId());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(14, firstName);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(15, photoUrl);
        }
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.getShareNum());
        stmt.bindLong(19, entity.getExpireAt());

        String tagString = entity.getTagString();
        if (tagString != null) {
            stmt.bindString(20, tagString);
        }
        stmt.bindLong(21, entity.getVideoSize());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(22, gender);
        }
        stmt.bindLong(23, entity.getStatus());
        stmt.bindLong(24, entity.getViewCount());

        String stickers = entity.getStickers();
        if (stickers != null) {
            stmt.bindString(25, stickers);
        }
        stmt.bindLong(26, entity.getMaterialId());
        stmt.bindLong(27, entity.getAuditTime());
        stmt.bindLong(28, entity.getCharacter());
        stmt.bindLong(29, entity.getSongId());

        stmt.bindLong(30, entity.getVideoDuration());
    }

    // Returns the entity's key, or null for a null entity.
    @Override
    public Long getKey(StoryEntity entity) {
        // Returns the key without touching the row; an entity whose id was never set also yields
        // null here.
        if (entity != null) {
            return entity.getEntityId();
        } else {
            return null;
        }
    }

    // Creates an entity from the cursor's current row.
    @Override
    public StoryEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+ordinal so the entity can start anywhere in a wider cursor.
        // With offset 0 entityId is column 0 and videoDuration column 29; with offset 5 they move
        // to 5 and 34. Nullable columns map NULL to null, booleans become true for any nonzero
        // value, and the constructor arguments follow the same ordinal order.
        StoryEntity entity = new StoryEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // entityId
                cursor.getInt(offset + 1), // ownerId
                cursor.getInt(offset + 2), // categoryId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverThumbUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dynamicCoverUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // desc
                cursor.getShort(offset + 8) != 0, // liked
                cursor.getInt(offset + 9), // likeCount
                cursor.getShort(offset + 10) != 0, // followed
                cursor.getInt(offset + 11), // followStatus
                cursor.getInt(offset + 12), // userId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // firstName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // photoUrl
                cursor.getLong(offset + 15), // createdAt
                cursor.getLong(offset + 16), // updatedAt
                cursor.getInt(offset + 17), // shareNum
                cursor.getLong(offset + 18), // expireAt
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tagString
                cursor.getLong(offset + 20), // videoSize
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // gender
                cursor.getInt(offset + 22), // status
                cursor.getInt(offset + 23), // viewCount
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // stickers
                cursor.getInt(offset + 25), // materialId
                cursor.getLong(offset + 26), // auditTime
                cursor.getInt(offset + 27), // character
                cursor.getInt(offset + 28), // songId
                cursor.getInt(offset + 29) // videoDuration
        );
        return entity;
    }

    // Fills an existing entity from the cursor's current row.
    @Override
    public void readEntity(Cursor cursor, StoryEntity entity, int offset) {
        // Overwrites every field of the given entity, setting nullable ones to null when the
        // column is NULL, so no value from the entity's earlier state survives.
        entity.setEntityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getInt(offset + 1));
        entity.setCategoryId(cursor.getInt(offset + 2));
        entity.setVideoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverThumbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDynamicCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Stored 1 becomes true and 0 becomes false; any other nonzero value would also read as
        // true.
        entity.setLiked(cursor.getShort(offset + 8) != 0);
        entity.setLikeCount(cursor.getInt(offset + 9));
        entity.setFollowed(cursor.getShort(offset + 10) != 0);
        entity.setFollowStatus(cursor.getInt(offset + 11));
        entity.setUserId(cursor.getInt(offset + 12));
        entity.setFirstName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhotoUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Primitive columns are read without an isNull check; they are declared NOT NULL in
        // createTable, so a NULL should not appear there.
        entity.setCreatedAt(cursor.getLong(offset + 15));
        entity.setUpdatedAt(cursor.getLong(offset + 16));
        entity.setShareNum(cursor.getInt(offset + 17));
        entity.setExpireAt(cursor.getLong(offset + 18));
        entity.setTagString(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVideoSize(cursor.getLong(offset + 20));
        entity.setGender(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setStatus(cursor.getInt(offset + 22));
        entity.setViewCount(cursor.getInt(offset + 23));
        entity.setStickers(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMaterialId(cursor.getInt(offset + 25));
        entity.setAuditTime(cursor.getLong(offset + 26));
        entity.setCharacter(cursor.getInt(offset + 27));
        entity.setSongId(cursor.getInt(offset + 28));
        entity.setVideoDuration(cursor.getInt(offset + 29));
    }

    // Stores the row id assigned on insert as the entity's key.
    @Override
    protected final Long updateKeyAfterInsert(StoryEntity entity, long rowId) {
        // Writes the rowid SQLite assigned into the entity, so the inserted object carries its
        // key. For example, an entity inserted with a null id that gets row 17 leaves here with
        // entityId 17, and 17 is returned as the key.
        entity.setEntityId(rowId);
        return rowId;
    }

    // Reads the key column of the cursor's current row.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, the same position readEntity uses for entityId;
        // NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // The entity has a key column.
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reports true only once an id is present, either set by the caller or filled in by
     * updateKeyAfterInsert; a new entity with a null id reports false.
     */
    @Override
    public boolean hasKey(StoryEntity entity) {
        return entity.getEntityId() != null;
    }

}
