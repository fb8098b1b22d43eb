/*
 * Maps string resource names to the integer IDs that Android resource lookups such as
 * Resources.getString take, with one public static final int per name. Every ID has the top byte
 * 0x7f, which Android uses for an app's own package, and the next byte 0x13. The low 16 bits count
 * up by one from each field to the next. Fields are in ascending name order by character code, so
 * the entry number follows position: string_log_in_capital is entry 0x0864 and
 * tips_friend_source_super, 402 fields later, is 0x09f6. There is no state and no call order;
 * callers only read the constants.
 */
package cool.monkey.android;

/**
 * The class is final and holds only static constant fields, so it carries no instance state. Each
 * field is a Java constant variable, so code that reads, for example, R$string.string_me embeds
 * 0x7f130871 directly instead of loading the field at run time. A changed value here therefore
 * reaches only code that is compiled again against it.
 */
public final class R$string {
    /**
     * Entry 0x0864 is 2148 in decimal (8×256 + 6×16 + 4). Each later field adds one, so counting
     * forward is how the final field reaches 2550; the byte 0x13 stays the same for every field in
     * this class.
     */
    public static final int string_log_in_capital=0x7f130864;
    public static final int string_loggingmethod=0x7f130865;
    /**
     * A caller passes one of these ints, such as 0x7f130866 here, to Context.getString or
     * Resources.getString, and the lookup returns the text the resource table holds for the
     * current configuration. The int carries no text itself, and an int that is missing from the
     * table makes the lookup throw Resources.NotFoundException.
     */
    public static final int string_login_prompt=0x7f130866;
    public static final int string_login_prompt_dec=0x7f130867;
    public static final int string_login_tip=0x7f130868;
    /**
     * The string_match_ names sit together only because of name sorting. Their entries run 0x0869
     * to 0x086f, and nothing in the values marks them as a group.
     */
    public static final int string_match_duo_restricted=0x7f130869;
    public static final int string_match_preference=0x7f13086a;
    public static final int string_match_rvcban_des=0x7f13086b;
    public static final int string_match_rvcban_title=0x7f13086c;
    public static final int string_match_sheild_01=0x7f13086d;
    public static final int string_match_tip_01=0x7f13086e;
    public static final int string_match_tip_02=0x7f13086f;
    /**
     * string_matches comes after every string_match_ name because the underscore (code 95) sorts
     * before e (code 101). Its entry 0x0870 also shows the low byte carrying from 0x6f to 0x70
     * with no gap.
     */
    public static final int string_matches=0x7f130870;
    /**
     * A name that is a prefix of another sorts first, so string_me is 0x0871 and string_me_blank
     * is 0x0872. The shared prefix gives them adjacent IDs, but each is still a separate resource
     * with its own lookup.
     */
    public static final int string_me=0x7f130871;
    public static final int string_me_blank=0x7f130872;
    public static final int string_min=0x7f130873;
    /**
     * string_min_capital (0x0874) is its own resource, one entry after string_min (0x0873). The ID
     * values give no relation between the two strings; only the names suggest one.
     */
    public static final int string_min_capital=0x7f130874;
    public static final int string_minutes=0x7f130875;
    public static final int string_minutes_ago=0x7f130876;
    public static final int string_missed=0x7f130877;
    public static final int string_moments=0x7f130878;
    public static final int string_monkey=0x7f130879;
    public static final int string_monkey_plus=0x7f13087a;
    public static final int string_monkeyking_avatar=0x7f13087b;
    public static final int string_month=0x7f13087c;
    public static final int string_months=0x7f13087d;
    public static final int string_more=0x7f13087e;
    public static final int string_music=0x7f13087f;
    public static final int string_music_capital=0x7f130880;
    public static final int string_my_coins=0x7f130881;
    public static final int string_my_contacts=0x7f130882;
    public static final int string_my_moments=0x7f130883;
    public static final int string_my_monkey=0x7f130884;
    public static final int string_my_squad=0x7f130885;
    public static final int string_myteam=0x7f130886;
    public static final int string_nearby_option=0x7f130887;
    public static final int string_new_password=0x7f130888;
    public static final int string_next=0x7f130889;
    /**
     * string_no (0x088a) comes before the nine string_no_ names at 0x088b to 0x0893. string_nope
     * (0x0894) comes after all of them because the underscore sorts before p.
     */
    public static final int string_no=0x7f13088a;
    public static final int string_no_data=0x7f13088b;
    public static final int string_no_messages=0x7f13088c;
    public static final int string_no_more=0x7f13088d;
    public static final int string_no_network=0x7f13088e;
    public static final int string_no_network_refresh=0x7f13088f;
    public static final int string_no_new_friend=0x7f130890;
    public static final int string_no_new_friend_cards=0x7f130891;
    public static final int string_no_notifications=0x7f130892;
    public static final int string_no_response=0x7f130893;
    public static final int string_nope=0x7f130894;
    public static final int string_notification=0x7f130895;
    public static final int string_notify=0x7f130896;
    public static final int string_off=0x7f130897;
    /**
     * string_offine_friends (0x0898) comes before string_offline (0x0899) because the two names
     * first differ at i versus l. Code must use each name exactly as written here.
     */
    public static final int string_offine_friends=0x7f130898;
    public static final int string_offline=0x7f130899;
    public static final int string_pass=0x7f13089a;
    public static final int string_password=0x7f13089b;
    public static final int string_pc_banned_des=0x7f13089c;
    public static final int string_pc_failed_btn=0x7f13089d;
    public static final int string_pc_restricted_des=0x7f13089e;
    public static final int string_pc_tips_cancel=0x7f13089f;
    public static final int string_pc_tips_recharge=0x7f1308a0;
    public static final int string_phone=0x7f1308a1;
    public static final int string_phone_account_security=0x7f1308a2;
    public static final int string_phone_number=0x7f1308a3;
    public static final int string_photo_blank=0x7f1308a4;
    public static final int string_photo_unlock=0x7f1308a5;
    public static final int string_post=0x7f1308a6;
    public static final int string_posted=0x7f1308a7;
    public static final int string_posting=0x7f1308a8;
    public static final int string_prefer=0x7f1308a9;
    public static final int string_price_month=0x7f1308aa;
    public static final int string_privacy=0x7f1308ab;
    public static final int string_privacy_policy=0x7f1308ac;
    public static final int string_privacy_title=0x7f1308ad;
    public static final int string_profile_chat_btn=0x7f1308ae;
    public static final int string_profile_pc_price=0x7f1308af;
    public static final int string_profile_verification=0x7f1308b0;
    public static final int string_profile_videos=0x7f1308b1;
    public static final int string_promotion=0x7f1308b2;
    public static final int string_pt=0x7f1308b3;
    public static final int string_quit=0x7f1308b4;
    public static final int string_rate_us=0x7f1308b5;
    public static final int string_read=0x7f1308b6;
    public static final int string_reenter_password=0x7f1308b7;
    public static final int string_refuse=0x7f1308b8;
    public static final int string_renew=0x7f1308b9;
    public static final int string_report=0x7f1308ba;
    /**
     * string_report_1 through string_report_5 take entries 0x08bb to 0x08bf in digit order. Digits
     * (codes 48 to 57) sort before lowercase letters, so string_report_content follows at 0x08c0.
     */
    public static final int string_report_1=0x7f1308bb;
    public static final int string_report_2=0x7f1308bc;
    public static final int string_report_3=0x7f1308bd;
    public static final int string_report_4=0x7f1308be;
    public static final int string_report_5=0x7f1308bf;
    public static final int string_report_content=0x7f1308c0;
    public static final int string_report_no_reason=0x7f1308c1;
    public static final int string_report_photos=0x7f1308c2;
    public static final int string_report_spam=0x7f1308c3;
    public static final int string_report_underage=0x7f1308c4;
    public static final int string_report_user=0x7f1308c5;
    public static final int string_report_words=0x7f1308c6;
    public static final int string_request=0x7f1308c7;
    public static final int string_requested=0x7f1308c8;
    public static final int string_restart=0x7f1308c9;
    public static final int string_revoke=0x7f1308ca;
    public static final int string_ride=0x7f1308cb;
    public static final int string_room_defaultname=0x7f1308cc;
    /**
     * The seven string_rvc_ names fill 0x08cd to 0x08d3 in suffix order. string_rvc_failed_btn,
     * _des and _skip sit together because they share string_rvc_failed_.
     */
    public static final int string_rvc_add_time=0x7f1308cd;
    public static final int string_rvc_agree=0x7f1308ce;
    public static final int string_rvc_failed_btn=0x7f1308cf;
    public static final int string_rvc_failed_des=0x7f1308d0;
    public static final int string_rvc_failed_skip=0x7f1308d1;
    public static final int string_rvc_remain_time=0x7f1308d2;
    public static final int string_rvc_success_continue=0x7f1308d3;
    /**
     * string_safety is a prefix of the five string_safety_ names, so it takes 0x08d4 and they
     * follow at 0x08d5 to 0x08d9.
     */
    public static final int string_safety=0x7f1308d4;
    public static final int string_safety_community_guidenlines=0x7f1308d5;
    public static final int string_safety_delete_account=0x7f1308d6;
    public static final int string_safety_privacy_policy=0x7f1308d7;
    public static final int string_safety_safety_center=0x7f1308d8;
    public static final int string_safety_terms_of_us=0x7f1308d9;
    public static final int string_save=0x7f1308da;
    public static final int string_saved=0x7f1308db;
    public static final int string_screen_block=0x7f1308dc;
    public static final int string_search=0x7f1308dd;
    public static final int string_search_username=0x7f1308de;
    public static final int string_searchfriends=0x7f1308df;
    public static final int string_searching=0x7f1308e0;
    public static final int string_seconds=0x7f1308e1;
    public static final int string_selfie=0x7f1308e2;
    public static final int string_send=0x7f1308e3;
    public static final int string_send_code_tips=0x7f1308e4;
    public static final int string_send_msg=0x7f1308e5;
    public static final int string_sent=0x7f1308e6;
    public static final int string_set_security=0x7f1308e7;
    public static final int string_settings=0x7f1308e8;
    public static final int string_settings_capital=0x7f1308e9;
    public static final int string_she=0x7f1308ea;
    public static final int string_sign_out=0x7f1308eb;
    public static final int string_sign_up=0x7f1308ec;
    public static final int string_sign_up_capital=0x7f1308ed;
    public static final int string_skip=0x7f1308ee;
    public static final int string_skipped=0x7f1308ef;
    public static final int string_sms=0x7f1308f0;
    public static final int string_snapchat=0x7f1308f1;
    public static final int string_solo_match=0x7f1308f2;
    public static final int string_someone=0x7f1308f3;
    public static final int string_spam_10min=0x7f1308f4;
    public static final int string_spam_1min=0x7f1308f5;
    public static final int string_speakers=0x7f1308f6;
    public static final int string_spotlight=0x7f1308f7;
    public static final int string_squad_box=0x7f1308f8;
    public static final int string_squad_copy_code=0x7f1308f9;
    public static final int string_stay=0x7f1308fa;
    public static final int string_stop=0x7f1308fb;
    public static final int string_story_dm=0x7f1308fc;
    public static final int string_submit=0x7f1308fd;
    public static final int string_subscribed=0x7f1308fe;
    public static final int string_suggestion_none=0x7f1308ff;
    /**
     * Here the entry crosses from 0x08ff to 0x0900: the low byte wraps to zero and the byte above
     * rises by one. The ID is still exactly one more than string_suggestion_none's (2304 against
     * 2303), so the run stays gap-free across the carry.
     */
    public static final int string_suggestion_title=0x7f130900;
    public static final int string_super_dm=0x7f130901;
    public static final int string_super_like=0x7f130902;
    public static final int string_support=0x7f130903;
    public static final int string_svip_name=0x7f130904;
    /**
     * string_swip_language is a prefix of string_swip_language_all and string_swip_language_done,
     * so the three take 0x0905 to 0x0907 in that order. string_swip_loading_tp comes after them
     * because language and loading differ at a versus o.
     */
    public static final int string_swip_language=0x7f130905;
    public static final int string_swip_language_all=0x7f130906;
    public static final int string_swip_language_done=0x7f130907;
    public static final int string_swip_loading_tp=0x7f130908;
    public static final int string_swip_tp_price=0x7f130909;
    public static final int string_tags=0x7f13090a;
    public static final int string_text_chat=0x7f13090b;
    public static final int string_text_mode=0x7f13090c;
    public static final int string_th=0x7f13090d;
    public static final int string_this_month=0x7f13090e;
    public static final int string_this_week=0x7f13090f;
    public static final int string_time_out=0x7f130910;
    public static final int string_times=0x7f130911;
    public static final int string_tips=0x7f130912;
    public static final int string_title=0x7f130913;
    public static final int string_title_new_friend=0x7f130914;
    public static final int string_today=0x7f130915;
    public static final int string_tr=0x7f130916;
    public static final int string_translate_error=0x7f130917;
    public static final int string_type_message=0x7f130918;
    public static final int string_uhoh=0x7f130919;
    public static final int string_unblock=0x7f13091a;
    public static final int string_unblock_follow_des=0x7f13091b;
    public static final int string_unblock_follow_title=0x7f13091c;
    public static final int string_unblock_tips=0x7f13091d;
    public static final int string_unfollow=0x7f13091e;
    public static final int string_unfriend=0x7f13091f;
    public static final int string_unlimited=0x7f130920;
    public static final int string_unlimited_matches=0x7f130921;
    public static final int string_unlock_private_photo=0x7f130922;
    public static final int string_unlock_private_video=0x7f130923;
    public static final int string_updated=0x7f130924;
    public static final int string_updated_message=0x7f130925;
    public static final int string_updated_title=0x7f130926;
    public static final int string_upgrade=0x7f130927;
    public static final int string_uploading_media=0x7f130928;
    public static final int string_username=0x7f130929;
    public static final int string_username_tips_dec=0x7f13092a;
    public static final int string_verification=0x7f13092b;
    public static final int string_verified=0x7f13092c;
    public static final int string_verify=0x7f13092d;
    public static final int string_video_call_btn_profile=0x7f13092e;
    public static final int string_video_chat=0x7f13092f;
    public static final int string_view_private_photo=0x7f130930;
    public static final int string_view_private_video=0x7f130931;
    public static final int string_vip_name=0x7f130932;
    public static final int string_waiting=0x7f130933;
    public static final int string_waitting_confirming=0x7f130934;
    public static final int string_wants_squad=0x7f130935;
    public static final int string_wants_squad_tips=0x7f130936;
    public static final int string_waterfall_new=0x7f130937;
    public static final int string_waterfall_popular=0x7f130938;
    public static final int string_welcome_title=0x7f130939;
    public static final int string_welcome_words=0x7f13093a;
    public static final int string_yep=0x7f13093b;
    public static final int string_yes=0x7f13093c;
    public static final int string_yesterday=0x7f13093d;
    public static final int string_yoti=0x7f13093e;
    /**
     * sub_terms_des ends the string_ names, since st sorts before su. Its entry 0x093f simply
     * continues one past string_yoti, which shows that numbering ignores name prefixes.
     */
    public static final int sub_terms_des=0x7f13093f;
    public static final int sub_terms_title=0x7f130940;
    public static final int submitted_successfully=0x7f130941;
    public static final int subscribe_agreement=0x7f130942;
    public static final int subscribe_agreement_discount=0x7f130943;
    public static final int subscribe_agreement_web=0x7f130944;
    public static final int subscription_page_title=0x7f130945;
    public static final int subtitle_camera=0x7f130946;
    public static final int subtitle_gallery=0x7f130947;
    public static final int subtitle_gallery_photo=0x7f130948;
    public static final int subtitle_gallery_video=0x7f130949;
    public static final int subtitle_homepage_chat=0x7f13094a;
    public static final int subtitle_homepage_swipe=0x7f13094b;
    public static final int subtitle_message_knock=0x7f13094c;
    public static final int super_dm_edit_blank_tip=0x7f13094d;
    public static final int super_dm_edit_textbox=0x7f13094e;
    public static final int super_dm_tip=0x7f13094f;
    public static final int super_like_center_title=0x7f130950;
    public static final int super_like_coin_des=0x7f130951;
    public static final int super_like_coin_title=0x7f130952;
    public static final int super_like_feature_des=0x7f130953;
    public static final int super_like_feature_title=0x7f130954;
    public static final int super_like_share_des=0x7f130955;
    public static final int super_like_share_title=0x7f130956;
    public static final int super_like_vip_des=0x7f130957;
    public static final int super_msg_popup_title=0x7f130958;
    /**
     * The four swip_guide_ names take 0x0959 to 0x095c, and swip_noclick_tip and swip_skip take
     * 0x095d and 0x095e. All six come before every swipe_ name because the underscore after swip
     * sorts before e.
     */
    public static final int swip_guide_girl=0x7f130959;
    public static final int swip_guide_left_tips=0x7f13095a;
    public static final int swip_guide_right_tips=0x7f13095b;
    public static final int swip_guide_user=0x7f13095c;
    public static final int swip_noclick_tip=0x7f13095d;
    public static final int swip_skip=0x7f13095e;
    /**
     * swipe_access_location_btn opens the swipe_ names at 0x095f, only one entry after swip_skip.
     * Names that differ by a single letter can therefore sit in separate sorted runs with adjacent
     * IDs.
     */
    public static final int swipe_access_location_btn=0x7f13095f;
    public static final int swipe_access_location_des=0x7f130960;
    public static final int swipe_dislike_guide=0x7f130961;
    public static final int swipe_last_photo_guide=0x7f130962;
    public static final int swipe_like_guide=0x7f130963;
    public static final int swipe_like_matched_des=0x7f130964;
    public static final int swipe_matched_btn_swiping=0x7f130965;
    public static final int swipe_matched_title=0x7f130966;
    public static final int swipe_message_sent_des=0x7f130967;
    public static final int swipe_more_info_guide=0x7f130968;
    public static final int swipe_new_friend_in_app_bar=0x7f130969;
    public static final int swipe_next_photo_guide=0x7f13096a;
    public static final int swipe_no_network_tips=0x7f13096b;
    public static final int swipe_popup_continue=0x7f13096c;
    /**
     * The swipe_preference_ names run in suffix order: both, only_f, only_m, title, at 0x096d to
     * 0x0970. Neither the sort nor the numbering gives any name priority.
     */
    public static final int swipe_preference_both=0x7f13096d;
    public static final int swipe_preference_only_f=0x7f13096e;
    public static final int swipe_preference_only_m=0x7f13096f;
    public static final int swipe_preference_title=0x7f130970;
    /**
     * swipe_rule_guide comes before swipe_rule_guide1, 2 and 3 because it is their prefix. The
     * four take 0x0971 to 0x0974.
     */
    public static final int swipe_rule_guide=0x7f130971;
    public static final int swipe_rule_guide1=0x7f130972;
    public static final int swipe_rule_guide2=0x7f130973;
    public static final int swipe_rule_guide3=0x7f130974;
    public static final int swipe_send_message_des=0x7f130975;
    public static final int swipe_super_like_guide=0x7f130976;
    public static final int swipe_super_like_matched_des=0x7f130977;
    public static final int swipe_super_like_you_des=0x7f130978;
    public static final int swipe_up_skip_des=0x7f130979;
    public static final int swipe_user_growth_claim_btn=0x7f13097a;
    public static final int switch_face_detection=0x7f13097b;
    public static final int switch_face_detection_content=0x7f13097c;
    public static final int switch_history_hide=0x7f13097d;
    public static final int switch_history_hide_content=0x7f13097e;
    public static final int switch_nearby_post=0x7f13097f;
    public static final int switch_role=0x7f130980;
    public static final int switch_screen_block=0x7f130981;
    public static final int symbol_infi=0x7f130982;
    /**
     * tab is a prefix of tab_music_trim and tab_music_volume, so it takes 0x0983 and the two
     * longer names follow at 0x0984 and 0x0985.
     */
    public static final int tab=0x7f130983;
    public static final int tab_music_trim=0x7f130984;
    public static final int tab_music_volume=0x7f130985;
    public static final int tag_edit_page_save=0x7f130986;
    public static final int tag_edit_page_subtitle1=0x7f130987;
    public static final int tag_edit_page_subtitle2=0x7f130988;
    public static final int tag_edit_page_title=0x7f130989;
    public static final int tag_heat_dec=0x7f13098a;
    /**
     * temp_ban_appeal_failed and temp_ban_appeal_successful come before template_percent because,
     * after temp, the underscore sorts before l. The three IDs run 0x098b to 0x098d.
     */
    public static final int temp_ban_appeal_failed=0x7f13098b;
    public static final int temp_ban_appeal_successful=0x7f13098c;
    public static final int template_percent=0x7f13098d;
    public static final int text_auto_accpet_open_tips=0x7f13098e;
    public static final int text_avoid_miss_match=0x7f13098f;
    public static final int text_btn_next=0x7f130990;
    public static final int text_btn_sound=0x7f130991;
    public static final int text_cancel=0x7f130992;
    public static final int text_chat=0x7f130993;
    public static final int text_code_frequent=0x7f130994;
    public static final int text_code_incorrect=0x7f130995;
    public static final int text_code_limit=0x7f130996;
    public static final int text_community_guidelines_upload_content=0x7f130997;
    public static final int text_community_guidelines_upload_show=0x7f130998;
    public static final int text_contact_support=0x7f130999;
    public static final int text_guide_des_friend=0x7f13099a;
    public static final int text_guide_des_friend_success=0x7f13099b;
    public static final int text_guide_des_sound=0x7f13099c;
    public static final int text_guide_des_sound_success=0x7f13099d;
    public static final int text_guide_title_friend=0x7f13099e;
    public static final int text_guide_title_sound=0x7f13099f;
    public static final int text_login_phone_no_register=0x7f1309a0;
    public static final int text_my_points=0x7f1309a1;
    public static final int text_payment_limited=0x7f1309a2;
    public static final int text_report_ads_scams=0x7f1309a3;
    public static final int text_report_gender_mismatch=0x7f1309a4;
    public static final int text_report_hate=0x7f1309a5;
    public static final int text_report_inappropriate=0x7f1309a6;
    public static final int text_report_minors=0x7f1309a7;
    public static final int text_report_porn=0x7f1309a8;
    public static final int text_report_toast=0x7f1309a9;
    public static final int text_report_violence=0x7f1309aa;
    /**
     * The eleven text_reward_match_filter_ names fill entries 0x09ab to 0x09b5 (2475 to 2485). A
     * singular name comes before its plural by the prefix rule, as with the _minute and _minutes
     * pairs.
     */
    public static final int text_reward_match_filter_get_privilege_minute=0x7f1309ab;
    public static final int text_reward_match_filter_get_privilege_minutes=0x7f1309ac;
    public static final int text_reward_match_filter_privilege_countdown=0x7f1309ad;
    public static final int text_reward_match_filter_privilege_end=0x7f1309ae;
    public static final int text_reward_match_filter_privilege_time_countdown=0x7f1309af;
    public static final int text_reward_match_filter_show_color_all_girls=0x7f1309b0;
    public static final int text_reward_match_filter_show_color_select_region=0x7f1309b1;
    public static final int text_reward_match_filter_show_female=0x7f1309b2;
    public static final int text_reward_match_filter_show_male=0x7f1309b3;
    public static final int text_reward_match_filter_show_minute=0x7f1309b4;
    public static final int text_reward_match_filter_show_minutes=0x7f1309b5;
    /**
     * The six text_rvc_freecoins_ names take 0x09b6 to 0x09bb.
     * text_rvc_freecoins_redeem_page_countdown and text_rvc_freecoins_redeem_page_one_time are
     * ordered by c before o.
     */
    public static final int text_rvc_freecoins_get_points_one=0x7f1309b6;
    public static final int text_rvc_freecoins_get_points_two=0x7f1309b7;
    public static final int text_rvc_freecoins_redeem_page_countdown=0x7f1309b8;
    public static final int text_rvc_freecoins_redeem_page_one_time=0x7f1309b9;
    public static final int text_rvc_freecoins_show=0x7f1309ba;
    public static final int text_rvc_freecoins_watch_progress=0x7f1309bb;
    public static final int text_switch_tips_close=0x7f1309bc;
    public static final int text_switch_tips_open=0x7f1309bd;
    public static final int text_tips=0x7f1309be;
    public static final int text_use_auto_accept=0x7f1309bf;
    /**
     * The six text_username_format_ names run 0x09c0 to 0x09c5.
     * text_username_format_continuous_num comes before its longer form, and
     * text_username_format_emoji before text_username_format_emoji_tip, by the prefix rule.
     */
    public static final int text_username_format_continuous_num=0x7f1309c0;
    public static final int text_username_format_continuous_num_letter=0x7f1309c1;
    public static final int text_username_format_emoji=0x7f1309c2;
    public static final int text_username_format_emoji_tip=0x7f1309c3;
    public static final int text_username_format_long_tip=0x7f1309c4;
    public static final int text_username_format_special_tip=0x7f1309c5;
    /**
     * tip_account_delete opens the tip_ names at 0x09c6 (2502), which is 354 entries past 0x0864.
     * This matches its distance in fields from the first constant.
     */
    public static final int tip_account_delete=0x7f1309c6;
    public static final int tip_apply_busy=0x7f1309c7;
    public static final int tip_apply_invalid=0x7f1309c8;
    public static final int tip_ban_screenshot=0x7f1309c9;
    public static final int tip_ban_twop_unavailable=0x7f1309ca;
    public static final int tip_coins_insufficient=0x7f1309cb;
    public static final int tip_delete_failed=0x7f1309cc;
    public static final int tip_deleted_user_follow=0x7f1309cd;
    public static final int tip_deleted_user_profile=0x7f1309ce;
    public static final int tip_follow_failed=0x7f1309cf;
    public static final int tip_friend_add_failed_block=0x7f1309d0;
    public static final int tip_friend_request_receive=0x7f1309d1;
    public static final int tip_friends_request_sent=0x7f1309d2;
    public static final int tip_get_superlike_success=0x7f1309d3;
    public static final int tip_join_change_fast=0x7f1309d4;
    public static final int tip_message_blackword=0x7f1309d5;
    public static final int tip_name_incorrect=0x7f1309d6;
    public static final int tip_no_selfie=0x7f1309d7;
    public static final int tip_no_selfie_new_friend=0x7f1309d8;
    public static final int tip_no_share_app=0x7f1309d9;
    public static final int tip_offline_join_failed=0x7f1309da;
    public static final int tip_own_link_unavailable=0x7f1309db;
    public static final int tip_pc_lack_coins=0x7f1309dc;
    public static final int tip_received_blackword=0x7f1309dd;
    public static final int tip_repeat_apply=0x7f1309de;
    public static final int tip_rvc_ban_sponsor=0x7f1309df;
    public static final int tip_search_max=0x7f1309e0;
    public static final int tip_search_self_error=0x7f1309e1;
    public static final int tip_self_rvc_ban=0x7f1309e2;
    public static final int tip_sent_blackword=0x7f1309e3;
    public static final int tip_squad_invited=0x7f1309e4;
    public static final int tip_squad_rejected=0x7f1309e5;
    public static final int tip_text_num_max=0x7f1309e6;
    public static final int tip_unlimited_ban=0x7f1309e7;
    public static final int tip_unlimited_expired=0x7f1309e8;
    public static final int tip_unlimited_load_failed=0x7f1309e9;
    public static final int tip_unlimited_paid_cancel=0x7f1309ea;
    public static final int tip_unlimited_paid_failed=0x7f1309eb;
    public static final int tip_video_long=0x7f1309ec;
    /**
     * tips_bio_blackword follows tip_video_long because the underscore after tip sorts before s.
     * The tips_ names then occupy 0x09ed to 0x09f6.
     */
    public static final int tips_bio_blackword=0x7f1309ed;
    public static final int tips_choose_no_moment=0x7f1309ee;
    public static final int tips_choose_no_photo=0x7f1309ef;
    public static final int tips_edit_no_avatar=0x7f1309f0;
    /**
     * tips_friend_source is a prefix of the five names after it, so it takes 0x09f1. The others
     * follow in the order of their suffixes' first letters (d, e, f, k, s).
     */
    public static final int tips_friend_source=0x7f1309f1;
    public static final int tips_friend_source_direct=0x7f1309f2;
    public static final int tips_friend_source_empty=0x7f1309f3;
    public static final int tips_friend_source_follow=0x7f1309f4;
    public static final int tips_friend_source_knock=0x7f1309f5;
    /**
     * Entry 0x09f6 is 2550, the largest here. 2550 − 2148 + 1 = 403, which matches the 403 fields,
     * so the values from 0x7f130864 upward have no gaps and no repeats.
     */
    public static final int tips_friend_source_super=0x7f1309f6;
}
