/*
 * Converts Story objects to and from rows of the 35-column STORY table for the greenDAO base
 * class. createTable and dropTable manage the schema. The base class uses the two bindValues
 * overloads when writing, the readEntity overloads and readKey when reading cursor rows, and
 * updateKeyAfterInsert after an insert. Every part indexes the same column list: Property ordinal
 * n is column n of the CREATE TABLE, bind parameter n+1 and cursor position offset+n. Adding or
 * moving a field therefore means editing all of them in the same order. Text columns and the key
 * may be NULL; every other column is declared NOT NULL and is always bound.
 */
package cool.monkey.android.db.gen;

import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.story.Story;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "STORY".
 */
@NBSInstrumented
public class StoryDao extends AbstractDao<Story, Long> {

    public static final String TABLENAME = "STORY";

    /**
     * Properties of entity Story.
     */
    public static class Properties {
        /**
         * The key property maps entityId to the _id column. storyId is a separate ordinary column,
         * so the local row id and the story id are distinct values.
         */
        public final static Property EntityId = new Property(0, Long.class, "entityId", true, "_id");
        public final static Property OwnerId = new Property(1, int.class, "ownerId", false, "OWNER_ID");
        public final static Property StoryId = new Property(2, long.class, "storyId", false, "STORY_ID");
        public final static Property CategoryId = new Property(3, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property VideoUrl = new Property(4, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property CoverUrl = new Property(5, String.class, "coverUrl", false, "COVER_URL");
        public final static Property CoverThumbUrl = new Property(6, String.class, "coverThumbUrl", false, "COVER_THUMB_URL");
        public final static Property DynamicCoverUrl = new Property(7, String.class, "dynamicCoverUrl", false, "DYNAMIC_COVER_URL");
        public final static Property Desc = new Property(8, String.class, "desc", false, "DESC");
        /**
         * Liked and Followed are boolean in Java but stored as INTEGER columns holding 0 or 1.
         */
        public final static Property Liked = new Property(9, boolean.class, "liked", false, "LIKED");
        public final static Property LikeCount = new Property(10, int.class, "likeCount", false, "LIKE_COUNT");
        public final static Property Followed = new Property(11, boolean.class, "followed", false, "FOLLOWED");
        public final static Property FollowStatus = new Property(12, int.class, "followStatus", false, "FOLLOW_STATUS");
        public final static Property UserId = new Property(13, int.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(14, String.class, "userName", false, "USER_NAME");
        public final static Property FirstName = new Property(15, String.class, "firstName", false, "FIRST_NAME");
        public final static Property PhotoUrl = new Property(16, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property CreatedAt = new Property(17, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(18, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ShareNum = new Property(19, int.class, "shareNum", false, "SHARE_NUM");
        public final static Property ExpireAt = new Property(20, long.class, "expireAt", false, "EXPIRE_AT");
        public final static Property TagString = new Property(21, String.class, "tagString", false, "TAG_STRING");
        public final static Property VideoSize = new Property(22, long.class, "videoSize", false, "VIDEO_SIZE");

        /**
         * Ordinals continue without gaps up to 34. A new property would take 35 and must also be
         * appended at the end of the table definition and of every bind and read method.
         */
        public final static Property Gender = new Property(23, String.class, "gender", false, "GENDER");
        public final static Property ViewCount = new Property(24, int.class, "viewCount", false, "VIEW_COUNT");
        public final static Property Status = new Property(25, int.class, "status", false, "STATUS");
        public final static Property MaterialId = new Property(26, int.class, "materialId", false, "MATERIAL_ID");
        public final static Property AuditTime = new Property(27, long.class,
                "auditTime", false, "AUDIT_TIME");

        public final static Property Character = new Property(28, int.class, "character", false, "CHARACTER");
        public final static Property SongId = new Property(29, int.class, "songId", false, "SONG_ID");
        public final static Property GroupId = new Property(30, int.class, "groupId", false, "GROUP_ID");
        public final static Property Stickers = new Property(31, String.class, "stickers", false,
                "STICKERS");
        /**
         * Distance is the only floating-point column: it is declared REAL, bound with bindDouble
         * and read with getDouble.
         */
        public final static Property Distance = new Property(32, double.class, "distance", false,
                "DISTANCE");

        public final static Property HmuTime = new Property(33, long.class, "hmuTime", false,
                "HMU_TIME");

        public final static Property SpotlightTime = new Property(34, long.class, "spotlightTime", false,
                "SPOTLIGHT_TIME");
    }


    public StoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the IF NOT EXISTS prefix, creating the table again on an existing schema does
        // nothing. Without it, SQLite raises an error if STORY already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order defines the cursor positions used by readEntity. For example, LIKED is
        // the tenth column, so it is read at offset+9 and bound at index 10.
        final String sql = "CREATE TABLE " + constraint + "\"STORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: entityId
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
                "\"STORY_ID\" INTEGER NOT NULL ," + // 2: storyId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: categoryId
                "\"VIDEO_URL\" TEXT," + // 4: videoUrl
                "\"COVER_URL\" TEXT," + // 5: coverUrl
                "\"COVER_THUMB_URL\" TEXT," + // 6: coverThumbUrl
                "\"DYNAMIC_COVER_URL\" TEXT," + // 7: dynamicCoverUrl
                "\"DESC\" TEXT," + // 8: desc
                "\"LIKED\" INTEGER NOT NULL ," + // 9: liked
                "\"LIKE_COUNT\" INTEGER NOT NULL ," + // 10:likeCount
                "\"FOLLOWED\" INTEGER NOT NULL ," + // 11:followed
                "\"FOLLOW_STATUS\" INTEGER NOT NULL ," + // 12:followStatus
                "\"USER_ID\" INTEGER NOT NULL ," + // 13:userId
                "\"USER_NAME\" TEXT," + // 14: userName
                "\"FIRST_NAME\" TEXT," + // 15: firstName
                "\"PHOTO_URL\" TEXT," + // 16: photoUrl
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 17: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 18: updatedAt
                "\"SHARE_NUM\" INTEGER NOT NULL ," + // 19: shareNum
                "\"EXPIRE_AT\" INTEGER NOT NULL ," + // 20: expireAt
                "\"TAG_STRING\" TEXT," + // 21: tagString
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 22: videoSize
                "\"GENDER\" TEXT,"+//23:gender
                "\"VIEW_COUNT\" INTEGER NOT NULL ,"+//24:viewCount
                "\"STATUS\" INTEGER NOT NULL ,"+ // 25-status
                "\"MATERIAL_ID\" INTEGER NOT NULL ," + // 26:materialId
                "\"AUDIT_TIME\" INTEGER NOT NULL ,"+  // 27: auditTime
                "\"CHARACTER\" INTEGER NOT NULL ," + // 28:character
                "\"SONG_ID\" INTEGER NOT NULL ," +// 29: songId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 30:groupId
                "\"STICKERS\" TEXT,"+ // 31:stickers
                "\"DISTANCE\" REAL NOT NULL ,"+ // 32:distance
                "\"HMU_TIME\" INTEGER NOT NULL ,"+ // 33:hmuTime
                "\"SPOTLIGHT_TIME\" INTEGER NOT NULL " + // 34:spotlightTime
                ");";
        // The cast through Object makes the instanceof legal, since SQLiteDatabase is final and
        // does not implement the Database interface. An Android database runs the statement via
        // the instrumentation helper; otherwise Database.execSQL runs it.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist throws from SQLite instead
        // of being skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORY\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Story entity) {
        // Clearing removes values from a previous entity, so each nullable field skipped below
        // ends up NULL in the row rather than holding a stale value.
        stmt.clearBindings();

        // A null entityId leaves parameter 1 unbound, letting AUTOINCREMENT pick the key on
        // insert.
        Long entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindLong(1, entityId);
        }
        // ownerId, storyId and categoryId fill NOT NULL columns, so they are bound
        // unconditionally, even when zero.
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getStoryId());
        stmt.bindLong(4, entity.getCategoryId());

        // Bind indexes are Property ordinal plus one because SQLite parameters count from 1:
        // videoUrl is ordinal 4, so it goes to index 5.
        String stroey = entity.getVideoUrl();
        if (stroey != null) {
            stmt.bindString(5, stroey);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }

        String coverThumbUrl = entity.getCoverThumbUrl();
        if (coverThumbUrl != null) {
            stmt.bindString(7, coverThumbUrl);
        }

        String dynamicCoverUrl = entity.getDynamicCoverUrl();
        if (dynamicCoverUrl != null) {
            stmt.bindString(8, dynamicCoverUrl);
        }

        String description = entity.getDesc();
        if (description != null) {
            stmt.bindString(9, description);
        }

        // Booleans are bound as 1L or 0L, and readEntity maps any nonzero value back to true.
        stmt.bindLong(10, entity.getLiked() ? 1L : 0L);
        stmt.bindLong(11, entity.getLikeCount());
        stmt.bindLong(12, entity.getFollowed() ? 1L : 0L);
        stmt.bindLong(13, entity.getFollowStatus());
        stmt.bindLong(14, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(15, userName);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(16, firstName);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(17, photoUrl);
        }

        // Timestamps and sizes are bound as long values, and int fields such as shareNum widen to
        // long without loss.
        stmt.bindLong(18, entity.getCreatedAt());
        stmt.bindLong(19, entity.getUpdatedAt());
        stmt.bindLong(20, entity.getShareNum());
        stmt.bindLong(21, entity.getExpireAt());
        // A null tag string leaves parameter 22 NULL, which TAG_STRING allows as a nullable TEXT
        // column.
        String tag = entity.getTagString();
        if (tag != null) {
            stmt.bindString(22, tag);
        }
        stmt.bindLong(23, entity.getVideoSize());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(24, gender);
        }

        stmt.bindLong(25, entity.getViewCount());
        stmt.bindLong(26, entity.getStatus());
        stmt.bindLong(27, entity.getMaterialId());
        // auditTime and character fill parameters 28 and 29, matching their ordinals 27 and 28 in
        // the column list.
        stmt.bindLong(28,entity.getAuditTime());
        stmt.bindLong(29,entity.getCharacter());
        stmt.bindLong(30, entity.getSongId());
        stmt.bindLong(31, entity.getGroupId());

        // stickers is stored as a single text value and bound only when present.
        String stickers = entity.getStickers();
        if (stickers != null) {
            stmt.bindString(32, stickers);
        }

        // Parameters 33 to 35 are the last three columns, so 35 bound parameters match the 35
        // columns of STORY.
        stmt.bindDouble(33, entity.getDistance());
        stmt.bindLong(34,entity.getHmuTime());
        stmt.bindLong(35,entity.getSpotlightTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Story entity) {
        // Performs the same binding as the SQLiteStatement overload, through the DatabaseStatement
        // abstraction. Both overloads must be changed together when a column is added.
        stmt.clearBindings();

        Long entityId = entity.getEntityId();
        if (entityId != null) {
            stmt.bindLong(1, entityId);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getStoryId());
        stmt.bindLong(4, entity.getCategoryId());

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(5, videoUrl);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }

        String coverThumbUrl = entity.getCoverThumbUrl();
        if (coverThumbUrl != null) {
            stmt.bindString(7, coverThumbUrl);
        }

        String dynamicCoverUrl = entity.getDynamicCoverUrl();
        if (dynamicCoverUrl != null) {
            stmt.bindString(8, dynamicCoverUrl);
        }

        String description = entity.getDesc();
        if (description != null) {
            stmt.bindString(9, description);
        }
        stmt.bindLong(10, entity.getLiked() ? 1L : 0L);
        stmt.bindLong(11, entity.getLikeCount());
        stmt.bindLong(12, entity.getFollowed() ? 1L : 0L);
        stmt.bindLong(13, entity.getFollowStatus());
        stmt.bindLong(14, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(15, userName);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(16, firstName);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(17, photoUrl);
        }

        stmt.bindLong(18, entity.getCreatedAt());
        stmt.bindLong(19, entity.getUpdatedAt());
        stmt.bindLong(20, entity.getShareNum());
        stmt.bindLong(21, entity.getExpireAt());
        String tag = entity.getTagString();
        if (tag != null) {
            stmt.bindString(22, tag);
        }
        stmt.bindLong(23, entity.getVideoSize());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(24, gender);
        }

        stmt.bindLong(25, entity.getViewCount());
        stmt.bindLong(26, entity.getStatus());
        stmt.bindLong(27, entity.getMaterialId());
        stmt.bindLong(28,entity.getAuditTime());
        stmt.bindLong(29,entity.getCharacter());
        stmt.bindLong(30, entity.getSongId());
        stmt.bindLong(31, entity.getGroupId());

        String stickers = entity.getStickers();
        if (stickers != null) {
            stmt.bindString(32, stickers);
        }

        stmt.bindDouble(33, entity.getDistance());
        stmt.bindLong(34,entity.getHmuTime());
        stmt.bindLong(35,entity.getSpotlightTime());
    }

    @Override
    public Long getKey(Story entity) {
        // Returns null both for a null entity and for an entity whose entityId has not been
        // assigned.
        if (entity != null) {
            return entity.getEntityId();
        } else {
            return null;
        }
    }

    @Override
    public Story readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order exactly. offset is where this row's
        // columns start in the cursor, and each value is read at offset plus its ordinal. Nullable
        // text and key columns become null when the cursor holds NULL, instead of being read.
        Story entity = new Story( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // entityId
                cursor.getInt(offset + 1), // ownerId
                cursor.getLong(offset + 2), // story id
                cursor.getInt(offset + 3), // category id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //videoUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //coverUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //coverThumbUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //dynamicCoverUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
                cursor.getShort(offset + 9) != 0,
                cursor.getInt(offset + 10),  // likeCount
                cursor.getShort(offset + 11) != 0,
                cursor.getInt(offset + 12),
                cursor.getInt(offset + 13), //userId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userName
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // firstName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PhotoUrl
                cursor.getLong(offset + 17),
                cursor.getLong(offset + 18),
                cursor.getInt(offset + 19),
                cursor.getLong(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.getLong(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
                cursor.getInt(offset + 24),

                cursor.getInt(offset + 25),
                cursor.getInt(offset + 26),
                cursor.getLong(offset + 27), // get audit time.
                cursor.getInt(offset + 28),
                cursor.getInt(offset + 29),
                cursor.getInt(offset + 30),
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31),
                cursor.getDouble(offset + 32),
                cursor.getLong(offset + 33), // get hmu time.
                cursor.getLong(offset + 34) // get spotlight time.

        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Story entity, int offset) {
        // Overwrites every field of an existing entity in place from the row, using the same
        // offsets as the constructing overload. A reused object therefore keeps no values from an
        // earlier row.
        entity.setEntityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getInt(offset + 1));
        entity.setStoryId(cursor.getLong(offset + 2));
        entity.setCategoryId(cursor.getInt(offset + 3));
        entity.setVideoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCoverThumbUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDynamicCoverUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A 0 in LIKED gives false; 1 or any other nonzero value gives true. FOLLOWED below
        // follows the same rule.
        entity.setLiked(cursor.getShort(offset + 9) != 0);
        entity.setLikeCount(cursor.getInt(offset + 10));
        entity.setFollowed(cursor.getShort(offset + 11) != 0);
        entity.setFollowStatus(cursor.getInt(offset + 12));
        entity.setUserId(cursor.getInt(offset + 13));
        entity.setUserName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFirstName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPhotoUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreatedAt(cursor.getLong(offset + 17));
        entity.setUpdatedAt(cursor.getLong(offset + 18));
        entity.setShareNum(cursor.getInt(offset + 19));
        entity.setExpireAt(cursor.getLong(offset + 20));
        entity.setTagString(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVideoSize(cursor.getLong(offset + 22));

        entity.setGender(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setViewCount(cursor.getInt(offset + 24));

        entity.setStatus(cursor.getInt(offset + 25));
        entity.setMaterialId(cursor.getInt(offset + 26));
        entity.setAuditTime(cursor.getLong(offset + 27));
        entity.setCharacter(cursor.getInt(offset + 28));
        entity.setSongId(cursor.getInt(offset + 29));
        entity.setGroupId(cursor.getInt(offset + 30));
        entity.setStickers(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // DISTANCE is read as a double to match its REAL column type and the bindDouble call at
        // parameter 33.
        entity.setDistance(cursor.getDouble(offset + 32));
        entity.setHmuTime(cursor.getLong(offset + 33));
        entity.setSpotlightTime(cursor.getLong(offset + 34));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the row's first position, offset + 0, and a NULL there yields null
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Story entity, long rowId) {
        // Stores the row id SQLite generated for the insert, so hasKey turns true and later
        // updates or deletes address this row.
        entity.setEntityId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(Story entity) {
        // An entity counts as keyed only once entityId is non-null, which updateKeyAfterInsert
        // ensures after an insert.
        return entity.getEntityId() != null;
    }

}
