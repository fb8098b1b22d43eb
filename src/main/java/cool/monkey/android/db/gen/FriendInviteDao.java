/*
 * Maps FriendInvite objects to rows of the FRIEND_INVITE table for greenDAO's AbstractDao, keyed
 * by the Long _id column. createTable and dropTable issue the table's DDL, sending it through the
 * NBS instrumentation wrapper when given an SQLiteDatabase. bindValues copies the 27 fields into
 * statement parameters 1 to 27, storing booleans as 1 or 0 and leaving a null string or a null id
 * unbound. readEntity reverses this from a cursor. After an insert, updateKeyAfterInsert writes
 * the new row id into the entity, and getKey and hasKey then report it.
 */
package cool.monkey.android.db.gen;

import app.greendao.session.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cool.monkey.android.data.FriendInvite;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FRIEND_INVITE".
 */
@NBSInstrumented
public class FriendInviteDao extends AbstractDao<FriendInvite, Long> {

    public static final String TABLENAME = "FRIEND_INVITE";

    /**
     * Properties of entity FriendInvite.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (fourth argument true). It is a boxed
         * Long so that a new entity can exist without an id, and its column is named _id rather
         * than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FriendshipId = new Property(1, String.class, "friendshipId", false, "FRIENDSHIP_ID");
        public final static Property OwnerId = new Property(2, int.class, "ownerId", false, "OWNER_ID");
        public final static Property FriendId = new Property(3, int.class, "friendId", false, "FRIEND_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        /**
         * The ordinal sets both the cursor offset and, plus one, the bind parameter. For example,
         * InviteTime is ordinal 8, read at offset + 8 and bound at parameter 9.
         */
        public final static Property InviteTime = new Property(8, long.class, "inviteTime", false, "INVITE_TIME");
        public final static Property InviteId = new Property(9, String.class, "inviteId", false, "INVITE_ID");
        public final static Property InvitedTime = new Property(10, long.class, "invitedTime", false, "INVITED_TIME");
        public final static Property InvitedId = new Property(11, String.class, "invitedId", false, "INVITED_ID");
        public final static Property ActiveTime = new Property(12, long.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property PairTime = new Property(13, long.class, "pairTime", false, "PAIR_TIME");
        public final static Property OnlineTime = new Property(14, long.class, "onlineTime", false, "ONLINE_TIME");
        public final static Property Type = new Property(15, int.class, "type", false, "TYPE");
        public final static Property Gender = new Property(16, int.class, "gender", false, "GENDER");
        public final static Property Country = new Property(17, String.class, "country", false, "COUNTRY");
        public final static Property Age = new Property(18, int.class, "age", false, "AGE");
        public final static Property Character = new Property(19, int.class, "character", false, "CHARACTER");
        /**
         * Boolean properties are stored in INTEGER columns, with 1 for true and 0 for false.
         */
        public final static Property HasMessage = new Property(20, boolean.class, "hasMessage", false, "HAS_MESSAGE");
        public final static Property BeFriendTime = new Property(21, long.class, "beFriendTime", false, "BE_FRIEND_TIME");
        public final static Property LastMessageTime = new Property(22, long.class, "lastMessageTime", false, "LAST_MESSAGE_TIME");
        public final static Property UnionUid = new Property(23, long.class, "unionUid", false, "UNION_UID");

        /**
         * Ordinals continue without a gap after UnionUid, up to Global at 26. A new property must
         * take the next ordinal and get a matching column, bind index and cursor offset in every
         * method below.
         */
        public final static Property TxImId = new Property(24, String.class, "txImId", false, "TX_IM_ID");
        public final static Property SupportTwoPV2 = new Property(25, boolean.class, "supportTwoPV2", false, "SUPPORT_TWO_PV2");
        public final static Property Global = new Property(26, boolean.class, "global", false, "GLOBAL");

    }

    /**
     * No converters are needed, because every column holds a plain string, number or boolean.
     */
    public FriendInviteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the CREATE gets IF NOT EXISTS, so running it against an existing
        // table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id may be left out on insert; AUTOINCREMENT then assigns a rowid larger than any
        // this table has used before. Every primitive field, booleans included, maps to a NOT NULL
        // column, and the text columns accept NULL.
        String sql = "CREATE TABLE " + constraint + "\"FRIEND_INVITE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FRIENDSHIP_ID\" TEXT," + // 1: friendshipId
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 2: ownerId
                "\"FRIEND_ID\" INTEGER NOT NULL ," + // 3: friendId
                "\"NAME\" TEXT," + // 4: name
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"PHONE\" TEXT," + // 6: phone
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"INVITE_TIME\" INTEGER NOT NULL ," + // 8: inviteTime
                "\"INVITE_ID\" TEXT," + // 9: inviteId
                "\"INVITED_TIME\" INTEGER NOT NULL ," + // 10: invitedTime
                "\"INVITED_ID\" TEXT," + // 11: invitedId
                "\"ACTIVE_TIME\" INTEGER NOT NULL ," + // 12: activeTime
                "\"PAIR_TIME\" INTEGER NOT NULL ," + // 13: pairTime
                "\"ONLINE_TIME\" INTEGER NOT NULL ," + // 14: onlineTime
                "\"TYPE\" INTEGER NOT NULL ," + // 15: type
                "\"GENDER\" INTEGER NOT NULL ," + // 16: gender
                "\"COUNTRY\" TEXT," + // 17: country
                "\"AGE\" INTEGER NOT NULL ," + // 18: age
                "\"CHARACTER\" INTEGER NOT NULL ," + // 19: character
                "\"HAS_MESSAGE\" INTEGER NOT NULL ," + // 20: hasMessage
                "\"BE_FRIEND_TIME\" INTEGER NOT NULL ," + // 21: beFriendTime
                "\"LAST_MESSAGE_TIME\" INTEGER NOT NULL ," + // 22: lastMessageTime
                "\"UNION_UID\" INTEGER NOT NULL ," + // 23: unionUid
                "\"TX_IM_ID\" TEXT," + // 24: txImId
                "\"SUPPORT_TWO_PV2\" INTEGER NOT NULL ," + // 25: supportTwoPV2
                "\"GLOBAL\" INTEGER NOT NULL );"; // 26: global
        // SQLiteDatabase is a final class that does not implement greenDAO's Database, so the
        // instanceof test and the cast go through Object in order to compile. A raw SQLiteDatabase
        // takes the instrumented execSQL; any other Database runs db.execSQL directly.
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
        // Without IF EXISTS, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_INVITE\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendInvite entity) {
        // Clearing first makes every skipped parameter NULL, so a null field never picks up the
        // value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and on insert SQLite then assigns the _id itself; a
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String friendshipId = entity.getFriendshipId();
        if (friendshipId != null) {
            stmt.bindString(2, friendshipId);
        }
        // ownerId and friendId are ints, which bindLong widens to long.
        stmt.bindLong(3, entity.getOwnerId());
        stmt.bindLong(4, entity.getFriendId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getInviteTime());

        String inviteId = entity.getInviteId();
        if (inviteId != null) {
            stmt.bindString(10, inviteId);
        }
        stmt.bindLong(11, entity.getInvitedTime());

        String invitedId = entity.getInvitedId();
        if (invitedId != null) {
            stmt.bindString(12, invitedId);
        }
        stmt.bindLong(13, entity.getActiveTime());
        stmt.bindLong(14, entity.getPairTime());
        stmt.bindLong(15, entity.getOnlineTime());
        stmt.bindLong(16, entity.getType());
        stmt.bindLong(17, entity.getGender());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(18, country);
        }
        stmt.bindLong(19, entity.getAge());
        stmt.bindLong(20, entity.getCharacter());
        // Example: a true hasMessage binds 1L at parameter 21, which is stored in HAS_MESSAGE and
        // read back by getShort(offset + 20) != 0.
        stmt.bindLong(21, entity.getHasMessage() ? 1L : 0L);
        stmt.bindLong(22, entity.getBeFriendTime());
        stmt.bindLong(23, entity.getLastMessageTime());
        stmt.bindLong(24, entity.getUnionUid());

        String txImId = entity.getTxImId();
        if (txImId != null) {
            stmt.bindString(25, txImId);
        }
        // The last two parameters, 26 and 27, hold supportTwoPV2 and global. Parameter 27 lines up
        // with the 27th column declared in createTable.
        stmt.bindLong(26, entity.getSupportTwoPV2() ? 1L : 0L);
        stmt.bindLong(27, entity.getGlobal() ? 1L : 0L);
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement. Both overloads must
     * bind the same fields at the same indexes, or rows written through one path will not read
     * back correctly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendInvite entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String friendshipId = entity.getFriendshipId();
        if (friendshipId != null) {
            stmt.bindString(2, friendshipId);
        }
        stmt.bindLong(3, entity.getOwnerId());
        stmt.bindLong(4, entity.getFriendId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getInviteTime());

        String inviteId = entity.getInviteId();
        if (inviteId != null) {
            stmt.bindString(10, inviteId);
        }
        stmt.bindLong(11, entity.getInvitedTime());

        String invitedId = entity.getInvitedId();
        if (invitedId != null) {
            stmt.bindString(12, invitedId);
        }
        stmt.bindLong(13, entity.getActiveTime());
        stmt.bindLong(14, entity.getPairTime());
        stmt.bindLong(15, entity.getOnlineTime());
        stmt.bindLong(16, entity.getType());
        stmt.bindLong(17, entity.getGender());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(18, country);
        }
        stmt.bindLong(19, entity.getAge());
        stmt.bindLong(20, entity.getCharacter());
        stmt.bindLong(21, entity.getHasMessage() ? 1L : 0L);
        stmt.bindLong(22, entity.getBeFriendTime());
        stmt.bindLong(23, entity.getLastMessageTime());
        stmt.bindLong(24, entity.getUnionUid());

        String txImId = entity.getTxImId();
        if (txImId != null) {
            stmt.bindString(25, txImId);
        }
        stmt.bindLong(26, entity.getSupportTwoPV2() ? 1L : 0L);
        stmt.bindLong(27, entity.getGlobal() ? 1L : 0L);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(FriendInvite entity) {
        // A null entity gives null instead of throwing. Otherwise the result is the id, which
        // stays null until the caller sets one or an insert fills it in.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public FriendInvite readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 0, _id is
        // column 0 and GLOBAL is column 26. Nullable columns go through isNull, so a SQL NULL
        // becomes a null reference. Primitive columns are read directly, relying on their NOT NULL
        // constraint.
        FriendInvite entity = new FriendInvite( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // friendshipId
                cursor.getInt(offset + 2), // ownerId
                cursor.getInt(offset + 3), // friendId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
                cursor.getInt(offset + 7), // status
                cursor.getLong(offset + 8), // inviteTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inviteId
                cursor.getLong(offset + 10), // invitedTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // invitedId
                cursor.getLong(offset + 12), // activeTime
                cursor.getLong(offset + 13), // pairTime
                cursor.getLong(offset + 14), // onlineTime
                cursor.getInt(offset + 15), // type
                cursor.getInt(offset + 16), // gender
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // country
                cursor.getInt(offset + 18), // age
                cursor.getInt(offset + 19), // character
                cursor.getShort(offset + 20) != 0, // hasMessage
                cursor.getLong(offset + 21),
                cursor.getLong(offset + 22),
                cursor.getLong(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.getShort(offset + 25) != 0, // supportTwoPV2
                cursor.getShort(offset + 26) != 0 // global
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendInvite entity, int offset) {
        // Updates an existing entity in place from the same columns, in the same order, as the
        // constructor call above; a column added to one must be added to the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFriendshipId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOwnerId(cursor.getInt(offset + 2));
        entity.setFriendId(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setInviteTime(cursor.getLong(offset + 8));
        entity.setInviteId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInvitedTime(cursor.getLong(offset + 10));
        entity.setInvitedId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setActiveTime(cursor.getLong(offset + 12));
        entity.setPairTime(cursor.getLong(offset + 13));
        entity.setOnlineTime(cursor.getLong(offset + 14));
        entity.setType(cursor.getInt(offset + 15));
        entity.setGender(cursor.getInt(offset + 16));
        entity.setCountry(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAge(cursor.getInt(offset + 18));
        entity.setCharacter(cursor.getInt(offset + 19));
        // Any nonzero stored value reads as true, not only 1.
        entity.setHasMessage(cursor.getShort(offset + 20) != 0);
        entity.setBeFriendTime(cursor.getLong(offset + 21));
        entity.setLastMessageTime(cursor.getLong(offset + 22));
        entity.setUnionUid(cursor.getLong(offset + 23));
        entity.setTxImId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSupportTwoPV2(cursor.getShort(offset + 25) != 0);
        entity.setGlobal(cursor.getShort(offset + 26) != 0);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column and returns null when it is NULL, matching the null check in
        // readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendInvite entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. Storing it in the entity lets getKey and
        // hasKey report it afterwards, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(FriendInvite entity) {
        // True once an id has been set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

}
