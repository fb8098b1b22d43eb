// Stand-in for ObjectBox's Property: one property of an entity as the generated Entity_ classes declare it.
package io.objectbox;

public class Property<ENTITY> {
    public final int id;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
            String dbName) {
        this.id = id;
    }
}
