/*
 * Maps EmojiSticker objects to rows of the EMOJI_STICKER table for greenDAO's AbstractDao.
 * createTable builds the table and a unique index on (CURRENT_USER_ID, ID), and dropTable removes
 * the table. Both send their SQL through the NBS instrumentation wrapper when given an
 * SQLiteDatabase. On write, each bindValues overload fills a statement's nine parameters from the
 * entity, turning the titles map and the emoji list into text with the two converters. On read,
 * readEntity fills the same nine fields back from a cursor. The key type is Void, so key lookups
 * return null and no column serves as a key.
 */
package cool.monkey.android.db.gen;

import app.emoji.EmojiGameInfo;
import app.emoji.EmojiSticker;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import app.greendao.session.DaoSession;

import cool.monkey.android.data.greendao.ListConverter;
import cool.monkey.android.data.greendao.MapConverter;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "EMOJI_STICKER".
 */
@NBSInstrumented
public class EmojiStickerDao extends AbstractDao<EmojiSticker, Void> {

    public static final String TABLENAME = "EMOJI_STICKER";

    /**
     * Converts the titles map into the TEXT stored in TITLES and back again; one instance per DAO
     * is used for every row.
     */
    private final MapConverter titlesConverter;
    /**
     * Converts the EmojiGameInfo list into the TEXT stored in M_EMOJI_LIST and back again; like
     * titlesConverter, it is shared by all binds and reads of this DAO.
     */
    private final ListConverter emojiListConverter;

    /**
     * Conventional properties for the data entity, used to find it in the database table
     */
    public static class Properties {
        /**
         * The first argument is the property's ordinal, which is also its column's offset in a
         * cursor read by readEntity. The bind parameter used in bindValues is one higher, so Id is
         * ordinal 0 and parameter 1. No property here is flagged as primary key, since the fourth
         * argument is false throughout.
         */
        public final static Property Id = new Property(
                0,
                int.class,
                "id",
                false,
                "ID");
        public final static Property Titles = new Property(
                1,
                String.class,
                "titles",
                false,
                "TITLES");
        public final static Property IconUrl = new Property(
                2,
                String.class,
                "iconUrl",
                false,
                "ICON_URL");
        public final static Property AnimationUrl = new Property(
                3,
                String.class,
                "animationUrl",
                false,
                "ANIMATION_URL");
        public final static Property FullscreenClientUrl = new Property(
                4,
                String.class,
                "fullscreenClientUrl",
                false,
                "FULLSCREEN_CLIENT_URL");
        public final static Property Symbol = new Property(
                5,
                String.class,
                "symbol",
                false,
                "SYMBOL");
        public final static Property Status = new Property(
                6,
                int.class,
                "status",
                false,
                "STATUS");
        public final static Property CurrentUserId = new Property(
                7,
                long.class,
                "currentUserId",
                false,
                "CURRENT_USER_ID");
        /**
         * Ordinal 8 is the last column: bindValues binds it at parameter 9 and readEntity reads it
         * at offset + 8.
         */
        public final static Property MEmojiList = new Property(
                8,
                String.class,
                "mEmojiList",
                false,
                "M_EMOJI_LIST");
    }


    public EmojiStickerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The converters are built once here and reused by every bindValues and readEntity call
        // below.
        this.titlesConverter = new MapConverter();
        this.emojiListConverter = new ListConverter();
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so
        // calling createTable on a database that already has them does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is NOT NULL UNIQUE, so a second row with the same id is rejected whatever its
        // CURRENT_USER_ID. STATUS and CURRENT_USER_ID are NOT NULL to match their primitive
        // fields, while the text columns accept NULL for null fields.
        String sql = "CREATE TABLE " + constraint + "\"EMOJI_STICKER\" (" +
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 0: id
                "\"TITLES\" TEXT," + // 1: titles
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"ANIMATION_URL\" TEXT," + // 3: animationUrl
                "\"FULLSCREEN_CLIENT_URL\" TEXT," + // 4: fullscreenClientUrl
                "\"SYMBOL\" TEXT," + // 5: symbol
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 7: currentUserId
                "\"M_EMOJI_LIST\" TEXT);"; // 8: mEmojiList
        // SQLiteDatabase is a final class that does not implement greenDAO's Database, so the
        // instanceof test and the casts go through Object in order to compile. The result picks
        // the instrumented execSQL for a raw SQLiteDatabase and db.execSQL otherwise, and the flag
        // is reused for the index statement.
        boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (isSQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
        // Add Indexes
        String indexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_EMOJI_STICKER_CURRENT_USER_ID_ID ON \"EMOJI_STICKER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"ID\" ASC);";
        // The index is created only after the table exists, and it forbids two rows sharing the
        // same CURRENT_USER_ID and ID pair.
        if (isSQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
        } else {
            db.execSQL(indexSql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOJI_STICKER\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EmojiSticker entity) {
        // clearBindings resets every parameter to NULL first. A null field that is skipped below
        // therefore stores NULL rather than a value left over from an earlier entity bound to the
        // same statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        Map<String, String> titles = entity.getTitles();
        if (titles != null) {
            // The map is stored in the converter's string form, and readEntity turns it back with
            // convertToEntityProperty.
            stmt.bindString(2, titlesConverter.convertToDatabaseValue(titles));
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }

        String animationUrl = entity.getAnimationUrl();
        if (animationUrl != null) {
            stmt.bindString(4, animationUrl);
        }

        String fullscreenClientUrl = entity.getFullscreenClientUrl();
        if (fullscreenClientUrl != null) {
            stmt.bindString(5, fullscreenClientUrl);
        }

        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(6, symbol);
        }
        // Primitive fields are bound without a null check, which matches their NOT NULL columns.
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getCurrentUserId());

        List<EmojiGameInfo> mEmojiList = entity.getMEmojiList();
        if (mEmojiList != null) {
            stmt.bindString(9, emojiListConverter.convertToDatabaseValue(mEmojiList));
        }
    }

    /**
     * Does the same binding as the SQLiteStatement overload, but for greenDAO's DatabaseStatement;
     * the two must list the same fields at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EmojiSticker entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        Map<String, String> titles = entity.getTitles();
        if (titles != null) {
            stmt.bindString(2, titlesConverter.convertToDatabaseValue(titles));
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }

        String animationUrl = entity.getAnimationUrl();
        if (animationUrl != null) {
            stmt.bindString(4, animationUrl);
        }

        String fullscreenClientUrl = entity.getFullscreenClientUrl();
        if (fullscreenClientUrl != null) {
            stmt.bindString(5, fullscreenClientUrl);
        }

        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(6, symbol);
        }
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getCurrentUserId());

        List<EmojiGameInfo> mEmojiList = entity.getMEmojiList();
        if (mEmojiList != null) {
            stmt.bindString(9, emojiListConverter.convertToDatabaseValue(mEmojiList));
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Void getKey(EmojiSticker entity) {
        // There is no key column, so no entity ever has a key to return.
        return null;
    }

    @Override
    public EmojiSticker readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 0, TITLES is read
        // from column 1 and M_EMOJI_LIST from column 8. Nullable columns are checked with isNull
        // first, so a SQL NULL becomes a null field instead of going through a converter.
        EmojiSticker entity = new EmojiSticker( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : titlesConverter.convertToEntityProperty(cursor.getString(offset + 1)), // titles
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // animationUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fullscreenClientUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // symbol
                cursor.getInt(offset + 6), // status
                cursor.getLong(offset + 7), // currentUserId
                cursor.isNull(offset + 8) ? null : emojiListConverter.convertToEntityProperty(cursor.getString(offset + 8)) // mEmojiList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EmojiSticker entity, int offset) {
        // Refreshes an existing entity in place, reading the same columns in the same order as the
        // constructor call above.
        entity.setId(cursor.getInt(offset + 0));
        entity.setTitles(cursor.isNull(offset + 1) ? null : titlesConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnimationUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFullscreenClientUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSymbol(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setCurrentUserId(cursor.getLong(offset + 7));
        entity.setMEmojiList(cursor.isNull(offset + 8) ? null : emojiListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, there is no key to read.
        return null;
    }

    @Override
    protected final Void updateKeyAfterInsert(EmojiSticker entity, long rowId) {
        // The row id SQLite assigns on insert is not stored, because the entity has no key field
        // to hold it.
        return null;
    }

    @Override
    public boolean hasKey(EmojiSticker entity) {
        // TODO
        return false;
    }

}
