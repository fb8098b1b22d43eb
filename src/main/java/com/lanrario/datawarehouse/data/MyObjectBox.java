package com.lanrario.datawarehouse.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model and the store builder for the data warehouse entities.
 */
public class MyObjectBox {
    /**
     * Entity pairs are sequential: DwhEvent gets 1 in h(...), DwhUserSession gets 2.
     */
    private static void buildEntityDwhEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("DwhEvent");
        // The pair given to i(...) equals the one on loopId below (8, 2191750135350760497L), the
        // last property; keep the two identical if properties change.
        entityBuilder.h(1, 3398380540007206520L).i(8, 2191750135350760497L);
        entityBuilder.g(1);
        entityBuilder.j("id", 6).f(1, 7363300664299886786L).e(129);
        entityBuilder.j("auth", 9).f(2, 1863958558264298821L);
        entityBuilder.j("at", 6).f(3, 2554744065896486581L);
        entityBuilder.j("eventName", 9).f(4, 395526546824765299L);
        entityBuilder.j("attributes", 9).f(5, 4709968694698070382L);
        entityBuilder.j("commonProperty", 9).f(6, 6392744146403999800L);
        entityBuilder.j("sessionId", 9).f(7, 1418684377288550486L);
        entityBuilder.j("loopId", 5).f(8, 2191750135350760497L);
        entityBuilder.e();
    }

    private static void buildEntityDwhUserSession(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.e("DwhUserSession");
        // Likewise, i(...) repeats the pair of auth, the last property of this entity.
        entityBuilder.h(2, 7112737410251553559L).i(2, 8570917744501043944L);
        entityBuilder.g(1);
        entityBuilder.j("id", 6).f(1, 8155607338955388181L).e(129);
        entityBuilder.j("auth", 9).f(2, 8570917744501043944L);
        entityBuilder.e();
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
        // This pair equals the one DwhUserSession, the last entity, gets in its h(...) call.
        modelBuilder.f(2, 7112737410251553559L);
        modelBuilder.g(0, 0L);
        modelBuilder.h(0, 0L);

        buildEntityDwhEvent(modelBuilder);
        buildEntityDwhUserSession(modelBuilder);
        return modelBuilder.c();
    }
}
