/*
 * Holds a fixed table of named int constants in the dimen category and has no logic. The private
 * constructor allows only static use. The values rise in the same order as the declarations, which
 * is also alphabetical by name.
 */
package zendesk.ui.compose.android;

public final class R$dimen {
    /**
     * The constructor is private and empty, so the class serves only as a namespace for the
     * constants below.
     */
    private R$dimen() {
    }

    /**
     * The two zma_ entries stand apart with the consecutive values 2131166224 and 2131166225, well
     * below the zuic_ block that follows.
     */
    public static final int zma_conversations_list_divider_height = 2131166224;
    public static final int zma_conversations_list_divider_padding = 2131166225;
    /**
     * From here to the end the values run without a gap from 2131166325 to 2131166378, one per
     * field. Adding, removing or reordering an entry here would break that unbroken run.
     */
    public static final int zuic_ai_disclaimer_border_alpha = 2131166325;
    public static final int zuic_ai_disclaimer_border_vertical_height = 2131166326;
    /**
     * Entries whose names end in _alpha hold int values like every other field, and nothing in the
     * class marks them as a different kind.
     */
    public static final int zuic_ai_disclaimer_label_alpha = 2131166327;
    public static final int zuic_ai_disclaimer_message_horizontal_padding = 2131166328;
    public static final int zuic_ai_disclaimer_message_vertical_padding = 2131166329;
    public static final int zuic_avatar_medium = 2131166330;
    public static final int zuic_avatar_rounded_corner_size = 2131166331;
    public static final int zuic_avatar_small = 2131166332;
    public static final int zuic_bubble_radius = 2131166333;
    public static final int zuic_bubble_radius_small = 2131166334;
    public static final int zuic_bubble_view_minimum_width = 2131166335;
    public static final int zuic_conversation_list_cell_avatar_image_size = 2131166336;
    public static final int zuic_conversation_list_cell_between_participant_message_padding = 2131166337;
    public static final int zuic_conversation_list_cell_height = 2131166338;
    public static final int zuic_conversation_list_cell_horizontal_padding = 2131166339;
    public static final int zuic_conversation_list_cell_timestamp_alpha = 2131166340;
    public static final int zuic_conversation_list_cell_unread_messages_corner_radius = 2131166341;
    public static final int zuic_conversation_list_cell_unread_messages_horizontal_padding = 2131166342;
    public static final int zuic_conversation_list_cell_vertical_padding = 2131166343;
    /**
     * zuic_horizontal_spacing_xxsmall is a separate constant from zuic_spacing_xx_small further
     * down. Its value is 2131166344 against 2131166376, and its size suffix is spelled
     * differently.
     */
    public static final int zuic_horizontal_spacing_xxsmall = 2131166344;
    public static final int zuic_load_more_height = 2131166345;
    public static final int zuic_load_more_icon_size = 2131166346;
    public static final int zuic_load_more_indicator_size = 2131166347;
    /**
     * The zuic_message_composer_ constants form the largest group here, sixteen fields from
     * 2131166348 to 2131166363. Similar names are still distinct values, for example view_size and
     * view_size_padding_vertical.
     */
    public static final int zuic_message_composer_attach_button_size = 2131166348;
    public static final int zuic_message_composer_border_width = 2131166349;
    public static final int zuic_message_composer_icon_size = 2131166350;
    public static final int zuic_message_composer_layout_height = 2131166351;
    public static final int zuic_message_composer_layout_padding_horizontal = 2131166352;
    public static final int zuic_message_composer_layout_padding_start_with_attachment = 2131166353;
    public static final int zuic_message_composer_layout_padding_vertical = 2131166354;
    public static final int zuic_message_composer_letter_spacing = 2131166355;
    public static final int zuic_message_composer_radius = 2131166356;
    public static final int zuic_message_composer_send_button_size = 2131166357;
    public static final int zuic_message_composer_text_field_size = 2131166358;
    public static final int zuic_message_composer_text_padding_end = 2131166359;
    public static final int zuic_message_composer_text_padding_start = 2131166360;
    public static final int zuic_message_composer_text_padding_vertical = 2131166361;
    public static final int zuic_message_composer_view_size = 2131166362;
    public static final int zuic_message_composer_view_size_padding_vertical = 2131166363;
    public static final int zuic_message_receipt_icon_start_padding = 2131166364;
    public static final int zuic_message_toolbar_height = 2131166365;
    /**
     * focused and unfocused are two independent constants with adjacent values, not one value with
     * a flag.
     */
    public static final int zuic_quick_reply_options_border_focused = 2131166366;
    public static final int zuic_quick_reply_options_border_unfocused = 2131166367;
    public static final int zuic_quick_reply_options_minimum_height = 2131166368;
    public static final int zuic_quick_reply_options_minimum_width = 2131166369;
    public static final int zuic_quick_reply_options_radius = 2131166370;
    /**
     * The spacing scale runs from extra_large to xxx_small. The numbers follow the alphabetical
     * order of the names, not the size words, so a larger number does not mean a larger size.
     */
    public static final int zuic_spacing_extra_large = 2131166371;
    public static final int zuic_spacing_large = 2131166372;
    public static final int zuic_spacing_medium = 2131166373;
    public static final int zuic_spacing_small = 2131166374;
    public static final int zuic_spacing_x_small = 2131166375;
    public static final int zuic_spacing_xx_small = 2131166376;
    public static final int zuic_spacing_xxx_small = 2131166377;
    public static final int zuic_tapped_quick_reply_alpha = 2131166378;
}
