// Stand-in for ObjectBox's QueryBuilder: without conditions, build() gives a query for all objects of its Box.
package io.objectbox.query;

import io.objectbox.Box;

public class QueryBuilder<T> {
    private final Box<T> box;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public Query<T> build() {
        return new Query<>(box);
    }
}
