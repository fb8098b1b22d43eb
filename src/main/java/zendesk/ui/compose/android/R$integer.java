/*
 * Holds named int constants in the integer category. The private constructor allows only static
 * access, and the values rise in declaration order.
 */
package zendesk.ui.compose.android;

public final class R$integer {
    private R$integer() {
    }

    /**
     * This zuia_ entry stands apart from the zuic_ ones, and the value after it skips one number,
     * going from 2131427407 to 2131427409.
     */
    public static final int zuia_navigation_toolbar_maximum_line = 2131427407;
    public static final int zuic_conversation_list_cell_date_max_lines = 2131427409;
    public static final int zuic_conversation_list_cell_last_message_max_lines = 2131427410;
    public static final int zuic_conversation_list_cell_participants_max_lines = 2131427411;
    /**
     * The max_count and min_count constants are two separate fields whose values sit next to each
     * other.
     */
    public static final int zuic_conversation_list_cell_unread_messages_max_count = 2131427412;
    public static final int zuic_conversation_list_cell_unread_messages_min_count = 2131427413;
    /**
     * The landscape and portrait entries are separate constants, so code that picks one must
     * choose between the two names itself.
     */
    public static final int zuic_message_composer_max_line_count_landscape = 2131427414;
    public static final int zuic_message_composer_max_line_count_portrait = 2131427415;
    public static final int zuic_retry_error_text_maximum_line = 2131427416;
}
