/*
 * Holds named int constants in the string category and has no logic. The private constructor
 * allows only static use. Each value is a compile-time constant, so other classes carry their own
 * copy of the number and must be recompiled when it changes.
 */
package zendesk.ui.compose.android;

public final class R$string {
    private R$string() {
    }

    /**
     * The 55 values rise with declaration order, which is also alphabetical by name, but they are
     * not contiguous. For instance, the run goes from 2131954446 to 2131954449, skipping two
     * numbers.
     */
    public static final int zuia_accessibility_loading_label = 2131954445;
    public static final int zuia_accessibility_message_dismiss = 2131954446;
    public static final int zuia_back_button_accessibility_label = 2131954449;
    /**
     * The connection banner has four label constants and a separate refresh-button label.
     * state_reconnected is its own field, not another name for connected.
     */
    public static final int zuia_connection_banner_label_connected = 2131954451;
    public static final int zuia_connection_banner_label_disconnected = 2131954452;
    public static final int zuia_connection_banner_label_reconnecting = 2131954453;
    public static final int zuia_connection_banner_label_state_reconnected = 2131954454;
    public static final int zuia_connection_refresh_button_accessibility_label = 2131954455;
    public static final int zuia_conversation_header_logo = 2131954456;
    public static final int zuia_conversation_list_item_content_accessibility_label = 2131954457;
    public static final int zuia_conversation_list_item_message_author_name_as_end_user_accessibility_label = 2131954458;
    public static final int zuia_conversation_list_item_one_unread_message_accessibility_label = 2131954459;
    /**
     * zuia_conversation_list_item_unread_indicator_maximum sits among the accessibility labels but
     * lacks that suffix. Its value is unrelated to
     * zuic_conversation_list_cell_unread_messages_max_count in R$integer.
     */
    public static final int zuia_conversation_list_item_unread_indicator_maximum = 2131954460;
    public static final int zuia_conversation_list_item_unread_messages_accessibility_label = 2131954461;
    public static final int zuia_dialog_camera = 2131954470;
    public static final int zuia_dialog_gallery = 2131954471;
    public static final int zuia_dialog_take_a_photo = 2131954472;
    public static final int zuia_dialog_upload_a_file = 2131954473;
    public static final int zuia_form_dropdown_menu_accessibility_label = 2131954475;
    /**
     * The zuia_form_field_ group keeps counter, error and required labels as separate fields. The
     * required_accessibility_label and required_label entries are two distinct constants.
     */
    public static final int zuia_form_field_counter_label = 2131954476;
    public static final int zuia_form_field_invalid_email_error = 2131954477;
    public static final int zuia_form_field_max_character_error = 2131954478;
    public static final int zuia_form_field_min_character_error = 2131954479;
    public static final int zuia_form_field_required_accessibility_label = 2131954480;
    public static final int zuia_form_field_required_label = 2131954481;
    public static final int zuia_form_next_button = 2131954482;
    public static final int zuia_form_send_button = 2131954483;
    public static final int zuia_form_submission_error = 2131954484;
    /**
     * From here through zuia_new_content_change_accessibility_label the values run without a gap,
     * from 2131954485 to 2131954504. The entry after that skips 2131954505.
     */
    public static final int zuia_generated_by_ai = 2131954485;
    /**
     * Eight zuia_guide_article_view_ constants follow in a row, including three for the attachment
     * carousel that differ only by their action, label and value suffixes.
     */
    public static final int zuia_guide_article_view_article_failed_to_load_label = 2131954486;
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_action = 2131954487;
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_label = 2131954488;
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_value = 2131954489;
    public static final int zuia_guide_article_view_back_button_content_description = 2131954490;
    public static final int zuia_guide_article_view_close_button_content_description = 2131954491;
    public static final int zuia_guide_article_view_share_button_content_description = 2131954492;
    public static final int zuia_guide_article_view_tap_to_retry_label = 2131954493;
    public static final int zuia_guide_feedback_banner_option_no = 2131954494;
    public static final int zuia_guide_feedback_banner_option_yes = 2131954495;
    public static final int zuia_guide_feedback_banner_question = 2131954496;
    public static final int zuia_hint_type_message = 2131954497;
    /**
     * zuia_image_thumbnail_accessibility_action_label and zuia_image_thumbnail_accessibility_label
     * are adjacent but independent constants.
     */
    public static final int zuia_image_thumbnail_accessibility_action_label = 2131954498;
    public static final int zuia_image_thumbnail_accessibility_label = 2131954499;
    public static final int zuia_label_add_attachments = 2131954500;
    /**
     * zuia_label_send_message and zuia_send_button_accessibility_label near the end are separate
     * entries with different values.
     */
    public static final int zuia_label_send_message = 2131954501;
    public static final int zuia_load_more_messages_failed_to_load = 2131954502;
    public static final int zuia_load_more_view_retry_button_accessibility_label = 2131954503;
    public static final int zuia_new_content_change_accessibility_label = 2131954504;
    public static final int zuia_new_messages_banner_close_button_accessibility_label = 2131954506;
    public static final int zuia_new_messages_banner_new_messages_accessibility_label = 2131954507;
    public static final int zuia_no_matches_found_label = 2131954510;
    public static final int zuia_option_not_supported = 2131954511;
    /**
     * The last three values skip numbers between them, going from 2131954512 to 2131954514 and
     * then 2131954516.
     */
    public static final int zuia_postback_error_banner_accessibility_label = 2131954512;
    public static final int zuia_quick_reply_button_accessibility_label = 2131954514;
    public static final int zuia_send_button_accessibility_label = 2131954516;
}
