/*
 * Stores DwhEvent objects through the native ObjectBox cursor, using property IDs and the ID
 * getter from DwhEvent_. put pairs each non-null string with its property ID and sends the values
 * in two collect calls. The second call returns the object's ID, which put writes back to the
 * entity. DwhEvent_ hands out the nested Factory, so a cursor is built for each transaction and
 * native handle.
 */
package com.lanrario.datawarehouse.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class DwhEventCursor extends Cursor<DwhEvent> {
    private static final DwhEvent_.DwhEventIdGetter ID_GETTER = DwhEvent_.__ID_GETTER;



    /**
     * These are read once from DwhEvent_ when the class is initialized, so each value put sends
     * names its column.
     */
    private final static int __ID_auth = DwhEvent_.auth.id;
    private final static int __ID_at = DwhEvent_.at.id;
    private final static int __ID_eventName = DwhEvent_.eventName.id;
    private final static int __ID_attributes = DwhEvent_.attributes.id;
    private final static int __ID_commonProperty = DwhEvent_.commonProperty.id;
    private final static int __ID_sessionId = DwhEvent_.sessionId.id;
    private final static int __ID_loopId = DwhEvent_.loopId.id;

    public DwhEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DwhEvent_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DwhEvent entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID row ID of the put object.
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(DwhEvent entity) {
        String auth = entity.getAuth();
        // An ID of 0 makes the collect call skip that slot, so a null string is left unset.
        int __id1 = auth != null ? __ID_auth : 0;
        String eventName = entity.getEventName();
        int __id3 = eventName != null ? __ID_eventName : 0;
        String attributes = entity.getAttributes();
        int __id4 = attributes != null ? __ID_attributes : 0;
        String commonProperty = entity.getCommonProperty();
        int __id5 = commonProperty != null ? __ID_commonProperty : 0;

        // DB batch-step #1 to get the correct object ID as early as possible
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, auth, __id3, eventName, __id4, attributes, __id5, commonProperty);

        String sessionId = entity.getSessionId();
        int __id6 = sessionId != null ? __ID_sessionId : 0;

        // DB batch-step #2 after getting the object ID, pass on to put it into our indexes
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id6, sessionId, 0, null, 0, null, 0, null,
                __ID_at, entity.getAt(), __ID_loopId, entity.getLoopId(), 0, 0L, 0, 0,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        // Writing the ID back lets a later put of the same object update its row.
        entity.setId(id);

        return id;
    }
    static final class Factory implements CursorFactory<DwhEvent> {
        @Override
        public Cursor<DwhEvent> createCursor(Transaction transaction,
                                                                    long cursor,
                                                                    BoxStore boxStore) {
            return new DwhEventCursor(transaction, cursor, boxStore);
        }
    }
}
