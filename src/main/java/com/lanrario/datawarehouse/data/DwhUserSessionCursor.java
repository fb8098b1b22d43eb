/*
 * Stores DwhUserSession objects through the native ObjectBox cursor, with the property ID and ID
 * getter taken from DwhUserSession_. With only one string to write, put needs a single collect
 * call that both starts and completes the put. That call returns the object's ID, which put writes
 * back to the entity.
 */
package com.lanrario.datawarehouse.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class DwhUserSessionCursor extends Cursor<DwhUserSession> {
    private static final DwhUserSession_.DwhUserSessionIdGetter ID_GETTER = DwhUserSession_.__ID_GETTER;

    private final static int __ID_auth = DwhUserSession_.auth.id;

    public DwhUserSessionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DwhUserSession_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DwhUserSession entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID row ID of the put object.
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(DwhUserSession entity) {
        String auth = entity.getAuth();
        // ID 0 makes the collect call skip auth when it is null.
        int __id1 = auth != null ? __ID_auth : 0;


        // Only the first string slot is used, and every other slot has ID 0 and is ignored.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id1, auth, 0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        entity.setId(id);
        return id;
    }
    static final class Factory implements CursorFactory<DwhUserSession> {
        @Override
        public Cursor<DwhUserSession> createCursor(Transaction transaction,
                                                                    long cursor,
                                                                    BoxStore boxStore) {
            return new DwhUserSessionCursor(transaction, cursor, boxStore);
        }
    }
}
