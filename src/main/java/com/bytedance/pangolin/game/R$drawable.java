/*
 * Holds integer identifiers for Android drawable resources as public static final int constants,
 * one per name, so code can name a drawable instead of writing a literal number. All values share
 * the high bits 0x7f07 and rise as the names go down the class in character-code order, so a
 * name's position matches its value's order. There are no methods and no state, and the private
 * constructor leaves the class as a namespace only. Because every field is a compile-time
 * constant, each class that reads one gets the value copied into it when that class is compiled.
 */
package com.bytedance.pangolin.game;

/**
 * Final, with every field static and final, so callers read a value straight off the class, e.g.
 * R$drawable.abc_vector_test gives 0x7f070063. Constant expressions like these can also serve as
 * case labels in a switch statement, which ordinary static fields can't. Changing a value here
 * does not reach classes already compiled against the old one until they are compiled again.
 */
public final class R$drawable {
  /**
   * The lowest value in the class. The next field is exactly one higher, 0x7f07000f, because
   * "abc_ab" sorts before "abc_ac" ('b' comes before 'c'). Fields appear in that same character
   * order throughout, so a new name placed by this rule keeps the field order and the value order
   * in step.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07000e;

  public static final int abc_action_bar_item_background_material = 0x7f07000f;

  public static final int abc_btn_borderless_material = 0x7f070010;

  /**
   * The next field is 0x7f070013, not 0x7f070012. Values rise by one through most of the class but
   * not everywhere, so no code should compute one identifier from another by adding an offset to
   * it.
   */
  public static final int abc_btn_check_material = 0x7f070011;

  /**
   * The "_000" and "_015" suffixes sort by character, and here that agrees with their numeric
   * order because both have three digits; the value goes 0x7f070013, then 0x7f070014.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070013;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070014;

  public static final int abc_btn_colored_material = 0x7f070015;

  public static final int abc_btn_default_mtrl_shape = 0x7f070016;

  /**
   * Another step of two follows, from 0x7f070017 to 0x7f070019. Over the whole abc_ group, from
   * 0x7f07000e to 0x7f070063, the values span 85 steps across 84 fields, that is 83 gaps plus
   * these two skips.
   */
  public static final int abc_btn_radio_material = 0x7f070017;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070019;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07001a;

  /**
   * "00001" sorts before "00012" because the fourth digit, '0', is lower than '1'; equal digit
   * counts keep this in numeric order, giving 0x7f07001b and then 0x7f07001c.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07001b;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07001c;

  public static final int abc_cab_background_internal_bg = 0x7f07001d;

  public static final int abc_cab_background_top_material = 0x7f07001e;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07001f;

  public static final int abc_control_background_material = 0x7f070020;

  public static final int abc_dialog_material_background = 0x7f070021;

  public static final int abc_edit_text_material = 0x7f070022;

  /**
   * "abc_ic_ab_back" sorts before "abc_ic_arrow" since 'b' is lower than 'r' at the seventh
   * character, which is why it takes 0x7f070023 and the arrow entry 0x7f070024.
   */
  public static final int abc_ic_ab_back_material = 0x7f070023;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070024;

  public static final int abc_ic_clear_material = 0x7f070025;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070026;

  public static final int abc_ic_go_search_api_material = 0x7f070027;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070028;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070029;

  public static final int abc_ic_menu_overflow_material = 0x7f07002a;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07002b;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07002c;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07002d;

  public static final int abc_ic_search_api_material = 0x7f07002e;

  /**
   * The size suffixes 16dp, 36dp and 48dp all have two digits, so character order and numeric
   * order agree: 0x7f07002f, 0x7f070030, 0x7f070031. The "half" variants follow, because 'b' of
   * "black" is lower than 'h' of "half".
   */
  public static final int abc_ic_star_black_16dp = 0x7f07002f;

  public static final int abc_ic_star_black_36dp = 0x7f070030;

  public static final int abc_ic_star_black_48dp = 0x7f070031;

  public static final int abc_ic_star_half_black_16dp = 0x7f070032;

  public static final int abc_ic_star_half_black_36dp = 0x7f070033;

  public static final int abc_ic_star_half_black_48dp = 0x7f070034;

  public static final int abc_ic_voice_search_api_material = 0x7f070035;

  /**
   * "abc_ic_..." names all sort before "abc_item..." since 'c' is lower than 't' at the sixth
   * character; this entry therefore comes right after the last abc_ic_ value, 0x7f070035.
   */
  public static final int abc_item_background_holo_dark = 0x7f070036;

  public static final int abc_item_background_holo_light = 0x7f070037;

  public static final int abc_list_divider_material = 0x7f070038;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070039;

  public static final int abc_list_focused_holo = 0x7f07003a;

  public static final int abc_list_longpressed_holo = 0x7f07003b;

  public static final int abc_list_pressed_holo_dark = 0x7f07003c;

  public static final int abc_list_pressed_holo_light = 0x7f07003d;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f07003e;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f07003f;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070040;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070041;

  public static final int abc_list_selector_holo_dark = 0x7f070042;

  public static final int abc_list_selector_holo_light = 0x7f070043;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070044;

  public static final int abc_popup_background_mtrl_mult = 0x7f070045;

  public static final int abc_ratingbar_indicator_material = 0x7f070046;

  public static final int abc_ratingbar_material = 0x7f070047;

  public static final int abc_ratingbar_small_material = 0x7f070048;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070049;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07004a;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07004b;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07004c;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07004d;

  public static final int abc_seekbar_thumb_material = 0x7f07004e;

  public static final int abc_seekbar_tick_mark_material = 0x7f07004f;

  public static final int abc_seekbar_track_material = 0x7f070050;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070051;

  public static final int abc_spinner_textfield_background_material = 0x7f070052;

  public static final int abc_switch_thumb_material = 0x7f070053;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070054;

  public static final int abc_tab_indicator_material = 0x7f070055;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070056;

  public static final int abc_text_cursor_material = 0x7f070057;

  /**
   * "abc_text_select..." sorts before "abc_textfield..." because '_' (0x5F) is lower than 'f'
   * (0x66), so these six handle entries hold 0x7f070058 through 0x7f07005d ahead of the textfield
   * ones.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070058;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070059;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07005a;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07005b;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07005c;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f07005d;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07005e;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f07005f;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070060;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070061;

  public static final int abc_textfield_search_material = 0x7f070062;

  /**
   * The last abc_ value. The next field, avd_hide_password, is 0x7f07007a rather than 0x7f070064,
   * another sign that neighbouring fields need not hold neighbouring values.
   */
  public static final int abc_vector_test = 0x7f070063;

  /**
   * The hide and show entries sit one apart, 0x7f07007a and 0x7f07007b, ordered by 'h' before 's'.
   */
  public static final int avd_hide_password = 0x7f07007a;

  public static final int avd_show_password = 0x7f07007b;

  /**
   * Opens a run that climbs by exactly one per field up to bdpapp_titlebar_bg_light: 68 fields
   * from 0x7f07008c to 0x7f0700cf, a difference of 0x43, which is 67.
   */
  public static final int bdlynxapi_m_bg_slide_hint = 0x7f07008c;

  public static final int bdlynxapi_m_dialog_bg = 0x7f07008d;

  public static final int bdlynxapi_m_list_item_back = 0x7f07008e;

  public static final int bdlynxapi_m_loading_progress = 0x7f07008f;

  public static final int bdlynxapi_m_scroll_indicator = 0x7f070090;

  public static final int bdlynxapi_m_shape_round_corner_4dp_white = 0x7f070091;

  public static final int bdlynxapi_m_toast_fail = 0x7f070092;

  public static final int bdlynxapi_m_toast_loading = 0x7f070093;

  public static final int bdlynxapi_m_toast_success = 0x7f070094;

  public static final int bdp_bg_slide_hint = 0x7f070095;

  public static final int bdp_dialog_bg = 0x7f070096;

  /**
   * "light2_rtl" sorts before "light_rtl" because '2' (0x32) is lower than '_' (0x5F), so the
   * light2 entry takes 0x7f070097 and the plain light entry 0x7f070098.
   */
  public static final int bdp_lefterbackicon_titlebar_light2_rtl = 0x7f070097;

  public static final int bdp_lefterbackicon_titlebar_light_rtl = 0x7f070098;

  public static final int bdp_list_item_back = 0x7f070099;

  public static final int bdp_loading_progress = 0x7f07009a;

  public static final int bdp_scroll_indicator = 0x7f07009b;

  public static final int bdp_shape_round_corner_4dp_white = 0x7f07009c;

  public static final int bdp_toast_fail = 0x7f07009d;

  public static final int bdp_toast_loading = 0x7f07009e;

  public static final int bdp_toast_success = 0x7f07009f;

  /**
   * The bdpapp_ names come after every bdp_ name, since '_' (0x5F) is lower than 'a' (0x61) at the
   * fourth character. Inside this group, "..._light" precedes "..._light2" because a name that is
   * a prefix of another sorts first.
   */
  public static final int bdpapp_lefterbackicon_titlebar_dark = 0x7f0700a0;

  public static final int bdpapp_lefterbackicon_titlebar_light = 0x7f0700a1;

  public static final int bdpapp_lefterbackicon_titlebar_light2 = 0x7f0700a2;

  public static final int bdpapp_leftercloseicon_titlebar_light = 0x7f0700a3;

  public static final int bdpapp_m_bg_slide_hint = 0x7f0700a4;

  public static final int bdpapp_m_button_switch_all = 0x7f0700a5;

  public static final int bdpapp_m_icon_about_menu_item = 0x7f0700a6;

  public static final int bdpapp_m_icon_back_home_menu_item = 0x7f0700a7;

  public static final int bdpapp_m_icon_badge_more = 0x7f0700a8;

  public static final int bdpapp_m_icon_end_record_problem_menu_item = 0x7f0700a9;

  public static final int bdpapp_m_icon_favorite_miniapp_menu_item = 0x7f0700aa;

  public static final int bdpapp_m_icon_feedback_helper_menu_item = 0x7f0700ab;

  public static final int bdpapp_m_icon_project_mode_menu_item = 0x7f0700ac;

  public static final int bdpapp_m_icon_remove_favorite_miniapp_menu_item = 0x7f0700ad;

  public static final int bdpapp_m_icon_restart_miniapp_menu_item = 0x7f0700ae;

  public static final int bdpapp_m_icon_see_profile_menu_item = 0x7f0700af;

  public static final int bdpapp_m_icon_settings_menu_item = 0x7f0700b0;

  public static final int bdpapp_m_icon_share_menu_item = 0x7f0700b1;

  public static final int bdpapp_m_icon_shortcut_menu_item = 0x7f0700b2;

  /**
   * "start_record" precedes "start_v" since 'r' is lower than 'v', giving 0x7f0700b3 and then
   * 0x7f0700b4.
   */
  public static final int bdpapp_m_icon_start_record_problem_menu_item = 0x7f0700b3;

  public static final int bdpapp_m_icon_start_v_consonle_menu_item = 0x7f0700b4;

  public static final int bdpapp_m_lefterbackicon_titlebar_dark = 0x7f0700b5;

  public static final int bdpapp_m_loading_progress = 0x7f0700b6;

  public static final int bdpapp_m_map_bottom = 0x7f0700b7;

  public static final int bdpapp_m_map_close = 0x7f0700b8;

  public static final int bdpapp_m_map_destinaion = 0x7f0700b9;

  public static final int bdpapp_m_map_dialog = 0x7f0700ba;

  public static final int bdpapp_m_map_location = 0x7f0700bb;

  public static final int bdpapp_m_map_nav = 0x7f0700bc;

  public static final int bdpapp_m_map_sentinel = 0x7f0700bd;

  public static final int bdpapp_m_map_sentinel_select = 0x7f0700be;

  public static final int bdpapp_m_off_switch_all = 0x7f0700bf;

  public static final int bdpapp_m_on_switch_all = 0x7f0700c0;

  public static final int bdpapp_m_scroll_indicator = 0x7f0700c1;

  public static final int bdpapp_m_shape_round_corner_4dp_white = 0x7f0700c2;

  public static final int bdpapp_m_switch_track = 0x7f0700c3;

  public static final int bdpapp_m_titlebar_close_dark = 0x7f0700c4;

  public static final int bdpapp_m_titlebar_close_light = 0x7f0700c5;

  public static final int bdpapp_m_titlebar_home_dark = 0x7f0700c6;

  public static final int bdpapp_m_titlebar_loading_dark = 0x7f0700c7;

  public static final int bdpapp_m_titlebar_loading_light = 0x7f0700c8;

  public static final int bdpapp_m_titlebar_menu_more_dark = 0x7f0700c9;

  public static final int bdpapp_m_titlebar_menu_more_light = 0x7f0700ca;

  public static final int bdpapp_m_toast_fail = 0x7f0700cb;

  public static final int bdpapp_m_toast_loading = 0x7f0700cc;

  public static final int bdpapp_m_toast_success = 0x7f0700cd;

  public static final int bdpapp_titlebar_bg_dark = 0x7f0700ce;

  /**
   * Closes the one-per-field run that began at bdlynxapi_m_bg_slide_hint. The next field jumps to
   * 0x7f07012a.
   */
  public static final int bdpapp_titlebar_bg_light = 0x7f0700cf;

  public static final int commerce_ic_commerce_float_video_close = 0x7f07012a;

  /**
   * These six design_ entries run without a gap, 0x7f07015d to 0x7f070162: a difference of 5 over
   * six fields.
   */
  public static final int design_bottom_navigation_item_background = 0x7f07015d;

  public static final int design_fab_background = 0x7f07015e;

  public static final int design_ic_visibility = 0x7f07015f;

  public static final int design_ic_visibility_off = 0x7f070160;

  public static final int design_password_eye = 0x7f070161;

  public static final int design_snackbar_background = 0x7f070162;

  /**
   * The three ic_mtrl_chip entries hold 0x7f07024f to 0x7f070251, and the entry after them is
   * 0x7f070253.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f07024f;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070250;

  public static final int ic_mtrl_chip_close_circle = 0x7f070251;

  /**
   * Sorts after the "ic_mtrl..." names because '_' is lower than 'c' at the third character. The
   * value skips one step, from 0x7f070251 to 0x7f070253.
   */
  public static final int iccdf = 0x7f070253;

  /**
   * Opens the longest unbroken run in the class: from here to microapp_m_video_seek_bar_thumb
   * there are 183 fields holding 0x7f07053a to 0x7f0705f0, a difference of 0xb6, which is 182, so
   * each field is one above the one before.
   */
  public static final int microapp_g_bg_slide_hint = 0x7f07053a;

  public static final int microapp_g_record_mark_bg_small = 0x7f07053b;

  public static final int microapp_g_scroll_indicator = 0x7f07053c;

  public static final int microapp_g_shape_round_corner_4dp_white = 0x7f07053d;

  public static final int microapp_g_volume_call = 0x7f07053e;

  public static final int microapp_g_volume_music = 0x7f07053f;

  public static final int microapp_g_volume_progress = 0x7f070540;

  public static final int microapp_g_volume_progress_bg = 0x7f070541;

  public static final int microapp_g_volume_progress_fg = 0x7f070542;

  public static final int microapp_g_volume_thumb = 0x7f070543;

  /**
   * The single microapp_i_ entry sits between the microapp_g_ and microapp_m_ groups, because 'g'
   * < 'i' < 'm', which gives it 0x7f070544.
   */
  public static final int microapp_i_pay_notification_icon = 0x7f070544;

  /**
   * A name that is a prefix of another sorts first, so "about_goto" (0x7f070545) precedes
   * "about_goto_support_rtl" (0x7f070546). "abp" then follows both because 'o' is lower than 'p'.
   */
  public static final int microapp_m_about_goto = 0x7f070545;

  public static final int microapp_m_about_goto_support_rtl = 0x7f070546;

  public static final int microapp_m_abp_ic_micro_close = 0x7f070547;

  public static final int microapp_m_action_btn = 0x7f070548;

  public static final int microapp_m_addimage_feedback = 0x7f070549;

  public static final int microapp_m_address_clear_icon = 0x7f07054a;

  public static final int microapp_m_anchor_btn_add_icon = 0x7f07054b;

  public static final int microapp_m_anchor_btn_remove_icon = 0x7f07054c;

  public static final int microapp_m_anchor_btn_shape = 0x7f07054d;

  public static final int microapp_m_bg_slide_hint = 0x7f07054e;

  public static final int microapp_m_bg_subscription_item = 0x7f07054f;

  public static final int microapp_m_black_asc_gradient = 0x7f070550;

  public static final int microapp_m_black_desc_gradient = 0x7f070551;

  public static final int microapp_m_btn_red_normal = 0x7f070552;

  public static final int microapp_m_btn_selected = 0x7f070553;

  public static final int microapp_m_btn_unselected = 0x7f070554;

  public static final int microapp_m_btn_vi_question = 0x7f070555;

  public static final int microapp_m_button_switch_all = 0x7f070556;

  public static final int microapp_m_camer = 0x7f070557;

  public static final int microapp_m_cb_unchecked = 0x7f070558;

  public static final int microapp_m_cb_unchecked_2 = 0x7f070559;

  public static final int microapp_m_cb_vi_unchecked = 0x7f07055a;

  /**
   * "cur_pos" sorts before "current_location" because '_' is lower than 'r' at the fourth
   * character, so it holds 0x7f07055b and the two current_location entries follow at 0x7f07055c
   * and 0x7f07055d.
   */
  public static final int microapp_m_choose_location_cur_pos = 0x7f07055b;

  public static final int microapp_m_choose_location_current_location_active = 0x7f07055c;

  public static final int microapp_m_choose_location_current_location_inactive = 0x7f07055d;

  public static final int microapp_m_choose_location_poi_list_bg = 0x7f07055e;

  public static final int microapp_m_choose_location_search = 0x7f07055f;

  public static final int microapp_m_choose_location_search_et_bg = 0x7f070560;

  public static final int microapp_m_choose_location_select = 0x7f070561;

  public static final int microapp_m_circle_question = 0x7f070562;

  public static final int microapp_m_circle_selected = 0x7f070563;

  public static final int microapp_m_circle_unselect = 0x7f070564;

  public static final int microapp_m_confirmbar_boder = 0x7f070565;

  public static final int microapp_m_default_check = 0x7f070566;

  public static final int microapp_m_default_image = 0x7f070567;

  /**
   * "deleteimage" follows "default_image" because 'f' is lower than 'l' at the third character.
   */
  public static final int microapp_m_deleteimage_feedback = 0x7f070568;

  public static final int microapp_m_dialog_bg = 0x7f070569;

  public static final int microapp_m_dialog_more_game_bg = 0x7f07056a;

  public static final int microapp_m_dialog_more_game_btn_bg = 0x7f07056b;

  public static final int microapp_m_dialog_more_game_list_bg = 0x7f07056c;

  public static final int microapp_m_dialog_more_game_list_scrollbar = 0x7f07056d;

  public static final int microapp_m_dialog_vi_et_bg = 0x7f07056e;

  public static final int microapp_m_dialog_vi_et_cursor = 0x7f07056f;

  public static final int microapp_m_divider_menu_item = 0x7f070570;

  public static final int microapp_m_faq_list_more = 0x7f070571;

  public static final int microapp_m_faq_list_more_support_rtl = 0x7f070572;

  public static final int microapp_m_favorite_close = 0x7f070573;

  public static final int microapp_m_favorite_guide_add = 0x7f070574;

  public static final int microapp_m_favorite_guide_bar = 0x7f070575;

  public static final int microapp_m_favorite_guide_close = 0x7f070576;

  public static final int microapp_m_feedback_add_icon = 0x7f070577;

  public static final int microapp_m_feedback_contact_error = 0x7f070578;

  public static final int microapp_m_feedback_delete = 0x7f070579;

  public static final int microapp_m_feedback_detail_useful = 0x7f07057a;

  public static final int microapp_m_feedback_detail_useful_red = 0x7f07057b;

  public static final int microapp_m_feedback_detail_useful_white = 0x7f07057c;

  public static final int microapp_m_feedback_load_image_gray_bg = 0x7f07057d;

  public static final int microapp_m_feedback_qa = 0x7f07057e;

  public static final int microapp_m_game_follow_btn_bg = 0x7f07057f;

  public static final int microapp_m_game_follow_dialog_bg = 0x7f070580;

  public static final int microapp_m_game_icon_default = 0x7f070581;

  public static final int microapp_m_game_tip = 0x7f070582;

  public static final int microapp_m_guide_favourite_bubble_bg = 0x7f070583;

  public static final int microapp_m_ic_back = 0x7f070584;

  /**
   * The icon_ names all follow ic_back and ic_back_support_rtl, because '_' is lower than 'o' at
   * the third character of "ic_" versus "ico".
   */
  public static final int microapp_m_ic_back_support_rtl = 0x7f070585;

  public static final int microapp_m_icon_about_menu_item = 0x7f070586;

  public static final int microapp_m_icon_back_home_menu_item = 0x7f070587;

  public static final int microapp_m_icon_badge_more = 0x7f070588;

  public static final int microapp_m_icon_end_record_problem_menu_item = 0x7f070589;

  public static final int microapp_m_icon_favorite_miniapp_menu_item = 0x7f07058a;

  public static final int microapp_m_icon_feedback_helper_menu_item = 0x7f07058b;

  /**
   * Falls between the feedback_helper and project_mode icons because 'f' < 'm' < 'p', which shifts
   * every later icon_ entry in this group up by one.
   */
  public static final int microapp_m_icon_map_mark = 0x7f07058c;

  public static final int microapp_m_icon_project_mode_menu_item = 0x7f07058d;

  public static final int microapp_m_icon_remove_favorite_miniapp_menu_item = 0x7f07058e;

  public static final int microapp_m_icon_restart_miniapp_menu_item = 0x7f07058f;

  public static final int microapp_m_icon_see_profile_menu_item = 0x7f070590;

  public static final int microapp_m_icon_settings_menu_item = 0x7f070591;

  public static final int microapp_m_icon_share_menu_item = 0x7f070592;

  public static final int microapp_m_icon_shortcut_menu_item = 0x7f070593;

  public static final int microapp_m_icon_start_record_problem_menu_item = 0x7f070594;

  public static final int microapp_m_icon_start_v_consonle_menu_item = 0x7f070595;

  public static final int microapp_m_keyboard_edittext_bg = 0x7f070596;

  public static final int microapp_m_keyboard_edittext_cursor = 0x7f070597;

  public static final int microapp_m_lefterbackicon_titlebar_dark = 0x7f070598;

  public static final int microapp_m_lefterbackicon_titlebar_light = 0x7f070599;

  /**
   * Here the order runs light2, light2_support_rtl, light_support_rtl: the prefix goes first, then
   * '2' sorts before '_'. The values are 0x7f07059a, 0x7f07059b and 0x7f07059c.
   */
  public static final int microapp_m_lefterbackicon_titlebar_light2 = 0x7f07059a;

  public static final int microapp_m_lefterbackicon_titlebar_light2_support_rtl = 0x7f07059b;

  public static final int microapp_m_lefterbackicon_titlebar_light_support_rtl = 0x7f07059c;

  public static final int microapp_m_leftercloseicon_titlebar_light = 0x7f07059d;

  public static final int microapp_m_list_item_back = 0x7f07059e;

  /**
   * "load_fail" (0x7f07059f) precedes "loading_progress" (0x7f0705a0) because '_' is lower than
   * 'i'.
   */
  public static final int microapp_m_load_fail = 0x7f07059f;

  public static final int microapp_m_loading_progress = 0x7f0705a0;

  public static final int microapp_m_map_bottom = 0x7f0705a1;

  public static final int microapp_m_map_close = 0x7f0705a2;

  public static final int microapp_m_map_destinaion = 0x7f0705a3;

  public static final int microapp_m_map_dialog = 0x7f0705a4;

  public static final int microapp_m_map_location = 0x7f0705a5;

  public static final int microapp_m_map_nav = 0x7f0705a6;

  public static final int microapp_m_map_sentinel = 0x7f0705a7;

  public static final int microapp_m_map_sentinel_select = 0x7f0705a8;

  public static final int microapp_m_material_bottom_pause = 0x7f0705a9;

  public static final int microapp_m_material_bottom_play = 0x7f0705aa;

  public static final int microapp_m_material_bottom_replay = 0x7f0705ab;

  public static final int microapp_m_material_fullscreen = 0x7f0705ac;

  /**
   * The fullscreen entry (0x7f0705ac) comes first as a prefix, and "_exit", "_pause", "_play" and
   * "_replay" follow it in letter order, at 0x7f0705ad to 0x7f0705b0.
   */
  public static final int microapp_m_material_fullscreen_exit = 0x7f0705ad;

  public static final int microapp_m_material_fullscreen_pause = 0x7f0705ae;

  public static final int microapp_m_material_fullscreen_play = 0x7f0705af;

  public static final int microapp_m_material_fullscreen_replay = 0x7f0705b0;

  public static final int microapp_m_material_pause = 0x7f0705b1;

  public static final int microapp_m_material_play = 0x7f0705b2;

  public static final int microapp_m_material_replay = 0x7f0705b3;

  public static final int microapp_m_material_video_retry_bg = 0x7f0705b4;

  public static final int microapp_m_material_video_retry_bg_fullscreen = 0x7f0705b5;

  public static final int microapp_m_more_game_close = 0x7f0705b6;

  public static final int microapp_m_net_exception = 0x7f0705b7;

  public static final int microapp_m_notification_icon = 0x7f0705b8;

  public static final int microapp_m_off_switch_all = 0x7f0705b9;

  public static final int microapp_m_on_switch_all = 0x7f0705ba;

  public static final int microapp_m_open_doc_by_other_app_bt_bg = 0x7f0705bb;

  /**
   * The format suffixes doc, pdf, ppt, unknown, xls and zip take consecutive values, 0x7f0705bc to
   * 0x7f0705c1, in plain letter order; open_doc_more comes after them because "format" sorts
   * before "more".
   */
  public static final int microapp_m_open_doc_format_doc = 0x7f0705bc;

  public static final int microapp_m_open_doc_format_pdf = 0x7f0705bd;

  public static final int microapp_m_open_doc_format_ppt = 0x7f0705be;

  public static final int microapp_m_open_doc_format_unknown = 0x7f0705bf;

  public static final int microapp_m_open_doc_format_xls = 0x7f0705c0;

  public static final int microapp_m_open_doc_format_zip = 0x7f0705c1;

  public static final int microapp_m_open_doc_more = 0x7f0705c2;

  public static final int microapp_m_permission_privacy_policy_icon = 0x7f0705c3;

  public static final int microapp_m_scroll_indicator = 0x7f0705c4;

  public static final int microapp_m_secrecy_location = 0x7f0705c5;

  public static final int microapp_m_secrecy_microphone = 0x7f0705c6;

  public static final int microapp_m_secrecy_tip_loc = 0x7f0705c7;

  public static final int microapp_m_secrecy_tip_mic = 0x7f0705c8;

  public static final int microapp_m_selector_bt_shade = 0x7f0705c9;

  public static final int microapp_m_shadow_left = 0x7f0705ca;

  public static final int microapp_m_shadow_right = 0x7f0705cb;

  /**
   * "black_8" comes before "red" because 'b' is lower than 'r', so the black entry holds
   * 0x7f0705cc and the red one 0x7f0705cd.
   */
  public static final int microapp_m_shape_bt_circular_corner_4dp_black_8 = 0x7f0705cc;

  public static final int microapp_m_shape_bt_circular_corner_4dp_red = 0x7f0705cd;

  public static final int microapp_m_shape_permission_dialog_circular_corner_4dp_white = 0x7f0705ce;

  public static final int microapp_m_shape_round_corner_4dp_white = 0x7f0705cf;

  public static final int microapp_m_start_game_bg = 0x7f0705d0;

  public static final int microapp_m_sub_load_failed = 0x7f0705d1;

  public static final int microapp_m_sub_net_error = 0x7f0705d2;

  public static final int microapp_m_switch_track = 0x7f0705d3;

  public static final int microapp_m_text_indicator = 0x7f0705d4;

  public static final int microapp_m_titlebar_back_dark = 0x7f0705d5;

  public static final int microapp_m_titlebar_bg_dark = 0x7f0705d6;

  public static final int microapp_m_titlebar_bg_light = 0x7f0705d7;

  public static final int microapp_m_titlebar_close_dark = 0x7f0705d8;

  public static final int microapp_m_titlebar_close_light = 0x7f0705d9;

  public static final int microapp_m_titlebar_home = 0x7f0705da;

  public static final int microapp_m_titlebar_loading_dark = 0x7f0705db;

  public static final int microapp_m_titlebar_loading_light = 0x7f0705dc;

  /**
   * "fav_light" precedes "faved_light" since '_' is lower than 'e', giving 0x7f0705dd and
   * 0x7f0705de.
   */
  public static final int microapp_m_titlebar_menu_fav_light = 0x7f0705dd;

  public static final int microapp_m_titlebar_menu_faved_light = 0x7f0705de;

  public static final int microapp_m_titlebar_menu_more_dark = 0x7f0705df;

  public static final int microapp_m_titlebar_menu_more_light = 0x7f0705e0;

  public static final int microapp_m_toast_fail = 0x7f0705e1;

  public static final int microapp_m_toast_loading = 0x7f0705e2;

  public static final int microapp_m_toast_success = 0x7f0705e3;

  public static final int microapp_m_ued_checkbox_content_hint = 0x7f0705e4;

  public static final int microapp_m_ued_checkbox_ok = 0x7f0705e5;

  public static final int microapp_m_ued_phone = 0x7f0705e6;

  public static final int microapp_m_vconsole = 0x7f0705e7;

  public static final int microapp_m_video = 0x7f0705e8;

  public static final int microapp_m_video_loading = 0x7f0705e9;

  public static final int microapp_m_video_loading_fullscreen = 0x7f0705ea;

  public static final int microapp_m_video_progress_bar = 0x7f0705eb;

  public static final int microapp_m_video_seek_bar = 0x7f0705ec;

  public static final int microapp_m_video_seek_bar_background = 0x7f0705ed;

  public static final int microapp_m_video_seek_bar_progress = 0x7f0705ee;

  public static final int microapp_m_video_seek_bar_secondary_progress = 0x7f0705ef;

  /**
   * Ends the unbroken run that began at microapp_g_bg_slide_hint. The next field,
   * mtrl_tabs_default_indicator, jumps to 0x7f070656.
   */
  public static final int microapp_m_video_seek_bar_thumb = 0x7f0705f0;

  public static final int mtrl_tabs_default_indicator = 0x7f070656;

  public static final int navigation_empty_icon = 0x7f070666;

  /**
   * Twelve notification entries span 0x7f070688 to 0x7f070694, a difference of 12, so there is one
   * skip, from 0x7f07068e to 0x7f070690.
   */
  public static final int notification_action_background = 0x7f070688;

  public static final int notification_bg = 0x7f070689;

  public static final int notification_bg_low = 0x7f07068a;

  public static final int notification_bg_low_normal = 0x7f07068b;

  public static final int notification_bg_low_pressed = 0x7f07068c;

  public static final int notification_bg_normal = 0x7f07068d;

  public static final int notification_bg_normal_pressed = 0x7f07068e;

  public static final int notification_icon_background = 0x7f070690;

  public static final int notification_template_icon_bg = 0x7f070691;

  public static final int notification_template_icon_low_bg = 0x7f070692;

  /**
   * "tile" sorts after "template" because 'e' is lower than 'i' at the second character.
   */
  public static final int notification_tile_bg = 0x7f070693;

  /**
   * "notify" sorts after every "notification" name since 'i' is lower than 'y' at the sixth
   * character.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f070694;

  /**
   * The nine tma_ entries hold 0x7f070754 to 0x7f07075c without a gap; tma_amap names come before
   * tma_map names because 'a' is lower than 'm'.
   */
  public static final int tma_amap_bus = 0x7f070754;

  public static final int tma_amap_car = 0x7f070755;

  public static final int tma_amap_end = 0x7f070756;

  public static final int tma_amap_infowindow = 0x7f070757;

  public static final int tma_amap_man = 0x7f070758;

  public static final int tma_amap_start = 0x7f070759;

  public static final int tma_amap_through = 0x7f07075a;

  public static final int tma_map_destinaion = 0x7f07075b;

  public static final int tma_map_location = 0x7f07075c;

  /**
   * Holds 0x7f07075e, one step past the last tma_ value 0x7f07075c.
   */
  public static final int tooltip_frame_dark = 0x7f07075e;

  public static final int tooltip_frame_light = 0x7f07075f;

  /**
   * Opens a second long unbroken run: 129 fields from 0x7f070764 to ttdp_video_replay at
   * 0x7f0707e4, a difference of 0x80, which is 128. "tt_" sorts ahead of "ttd" because '_' is
   * lower than 'd'.
   */
  public static final int tt_appdownloader_action_bg = 0x7f070764;

  public static final int tt_appdownloader_action_new_bg = 0x7f070765;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f070766;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f070767;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f070768;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070769;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f07076a;

  /**
   * The ttdownloader_ names precede the ttdp_ names because 'o' is lower than 'p' at the fourth
   * character.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f07076b;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f07076c;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f07076d;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f07076e;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f07076f;

  public static final int ttdownloader_bg_transparent = 0x7f070770;

  public static final int ttdownloader_bg_white_corner = 0x7f070771;

  public static final int ttdownloader_dash_line = 0x7f070772;

  public static final int ttdownloader_icon_back_arrow = 0x7f070773;

  public static final int ttdownloader_icon_download = 0x7f070774;

  public static final int ttdownloader_icon_yes = 0x7f070775;

  public static final int ttdp_ad_close = 0x7f070776;

  public static final int ttdp_ad_play = 0x7f070777;

  public static final int ttdp_back = 0x7f070778;

  /**
   * "back1" follows "back" as a longer name with the same prefix, and precedes "background..."
   * because '1' (0x31) is lower than 'g'. This places it at 0x7f070779, between 0x7f070778 and
   * 0x7f07077a.
   */
  public static final int ttdp_back1 = 0x7f070779;

  public static final int ttdp_background_banner_title = 0x7f07077a;

  public static final int ttdp_background_bubble = 0x7f07077b;

  public static final int ttdp_background_empty_card = 0x7f07077c;

  public static final int ttdp_background_grid_card = 0x7f07077d;

  public static final int ttdp_background_privacy_dialog = 0x7f07077e;

  public static final int ttdp_background_push = 0x7f07077f;

  public static final int ttdp_background_search = 0x7f070780;

  public static final int ttdp_background_search_word = 0x7f070781;

  public static final int ttdp_browser_progress_style = 0x7f070782;

  public static final int ttdp_close = 0x7f070783;

  public static final int ttdp_close1 = 0x7f070784;

  public static final int ttdp_comment = 0x7f070785;

  public static final int ttdp_detail_video_ad_text_bg = 0x7f070786;

  public static final int ttdp_dislike_arrow_down_popup = 0x7f070787;

  public static final int ttdp_dislike_arrow_up_popup = 0x7f070788;

  public static final int ttdp_dislike_dialog_bg = 0x7f070789;

  public static final int ttdp_dislike_item_icon = 0x7f07078a;

  public static final int ttdp_down = 0x7f07078b;

  public static final int ttdp_draw_item_ringtone_title_bg = 0x7f07078c;

  public static final int ttdp_draw_item_video_ad_big_card_bg = 0x7f07078d;

  public static final int ttdp_draw_item_video_ad_btn_bg = 0x7f07078e;

  public static final int ttdp_draw_item_video_ad_btn_bg_blue = 0x7f07078f;

  public static final int ttdp_draw_item_video_ad_small_card_bg = 0x7f070790;

  public static final int ttdp_draw_progress = 0x7f070791;

  public static final int ttdp_draw_progress_blue = 0x7f070792;

  public static final int ttdp_draw_progress_drag = 0x7f070793;

  public static final int ttdp_draw_progress_drag_blue = 0x7f070794;

  public static final int ttdp_draw_share_layout_bg = 0x7f070795;

  public static final int ttdp_draw_thumb_dragged = 0x7f070796;

  public static final int ttdp_draw_thumb_normal = 0x7f070797;

  /**
   * Character order is not numeric order: "106" sorts before "28" because '1' is lower than '2',
   * so emoji_106 gets 0x7f070798 and emoji_28 gets 0x7f070799, followed by 52, 65 and 96.
   */
  public static final int ttdp_emoji_106 = 0x7f070798;

  public static final int ttdp_emoji_28 = 0x7f070799;

  public static final int ttdp_emoji_52 = 0x7f07079a;

  public static final int ttdp_emoji_65 = 0x7f07079b;

  public static final int ttdp_emoji_96 = 0x7f07079c;

  public static final int ttdp_enter_live = 0x7f07079d;

  /**
   * "gird" sorts before "grid" because 'i' is lower than 'r' at the second character, so the names
   * are kept as written and ordered by their letters.
   */
  public static final int ttdp_gird_divider = 0x7f07079e;

  public static final int ttdp_grid_dislike = 0x7f07079f;

  public static final int ttdp_grid_item_bg = 0x7f0707a0;

  public static final int ttdp_guide_arrow = 0x7f0707a1;

  public static final int ttdp_guide_hand = 0x7f0707a2;

  public static final int ttdp_head = 0x7f0707a3;

  public static final int ttdp_icon_like = 0x7f0707a4;

  public static final int ttdp_layer_bottom_progress = 0x7f0707a5;

  /**
   * The prefix rule orders like, like_big and like_yes as 0x7f0707a6, 0x7f0707a7 and 0x7f0707a8.
   */
  public static final int ttdp_like = 0x7f0707a6;

  public static final int ttdp_like_big = 0x7f0707a7;

  public static final int ttdp_like_yes = 0x7f0707a8;

  public static final int ttdp_loading_light = 0x7f0707a9;

  public static final int ttdp_logo_pangle = 0x7f0707aa;

  public static final int ttdp_more_left = 0x7f0707ab;

  public static final int ttdp_music_avatar_default = 0x7f0707ac;

  public static final int ttdp_music_bk = 0x7f0707ad;

  public static final int ttdp_music_note1 = 0x7f0707ae;

  public static final int ttdp_music_note2 = 0x7f0707af;

  public static final int ttdp_music_note3 = 0x7f0707b0;

  public static final int ttdp_news_dislike = 0x7f0707b1;

  public static final int ttdp_news_error_image = 0x7f0707b2;

  public static final int ttdp_news_favor = 0x7f0707b3;

  public static final int ttdp_news_item_bg = 0x7f0707b4;

  public static final int ttdp_news_like = 0x7f0707b5;

  public static final int ttdp_news_list_video_play = 0x7f0707b6;

  public static final int ttdp_news_related_video_duration_bg = 0x7f0707b7;

  public static final int ttdp_news_share = 0x7f0707b8;

  public static final int ttdp_news_toast_bg = 0x7f0707b9;

  public static final int ttdp_news_unfavor = 0x7f0707ba;

  public static final int ttdp_news_unlike = 0x7f0707bb;

  public static final int ttdp_news_video_duration_bg = 0x7f0707bc;

  public static final int ttdp_news_video_pause = 0x7f0707bd;

  public static final int ttdp_news_video_play = 0x7f0707be;

  public static final int ttdp_note = 0x7f0707bf;

  public static final int ttdp_play = 0x7f0707c0;

  public static final int ttdp_progress = 0x7f0707c1;

  public static final int ttdp_red_back = 0x7f0707c2;

  public static final int ttdp_report_btn_background_selector = 0x7f0707c3;

  public static final int ttdp_report_item_radio_btn = 0x7f0707c4;

  public static final int ttdp_report_radio = 0x7f0707c5;

  public static final int ttdp_report_radio_select = 0x7f0707c6;

  public static final int ttdp_ringtone = 0x7f0707c7;

  public static final int ttdp_ringtone_shop = 0x7f0707c8;

  public static final int ttdp_search = 0x7f0707c9;

  public static final int ttdp_shape_draw_bottom_bg = 0x7f0707ca;

  public static final int ttdp_shape_draw_comment_bg = 0x7f0707cb;

  public static final int ttdp_shape_draw_error_btn = 0x7f0707cc;

  public static final int ttdp_shape_draw_error_btn_white_bg = 0x7f0707cd;

  public static final int ttdp_shape_layer_bottom_bg = 0x7f0707ce;

  public static final int ttdp_shape_layer_error_bg = 0x7f0707cf;

  public static final int ttdp_shape_ringtone_shop = 0x7f0707d0;

  public static final int ttdp_shape_toast = 0x7f0707d1;

  public static final int ttdp_shape_toast_draw = 0x7f0707d2;

  public static final int ttdp_shape_video_card_bottom_bg = 0x7f0707d3;

  public static final int ttdp_share = 0x7f0707d4;

  public static final int ttdp_share_copylink = 0x7f0707d5;

  public static final int ttdp_share_dislike = 0x7f0707d6;

  public static final int ttdp_share_privacy_setting = 0x7f0707d7;

  public static final int ttdp_share_report = 0x7f0707d8;

  public static final int ttdp_swipe_shadow_bottom = 0x7f0707d9;

  public static final int ttdp_swipe_shadow_left = 0x7f0707da;

  public static final int ttdp_swipe_shadow_right = 0x7f0707db;

  public static final int ttdp_switch_ios_thumb = 0x7f0707dc;

  public static final int ttdp_switch_ios_track_selector = 0x7f0707dd;

  public static final int ttdp_text_chain_hot = 0x7f0707de;

  public static final int ttdp_video_card_empty = 0x7f0707df;

  public static final int ttdp_video_card_item_ad_bg = 0x7f0707e0;

  /**
   * The fullscreen entry (0x7f0707e1) precedes "fullscreen_no" (0x7f0707e2) because it is a prefix
   * of it.
   */
  public static final int ttdp_video_fullscreen = 0x7f0707e1;

  public static final int ttdp_video_fullscreen_no = 0x7f0707e2;

  public static final int ttdp_video_progress = 0x7f0707e3;

  /**
   * The highest value in the class and the end of the run that began at
   * tt_appdownloader_action_bg.
   */
  public static final int ttdp_video_replay = 0x7f0707e4;

  /**
   * Private, so no other class can create an instance with new; together with the final class this
   * leaves the type usable only through its static constants.
   */
  private R$drawable() {
  }
}
