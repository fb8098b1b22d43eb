/*
 * Declares this app's string resource IDs as int constants, one field per named string, each an
 * Android resource ID whose top byte is 0x7f. The class holds no state and has no behaviour of its
 * own: a caller reads a field and hands the int to an Android lookup such as
 * Resources.getString(int), which returns the text for it. The values form one unbroken ascending
 * block, from 0x7f1309f7 at the first field to 0x7f130b55 at the last, so 351 fields use 351
 * consecutive IDs. Every field is a compile-time constant, so its number is copied into each class
 * that reads it when that class is compiled.
 */
package cool.monkey.android;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated. It is used purely as a namespace for its static fields. Callers write the class
 * name and the field name and get back a plain int, with no object involved at any point.
 */
public final class R$string {
  /**
   * This is the first ID of the block, 0x7f1309f7. Under the standard Android resource ID layout,
   * the top byte 0x7f is the app package and the next byte, 0x13, is a resource type that every
   * field here shares. The low 16 bits, 0x09f7, are the entry number within that type. The entry
   * number is the only part that changes from field to field.
   */
  public static final int tips_friend_source_swipe=0x7f1309f7;
  /**
   * Each field is public static final and set from an int literal, so Java treats it as a constant
   * variable. The compiler copies the value into every class that reads the field. If one of these
   * numbers changes, a class compiled against the old value keeps the old number until it is
   * recompiled.
   */
  public static final int tips_friend_source_video=0x7f1309f8;
  /**
   * An ID is only useful if it matches an entry in the app's compiled resource table. For an int
   * that has no such entry, Resources.getString(int) throws Resources.NotFoundException rather
   * than returning null or an empty string. The numbers here and the packaged resources therefore
   * have to come from the same build.
   */
  public static final int tips_friends_list_empty=0x7f1309f9;
  public static final int tips_guide_friends=0x7f1309fa;
  public static final int tips_me_no_moment=0x7f1309fb;
  public static final int tips_moment_sb=0x7f1309fc;
  public static final int tips_mood_non_emoji=0x7f1309fd;
  public static final int tips_music_trim=0x7f1309fe;
  public static final int tips_name_blackword=0x7f1309ff;
  /**
   * This is a worked carry. The field above holds 0x7f1309ff, and adding one gives 0x7f130a00. The
   * carry moves into the third hex digit of the entry, while the package byte 0x7f and the type
   * byte 0x13 stay the same. The block never changes either of the top two bytes anywhere in this
   * class.
   */
  public static final int tips_old_avatar=0x7f130a00;
  public static final int tips_photo_order=0x7f130a01;
  public static final int tips_pics_ban=0x7f130a02;
  public static final int tips_room_closed=0x7f130a03;
  public static final int tips_room_first_1=0x7f130a04;
  public static final int tips_room_first_2=0x7f130a05;
  public static final int tips_room_first_3=0x7f130a06;
  public static final int tips_upload_failed=0x7f130a07;
  public static final int titile_community_guidelines_name=0x7f130a08;
  public static final int title_camera_use=0x7f130a09;
  public static final int title_change_phone=0x7f130a0a;
  /**
   * The names are kept exactly as they are written, because Java source refers to these constants
   * by name. Renaming a field means updating every reference to it, or those callers stop
   * compiling. The numeric value is the only thing that travels into compiled callers, so a rename
   * alone does not alter which string an already-compiled caller receives.
   */
  public static final int title_close_auto_accpet_confirm=0x7f130a0b;
  public static final int title_constellation_choose=0x7f130a0c;
  public static final int title_edit_bio=0x7f130a0d;
  public static final int title_edit_birthday=0x7f130a0e;
  public static final int title_edit_firstname=0x7f130a0f;
  public static final int title_edit_profile=0x7f130a10;
  public static final int title_edit_snap=0x7f130a11;
  public static final int title_edit_username=0x7f130a12;
  public static final int title_enter_phone=0x7f130a13;
  public static final int title_enter_phone_subtitle=0x7f130a14;
  public static final int title_homepage_knock=0x7f130a15;
  public static final int title_homepage_swipe=0x7f130a16;
  public static final int title_invalid_squad_msg=0x7f130a17;
  public static final int title_leave_squad=0x7f130a18;
  public static final int title_my_phone=0x7f130a19;
  public static final int title_people_share=0x7f130a1a;
  public static final int title_phone_account_security=0x7f130a1b;
  public static final int title_photo_use=0x7f130a1c;
  public static final int title_profile_photo=0x7f130a1d;
  public static final int title_profile_save=0x7f130a1e;
  public static final int title_reward_match_filter_get_privilege=0x7f130a1f;
  public static final int title_reward_match_filter_privilege_end=0x7f130a20;
  public static final int title_reward_match_filter_show=0x7f130a21;
  public static final int title_reward_match_filter_show_free_match=0x7f130a22;
  public static final int title_room_share=0x7f130a23;
  public static final int title_rvc_freecoins_show=0x7f130a24;
  public static final int title_settings_dialog=0x7f130a25;
  public static final int title_squad_enter_code=0x7f130a26;
  public static final int title_subscription_trial=0x7f130a27;
  public static final int title_turn_on_auto_accpet_tips=0x7f130a28;
  public static final int title_turn_on_auto_accpet_tips_add=0x7f130a29;
  public static final int title_under_eighteen=0x7f130a2a;
  public static final int title_upload_photos=0x7f130a2b;
  public static final int title_verify_phone=0x7f130a2c;
  public static final int title_verify_phone_tips=0x7f130a2d;
  public static final int title_video_chat_settings=0x7f130a2e;
  public static final int title_warm_tips=0x7f130a2f;
  public static final int title_your_squad_code=0x7f130a30;
  /**
   * The toast_ run starts at 0x7f130a31. There are 58 fields above this one, and 0x7f1309f7 + 58 =
   * 0x7f1309f7 + 0x3a = 0x7f130a31. The same sum, the first ID plus the number of fields above,
   * gives the value at any position in this class. That makes it a quick way to check that no
   * value was skipped or repeated.
   */
  public static final int toast_add_friends_limit=0x7f130a31;
  public static final int toast_appeal_succeed=0x7f130a32;
  public static final int toast_become_host=0x7f130a33;
  public static final int toast_been_removed=0x7f130a34;
  public static final int toast_camera_conflict=0x7f130a35;
  public static final int toast_change_phone_number_limit=0x7f130a36;
  public static final int toast_code_expired=0x7f130a37;
  public static final int toast_code_incorrect=0x7f130a38;
  public static final int toast_code_many=0x7f130a39;
  public static final int toast_code_successfully=0x7f130a3a;
  public static final int toast_code_updated=0x7f130a3b;
  public static final int toast_copy_success=0x7f130a3c;
  public static final int toast_filter_locking=0x7f130a3d;
  public static final int toast_filter_unlocked=0x7f130a3e;
  public static final int toast_history_hide=0x7f130a3f;
  public static final int toast_invite_squad_confirming=0x7f130a40;
  public static final int toast_knock_in_review=0x7f130a41;
  public static final int toast_linked_fail=0x7f130a42;
  public static final int toast_linked_successful=0x7f130a43;
  public static final int toast_music_loading_failed=0x7f130a44;
  public static final int toast_no_facebook=0x7f130a45;
  public static final int toast_no_invite_app=0x7f130a46;
  public static final int toast_no_snapchat=0x7f130a47;
  public static final int toast_number_frequently=0x7f130a48;
  public static final int toast_number_invalid=0x7f130a49;
  public static final int toast_number_linked=0x7f130a4a;
  public static final int toast_number_restricted=0x7f130a4b;
  public static final int toast_number_same=0x7f130a4c;
  public static final int toast_phone_not_login=0x7f130a4d;
  public static final int toast_refuse_speak=0x7f130a4e;
  public static final int toast_request_speak=0x7f130a4f;
  public static final int toast_room_end=0x7f130a50;
  public static final int toast_sent_success=0x7f130a51;
  public static final int toast_snapshare_failed=0x7f130a52;
  public static final int toast_snapshare_tips=0x7f130a53;
  public static final int toast_speakers_limited=0x7f130a54;
  public static final int toast_tag_edit_limit=0x7f130a55;
  public static final int toast_tag_edit_save_failed=0x7f130a56;
  public static final int toast_tag_edit_save_success=0x7f130a57;
  public static final int toast_video_permission=0x7f130a58;
  public static final int toast_videocall_requested=0x7f130a59;
  /**
   * Here the count of fields above is 99, or 0x63. The sum gives 0x7f1309f7 + 0x63 = 0x7f130a5a,
   * which matches this field. The block is therefore still gap-free at this point, and every field
   * above holds a distinct value.
   */
  public static final int tooltip_description=0x7f130a5a;
  public static final int tooltip_label=0x7f130a5b;
  public static final int tree_suggestion_des=0x7f130a5c;
  public static final int tree_update_pop=0x7f130a5d;
  public static final int tree_update_toast=0x7f130a5e;
  public static final int trees_title=0x7f130a5f;
  /**
   * The twop_ run spans 0x7f130a60 to 0x7f130a7a. The difference is 0x1a, or 26, so this run holds
   * 27 consecutive IDs. The names that follow continue counting from 0x7f130a7b without a break.
   */
  public static final int twop_connect_timeout_tips=0x7f130a60;
  public static final int twop_connecting_team=0x7f130a61;
  public static final int twop_dash_list_title=0x7f130a62;
  public static final int twop_friends_list=0x7f130a63;
  public static final int twop_function_des=0x7f130a64;
  public static final int twop_invite_expired_des=0x7f130a65;
  public static final int twop_invite_receive_des=0x7f130a66;
  public static final int twop_invite_request_des=0x7f130a67;
  public static final int twop_invite_title=0x7f130a68;
  public static final int twop_invitee_waiting_sponsor_free=0x7f130a69;
  public static final int twop_invitee_waiting_sponsor_match=0x7f130a6a;
  public static final int twop_invitee_waiting_sponsor_pc=0x7f130a6b;
  public static final int twop_link_expired_title=0x7f130a6c;
  public static final int twop_mode_btn=0x7f130a6d;
  public static final int twop_mode_title=0x7f130a6e;
  public static final int twop_no_support_toast=0x7f130a6f;
  public static final int twop_pair_invite_banned_des=0x7f130a70;
  public static final int twop_pair_invite_restricted_des=0x7f130a71;
  public static final int twop_pair_request_des=0x7f130a72;
  public static final int twop_room_guide_sponsor_free=0x7f130a73;
  public static final int twop_room_guide_sponsor_match=0x7f130a74;
  public static final int twop_room_guide_sponsor_offline=0x7f130a75;
  public static final int twop_room_waiting=0x7f130a76;
  public static final int twop_sms_friends_title=0x7f130a77;
  public static final int twop_unlock_invite_10friend_des=0x7f130a78;
  public static final int twop_unlock_invite_10friend_done=0x7f130a79;
  public static final int twop_unlock_invite_afriend_des=0x7f130a7a;
  /**
   * There are 132 fields above this one, or 0x84, and 0x7f1309f7 + 0x84 = 0x7f130a7b. Names in
   * this run share one prefix, but they get no separate number range. They are ordinary entries in
   * the same block as the app's other strings, and their values carry on one apart.
   */
  public static final int ucrop_crop=0x7f130a7b;
  public static final int ucrop_error_input_data_is_absent=0x7f130a7c;
  public static final int ucrop_label_edit_photo=0x7f130a7d;
  public static final int ucrop_label_original=0x7f130a7e;
  public static final int ucrop_menu_crop=0x7f130a7f;
  public static final int ucrop_mutate_exception_hint=0x7f130a80;
  public static final int ucrop_rotate=0x7f130a81;
  public static final int ucrop_scale=0x7f130a82;
  public static final int unban_coins_toast=0x7f130a83;
  public static final int unban_coins_ture=0x7f130a84;
  public static final int unban_home_title=0x7f130a85;
  public static final int unban_suc_toast=0x7f130a86;
  public static final int unblock_success=0x7f130a87;
  public static final int uncard_time=0x7f130a88;
  public static final int underage_appeal_des=0x7f130a89;
  public static final int underage_appeal_failed=0x7f130a8a;
  public static final int underage_appeal_tips=0x7f130a8b;
  public static final int underage_ban_appeal=0x7f130a8c;
  public static final int underage_ban_appeal_new=0x7f130a8d;
  public static final int underage_pop_des=0x7f130a8e;
  public static final int underage_pop_title=0x7f130a8f;
  public static final int unforced_update_btn=0x7f130a90;
  public static final int unforced_update_title=0x7f130a91;
  public static final int unfriend_confirm_content=0x7f130a92;
  public static final int unfriend_pop_des=0x7f130a93;
  public static final int unfriend_pop_title=0x7f130a94;
  /**
   * The unlimited_match_ names run from 0x7f130a95 to 0x7f130a9e, which is 10 IDs. The three
   * numbered rule fields take 0x7f130a9b, 0x7f130a9c and 0x7f130a9d in that order. A caller
   * stepping through them would add one to the first ID, although nothing in this class defines
   * such an order.
   */
  public static final int unlimited_match_bought_des=0x7f130a95;
  public static final int unlimited_match_bought_title=0x7f130a96;
  public static final int unlimited_match_buy_btn=0x7f130a97;
  public static final int unlimited_match_buy_title=0x7f130a98;
  public static final int unlimited_match_effect=0x7f130a99;
  public static final int unlimited_match_expire_time=0x7f130a9a;
  public static final int unlimited_match_rule_des1=0x7f130a9b;
  public static final int unlimited_match_rule_des2=0x7f130a9c;
  public static final int unlimited_match_rule_des3=0x7f130a9d;
  public static final int unlimited_match_rule_title=0x7f130a9e;
  public static final int unlock_chat_coins_txt=0x7f130a9f;
  public static final int unlock_chat_gift_txt=0x7f130aa0;
  public static final int unlock_chat_match_txt=0x7f130aa1;
  public static final int unlock_chat_pc_txt=0x7f130aa2;
  public static final int unlock_chat_profile_txt=0x7f130aa3;
  public static final int unlock_chat_tips_3=0x7f130aa4;
  public static final int unlock_chat_tips_btn=0x7f130aa5;
  public static final int unlock_chat_tips_mycoins=0x7f130aa6;
  public static final int unlock_chat_tips_text=0x7f130aa7;
  public static final int unlock_photo_tips=0x7f130aa8;
  public static final int unlock_video_tips=0x7f130aa9;
  public static final int upgrade_svip_tips=0x7f130aaa;
  public static final int uploading_progress=0x7f130aab;
  public static final int use_auto_accpet_tip=0x7f130aac;
  public static final int user_info_empty=0x7f130aad;
  public static final int username_3words=0x7f130aae;
  public static final int username_blacklistwords=0x7f130aaf;
  public static final int username_emoji=0x7f130ab0;
  public static final int username_empty=0x7f130ab1;
  public static final int username_error_space=0x7f130ab2;
  public static final int username_errorletters=0x7f130ab3;
  public static final int username_special_characters=0x7f130ab4;
  public static final int username_title=0x7f130ab5;
  public static final int username_unavailable=0x7f130ab6;
  public static final int vcp_renew_des=0x7f130ab7;
  public static final int vcp_renew_title=0x7f130ab8;
  public static final int verfiy_phone_des_1=0x7f130ab9;
  public static final int verfiy_phone_des_2=0x7f130aba;
  public static final int verfiy_phone_des_new=0x7f130abb;
  public static final int verification_benefit_hint=0x7f130abc;
  public static final int verification_coming_soon_string=0x7f130abd;
  public static final int verification_des=0x7f130abe;
  public static final int verification_verified_hint=0x7f130abf;
  /**
   * Because these values are constant expressions, Java accepts them as case labels in a switch on
   * an int ID. A switch that listed two fields with the same number would fail to compile. With
   * distinct IDs as here, every label stays legal.
   */
  public static final int video_call_btn_accept=0x7f130ac0;
  public static final int video_call_btn_refuse=0x7f130ac1;
  public static final int video_call_result_declined=0x7f130ac2;
  public static final int video_call_result_duration=0x7f130ac3;
  public static final int video_call_result_end=0x7f130ac4;
  public static final int video_call_result_missed=0x7f130ac5;
  public static final int video_chat=0x7f130ac6;
  public static final int video_text_empty=0x7f130ac7;
  public static final int view_attached_content=0x7f130ac8;
  /**
   * View.setTag(int, Object) accepts only keys whose top byte is at least 2, and throws
   * IllegalArgumentException otherwise. Every ID here begins with 0x7f, so any field in this class
   * passes that check if used as a tag key. A literal such as 1 would not pass.
   */
  public static final int view_attached_id=0x7f130ac9;
  public static final int view_menuitem_attached_id=0x7f130aca;
  public static final int view_status_tag=0x7f130acb;
  /**
   * In each numbered vip_feature_ pair, the _des field is one below its _title field. For feature
   * 1 these are 0x7f130acc and 0x7f130acd, and for feature 6 they are 0x7f130ad6 and 0x7f130ad7.
   * The six pairs therefore take twelve consecutive IDs.
   */
  public static final int vip_feature_1_des=0x7f130acc;
  public static final int vip_feature_1_title=0x7f130acd;
  public static final int vip_feature_2_des=0x7f130ace;
  public static final int vip_feature_2_title=0x7f130acf;
  public static final int vip_feature_3_des=0x7f130ad0;
  public static final int vip_feature_3_title=0x7f130ad1;
  public static final int vip_feature_4_des=0x7f130ad2;
  public static final int vip_feature_4_title=0x7f130ad3;
  public static final int vip_feature_5_des=0x7f130ad4;
  public static final int vip_feature_5_title=0x7f130ad5;
  public static final int vip_feature_6_des=0x7f130ad6;
  public static final int vip_feature_6_title=0x7f130ad7;
  public static final int vip_feature_no_ad_des=0x7f130ad8;
  public static final int vip_feature_no_ad_title=0x7f130ad9;
  public static final int vip_feature_unlimited_match_des=0x7f130ada;
  public static final int vip_feature_unlimited_match_title=0x7f130adb;
  public static final int vip_preference_des=0x7f130adc;
  public static final int vip_preference_title=0x7f130add;
  public static final int vip_renew_des=0x7f130ade;
  public static final int vip_upgrade_text=0x7f130adf;
  public static final int wait_join_tips=0x7f130ae0;
  public static final int waiting=0x7f130ae1;
  public static final int waiting_match_text=0x7f130ae2;
  public static final int watermark_label_prefix=0x7f130ae3;
  public static final int webview_uuid_tag=0x7f130ae4;
  public static final int who_likes_me_popup=0x7f130ae5;
  public static final int wholikesyou_blank_des=0x7f130ae6;
  public static final int wholikesyou_disable_des=0x7f130ae7;
  public static final int wrong_state_networkerror=0x7f130ae8;
  public static final int wrong_state_noresult=0x7f130ae9;
  public static final int wrong_state_tryagain=0x7f130aea;
  /**
   * This run of 13 fields, 0x7f130aeb to 0x7f130af7, is the last group before the two longer runs
   * that close the class. Its values follow the count directly: 0x7f130af7 - 0x7f130aeb = 0xc, or
   * 12, plus one gives 13 IDs.
   */
  public static final int yoti_verification_android_download_des=0x7f130aeb;
  public static final int yoti_verification_badge_tip=0x7f130aec;
  public static final int yoti_verification_completed_msg=0x7f130aed;
  public static final int yoti_verification_download_title=0x7f130aee;
  public static final int yoti_verification_i_download_des=0x7f130aef;
  public static final int yoti_verification_more_likes_tip=0x7f130af0;
  public static final int yoti_verification_not_pass_msg=0x7f130af1;
  public static final int yoti_verification_review_tip=0x7f130af2;
  public static final int yoti_verification_super_likes_tip=0x7f130af3;
  public static final int yoti_verification_title=0x7f130af4;
  public static final int yoti_verification_verify_btn=0x7f130af5;
  public static final int yoti_verification_verify_des=0x7f130af6;
  public static final int yoti_verification_verify_title=0x7f130af7;
  /**
   * From here to the end, two prefixed runs fill the rest of the block. They start at 0x7f130af8
   * and use the same package and type bytes as every other field. A lookup treats them no
   * differently from the app's other strings.
   */
  public static final int zma_contextual_menu_copy=0x7f130af8;
  public static final int zma_contextual_menu_delete=0x7f130af9;
  public static final int zma_conversation_list_item_description_carousel=0x7f130afa;
  public static final int zma_conversation_list_item_description_file=0x7f130afb;
  public static final int zma_conversation_list_item_description_form=0x7f130afc;
  public static final int zma_conversation_list_item_description_image=0x7f130afd;
  public static final int zma_conversation_list_item_description_no_messages=0x7f130afe;
  public static final int zma_conversation_list_item_description_sender_you=0x7f130aff;
  /**
   * This is the second carry in the block. 0x7f130aff plus one gives 0x7f130b00, so the third hex
   * digit of the entry moves from a to b. The top bytes again stay 0x7f and 0x13.
   */
  public static final int zma_conversation_list_item_timestamp_just_now=0x7f130b00;
  public static final int zma_conversation_message_label_cant_be_displayed=0x7f130b01;
  public static final int zma_conversation_new_messages_divider=0x7f130b02;
  public static final int zma_form_submission_error=0x7f130b03;
  public static final int zma_image_loading_error=0x7f130b04;
  public static final int zma_new_conversation_button=0x7f130b05;
  public static final int zma_new_conversation_error_alert=0x7f130b06;
  public static final int zma_new_conversation_error_alert_dismiss_button=0x7f130b07;
  public static final int zma_new_conversation_error_alert_message=0x7f130b08;
  public static final int zma_new_conversation_error_alert_title=0x7f130b09;
  public static final int zma_notification_channel_name=0x7f130b0a;
  public static final int zma_notification_default_text=0x7f130b0b;
  public static final int zma_permission_rationale=0x7f130b0c;
  public static final int zuia_accessibility_loading_label=0x7f130b0d;
  public static final int zuia_accessibility_message_dismiss=0x7f130b0e;
  public static final int zuia_accessibility_message_received=0x7f130b0f;
  public static final int zuia_attachment_permissions_rationale=0x7f130b10;
  public static final int zuia_back_button_accessibility_label=0x7f130b11;
  public static final int zuia_carousel_action_not_supported=0x7f130b12;
  public static final int zuia_connection_banner_label_connected=0x7f130b13;
  public static final int zuia_connection_banner_label_disconnected=0x7f130b14;
  public static final int zuia_connection_banner_label_reconnecting=0x7f130b15;
  public static final int zuia_connection_banner_label_state_reconnected=0x7f130b16;
  public static final int zuia_connection_refresh_button_accessibility_label=0x7f130b17;
  public static final int zuia_conversation_header_logo=0x7f130b18;
  public static final int zuia_conversation_list_item_content_accessibility_label=0x7f130b19;
  public static final int zuia_conversation_list_item_message_author_name_as_end_user_accessibility_label=0x7f130b1a;
  public static final int zuia_conversation_list_item_one_unread_message_accessibility_label=0x7f130b1b;
  /**
   * IDs continue one apart through this run. The first field of the run holds 0x7f130b0d, and this
   * one holds 0x7f130b1c, so 15 fields sit between them.
   */
  public static final int zuia_conversation_list_item_unread_indicator_maximum=0x7f130b1c;
  public static final int zuia_conversation_list_item_unread_messages_accessibility_label=0x7f130b1d;
  public static final int zuia_conversation_message_label_just_now=0x7f130b1e;
  public static final int zuia_conversation_message_label_new=0x7f130b1f;
  public static final int zuia_conversation_message_label_sending=0x7f130b20;
  public static final int zuia_conversation_message_label_sent_absolute=0x7f130b21;
  public static final int zuia_conversation_message_label_sent_relative=0x7f130b22;
  public static final int zuia_conversation_message_label_tap_to_retry=0x7f130b23;
  public static final int zuia_conversation_message_label_unsupported_item=0x7f130b24;
  public static final int zuia_conversations_list_tap_to_retry_message_label=0x7f130b25;
  public static final int zuia_dialog_camera=0x7f130b26;
  public static final int zuia_dialog_gallery=0x7f130b27;
  public static final int zuia_dialog_take_a_photo=0x7f130b28;
  public static final int zuia_dialog_upload_a_file=0x7f130b29;
  public static final int zuia_exceeds_max_file_size=0x7f130b2a;
  public static final int zuia_form_dropdown_menu_accessibility_label=0x7f130b2b;
  public static final int zuia_form_field_counter_label=0x7f130b2c;
  public static final int zuia_form_field_invalid_email_error=0x7f130b2d;
  public static final int zuia_form_field_max_character_error=0x7f130b2e;
  public static final int zuia_form_field_min_character_error=0x7f130b2f;
  public static final int zuia_form_field_required_accessibility_label=0x7f130b30;
  public static final int zuia_form_field_required_label=0x7f130b31;
  public static final int zuia_form_next_button=0x7f130b32;
  public static final int zuia_form_send_button=0x7f130b33;
  public static final int zuia_form_submission_error=0x7f130b34;
  public static final int zuia_generated_by_ai=0x7f130b35;
  public static final int zuia_guide_article_view_article_failed_to_load_label=0x7f130b36;
  public static final int zuia_guide_article_view_attachment_carousel_accessibility_action=0x7f130b37;
  public static final int zuia_guide_article_view_attachment_carousel_accessibility_label=0x7f130b38;
  public static final int zuia_guide_article_view_attachment_carousel_accessibility_value=0x7f130b39;
  public static final int zuia_guide_article_view_back_button_content_description=0x7f130b3a;
  public static final int zuia_guide_article_view_close_button_content_description=0x7f130b3b;
  public static final int zuia_guide_article_view_share_button_content_description=0x7f130b3c;
  public static final int zuia_guide_article_view_tap_to_retry_label=0x7f130b3d;
  public static final int zuia_guide_feedback_banner_option_no=0x7f130b3e;
  public static final int zuia_guide_feedback_banner_option_yes=0x7f130b3f;
  public static final int zuia_guide_feedback_banner_question=0x7f130b40;
  public static final int zuia_hint_type_message=0x7f130b41;
  public static final int zuia_image_thumbnail_accessibility_action_label=0x7f130b42;
  public static final int zuia_image_thumbnail_accessibility_label=0x7f130b43;
  public static final int zuia_label_add_attachments=0x7f130b44;
  public static final int zuia_label_send_message=0x7f130b45;
  public static final int zuia_load_more_messages_failed_to_load=0x7f130b46;
  public static final int zuia_load_more_view_retry_button_accessibility_label=0x7f130b47;
  public static final int zuia_new_content_change_accessibility_label=0x7f130b48;
  public static final int zuia_new_message_label=0x7f130b49;
  public static final int zuia_new_messages_banner_close_button_accessibility_label=0x7f130b4a;
  public static final int zuia_new_messages_banner_new_messages_accessibility_label=0x7f130b4b;
  public static final int zuia_new_messages_label=0x7f130b4c;
  public static final int zuia_new_messages_nighty_night_plus_label=0x7f130b4d;
  public static final int zuia_no_matches_found_label=0x7f130b4e;
  public static final int zuia_option_not_supported=0x7f130b4f;
  public static final int zuia_postback_error_banner_accessibility_label=0x7f130b50;
  public static final int zuia_postback_error_banner_message=0x7f130b51;
  public static final int zuia_quick_reply_button_accessibility_label=0x7f130b52;
  public static final int zuia_see_latest_label=0x7f130b53;
  public static final int zuia_send_button_accessibility_label=0x7f130b54;
  /**
   * This is the last ID. 0x7f130b55 - 0x7f1309f7 = 0x15e, or 350, so the block covers 351 values
   * for 351 fields. Since the values only rise, none of them repeats.
   */
  public static final int zuia_settings=0x7f130b55;
  
  /**
   * This is the only constructor, and it is private, so no code outside the class can create an
   * instance. No instance is needed, because every member is static.
   */
  private R$string() {}
}
