/*
 * Holds ten named int constants in the drawable category, with consecutive values from 2131233025
 * to 2131233034 in declaration order. The private constructor stops instances.
 */
package zendesk.ui.compose.android;

public final class R$drawable {
    private R$drawable() {
    }

    public static final int zuic_ic_ai_sparkles = 2131233025;
    public static final int zuic_ic_attach = 2131233026;
    public static final int zuic_ic_send = 2131233027;
    /**
     * The four zuic_message_status_ entries are distinct constants, one for inbound and three for
     * outbound failed, sending and sent.
     */
    public static final int zuic_message_status_inbound = 2131233028;
    public static final int zuic_message_status_outbound_failed = 2131233029;
    public static final int zuic_message_status_outbound_sending = 2131233030;
    public static final int zuic_message_status_outbound_sent = 2131233031;
    public static final int zuic_tap_to_refresh = 2131233032;
    public static final int zuic_tap_to_refresh_icon = 2131233033;
    public static final int zuic_view_default_avatar = 2131233034;
}
