package world.holla.lib.model;

import io.objectbox.c_2;
import io.objectbox.g_2;

/**
 * This is something like a SQL Schema.
 */
public class MyObjectBox {

    /**
     * The entity builders below are in step with the *_ classes. In each, the entity's .f(...)
     * pair repeats the pair of its highest-numbered property. Here that is crossMatch, (4, …).
     */
    private static void buildEntityCommand(g_2 modelBuilder) {
        g_2.a_2 entityBuilder = modelBuilder.c("Command");
        entityBuilder.e(5, 3008885932651143710L)
                .f(4, 8857211487414498419L);
        entityBuilder.d(1);

        entityBuilder.g("id", 6)
                .d(1, 2432458323539254137L)
                .c(129);

        entityBuilder.g("type", 5)
                .d(2, 147146133255704681L)
                .c(2);

        entityBuilder.g("content", 9)
                .d(3, 2068748850621078734L);

        entityBuilder.g("crossMatch", 1)
                .d(4, 8857211487414498419L)
                .c(4);

        entityBuilder.c();
    }

    private static void buildEntityConversation(g_2 modelBuilder) {
        g_2.a_2 entityBuilder = modelBuilder.c("Conversation");
        entityBuilder.e(2, 2017432435725631667L)
                .f(15, 5452982575119041461L);
        entityBuilder.d(1);

        entityBuilder.g("id", 6)
                .d(1, 5701622687843413208L)
                .c(129);

        // The .e(...) pairs are matched across all entities by getModel(). The highest, (13, …) on
        // currentUid below, is the one repeated there.
        entityBuilder.g("conversationId", 9)
                .d(2, 1218936418846432511L)
                .c(2048)
                .e(4, 5294016868193755202L);

        entityBuilder.g("currentUid", 9)
                .d(13, 6291618642216231133L)
                .c(2048)
                .e(13, 1058109809313922731L);

        entityBuilder.g("targetUid", 9)
                .d(14, 4201267688883207659L);

        entityBuilder.g("type", 5)
                .d(3, 8645955995891737945L)
                .c(2);

        entityBuilder.g("users", 9)
                .d(4, 7282248947492824086L);

        entityBuilder.g("lastReadAt", 10)
                .d(5, 5801851866693938909L);

        entityBuilder.g("unread", 5)
                .d(6, 4710315943068670427L)
                .c(4);

        entityBuilder.g("latestMessageId", 9)
                .d(15, 5452982575119041461L);

        entityBuilder.g("createdAt", 10)
                .d(7, 961947772494269299L);

        entityBuilder.g("updatedAt", 10)
                .d(8, 1191349729363682861L);

        entityBuilder.c();
    }

    /**
     * Property numbers need not be contiguous: Message uses 1–4, 6–8, 12, 15 and 16. senderUid, at
     * 16, is the highest, so its pair is repeated in .f(16, …).
     */
    private static void buildEntityMessage(g_2 modelBuilder) {
        g_2.a_2 entityBuilder = modelBuilder.c("Message");
        entityBuilder.e(1, 1076119083615328599L)
                .f(16, 8365726839697734012L);
        entityBuilder.d(1);

        entityBuilder.g("id", 6)
                .d(1, 3408225440782736334L)
                .c(129);

        entityBuilder.g("messageId", 9)
                .d(2, 6998293436594234946L)
                .c(2048)
                .e(3, 8019740095885994505L);

        entityBuilder.g("localConversationId", 6)
                .d(12, 311173987031556908L)
                .c(12)
                .e(8, 8078854117488157116L);

        entityBuilder.g("conversationId", 9)
                .d(3, 7442917947187465058L);

        entityBuilder.g("type", 5)
                .d(4, 7807592748118216451L)
                .c(2);

        entityBuilder.g("senderUid", 9)
                .d(16, 8365726839697734012L);

        entityBuilder.g("content", 9)
                .d(6, 8160080089300656369L);

        entityBuilder.g("extras", 9)
                .d(7, 5181417532022373945L);

        entityBuilder.g("createdAt", 10)
                .d(8, 269545823727541931L);

        entityBuilder.g("currentUid", 9)
                .d(15, 3088138173091924505L);

        entityBuilder.c();
    }

    private static void buildEntityPendingMessage(g_2 modelBuilder) {
        g_2.a_2 entityBuilder = modelBuilder.c("PendingMessage");
        entityBuilder.e(4, 7529514237537768143L)
                .f(13, 9132306421120812366L);
        entityBuilder.d(1);

        entityBuilder.g("id", 6)
                .d(1, 2229823011357481809L)
                .c(129);

        entityBuilder.g("currentUid", 9)
                .d(9, 5442480533557554985L)
                .c(2048)
                .e(11, 1420984265194676957L);

        entityBuilder.g("recipientUids", 9)
                .d(13, 9132306421120812366L);

        entityBuilder.g("type", 5)
                .d(11, 7396985875745230140L)
                .c(2);

        entityBuilder.g("message", 9)
                .d(3, 1499714750235675124L);

        entityBuilder.g("command", 9)
                .d(12, 7533542285808874545L);

        entityBuilder.g("createdAt", 10)
                .d(7, 6567597150987117475L);

        entityBuilder.g("retries", 5)
                .d(6, 1650170369124460918L)
                .c(4);

        entityBuilder.c();
    }

    private static void buildEntityUser(g_2 modelBuilder) {
        g_2.a_2 entityBuilder = modelBuilder.c("User");
        entityBuilder.e(3, 43127081548310531L)
                .f(5, 1326503159747559478L);
        entityBuilder.d(1);

        entityBuilder.g("id", 6)
                .d(1, 7870982166948522095L)
                .c(129);

        entityBuilder.g("uid", 9)
                .d(5, 1326503159747559478L)
                .c(2048)
                .e(12, 6150140488642637297L);

        entityBuilder.g("lastSyncAt", 10)
                .d(3, 1498623644344647996L);

        entityBuilder.c();
    }

    /**
     * Registers the metadata of all five entities, so each cursor factory is reachable from the
     * built store.
     */
    public static c_2 builder() {
        c_2 builder = new c_2(getModel());
        builder.f(Message_.__INSTANCE);
        builder.f(PendingMessage_.__INSTANCE);
        builder.f(Command_.__INSTANCE);
        builder.f(User_.__INSTANCE);
        builder.f(Conversation_.__INSTANCE);
        return builder;
    }

    /**
     * d(5, …) repeats Command's entity pair, the highest entity number. e(13, …) repeats the
     * highest .e pair, which is Conversation.currentUid. Adding an entity or index with a higher
     * number must update these two lines.
     */
    private static byte[] getModel() {
        g_2 modelBuilder = new g_2();
        modelBuilder.d(5, 3008885932651143710L);
        modelBuilder.e(13, 1058109809313922731L);
        modelBuilder.f(0, 0L);
        buildEntityMessage(modelBuilder);
        buildEntityPendingMessage(modelBuilder);
        buildEntityCommand(modelBuilder);
        buildEntityUser(modelBuilder);
        buildEntityConversation(modelBuilder);
        return modelBuilder.a();
    }
}
