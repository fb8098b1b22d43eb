/*
 * Maps User objects to rows of the SQLite table USER and back, as the table-specific half of
 * greenDAO's AbstractDao. Properties fixes each field's ordinal and column name. createTable and
 * dropTable manage the schema. Both bindValues overloads write an entity into statement parameters
 * at ordinal + 1, and both readEntity overloads read cursor columns at offset + ordinal, so all of
 * these must keep one column order. The RingStatus field passes through a converter held by each
 * DAO instance. Schema statements are routed through NBSSQLiteInstrumentation whenever the
 * Database is an Android SQLiteDatabase.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.RingStatus;
import cool.monkey.android.data.User;
import cool.monkey.android.data.RingStatusConverter;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for User keyed by a Long id. Every column position used in binding and reading follows the
 * ordinals declared in Properties, so a field added or moved must be changed in Properties,
 * createTable, both bindValues overloads and both readEntity overloads together. Otherwise values
 * land in the wrong columns without any error when types happen to match.
 */
@NBSInstrumented
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name as used in the quoted identifier "USER" in every SQL string built below; the
     * strings spell it out rather than reading this constant, so a rename must touch both.
     */
    public static final String TABLENAME = "USER";
    /**
     * Owned by this DAO instance and used in both directions: convertToDatabaseValue when binding
     * ring status as TEXT, convertToEntityProperty when reading it back. Null never reaches it,
     * because every caller checks for null first.
     */
    private final RingStatusConverter ringStatusConverter = new RingStatusConverter();

    /**
     * Column metadata for queries, one Property per field. The first argument is the ordinal, and
     * it equals the cursor column index relative to offset and is one less than the statement bind
     * index. Example: Country has ordinal 1, so it is bound at index 2 and read at offset + 1.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (the fourth argument true), mapped to the
         * column _id rather than ID. Its type is primitive long, so the entity always carries some
         * id value and bindValues binds it unconditionally.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Country = new Property(1, String.class, "country", false, "COUNTRY");
        /**
         * Boolean properties such as this one are stored in INTEGER NOT NULL columns as 1 or 0 and
         * read back as nonzero-means-true.
         */
        public final static Property Unlock2p = new Property(2, boolean.class, "unlock2p", false, "UNLOCK2P");
        public final static Property State = new Property(3, String.class, "state", false, "STATE");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property SnapchatUserName = new Property(5, String.class, "snapchatUserName", false, "SNAPCHAT_USER_NAME");
        public final static Property LastName = new Property(6, String.class, "lastName", false, "LAST_NAME");
        /**
         * int and long properties map to INTEGER NOT NULL columns; ints are widened to long when
         * bound and read back with getInt, so a value written outside int range would not survive
         * the round trip.
         */
        public final static Property Bananas = new Property(7, int.class, "bananas", false, "BANANAS");
        public final static Property Gems = new Property(8, int.class, "gems", false, "GEMS");
        public final static Property ClaimableGems = new Property(9, int.class, "claimableGems", false, "CLAIMABLE_GEMS");
        public final static Property InstagramId = new Property(10, String.class, "instagramId", false, "INSTAGRAM_ID");
        public final static Property ActiveTime2P = new Property(11, long.class, "activeTime2P", false, "ACTIVE_TIME2_P");
        public final static Property Enable2p = new Property(12, boolean.class, "enable2p", false, "ENABLE2P");
        public final static Property AppLang = new Property(13, String.class, "appLang", false, "APP_LANG");
        public final static Property TranslatorLanguage = new Property(14, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property Group2P = new Property(15, int.class, "group2P", false, "GROUP2_P");
        public final static Property FirstName = new Property(16, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Online = new Property(17, boolean.class, "online", false, "ONLINE");
        public final static Property ContactInviteRemainTimes = new Property(18, int.class, "contactInviteRemainTimes", false, "CONTACT_INVITE_REMAIN_TIMES");
        public final static Property PhotoUploadUrl = new Property(19, String.class, "photoUploadUrl", false, "PHOTO_UPLOAD_URL");
        public final static Property AppVersion = new Property(20, String.class, "appVersion", false, "APP_VERSION");
        public final static Property City = new Property(21, String.class, "city", false, "CITY");
        public final static Property TwoPInviteTimes = new Property(22, int.class, "twoPInviteTimes", false, "TWO_PINVITE_TIMES");
        public final static Property DeviceType = new Property(23, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property ThumbAvatar = new Property(24, String.class, "thumbAvatar", false, "THUMB_AVATAR");
        public final static Property MatchMonitor = new Property(25, boolean.class, "matchMonitor", false, "MATCH_MONITOR");
        public final static Property SupportTwoP = new Property(26, boolean.class, "supportTwoP", false, "SUPPORT_TWO_P");
        public final static Property BigAvatar = new Property(27, String.class, "bigAvatar", false, "BIG_AVATAR");
        public final static Property UniqueName = new Property(28, String.class, "uniqueName", false, "UNIQUE_NAME");
        public final static Property Bio = new Property(29, String.class, "bio", false, "BIO");
        public final static Property FollowerCount = new Property(30, long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property FollowingCount = new Property(31, long.class, "followingCount", false, "FOLLOWING_COUNT");
        public final static Property FollowStatus = new Property(32, int.class, "followStatus", false, "FOLLOW_STATUS");
        public final static Property Deleted = new Property(33, boolean.class, "deleted", false, "DELETED");
        public final static Property DeletedAt = new Property(34, long.class, "deletedAt", false, "DELETED_AT");
        public final static Property LikeNum = new Property(35, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property ShowNum = new Property(36, int.class, "showNum", false, "SHOW_NUM");
        public final static Property PublishNum = new Property(37, int.class, "publishNum", false, "PUBLISH_NUM");
        public final static Property ImId = new Property(38, String.class, "imId", false, "IM_ID");
        public final static Property TreeId = new Property(39, int.class, "treeId", false, "TREE_ID");
        public final static Property MatchType = new Property(40, int.class, "matchType", false, "MATCH_TYPE");
        public final static Property MatchGender = new Property(41, String.class, "matchGender", false, "MATCH_GENDER");
        public final static Property ChatMatchGender = new Property(42, String.class, "chatMatchGender", false, "CHAT_MATCH_GENDER");
        public final static Property ReceiveInUnsolicited = new Property(43, boolean.class, "receiveInUnsolicited", false, "RECEIVE_IN_UNSOLICITED");
        public final static Property UserOnlineSwitch = new Property(44, boolean.class, "userOnlineSwitch", false, "USER_ONLINE_SWITCH");
        public final static Property CreatedAt = new Property(45, long.class, "createdAt", false, "CREATED_AT");
        public final static Property Banned = new Property(46, boolean.class, "banned", false, "BANNED");
        public final static Property AccessTime = new Property(47, long.class, "accessTime", false, "ACCESS_TIME");
        public final static Property CompositionFlag = new Property(48, int.class, "compositionFlag", false, "COMPOSITION_FLAG");
        public final static Property BlockStatus = new Property(49, int.class, "blockStatus", false, "BLOCK_STATUS");
        public final static Property FreezeSource = new Property(50, int.class, "freezeSource", false, "FREEZE_SOURCE");
        public final static Property DailyBananaNotification = new Property(51, boolean.class, "dailyBananaNotification", false, "DAILY_BANANA_NOTIFICATION");
        /**
         * Declared with String.class because the column holds the converter's text form; the
         * entity itself holds a RingStatus, so queries on this property compare against the
         * database string, not the object.
         */
        public final static Property RingStatus = new Property(52, String.class, "ringStatus", false, "RING_STATUS");
        public final static Property HasPassword = new Property(53, boolean.class, "hasPassword", false, "HAS_PASSWORD");
        public final static Property HasPhone = new Property(54, boolean.class, "hasPhone", false, "HAS_PHONE");
        public final static Property LgbtqStatus = new Property(55, boolean.class, "lgbtqStatus", false, "LGBTQ_STATUS");
        public final static Property GlobalMatchStatus = new Property(56, boolean.class, "globalMatchStatus", false, "GLOBAL_MATCH_STATUS");
        public final static Property GoldenBanana = new Property(57, boolean.class, "goldenBanana", false, "GOLDEN_BANANA");
        public final static Property Character = new Property(58, int.class, "character", false, "CHARACTER");
        public final static Property FacebookId = new Property(59, String.class, "facebookId", false, "FACEBOOK_ID");
        /**
         * Boxed Integer, unlike the primitive int properties, so this column (and FriendShipFrom)
         * is created without NOT NULL and can round-trip a null value.
         */
        public final static Property Constellation = new Property(60, Integer.class, "constellation", false, "CONSTELLATION");
        public final static Property Mood = new Property(61, String.class, "mood", false, "MOOD");
        public final static Property ProfileProgress = new Property(62, int.class, "profileProgress", false, "PROFILE_PROGRESS");
        public final static Property CertificationType = new Property(63, int.class, "certificationType", false, "CERTIFICATION_TYPE");
        public final static Property FriendShipFrom = new Property(64, Integer.class, "friendShipFrom", false, "FRIEND_SHIP_FROM");
        public final static Property FriendShipPermission = new Property(65, int.class, "friendShipPermission", false, "FRIEND_SHIP_PERMISSION");
        public final static Property FriendShipSuperLike = new Property(66, boolean.class, "friendShipSuperLike", false, "FRIEND_SHIP_SUPER_LIKE");
        public final static Property Member = new Property(67, boolean.class, "member", false, "MEMBER");
        public final static Property Global = new Property(68, boolean.class, "global", false, "GLOBAL");
        public final static Property RtmToken = new Property(69, String.class, "rtmToken", false, "RTM_TOKEN");
        public final static Property Tx_im_token = new Property(70, String.class, "tx_im_token", false, "TX_IM_TOKEN");
        public final static Property Tx_im_user_id = new Property(71, String.class, "tx_im_user_id", false, "TX_IM_USER_ID");
        public final static Property Tx_im_token_expire = new Property(72, String.class, "tx_im_token_expire", false, "TX_IM_TOKEN_EXPIRE");
        public final static Property UnionUid = new Property(73, long.class, "unionUid", false, "UNION_UID");
        public final static Property AppType = new Property(74, int.class, "appType", false, "APP_TYPE");
        public final static Property AppealStatus = new Property(75, int.class, "appealStatus", false, "APPEAL_STATUS");
        public final static Property UnbanPrice = new Property(76, int.class, "unbanPrice", false, "UNBAN_PRICE");
        public final static Property IsTalent = new Property(77, boolean.class, "isTalent", false, "IS_TALENT");
        public final static Property RegionOption = new Property(78, String.class, "regionOption", false, "REGION_OPTION");
        public final static Property KnockEnable = new Property(79, boolean.class, "knockEnable", false, "KNOCK_ENABLE");
        public final static Property SupportTwoPV2 = new Property(80, boolean.class, "supportTwoPV2", false, "SUPPORT_TWO_PV2");
        /**
         * Highest ordinal, 81, giving 82 columns in all; this is why the last bind index is 82 and
         * the last cursor read is offset + 81.
         */
        public final static Property UserPoints = new Property(81, long.class, "userPoints", false, "USER_POINTS");
    }


    /**
     * Passes the table configuration and owning session straight to AbstractDao; this class keeps
     * no state beyond the converter field.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and both indexes, so calling with true on an
        // existing schema is a no-op, while false makes SQLite raise an error if any of the three
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here matches the Properties ordinals. Primitive fields get NOT NULL, while
        // String fields and the boxed Integer fields stay nullable, which is what lets bindValues
        // leave their parameters unbound for null values.
        String sql = "CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"COUNTRY\" TEXT," + // 1: country
                "\"UNLOCK2P\" INTEGER NOT NULL ," + // 2: unlock2p
                "\"STATE\" TEXT," + // 3: state
                "\"GENDER\" TEXT," + // 4: gender
                "\"SNAPCHAT_USER_NAME\" TEXT," + // 5: snapchatUserName
                "\"LAST_NAME\" TEXT," + // 6: lastName
                "\"BANANAS\" INTEGER NOT NULL ," + // 7: bananas
                "\"GEMS\" INTEGER NOT NULL ," + // 8: gems
                "\"CLAIMABLE_GEMS\" INTEGER NOT NULL ," + // 9: claimableGems
                "\"INSTAGRAM_ID\" TEXT," + // 10: instagramId
                "\"ACTIVE_TIME2_P\" INTEGER NOT NULL ," + // 11: activeTime2P
                "\"ENABLE2P\" INTEGER NOT NULL ," + // 12: enable2p
                "\"APP_LANG\" TEXT," + // 13: appLang
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 14: translatorLanguage
                "\"GROUP2_P\" INTEGER NOT NULL ," + // 15: group2P
                "\"FIRST_NAME\" TEXT," + // 16: firstName
                "\"ONLINE\" INTEGER NOT NULL ," + // 17: online
                "\"CONTACT_INVITE_REMAIN_TIMES\" INTEGER NOT NULL ," + // 18: contactInviteRemainTimes
                "\"PHOTO_UPLOAD_URL\" TEXT," + // 19: photoUploadUrl
                "\"APP_VERSION\" TEXT," + // 20: appVersion
                "\"CITY\" TEXT," + // 21: city
                "\"TWO_PINVITE_TIMES\" INTEGER NOT NULL ," + // 22: twoPInviteTimes
                "\"DEVICE_TYPE\" TEXT," + // 23: deviceType
                "\"THUMB_AVATAR\" TEXT," + // 24: thumbAvatar
                "\"MATCH_MONITOR\" INTEGER NOT NULL ," + // 25: matchMonitor
                "\"SUPPORT_TWO_P\" INTEGER NOT NULL ," + // 26: supportTwoP
                "\"BIG_AVATAR\" TEXT," + // 27: bigAvatar
                "\"UNIQUE_NAME\" TEXT," + // 28: uniqueName
                "\"BIO\" TEXT," + // 29: bio
                "\"FOLLOWER_COUNT\" INTEGER NOT NULL ," + // 30: followerCount
                "\"FOLLOWING_COUNT\" INTEGER NOT NULL ," + // 31: followingCount
                "\"FOLLOW_STATUS\" INTEGER NOT NULL ," + // 32: followStatus
                "\"DELETED\" INTEGER NOT NULL ," + // 33: deleted
                "\"DELETED_AT\" INTEGER NOT NULL ," + // 34: deletedAt
                "\"LIKE_NUM\" INTEGER NOT NULL ," + // 35: likeNum
                "\"SHOW_NUM\" INTEGER NOT NULL ," + // 36: showNum
                "\"PUBLISH_NUM\" INTEGER NOT NULL ," + // 37: publishNum
                "\"IM_ID\" TEXT," + // 38: imId
                "\"TREE_ID\" INTEGER NOT NULL ," + // 39: treeId
                "\"MATCH_TYPE\" INTEGER NOT NULL ," + // 40: matchType
                "\"MATCH_GENDER\" TEXT," + // 41: matchGender
                "\"CHAT_MATCH_GENDER\" TEXT," + // 42: chatMatchGender
                "\"RECEIVE_IN_UNSOLICITED\" INTEGER NOT NULL ," + // 43: receiveInUnsolicited
                "\"USER_ONLINE_SWITCH\" INTEGER NOT NULL ," + // 44: userOnlineSwitch
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 45: createdAt
                "\"BANNED\" INTEGER NOT NULL ," + // 46: banned
                "\"ACCESS_TIME\" INTEGER NOT NULL ," + // 47: accessTime
                "\"COMPOSITION_FLAG\" INTEGER NOT NULL ," + // 48: compositionFlag
                "\"BLOCK_STATUS\" INTEGER NOT NULL ," + // 49: blockStatus
                "\"FREEZE_SOURCE\" INTEGER NOT NULL ," + // 50: freezeSource
                "\"DAILY_BANANA_NOTIFICATION\" INTEGER NOT NULL ," + // 51: dailyBananaNotification
                "\"RING_STATUS\" TEXT," + // 52: ringStatus
                "\"HAS_PASSWORD\" INTEGER NOT NULL ," + // 53: hasPassword
                "\"HAS_PHONE\" INTEGER NOT NULL ," + // 54: hasPhone
                "\"LGBTQ_STATUS\" INTEGER NOT NULL ," + // 55: lgbtqStatus
                "\"GLOBAL_MATCH_STATUS\" INTEGER NOT NULL ," + // 56: globalMatchStatus
                "\"GOLDEN_BANANA\" INTEGER NOT NULL ," + // 57: goldenBanana
                "\"CHARACTER\" INTEGER NOT NULL ," + // 58: character
                "\"FACEBOOK_ID\" TEXT," + // 59: facebookId
                "\"CONSTELLATION\" INTEGER," + // 60: constellation
                "\"MOOD\" TEXT," + // 61: mood
                "\"PROFILE_PROGRESS\" INTEGER NOT NULL ," + // 62: profileProgress
                "\"CERTIFICATION_TYPE\" INTEGER NOT NULL ," + // 63: certificationType
                "\"FRIEND_SHIP_FROM\" INTEGER," + // 64: friendShipFrom
                "\"FRIEND_SHIP_PERMISSION\" INTEGER NOT NULL ," + // 65: friendShipPermission
                "\"FRIEND_SHIP_SUPER_LIKE\" INTEGER NOT NULL ," + // 66: friendShipSuperLike
                "\"MEMBER\" INTEGER NOT NULL ," + // 67: member
                "\"GLOBAL\" INTEGER NOT NULL ," + // 68: global
                "\"RTM_TOKEN\" TEXT," + // 69: rtmToken
                "\"TX_IM_TOKEN\" TEXT," + // 70: tx_im_token
                "\"TX_IM_USER_ID\" TEXT," + // 71: tx_im_user_id
                "\"TX_IM_TOKEN_EXPIRE\" TEXT," + // 72: tx_im_token_expire
                "\"UNION_UID\" INTEGER NOT NULL ," + // 73: unionUid
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 74: appType
                "\"APPEAL_STATUS\" INTEGER NOT NULL ," + // 75: appealStatus
                "\"UNBAN_PRICE\" INTEGER NOT NULL ," + // 76: unbanPrice
                "\"IS_TALENT\" INTEGER NOT NULL ," + // 77: isTalent
                "\"REGION_OPTION\" TEXT," + // 78: regionOption
                "\"KNOCK_ENABLE\" INTEGER NOT NULL ," + // 79: knockEnable
                "\"SUPPORT_TWO_PV2\" INTEGER NOT NULL ," + // 80: supportTwoPV2
                "\"USER_POINTS\" INTEGER NOT NULL );"; // 81: userPoints
        // Database is greenDAO's wrapper interface and SQLiteDatabase an unrelated Android class,
        // so the cast to Object is what lets this instanceof compile. The result is computed once
        // and reused for all three statements below.
        boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            // For a raw SQLiteDatabase the SQL goes through NBSSQLiteInstrumentation, which takes
            // the Android type, hence the double cast through Object.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Add Indexes
        sql = "CREATE INDEX " + constraint + "IDX_USER_IM_ID ON \"USER\"" +
                " (\"IM_ID\" ASC);";
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Unique index over the pair (_id, GLOBAL). An insert or update that would repeat an
        // existing pair is rejected by SQLite with a constraint error rather than silently merged.
        String sql2 = "CREATE UNIQUE INDEX " + constraint + "IDX_USER__id_GLOBAL ON \"USER\"" + " (\"_id\" ASC,\"GLOBAL\" ASC);";
        if (!isSqliteDatabase) {
            db.execSQL(sql2);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql2);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error. SQLite drops the
        // table's indexes along with it, so no separate index statements are needed here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        // Same routing as in createTable: the instrumentation wrapper for an Android
        // SQLiteDatabase, otherwise the Database's own execSQL.
        boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Fills an Android SQLiteStatement (an insert or update prepared by AbstractDao) from the
     * entity. Bind index is ordinal + 1 because SQLite parameters are 1-based; the
     * DatabaseStatement overload below repeats the same mapping, and both must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Required because nullable fields are skipped rather than bound to null. Clearing first
        // resets every parameter to NULL, so a reused statement does not carry a previous entity's
        // country, name or token into this row.
        stmt.clearBindings();

        // The id is always bound, including a value of 0, so an insert writes exactly the id the
        // entity holds.
        stmt.bindLong(1, entity.getId());

        String country = entity.getCountry();
        // Null strings leave the parameter unbound, which after clearBindings means SQL NULL. This
        // matches the nullable TEXT column, and readEntity turns it back into null.
        if (country != null) {
            stmt.bindString(2, country);
        }
        // Booleans become 1L or 0L; readEntity treats any nonzero value as true.
        stmt.bindLong(3, entity.getUnlock2p() ? 1L : 0L);

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(4, state);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }

        String snapchatUserName = entity.getSnapchatUserName();
        if (snapchatUserName != null) {
            stmt.bindString(6, snapchatUserName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(7, lastName);
        }
        // bananas has ordinal 7, so it binds at index 8; the int is widened to long for bindLong.
        stmt.bindLong(8, entity.getBananas());
        stmt.bindLong(9, entity.getGems());
        stmt.bindLong(10, entity.getClaimableGems());

        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(11, instagramId);
        }
        stmt.bindLong(12, entity.getActiveTime2P());
        stmt.bindLong(13, entity.getEnable2p() ? 1L : 0L);

        String appLang = entity.getAppLang();
        if (appLang != null) {
            stmt.bindString(14, appLang);
        }

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(15, translatorLanguage);
        }
        stmt.bindLong(16, entity.getGroup2P());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(17, firstName);
        }
        stmt.bindLong(18, entity.getOnline() ? 1L : 0L);
        stmt.bindLong(19, entity.getContactInviteRemainTimes());

        String photoUploadUrl = entity.getPhotoUploadUrl();
        if (photoUploadUrl != null) {
            stmt.bindString(20, photoUploadUrl);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(21, appVersion);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(22, city);
        }
        stmt.bindLong(23, entity.getTwoPInviteTimes());

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(24, deviceType);
        }

        String thumbAvatar = entity.getThumbAvatar();
        if (thumbAvatar != null) {
            stmt.bindString(25, thumbAvatar);
        }
        stmt.bindLong(26, entity.getMatchMonitor() ? 1L : 0L);
        stmt.bindLong(27, entity.getSupportTwoP() ? 1L : 0L);

        String bigAvatar = entity.getBigAvatar();
        if (bigAvatar != null) {
            stmt.bindString(28, bigAvatar);
        }

        String uniqueName = entity.getUniqueName();
        if (uniqueName != null) {
            stmt.bindString(29, uniqueName);
        }

        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(30, bio);
        }
        // followerCount and followingCount are longs, unlike the int counters around them, and are
        // read back with getLong.
        stmt.bindLong(31, entity.getFollowerCount());
        stmt.bindLong(32, entity.getFollowingCount());
        stmt.bindLong(33, entity.getFollowStatus());
        stmt.bindLong(34, entity.getDeleted() ? 1L : 0L);
        stmt.bindLong(35, entity.getDeletedAt());
        stmt.bindLong(36, entity.getLikeNum());
        stmt.bindLong(37, entity.getShowNum());
        stmt.bindLong(38, entity.getPublishNum());

        String imId = entity.getImId();
        if (imId != null) {
            stmt.bindString(39, imId);
        }
        stmt.bindLong(40, entity.getTreeId());
        stmt.bindLong(41, entity.getMatchType());

        String matchGender = entity.getMatchGender();
        if (matchGender != null) {
            stmt.bindString(42, matchGender);
        }

        String chatMatchGender = entity.getChatMatchGender();
        if (chatMatchGender != null) {
            stmt.bindString(43, chatMatchGender);
        }
        stmt.bindLong(44, entity.getReceiveInUnsolicited() ? 1L : 0L);
        stmt.bindLong(45, entity.getUserOnlineSwitch() ? 1L : 0L);
        stmt.bindLong(46, entity.getCreatedAt());
        stmt.bindLong(47, entity.getBanned() ? 1L : 0L);
        stmt.bindLong(48, entity.getAccessTime());
        stmt.bindLong(49, entity.getCompositionFlag());
        stmt.bindLong(50, entity.getBlockStatus());
        stmt.bindLong(51, entity.getFreezeSource());
        stmt.bindLong(52, entity.getDailyBananaNotification() ? 1L : 0L);

        // The enum-like value is stored as the converter's string. When it is null, index 53 stays
        // NULL and the converter is not called.
        RingStatus ringStatus = entity.getRingStatus();
        if (ringStatus != null) {
            stmt.bindString(53, ringStatusConverter.convertToDatabaseValue(ringStatus));
        }
        stmt.bindLong(54, entity.getHasPassword() ? 1L : 0L);
        stmt.bindLong(55, entity.getHasPhone() ? 1L : 0L);
        stmt.bindLong(56, entity.getLgbtqStatus() ? 1L : 0L);
        stmt.bindLong(57, entity.getGlobalMatchStatus() ? 1L : 0L);
        stmt.bindLong(58, entity.getGoldenBanana() ? 1L : 0L);
        stmt.bindLong(59, entity.getCharacter());

        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(60, facebookId);
        }

        // Auto-unboxed only after the null check; a null constellation leaves index 61 as NULL,
        // which the nullable INTEGER column accepts.
        Integer constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindLong(61, constellation);
        }

        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(62, mood);
        }
        stmt.bindLong(63, entity.getProfileProgress());
        stmt.bindLong(64, entity.getCertificationType());

        // Same null handling as constellation, for the other boxed column at index 65.
        Integer friendShipFrom = entity.getFriendShipFrom();
        if (friendShipFrom != null) {
            stmt.bindLong(65, friendShipFrom);
        }
        stmt.bindLong(66, entity.getFriendShipPermission());
        stmt.bindLong(67, entity.getFriendShipSuperLike() ? 1L : 0L);
        stmt.bindLong(68, entity.getMember() ? 1L : 0L);
        stmt.bindLong(69, entity.getGlobal() ? 1L : 0L);

        String rtmToken = entity.getRtmToken();
        if (rtmToken != null) {
            stmt.bindString(70, rtmToken);
        }

        String tx_im_token = entity.getTx_im_token();
        if (tx_im_token != null) {
            stmt.bindString(71, tx_im_token);
        }

        String tx_im_user_id = entity.getTx_im_user_id();
        if (tx_im_user_id != null) {
            stmt.bindString(72, tx_im_user_id);
        }

        String tx_im_token_expire = entity.getTx_im_token_expire();
        if (tx_im_token_expire != null) {
            stmt.bindString(73, tx_im_token_expire);
        }
        stmt.bindLong(74, entity.getUnionUid());
        stmt.bindLong(75, entity.getAppType());
        stmt.bindLong(76, entity.getAppealStatus());
        stmt.bindLong(77, entity.getUnbanPrice());
        stmt.bindLong(78, entity.getIsTalent() ? 1L : 0L);

        String regionOption = entity.getRegionOption();
        if (regionOption != null) {
            stmt.bindString(79, regionOption);
        }
        stmt.bindLong(80, entity.getKnockEnable() ? 1L : 0L);
        stmt.bindLong(81, entity.getSupportTwoPV2() ? 1L : 0L);
        // Last parameter, index 82 for ordinal 81, so the statement AbstractDao prepares must have
        // exactly 82 placeholders.
        stmt.bindLong(82, entity.getUserPoints());
    }

    /**
     * Same mapping as the SQLiteStatement overload, written against greenDAO's DatabaseStatement
     * abstraction; AbstractDao picks an overload by the statement type it holds, so a change in
     * one must be mirrored here.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Resets every parameter to NULL for the same reason as in the other overload: skipped
        // null fields must not inherit values from the previous bind.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
        stmt.bindLong(3, entity.getUnlock2p() ? 1L : 0L);

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(4, state);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }

        String snapchatUserName = entity.getSnapchatUserName();
        if (snapchatUserName != null) {
            stmt.bindString(6, snapchatUserName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(7, lastName);
        }
        stmt.bindLong(8, entity.getBananas());
        stmt.bindLong(9, entity.getGems());
        stmt.bindLong(10, entity.getClaimableGems());

        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(11, instagramId);
        }
        stmt.bindLong(12, entity.getActiveTime2P());
        stmt.bindLong(13, entity.getEnable2p() ? 1L : 0L);

        String appLang = entity.getAppLang();
        if (appLang != null) {
            stmt.bindString(14, appLang);
        }

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(15, translatorLanguage);
        }
        stmt.bindLong(16, entity.getGroup2P());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(17, firstName);
        }
        stmt.bindLong(18, entity.getOnline() ? 1L : 0L);
        stmt.bindLong(19, entity.getContactInviteRemainTimes());

        String photoUploadUrl = entity.getPhotoUploadUrl();
        if (photoUploadUrl != null) {
            stmt.bindString(20, photoUploadUrl);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(21, appVersion);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(22, city);
        }
        stmt.bindLong(23, entity.getTwoPInviteTimes());

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(24, deviceType);
        }

        String thumbAvatar = entity.getThumbAvatar();
        if (thumbAvatar != null) {
            stmt.bindString(25, thumbAvatar);
        }
        stmt.bindLong(26, entity.getMatchMonitor() ? 1L : 0L);
        stmt.bindLong(27, entity.getSupportTwoP() ? 1L : 0L);

        String bigAvatar = entity.getBigAvatar();
        if (bigAvatar != null) {
            stmt.bindString(28, bigAvatar);
        }

        String uniqueName = entity.getUniqueName();
        if (uniqueName != null) {
            stmt.bindString(29, uniqueName);
        }

        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(30, bio);
        }
        stmt.bindLong(31, entity.getFollowerCount());
        stmt.bindLong(32, entity.getFollowingCount());
        stmt.bindLong(33, entity.getFollowStatus());
        stmt.bindLong(34, entity.getDeleted() ? 1L : 0L);
        stmt.bindLong(35, entity.getDeletedAt());
        stmt.bindLong(36, entity.getLikeNum());
        stmt.bindLong(37, entity.getShowNum());
        stmt.bindLong(38, entity.getPublishNum());

        String imId = entity.getImId();
        if (imId != null) {
            stmt.bindString(39, imId);
        }
        stmt.bindLong(40, entity.getTreeId());
        stmt.bindLong(41, entity.getMatchType());

        String matchGender = entity.getMatchGender();
        if (matchGender != null) {
            stmt.bindString(42, matchGender);
        }

        String chatMatchGender = entity.getChatMatchGender();
        if (chatMatchGender != null) {
            stmt.bindString(43, chatMatchGender);
        }
        stmt.bindLong(44, entity.getReceiveInUnsolicited() ? 1L : 0L);
        stmt.bindLong(45, entity.getUserOnlineSwitch() ? 1L : 0L);
        stmt.bindLong(46, entity.getCreatedAt());
        stmt.bindLong(47, entity.getBanned() ? 1L : 0L);
        stmt.bindLong(48, entity.getAccessTime());
        stmt.bindLong(49, entity.getCompositionFlag());
        stmt.bindLong(50, entity.getBlockStatus());
        stmt.bindLong(51, entity.getFreezeSource());
        stmt.bindLong(52, entity.getDailyBananaNotification() ? 1L : 0L);

        // Converter used only for a non-null ring status, exactly as in the SQLiteStatement
        // overload.
        RingStatus ringStatus = entity.getRingStatus();
        if (ringStatus != null) {
            stmt.bindString(53, ringStatusConverter.convertToDatabaseValue(ringStatus));
        }
        stmt.bindLong(54, entity.getHasPassword() ? 1L : 0L);
        stmt.bindLong(55, entity.getHasPhone() ? 1L : 0L);
        stmt.bindLong(56, entity.getLgbtqStatus() ? 1L : 0L);
        stmt.bindLong(57, entity.getGlobalMatchStatus() ? 1L : 0L);
        stmt.bindLong(58, entity.getGoldenBanana() ? 1L : 0L);
        stmt.bindLong(59, entity.getCharacter());

        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(60, facebookId);
        }

        Integer constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindLong(61, constellation);
        }

        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(62, mood);
        }
        stmt.bindLong(63, entity.getProfileProgress());
        stmt.bindLong(64, entity.getCertificationType());

        Integer friendShipFrom = entity.getFriendShipFrom();
        if (friendShipFrom != null) {
            stmt.bindLong(65, friendShipFrom);
        }
        stmt.bindLong(66, entity.getFriendShipPermission());
        stmt.bindLong(67, entity.getFriendShipSuperLike() ? 1L : 0L);
        stmt.bindLong(68, entity.getMember() ? 1L : 0L);
        stmt.bindLong(69, entity.getGlobal() ? 1L : 0L);

        String rtmToken = entity.getRtmToken();
        if (rtmToken != null) {
            stmt.bindString(70, rtmToken);
        }

        String tx_im_token = entity.getTx_im_token();
        if (tx_im_token != null) {
            stmt.bindString(71, tx_im_token);
        }

        String tx_im_user_id = entity.getTx_im_user_id();
        if (tx_im_user_id != null) {
            stmt.bindString(72, tx_im_user_id);
        }

        String tx_im_token_expire = entity.getTx_im_token_expire();
        if (tx_im_token_expire != null) {
            stmt.bindString(73, tx_im_token_expire);
        }
        stmt.bindLong(74, entity.getUnionUid());
        stmt.bindLong(75, entity.getAppType());
        stmt.bindLong(76, entity.getAppealStatus());
        stmt.bindLong(77, entity.getUnbanPrice());
        stmt.bindLong(78, entity.getIsTalent() ? 1L : 0L);

        String regionOption = entity.getRegionOption();
        if (regionOption != null) {
            stmt.bindString(79, regionOption);
        }
        stmt.bindLong(80, entity.getKnockEnable() ? 1L : 0L);
        stmt.bindLong(81, entity.getSupportTwoPV2() ? 1L : 0L);
        // Closes the mapping at index 82, matching userPoints at cursor offset + 81 in readEntity.
        stmt.bindLong(82, entity.getUserPoints());
    }

    /**
     * Boxes the primitive id, so for any non-null entity the result is never null, even when the
     * id is 0; null is returned only for a null entity.
     */
    @Override
    public Long getKey(User entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new User from one cursor row through the all-arguments constructor, whose parameter
     * order must match the ordinals. offset shifts every index, so when the User columns start at
     * column 3 of a wider row, country is read from column 4.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        Object creator = User.CREATOR;
        // String and boxed Integer columns are checked with isNull first and become null.
        // Primitive columns are read directly, so a NULL in an int, long or boolean column yields
        // 0 or false, as those getters return for NULL in SQLite.
        User entity = new User(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country
                cursor.getShort(offset + 2) != 0, // unlock2p
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // state
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // snapchatUserName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastName
                cursor.getInt(offset + 7), // bananas
                cursor.getInt(offset + 8), // gems
                cursor.getInt(offset + 9), // claimableGems
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // instagramId
                cursor.getLong(offset + 11), // activeTime2P
                cursor.getShort(offset + 12) != 0, // enable2p
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // appLang
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // translatorLanguage
                cursor.getInt(offset + 15), // group2P
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // firstName
                cursor.getShort(offset + 17) != 0, // online
                cursor.getInt(offset + 18), // contactInviteRemainTimes
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // photoUploadUrl
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // appVersion
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // city
                cursor.getInt(offset + 22), // twoPInviteTimes
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // deviceType
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // thumbAvatar
                cursor.getShort(offset + 25) != 0, // matchMonitor
                cursor.getShort(offset + 26) != 0, // supportTwoP
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // bigAvatar
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // uniqueName
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // bio
                cursor.getLong(offset + 30), // followerCount
                cursor.getLong(offset + 31), // followingCount
                cursor.getInt(offset + 32), // followStatus
                cursor.getShort(offset + 33) != 0, // deleted
                cursor.getLong(offset + 34), // deletedAt
                cursor.getInt(offset + 35), // likeNum
                cursor.getInt(offset + 36), // showNum
                cursor.getInt(offset + 37), // publishNum
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // imId
                cursor.getInt(offset + 39), // treeId
                cursor.getInt(offset + 40), // matchType
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // matchGender
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // chatMatchGender
                cursor.getShort(offset + 43) != 0, // receiveInUnsolicited
                cursor.getShort(offset + 44) != 0, // userOnlineSwitch
                cursor.getLong(offset + 45), // createdAt
                cursor.getShort(offset + 46) != 0, // banned
                cursor.getLong(offset + 47), // accessTime
                cursor.getInt(offset + 48), // compositionFlag
                cursor.getInt(offset + 49), // blockStatus
                cursor.getInt(offset + 50), // freezeSource
                cursor.getShort(offset + 51) != 0, // dailyBananaNotification
                cursor.isNull(offset + 52) ? null : ringStatusConverter.convertToEntityProperty(cursor.getString(offset + 52)), // ringStatus
                cursor.getShort(offset + 53) != 0, // hasPassword
                cursor.getShort(offset + 54) != 0, // hasPhone
                cursor.getShort(offset + 55) != 0, // lgbtqStatus
                cursor.getShort(offset + 56) != 0, // globalMatchStatus
                cursor.getShort(offset + 57) != 0, // goldenBanana
                cursor.getInt(offset + 58), // character
                cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // facebookId
                cursor.isNull(offset + 60) ? null : cursor.getInt(offset + 60), // constellation
                cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // mood
                cursor.getInt(offset + 62), // profileProgress
                cursor.getInt(offset + 63), // certificationType
                cursor.isNull(offset + 64) ? null : cursor.getInt(offset + 64), // friendShipFrom
                cursor.getInt(offset + 65), // friendShipPermission
                cursor.getShort(offset + 66) != 0, // friendShipSuperLike
                cursor.getShort(offset + 67) != 0, // member
                cursor.getShort(offset + 68) != 0, // global
                cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // rtmToken
                cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // tx_im_token
                cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // tx_im_user_id
                cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // tx_im_token_expire
                cursor.getLong(offset + 73), // unionUid
                cursor.getInt(offset + 74), // appType
                cursor.getInt(offset + 75), // appealStatus
                cursor.getInt(offset + 76), // unbanPrice
                cursor.getShort(offset + 77) != 0, // isTalent
                cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // regionOption
                cursor.getShort(offset + 79) != 0, // knockEnable
                cursor.getShort(offset + 80) != 0, // supportTwoPV2
                cursor.getLong(offset + 81) // userPoints
        );
        // Returns a fresh object each call; the overload below fills an existing instance instead.
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, using the same column
     * mapping as the constructor-based overload. Fields are set one by one, so an exception
     * partway leaves the entity partly updated.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Column offset + 0 is the _id key, the same column readKey reads.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCountry(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Booleans are read as short and compared with zero, so stored 1 gives true, 0 gives
        // false, and any other nonzero value such as 2 also gives true.
        entity.setUnlock2p(cursor.getShort(offset + 2) != 0);
        entity.setState(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSnapchatUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBananas(cursor.getInt(offset + 7));
        entity.setGems(cursor.getInt(offset + 8));
        entity.setClaimableGems(cursor.getInt(offset + 9));
        entity.setInstagramId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setActiveTime2P(cursor.getLong(offset + 11));
        entity.setEnable2p(cursor.getShort(offset + 12) != 0);
        entity.setAppLang(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTranslatorLanguage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGroup2P(cursor.getInt(offset + 15));
        entity.setFirstName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOnline(cursor.getShort(offset + 17) != 0);
        entity.setContactInviteRemainTimes(cursor.getInt(offset + 18));
        entity.setPhotoUploadUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAppVersion(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCity(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTwoPInviteTimes(cursor.getInt(offset + 22));
        entity.setDeviceType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setThumbAvatar(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMatchMonitor(cursor.getShort(offset + 25) != 0);
        entity.setSupportTwoP(cursor.getShort(offset + 26) != 0);
        entity.setBigAvatar(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUniqueName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBio(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setFollowerCount(cursor.getLong(offset + 30));
        entity.setFollowingCount(cursor.getLong(offset + 31));
        entity.setFollowStatus(cursor.getInt(offset + 32));
        entity.setDeleted(cursor.getShort(offset + 33) != 0);
        entity.setDeletedAt(cursor.getLong(offset + 34));
        entity.setLikeNum(cursor.getInt(offset + 35));
        entity.setShowNum(cursor.getInt(offset + 36));
        entity.setPublishNum(cursor.getInt(offset + 37));
        entity.setImId(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTreeId(cursor.getInt(offset + 39));
        entity.setMatchType(cursor.getInt(offset + 40));
        entity.setMatchGender(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setChatMatchGender(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setReceiveInUnsolicited(cursor.getShort(offset + 43) != 0);
        entity.setUserOnlineSwitch(cursor.getShort(offset + 44) != 0);
        entity.setCreatedAt(cursor.getLong(offset + 45));
        entity.setBanned(cursor.getShort(offset + 46) != 0);
        entity.setAccessTime(cursor.getLong(offset + 47));
        entity.setCompositionFlag(cursor.getInt(offset + 48));
        entity.setBlockStatus(cursor.getInt(offset + 49));
        entity.setFreezeSource(cursor.getInt(offset + 50));
        entity.setDailyBananaNotification(cursor.getShort(offset + 51) != 0);
        // A NULL column yields a null RingStatus without calling the converter; otherwise the
        // stored string is passed to convertToEntityProperty.
        entity.setRingStatus(cursor.isNull(offset + 52) ? null : ringStatusConverter.convertToEntityProperty(cursor.getString(offset + 52)));
        entity.setHasPassword(cursor.getShort(offset + 53) != 0);
        entity.setHasPhone(cursor.getShort(offset + 54) != 0);
        entity.setLgbtqStatus(cursor.getShort(offset + 55) != 0);
        entity.setGlobalMatchStatus(cursor.getShort(offset + 56) != 0);
        entity.setGoldenBanana(cursor.getShort(offset + 57) != 0);
        entity.setCharacter(cursor.getInt(offset + 58));
        entity.setFacebookId(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        // The nullable INTEGER is boxed only when present, so a stored NULL stays null rather than
        // becoming 0.
        entity.setConstellation(cursor.isNull(offset + 60) ? null : cursor.getInt(offset + 60));
        entity.setMood(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setProfileProgress(cursor.getInt(offset + 62));
        entity.setCertificationType(cursor.getInt(offset + 63));
        entity.setFriendShipFrom(cursor.isNull(offset + 64) ? null : cursor.getInt(offset + 64));
        entity.setFriendShipPermission(cursor.getInt(offset + 65));
        entity.setFriendShipSuperLike(cursor.getShort(offset + 66) != 0);
        entity.setMember(cursor.getShort(offset + 67) != 0);
        entity.setGlobal(cursor.getShort(offset + 68) != 0);
        entity.setRtmToken(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setTx_im_token(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setTx_im_user_id(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setTx_im_token_expire(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setUnionUid(cursor.getLong(offset + 73));
        entity.setAppType(cursor.getInt(offset + 74));
        entity.setAppealStatus(cursor.getInt(offset + 75));
        entity.setUnbanPrice(cursor.getInt(offset + 76));
        entity.setIsTalent(cursor.getShort(offset + 77) != 0);
        entity.setRegionOption(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        entity.setKnockEnable(cursor.getShort(offset + 79) != 0);
        entity.setSupportTwoPV2(cursor.getShort(offset + 80) != 0);
        // userPoints is read with getLong to match its long property and bindLong at index 82.
        entity.setUserPoints(cursor.getLong(offset + 81));
    }

    /**
     * Reads only the key column at offset + 0, which is enough for AbstractDao to look up an
     * identity-scoped entity before reading the whole row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Writes the SQLite row id back into the entity after an insert and returns it as the key. The
     * entity's id therefore reflects the stored row, whatever it held before the insert.
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returning true tells AbstractDao that readEntity(cursor, entity, offset) and the update path
     * may change an existing User in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Throws UnsupportedOperationException on every call, whatever the entity; the message refers
     * to entities with a non-null key.
     */
    @Override
    public boolean hasKey(User entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
