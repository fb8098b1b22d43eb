package com.lanrario.datawarehouse.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model and the store builder for the data warehouse entities.
 */
public class MyObjectBox {
    /**
     * Entity pairs are sequential: DwhEvent gets 1 in id(...), DwhUserSession gets 2.
     */
    private static void buildEntityDwhEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DwhEvent");
        // The pair given to lastPropertyId(...) equals the one on loopId below (8, 2191750135350760497L), the
        // last property; keep the two identical if properties change.
        entityBuilder.id(1, 3398380540007206520L).lastPropertyId(8, 2191750135350760497L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7363300664299886786L).flags(129);
        entityBuilder.property("auth", 9).id(2, 1863958558264298821L);
        entityBuilder.property("at", 6).id(3, 2554744065896486581L);
        entityBuilder.property("eventName", 9).id(4, 395526546824765299L);
        entityBuilder.property("attributes", 9).id(5, 4709968694698070382L);
        entityBuilder.property("commonProperty", 9).id(6, 6392744146403999800L);
        entityBuilder.property("sessionId", 9).id(7, 1418684377288550486L);
        entityBuilder.property("loopId", 5).id(8, 2191750135350760497L);
        entityBuilder.entityDone();
    }

    private static void buildEntityDwhUserSession(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DwhUserSession");
        // Likewise, lastPropertyId(...) repeats the pair of auth, the last property of this entity.
        entityBuilder.id(2, 7112737410251553559L).lastPropertyId(2, 8570917744501043944L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8155607338955388181L).flags(129);
        entityBuilder.property("auth", 9).id(2, 8570917744501043944L);
        entityBuilder.entityDone();
    }

    /**
     * Each call rebuilds the model bytes and returns a new builder.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DwhEvent_.__INSTANCE);
        builder.entity(DwhUserSession_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair equals the one DwhUserSession, the last entity, gets in its id(...) call.
        modelBuilder.lastEntityId(2, 7112737410251553559L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityDwhEvent(modelBuilder);
        buildEntityDwhUserSession(modelBuilder);
        return modelBuilder.build();
    }
}
