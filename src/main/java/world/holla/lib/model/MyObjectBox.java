/*
 * Builds the binary ObjectBox model for five entities, and a BoxStoreBuilder around it. getModel()
 * sets the last entity, index and relation pairs, then runs one buildEntity method per entity.
 * Each method declares the entity's number pair and its properties, with a number pair, a type
 * code, flags and an optional index pair. builder() then registers the matching EntityInfo
 * singletons from the *_ classes. Those classes must use the same numbers; for example, Message_
 * uses entity 1 and gives senderUid property 16, as buildEntityMessage does.
 */
package world.holla.lib.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * This is something like a SQL Schema.
 */
public class MyObjectBox {

    /**
     * The entity builders below are in step with the *_ classes. In each, the entity's
     * .lastPropertyId(...) pair repeats the pair of its highest-numbered property. Here that is crossMatch, (4, …).
     */
    private static void buildEntityCommand(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Command");
        entityBuilder.id(5, 3008885932651143710L)
                .lastPropertyId(4, 8857211487414498419L);
        // Each buildEntity method sets flags(1) on its entity right after the id pair.
        entityBuilder.flags(1);

        // In all five entities the id property is number 1, with type code 6 and flags 129. Code 6
        // matches long.class for id in Message_ and PendingMessage_.
        entityBuilder.property("id", 6)
                .id(1, 2432458323539254137L)
                .flags(129);

        // Every property named type uses code 5 and flags 2. In Message_ and PendingMessage_ these
        // are int-valued properties stored through a converter.
        entityBuilder.property("type", 5)
                .id(2, 147146133255704681L)
                .flags(2);

        entityBuilder.property("content", 9)
                .id(3, 2068748850621078734L);

        entityBuilder.property("crossMatch", 1)
                .id(4, 8857211487414498419L)
                .flags(4);

        entityBuilder.entityDone();
    }

    private static void buildEntityConversation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Conversation");
        entityBuilder.id(2, 2017432435725631667L)
                .lastPropertyId(15, 5452982575119041461L);
        entityBuilder.flags(1);

        entityBuilder.property("id", 6)
                .id(1, 5701622687843413208L)
                .flags(129);

        // The .indexId(...) pairs are matched across all entities by getModel(). The highest, (13, …) on
        // currentUid below, is the one repeated there.
        entityBuilder.property("conversationId", 9)
                .id(2, 1218936418846432511L)
                .flags(2048)
                .indexId(4, 5294016868193755202L);

        // currentUid and targetUid are numbered 13 and 14 although declared before type (3), since
        // declaration order and property number are independent.
        entityBuilder.property("currentUid", 9)
                .id(13, 6291618642216231133L)
                .flags(2048)
                .indexId(13, 1058109809313922731L);

        entityBuilder.property("targetUid", 9)
                .id(14, 4201267688883207659L);

        entityBuilder.property("type", 5)
                .id(3, 8645955995891737945L)
                .flags(2);

        entityBuilder.property("users", 9)
                .id(4, 7282248947492824086L);

        entityBuilder.property("lastReadAt", 10)
                .id(5, 5801851866693938909L);

        entityBuilder.property("unread", 5)
                .id(6, 4710315943068670427L)
                .flags(4);

        entityBuilder.property("latestMessageId", 9)
                .id(15, 5452982575119041461L);

        entityBuilder.property("createdAt", 10)
                .id(7, 961947772494269299L);

        entityBuilder.property("updatedAt", 10)
                .id(8, 1191349729363682861L);

        entityBuilder.entityDone();
    }

    /**
     * Property numbers need not be contiguous: Message uses 1–4, 6–8, 12, 15 and 16. senderUid, at
     * 16, is the highest, so its pair is repeated in
     * .lastPropertyId(16, …).
     */
    private static void buildEntityMessage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Message");
        entityBuilder.id(1, 1076119083615328599L)
                .lastPropertyId(16, 8365726839697734012L);
        entityBuilder.flags(1);

        // Code 9 marks each String property and code 10 each Date property, matching String.class
        // and Date.class in Message_.
        entityBuilder.property("id", 6)
                .id(1, 3408225440782736334L)
                .flags(129);

        // Indexed properties carry flags 2048 and an .indexId pair, except localConversationId, a
        // long, which carries flags 12. Each index number is unique across all entities: 3, 4, 8,
        // 11, 12 and 13.
        entityBuilder.property("messageId", 9)
                .id(2, 6998293436594234946L)
                .flags(2048)
                .indexId(3, 8019740095885994505L);

        entityBuilder.property("localConversationId", 6)
                .id(12, 311173987031556908L)
                .flags(12)
                .indexId(8, 8078854117488157116L);

        entityBuilder.property("conversationId", 9)
                .id(3, 7442917947187465058L);

        entityBuilder.property("type", 5)
                .id(4, 7807592748118216451L)
                .flags(2);

        entityBuilder.property("senderUid", 9)
                .id(16, 8365726839697734012L);

        entityBuilder.property("content", 9)
                .id(6, 8160080089300656369L);

        entityBuilder.property("extras", 9)
                .id(7, 5181417532022373945L);

        entityBuilder.property("createdAt", 10)
                .id(8, 269545823727541931L);

        entityBuilder.property("currentUid", 9)
                .id(15, 3088138173091924505L);

        entityBuilder.entityDone();
    }

    private static void buildEntityPendingMessage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PendingMessage");
        entityBuilder.id(4, 7529514237537768143L)
                .lastPropertyId(13, 9132306421120812366L);
        entityBuilder.flags(1);

        entityBuilder.property("id", 6)
                .id(1, 2229823011357481809L)
                .flags(129);

        entityBuilder.property("currentUid", 9)
                .id(9, 5442480533557554985L)
                .flags(2048)
                .indexId(11, 1420984265194676957L);

        // recipientUids, message and command use code 9, matching the String.class that
        // PendingMessage_ declares for them alongside their converters.
        entityBuilder.property("recipientUids", 9)
                .id(13, 9132306421120812366L);

        entityBuilder.property("type", 5)
                .id(11, 7396985875745230140L)
                .flags(2);

        entityBuilder.property("message", 9)
                .id(3, 1499714750235675124L);

        entityBuilder.property("command", 9)
                .id(12, 7533542285808874545L);

        entityBuilder.property("createdAt", 10)
                .id(7, 6567597150987117475L);

        entityBuilder.property("retries", 5)
                .id(6, 1650170369124460918L)
                .flags(4);

        entityBuilder.entityDone();
    }

    private static void buildEntityUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("User");
        entityBuilder.id(3, 43127081548310531L)
                .lastPropertyId(5, 1326503159747559478L);
        entityBuilder.flags(1);

        entityBuilder.property("id", 6)
                .id(1, 7870982166948522095L)
                .flags(129);

        // uid, at 5, is User's highest-numbered property rather than lastSyncAt (3), so its pair
        // is the one repeated in lastPropertyId above. User does not use numbers 2 and 4.
        entityBuilder.property("uid", 9)
                .id(5, 1326503159747559478L)
                .flags(2048)
                .indexId(12, 6150140488642637297L);

        entityBuilder.property("lastSyncAt", 10)
                .id(3, 1498623644344647996L);

        entityBuilder.entityDone();
    }

    /**
     * Registers one EntityInfo for each entity that getModel() builds, in the same order. Each
     * __INSTANCE reports its entity number, so Message_.getEntityId() returns 1, as in
     * buildEntityMessage.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Message_.__INSTANCE);
        builder.entity(PendingMessage_.__INSTANCE);
        builder.entity(Command_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        builder.entity(Conversation_.__INSTANCE);
        return builder;
    }

    /**
     * lastEntityId(5, …) repeats Command's entity pair, the highest entity number.
     * lastIndexId(13, …) repeats the highest .indexId pair, which is Conversation.currentUid. Adding an entity or index with a higher
     * number must update these two lines.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(5, 3008885932651143710L);
        modelBuilder.lastIndexId(13, 1058109809313922731L);
        // No buildEntity method here declares a relation, so the relation pair stays at 0.
        modelBuilder.lastRelationId(0, 0L);
        buildEntityMessage(modelBuilder);
        buildEntityPendingMessage(modelBuilder);
        buildEntityCommand(modelBuilder);
        buildEntityUser(modelBuilder);
        buildEntityConversation(modelBuilder);
        // build() turns the accumulated declarations into the byte array that builder() passes to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }
}
