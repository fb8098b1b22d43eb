// Stand-in for ObjectBox's Box: the objects of one entity class, kept in memory in id order. put() runs the
// entity's generated Cursor, which assigns the id (see Cursor) and writes it back to the object.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long nextId = 1;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public synchronized long put(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(), nextId, store);
        long id = cursor.put(entity);
        objects.put(id, entity);
        nextId = Math.max(nextId, id + 1);
        return id;
    }

    public synchronized void remove(Collection<T> entities) {
        for (T entity : entities) {
            objects.remove(entityInfo.getIdGetter().getId(entity));
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }
}
