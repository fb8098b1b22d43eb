/*
 * Holds integer identifiers, one per named view or tag, as public static final constants that
 * other classes read by name instead of writing raw numbers. The class has no methods and no state
 * beyond these constants, so no call order applies. Names run in ascending character-code order,
 * and each value is exactly one more than the value above it, from 0x7f0a061f for the first
 * constant to 0x7f0a079d for the last. Every field is a compile-time constant, so the Java
 * compiler copies its value into each class that reads it, and a changed value reaches those
 * callers only after they are compiled again.
 */
package cool.monkey.android;

// Generated view id constants.
public final class R$id {
  /**
   * Lowest value in the class, and every later constant adds one, so ll_talk_to_guys below is
   * 0x7f0a061f + 1 = 0x7f0a0620. As a decimal int this is 2131363359. It is positive because the
   * top bit is clear, so signed comparisons between these ids order them the same way as their hex
   * values.
   */
  public static final int ll_talk_to_girls = 0x7f0a061f;

  public static final int ll_talk_to_guys = 0x7f0a0620;

  public static final int ll_talk_to_lgbtq = 0x7f0a0621;

  /**
   * Sorts after ll_talk_to_lgbtq because, after the shared ll_talk_to_ prefix, 't' follows 'l'. It
   * therefore takes the next value, 0x7f0a0621 + 1 = 0x7f0a0622.
   */
  public static final int ll_talk_to_title = 0x7f0a0622;

  public static final int ll_terms_of_use_safety_dialog = 0x7f0a0623;

  public static final int ll_title_add_first_name_dialog = 0x7f0a0624;

  public static final int ll_title_dashboard_invite_friend_activity = 0x7f0a0625;

  /**
   * Values must stay distinct. Being constant expressions, these ids can serve as switch case
   * labels, and a switch that lists two constants with the same value fails to compile. Here
   * 0x7f0a0626 belongs to this field alone, because the values strictly increase.
   */
  public static final int ll_title_missing_pro_file_pic_dialog = 0x7f0a0626;

  public static final int ll_title_unlock_planb_fragment = 0x7f0a0627;

  public static final int ll_tool_content = 0x7f0a0628;

  public static final int ll_top_tool = 0x7f0a0629;

  /**
   * The hex digits run past 9 into a to f. ll_topic_des is 0x7f0a062a, exactly ten above
   * ll_talk_to_guys at 0x7f0a0620, which matches its position ten constants further down.
   */
  public static final int ll_topic_des = 0x7f0a062a;

  public static final int ll_topic_title = 0x7f0a062b;

  public static final int ll_twop_mode_video_chat_activity = 0x7f0a062c;

  public static final int ll_ucrop_view_all = 0x7f0a062d;

  public static final int ll_unlimited_rvc_ad_end_at = 0x7f0a062e;

  public static final int ll_unlock_bottom = 0x7f0a062f;

  /**
   * The step from 0x7f0a062f to 0x7f0a0630 is an ordinary carry, so no gap opens here. Placing a
   * new name anywhere in this order would push every later value up by one. Classes compiled
   * earlier would keep the old inlined numbers until rebuilt.
   */
  public static final int ll_unlock_planb_fragment = 0x7f0a0630;

  public static final int ll_unlock_success_unlock_planb_fragment = 0x7f0a0631;

  public static final int ll_upgrades_01_layout = 0x7f0a0632;

  public static final int ll_upgrades_02_layout = 0x7f0a0633;

  public static final int ll_us_user = 0x7f0a0634;

  /**
   * Reading a constant such as this one does not trigger initialization of the class at run time.
   * The compiler has already placed the number 0x7f0a0635 directly into the reading code.
   */
  public static final int ll_value = 0x7f0a0635;

  public static final int ll_verify = 0x7f0a0636;

  public static final int ll_video_blur_layout = 0x7f0a0637;

  public static final int ll_video_layout = 0x7f0a0638;

  public static final int ll_wall_filter = 0x7f0a0639;

  public static final int ll_watch_video = 0x7f0a063a;

  public static final int ll_who_like = 0x7f0a063b;

  /**
   * Comes after every ll_ name because, after the shared "ll", the character '_' (0x5f) sorts
   * below 'y' (0x79). It comes before loadingProgress because 'l' sorts below 'o'.
   */
  public static final int lly_desc = 0x7f0a063c;

  public static final int lly_filter = 0x7f0a063d;

  /**
   * Uppercase 'P' (0x50) sorts before '_' (0x5f). So loadingProgress takes 0x7f0a063e, one below
   * loading_view at 0x7f0a063f, even though both names share the loading prefix.
   */
  public static final int loadingProgress = 0x7f0a063e;

  public static final int loading_view = 0x7f0a063f;

  public static final int locale = 0x7f0a0640;

  public static final int location_container = 0x7f0a0641;

  public static final int location_view = 0x7f0a0642;

  /**
   * The lottie_ names form one unbroken run from 0x7f0a0643 to 0x7f0a064a, eight values for eight
   * names. A range test from lottie_be_friend_view to lottie_view matches exactly these today, but
   * it would also catch any name later sorted between them.
   */
  public static final int lottie_be_friend_view = 0x7f0a0643;

  public static final int lottie_be_like_view = 0x7f0a0644;

  public static final int lottie_game_waiting = 0x7f0a0645;

  public static final int lottie_invitees_cover = 0x7f0a0646;

  public static final int lottie_layer_name = 0x7f0a0647;

  public static final int lottie_pay_success_view = 0x7f0a0648;

  public static final int lottie_question_waiting = 0x7f0a0649;

  /**
   * Last of the lottie_ run because 'v' follows the 'q' of lottie_question_waiting.
   */
  public static final int lottie_view = 0x7f0a064a;

  /**
   * The lt_like_ names follow the lottie_ run because, at the second character, 'o' (0x6f) sorts
   * below 't' (0x74). Within the run, all, default, me and other take 0x7f0a064b to 0x7f0a064e in
   * alphabetical order.
   */
  public static final int lt_like_all = 0x7f0a064b;

  public static final int lt_like_default = 0x7f0a064c;

  public static final int lt_like_me = 0x7f0a064d;

  public static final int lt_like_other = 0x7f0a064e;

  /**
   * Sits between lt_like_other and ltv_quick_reply. After "lt", '_' (0x5f) sorts below 'r' (0x72),
   * which in turn sorts below 'v' (0x76).
   */
  public static final int ltr = 0x7f0a064f;

  public static final int ltv_quick_reply = 0x7f0a0650;

  public static final int ltv_super_like_bottom_cover = 0x7f0a0651;

  public static final int ltv_super_like_star = 0x7f0a0652;

  /**
   * Follows the ltv_ names because, at the second character, 't' sorts below 'v'.
   */
  public static final int lv_base_call_activity = 0x7f0a0653;

  /**
   * The digit '3' (0x33) sorts before every lowercase letter, so m3_side_sheet opens the m names
   * at 0x7f0a0654. That is directly after lv_base_call_activity at 0x7f0a0653.
   */
  public static final int m3_side_sheet = 0x7f0a0654;

  public static final int make_friends = 0x7f0a0655;

  public static final int marquee = 0x7f0a0656;

  public static final int masked = 0x7f0a0657;

  public static final int match_constraint = 0x7f0a0658;

  /**
   * This is an id like every other constant here, so it must not be passed where a layout size is
   * expected. The platform's ViewGroup.LayoutParams.MATCH_PARENT is -1, not 0x7f0a0659.
   */
  public static final int match_parent = 0x7f0a0659;

  public static final int match_status = 0x7f0a065a;

  public static final int match_tips = 0x7f0a065b;

  public static final int match_user_info = 0x7f0a065c;

  /**
   * A name that is a prefix of another sorts first. So material_clock_display gets 0x7f0a065d, and
   * material_clock_display_and_toggle gets 0x7f0a065e.
   */
  public static final int material_clock_display = 0x7f0a065d;

  public static final int material_clock_display_and_toggle = 0x7f0a065e;

  public static final int material_clock_face = 0x7f0a065f;

  public static final int material_clock_hand = 0x7f0a0660;

  public static final int material_clock_level = 0x7f0a0661;

  public static final int material_clock_period_am_button = 0x7f0a0662;

  public static final int material_clock_period_pm_button = 0x7f0a0663;

  public static final int material_clock_period_toggle = 0x7f0a0664;

  public static final int material_hour_text_input = 0x7f0a0665;

  public static final int material_hour_tv = 0x7f0a0666;

  public static final int material_label = 0x7f0a0667;

  public static final int material_minute_text_input = 0x7f0a0668;

  public static final int material_minute_tv = 0x7f0a0669;

  public static final int material_textinput_timepicker = 0x7f0a066a;

  /**
   * The material_timepicker_ names run cancel, container, mode, ok, view, from 0x7f0a066b to
   * 0x7f0a066f. cancel precedes container because 'a' sorts before 'o'.
   */
  public static final int material_timepicker_cancel_button = 0x7f0a066b;

  public static final int material_timepicker_container = 0x7f0a066c;

  public static final int material_timepicker_mode_button = 0x7f0a066d;

  public static final int material_timepicker_ok_button = 0x7f0a066e;

  public static final int material_timepicker_view = 0x7f0a066f;

  public static final int material_value_index = 0x7f0a0670;

  /**
   * Follows the material_ names because, at the fourth character, 'r' sorts above 'e'. It precedes
   * the next group because, at the second character, 'a' sorts below 'b'.
   */
  public static final int matrix = 0x7f0a0671;

  /**
   * Capital letters sort before '_'. So the three camel-case names starting here take 0x7f0a0672
   * to 0x7f0a0674, ahead of every name in the same group that continues with an underscore. 'A',
   * 'C' and 'D' set their order among themselves.
   */
  public static final int mbridgeAttached = 0x7f0a0672;

  public static final int mbridgeClicked = 0x7f0a0673;

  public static final int mbridgeDetached = 0x7f0a0674;

  /**
   * Starts a run that shares one prefix with underscore and ends at 0x7f0a072c. It spans 0x72c -
   * 0x675 + 1 = 184 consecutive ids, one for each constant in the run.
   */
  public static final int mbridge_alertview_close_button = 0x7f0a0675;

  public static final int mbridge_alertview_contentview = 0x7f0a0676;

  public static final int mbridge_alertview_continue_button = 0x7f0a0677;

  public static final int mbridge_alertview_titleview = 0x7f0a0678;

  public static final int mbridge_animation_click_view = 0x7f0a0679;

  public static final int mbridge_bottom_finger_bg = 0x7f0a067a;

  public static final int mbridge_bottom_icon_iv = 0x7f0a067b;

  public static final int mbridge_bottom_item_rl = 0x7f0a067c;

  public static final int mbridge_bottom_iv = 0x7f0a067d;

  public static final int mbridge_bottom_play_bg = 0x7f0a067e;

  public static final int mbridge_bottom_ration = 0x7f0a067f;

  public static final int mbridge_bottom_title_tv = 0x7f0a0680;

  public static final int mbridge_bt_container = 0x7f0a0681;

  public static final int mbridge_bt_container_root = 0x7f0a0682;

  public static final int mbridge_center_view = 0x7f0a0683;

  public static final int mbridge_choice_frl = 0x7f0a0684;

  public static final int mbridge_choice_one_countdown_tv = 0x7f0a0685;

  public static final int mbridge_cta_layout = 0x7f0a0686;

  public static final int mbridge_ec_layout_center = 0x7f0a0687;

  public static final int mbridge_ec_layout_top = 0x7f0a0688;

  public static final int mbridge_full_animation_content = 0x7f0a0689;

  public static final int mbridge_full_animation_player = 0x7f0a068a;

  public static final int mbridge_full_iv_close = 0x7f0a068b;

  public static final int mbridge_full_pb_loading = 0x7f0a068c;

  public static final int mbridge_full_player_parent = 0x7f0a068d;

  public static final int mbridge_full_rl_close = 0x7f0a068e;

  public static final int mbridge_full_rl_playcontainer = 0x7f0a068f;

  public static final int mbridge_full_tv_display_content = 0x7f0a0690;

  public static final int mbridge_full_tv_display_description = 0x7f0a0691;

  public static final int mbridge_full_tv_display_icon = 0x7f0a0692;

  public static final int mbridge_full_tv_display_title = 0x7f0a0693;

  /**
   * feeds_star precedes install within the full_tv_ names because 'f' sorts below 'i'. The values
   * 0x7f0a0694 and 0x7f0a0695 follow that order.
   */
  public static final int mbridge_full_tv_feeds_star = 0x7f0a0694;

  public static final int mbridge_full_tv_install = 0x7f0a0695;

  public static final int mbridge_interstitial_iv_close = 0x7f0a0696;

  public static final int mbridge_interstitial_pb = 0x7f0a0697;

  public static final int mbridge_interstitial_wv = 0x7f0a0698;

  public static final int mbridge_iv_adbanner = 0x7f0a0699;

  public static final int mbridge_iv_adbanner_bg = 0x7f0a069a;

  public static final int mbridge_iv_appicon = 0x7f0a069b;

  public static final int mbridge_iv_close = 0x7f0a069c;

  public static final int mbridge_iv_flag = 0x7f0a069d;

  public static final int mbridge_iv_icon = 0x7f0a069e;

  public static final int mbridge_iv_iconbg = 0x7f0a069f;

  public static final int mbridge_iv_link = 0x7f0a06a0;

  public static final int mbridge_iv_logo = 0x7f0a06a1;

  public static final int mbridge_iv_pause = 0x7f0a06a2;

  public static final int mbridge_iv_play = 0x7f0a06a3;

  public static final int mbridge_iv_playend_pic = 0x7f0a06a4;

  public static final int mbridge_iv_sound = 0x7f0a06a5;

  public static final int mbridge_iv_sound_animation = 0x7f0a06a6;

  public static final int mbridge_iv_vastclose = 0x7f0a06a7;

  public static final int mbridge_iv_vastok = 0x7f0a06a8;

  /**
   * Mixed case inside a name changes nothing here. The comparison is already settled at layout_,
   * where 'l' sorts above the 'i' of the iv_ names, giving 0x7f0a06a9, one above the last iv_
   * entry.
   */
  public static final int mbridge_layout_bottomLayout = 0x7f0a06a9;

  public static final int mbridge_ll_loading = 0x7f0a06aa;

  public static final int mbridge_ll_playerview_container = 0x7f0a06ab;

  public static final int mbridge_lv_desc_tv = 0x7f0a06ac;

  public static final int mbridge_lv_icon_iv = 0x7f0a06ad;

  public static final int mbridge_lv_item_rl = 0x7f0a06ae;

  public static final int mbridge_lv_iv = 0x7f0a06af;

  public static final int mbridge_lv_iv_bg = 0x7f0a06b0;

  public static final int mbridge_lv_iv_burl = 0x7f0a06b1;

  public static final int mbridge_lv_iv_cover = 0x7f0a06b2;

  public static final int mbridge_lv_sv_starlevel = 0x7f0a06b3;

  public static final int mbridge_lv_title_tv = 0x7f0a06b4;

  public static final int mbridge_lv_tv_install = 0x7f0a06b5;

  public static final int mbridge_more_offer_ll_item = 0x7f0a06b6;

  /**
   * moreoffer sorts after more_offer because, after "more", '_' (0x5f) is below 'o' (0x6f). The
   * values are 0x7f0a06b6 and then 0x7f0a06b7.
   */
  public static final int mbridge_moreoffer_hls = 0x7f0a06b7;

  public static final int mbridge_my_big_img = 0x7f0a06b8;

  public static final int mbridge_native_ec_controller = 0x7f0a06b9;

  public static final int mbridge_native_ec_layer_layout = 0x7f0a06ba;

  public static final int mbridge_native_ec_layout = 0x7f0a06bb;

  public static final int mbridge_native_ec_rl = 0x7f0a06bc;

  public static final int mbridge_native_endcard_feed_btn = 0x7f0a06bd;

  public static final int mbridge_native_order_camp_controller = 0x7f0a06be;

  public static final int mbridge_native_order_camp_feed_btn = 0x7f0a06bf;

  public static final int mbridge_native_pb = 0x7f0a06c0;

  public static final int mbridge_native_rl_root = 0x7f0a06c1;

  public static final int mbridge_nativex_webview_layout = 0x7f0a06c2;

  public static final int mbridge_nativex_webview_layout_webview = 0x7f0a06c3;

  public static final int mbridge_order_view_h_lv = 0x7f0a06c4;

  public static final int mbridge_order_view_iv_close = 0x7f0a06c5;

  public static final int mbridge_order_view_lv = 0x7f0a06c6;

  public static final int mbridge_order_viewed_tv = 0x7f0a06c7;

  public static final int mbridge_playercommon_ll_loading = 0x7f0a06c8;

  public static final int mbridge_playercommon_ll_sur_container = 0x7f0a06c9;

  public static final int mbridge_playercommon_rl_root = 0x7f0a06ca;

  /**
   * A shorter name sorts before any longer name it begins. So progress, progressBar and
   * progressBar1 take three consecutive values starting at 0x7f0a06cb.
   */
  public static final int mbridge_progress = 0x7f0a06cb;

  public static final int mbridge_progressBar = 0x7f0a06cc;

  /**
   * The trailing digit places this name one above the name without it, at 0x7f0a06cc + 1 =
   * 0x7f0a06cd.
   */
  public static final int mbridge_progressBar1 = 0x7f0a06cd;

  public static final int mbridge_reward_bottom_layout = 0x7f0a06ce;

  public static final int mbridge_reward_bottom_widget = 0x7f0a06cf;

  public static final int mbridge_reward_choice_one_like_iv = 0x7f0a06d0;

  public static final int mbridge_reward_click_tv = 0x7f0a06d1;

  public static final int mbridge_reward_cta_layout = 0x7f0a06d2;

  public static final int mbridge_reward_desc_tv = 0x7f0a06d3;

  public static final int mbridge_reward_end_card_item_iv = 0x7f0a06d4;

  public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a06d5;

  public static final int mbridge_reward_end_card_like_tv = 0x7f0a06d6;

  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a06d7;

  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a06d8;

  public static final int mbridge_reward_header_layout = 0x7f0a06d9;

  public static final int mbridge_reward_icon_riv = 0x7f0a06da;

  public static final int mbridge_reward_logo_iv = 0x7f0a06db;

  public static final int mbridge_reward_popview = 0x7f0a06dc;

  public static final int mbridge_reward_root_container = 0x7f0a06dd;

  public static final int mbridge_reward_scale_webview_layout = 0x7f0a06de;

  public static final int mbridge_reward_segment_progressbar = 0x7f0a06df;

  public static final int mbridge_reward_stars_mllv = 0x7f0a06e0;

  public static final int mbridge_reward_title_tv = 0x7f0a06e1;

  public static final int mbridge_rl_content = 0x7f0a06e2;

  public static final int mbridge_rl_mediaview_root = 0x7f0a06e3;

  public static final int mbridge_rl_playing_close = 0x7f0a06e4;

  public static final int mbridge_sound_switch = 0x7f0a06e5;

  public static final int mbridge_splash_feedback = 0x7f0a06e6;

  public static final int mbridge_splash_iv_foregroundimage = 0x7f0a06e7;

  public static final int mbridge_splash_iv_icon = 0x7f0a06e8;

  /**
   * The plain image entry, 0x7f0a06e9, precedes image_bg at 0x7f0a06ea under the same prefix rule.
   */
  public static final int mbridge_splash_iv_image = 0x7f0a06e9;

  public static final int mbridge_splash_iv_image_bg = 0x7f0a06ea;

  public static final int mbridge_splash_iv_link = 0x7f0a06eb;

  public static final int mbridge_splash_landscape_foreground = 0x7f0a06ec;

  public static final int mbridge_splash_layout_appinfo = 0x7f0a06ed;

  public static final int mbridge_splash_layout_foreground = 0x7f0a06ee;

  public static final int mbridge_splash_topcontroller = 0x7f0a06ef;

  public static final int mbridge_splash_tv_adcircle = 0x7f0a06f0;

  public static final int mbridge_splash_tv_adrect = 0x7f0a06f1;

  public static final int mbridge_splash_tv_app_desc = 0x7f0a06f2;

  public static final int mbridge_splash_tv_appinfo = 0x7f0a06f3;

  public static final int mbridge_splash_tv_click = 0x7f0a06f4;

  public static final int mbridge_splash_tv_permission = 0x7f0a06f5;

  public static final int mbridge_splash_tv_privacy = 0x7f0a06f6;

  public static final int mbridge_splash_tv_skip = 0x7f0a06f7;

  public static final int mbridge_splash_tv_title = 0x7f0a06f8;

  public static final int mbridge_sv_starlevel = 0x7f0a06f9;

  public static final int mbridge_tag_icon = 0x7f0a06fa;

  public static final int mbridge_tag_title = 0x7f0a06fb;

  public static final int mbridge_temp_container = 0x7f0a06fc;

  /**
   * Capital 'V' (0x56) sorts below '_' (0x5f). So textView, at 0x7f0a06fd, comes before
   * text_layout at 0x7f0a06fe.
   */
  public static final int mbridge_textView = 0x7f0a06fd;

  public static final int mbridge_text_layout = 0x7f0a06fe;

  public static final int mbridge_textureview = 0x7f0a06ff;

  /**
   * The carry from 0x7f0a06ff to 0x7f0a0700 leaves no gap. title_layout follows textureview
   * because 'i' sorts above 'e'.
   */
  public static final int mbridge_title_layout = 0x7f0a0700;

  public static final int mbridge_top_control = 0x7f0a0701;

  public static final int mbridge_top_finger_bg = 0x7f0a0702;

  public static final int mbridge_top_icon_iv = 0x7f0a0703;

  public static final int mbridge_top_item_rl = 0x7f0a0704;

  public static final int mbridge_top_iv = 0x7f0a0705;

  public static final int mbridge_top_play_bg = 0x7f0a0706;

  public static final int mbridge_top_ration = 0x7f0a0707;

  public static final int mbridge_top_title_tv = 0x7f0a0708;

  public static final int mbridge_tv_appdesc = 0x7f0a0709;

  public static final int mbridge_tv_apptitle = 0x7f0a070a;

  public static final int mbridge_tv_count = 0x7f0a070b;

  public static final int mbridge_tv_cta = 0x7f0a070c;

  public static final int mbridge_tv_desc = 0x7f0a070d;

  public static final int mbridge_tv_flag = 0x7f0a070e;

  public static final int mbridge_tv_install = 0x7f0a070f;

  public static final int mbridge_tv_number = 0x7f0a0710;

  public static final int mbridge_tv_number_layout = 0x7f0a0711;

  public static final int mbridge_tv_reward_status = 0x7f0a0712;

  public static final int mbridge_tv_title = 0x7f0a0713;

  public static final int mbridge_tv_vasttag = 0x7f0a0714;

  public static final int mbridge_tv_vasttitle = 0x7f0a0715;

  public static final int mbridge_vec_btn = 0x7f0a0716;

  public static final int mbridge_vec_iv_close = 0x7f0a0717;

  public static final int mbridge_vec_iv_icon = 0x7f0a0718;

  public static final int mbridge_vec_tv_desc = 0x7f0a0719;

  public static final int mbridge_vec_tv_title = 0x7f0a071a;

  /**
   * vfpv precedes vfpv_fl because it is a prefix of it, at 0x7f0a071b and 0x7f0a071c.
   */
  public static final int mbridge_vfpv = 0x7f0a071b;

  public static final int mbridge_vfpv_fl = 0x7f0a071c;

  /**
   * The six video_common_alertview_ names run cancel, confirm, contentview,
   * contentview_scrollview, private_action, titleview, from 0x7f0a071d to 0x7f0a0722. cancel
   * precedes confirm because 'a' sorts below 'o'.
   */
  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a071d;

  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a071e;

  public static final int mbridge_video_common_alertview_contentview = 0x7f0a071f;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a0720;

  public static final int mbridge_video_common_alertview_private_action_button = 0x7f0a0721;

  public static final int mbridge_video_common_alertview_titleview = 0x7f0a0722;

  public static final int mbridge_video_progress_bar = 0x7f0a0723;

  public static final int mbridge_video_templete_container = 0x7f0a0724;

  public static final int mbridge_video_templete_progressbar = 0x7f0a0725;

  public static final int mbridge_video_templete_videoview = 0x7f0a0726;

  public static final int mbridge_video_templete_webview_parent = 0x7f0a0727;

  public static final int mbridge_videoview_bg = 0x7f0a0728;

  public static final int mbridge_view_cover = 0x7f0a0729;

  public static final int mbridge_viewgroup_ctaroot = 0x7f0a072a;

  public static final int mbridge_windwv_close = 0x7f0a072b;

  /**
   * Last of the run that began at 0x7f0a0675. The next name starts with mc_, and 'c' sorts above
   * 'b'.
   */
  public static final int mbridge_windwv_content_rl = 0x7f0a072c;

  /**
   * Both mc_lottie names follow the prefix rule: the bare name takes 0x7f0a072d, and the longer
   * one takes 0x7f0a072e.
   */
  public static final int mc_lottie = 0x7f0a072d;

  public static final int mc_lottie_2p_knock_close = 0x7f0a072e;

  public static final int media_actions = 0x7f0a072f;

  public static final int menu_crop = 0x7f0a0730;

  public static final int menu_item_camera = 0x7f0a0731;

  public static final int menu_item_gallery = 0x7f0a0732;

  public static final int menu_loader = 0x7f0a0733;

  /**
   * message, middle, mini and mirror take 0x7f0a0734 to 0x7f0a0737. The order is settled at the
   * third character: 's', then 'd', 'n', 'r' under "mi".
   */
  public static final int message = 0x7f0a0734;

  public static final int middle = 0x7f0a0735;

  public static final int mini = 0x7f0a0736;

  public static final int mirror = 0x7f0a0737;

  public static final int momento_to_rvc_tip = 0x7f0a0738;

  public static final int monkey_versions = 0x7f0a0739;

  public static final int month_grid = 0x7f0a073a;

  /**
   * The month_navigation_ names run bar, fragment_toggle, next, previous in alphabetical order,
   * from 0x7f0a073b to 0x7f0a073e. month_title follows them at 0x7f0a073f.
   */
  public static final int month_navigation_bar = 0x7f0a073b;

  public static final int month_navigation_fragment_toggle = 0x7f0a073c;

  public static final int month_navigation_next = 0x7f0a073d;

  public static final int month_navigation_previous = 0x7f0a073e;

  public static final int month_title = 0x7f0a073f;

  public static final int more_view = 0x7f0a0740;

  public static final int mosaic_view = 0x7f0a0741;

  public static final int motion_base = 0x7f0a0742;

  /**
   * The mrec_ names follow motion_base because, at the second character, 'o' sorts below 'r'.
   */
  public static final int mrec_ad_view_container = 0x7f0a0743;

  public static final int mrec_control_button = 0x7f0a0744;

  public static final int mrec_control_view = 0x7f0a0745;

  public static final int msg_view = 0x7f0a0746;

  /**
   * The mtrl_ names fill 0x7f0a0747 to 0x7f0a075d, which is 0x75d - 0x747 + 1 = 23 consecutive ids
   * for 23 constants.
   */
  public static final int mtrl_anchor_parent = 0x7f0a0747;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0748;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0749;

  public static final int mtrl_calendar_frame = 0x7f0a074a;

  public static final int mtrl_calendar_main_pane = 0x7f0a074b;

  public static final int mtrl_calendar_months = 0x7f0a074c;

  public static final int mtrl_calendar_selection_frame = 0x7f0a074d;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a074e;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a074f;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0750;

  public static final int mtrl_child_content_container = 0x7f0a0751;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0752;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0753;

  public static final int mtrl_picker_fullscreen = 0x7f0a0754;

  public static final int mtrl_picker_header = 0x7f0a0755;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0756;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0757;

  public static final int mtrl_picker_header_toggle = 0x7f0a0758;

  public static final int mtrl_picker_text_input_date = 0x7f0a0759;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a075a;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a075b;

  public static final int mtrl_picker_title_text = 0x7f0a075c;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a075d;

  public static final int multiply = 0x7f0a075e;

  public static final int music_breath_view = 0x7f0a075f;

  public static final int mute_view = 0x7f0a0760;

  /**
   * myAvatarView precedes myItem because capital 'A' sorts below capital 'I'. Both precede
   * name_container, since 'y' sorts above 'a' only at the second character, after 'm' has already
   * sorted below 'n'.
   */
  public static final int myAvatarView = 0x7f0a0761;

  public static final int myItem = 0x7f0a0762;

  public static final int name_container = 0x7f0a0763;

  public static final int name_panel = 0x7f0a0764;

  public static final int name_view = 0x7f0a0765;

  public static final int native_ad_view_container = 0x7f0a0766;

  public static final int native_banner_switch = 0x7f0a0767;

  public static final int native_control_button = 0x7f0a0768;

  public static final int native_control_view = 0x7f0a0769;

  public static final int native_mrec_switch = 0x7f0a076a;

  /**
   * nav_ names come before navigation_ names because '_' (0x5f) sorts below 'i'. Among themselves,
   * nav_controller precedes nav_host because 'c' sorts below 'h'.
   */
  public static final int nav_controller_view_tag = 0x7f0a076b;

  public static final int nav_host_fragment_container = 0x7f0a076c;

  /**
   * The navigation_bar_item_ names occupy six consecutive values, 0x7f0a076d to 0x7f0a0772. A
   * lookup keyed on any one of them must name it directly.
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7f0a076d;

  public static final int navigation_bar_item_icon_container = 0x7f0a076e;

  public static final int navigation_bar_item_icon_view = 0x7f0a076f;

  public static final int navigation_bar_item_labels_group = 0x7f0a0770;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0771;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0772;

  public static final int navigation_header_container = 0x7f0a0773;

  public static final int never = 0x7f0a0774;

  /**
   * never takes 0x7f0a0774 first as the shortest form. The two camel-case variants follow at
   * 0x7f0a0775 and 0x7f0a0776, because 'C' (0x43) sorts below '_'. never_display then takes
   * 0x7f0a0777.
   */
  public static final int neverCompleteToEnd = 0x7f0a0775;

  public static final int neverCompleteToStart = 0x7f0a0776;

  public static final int never_display = 0x7f0a0777;

  public static final int new_gems_view = 0x7f0a0778;

  public static final int next = 0x7f0a0779;

  public static final int next_accept_layout = 0x7f0a077a;

  public static final int nlw_take_pic = 0x7f0a077b;

  /**
   * noScroll and noState sort ahead of none because uppercase 'S' (0x53) is below 'n' (0x6e).
   * Between the two, 'c' sorts below 't'.
   */
  public static final int noScroll = 0x7f0a077c;

  public static final int noState = 0x7f0a077d;

  public static final int none = 0x7f0a077e;

  public static final int normal = 0x7f0a077f;

  public static final int north = 0x7f0a0780;

  public static final int notification_background = 0x7f0a0781;

  /**
   * notification_main_column is a prefix of the container name below it, so it takes 0x7f0a0782
   * and the container takes 0x7f0a0783.
   */
  public static final int notification_main_column = 0x7f0a0782;

  public static final int notification_main_column_container = 0x7f0a0783;

  public static final int nowrap = 0x7f0a0784;

  public static final int nsv_security_content = 0x7f0a0785;

  public static final int number = 0x7f0a0786;

  public static final int off = 0x7f0a0787;

  public static final int offline_dialog_advertiser_name = 0x7f0a0788;

  public static final int offline_dialog_image = 0x7f0a0789;

  public static final int offline_dialog_text = 0x7f0a078a;

  /**
   * on is a prefix of the next two names, so it sorts first at 0x7f0a078b.
   * onInterceptTouchReturnSwipe then precedes online_view because 'I' (0x49) is below 'l' (0x6c).
   */
  public static final int on = 0x7f0a078b;

  public static final int onInterceptTouchReturnSwipe = 0x7f0a078c;

  public static final int online_view = 0x7f0a078d;

  /**
   * open_graph precedes every open_search name because 'g' sorts below 's'.
   */
  public static final int open_graph = 0x7f0a078e;

  public static final int open_search_bar_text_view = 0x7f0a078f;

  /**
   * The open_search_view_ names fill 0x7f0a0790 to 0x7f0a079c, which is 0x79c - 0x790 + 1 = 13
   * ids. The single open_search_bar_ name precedes them because 'b' sorts below 'v'.
   */
  public static final int open_search_view_background = 0x7f0a0790;

  public static final int open_search_view_clear_button = 0x7f0a0791;

  public static final int open_search_view_content_container = 0x7f0a0792;

  public static final int open_search_view_divider = 0x7f0a0793;

  public static final int open_search_view_dummy_toolbar = 0x7f0a0794;

  public static final int open_search_view_edit_text = 0x7f0a0795;

  public static final int open_search_view_header_container = 0x7f0a0796;

  public static final int open_search_view_root = 0x7f0a0797;

  public static final int open_search_view_scrim = 0x7f0a0798;

  public static final int open_search_view_search_prefix = 0x7f0a0799;

  public static final int open_search_view_status_bar_spacer = 0x7f0a079a;

  public static final int open_search_view_toolbar = 0x7f0a079b;

  public static final int open_search_view_toolbar_container = 0x7f0a079c;

  /**
   * Highest value in the class. The difference 0x7f0a079d - 0x7f0a061f = 0x17e = 382 means the 383
   * constants from ll_talk_to_girls to here fill every value in that range, with no gaps and no
   * repeats.
   */
  public static final int other = 0x7f0a079d;

}
