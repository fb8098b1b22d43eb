/*
 * Maps DBRelationUser entities to rows of the SQLite table DBRELATION_USER through greenDAO's
 * AbstractDao, with the Long id as the key. It creates and drops the table and its four indexes,
 * writes an entity's 55 fields into an insert or update statement by position, and builds or
 * refreshes entities from cursor rows. Properties, the CREATE TABLE column list, the bind
 * positions and the cursor offsets all follow one order: the property with ordinal k is column k,
 * bound at position k + 1 and read at offset + k. Changing, adding or reordering a field means
 * editing all of these places together, or values land in the wrong columns.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.db.DBRelationUser;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DBRELATION_USER".
*/
@NBSInstrumented
public class DBRelationUserDao extends AbstractDao<DBRelationUser, Long> {

    /**
     * Table name used in the DDL below; it is quoted in SQL so its case is kept as written.
     */
    public static final String TABLENAME = "DBRELATION_USER";

    /**
     * Properties of entity DBRelationUser, mapping its fields to column names.
     */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, entity field name, primary-key flag, column name);
         * the ordinal must equal the column's place in createTable and the cursor offset used in
         * readEntity. These constants are what query builders use to name columns, so only Id is
         * marked as the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This property's column is named "DBRelationUser", not a derived upper-case name like the
         * others, so any raw SQL must use that exact quoted name; the column also has its own
         * index.
         */
        public final static Property RelationUserId = new Property(1, int.class, "relationUserId", false, "DBRelationUser");
        /**
         * Indexed in createTable, so lookups filtered on OWNER_ID can use
         * IDX_DBRELATION_USER_OWNER_ID.
         */
        public final static Property OwnerId = new Property(2, int.class, "ownerId", false, "OWNER_ID");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property SnapchatUserName = new Property(6, String.class, "snapchatUserName", false, "SNAPCHAT_USER_NAME");
        public final static Property LastName = new Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static Property Bananas = new Property(8, int.class, "bananas", false, "BANANAS");
        public final static Property InstagramId = new Property(9, String.class, "instagramId", false, "INSTAGRAM_ID");
        /**
         * A primitive long, so its column is INTEGER NOT NULL and a value is always written.
         */
        public final static Property ActiveTime2P = new Property(10, long.class, "activeTime2P", false, "ACTIVE_TIME2_P");
        /**
         * Boolean properties are stored as INTEGER 0 or 1 and read back as true for any non-zero
         * value.
         */
        public final static Property Unlock2p = new Property(11, boolean.class, "unlock2p", false, "UNLOCK2P");
        public final static Property Enable2p = new Property(12, boolean.class, "enable2p", false, "ENABLE2P");
        public final static Property AppLang = new Property(13, String.class, "appLang", false, "APP_LANG");
        public final static Property TranslatorLanguages = new Property(14, String.class, "translatorLanguages", false, "TRANSLATOR_LANGUAGES");
        public final static Property Group2P = new Property(15, int.class, "group2P", false, "GROUP2_P");
        public final static Property HasPhone = new Property(16, boolean.class, "hasPhone", false, "HAS_PHONE");
        public final static Property FirstName = new Property(17, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Online = new Property(18, boolean.class, "online", false, "ONLINE");
        public final static Property ContactInviteRemainTimes = new Property(19, int.class, "contactInviteRemainTimes", false, "CONTACT_INVITE_REMAIN_TIMES");
        public final static Property AppVersion = new Property(20, String.class, "appVersion", false, "APP_VERSION");
        public final static Property TwoPInviteTimes = new Property(21, int.class, "twoPInviteTimes", false, "TWO_PINVITE_TIMES");
        public final static Property DeviceType = new Property(22, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property MatchMonitor = new Property(23, boolean.class, "matchMonitor", false, "MATCH_MONITOR");
        public final static Property SupportTwoP = new Property(24, boolean.class, "supportTwoP", false, "SUPPORT_TWO_P");
        public final static Property ThumbAvatar = new Property(25, String.class, "thumbAvatar", false, "THUMB_AVATAR");
        public final static Property BigAvatar = new Property(26, String.class, "bigAvatar", false, "BIG_AVATAR");
        public final static Property UserName = new Property(27, String.class, "userName", false, "USER_NAME");
        public final static Property Bio = new Property(28, String.class, "bio", false, "BIO");
        public final static Property FollowerCount = new Property(29, long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property FollowingCount = new Property(30, long.class, "followingCount", false, "FOLLOWING_COUNT");
        public final static Property FollowStatus = new Property(31, int.class, "followStatus", false, "FOLLOW_STATUS");
        public final static Property CompositionFlag = new Property(32, int.class, "compositionFlag", false, "COMPOSITION_FLAG");
        public final static Property BlockStatus = new Property(33, int.class, "blockStatus", false, "BLOCK_STATUS");
        public final static Property ShowNum = new Property(34, int.class, "showNum", false, "SHOW_NUM");
        public final static Property PublishNum = new Property(35, int.class, "publishNum", false, "PUBLISH_NUM");
        public final static Property Character = new Property(36, int.class, "character", false, "CHARACTER");
        /**
         * Indexed in createTable through IDX_DBRELATION_USER_IM_ID.
         */
        public final static Property ImId = new Property(37, String.class, "imId", false, "IM_ID");
        /**
         * Declared as Integer rather than int, so its column allows NULL and a null field is kept
         * as null on the round trip instead of becoming a number.
         */
        public final static Property FriendShipFrom = new Property(38, Integer.class, "friendShipFrom", false, "FRIEND_SHIP_FROM");
        public final static Property FriendShipPermission = new Property(39, int.class, "friendShipPermission", false, "FRIEND_SHIP_PERMISSION");
        public final static Property FriendShipSuperLike = new Property(40, boolean.class, "friendShipSuperLike", false, "FRIEND_SHIP_SUPER_LIKE");
        /**
         * Also an Integer, so the CONSTELLATION column is nullable like FRIEND_SHIP_FROM.
         */
        public final static Property Constellation = new Property(41, Integer.class, "constellation", false, "CONSTELLATION");
        public final static Property Mood = new Property(42, String.class, "mood", false, "MOOD");
        public final static Property State = new Property(43, String.class, "state", false, "STATE");
        public final static Property RawSong = new Property(44, String.class, "rawSong", false, "RAW_SONG");
        public final static Property RawImages = new Property(45, String.class, "rawImages", false, "RAW_IMAGES");
        public final static Property Global = new Property(46, boolean.class, "global", false, "GLOBAL");
        public final static Property Tx_im_token = new Property(47, String.class, "tx_im_token", false, "TX_IM_TOKEN");
        /**
         * Indexed in createTable through IDX_DBRELATION_USER_TX_IM_USER_ID.
         */
        public final static Property Tx_im_user_id = new Property(48, String.class, "tx_im_user_id", false, "TX_IM_USER_ID");
        public final static Property Tx_im_token_expire = new Property(49, String.class, "tx_im_token_expire", false, "TX_IM_TOKEN_EXPIRE");
        public final static Property UnionUid = new Property(50, long.class, "unionUid", false, "UNION_UID");
        public final static Property AppType = new Property(51, int.class, "appType", false, "APP_TYPE");
        public final static Property AppName = new Property(52, String.class, "appName", false, "APP_NAME");
        public final static Property IsTalent = new Property(53, boolean.class, "isTalent", false, "IS_TALENT");
        /**
         * Last ordinal is 54, giving 55 columns; the final bind position is therefore 55 and the
         * final cursor read is offset + 54.
         */
        public final static Property SupportTwoPV2 = new Property(54, boolean.class, "supportTwoPV2", false, "SUPPORT_TWO_PV2");
    }


    /**
     * The DaoConfig carries the table and column metadata for this DAO; the session is passed to
     * AbstractDao, which uses it for the shared entity handling.
     */
    public DBRelationUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for every CREATE INDEX below, so with ifNotExists true a
        // second call neither fails on the table nor on any index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns while String and boxed fields map to nullable
        // ones; the "_id" column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an id
        // when none is bound.
        String sql = "CREATE TABLE " + constraint + "\"DBRELATION_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DBRelationUser\" INTEGER NOT NULL ," + // 1: relationUserId
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 2: ownerId
                "\"COUNTRY\" TEXT," + // 3: country
                "\"CITY\" TEXT," + // 4: city
                "\"GENDER\" TEXT," + // 5: gender
                "\"SNAPCHAT_USER_NAME\" TEXT," + // 6: snapchatUserName
                "\"LAST_NAME\" TEXT," + // 7: lastName
                "\"BANANAS\" INTEGER NOT NULL ," + // 8: bananas
                "\"INSTAGRAM_ID\" TEXT," + // 9: instagramId
                "\"ACTIVE_TIME2_P\" INTEGER NOT NULL ," + // 10: activeTime2P
                "\"UNLOCK2P\" INTEGER NOT NULL ," + // 11: unlock2p
                "\"ENABLE2P\" INTEGER NOT NULL ," + // 12: enable2p
                "\"APP_LANG\" TEXT," + // 13: appLang
                "\"TRANSLATOR_LANGUAGES\" TEXT," + // 14: translatorLanguages
                "\"GROUP2_P\" INTEGER NOT NULL ," + // 15: group2P
                "\"HAS_PHONE\" INTEGER NOT NULL ," + // 16: hasPhone
                "\"FIRST_NAME\" TEXT," + // 17: firstName
                "\"ONLINE\" INTEGER NOT NULL ," + // 18: online
                "\"CONTACT_INVITE_REMAIN_TIMES\" INTEGER NOT NULL ," + // 19: contactInviteRemainTimes
                "\"APP_VERSION\" TEXT," + // 20: appVersion
                "\"TWO_PINVITE_TIMES\" INTEGER NOT NULL ," + // 21: twoPInviteTimes
                "\"DEVICE_TYPE\" TEXT," + // 22: deviceType
                "\"MATCH_MONITOR\" INTEGER NOT NULL ," + // 23: matchMonitor
                "\"SUPPORT_TWO_P\" INTEGER NOT NULL ," + // 24: supportTwoP
                "\"THUMB_AVATAR\" TEXT," + // 25: thumbAvatar
                "\"BIG_AVATAR\" TEXT," + // 26: bigAvatar
                "\"USER_NAME\" TEXT," + // 27: userName
                "\"BIO\" TEXT," + // 28: bio
                "\"FOLLOWER_COUNT\" INTEGER NOT NULL ," + // 29: followerCount
                "\"FOLLOWING_COUNT\" INTEGER NOT NULL ," + // 30: followingCount
                "\"FOLLOW_STATUS\" INTEGER NOT NULL ," + // 31: followStatus
                "\"COMPOSITION_FLAG\" INTEGER NOT NULL ," + // 32: compositionFlag
                "\"BLOCK_STATUS\" INTEGER NOT NULL ," + // 33: blockStatus
                "\"SHOW_NUM\" INTEGER NOT NULL ," + // 34: showNum
                "\"PUBLISH_NUM\" INTEGER NOT NULL ," + // 35: publishNum
                "\"CHARACTER\" INTEGER NOT NULL ," + // 36: character
                "\"IM_ID\" TEXT," + // 37: imId
                "\"FRIEND_SHIP_FROM\" INTEGER," + // 38: friendShipFrom
                "\"FRIEND_SHIP_PERMISSION\" INTEGER NOT NULL ," + // 39: friendShipPermission
                "\"FRIEND_SHIP_SUPER_LIKE\" INTEGER NOT NULL ," + // 40: friendShipSuperLike
                "\"CONSTELLATION\" INTEGER," + // 41: constellation
                "\"MOOD\" TEXT," + // 42: mood
                "\"STATE\" TEXT," + // 43: state
                "\"RAW_SONG\" TEXT," + // 44: rawSong
                "\"RAW_IMAGES\" TEXT," + // 45: rawImages
                "\"GLOBAL\" INTEGER NOT NULL ," + // 46: global
                "\"TX_IM_TOKEN\" TEXT," + // 47: tx_im_token
                "\"TX_IM_USER_ID\" TEXT," + // 48: tx_im_user_id
                "\"TX_IM_TOKEN_EXPIRE\" TEXT," + // 49: tx_im_token_expire
                "\"UNION_UID\" INTEGER NOT NULL ," + // 50: unionUid
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 51: appType
                "\"APP_NAME\" TEXT," + // 52: appName
                "\"IS_TALENT\" INTEGER NOT NULL ," + // 53: isTalent
                "\"SUPPORT_TWO_PV2\" INTEGER NOT NULL );"; // 54: supportTwoPV2
        // The cast through Object lets the type test and the later cast compile against a Database
        // reference; the flag is computed once and reused for all five statements.
        boolean isSqlite = (Object) db instanceof SQLiteDatabase;
        if (!isSqlite) {
            // Database objects that are not an SQLiteDatabase run the SQL through their own
            // execSQL.
            db.execSQL(sql);
        } else {
            // When the object is an SQLiteDatabase, the statement goes through
            // NBSSQLiteInstrumentation.execSQL with the same SQL text instead.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Add Indexes
        sql = "CREATE INDEX " + constraint + "IDX_DBRELATION_USER_DBRelationUser ON \"DBRELATION_USER\"" +
                " (\"DBRelationUser\" ASC);";
        // Creates an ascending index on the "DBRelationUser" column; the table must already exist,
        // which is why the index statements run after the CREATE TABLE.
        if (!isSqlite) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Same pattern for OWNER_ID: build the SQL, then run it on whichever execution path the
        // isSqlite flag chose.
        sql = "CREATE INDEX " + constraint + "IDX_DBRELATION_USER_OWNER_ID ON \"DBRELATION_USER\"" +
                " (\"OWNER_ID\" ASC);";
        if (!isSqlite) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Index on IM_ID; the column is nullable, and rows with NULL are still stored in the
        // index.
        sql = "CREATE INDEX " + constraint + "IDX_DBRELATION_USER_IM_ID ON \"DBRELATION_USER\"" +
                " (\"IM_ID\" ASC);";
        if (!isSqlite) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Final index, on TX_IM_USER_ID, which makes four indexes in all for this table.
        sql = "CREATE INDEX " + constraint + "IDX_DBRELATION_USER_TX_IM_USER_ID ON \"DBRELATION_USER\"" +
                " (\"TX_IM_USER_ID\" ASC);";
        if (!isSqlite) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error; SQLite
        // also removes the table's indexes with it, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBRELATION_USER\"";
        // Same routing as createTable: the type test decides whether the SQL goes to db.execSQL or
        // to NBSSQLiteInstrumentation.execSQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Fills a platform SQLiteStatement with an entity's values for insert or update; the bind
     * index is always the property ordinal plus one, since SQLite parameters are 1-based, e.g.
     * country (ordinal 3) goes to position 4.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBRelationUser entity) {
        // A statement may be reused for many entities, so old bindings are cleared first;
        // otherwise a field that is null now would keep the previous entity's value, because null
        // fields are skipped rather than bound.
        stmt.clearBindings();
 
        // A null id is left unbound, so it goes in as NULL and the AUTOINCREMENT key column
        // receives a new id from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields cannot be null, so they are bound every time, matching their NOT
        // NULL columns.
        stmt.bindLong(2, entity.getRelationUserId());
        stmt.bindLong(3, entity.getOwnerId());
 
        // Nullable strings are bound only when present; an unbound position is NULL after
        // clearBindings, which the TEXT column accepts.
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String snapchatUserName = entity.getSnapchatUserName();
        if (snapchatUserName != null) {
            stmt.bindString(7, snapchatUserName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }
        stmt.bindLong(9, entity.getBananas());
 
        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(10, instagramId);
        }
        stmt.bindLong(11, entity.getActiveTime2P());
        // Booleans become 1L or 0L, the INTEGER form that readEntity turns back into a boolean
        // with getShort != 0.
        stmt.bindLong(12, entity.getUnlock2p() ? 1L: 0L);
        stmt.bindLong(13, entity.getEnable2p() ? 1L: 0L);
 
        String appLang = entity.getAppLang();
        if (appLang != null) {
            stmt.bindString(14, appLang);
        }
 
        String translatorLanguages = entity.getTranslatorLanguages();
        if (translatorLanguages != null) {
            stmt.bindString(15, translatorLanguages);
        }
        stmt.bindLong(16, entity.getGroup2P());
        stmt.bindLong(17, entity.getHasPhone() ? 1L: 0L);
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(18, firstName);
        }
        stmt.bindLong(19, entity.getOnline() ? 1L: 0L);
        stmt.bindLong(20, entity.getContactInviteRemainTimes());
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(21, appVersion);
        }
        stmt.bindLong(22, entity.getTwoPInviteTimes());
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(23, deviceType);
        }
        stmt.bindLong(24, entity.getMatchMonitor() ? 1L: 0L);
        stmt.bindLong(25, entity.getSupportTwoP() ? 1L: 0L);
 
        String thumbAvatar = entity.getThumbAvatar();
        if (thumbAvatar != null) {
            stmt.bindString(26, thumbAvatar);
        }
 
        String bigAvatar = entity.getBigAvatar();
        if (bigAvatar != null) {
            stmt.bindString(27, bigAvatar);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(28, userName);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(29, bio);
        }
        // The long counts are bound as they are, with no narrowing, into INTEGER NOT NULL columns.
        stmt.bindLong(30, entity.getFollowerCount());
        stmt.bindLong(31, entity.getFollowingCount());
        stmt.bindLong(32, entity.getFollowStatus());
        stmt.bindLong(33, entity.getCompositionFlag());
        stmt.bindLong(34, entity.getBlockStatus());
        stmt.bindLong(35, entity.getShowNum());
        stmt.bindLong(36, entity.getPublishNum());
        stmt.bindLong(37, entity.getCharacter());
 
        String imId = entity.getImId();
        if (imId != null) {
            stmt.bindString(38, imId);
        }
 
        // Auto-unboxing happens only after the null check, so a null Integer leaves position 39 as
        // NULL instead of unboxing it.
        Integer friendShipFrom = entity.getFriendShipFrom();
        if (friendShipFrom != null) {
            stmt.bindLong(39, friendShipFrom);
        }
        stmt.bindLong(40, entity.getFriendShipPermission());
        stmt.bindLong(41, entity.getFriendShipSuperLike() ? 1L: 0L);
 
        // Same null handling for constellation at position 42.
        Integer constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindLong(42, constellation);
        }
 
        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(43, mood);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(44, state);
        }
 
        String rawSong = entity.getRawSong();
        if (rawSong != null) {
            stmt.bindString(45, rawSong);
        }
 
        String rawImages = entity.getRawImages();
        if (rawImages != null) {
            stmt.bindString(46, rawImages);
        }
        // Position 47 carries the global flag as 1 or 0.
        stmt.bindLong(47, entity.getGlobal() ? 1L: 0L);
 
        String tx_im_token = entity.getTx_im_token();
        if (tx_im_token != null) {
            stmt.bindString(48, tx_im_token);
        }
 
        String tx_im_user_id = entity.getTx_im_user_id();
        if (tx_im_user_id != null) {
            stmt.bindString(49, tx_im_user_id);
        }
 
        String tx_im_token_expire = entity.getTx_im_token_expire();
        if (tx_im_token_expire != null) {
            stmt.bindString(50, tx_im_token_expire);
        }
        // unionUid is a primitive long, so position 51 always gets a value.
        stmt.bindLong(51, entity.getUnionUid());
        stmt.bindLong(52, entity.getAppType());
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(53, appName);
        }
        stmt.bindLong(54, entity.getIsTalent() ? 1L: 0L);
        // Position 55 is the last parameter and matches the 55th column, supportTwoPV2.
        stmt.bindLong(55, entity.getSupportTwoPV2() ? 1L: 0L);
    }

    /**
     * Same binding for greenDAO's DatabaseStatement abstraction; it must stay identical to the
     * SQLiteStatement overload in positions and null handling, because either one may be used
     * depending on the statement type in use.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBRelationUser entity) {
        // Clears earlier bindings for the same reason as in the other overload: skipped null
        // fields must not inherit a previous entity's values.
        stmt.clearBindings();
 
        // Null id is left unbound, so AUTOINCREMENT assigns one on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRelationUserId());
        stmt.bindLong(3, entity.getOwnerId());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String snapchatUserName = entity.getSnapchatUserName();
        if (snapchatUserName != null) {
            stmt.bindString(7, snapchatUserName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }
        stmt.bindLong(9, entity.getBananas());
 
        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(10, instagramId);
        }
        stmt.bindLong(11, entity.getActiveTime2P());
        stmt.bindLong(12, entity.getUnlock2p() ? 1L: 0L);
        stmt.bindLong(13, entity.getEnable2p() ? 1L: 0L);
 
        String appLang = entity.getAppLang();
        if (appLang != null) {
            stmt.bindString(14, appLang);
        }
 
        String translatorLanguages = entity.getTranslatorLanguages();
        if (translatorLanguages != null) {
            stmt.bindString(15, translatorLanguages);
        }
        stmt.bindLong(16, entity.getGroup2P());
        stmt.bindLong(17, entity.getHasPhone() ? 1L: 0L);
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(18, firstName);
        }
        stmt.bindLong(19, entity.getOnline() ? 1L: 0L);
        stmt.bindLong(20, entity.getContactInviteRemainTimes());
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(21, appVersion);
        }
        stmt.bindLong(22, entity.getTwoPInviteTimes());
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(23, deviceType);
        }
        stmt.bindLong(24, entity.getMatchMonitor() ? 1L: 0L);
        stmt.bindLong(25, entity.getSupportTwoP() ? 1L: 0L);
 
        String thumbAvatar = entity.getThumbAvatar();
        if (thumbAvatar != null) {
            stmt.bindString(26, thumbAvatar);
        }
 
        String bigAvatar = entity.getBigAvatar();
        if (bigAvatar != null) {
            stmt.bindString(27, bigAvatar);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(28, userName);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(29, bio);
        }
        stmt.bindLong(30, entity.getFollowerCount());
        stmt.bindLong(31, entity.getFollowingCount());
        stmt.bindLong(32, entity.getFollowStatus());
        stmt.bindLong(33, entity.getCompositionFlag());
        stmt.bindLong(34, entity.getBlockStatus());
        stmt.bindLong(35, entity.getShowNum());
        stmt.bindLong(36, entity.getPublishNum());
        stmt.bindLong(37, entity.getCharacter());
 
        String imId = entity.getImId();
        if (imId != null) {
            stmt.bindString(38, imId);
        }
 
        // Boxed Integer fields are bound only when non-null, keeping the column NULL otherwise.
        Integer friendShipFrom = entity.getFriendShipFrom();
        if (friendShipFrom != null) {
            stmt.bindLong(39, friendShipFrom);
        }
        stmt.bindLong(40, entity.getFriendShipPermission());
        stmt.bindLong(41, entity.getFriendShipSuperLike() ? 1L: 0L);
 
        Integer constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindLong(42, constellation);
        }
 
        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(43, mood);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(44, state);
        }
 
        String rawSong = entity.getRawSong();
        if (rawSong != null) {
            stmt.bindString(45, rawSong);
        }
 
        String rawImages = entity.getRawImages();
        if (rawImages != null) {
            stmt.bindString(46, rawImages);
        }
        stmt.bindLong(47, entity.getGlobal() ? 1L: 0L);
 
        String tx_im_token = entity.getTx_im_token();
        if (tx_im_token != null) {
            stmt.bindString(48, tx_im_token);
        }
 
        String tx_im_user_id = entity.getTx_im_user_id();
        if (tx_im_user_id != null) {
            stmt.bindString(49, tx_im_user_id);
        }
 
        String tx_im_token_expire = entity.getTx_im_token_expire();
        if (tx_im_token_expire != null) {
            stmt.bindString(50, tx_im_token_expire);
        }
        stmt.bindLong(51, entity.getUnionUid());
        stmt.bindLong(52, entity.getAppType());
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(53, appName);
        }
        // Booleans are written as 1 or 0 here too, so rows read back the same whichever overload
        // wrote them.
        stmt.bindLong(54, entity.getIsTalent() ? 1L: 0L);
        stmt.bindLong(55, entity.getSupportTwoPV2() ? 1L: 0L);
    }

    /**
     * Returns the entity's id, or null both for a null entity and for one whose id is still unset.
     */
    @Override
    public Long getKey(DBRelationUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new entity from the row under the cursor; offset is the cursor index of this
     * table's first column, so with offset 0 column k is read at k, and with offset 10 country is
     * read at 13.
     */
    @Override
    public DBRelationUser readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the property ordinals exactly. Nullable columns
        // are checked with isNull before reading so null stays null; NOT NULL columns are read
        // directly; booleans are true for any non-zero value, e.g. a stored 1 gives true and 0
        // gives false.
        DBRelationUser entity = new DBRelationUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // relationUserId
            cursor.getInt(offset + 2), // ownerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // snapchatUserName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastName
            cursor.getInt(offset + 8), // bananas
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // instagramId
            cursor.getLong(offset + 10), // activeTime2P
            cursor.getShort(offset + 11) != 0, // unlock2p
            cursor.getShort(offset + 12) != 0, // enable2p
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // appLang
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // translatorLanguages
            cursor.getInt(offset + 15), // group2P
            cursor.getShort(offset + 16) != 0, // hasPhone
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // firstName
            cursor.getShort(offset + 18) != 0, // online
            cursor.getInt(offset + 19), // contactInviteRemainTimes
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // appVersion
            cursor.getInt(offset + 21), // twoPInviteTimes
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // deviceType
            cursor.getShort(offset + 23) != 0, // matchMonitor
            cursor.getShort(offset + 24) != 0, // supportTwoP
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // thumbAvatar
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // bigAvatar
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // userName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // bio
            cursor.getLong(offset + 29), // followerCount
            cursor.getLong(offset + 30), // followingCount
            cursor.getInt(offset + 31), // followStatus
            cursor.getInt(offset + 32), // compositionFlag
            cursor.getInt(offset + 33), // blockStatus
            cursor.getInt(offset + 34), // showNum
            cursor.getInt(offset + 35), // publishNum
            cursor.getInt(offset + 36), // character
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // imId
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // friendShipFrom
            cursor.getInt(offset + 39), // friendShipPermission
            cursor.getShort(offset + 40) != 0, // friendShipSuperLike
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // constellation
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // mood
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // state
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // rawSong
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // rawImages
            cursor.getShort(offset + 46) != 0, // global
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // tx_im_token
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // tx_im_user_id
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // tx_im_token_expire
            cursor.getLong(offset + 50), // unionUid
            cursor.getInt(offset + 51), // appType
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // appName
            cursor.getShort(offset + 53) != 0, // isTalent
            cursor.getShort(offset + 54) != 0 // supportTwoPV2
        );
        // The returned object is new on every call; the other readEntity overload refreshes an
        // existing instance instead.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current row, using the same offsets
     * and null rules as the constructor-based readEntity; the two must be changed together.
     */
    @Override
    public void readEntity(Cursor cursor, DBRelationUser entity, int offset) {
        // The id is read from offset + 0 and may be null only if the column itself is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelationUserId(cursor.getInt(offset + 1));
        entity.setOwnerId(cursor.getInt(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSnapchatUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBananas(cursor.getInt(offset + 8));
        entity.setInstagramId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setActiveTime2P(cursor.getLong(offset + 10));
        // Same boolean rule as the constructor path: getShort != 0, so only a stored 0 reads as
        // false.
        entity.setUnlock2p(cursor.getShort(offset + 11) != 0);
        entity.setEnable2p(cursor.getShort(offset + 12) != 0);
        entity.setAppLang(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTranslatorLanguages(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGroup2P(cursor.getInt(offset + 15));
        entity.setHasPhone(cursor.getShort(offset + 16) != 0);
        entity.setFirstName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOnline(cursor.getShort(offset + 18) != 0);
        entity.setContactInviteRemainTimes(cursor.getInt(offset + 19));
        entity.setAppVersion(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTwoPInviteTimes(cursor.getInt(offset + 21));
        entity.setDeviceType(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMatchMonitor(cursor.getShort(offset + 23) != 0);
        entity.setSupportTwoP(cursor.getShort(offset + 24) != 0);
        entity.setThumbAvatar(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBigAvatar(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUserName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBio(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFollowerCount(cursor.getLong(offset + 29));
        entity.setFollowingCount(cursor.getLong(offset + 30));
        entity.setFollowStatus(cursor.getInt(offset + 31));
        entity.setCompositionFlag(cursor.getInt(offset + 32));
        entity.setBlockStatus(cursor.getInt(offset + 33));
        entity.setShowNum(cursor.getInt(offset + 34));
        entity.setPublishNum(cursor.getInt(offset + 35));
        entity.setCharacter(cursor.getInt(offset + 36));
        entity.setImId(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // friendShipFrom and constellation keep null for NULL columns, since their setters take
        // Integer.
        entity.setFriendShipFrom(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setFriendShipPermission(cursor.getInt(offset + 39));
        entity.setFriendShipSuperLike(cursor.getShort(offset + 40) != 0);
        entity.setConstellation(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setMood(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setState(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setRawSong(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setRawImages(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setGlobal(cursor.getShort(offset + 46) != 0);
        entity.setTx_im_token(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTx_im_user_id(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setTx_im_token_expire(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // unionUid is read as a long, matching the long binding used when it was written.
        entity.setUnionUid(cursor.getLong(offset + 50));
        entity.setAppType(cursor.getInt(offset + 51));
        entity.setAppName(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setIsTalent(cursor.getShort(offset + 53) != 0);
        // offset + 54 is the last column read, matching bind position 55.
        entity.setSupportTwoPV2(cursor.getShort(offset + 54) != 0);
     }
    
    /**
     * Reads only the key from column offset + 0, returning null when that column is NULL, without
     * building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * After an insert, the row id SQLite returns is copied into the entity; since "_id" is an
     * INTEGER PRIMARY KEY it holds that same value, e.g. a returned 17 makes getId() return 17.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBRelationUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returning true lets AbstractDao run update statements for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * An entity counts as having a key only once its id is non-null, which holds after an insert
     * through updateKeyAfterInsert or after reading it from a row.
     */
    @Override
    public boolean hasKey(DBRelationUser entity) {
        return entity.getId() != null;
    }

}
