package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Only uid and lastSyncAt are written by put. accessToken is never stored, so it is lost on
 * reload.
 */
public final class UserCursor extends Cursor<User> {
    static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction transaction, long cursor,
                                         BoxStore boxStoreForEntities) {
            return new UserCursor(transaction, cursor, boxStoreForEntities);
        }
    }

    private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    private static final int __ID_uid = User_.uid.id;
    private static final int __ID_lastSyncAt = User_.lastSyncAt.id;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into its database table in the cursors database, inserting if its new or updating if it has an ID already.
     * The resulting ID is returned, and the ID is also set on the entity object.
     */
    @Override
    public final long put(User entity) {
        String uid = entity.getUid();
        // A property id of 0 marks the slot as unused, so a null uid is stored as absent rather
        // than as a value.
        int __id2 = uid != null ? __ID_uid : 0;

        Date lastSyncAt = entity.getLastSyncAt();
        int __id3 = lastSyncAt != null ? __ID_lastSyncAt : 0;

        // The id passed in comes from User.getId, the uid hash. The Date is stored as epoch
        // milliseconds.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, uid,
                0, null, 0, null, 0, null, __id3,
                __id3 != 0 ? lastSyncAt.getTime() : 0L, 0, 0L, 0, 0L, 0, 0, 0,
                0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
