/*
 * Maps each string resource name to the integer id used to look that string up through Android's
 * resource system, one public static final int per entry. The class has no methods, no mutable
 * state and no call order to respect. The values run from 2131951920 to 2131952297, so the 378
 * fields are distinct and fill that range with no gap. They are compile-time constants, so Java
 * copies them into any class that references them when that class is compiled, and a changed value
 * reaches a caller only after the caller is rebuilt.
 */
package cool.monkey.android;

/**
 * Declared final with only static members, it cannot be subclassed and never needs an instance;
 * callers read the fields directly as R$string.name, and the '$' is a legal part of the Java
 * identifier, so it must be written exactly that way.
 */
public final class R$string {

    /**
     * First value of the run. Counting this field as zero, field number k below holds 2131951920
     * plus k, up to coins_insufficient_des. For example, avatar_edit_photo_btn is 2131951921 and
     * back_btn_exit_pop, four fields on, is 2131951924.
     */
    public static final int avatar_edit_camera_btn=2131951920;
    public static final int avatar_edit_photo_btn=2131951921;
    /**
     * The popup content id 2131951922 sits one below the title id 2131951923 only because of field
     * order, so comparing ids tells nothing about how or where the two strings are shown.
     */
    public static final int avatar_edit_popup_content=2131951922;
    public static final int avatar_edit_popup_title=2131951923;
    /**
     * The values are plain ints with no type tag, so passing this id where a different kind of
     * resource id is expected still compiles; only the value itself tells the resource system
     * which entry is meant.
     */
    public static final int back_btn_exit_pop=2131951924;
    public static final int ban_home_title=2131951925;
    /**
     * Fields starting with banana_ run from 2131951926 to 2131951973, 48 ids in a row, and the
     * bananas_ fields continue at 2131951974.
     */
    public static final int banana_gender_guide_des=2131951926;
    public static final int banana_gender_guide_title=2131951927;
    public static final int banana_gift_des=2131951928;
    public static final int banana_gift_title=2131951929;
    public static final int banana_lgbtq_guide_tip=2131951930;
    public static final int banana_pop=2131951931;
    public static final int banana_popup_post_moment_des=2131951932;
    public static final int banana_reminder_title=2131951933;
    public static final int banana_rule_add_friend_des=2131951934;
    public static final int banana_rule_add_friend_title=2131951935;
    public static final int banana_rule_ads_des=2131951936;
    public static final int banana_rule_ads_title=2131951937;
    /**
     * The two daily button ids differ by one, 2131951938 and 2131951939. Swapping the names at a
     * call site would swap the labels without any compile error, because both are ordinary ints.
     */
    public static final int banana_rule_daily_btn1=2131951938;
    public static final int banana_rule_daily_btn2=2131951939;
    public static final int banana_rule_daily_des=2131951940;
    public static final int banana_rule_daily_title=2131951941;
    public static final int banana_rule_des_filter=2131951942;
    public static final int banana_rule_des_gender=2131951943;
    public static final int banana_rule_des_kk=2131951944;
    public static final int banana_rule_des_lgbtq=2131951945;
    public static final int banana_rule_des_merch=2131951946;
    public static final int banana_rule_des_spotlight=2131951947;
    public static final int banana_rule_des_super_dm=2131951948;
    public static final int banana_rule_post_moment_des=2131951949;
    public static final int banana_rule_post_moment_title=2131951950;
    /**
     * subtitle1 and subtitle2 are separate fields with separate ids, 2131951951 and 2131951952;
     * the digit in the name is part of the identifier and is not an index that code can compute.
     */
    public static final int banana_rule_subtitle1=2131951951;
    public static final int banana_rule_subtitle2=2131951952;
    public static final int banana_rule_title=2131951953;
    public static final int banana_rule_title_filter=2131951954;
    public static final int banana_rule_title_gender=2131951955;
    public static final int banana_rule_title_kk=2131951956;
    public static final int banana_rule_title_lgbtq=2131951957;
    public static final int banana_rule_title_merch=2131951958;
    public static final int banana_rule_title_spotlight=2131951959;
    public static final int banana_rule_title_super_dm=2131951960;
    /**
     * Each fail tip has its own id, 2131951961 for the filter variant and 2131951962 for the lgbtq
     * variant. A caller that shows one or the other must choose the field itself, because this
     * class has no lookup from a feature to its tip.
     */
    public static final int banana_spend_fail_tip_filter=2131951961;
    public static final int banana_spend_fail_tip_lgbtq=2131951962;
    public static final int banana_spend_gender_btn=2131951963;
    public static final int banana_spend_gender_des=2131951964;
    public static final int banana_spend_gender_title_remind=2131951965;
    public static final int banana_spend_kk_des=2131951966;
    public static final int banana_spend_kk_title=2131951967;
    public static final int banana_spend_mc_btn=2131951968;
    public static final int banana_spend_recent_match_tip=2131951969;
    public static final int banana_spend_spotlight_des=2131951970;
    public static final int banana_spend_super_dm_des=2131951971;
    public static final int banana_spend_super_dm_title=2131951972;
    public static final int banana_super_like_des=2131951973;
    /**
     * The bananas_ plural prefix is a different name from banana_ above. Both use exact,
     * case-sensitive spelling, so a reference with the wrong prefix fails to compile rather than
     * falling back to a similar entry.
     */
    public static final int bananas_redeem_coins_des1=2131951974;
    public static final int bananas_redeem_coins_des2=2131951975;
    public static final int bananas_redeem_gems_des1=2131951976;
    /**
     * Despite its name, this is only an id like the others; nothing here checks an adapter or
     * raises an error.
     */
    public static final int banner_adapter_null_error=2131951977;
    /**
     * The bar_ fields take 2131951978 through 2131951983, six ids in the order written.
     */
    public static final int bar_failed_title=2131951978;
    public static final int bar_rearrange_failed=2131951979;
    public static final int bar_succeed_title=2131951980;
    public static final int bar_update_success=2131951981;
    public static final int bar_upload_failed=2131951982;
    public static final int bar_upload_success=2131951983;
    public static final int bio_title=2131951984;
    public static final int birthday_title=2131951985;
    public static final int blacklisted_restrict=2131951986;
    /**
     * The _f and _m variants are two independent ids, 2131951987 and 2131951988. Choosing between
     * them is left to the caller, since this class stores no relation between fields.
     */
    public static final int block_confirm_des_f=2131951987;
    public static final int block_confirm_des_m=2131951988;
    public static final int block_restrict=2131951989;
    public static final int body_profile_save=2131951990;
    /**
     * Like every field here, 2131951991 identifies a string resource. Nothing in this class says
     * what the text holds or how other code interprets it.
     */
    public static final int bottom_sheet_behavior=2131951991;
    /**
     * The bottomsheet_ ids take 2131951992 through 2131951996. They are a different prefix from
     * bottom_sheet_behavior just above, despite the similar spelling.
     */
    public static final int bottomsheet_action_collapse=2131951992;
    public static final int bottomsheet_action_expand=2131951993;
    public static final int bottomsheet_action_expand_halfway=2131951994;
    public static final int bottomsheet_drag_handle_clicked=2131951995;
    public static final int bottomsheet_drag_handle_content_description=2131951996;
    /**
     * The btn_ block spans 2131951997 to 2131952131, 135 ids. btn_Squad_invite keeps its capital
     * S, and because Java names are case sensitive it is a different field from btn_squad further
     * down.
     */
    public static final int btn_Squad_invite=2131951997;
    public static final int btn_accept=2131951998;
    /**
     * A countdown label is still a single id; any number shown in it is supplied by the caller,
     * for example through a format argument, not by this constant.
     */
    public static final int btn_accept_countdown=2131951999;
    public static final int btn_add=2131952000;
    public static final int btn_added=2131952001;
    public static final int btn_added_friends=2131952002;
    public static final int btn_age_edit=2131952003;
    public static final int btn_age_edit_minors_edit=2131952004;
    public static final int btn_age_edit_minors_quit=2131952005;
    public static final int btn_agree_camera=2131952006;
    public static final int btn_agree_mic=2131952007;
    public static final int btn_agreeall=2131952008;
    public static final int btn_allow=2131952009;
    /**
     * References must match these names letter for letter as written, btn_atuo_accpet_close and
     * btn_atuo_accpet_no, with values 2131952010 and 2131952011, or the build fails.
     */
    public static final int btn_atuo_accpet_close=2131952010;
    public static final int btn_atuo_accpet_no=2131952011;
    public static final int btn_ban_feedback=2131952012;
    public static final int btn_be_monkey_plus=2131952013;
    public static final int btn_buy_coin=2131952014;
    public static final int btn_call=2131952015;
    public static final int btn_cancel=2131952016;
    public static final int btn_cancel_request=2131952017;
    public static final int btn_change_phone=2131952018;
    public static final int btn_change_photo=2131952019;
    public static final int btn_check_now=2131952020;
    public static final int btn_claim=2131952021;
    public static final int btn_claim_coins=2131952022;
    public static final int btn_claimed=2131952023;
    public static final int btn_close_room=2131952024;
    public static final int btn_coin_exchange=2131952025;
    public static final int btn_coins_redeem=2131952026;
    public static final int btn_community_guidelines=2131952027;
    public static final int btn_community_guidelines_disagree=2131952028;
    public static final int btn_confirm=2131952029;
    public static final int btn_continue=2131952030;
    public static final int btn_cooling_claim=2131952031;
    public static final int btn_copy_link=2131952032;
    public static final int btn_decline=2131952033;
    public static final int btn_delete=2131952034;
    public static final int btn_disable_camera=2131952035;
    public static final int btn_disable_nearby=2131952036;
    public static final int btn_disable_reminder=2131952037;
    public static final int btn_disagree=2131952038;
    public static final int btn_dm=2131952039;
    public static final int btn_done=2131952040;
    /**
     * Each button label has one id shared by every screen that uses it. Changing the text behind
     * 2131952041 changes it wherever that id is read.
     */
    public static final int btn_dope=2131952041;
    public static final int btn_download=2131952042;
    public static final int btn_edit=2131952043;
    public static final int btn_edit_profile=2131952044;
    public static final int btn_enable_camera=2131952045;
    public static final int btn_enter_room=2131952046;
    public static final int btn_exchange=2131952047;
    /**
     * btn_follow_back at 2131952048 and btn_followback at 2131952049 are two distinct fields that
     * point at two distinct entries. Picking one for the other compiles silently.
     */
    public static final int btn_follow_back=2131952048;
    public static final int btn_followback=2131952049;
    public static final int btn_get_vip=2131952050;
    public static final int btn_go=2131952051;
    public static final int btn_go_link=2131952052;
    public static final int btn_got_it=2131952053;
    /**
     * btn_got_vip and btn_got_vip_new are separate ids, 2131952054 and 2131952055. The suffix is
     * part of the name and does not link the two in any way.
     */
    public static final int btn_got_vip=2131952054;
    public static final int btn_got_vip_new=2131952055;
    public static final int btn_ignore=2131952056;
    public static final int btn_invite_friends=2131952057;
    public static final int btn_join=2131952058;
    public static final int btn_join_after_match=2131952059;
    public static final int btn_join_after_pc=2131952060;
    public static final int btn_join_now=2131952061;
    public static final int btn_keep_on=2131952062;
    public static final int btn_keep_viewing=2131952063;
    public static final int btn_keep_waiting=2131952064;
    public static final int btn_kk=2131952065;
    public static final int btn_leave=2131952066;
    public static final int btn_leave_twop=2131952067;
    public static final int btn_likes=2131952068;
    public static final int btn_link=2131952069;
    public static final int btn_link_now=2131952070;
    public static final int btn_login_more_options=2131952071;
    public static final int btn_login_phone_number=2131952072;
    public static final int btn_match_blur=2131952073;
    public static final int btn_match_continue=2131952074;
    public static final int btn_match_main=2131952075;
    public static final int btn_match_now=2131952076;
    public static final int btn_match_sub=2131952077;
    public static final int btn_message=2131952078;
    public static final int btn_multi_room=2131952079;
    public static final int btn_mute_micro=2131952080;
    public static final int btn_mutual_follow=2131952081;
    public static final int btn_never_mind=2131952082;
    public static final int btn_next=2131952083;
    public static final int btn_no_new_friend=2131952084;
    public static final int btn_notify_me=2131952085;
    public static final int btn_ok=2131952086;
    public static final int btn_preview=2131952087;
    public static final int btn_privacy_settings=2131952088;
    public static final int btn_recharge=2131952089;
    public static final int btn_redeem=2131952090;
    public static final int btn_redeem_capital=2131952091;
    public static final int btn_refuse_quit=2131952092;
    public static final int btn_remove=2131952093;
    public static final int btn_remove_people=2131952094;
    public static final int btn_request=2131952095;
    public static final int btn_requested=2131952096;
    public static final int btn_resend_code=2131952097;
    public static final int btn_retry=2131952098;
    public static final int btn_reverse_camera=2131952099;
    public static final int btn_safety_more=2131952100;
    public static final int btn_save=2131952101;
    public static final int btn_see_wholikesyou=2131952102;
    public static final int btn_send_code=2131952103;
    public static final int btn_share=2131952104;
    public static final int btn_skip=2131952105;
    /**
     * Lowercase btn_squad holds 2131952106, a different value from btn_Squad_invite's 2131951997.
     */
    public static final int btn_squad=2131952106;
    public static final int btn_squad_agree=2131952107;
    public static final int btn_squad_copy_code=2131952108;
    public static final int btn_squad_enter_code=2131952109;
    public static final int btn_start=2131952110;
    public static final int btn_start_match=2131952111;
    public static final int btn_supermessage=2131952112;
    public static final int btn_sure=2131952113;
    public static final int btn_swipe=2131952114;
    public static final int btn_switch_normal=2131952115;
    public static final int btn_switch_vs=2131952116;
    public static final int btn_turn_off=2131952117;
    public static final int btn_turn_on=2131952118;
    public static final int btn_unmute_micro=2131952119;
    public static final int btn_upload=2131952120;
    public static final int btn_use=2131952121;
    public static final int btn_use_auto_accpet=2131952122;
    public static final int btn_verify=2131952123;
    /**
     * The videocall button ids run 2131952124 to 2131952127, in the order accept, cancel, request,
     * requested. That order is alphabetical and has nothing to do with the sequence of a call.
     */
    public static final int btn_videocall_accept=2131952124;
    public static final int btn_videocall_cancel=2131952125;
    public static final int btn_videocall_request=2131952126;
    public static final int btn_videocall_requested=2131952127;
    public static final int btn_vs_room=2131952128;
    public static final int btn_watch_claim=2131952129;
    public static final int btn_yes=2131952130;
    /**
     * btn_unlisted sits after btn_yes with 2131952131, exactly one above btn_yes's 2131952130, so
     * the run stays unbroken even though the names are not in alphabetical order here.
     */
    public static final int btn_unlisted=2131952131;
    /**
     * The call_notification_ fields take 2131952132 through 2131952138, seven consecutive ids.
     */
    public static final int call_notification_answer_action=2131952132;
    public static final int call_notification_answer_video_action=2131952133;
    public static final int call_notification_decline_action=2131952134;
    public static final int call_notification_hang_up_action=2131952135;
    public static final int call_notification_incoming_text=2131952136;
    public static final int call_notification_ongoing_text=2131952137;
    public static final int call_notification_screening_text=2131952138;
    /**
     * Although these names end in Name or Url, each value is an int id. The text they stand for is
     * read from the resource table at run time, not stored in this class.
     */
    public static final int campaign_appName=2131952139;
    public static final int campaign_iconUrl=2131952140;
    public static final int campaign_imageUrl=2131952141;
    /**
     * The card_ ids run from 2131952142 to 2131952152. The numbered des1 to des3 and title1 to
     * title2 fields are separate constants, not an array that can be indexed.
     */
    public static final int card_advance_notice_des1=2131952142;
    public static final int card_advance_notice_des2=2131952143;
    public static final int card_advance_notice_des3=2131952144;
    public static final int card_advance_notice_title1=2131952145;
    public static final int card_advance_notice_title2=2131952146;
    public static final int card_exhausted_des=2131952147;
    public static final int card_exhausted_knock_des=2131952148;
    public static final int card_exhausted_profile_guide_des=2131952149;
    public static final int card_exhausted_verification_des=2131952150;
    public static final int card_online_notification_des=2131952151;
    public static final int card_popular_tips=2131952152;
    public static final int change_ads_settings=2131952153;
    /**
     * The three character_counter_ ids, 2131952154 to 2131952156, are adjacent only by name order;
     * each must be referenced on its own.
     */
    public static final int character_counter_content_description=2131952154;
    public static final int character_counter_overflowed_content_description=2131952155;
    public static final int character_counter_pattern=2131952156;
    /**
     * Field names are kept exactly as declared, including chat_btn_pce_out, and code must use that
     * spelling to reach 2131952157.
     */
    public static final int chat_btn_pce_out=2131952157;
    public static final int chat_btn_reported=2131952158;
    public static final int chat_btn_time=2131952159;
    /**
     * The mute guideline ids, 2131952160 to 2131952163, keep the receiver and sender variants
     * apart, so a caller picks the side by picking the field.
     */
    public static final int chat_guidelines_mute_receiver_01=2131952160;
    public static final int chat_guidelines_mute_sender_01=2131952161;
    public static final int chat_guidelines_mute_sender_02=2131952162;
    public static final int chat_guidelines_mute_time=2131952163;
    public static final int checkbox_content_str=2131952164;
    public static final int children_ban_pop=2131952165;
    public static final int children_ban_pop_des=2131952166;
    public static final int children_ban_pop_title=2131952167;
    /**
     * Fields such as this one and close_drawer hold ids like any other string here. Whether the
     * text is used for display or for accessibility is decided by the code that reads it.
     */
    public static final int clear_text_end_icon_content_description=2131952168;
    public static final int close_drawer=2131952169;
    public static final int close_sheet=2131952170;
    /**
     * The coin_ fields cover 2131952171 to 2131952178, with coins_insufficient_des at 2131952179,
     * and coin_receieve_fail_tip is spelled as written.
     */
    public static final int coin_gender_guide_des=2131952171;
    public static final int coin_gender_guide_title=2131952172;
    public static final int coin_insufficient_btn=2131952173;
    public static final int coin_insufficient_des=2131952174;
    public static final int coin_insufficient_title=2131952175;
    public static final int coin_receieve_fail_tip=2131952176;
    public static final int coin_store_insufficient=2131952177;
    public static final int coin_store_price_title=2131952178;
    /**
     * This field ends the first unbroken stretch: every field from avatar_edit_camera_btn down to
     * here holds 2131951920 plus its position.
     */
    public static final int coins_insufficient_des=2131952179;
    /**
     * The com_facebook_ fields run from 2131952181 to 2131952203, one above the rule used so far,
     * because 2131952180 is held by the com_google_ field below.
     */
    public static final int com_facebook_device_auth_instructions=2131952181;
    public static final int com_facebook_image_download_unknown_error=2131952182;
    public static final int com_facebook_internet_permission_error_message=2131952183;
    public static final int com_facebook_internet_permission_error_title=2131952184;
    public static final int com_facebook_like_button_liked=2131952185;
    public static final int com_facebook_like_button_not_liked=2131952186;
    public static final int com_facebook_loading=2131952187;
    public static final int com_facebook_loginview_cancel_action=2131952188;
    public static final int com_facebook_loginview_log_in_button=2131952189;
    public static final int com_facebook_loginview_log_in_button_continue=2131952190;
    public static final int com_facebook_loginview_log_in_button_long=2131952191;
    public static final int com_facebook_loginview_log_out_action=2131952192;
    public static final int com_facebook_loginview_log_out_button=2131952193;
    public static final int com_facebook_loginview_logged_in_as=2131952194;
    public static final int com_facebook_loginview_logged_in_using_facebook=2131952195;
    public static final int com_facebook_send_button_text=2131952196;
    public static final int com_facebook_share_button_text=2131952197;
    public static final int com_facebook_smart_device_instructions=2131952198;
    public static final int com_facebook_smart_device_instructions_or=2131952199;
    public static final int com_facebook_smart_login_confirmation_cancel=2131952200;
    public static final int com_facebook_smart_login_confirmation_continue_as=2131952201;
    public static final int com_facebook_smart_login_confirmation_title=2131952202;
    public static final int com_facebook_tooltip_default=2131952203;
    /**
     * This value breaks the ascending order of the fields. 2131952180 is lower than the 2131952203
     * just above and fills the one gap between coins_insufficient_des at 2131952179 and
     * com_facebook_device_auth_instructions at 2131952181, so code must not assume that field
     * order matches value order.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id=2131952180;
    /**
     * Ascending order resumes here at 2131952204, one above the last com_facebook_ value, and from
     * this point each field again equals 2131951920 plus its position.
     */
    public static final int combined_dm_item=2131952204;
    /**
     * The common_google_play_services_ fields take 2131952205 through 2131952219, fifteen
     * consecutive ids.
     */
    public static final int common_google_play_services_enable_button=2131952205;
    public static final int common_google_play_services_enable_text=2131952206;
    public static final int common_google_play_services_enable_title=2131952207;
    public static final int common_google_play_services_install_button=2131952208;
    public static final int common_google_play_services_install_text=2131952209;
    public static final int common_google_play_services_install_title=2131952210;
    public static final int common_google_play_services_notification_channel_name=2131952211;
    public static final int common_google_play_services_notification_ticker=2131952212;
    public static final int common_google_play_services_unknown_issue=2131952213;
    public static final int common_google_play_services_unsupported_text=2131952214;
    public static final int common_google_play_services_update_button=2131952215;
    public static final int common_google_play_services_update_text=2131952216;
    public static final int common_google_play_services_update_title=2131952217;
    public static final int common_google_play_services_updating_text=2131952218;
    public static final int common_google_play_services_wear_update_text=2131952219;
    /**
     * common_open_on_phone and the two signin text ids, 2131952220 to 2131952222, follow straight
     * on from the play services group with no gap.
     */
    public static final int common_open_on_phone=2131952220;
    public static final int common_signin_button_text=2131952221;
    public static final int common_signin_button_text_long=2131952222;
    /**
     * The community_guidelines_ ids run 2131952223 to 2131952232. The mixed de and des stems are
     * kept exactly as declared, because a reference to any other spelling does not compile.
     */
    public static final int community_guidelines_de30=2131952223;
    public static final int community_guidelines_de31=2131952224;
    public static final int community_guidelines_de40=2131952225;
    public static final int community_guidelines_de41=2131952226;
    public static final int community_guidelines_des10=2131952227;
    public static final int community_guidelines_des11=2131952228;
    public static final int community_guidelines_des20=2131952229;
    public static final int community_guidelines_des21=2131952230;
    public static final int community_guidelines_subtitle=2131952231;
    public static final int community_guidelines_title=2131952232;
    /**
     * The complete_profile_ ids span 2131952233 to 2131952241. The numbered task_des fields are
     * independent constants, not an indexed series.
     */
    public static final int complete_profile_pop_btn=2131952233;
    public static final int complete_profile_pop_des=2131952234;
    public static final int complete_profile_pop_title=2131952235;
    public static final int complete_profile_reward_des=2131952236;
    public static final int complete_profile_task_des1=2131952237;
    public static final int complete_profile_task_des2=2131952238;
    public static final int complete_profile_task_des3=2131952239;
    public static final int complete_profile_task_des4=2131952240;
    public static final int complete_profile_task_title=2131952241;
    /**
     * The trailing underscores are legal in a Java identifier and belong to the name. Callers must
     * write connecting___ in full to get 2131952242.
     */
    public static final int connecting___=2131952242;
    public static final int constellation_title=2131952243;
    public static final int contact_access_setting=2131952244;
    public static final int contact_access_setting2=2131952245;
    public static final int contact_noone=2131952246;
    /**
     * The convo_ fields take 2131952247 through 2131952265. The nofollow, nofollow_back and
     * nofollow_both variants are separate ids, and the caller chooses among them.
     */
    public static final int convo_default_des=2131952247;
    public static final int convo_friend_btn=2131952248;
    public static final int convo_friend_request_receive=2131952249;
    public static final int convo_friend_request_send=2131952250;
    public static final int convo_list_photo=2131952251;
    public static final int convo_list_video=2131952252;
    public static final int convo_moment_expired=2131952253;
    public static final int convo_mutual_default=2131952254;
    public static final int convo_report_message=2131952255;
    public static final int convo_sc_nofill=2131952256;
    public static final int convo_sc_nofollow=2131952257;
    public static final int convo_sc_nofollow_back=2131952258;
    public static final int convo_sc_nofollow_both=2131952259;
    public static final int convo_twop_invite_title=2131952260;
    public static final int convo_underage_popup_des=2131952261;
    public static final int convo_underage_popup_title=2131952262;
    public static final int convo_vc_nofollow=2131952263;
    public static final int convo_vc_nofollow_back=2131952264;
    public static final int convo_vc_nofollow_both=2131952265;
    /**
     * The name is used as declared, convolist_stirng_gift, for id 2131952266.
     */
    public static final int convolist_stirng_gift=2131952266;
    public static final int copy_toast_msg=2131952267;
    public static final int cover_title_des=2131952268;
    /**
     * The currency_upgrade_ ids, 2131952269 to 2131952271, keep des1 and des2 apart from the
     * title.
     */
    public static final int currency_upgrade_des1=2131952269;
    public static final int currency_upgrade_des2=2131952270;
    public static final int currency_upgrade_title=2131952271;
    /**
     * Like the rest, this field is a string id of 2131952272, and this class gives it no special
     * role.
     */
    public static final int current_page_tag=2131952272;
    /**
     * The daily_banana_ fields, 2131952273 to 2131952277, use a different prefix from
     * banana_rule_daily_ above, so the two groups are not linked.
     */
    public static final int daily_banana_btn1=2131952273;
    public static final int daily_banana_btn2=2131952274;
    public static final int daily_banana_des=2131952275;
    public static final int daily_banana_subtitle=2131952276;
    public static final int daily_banana_title=2131952277;
    /**
     * The default_edit_ ids, 2131952278 to 2131952281, are for separate entries and cannot stand
     * in for one another.
     */
    public static final int default_edit_bio=2131952278;
    public static final int default_edit_emoji=2131952279;
    public static final int default_edit_location=2131952280;
    public static final int default_edit_profile_music=2131952281;
    public static final int default_error_message=2131952282;
    public static final int default_popup_window_title=2131952283;
    /**
     * The int here is the resource id 2131952284, not the client id text itself; that text is only
     * available by resolving the id at run time.
     */
    public static final int default_web_client_id=2131952284;
    /**
     * defaults is a complete field name for id 2131952285 and does not group the default_ fields
     * around it.
     */
    public static final int defaults=2131952285;
    public static final int define_roundedimageview=2131952286;
    /**
     * The delete_account fields close the class, running from 2131952287 to 2131952297. The Item1
     * to Item6 names keep their capital I.
     */
    public static final int delete_account=2131952287;
    public static final int delete_account_Item1=2131952288;
    public static final int delete_account_Item2=2131952289;
    public static final int delete_account_Item3=2131952290;
    public static final int delete_account_Item4=2131952291;
    public static final int delete_account_Item5=2131952292;
    public static final int delete_account_Item6=2131952293;
    public static final int delete_account_btn_yes=2131952294;
    public static final int delete_account_check_des=2131952295;
    public static final int delete_account_check_title=2131952296;
    /**
     * The highest value here is 2131952297, which equals 2131951920 plus 377. That total matches
     * 378 fields holding distinct ids with none missing and none repeated.
     */
    public static final int delete_account_des=2131952297;
}
