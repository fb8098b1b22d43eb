/*
 * Maps UserAccount objects to rows of the HISTORY_LOGIN_USER SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the schema, including an index
 * on UNION_UID. On writes, greenDAO calls bindValues to copy entity fields into a prepared
 * statement. On reads, it calls readEntity and readKey to rebuild objects from a cursor. The
 * column order is shared by the Properties ordinals, the CREATE TABLE text, the bind indexes and
 * the cursor offsets, so all four must change together.
 */
package cool.monkey.android.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;
import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.db.UserAccount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

@NBSInstrumented
public class HistoryLoginUserDao extends AbstractDao<UserAccount, Long> {

    /**
     * The same table name is also written literally inside the SQL strings below, so renaming it
     * means editing those strings as well.
     */
    public static final String TABLENAME = "HISTORY_LOGIN_USER";

    /**
     * Each Property's ordinal is its column position. Bind index is ordinal + 1 because statement
     * parameters count from 1, and the cursor column is offset + ordinal.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, stored in the _id column that readKey reads and
         * that updateKeyAfterInsert writes back.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property UnionUid = new Property(2, long.class, "unionUid", false, "UNION_UID");
        public final static Property LoginType = new Property(3, int.class, "loginType", false, "LOGIN_TYPE");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property PhotoUrl = new Property(5, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property Mail = new Property(6, String.class, "mail", false, "MAIL");
        public final static Property PhoneNumber = new Property(7, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(9, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * There is no boolean column type here: the value is written as INTEGER 1 or 0 and read
         * back as nonzero means true.
         */
        public final static Property IsVip = new Property(10, boolean.class, "isVip", false, "IS_VIP");
        public final static Property VipType = new Property(11, int.class, "vipType", false, "VIP_TYPE");
        public final static Property ExpireAt = new Property(12, long.class, "expireAt", false, "EXPIRE_AT");
    }


    public HistoryLoginUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so calling with ifNotExists true on
        // an existing database leaves both the table and the index untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"HISTORY_LOGIN_USER\" (");
        builder.append("\"_id\" INTEGER PRIMARY KEY NOT NULL ,");
        builder.append("\"UID\" INTEGER NOT NULL ,");
        builder.append("\"UNION_UID\" INTEGER NOT NULL ,");
        builder.append("\"LOGIN_TYPE\" INTEGER NOT NULL ,");
        builder.append("\"FIRST_NAME\" TEXT,");
        builder.append("\"PHOTO_URL\" TEXT,");
        builder.append("\"MAIL\" TEXT,");
        builder.append("\"PHONE_NUMBER\" TEXT,");
        builder.append("\"CREATE_TIME\" INTEGER NOT NULL ,");
        builder.append("\"UPDATE_TIME\" INTEGER NOT NULL ,");
        builder.append("\"IS_VIP\" INTEGER NOT NULL ,");
        builder.append("\"VIP_TYPE\" INTEGER NOT NULL ,");
        builder.append("\"EXPIRE_AT\" INTEGER NOT NULL );");

        String sql = builder.toString();
        // The cast to Object lets the instanceof check against the SQLiteDatabase class compile. A
        // matching database goes through the instrumentation helper; any other Database executes
        // the SQL itself.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
        // The index is created after the table because it references it. Reusing the prefix means
        // an existing index does not make the call fail when ifNotExists is true.
        String indexSQL = "CREATE INDEX " +constraint+"IDX_HISTORY_LOGIN_USER_UNION_UID ON \"HISTORY_LOGIN_USER\"" +
                " (\"UNION_UID\" ASC);";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSQL);
        } else {
            db.execSQL(indexSQL);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes its UNION_UID index, so no separate statement
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_LOGIN_USER\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAccount entity) {
        // Statements are reused between entities. Clearing first makes a skipped null string bind
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // The id is bound explicitly, so the row gets this value as its _id rather than an
        // auto-assigned one.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getUnionUid());
        stmt.bindLong(4, entity.getLoginType());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(6, photoUrl);
        }

        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(7, mail);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }

        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
        // Maps true to 1 and false to 0, matching the nonzero test in readEntity.
        stmt.bindLong(11, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(12, entity.getVipType());
        stmt.bindLong(13, entity.getExpireAt());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAccount entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's own statement type; both must stay
        // in the same order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getUnionUid());
        stmt.bindLong(4, entity.getLoginType());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(6, photoUrl);
        }

        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(7, mail);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }

        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(12, entity.getVipType());
        stmt.bindLong(13, entity.getExpireAt());
    }

    @Override
    public Long getKey(UserAccount entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update calls for this entity type.
        return true;
    }

    @Override
    public UserAccount readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column, so with offset 0 firstName is column 4 and
        // expireAt is column 12. Text columns that hold NULL become null fields.
        UserAccount entity = new UserAccount( //
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // uid
                cursor.getLong(offset + 2), // unionUid
                cursor.getInt(offset + 3), // loginType
                cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // firstName
                cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // photoUrl
                cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // mail
                cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7), // phoneNumber
                cursor.getLong(offset + 8), // createTime
                cursor.getLong(offset + 9), // updateTime
                cursor.getShort(offset + 10) != 0, // isVip
                cursor.getInt(offset + 11), // vipType
                cursor.getLong(offset + 12) // expireAt
        );
        // Returns a new entity each call; the overload below fills an existing one instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAccount entity, int offset) {
        // Overwrites every field of the given entity from the cursor, so no stale value survives a
        // refresh.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setUnionUid(cursor.getLong(offset + 2));
        entity.setLoginType(cursor.getInt(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        entity.setPhotoUrl(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        entity.setMail(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        entity.setPhoneNumber(cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
        // A stored 1 gives true, and 0 gives false.
        entity.setIsVip(cursor.getShort(offset + 10) != 0);
        entity.setVipType(cursor.getInt(offset + 11));
        entity.setExpireAt(cursor.getLong(offset + 12));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, the same one readEntity reads at offset + 0.
        return cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserAccount entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which makes it the SQLite rowid. The returned rowId
        // is therefore the row's _id, written back so the entity matches what was stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(UserAccount entity) {
        // Keys are primitive and always present, so this method throws instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
