/*
 * Persists CrossUser objects in the HOLLA_USER SQLite table through greenDAO's AbstractDao, which
 * calls back into this class to create or drop the table, write rows and read them back. Every
 * column has a fixed ordinal in Properties. bindValues writes the field with ordinal n to
 * statement slot n+1, and both readEntity methods read it from cursor column offset+n, so the
 * schema string, both bind overloads and both readers must list the fields in the same order.
 * Three converter fields turn the like-state enum and the picture and hashtag lists into text on
 * write and back on read. A row inserted without an id gets one from SQLite, and
 * updateKeyAfterInsert copies it into the entity.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.dao.EnumStringConverter;

import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.StoryMedia;

import cool.monkey.android.data.enums.LikeState;

import app.model.topics.Hashtag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Key type Long matches the nullable _id column. An entity whose id is null is reported by hasKey
 * as having no key, and inserting it lets SQLite assign one.
 */
@NBSInstrumented
public class HollaUserDao extends AbstractDao<CrossUser, Long> {

    /**
     * The DDL strings below spell the table name out literally instead of using this constant, so
     * renaming the table means changing the literals as well.
     */
    public static final String TABLENAME = "HOLLA_USER";

    /**
     * Column metadata for building queries. Each Property holds its ordinal, Java type, entity
     * field name, primary-key flag and column name. The ordinal is the cursor index relative to
     * offset, and the ordinal plus one is the statement bind slot.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key. It is boxed Long so that it can be null
         * before the row exists.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The OWNER_ID column has its own index, IDX_HOLLA_USER_OWNER_ID, created in createTable.
         */
        public final static Property OwnerId = new Property(1, int.class, "ownerId", false, "OWNER_ID");
        /**
         * UID is declared UNIQUE at column level. A second row with the same uid fails to insert
         * even if its CURRENT_USER_ID or APP_ID differ.
         */
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property MiniAvatar = new Property(4, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property FirstName = new Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Country = new Property(9, String.class, "country", false, "COUNTRY");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        public final static Property Money = new Property(11, int.class, "money", false, "MONEY");
        public final static Property Introduction = new Property(12, String.class, "introduction", false, "INTRODUCTION");
        public final static Property GenderOption = new Property(13, String.class, "genderOption", false, "GENDER_OPTION");
        public final static Property Region = new Property(14, String.class, "region", false, "REGION");
        public final static Property Age = new Property(15, int.class, "age", false, "AGE");
        /**
         * Boolean properties such as this one are stored in INTEGER NOT NULL columns as 1 or 0.
         * Any nonzero stored value reads back as true.
         */
        public final static Property VipNoAge = new Property(16, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(17, boolean.class, "isVip", false, "IS_VIP");
        public final static Property IsVcp = new Property(18, boolean.class, "isVcp", false, "IS_VCP");
        public final static Property IsSVip = new Property(19, boolean.class, "isSVip", false, "IS_SVIP");
        /**
         * CurrentUserId, together with Uid and AppId (ordinal 34), makes up the composite unique
         * index IDX_HOLLA_USER_CURRENT_USER_ID_UID_APP_ID.
         */
        public final static Property CurrentUserId = new Property(20, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property UpdatedAt = new Property(21, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property MatchRoomToken = new Property(22, String.class, "matchRoomToken", false, "MATCH_ROOM_TOKEN");
        public final static Property IsClickMatch = new Property(23, boolean.class, "isClickMatch", false, "IS_CLICK_MATCH");
        public final static Property MMatchTime = new Property(24, long.class, "mMatchTime", false, "M_MATCH_TIME");
        public final static Property ModeOption = new Property(25, String.class, "modeOption", false, "MODE_OPTION");
        public final static Property Origin = new Property(26, String.class, "origin", false, "ORIGIN");
        public final static Property ConversationId = new Property(27, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property RecoverPaid = new Property(28, boolean.class, "recoverPaid", false, "RECOVER_PAID");
        public final static Property RecoverTarget = new Property(29, boolean.class, "recoverTarget", false, "RECOVER_TARGET");
        public final static Property TranslatorLanguage = new Property(30, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property IsPcGirl = new Property(31, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        public final static Property PrivateCallFee = new Property(32, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");
        public final static Property IsPrivateCallFee = new Property(33, boolean.class, "isPrivateCallFee", false, "IS_PRIVATE_CALL_FEE");
        public final static Property AppId = new Property(34, int.class, "appId", false, "APP_ID");
        public final static Property AppName = new Property(35, String.class, "appName", false, "APP_NAME");
        public final static Property AppVersion = new Property(36, String.class, "appVersion", false, "APP_VERSION");
        public final static Property VideoUrl = new Property(37, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VipIcon = new Property(38, String.class, "vipIcon", false, "VIP_ICON");
        public final static Property AutoAccept = new Property(39, boolean.class, "autoAccept", false, "AUTO_ACCEPT");
        /**
         * The property is typed String because the column holds text. The entity field is a
         * LikeState enum, and likeStatusConverter translates between the two.
         */
        public final static Property LikeStatus = new Property(40, String.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property MbxUid = new Property(41, String.class, "mbxUid", false, "MBX_UID");
        public final static Property BanStatus = new Property(42, int.class, "banStatus", false, "BAN_STATUS");
        public final static Property NationCode = new Property(43, String.class, "nationCode", false, "NATION_CODE");
        public final static Property UnlockConv = new Property(44, boolean.class, "unlockConv", false, "UNLOCK_CONV");
        public final static Property UnlockConvType = new Property(45, int.class, "unlockConvType", false, "UNLOCK_CONV_TYPE");
        public final static Property UnionId = new Property(46, long.class, "unionId", false, "UNION_ID");
        public final static Property CrossUid = new Property(47, long.class, "crossUid", false, "CROSS_UID");
        public final static Property ManageAppId = new Property(48, int.class, "manageAppId", false, "MANAGE_APP_ID");
        public final static Property CountryName = new Property(49, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property RegionName = new Property(50, String.class, "regionName", false, "REGION_NAME");
        public final static Property CityName = new Property(51, String.class, "cityName", false, "CITY_NAME");
        public final static Property Zodiac = new Property(52, int.class, "zodiac", false, "ZODIAC");
        public final static Property UnlockPicPrice = new Property(53, int.class, "unlockPicPrice", false, "UNLOCK_PIC_PRICE");
        public final static Property UnlockVideoPrice = new Property(54, int.class, "unlockVideoPrice", false, "UNLOCK_VIDEO_PRICE");
        public final static Property SupportTwoInvite = new Property(55, boolean.class, "supportTwoInvite", false, "SUPPORT_TWO_INVITE");
        public final static Property IsUserOnlineSwitch = new Property(56, boolean.class, "isUserOnlineSwitch", false, "IS_USER_ONLINE_SWITCH");
        public final static Property DisableFriendRequest = new Property(57, boolean.class, "disableFriendRequest", false, "DISABLE_FRIEND_REQUEST");
        public final static Property AllowScreenRecording = new Property(58, boolean.class, "allowScreenRecording", false, "ALLOW_SCREEN_RECORDING");
        /**
         * PictureList and Hashtag are typed String for the same reason. The entity holds lists of
         * StoryMedia and Hashtag, which their converters serialise into one text value per row.
         */
        public final static Property PictureList = new Property(59, String.class, "pictureList", false, "PICTURE_LIST");
        public final static Property Hashtag = new Property(60, String.class, "hashtag", false, "HASHTAG");
        /**
         * Mood has the last ordinal, 61. That gives 62 columns in all, with 62 as the highest bind
         * slot.
         */
        public final static Property Mood = new Property(61, String.class, "mood", false, "MOOD");
    }

    /**
     * Translates LikeState to and from LIKE_STATUS text. Both bindValues overloads and both
     * readEntity methods share this instance. It is only called for a non-null enum or a non-NULL
     * column; nulls bypass it in both directions.
     */
    private final EnumStringConverter likeStatusConverter = new EnumStringConverter();
    /**
     * Serialises the StoryMedia list into PICTURE_LIST text and parses it back. A null list on
     * write or a NULL column on read skips the converter, so null round-trips as null.
     */
    private final CrossUser.PictureListConverter pictureListConverter = new CrossUser.PictureListConverter();
    /**
     * Does the same for the Hashtag list and the HASHTAG column. The same null bypass applies on
     * write and on read.
     */
    private final CrossUser.HashtagConverter hashtagConverter = new CrossUser.HashtagConverter();

    /**
     * All statement handling lives in AbstractDao. The converter fields above are initialised by
     * Java right after super returns, before any bind or read can use them.
     */
    public HollaUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves the table and both indexes. With ifNotExists true, each statement does
        // nothing for an object that already exists. With false, any existing object makes that
        // execSQL call throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order follows the Properties ordinals noted in the trailing comments. Primitive
        // fields map to INTEGER NOT NULL and reference fields to nullable TEXT; booleans also use
        // INTEGER. Because _id is AUTOINCREMENT, SQLite never hands out the id of a deleted row
        // again.
        String sql = "CREATE TABLE " + constraint + "\"HOLLA_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
                "\"UID\" INTEGER NOT NULL UNIQUE ," + // 2: uid
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"MINI_AVATAR\" TEXT," + // 4: miniAvatar
                "\"GENDER\" TEXT," + // 5: gender
                "\"FIRST_NAME\" TEXT," + // 6: firstName
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"NAME\" TEXT," + // 8: name
                "\"COUNTRY\" TEXT," + // 9: country
                "\"CITY\" TEXT," + // 10: city
                "\"MONEY\" INTEGER NOT NULL ," + // 11: money
                "\"INTRODUCTION\" TEXT," + // 12: introduction
                "\"GENDER_OPTION\" TEXT," + // 13: genderOption
                "\"REGION\" TEXT," + // 14: region
                "\"AGE\" INTEGER NOT NULL ," + // 15: age
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 16: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 17: isVip
                "\"IS_VCP\" INTEGER NOT NULL ," + // 18: isVcp
                "\"IS_SVIP\" INTEGER NOT NULL ," + // 19: isSVip
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 20: currentUserId
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 21: updatedAt
                "\"MATCH_ROOM_TOKEN\" TEXT," + // 22: matchRoomToken
                "\"IS_CLICK_MATCH\" INTEGER NOT NULL ," + // 23: isClickMatch
                "\"M_MATCH_TIME\" INTEGER NOT NULL ," + // 24: mMatchTime
                "\"MODE_OPTION\" TEXT," + // 25: modeOption
                "\"ORIGIN\" TEXT," + // 26: origin
                "\"CONVERSATION_ID\" TEXT," + // 27: conversationId
                "\"RECOVER_PAID\" INTEGER NOT NULL ," + // 28: recoverPaid
                "\"RECOVER_TARGET\" INTEGER NOT NULL ," + // 29: recoverTarget
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 30: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 31: isPcGirl
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 32: privateCallFee
                "\"IS_PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 33: isPrivateCallFee
                "\"APP_ID\" INTEGER NOT NULL ," + // 34: appId
                "\"APP_NAME\" TEXT," + // 35: appName
                "\"APP_VERSION\" TEXT," + // 36: appVersion
                "\"VIDEO_URL\" TEXT," + // 37: videoUrl
                "\"VIP_ICON\" TEXT," + // 38: vipIcon
                "\"AUTO_ACCEPT\" INTEGER NOT NULL ," + // 39: autoAccept
                "\"LIKE_STATUS\" TEXT," + // 40: likeStatus
                "\"MBX_UID\" TEXT," + // 41: mbxUid
                "\"BAN_STATUS\" INTEGER NOT NULL ," + // 42: banStatus
                "\"NATION_CODE\" TEXT," + // 43: nationCode
                "\"UNLOCK_CONV\" INTEGER NOT NULL ," + // 44: unlockConv
                "\"UNLOCK_CONV_TYPE\" INTEGER NOT NULL ," + // 45: unlockConvType
                "\"UNION_ID\" INTEGER NOT NULL ," + // 46: unionId
                "\"CROSS_UID\" INTEGER NOT NULL ," + // 47: crossUid
                "\"MANAGE_APP_ID\" INTEGER NOT NULL ," + // 48: manageAppId
                "\"COUNTRY_NAME\" TEXT," + // 49: countryName
                "\"REGION_NAME\" TEXT," + // 50: regionName
                "\"CITY_NAME\" TEXT," + // 51: cityName
                "\"ZODIAC\" INTEGER NOT NULL ," + // 52: zodiac
                "\"UNLOCK_PIC_PRICE\" INTEGER NOT NULL ," + // 53: unlockPicPrice
                "\"UNLOCK_VIDEO_PRICE\" INTEGER NOT NULL ," + // 54: unlockVideoPrice
                "\"SUPPORT_TWO_INVITE\" INTEGER NOT NULL ," + // 55: supportTwoInvite
                "\"IS_USER_ONLINE_SWITCH\" INTEGER NOT NULL ," + // 56: isUserOnlineSwitch
                "\"DISABLE_FRIEND_REQUEST\" INTEGER NOT NULL ," + // 57: disableFriendRequest
                "\"ALLOW_SCREEN_RECORDING\" INTEGER NOT NULL ," + // 58: allowScreenRecording
                "\"PICTURE_LIST\" TEXT," + // 59: pictureList
                "\"HASHTAG\" TEXT," + // 60: hashtag
                "\"MOOD\" TEXT);"; // 61: mood
        // Java rejects instanceof between the interface type Database and the final class
        // SQLiteDatabase, so db is widened to Object first. When db really is a SQLiteDatabase,
        // the SQL goes through NBSSQLiteInstrumentation.execSQL instead of db.execSQL.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            // Any other Database implementation runs the SQL directly through its own execSQL.
            db.execSQL(sql);
        }

        // A plain index on OWNER_ID, so lookups filtered or ordered by owner need not scan every
        // row. It must be created after the table because it names it.
        sql = "CREATE INDEX " + constraint + "IDX_HOLLA_USER_OWNER_ID ON \"HOLLA_USER\"" +
                " (\"OWNER_ID\" ASC);";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            db.execSQL(sql);
        }

        // Unique index over CURRENT_USER_ID, UID and APP_ID, so an insert repeating all three
        // values fails. Because UID alone is already UNIQUE, an insert repeating only UID fails
        // too.
        sql = "CREATE UNIQUE INDEX " + constraint + "IDX_HOLLA_USER_CURRENT_USER_ID_UID_APP_ID ON \"HOLLA_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"UID\" ASC,\"APP_ID\" ASC);";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            db.execSQL(sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws. SQLite removes both
        // indexes together with the table, so no DROP INDEX is issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOLLA_USER\"";
        // Uses the same instanceof dispatch as createTable, so table drops take the same path as
        // table creation.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            db.execSQL(sql);
        }
    }

    // Binds the entity's values to a platform statement.
    @Override
    protected final void bindValues(SQLiteStatement stmt, CrossUser entity) {
        // Null fields below are skipped rather than bound. Clearing first makes every skipped slot
        // NULL instead of leaving a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL. On insert SQLite then picks the next AUTOINCREMENT value,
        // which updateKeyAfterInsert stores into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slot numbers are the Properties ordinal plus one because SQLite bind indexes start at 1.
        // For example, ownerId has ordinal 1 and goes to slot 2. Int getters widen to long for
        // bindLong.
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getUid());

        // Every String field follows this pattern: it is bound only when non-null, otherwise its
        // TEXT column stays NULL. readEntity turns that NULL back into null.
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(5, miniAvatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(10, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
        // Primitive getters have no null case. They are always bound, which keeps their NOT NULL
        // columns satisfied.
        stmt.bindLong(12, entity.getMoney());

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(13, introduction);
        }

        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(14, genderOption);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(15, region);
        }
        stmt.bindLong(16, entity.getAge());
        // Booleans are written as 1L or 0L. readEntity reverses this with getShort(...) != 0.
        stmt.bindLong(17, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(19, entity.getIsVcp() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsSVip() ? 1L : 0L);
        stmt.bindLong(21, entity.getCurrentUserId());
        stmt.bindLong(22, entity.getUpdatedAt());

        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(23, matchRoomToken);
        }
        stmt.bindLong(24, entity.getIsClickMatch() ? 1L : 0L);
        stmt.bindLong(25, entity.getMMatchTime());

        String modeOption = entity.getModeOption();
        if (modeOption != null) {
            stmt.bindString(26, modeOption);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(27, origin);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(28, conversationId);
        }
        stmt.bindLong(29, entity.getRecoverPaid() ? 1L : 0L);
        stmt.bindLong(30, entity.getRecoverTarget() ? 1L : 0L);

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(31, translatorLanguage);
        }
        stmt.bindLong(32, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(33, entity.getPrivateCallFee());
        stmt.bindLong(34, entity.getIsPrivateCallFee() ? 1L : 0L);
        stmt.bindLong(35, entity.getAppId());

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(36, appName);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(37, appVersion);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(38, videoUrl);
        }

        String vipIcon = entity.getVipIcon();
        if (vipIcon != null) {
            stmt.bindString(39, vipIcon);
        }
        stmt.bindLong(40, entity.getAutoAccept() ? 1L : 0L);

        // The enum is stored as likeStatusConverter's string form. A null LikeState leaves
        // LIKE_STATUS NULL, and readEntity maps that NULL back to null without calling the
        // converter.
        LikeState likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(41, likeStatusConverter.enumToString(likeStatus));
        }

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(42, mbxUid);
        }
        stmt.bindLong(43, entity.getBanStatus());

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(44, nationCode);
        }
        stmt.bindLong(45, entity.getUnlockConv() ? 1L : 0L);
        stmt.bindLong(46, entity.getUnlockConvType());
        stmt.bindLong(47, entity.getUnionId());
        stmt.bindLong(48, entity.getCrossUid());
        stmt.bindLong(49, entity.getManageAppId());

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(50, countryName);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(51, regionName);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(52, cityName);
        }
        stmt.bindLong(53, entity.getZodiac());
        stmt.bindLong(54, entity.getUnlockPicPrice());
        stmt.bindLong(55, entity.getUnlockVideoPrice());
        stmt.bindLong(56, entity.getSupportTwoInvite() ? 1L : 0L);
        stmt.bindLong(57, entity.getIsUserOnlineSwitch() ? 1L : 0L);
        stmt.bindLong(58, entity.getDisableFriendRequest() ? 1L : 0L);
        stmt.bindLong(59, entity.getAllowScreenRecording() ? 1L : 0L);

        // The picture list becomes one string via pictureListConverter. A null list is not bound,
        // so the column is NULL and the field reads back as null.
        List<StoryMedia> pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(60, pictureListConverter.convertToDatabaseValue(pictureList));
        }

        // The hashtag list is handled the same way through hashtagConverter, in slot 61 for
        // ordinal 60.
        List<Hashtag> hashtag = entity.getHashtag();
        if (hashtag != null) {
            stmt.bindString(61, hashtagConverter.convertToDatabaseValue(hashtag));
        }

        // Mood fills slot 62, the last of the 62 columns. Any new column would go after it and
        // needs matching changes in createTable, both overloads and both readers.
        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(62, mood);
        }
    }

    // Binds the entity's values to a database statement.
    @Override
    protected final void bindValues(DatabaseStatement stmt, CrossUser entity) {
        // This overload takes greenDAO's DatabaseStatement instead of the platform
        // SQLiteStatement, and AbstractDao calls whichever fits the statement it holds. Its
        // slot-by-slot bindings must stay identical to the overload above, or rows written by the
        // two paths would differ.
        stmt.clearBindings();

        // Same null-id rule as the platform overload: slot 1 stays NULL, so an inserted row gets a
        // generated key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindLong(3, entity.getUid());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(5, miniAvatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(10, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
        stmt.bindLong(12, entity.getMoney());

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(13, introduction);
        }

        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(14, genderOption);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(15, region);
        }
        stmt.bindLong(16, entity.getAge());
        stmt.bindLong(17, entity.getVipNoAge() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(19, entity.getIsVcp() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsSVip() ? 1L : 0L);
        stmt.bindLong(21, entity.getCurrentUserId());
        stmt.bindLong(22, entity.getUpdatedAt());

        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(23, matchRoomToken);
        }
        stmt.bindLong(24, entity.getIsClickMatch() ? 1L : 0L);
        stmt.bindLong(25, entity.getMMatchTime());

        String modeOption = entity.getModeOption();
        if (modeOption != null) {
            stmt.bindString(26, modeOption);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(27, origin);
        }

        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(28, conversationId);
        }
        stmt.bindLong(29, entity.getRecoverPaid() ? 1L : 0L);
        stmt.bindLong(30, entity.getRecoverTarget() ? 1L : 0L);

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(31, translatorLanguage);
        }
        stmt.bindLong(32, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(33, entity.getPrivateCallFee());
        stmt.bindLong(34, entity.getIsPrivateCallFee() ? 1L : 0L);
        stmt.bindLong(35, entity.getAppId());

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(36, appName);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(37, appVersion);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(38, videoUrl);
        }

        String vipIcon = entity.getVipIcon();
        if (vipIcon != null) {
            stmt.bindString(39, vipIcon);
        }
        stmt.bindLong(40, entity.getAutoAccept() ? 1L : 0L);

        // Uses the same likeStatusConverter instance as the platform overload, so both paths store
        // identical text for a given LikeState.
        LikeState likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(41, likeStatusConverter.enumToString(likeStatus));
        }

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(42, mbxUid);
        }
        stmt.bindLong(43, entity.getBanStatus());

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(44, nationCode);
        }
        stmt.bindLong(45, entity.getUnlockConv() ? 1L : 0L);
        stmt.bindLong(46, entity.getUnlockConvType());
        stmt.bindLong(47, entity.getUnionId());
        stmt.bindLong(48, entity.getCrossUid());
        stmt.bindLong(49, entity.getManageAppId());

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(50, countryName);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(51, regionName);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(52, cityName);
        }
        stmt.bindLong(53, entity.getZodiac());
        stmt.bindLong(54, entity.getUnlockPicPrice());
        stmt.bindLong(55, entity.getUnlockVideoPrice());
        stmt.bindLong(56, entity.getSupportTwoInvite() ? 1L : 0L);
        stmt.bindLong(57, entity.getIsUserOnlineSwitch() ? 1L : 0L);
        stmt.bindLong(58, entity.getDisableFriendRequest() ? 1L : 0L);
        stmt.bindLong(59, entity.getAllowScreenRecording() ? 1L : 0L);

        // The lists use the same converters as the platform overload, so a row's PICTURE_LIST and
        // HASHTAG text does not depend on which path wrote it.
        List<StoryMedia> pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(60, pictureListConverter.convertToDatabaseValue(pictureList));
        }

        List<Hashtag> hashtag = entity.getHashtag();
        if (hashtag != null) {
            stmt.bindString(61, hashtagConverter.convertToDatabaseValue(hashtag));
        }

        String mood = entity.getMood();
        if (mood != null) {
            stmt.bindString(62, mood);
        }
    }

    // Returns the entity's primary key, or null for a null entity.
    @Override
    public Long getKey(CrossUser entity) {
        // A null entity yields null instead of throwing. A non-null entity whose id is null also
        // yields null, so the result alone does not tell the two cases apart.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Builds a new entity from the cursor row starting at the given column offset.
    @Override
    public CrossUser readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals, each column read at offset plus its ordinal,
        // because CrossUser's constructor takes them by position. Two swapped arguments of the
        // same type would still compile and silently exchange those fields. Nullable columns check
        // isNull first so NULL becomes null, while NOT NULL columns go straight into primitives.
        // With offset 0, mood is read from index 61. A nonzero offset lets this row start partway
        // through a wider cursor row.
        CrossUser entity = new CrossUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // ownerId
                cursor.getLong(offset + 2), // uid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // miniAvatar
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // country
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
                cursor.getInt(offset + 11), // money
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // introduction
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // genderOption
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // region
                cursor.getInt(offset + 15), // age
                cursor.getShort(offset + 16) != 0, // vipNoAge
                cursor.getShort(offset + 17) != 0, // isVip
                cursor.getShort(offset + 18) != 0, // isVcp
                cursor.getShort(offset + 19) != 0, // isSVip
                cursor.getLong(offset + 20), // currentUserId
                cursor.getLong(offset + 21), // updatedAt
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // matchRoomToken
                cursor.getShort(offset + 23) != 0, // isClickMatch
                cursor.getLong(offset + 24), // mMatchTime
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // modeOption
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // origin
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // conversationId
                cursor.getShort(offset + 28) != 0, // recoverPaid
                cursor.getShort(offset + 29) != 0, // recoverTarget
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // translatorLanguage
                cursor.getShort(offset + 31) != 0, // isPcGirl
                cursor.getInt(offset + 32), // privateCallFee
                cursor.getShort(offset + 33) != 0, // isPrivateCallFee
                cursor.getInt(offset + 34), // appId
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // appName
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // appVersion
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // videoUrl
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // vipIcon
                cursor.getShort(offset + 39) != 0, // autoAccept
                cursor.isNull(offset + 40) ? null : likeStatusConverter.stringToEnum(cursor.getString(offset + 40)), // likeStatus
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // mbxUid
                cursor.getInt(offset + 42), // banStatus
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // nationCode
                cursor.getShort(offset + 44) != 0, // unlockConv
                cursor.getInt(offset + 45), // unlockConvType
                cursor.getLong(offset + 46), // unionId
                cursor.getLong(offset + 47), // crossUid
                cursor.getInt(offset + 48), // manageAppId
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // countryName
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // regionName
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // cityName
                cursor.getInt(offset + 52), // zodiac
                cursor.getInt(offset + 53), // unlockPicPrice
                cursor.getInt(offset + 54), // unlockVideoPrice
                cursor.getShort(offset + 55) != 0, // supportTwoInvite
                cursor.getShort(offset + 56) != 0, // isUserOnlineSwitch
                cursor.getShort(offset + 57) != 0, // disableFriendRequest
                cursor.getShort(offset + 58) != 0, // allowScreenRecording
                cursor.isNull(offset + 59) ? null : pictureListConverter.convertToEntityProperty(cursor.getString(offset + 59)), // pictureList
                cursor.isNull(offset + 60) ? null : hashtagConverter.convertToEntityProperty(cursor.getString(offset + 60)), // hashtag
                cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61) // mood
        );
        // Each call returns a newly constructed entity; the three-argument readEntity below fills
        // an existing one instead.
        return entity;
    }

    // Fills an existing entity from the cursor row starting at the given column offset.
    @Override
    public void readEntity(Cursor cursor, CrossUser entity, int offset) {
        // Overwrites every field, setting null for NULL columns, so none of the entity's earlier
        // values survive. Offsets and conversions match the constructor-based readEntity one for
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getInt(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMiniAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountry(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoney(cursor.getInt(offset + 11));
        entity.setIntroduction(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGenderOption(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRegion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAge(cursor.getInt(offset + 15));
        // Only a stored 0 reads as false; any other integer, not just 1, reads as true.
        entity.setVipNoAge(cursor.getShort(offset + 16) != 0);
        entity.setIsVip(cursor.getShort(offset + 17) != 0);
        entity.setIsVcp(cursor.getShort(offset + 18) != 0);
        entity.setIsSVip(cursor.getShort(offset + 19) != 0);
        entity.setCurrentUserId(cursor.getLong(offset + 20));
        entity.setUpdatedAt(cursor.getLong(offset + 21));
        entity.setMatchRoomToken(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsClickMatch(cursor.getShort(offset + 23) != 0);
        entity.setMMatchTime(cursor.getLong(offset + 24));
        entity.setModeOption(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOrigin(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setConversationId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRecoverPaid(cursor.getShort(offset + 28) != 0);
        entity.setRecoverTarget(cursor.getShort(offset + 29) != 0);
        entity.setTranslatorLanguage(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsPcGirl(cursor.getShort(offset + 31) != 0);
        entity.setPrivateCallFee(cursor.getInt(offset + 32));
        entity.setIsPrivateCallFee(cursor.getShort(offset + 33) != 0);
        entity.setAppId(cursor.getInt(offset + 34));
        entity.setAppName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setAppVersion(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setVideoUrl(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVipIcon(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setAutoAccept(cursor.getShort(offset + 39) != 0);
        // NULL stays null. Text goes through the same likeStatusConverter that bindValues used, so
        // a stored LikeState comes back as the same value.
        entity.setLikeStatus(cursor.isNull(offset + 40) ? null : likeStatusConverter.stringToEnum(cursor.getString(offset + 40)));
        entity.setMbxUid(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setBanStatus(cursor.getInt(offset + 42));
        entity.setNationCode(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setUnlockConv(cursor.getShort(offset + 44) != 0);
        entity.setUnlockConvType(cursor.getInt(offset + 45));
        entity.setUnionId(cursor.getLong(offset + 46));
        entity.setCrossUid(cursor.getLong(offset + 47));
        entity.setManageAppId(cursor.getInt(offset + 48));
        entity.setCountryName(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setRegionName(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setCityName(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setZodiac(cursor.getInt(offset + 52));
        entity.setUnlockPicPrice(cursor.getInt(offset + 53));
        entity.setUnlockVideoPrice(cursor.getInt(offset + 54));
        entity.setSupportTwoInvite(cursor.getShort(offset + 55) != 0);
        entity.setIsUserOnlineSwitch(cursor.getShort(offset + 56) != 0);
        entity.setDisableFriendRequest(cursor.getShort(offset + 57) != 0);
        entity.setAllowScreenRecording(cursor.getShort(offset + 58) != 0);
        // Replaces the entity's list with whatever the converter returns for the column text,
        // rather than merging into the previous list.
        entity.setPictureList(cursor.isNull(offset + 59) ? null : pictureListConverter.convertToEntityProperty(cursor.getString(offset + 59)));
        entity.setHashtag(cursor.isNull(offset + 60) ? null : hashtagConverter.convertToEntityProperty(cursor.getString(offset + 60)));
        entity.setMood(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
    }

    // Stores the generated row id as the entity's key.
    @Override
    protected final Long updateKeyAfterInsert(CrossUser entity, long rowId) {
        // rowId is the value SQLite assigned to the new row. Since _id is INTEGER PRIMARY KEY it
        // equals the rowid, so writing it back lets later updates and deletes find this row by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    // Reads the primary key from the cursor row.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id, matching ordinal 0. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Entities of this table can be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        // Answers AbstractDao's question of whether this entity type can be updated. The answer is
        // fixed and does not depend on any particular entity.
        return true;
    }

    /**
     * Reports whether the entity already carries an id. Unlike getKey it has no null guard, so a
     * null entity throws NullPointerException.
     */
    @Override
    public boolean hasKey(CrossUser entity) {
        return entity.getId() != null;
    }

}
