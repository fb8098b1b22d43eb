/*
 * Maps string resource names to the int IDs that Android resource lookups such as
 * Context.getString or Resources.getString accept, for the range of names shown here, which run
 * from m3c_ through mtrl_. The class holds no state and no methods, only public static final int
 * fields, each set from a hex literal. Every ID shares the high bytes 0x7f13 and only the low 16
 * bits change. Each field is a constant variable under the Java language rules, so code that reads
 * one compiles its number in directly. That code must be rebuilt together with the resource table
 * these numbers were issued for.
 */
package cool.monkey.android;

// String resource ID constants.
public final class R$string {
    /**
     * Each ID has three parts: the top byte 0x7f is the application package, the next byte 0x13 is
     * the resource type shared by this whole class, and the low 16 bits are the entry index. Here
     * 0x7f130415 gives entry 0x0415, which is 4*256 + 1*16 + 5 = 1045. From here to the end, each
     * line's ID is one more than the line above, so the names and the numbers rise together with
     * no gaps and no repeats.
     */
    public final static int m3c_date_input_invalid_for_pattern = 0x7f130415;
    public final static int m3c_date_input_invalid_not_allowed = 0x7f130416;
    public final static int m3c_date_input_invalid_year_range = 0x7f130417;
    public final static int m3c_date_input_label = 0x7f130418;
    public final static int m3c_date_input_no_input_description = 0x7f130419;
    public final static int m3c_date_input_title = 0x7f13041a;
    public final static int m3c_date_picker_headline = 0x7f13041b;
    public final static int m3c_date_picker_headline_description = 0x7f13041c;
    public final static int m3c_date_picker_navigate_to_year_description = 0x7f13041d;
    public final static int m3c_date_picker_no_selection_description = 0x7f13041e;
    public final static int m3c_date_picker_scroll_to_earlier_years = 0x7f13041f;
    public final static int m3c_date_picker_scroll_to_later_years = 0x7f130420;
    public final static int m3c_date_picker_switch_to_calendar_mode = 0x7f130421;
    public final static int m3c_date_picker_switch_to_day_selection = 0x7f130422;
    public final static int m3c_date_picker_switch_to_input_mode = 0x7f130423;
    public final static int m3c_date_picker_switch_to_next_month = 0x7f130424;
    public final static int m3c_date_picker_switch_to_previous_month = 0x7f130425;
    public final static int m3c_date_picker_switch_to_year_selection = 0x7f130426;
    public final static int m3c_date_picker_title = 0x7f130427;
    public final static int m3c_date_picker_today_description = 0x7f130428;
    public final static int m3c_date_picker_year_picker_pane_title = 0x7f130429;
    public final static int m3c_date_range_input_invalid_range_input = 0x7f13042a;
    public final static int m3c_date_range_input_title = 0x7f13042b;
    public final static int m3c_date_range_picker_day_in_range = 0x7f13042c;
    public final static int m3c_date_range_picker_end_headline = 0x7f13042d;
    public final static int m3c_date_range_picker_scroll_to_next_month = 0x7f13042e;
    public final static int m3c_date_range_picker_scroll_to_previous_month = 0x7f13042f;
    public final static int m3c_date_range_picker_start_headline = 0x7f130430;
    public final static int m3c_date_range_picker_title = 0x7f130431;
    /**
     * This is a short name inside a long run of longer ones. It still takes exactly the next
     * index, 0x432, because the position in the sorted order sets the entry, not the length of the
     * name.
     */
    public final static int m3c_dialog = 0x7f130432;
    public final static int m3c_dropdown_menu_collapsed = 0x7f130433;
    public final static int m3c_dropdown_menu_expanded = 0x7f130434;
    public final static int m3c_dropdown_menu_toggle = 0x7f130435;
    public final static int m3c_search_bar_search = 0x7f130436;
    public final static int m3c_snackbar_dismiss = 0x7f130437;
    /**
     * This ID and m3c_time_picker_am below it differ by one (0x438 to 0x439). Code that keeps
     * these values must not assume they stay fixed, because an ID reflects only this build's
     * sorted position.
     */
    public final static int m3c_suggestions_available = 0x7f130438;
    public final static int m3c_time_picker_am = 0x7f130439;
    public final static int m3c_time_picker_hour = 0x7f13043a;
    public final static int m3c_time_picker_hour_24h_suffix = 0x7f13043b;
    public final static int m3c_time_picker_hour_selection = 0x7f13043c;
    public final static int m3c_time_picker_hour_suffix = 0x7f13043d;
    public final static int m3c_time_picker_hour_text_field = 0x7f13043e;
    public final static int m3c_time_picker_minute = 0x7f13043f;
    public final static int m3c_time_picker_minute_selection = 0x7f130440;
    public final static int m3c_time_picker_minute_suffix = 0x7f130441;
    public final static int m3c_time_picker_minute_text_field = 0x7f130442;
    public final static int m3c_time_picker_period_toggle_description = 0x7f130443;
    public final static int m3c_time_picker_pm = 0x7f130444;
    public final static int m3c_tooltip_long_press_label = 0x7f130445;
    public final static int m3c_tooltip_pane_description = 0x7f130446;
    /**
     * These mixed-case names sit between m3c_ and match_ because the ordering here is by character
     * code: '3' (0x33) < 'S' (0x53) < 'a' (0x61). Resource names are case-sensitive, so
     * mSplashData_setAdClickText must be referenced with exactly this capitalization. Its entry is
     * 0x447 = 1024 + 64 + 7 = 1095, which is 50 past the first field, matching the 50 lines
     * between them.
     */
    public final static int mSplashData_setAdClickText = 0x7f130447;
    public final static int mSplashData_setAppInfo = 0x7f130448;
    public final static int mSplashData_setCountDownText = 0x7f130449;
    public final static int mSplashData_setLogoImage = 0x7f13044a;
    public final static int mSplashData_setLogoText = 0x7f13044b;
    public final static int mSplashData_setNoticeImage = 0x7f13044c;
    /**
     * The match_ run holds 33 consecutive IDs, from 0x44d (1101) to 0x46d (1133). Names that
     * differ only in a trailing suffix, such as only_f and only_m below, get separate IDs, so
     * looking up one never yields the other's text.
     */
    public final static int match_access_location_des = 0x7f13044d;
    public final static int match_bg_tips_normal = 0x7f13044e;
    public final static int match_bg_tips_sc = 0x7f13044f;
    public final static int match_blur_des = 0x7f130450;
    public final static int match_btn_accept = 0x7f130451;
    public final static int match_btn_skip = 0x7f130452;
    public final static int match_control_both = 0x7f130453;
    public final static int match_control_only_f = 0x7f130454;
    public final static int match_control_only_m = 0x7f130455;
    public final static int match_end_tips = 0x7f130456;
    public final static int match_friends_request_receive = 0x7f130457;
    public final static int match_friends_request_sent = 0x7f130458;
    public final static int match_info_country_female = 0x7f130459;
    public final static int match_info_country_male = 0x7f13045a;
    /**
     * match_momento_tip and match_momento_tips are two separate keys one index apart (0x45b,
     * 0x45c). Mixing them up in code still compiles, because both are valid ints, and the only
     * result is that the other string is shown.
     */
    public final static int match_momento_tip = 0x7f13045b;
    public final static int match_momento_tips = 0x7f13045c;
    public final static int match_norm_child = 0x7f13045d;
    public final static int match_preference_entry = 0x7f13045e;
    public final static int match_rating_result_ignore = 0x7f13045f;
    public final static int match_rating_result_pass = 0x7f130460;
    public final static int match_rating_result_yes = 0x7f130461;
    public final static int match_region = 0x7f130462;
    public final static int match_region_des = 0x7f130463;
    public final static int match_reportee_des = 0x7f130464;
    public final static int match_reportee_des_squad = 0x7f130465;
    public final static int match_reporter_des = 0x7f130466;
    public final static int match_reporter_des_squad = 0x7f130467;
    public final static int match_tips_connecting = 0x7f130468;
    public final static int match_tips_event_mode = 0x7f130469;
    public final static int match_tips_text = 0x7f13046a;
    public final static int match_tips_video = 0x7f13046b;
    public final static int match_tips_waiting = 0x7f13046c;
    public final static int match_video_chat_report_message = 0x7f13046d;
    /**
     * The name starts with match but sorts after the whole match_ run. After the shared prefix
     * "match", the comparison is between '_' (0x5F) and 'e' (0x65), and '_' is lower. It therefore
     * takes 0x46e = 1134, directly after match_video_chat_report_message at 1133.
     */
    public final static int matched_subtitle = 0x7f13046e;
    /**
     * The material_ run has 22 IDs, from 0x46f (1135) to 0x484 (1156). Its time-picker names
     * follow the same sorted placement as the m3c_time_picker_ names above but get their own
     * indices, so the two sets never share an ID.
     */
    public final static int material_clock_display_divider = 0x7f13046f;
    public final static int material_clock_toggle_content_description = 0x7f130470;
    public final static int material_hour_24h_suffix = 0x7f130471;
    public final static int material_hour_selection = 0x7f130472;
    public final static int material_hour_suffix = 0x7f130473;
    public final static int material_minute_selection = 0x7f130474;
    public final static int material_minute_suffix = 0x7f130475;
    /**
     * The five easing names sort alphabetically by their last word (accelerated, decelerated,
     * emphasized, linear, standard), so their IDs 0x476 to 0x47a follow that order and not any
     * order of meaning.
     */
    public final static int material_motion_easing_accelerated = 0x7f130476;
    public final static int material_motion_easing_decelerated = 0x7f130477;
    public final static int material_motion_easing_emphasized = 0x7f130478;
    public final static int material_motion_easing_linear = 0x7f130479;
    public final static int material_motion_easing_standard = 0x7f13047a;
    public final static int material_slider_range_end = 0x7f13047b;
    public final static int material_slider_range_start = 0x7f13047c;
    public final static int material_slider_value = 0x7f13047d;
    public final static int material_timepicker_am = 0x7f13047e;
    public final static int material_timepicker_clock_mode_description = 0x7f13047f;
    public final static int material_timepicker_hour = 0x7f130480;
    public final static int material_timepicker_minute = 0x7f130481;
    public final static int material_timepicker_pm = 0x7f130482;
    public final static int material_timepicker_select_time = 0x7f130483;
    public final static int material_timepicker_text_input_mode_description = 0x7f130484;
    /**
     * max_ and may_ fall between material_ and mbridge_: 't' < 'x' < 'y' at the third character,
     * and "may" < "mbr" at the second. The entry here is 0x485 = 1157, which is 112 past 1045, the
     * same as the 112 lines from the first field.
     */
    public final static int max_notification_count = 0x7f130485;
    public final static int may_include_ad = 0x7f130486;
    public final static int may_include_naked = 0x7f130487;
    public final static int may_include_pornographic = 0x7f130488;
    public final static int may_include_violent = 0x7f130489;
    /**
     * The mbridge_ run is 43 IDs, from 0x48a (1162) to 0x4b4 (1204). Its subgroups cm_, download_,
     * reward_ and splash_ come in that order because c < d < r < s at the first letter after the
     * shared prefix.
     */
    public final static int mbridge_cm_feedback_btn_text = 0x7f13048a;
    public final static int mbridge_cm_feedback_dialog_close_close = 0x7f13048b;
    public final static int mbridge_cm_feedback_dialog_close_submit = 0x7f13048c;
    public final static int mbridge_cm_feedback_dialog_content_fraud = 0x7f13048d;
    public final static int mbridge_cm_feedback_dialog_content_misleading = 0x7f13048e;
    public final static int mbridge_cm_feedback_dialog_content_not_play = 0x7f13048f;
    public final static int mbridge_cm_feedback_dialog_content_other = 0x7f130490;
    public final static int mbridge_cm_feedback_dialog_content_por_violence = 0x7f130491;
    public final static int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f130492;
    public final static int mbridge_cm_feedback_dialog_privacy_des = 0x7f130493;
    public final static int mbridge_cm_feedback_dialog_submit_notice = 0x7f130494;
    public final static int mbridge_cm_feedback_dialog_title = 0x7f130495;
    public final static int mbridge_download_notify_cancel = 0x7f130496;
    public final static int mbridge_download_notify_continue = 0x7f130497;
    public final static int mbridge_download_notify_download_failed = 0x7f130498;
    public final static int mbridge_download_notify_download_finish_to_install = 0x7f130499;
    public final static int mbridge_download_notify_download_interrupt = 0x7f13049a;
    public final static int mbridge_download_notify_downloading = 0x7f13049b;
    public final static int mbridge_download_notify_ins = 0x7f13049c;
    public final static int mbridge_download_notify_ins_progress_des = 0x7f13049d;
    public final static int mbridge_download_notify_network_error = 0x7f13049e;
    public final static int mbridge_download_notify_open = 0x7f13049f;
    public final static int mbridge_download_notify_open_progress_des = 0x7f1304a0;
    public final static int mbridge_download_notify_pause = 0x7f1304a1;
    /**
     * The prefix_download and prefix_pause names are adjacent IDs (0x4a2, 0x4a3). Being one apart
     * says nothing about how their texts relate. It follows only from "download" sorting before
     * "pause".
     */
    public final static int mbridge_download_notify_prefix_download = 0x7f1304a2;
    public final static int mbridge_download_notify_prefix_pause = 0x7f1304a3;
    public final static int mbridge_download_notify_start_download = 0x7f1304a4;
    public final static int mbridge_download_notify_update_finish_to_install = 0x7f1304a5;
    public final static int mbridge_download_notify_update_package = 0x7f1304a6;
    public final static int mbridge_reward_appdesc = 0x7f1304a7;
    public final static int mbridge_reward_apptitle = 0x7f1304a8;
    public final static int mbridge_reward_clickable_cta_btntext = 0x7f1304a9;
    public final static int mbridge_reward_endcard_ad = 0x7f1304aa;
    public final static int mbridge_reward_endcard_vast_notice = 0x7f1304ab;
    public final static int mbridge_reward_heat_count_unit = 0x7f1304ac;
    public final static int mbridge_reward_install = 0x7f1304ad;
    public final static int mbridge_reward_video_view_reward_time_complete = 0x7f1304ae;
    public final static int mbridge_reward_video_view_reward_time_left = 0x7f1304af;
    public final static int mbridge_reward_video_view_reward_time_left_skip_time = 0x7f1304b0;
    public final static int mbridge_reward_viewed_text_str = 0x7f1304b1;
    /**
     * The three splash count names show that a name extended by a suffix sorts right after its
     * shorter form. can_skip (0x4b2) comes before can_skip_not (0x4b3), and "_not" sorts before
     * "_s" because 'n' < 's'.
     */
    public final static int mbridge_splash_count_time_can_skip = 0x7f1304b2;
    public final static int mbridge_splash_count_time_can_skip_not = 0x7f1304b3;
    public final static int mbridge_splash_count_time_can_skip_s = 0x7f1304b4;
    /**
     * Between the mbridge_ and mf_ runs, me_, medium_, merch_ and message_ take 0x4b5 (1205) to
     * 0x4c0 (1216). me_profile comes before medium because '_' (0x5F) is lower than 'd' (0x64).
     */
    public final static int me_profile_guide_btn2 = 0x7f1304b5;
    public final static int me_profile_guide_des1 = 0x7f1304b6;
    public final static int me_profile_guide_des2 = 0x7f1304b7;
    public final static int medium_prompt_default = 0x7f1304b8;
    public final static int merch_store_btn = 0x7f1304b9;
    public final static int merch_store_coming_des = 0x7f1304ba;
    public final static int message_agreement = 0x7f1304bb;
    public final static int message_popup_des = 0x7f1304bc;
    public final static int message_spam_pop_up_des = 0x7f1304bd;
    public final static int message_spam_pop_up_title = 0x7f1304be;
    public final static int message_under_eighteen = 0x7f1304bf;
    /**
     * The name ends in "agreemen", and it must be used exactly as spelled here, because the field
     * name is the key. A reference written with any other spelling does not compile, since no such
     * field exists.
     */
    public final static int message_update_agreemen = 0x7f1304c0;
    /**
     * The mf_ run is 21 IDs, from 0x4c1 (1217) to 0x4d5 (1237). Pairs such as
     * mf_album_permisson_popup and mf_album_permisson_popup2 are independent keys, so the digit
     * suffix adds one more entry and does not make a variant of the first.
     */
    public final static int mf_album_permisson_popup = 0x7f1304c1;
    public final static int mf_album_permisson_popup2 = 0x7f1304c2;
    public final static int mf_entry = 0x7f1304c3;
    public final static int mf_guide_share_tip = 0x7f1304c4;
    public final static int mf_lib_guide_tip = 0x7f1304c5;
    public final static int mf_lib_unlock = 0x7f1304c6;
    public final static int mf_load_fail_tip = 0x7f1304c7;
    public final static int mf_post_switch = 0x7f1304c8;
    public final static int mf_recorded_close_popup = 0x7f1304c9;
    public final static int mf_recorded_close_popup2 = 0x7f1304ca;
    public final static int mf_recorded_reshoot_popup = 0x7f1304cb;
    public final static int mf_recording_popup = 0x7f1304cc;
    public final static int mf_save_fail_tip = 0x7f1304cd;
    public final static int mf_share_fail_tip = 0x7f1304ce;
    public final static int mf_share_fb_fail_tip = 0x7f1304cf;
    public final static int mf_share_panel_title = 0x7f1304d0;
    public final static int mf_snap_no_install_tip = 0x7f1304d1;
    /**
     * mf_ss_btn and mf_ss_btn_android are separate IDs (0x4d2, 0x4d3). Code that picks between
     * them does so by choosing the field; the resource table does not pick one based on the
     * platform.
     */
    public final static int mf_ss_btn = 0x7f1304d2;
    public final static int mf_ss_btn_android = 0x7f1304d3;
    public final static int mf_unlock_fail_tip = 0x7f1304d4;
    public final static int mf_unlock_intro = 0x7f1304d5;
    /**
     * mill_count sits alone between mf_ and moment_. It gets 0x4d6 = 1238, so moment_back_des
     * starts at 1239.
     */
    public final static int mill_count = 0x7f1304d6;
    /**
     * The moment_ run is 48 IDs, from 0x4d7 (1239) to 0x506 (1286). Within it, moment_ban_cover
     * and moment_ban_txt come before moment_bereported because "ban" < "ber".
     */
    public final static int moment_back_des = 0x7f1304d7;
    public final static int moment_ban_cover = 0x7f1304d8;
    public final static int moment_ban_txt = 0x7f1304d9;
    public final static int moment_bereported = 0x7f1304da;
    public final static int moment_cover_bereported = 0x7f1304db;
    public final static int moment_cover_pick = 0x7f1304dc;
    public final static int moment_cover_reviewfaild = 0x7f1304dd;
    public final static int moment_cover_reviewing = 0x7f1304de;
    public final static int moment_duration_limit = 0x7f1304df;
    public final static int moment_expire_cover = 0x7f1304e0;
    public final static int moment_expired_tips = 0x7f1304e1;
    public final static int moment_expired_toast = 0x7f1304e2;
    public final static int moment_feed_ban = 0x7f1304e3;
    public final static int moment_feed_unban = 0x7f1304e4;
    /**
     * The _f and _m names in this run are paired keys one index apart. Each pair lines up only
     * because the two names are identical up to the last letter, and 'f' < 'm'.
     */
    public final static int moment_follow_pop_des_f = 0x7f1304e5;
    public final static int moment_follow_pop_des_m = 0x7f1304e6;
    public final static int moment_following_title = 0x7f1304e7;
    public final static int moment_list_empty = 0x7f1304e8;
    public final static int moment_msg_title_msg = 0x7f1304e9;
    public final static int moment_msg_title_reply = 0x7f1304ea;
    public final static int moment_nearby_title = 0x7f1304eb;
    public final static int moment_no_video_error = 0x7f1304ec;
    public final static int moment_nonew_toast = 0x7f1304ed;
    public final static int moment_notapproved = 0x7f1304ee;
    public final static int moment_notavailable = 0x7f1304ef;
    public final static int moment_post_ban = 0x7f1304f0;
    public final static int moment_post_unban = 0x7f1304f1;
    public final static int moment_postfail_pop_des = 0x7f1304f2;
    public final static int moment_postfail_pop_title = 0x7f1304f3;
    public final static int moment_remove_cover = 0x7f1304f4;
    public final static int moment_remove_tip = 0x7f1304f5;
    public final static int moment_remove_txt = 0x7f1304f6;
    public final static int moment_reply_msg_f = 0x7f1304f7;
    public final static int moment_reply_msg_m = 0x7f1304f8;
    public final static int moment_replyee_msg = 0x7f1304f9;
    public final static int moment_reviewed = 0x7f1304fa;
    public final static int moment_save_album = 0x7f1304fb;
    public final static int moment_save_errortips = 0x7f1304fc;
    public final static int moment_save_fail_toast = 0x7f1304fd;
    /**
     * This is an ordinary string ID like the others. The name alone does not show whether its text
     * is used as a path, so it should be treated as whatever string the resource table holds for
     * it.
     */
    public final static int moment_save_path_android = 0x7f1304fe;
    public final static int moment_savedtips = 0x7f1304ff;
    public final static int moment_share = 0x7f130500;
    public final static int moment_tree_pick = 0x7f130501;
    public final static int moment_trending_title = 0x7f130502;
    public final static int moment_upload_album = 0x7f130503;
    public final static int moment_zerofollower_txt = 0x7f130504;
    public final static int moment_zerofollowing_txt = 0x7f130505;
    public final static int moment_zerolikes_txt = 0x7f130506;
    /**
     * The monkey_ run spans 0x507 to 0x51e. 0x507 is 5*256 + 7 = 1287, which is 242 past the first
     * field, matching the 242 lines from there.
     */
    public final static int monkey_app = 0x7f130507;
    public final static int monkey_chat_btn = 0x7f130508;
    public final static int monkey_chat_exhaust_tip = 0x7f130509;
    public final static int monkey_chat_expire_bar = 0x7f13050a;
    public final static int monkey_chat_expire_popup = 0x7f13050b;
    public final static int monkey_chat_guide_tip = 0x7f13050c;
    public final static int monkey_chat_pair_bar = 0x7f13050d;
    public final static int monkey_chat_quit_tip = 0x7f13050e;
    public final static int monkey_chat_set_gender = 0x7f13050f;
    public final static int monkey_chat_set_switch = 0x7f130510;
    public final static int monkey_chat_set_title = 0x7f130511;
    public final static int monkey_chat_status_expire = 0x7f130512;
    /**
     * This name is used exactly as declared. Because the field name is the only handle on this
     * entry, references must match this spelling letter for letter.
     */
    public final static int monkey_chat_status_exstroyed = 0x7f130513;
    public final static int monkey_chat_title = 0x7f130514;
    public final static int monkey_chat_unpair_popup = 0x7f130515;
    public final static int monkey_chat_unpair_tip = 0x7f130516;
    public final static int monkey_king_feedback = 0x7f130517;
    public final static int monkey_king_inappropriate_avatar = 0x7f130518;
    public final static int monkey_king_inappropriate_bio = 0x7f130519;
    public final static int monkey_king_inappropriate_firstname = 0x7f13051a;
    public final static int monkey_king_moment_featured = 0x7f13051b;
    public final static int monkey_plus_coming_title = 0x7f13051c;
    public final static int monkey_plus_des = 0x7f13051d;
    public final static int monkey_rvcoption_ban = 0x7f13051e;
    /**
     * mood_ through msg_ fill 0x51f to 0x524. mseeage_audio comes before the msg_ names because
     * 'e' (0x65) is lower than 'g' (0x67) at the third character.
     */
    public final static int mood_title = 0x7f13051f;
    public final static int mseeage_audio = 0x7f130520;
    public final static int msg_become_speaker = 0x7f130521;
    public final static int msg_notification_ads_int_reward_des = 0x7f130522;
    public final static int msg_page_title = 0x7f130523;
    public final static int msg_unsupport_tips = 0x7f130524;
    /**
     * The mtrl_ run is the longest here, 62 IDs from 0x525 (1317) to 0x562 (1378). The checkbox,
     * chip, badge, picker, switch and timepicker subgroups follow the alphabetical order of the
     * word after "mtrl_".
     */
    public final static int mtrl_badge_numberless_content_description = 0x7f130525;
    /**
     * The icon_path and path names are ordinary string resources. Their text is whatever the
     * resource table holds, and only the ID is fixed here.
     */
    public final static int mtrl_checkbox_button_icon_path_checked = 0x7f130526;
    public final static int mtrl_checkbox_button_icon_path_group_name = 0x7f130527;
    public final static int mtrl_checkbox_button_icon_path_indeterminate = 0x7f130528;
    public final static int mtrl_checkbox_button_icon_path_name = 0x7f130529;
    public final static int mtrl_checkbox_button_path_checked = 0x7f13052a;
    public final static int mtrl_checkbox_button_path_group_name = 0x7f13052b;
    public final static int mtrl_checkbox_button_path_name = 0x7f13052c;
    public final static int mtrl_checkbox_button_path_unchecked = 0x7f13052d;
    public final static int mtrl_checkbox_state_description_checked = 0x7f13052e;
    public final static int mtrl_checkbox_state_description_indeterminate = 0x7f13052f;
    public final static int mtrl_checkbox_state_description_unchecked = 0x7f130530;
    public final static int mtrl_chip_close_icon_content_description = 0x7f130531;
    public final static int mtrl_exceed_max_badge_number_content_description = 0x7f130532;
    public final static int mtrl_exceed_max_badge_number_suffix = 0x7f130533;
    public final static int mtrl_picker_a11y_next_month = 0x7f130534;
    public final static int mtrl_picker_a11y_prev_month = 0x7f130535;
    public final static int mtrl_picker_announce_current_range_selection = 0x7f130536;
    public final static int mtrl_picker_announce_current_selection = 0x7f130537;
    public final static int mtrl_picker_announce_current_selection_none = 0x7f130538;
    public final static int mtrl_picker_cancel = 0x7f130539;
    public final static int mtrl_picker_confirm = 0x7f13053a;
    public final static int mtrl_picker_date_header_selected = 0x7f13053b;
    public final static int mtrl_picker_date_header_title = 0x7f13053c;
    public final static int mtrl_picker_date_header_unselected = 0x7f13053d;
    public final static int mtrl_picker_day_of_week_column_header = 0x7f13053e;
    public final static int mtrl_picker_end_date_description = 0x7f13053f;
    /**
     * mtrl_picker_invalid_format and its two longer forms take 0x540 to 0x542. They show again
     * that a shorter name sorts before its own extensions, so each extension gets the next index.
     */
    public final static int mtrl_picker_invalid_format = 0x7f130540;
    public final static int mtrl_picker_invalid_format_example = 0x7f130541;
    public final static int mtrl_picker_invalid_format_use = 0x7f130542;
    public final static int mtrl_picker_invalid_range = 0x7f130543;
    public final static int mtrl_picker_navigate_to_current_year_description = 0x7f130544;
    public final static int mtrl_picker_navigate_to_year_description = 0x7f130545;
    public final static int mtrl_picker_out_of_range = 0x7f130546;
    public final static int mtrl_picker_range_header_only_end_selected = 0x7f130547;
    public final static int mtrl_picker_range_header_only_start_selected = 0x7f130548;
    public final static int mtrl_picker_range_header_selected = 0x7f130549;
    public final static int mtrl_picker_range_header_title = 0x7f13054a;
    public final static int mtrl_picker_range_header_unselected = 0x7f13054b;
    public final static int mtrl_picker_save = 0x7f13054c;
    public final static int mtrl_picker_start_date_description = 0x7f13054d;
    public final static int mtrl_picker_text_input_date_hint = 0x7f13054e;
    public final static int mtrl_picker_text_input_date_range_end_hint = 0x7f13054f;
    public final static int mtrl_picker_text_input_date_range_start_hint = 0x7f130550;
    public final static int mtrl_picker_text_input_day_abbr = 0x7f130551;
    public final static int mtrl_picker_text_input_month_abbr = 0x7f130552;
    public final static int mtrl_picker_text_input_year_abbr = 0x7f130553;
    public final static int mtrl_picker_today_description = 0x7f130554;
    public final static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f130555;
    public final static int mtrl_picker_toggle_to_day_selection = 0x7f130556;
    public final static int mtrl_picker_toggle_to_text_input_mode = 0x7f130557;
    public final static int mtrl_picker_toggle_to_year_selection = 0x7f130558;
    public final static int mtrl_switch_thumb_group_name = 0x7f130559;
    public final static int mtrl_switch_thumb_path_checked = 0x7f13055a;
    public final static int mtrl_switch_thumb_path_morphing = 0x7f13055b;
    public final static int mtrl_switch_thumb_path_name = 0x7f13055c;
    public final static int mtrl_switch_thumb_path_pressed = 0x7f13055d;
    public final static int mtrl_switch_thumb_path_unchecked = 0x7f13055e;
    public final static int mtrl_switch_track_decoration_path = 0x7f13055f;
    public final static int mtrl_switch_track_path = 0x7f130560;
    public final static int mtrl_timepicker_cancel = 0x7f130561;
    /**
     * This is the last and highest ID in the class: 0x562 = 5*256 + 6*16 + 2 = 1378. Counting from
     * 1045 gives 1378 - 1045 + 1 = 334 constants, one for each field declared.
     */
    public final static int mtrl_timepicker_confirm = 0x7f130562;
}
