// Stand-in for ObjectBox's Query: find() gives the objects of its Box in id order.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;

public class Query<T> {
    private final Box<T> box;

    Query(Box<T> box) {
        this.box = box;
    }

    public List<T> find() {
        return box.getAll();
    }
}
