/*
 * Maps the names of Android string resources to their int IDs, one public static final int per
 * string, for the package com.bytedance.pangolin.game. The class holds no state and has no
 * methods, so code reads a field and passes the int to the platform's resource lookup. Names are
 * sorted by character code, and the values rise as the list goes down, in runs that share a prefix
 * such as abc_, bdlynxapi_m_, bdp_, bdpapp_m_, microapp_g_, microapp_m_, tt_appdownloader_ or
 * ttdp_. Each field is a constant initialised from a literal, so Java copies its value into any
 * class that refers to it when that class is compiled.
 */
package com.bytedance.pangolin.game;

/**
 * A final class with only static constants can't be subclassed or given more members from outside.
 * Because each field is a static final int set from a literal, it is a compile-time constant. A
 * change to a value here reaches another class only when that class is compiled again. Such a
 * field can also serve as a switch case label, where an int read at run time could not.
 */
public final class R$string {
    /**
     * With a private constructor and no factory method, no instance of this class can be made. The
     * constants are reached only through the class name, and there is no object to hold state.
     */
    private R$string() {}

    /**
     * The abc_ run has 27 fields with consecutive values, from 2131689475 here to 2131689501 at
     * abc_toolbar_collapse_description. Each field is one more than the one above it, but only
     * inside this run.
     */
    public static final int abc_action_bar_home_description = 2131689475;

    public static final int abc_action_bar_up_description = 2131689476;

    public static final int abc_action_menu_overflow_description = 2131689477;

    public static final int abc_action_mode_done = 2131689478;

    public static final int abc_activity_chooser_view_see_all = 2131689479;

    public static final int abc_activitychooserview_choose_application = 2131689480;

    public static final int abc_capital_off = 2131689481;

    public static final int abc_capital_on = 2131689482;

    public static final int abc_menu_alt_shortcut_label = 2131689483;

    public static final int abc_menu_ctrl_shortcut_label = 2131689484;

    public static final int abc_menu_delete_shortcut_label = 2131689485;

    public static final int abc_menu_enter_shortcut_label = 2131689486;

    public static final int abc_menu_function_shortcut_label = 2131689487;

    public static final int abc_menu_meta_shortcut_label = 2131689488;

    public static final int abc_menu_shift_shortcut_label = 2131689489;

    public static final int abc_menu_space_shortcut_label = 2131689490;

    public static final int abc_menu_sym_shortcut_label = 2131689491;

    public static final int abc_prepend_shortcut_label = 2131689492;

    public static final int abc_search_hint = 2131689493;

    public static final int abc_searchview_description_clear = 2131689494;

    public static final int abc_searchview_description_query = 2131689495;

    public static final int abc_searchview_description_search = 2131689496;

    public static final int abc_searchview_description_submit = 2131689497;

    public static final int abc_searchview_description_voice = 2131689498;

    public static final int abc_shareactionprovider_share_with = 2131689499;

    public static final int abc_shareactionprovider_share_with_application = 2131689500;

    public static final int abc_toolbar_collapse_description = 2131689501;

    /**
     * The sequence is not contiguous. app_name is 2131689507, six above the 2131689501 of
     * abc_toolbar_collapse_description just above it. One ID can't be worked out from a neighbour
     * by adding an offset, so each ID must be read from its own field.
     */
    public static final int app_name = 2131689507;

    /**
     * appbar_scrolling_view_behavior is 2131689508, one above app_name. The next field,
     * bdlynxapi_m_READ_EXTERNAL_STORAGE, jumps to 2131689528, a gap of twenty.
     */
    public static final int appbar_scrolling_view_behavior = 2131689508;

    /**
     * The bdlynxapi_m_ run has 287 fields with consecutive values, from 2131689528 here to
     * 2131689814 at bdlynxapi_m_your_toutiao_account_suffix, so 2131689814 minus 2131689528 plus
     * one gives 287. The names sort by character code, and upper-case letters come before
     * lower-case ones. That puts the seven all-capital suffixes, this one and the six REQUEST_
     * ones, ahead of bdlynxapi_m_about.
     */
    public static final int bdlynxapi_m_READ_EXTERNAL_STORAGE = 2131689528;

    /**
     * READ sorts before REQUEST because their third letters are A and Q. So this field is
     * 2131689529, one above bdlynxapi_m_READ_EXTERNAL_STORAGE. The six
     * REQUEST_PERMISSION_DESCRIPT_ fields take 2131689529 to 2131689534.
     */
    public static final int bdlynxapi_m_REQUEST_PERMISSION_DESCRIPT_CAMERA = 2131689529;

    public static final int bdlynxapi_m_REQUEST_PERMISSION_DESCRIPT_CONTACT = 2131689530;

    public static final int bdlynxapi_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = 2131689531;

    public static final int bdlynxapi_m_REQUEST_PERMISSION_DESCRIPT_LOCATION = 2131689532;

    public static final int bdlynxapi_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = 2131689533;

    public static final int bdlynxapi_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = 2131689534;

    /**
     * This is the first lower-case suffix in the run. Its value 2131689535 is 2131689528 plus
     * seven, one step for each of the seven capital-letter entries above.
     */
    public static final int bdlynxapi_m_about = 2131689535;

    public static final int bdlynxapi_m_about_back_miniapp = 2131689536;

    public static final int bdlynxapi_m_about_developer = 2131689537;

    public static final int bdlynxapi_m_about_download_unknown_title = 2131689538;

    public static final int bdlynxapi_m_about_headline_platform = 2131689539;

    public static final int bdlynxapi_m_about_service_category = 2131689540;

    public static final int bdlynxapi_m_about_subject_information = 2131689541;

    public static final int bdlynxapi_m_about_update_time = 2131689542;

    public static final int bdlynxapi_m_about_url = 2131689543;

    public static final int bdlynxapi_m_about_version_info = 2131689544;

    public static final int bdlynxapi_m_acquire_album = 2131689545;

    public static final int bdlynxapi_m_acquire_camera = 2131689546;

    public static final int bdlynxapi_m_acquire_geo_info = 2131689547;

    public static final int bdlynxapi_m_acquire_microphone = 2131689548;

    public static final int bdlynxapi_m_acquire_public_info = 2131689549;

    public static final int bdlynxapi_m_acquire_your_binding_phonenum = 2131689550;

    public static final int bdlynxapi_m_acquire_your_phonenum = 2131689551;

    public static final int bdlynxapi_m_acquire_your_receive_address = 2131689552;

    public static final int bdlynxapi_m_ad_site_phone_number_permission_hint = 2131689553;

    public static final int bdlynxapi_m_add_address_fail = 2131689554;

    public static final int bdlynxapi_m_add_address_repeat = 2131689555;

    public static final int bdlynxapi_m_add_short_cut = 2131689556;

    public static final int bdlynxapi_m_added_desktop = 2131689557;

    public static final int bdlynxapi_m_address_add = 2131689558;

    public static final int bdlynxapi_m_address_delete_fail = 2131689559;

    public static final int bdlynxapi_m_address_error_phone_number = 2131689560;

    public static final int bdlynxapi_m_address_loading = 2131689561;

    public static final int bdlynxapi_m_address_net_error = 2131689562;

    public static final int bdlynxapi_m_address_no_network = 2131689563;

    public static final int bdlynxapi_m_address_receive_mail = 2131689564;

    public static final int bdlynxapi_m_address_save_error = 2131689565;

    public static final int bdlynxapi_m_address_save_succeed = 2131689566;

    public static final int bdlynxapi_m_address_timeout = 2131689567;

    public static final int bdlynxapi_m_album = 2131689568;

    public static final int bdlynxapi_m_all_dir_name = 2131689569;

    public static final int bdlynxapi_m_all_image = 2131689570;

    public static final int bdlynxapi_m_all_video = 2131689571;

    public static final int bdlynxapi_m_anchor_add = 2131689572;

    public static final int bdlynxapi_m_anchor_remove = 2131689573;

    public static final int bdlynxapi_m_anchor_request_share_info_fail = 2131689574;

    public static final int bdlynxapi_m_backhome = 2131689575;

    public static final int bdlynxapi_m_basebundle_update_fail = 2131689576;

    public static final int bdlynxapi_m_basebundle_update_success = 2131689577;

    public static final int bdlynxapi_m_brand_app_complete_name = 2131689578;

    public static final int bdlynxapi_m_brand_no_permission_tip = 2131689579;

    public static final int bdlynxapi_m_brand_permission_ok = 2131689580;

    public static final int bdlynxapi_m_brand_permission_tip = 2131689581;

    public static final int bdlynxapi_m_brand_title_permission_cancel = 2131689582;

    /**
     * bdlynxapi_m_cancel (2131689583) is a different int from the unprefixed cancel (2131689932)
     * and from the other cancel fields under other prefixes. Fields whose names end the same way
     * can't stand in for each other, because each value selects its own resource entry.
     */
    public static final int bdlynxapi_m_cancel = 2131689583;

    public static final int bdlynxapi_m_choose_file_need_upload = 2131689584;

    public static final int bdlynxapi_m_city_area = 2131689585;

    public static final int bdlynxapi_m_click_restart = 2131689586;

    public static final int bdlynxapi_m_click_to_retry = 2131689587;

    public static final int bdlynxapi_m_close_debug = 2131689588;

    public static final int bdlynxapi_m_close_game = 2131689589;

    public static final int bdlynxapi_m_close_profile = 2131689590;

    /**
     * bdlynxapi_m_confirm is 2131689591, and the unprefixed confirm lower down is 2131689940. As
     * with cancel, the shared ending does not make the two IDs equal.
     */
    public static final int bdlynxapi_m_confirm = 2131689591;

    public static final int bdlynxapi_m_confirm_upload = 2131689592;

    public static final int bdlynxapi_m_continue = 2131689593;

    public static final int bdlynxapi_m_count_string = 2131689594;

    public static final int bdlynxapi_m_current_device_in_blacklist = 2131689595;

    public static final int bdlynxapi_m_current_device_lower_then_miniversion = 2131689596;

    public static final int bdlynxapi_m_day = 2131689597;

    public static final int bdlynxapi_m_debug_mode = 2131689598;

    public static final int bdlynxapi_m_determine = 2131689599;

    public static final int bdlynxapi_m_done = 2131689600;

    public static final int bdlynxapi_m_endandupload = 2131689601;

    public static final int bdlynxapi_m_exit = 2131689602;

    public static final int bdlynxapi_m_favorite_fail = 2131689603;

    public static final int bdlynxapi_m_favorite_guide_add = 2131689604;

    public static final int bdlynxapi_m_favorite_guide_tip = 2131689605;

    public static final int bdlynxapi_m_favorite_miniapp_need_after_login = 2131689606;

    public static final int bdlynxapi_m_favorite_success = 2131689607;

    public static final int bdlynxapi_m_favorite_to_my_favorite_list = 2131689608;

    public static final int bdlynxapi_m_feedback_commit_contact_information = 2131689609;

    public static final int bdlynxapi_m_feedback_commit_contact_information_hint = 2131689610;

    public static final int bdlynxapi_m_feedback_commit_hint = 2131689611;

    public static final int bdlynxapi_m_feedback_commit_submit_feedback_title = 2131689612;

    public static final int bdlynxapi_m_feedback_contact_information = 2131689613;

    public static final int bdlynxapi_m_feedback_contact_information_hint = 2131689614;

    public static final int bdlynxapi_m_feedback_faq_commit_hint = 2131689615;

    public static final int bdlynxapi_m_feedback_faq_commit_send = 2131689616;

    public static final int bdlynxapi_m_feedback_faq_commit_tips = 2131689617;

    public static final int bdlynxapi_m_feedback_faq_contact_error_message = 2131689618;

    public static final int bdlynxapi_m_feedback_faq_detail_feedback = 2131689619;

    public static final int bdlynxapi_m_feedback_faq_detail_feedback_prefix = 2131689620;

    public static final int bdlynxapi_m_feedback_faq_detail_related_question_tip = 2131689621;

    public static final int bdlynxapi_m_feedback_faq_detail_thanks = 2131689622;

    public static final int bdlynxapi_m_feedback_faq_detail_title = 2131689623;

    public static final int bdlynxapi_m_feedback_faq_detail_useful = 2131689624;

    public static final int bdlynxapi_m_feedback_faq_detail_useless = 2131689625;

    public static final int bdlynxapi_m_feedback_faq_list_tip = 2131689626;

    public static final int bdlynxapi_m_feedback_faq_list_title = 2131689627;

    public static final int bdlynxapi_m_feedback_faq_scene = 2131689628;

    public static final int bdlynxapi_m_feedback_faq_select_scene = 2131689629;

    public static final int bdlynxapi_m_feedback_loading = 2131689630;

    public static final int bdlynxapi_m_feedback_number_counts = 2131689631;

    public static final int bdlynxapi_m_feedback_permission_denied = 2131689632;

    public static final int bdlynxapi_m_feedback_posting = 2131689633;

    public static final int bdlynxapi_m_feedback_submit = 2131689634;

    public static final int bdlynxapi_m_feedback_submit_feedback_error_toast = 2131689635;

    public static final int bdlynxapi_m_feedback_submit_feedback_success_toast = 2131689636;

    public static final int bdlynxapi_m_feedback_submit_feedback_title = 2131689637;

    public static final int bdlynxapi_m_feedback_upload_alog_tip = 2131689638;

    public static final int bdlynxapi_m_feedback_upload_alog_title = 2131689639;

    public static final int bdlynxapi_m_feedback_uploading = 2131689640;

    public static final int bdlynxapi_m_follow = 2131689641;

    public static final int bdlynxapi_m_game_stuck_continue = 2131689642;

    public static final int bdlynxapi_m_game_stuck_msg = 2131689643;

    public static final int bdlynxapi_m_game_stuck_restart = 2131689644;

    public static final int bdlynxapi_m_generating_publish_content = 2131689645;

    public static final int bdlynxapi_m_generating_share_content = 2131689646;

    public static final int bdlynxapi_m_geo_location = 2131689647;

    public static final int bdlynxapi_m_get_address_fail = 2131689648;

    public static final int bdlynxapi_m_has_banned = 2131689649;

    public static final int bdlynxapi_m_headline_mircapp = 2131689650;

    public static final int bdlynxapi_m_health_op_btn_cancel = 2131689651;

    public static final int bdlynxapi_m_health_op_btn_known = 2131689652;

    public static final int bdlynxapi_m_health_op_failed = 2131689653;

    public static final int bdlynxapi_m_health_op_tip = 2131689654;

    public static final int bdlynxapi_m_health_ot_btn = 2131689655;

    public static final int bdlynxapi_m_health_ot_desc_1 = 2131689656;

    public static final int bdlynxapi_m_health_ot_desc_2 = 2131689657;

    public static final int bdlynxapi_m_health_ot_title = 2131689658;

    public static final int bdlynxapi_m_health_vg_btn_exit = 2131689659;

    public static final int bdlynxapi_m_health_vg_btn_l = 2131689660;

    public static final int bdlynxapi_m_health_vg_btn_v = 2131689661;

    public static final int bdlynxapi_m_health_vg_desc = 2131689662;

    public static final int bdlynxapi_m_health_vg_title = 2131689663;

    public static final int bdlynxapi_m_health_vi_btn_help = 2131689664;

    public static final int bdlynxapi_m_health_vi_btn_submit = 2131689665;

    public static final int bdlynxapi_m_health_vi_btn_submit_now = 2131689666;

    public static final int bdlynxapi_m_health_vi_card_empty = 2131689667;

    public static final int bdlynxapi_m_health_vi_card_ill = 2131689668;

    public static final int bdlynxapi_m_health_vi_desc = 2131689669;

    public static final int bdlynxapi_m_health_vi_name_empty = 2131689670;

    public static final int bdlynxapi_m_health_vi_name_ill = 2131689671;

    public static final int bdlynxapi_m_health_vi_res_exp = 2131689672;

    public static final int bdlynxapi_m_health_vi_res_failed = 2131689673;

    public static final int bdlynxapi_m_health_vi_res_network = 2131689674;

    public static final int bdlynxapi_m_health_vi_res_succeed = 2131689675;

    public static final int bdlynxapi_m_health_vi_title = 2131689676;

    public static final int bdlynxapi_m_hour = 2131689677;

    public static final int bdlynxapi_m_isopening_sth = 2131689678;

    public static final int bdlynxapi_m_keyboard_done = 2131689679;

    public static final int bdlynxapi_m_keyboard_go = 2131689680;

    public static final int bdlynxapi_m_keyboard_next = 2131689681;

    public static final int bdlynxapi_m_keyboard_search = 2131689682;

    public static final int bdlynxapi_m_keyboard_send = 2131689683;

    public static final int bdlynxapi_m_know = 2131689684;

    public static final int bdlynxapi_m_launch_to_app = 2131689685;

    public static final int bdlynxapi_m_library_name = 2131689686;

    public static final int bdlynxapi_m_little_app_debug_info = 2131689687;

    public static final int bdlynxapi_m_little_app_load_failed_retry_late = 2131689688;

    public static final int bdlynxapi_m_load_failed = 2131689689;

    public static final int bdlynxapi_m_load_failed_no_permission = 2131689690;

    public static final int bdlynxapi_m_load_failed_preview_expired = 2131689691;

    public static final int bdlynxapi_m_location = 2131689692;

    public static final int bdlynxapi_m_location_fail = 2131689693;

    public static final int bdlynxapi_m_location_params_error = 2131689694;

    public static final int bdlynxapi_m_low_fps_warning_msg = 2131689695;

    public static final int bdlynxapi_m_map_dialog_baidu = 2131689696;

    public static final int bdlynxapi_m_map_dialog_cancel = 2131689697;

    public static final int bdlynxapi_m_map_dialog_gaode = 2131689698;

    public static final int bdlynxapi_m_map_dialog_show_lines = 2131689699;

    public static final int bdlynxapi_m_map_dialog_show_lines_close = 2131689700;

    public static final int bdlynxapi_m_map_dialog_tencent = 2131689701;

    public static final int bdlynxapi_m_memory_warning_msg = 2131689702;

    public static final int bdlynxapi_m_microapp = 2131689703;

    public static final int bdlynxapi_m_microgame = 2131689704;

    public static final int bdlynxapi_m_miniapp_request_permission = 2131689705;

    public static final int bdlynxapi_m_miniapp_request_your_permission = 2131689706;

    public static final int bdlynxapi_m_minute = 2131689707;

    public static final int bdlynxapi_m_month = 2131689708;

    public static final int bdlynxapi_m_more_game_btn = 2131689709;

    public static final int bdlynxapi_m_more_game_default_desc = 2131689710;

    public static final int bdlynxapi_m_more_game_loading = 2131689711;

    public static final int bdlynxapi_m_more_game_title = 2131689712;

    public static final int bdlynxapi_m_more_menu_cancel = 2131689713;

    public static final int bdlynxapi_m_msg_amount_limit = 2131689714;

    public static final int bdlynxapi_m_msg_size_limit = 2131689715;

    public static final int bdlynxapi_m_network_bad_check = 2131689716;

    public static final int bdlynxapi_m_network_bad_retry_late = 2131689717;

    public static final int bdlynxapi_m_network_fail = 2131689718;

    public static final int bdlynxapi_m_network_problem = 2131689719;

    public static final int bdlynxapi_m_network_problem_desc = 2131689720;

    public static final int bdlynxapi_m_network_request_failed = 2131689721;

    public static final int bdlynxapi_m_no_network = 2131689722;

    public static final int bdlynxapi_m_offline = 2131689723;

    public static final int bdlynxapi_m_open_debug = 2131689724;

    public static final int bdlynxapi_m_other_load_problem = 2131689725;

    public static final int bdlynxapi_m_other_load_problem_desc = 2131689726;

    public static final int bdlynxapi_m_pay = 2131689727;

    public static final int bdlynxapi_m_performance_cpu = 2131689728;

    public static final int bdlynxapi_m_performance_miniapp_download_time = 2131689729;

    public static final int bdlynxapi_m_performance_miniapp_launch_time = 2131689730;

    public static final int bdlynxapi_m_performance_page_fps = 2131689731;

    public static final int bdlynxapi_m_performance_page_re_render = 2131689732;

    public static final int bdlynxapi_m_performance_page_render = 2131689733;

    public static final int bdlynxapi_m_performance_page_router = 2131689734;

    public static final int bdlynxapi_m_performance_section_render = 2131689735;

    public static final int bdlynxapi_m_performance_set_storage_size = 2131689736;

    public static final int bdlynxapi_m_performance_title = 2131689737;

    public static final int bdlynxapi_m_performance_total_memory = 2131689738;

    public static final int bdlynxapi_m_permission_camera_tip = 2131689739;

    public static final int bdlynxapi_m_permission_cancel = 2131689740;

    public static final int bdlynxapi_m_permission_contacts_tip = 2131689741;

    public static final int bdlynxapi_m_permission_device_id_tip = 2131689742;

    public static final int bdlynxapi_m_permission_go_to_settings = 2131689743;

    public static final int bdlynxapi_m_permission_location_tip = 2131689744;

    public static final int bdlynxapi_m_permission_microphone_tip = 2131689745;

    public static final int bdlynxapi_m_permission_multi_tip = 2131689746;

    public static final int bdlynxapi_m_permission_pre_tip_device_id = 2131689747;

    public static final int bdlynxapi_m_permission_pre_tip_location = 2131689748;

    public static final int bdlynxapi_m_permission_pre_title = 2131689749;

    public static final int bdlynxapi_m_permission_privacy_policy = 2131689750;

    public static final int bdlynxapi_m_permission_privacy_policy_title = 2131689751;

    public static final int bdlynxapi_m_permission_request = 2131689752;

    public static final int bdlynxapi_m_permission_storage_tip = 2131689753;

    public static final int bdlynxapi_m_personal = 2131689754;

    public static final int bdlynxapi_m_phone_number = 2131689755;

    public static final int bdlynxapi_m_preview = 2131689756;

    public static final int bdlynxapi_m_reboot = 2131689757;

    public static final int bdlynxapi_m_record_problem = 2131689758;

    public static final int bdlynxapi_m_remove_favorite_fail = 2131689759;

    public static final int bdlynxapi_m_remove_favorite_from_favorite_list = 2131689760;

    public static final int bdlynxapi_m_remove_favorite_success = 2131689761;

    public static final int bdlynxapi_m_requesting_paying = 2131689762;

    public static final int bdlynxapi_m_require_following_permission_with_appname = 2131689763;

    public static final int bdlynxapi_m_restart_game = 2131689764;

    public static final int bdlynxapi_m_restart_program = 2131689765;

    public static final int bdlynxapi_m_retry_later = 2131689766;

    public static final int bdlynxapi_m_screen_record = 2131689767;

    public static final int bdlynxapi_m_screen_record_tip = 2131689768;

    public static final int bdlynxapi_m_second = 2131689769;

    public static final int bdlynxapi_m_secrecy_tip = 2131689770;

    public static final int bdlynxapi_m_see_profile = 2131689771;

    public static final int bdlynxapi_m_select = 2131689772;

    public static final int bdlynxapi_m_select_image_title = 2131689773;

    public static final int bdlynxapi_m_select_null = 2131689774;

    public static final int bdlynxapi_m_select_title = 2131689775;

    public static final int bdlynxapi_m_select_video_title = 2131689776;

    public static final int bdlynxapi_m_setting = 2131689777;

    public static final int bdlynxapi_m_settings = 2131689778;

    public static final int bdlynxapi_m_share = 2131689779;

    public static final int bdlynxapi_m_share_fail = 2131689780;

    public static final int bdlynxapi_m_short_cut_more = 2131689781;

    public static final int bdlynxapi_m_short_cut_tip1 = 2131689782;

    public static final int bdlynxapi_m_short_cut_tip2 = 2131689783;

    public static final int bdlynxapi_m_shortcut_tutorial = 2131689784;

    public static final int bdlynxapi_m_start_web_browser_tip = 2131689785;

    public static final int bdlynxapi_m_startgame = 2131689786;

    public static final int bdlynxapi_m_string_follow_fail = 2131689787;

    public static final int bdlynxapi_m_string_follow_success = 2131689788;

    public static final int bdlynxapi_m_string_following = 2131689789;

    public static final int bdlynxapi_m_string_has_followed = 2131689790;

    public static final int bdlynxapi_m_string_loading_dialog = 2131689791;

    public static final int bdlynxapi_m_string_not_follow = 2131689792;

    public static final int bdlynxapi_m_take_picture = 2131689793;

    public static final int bdlynxapi_m_take_video = 2131689794;

    public static final int bdlynxapi_m_this_app_load_slow = 2131689795;

    public static final int bdlynxapi_m_tip_localtest_jssdk_upgrade_info = 2131689796;

    public static final int bdlynxapi_m_try_add_short_cut = 2131689797;

    public static final int bdlynxapi_m_trying_loading = 2131689798;

    public static final int bdlynxapi_m_unknown = 2131689799;

    public static final int bdlynxapi_m_upload_failed_retry = 2131689800;

    public static final int bdlynxapi_m_upload_success_thanks = 2131689801;

    public static final int bdlynxapi_m_user_info = 2131689802;

    public static final int bdlynxapi_m_userd_for_littleapp_pay_notification = 2131689803;

    public static final int bdlynxapi_m_video = 2131689804;

    public static final int bdlynxapi_m_video_dir_name = 2131689805;

    public static final int bdlynxapi_m_video_exception_deleted = 2131689806;

    public static final int bdlynxapi_m_video_exception_transcode = 2131689807;

    public static final int bdlynxapi_m_video_retry_des = 2131689808;

    public static final int bdlynxapi_m_video_retry_tips = 2131689809;

    public static final int bdlynxapi_m_wait_more = 2131689810;

    public static final int bdlynxapi_m_webview_error_tips = 2131689811;

    public static final int bdlynxapi_m_year = 2131689812;

    public static final int bdlynxapi_m_your_toutiao_account_prefix = 2131689813;

    /**
     * This field closes the bdlynxapi_m_ run at 2131689814. bdp_city_area on the next line is
     * 2131689815, so this run and the bdp_ run meet with no gap.
     */
    public static final int bdlynxapi_m_your_toutiao_account_suffix = 2131689814;

    /**
     * The bdp_ run has 14 fields, from 2131689815 here to 2131689828 at bdp_year. The bdpapp_
     * names sort after it because the underscore, character code 95, comes before the letter a,
     * code 97. So bdp_year at 2131689828 is followed directly by
     * bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA at 2131689829.
     */
    public static final int bdp_city_area = 2131689815;

    public static final int bdp_confirm = 2131689816;

    public static final int bdp_day = 2131689817;

    public static final int bdp_determine = 2131689818;

    public static final int bdp_favorite_guide_add = 2131689819;

    public static final int bdp_favorite_guide_tip = 2131689820;

    public static final int bdp_hour = 2131689821;

    public static final int bdp_minute = 2131689822;

    public static final int bdp_month = 2131689823;

    public static final int bdp_permission_cancel = 2131689824;

    public static final int bdp_second = 2131689825;

    public static final int bdp_testing = 2131689826;

    public static final int bdp_trying_loading = 2131689827;

    public static final int bdp_year = 2131689828;

    /**
     * The bdpapp_m_ run has 95 fields with consecutive values, from 2131689829 here to 2131689923
     * at bdpapp_m_your_account_suffix. As in the bdlynxapi_m_ run, its six capital-letter REQUEST_
     * entries, 2131689829 to 2131689834, come before bdpapp_m_about at 2131689835.
     */
    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA = 2131689829;

    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT = 2131689830;

    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = 2131689831;

    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION = 2131689832;

    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = 2131689833;

    public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = 2131689834;

    /**
     * bdpapp_m_about is 2131689835, six above the start of the run. Compare bdlynxapi_m_about at
     * 2131689535 and microapp_m_about at 2131690176: the same ending under three prefixes gives
     * three unrelated values.
     */
    public static final int bdpapp_m_about = 2131689835;

    public static final int bdpapp_m_acquire_album = 2131689836;

    public static final int bdpapp_m_acquire_camera = 2131689837;

    public static final int bdpapp_m_acquire_geo_info = 2131689838;

    public static final int bdpapp_m_acquire_microphone = 2131689839;

    public static final int bdpapp_m_acquire_public_info = 2131689840;

    public static final int bdpapp_m_acquire_your_binding_phonenum = 2131689841;

    public static final int bdpapp_m_acquire_your_phonenum = 2131689842;

    public static final int bdpapp_m_acquire_your_receive_address = 2131689843;

    public static final int bdpapp_m_ad_site_phone_number_permission_hint = 2131689844;

    public static final int bdpapp_m_add_short_cut = 2131689845;

    public static final int bdpapp_m_added_desktop = 2131689846;

    public static final int bdpapp_m_address_authorize_description_prefix = 2131689847;

    public static final int bdpapp_m_address_authorize_description_suffix = 2131689848;

    public static final int bdpapp_m_address_receive_mail = 2131689849;

    public static final int bdpapp_m_album = 2131689850;

    public static final int bdpapp_m_album_authorize_description = 2131689851;

    public static final int bdpapp_m_backhome = 2131689852;

    public static final int bdpapp_m_brand_no_permission_tip = 2131689853;

    public static final int bdpapp_m_brand_permission_ok = 2131689854;

    public static final int bdpapp_m_brand_permission_tip = 2131689855;

    public static final int bdpapp_m_brand_title_permission_cancel = 2131689856;

    public static final int bdpapp_m_camera_authorize_description = 2131689857;

    public static final int bdpapp_m_city_area = 2131689858;

    public static final int bdpapp_m_click_back_live_room = 2131689859;

    public static final int bdpapp_m_close_debug = 2131689860;

    public static final int bdpapp_m_collect = 2131689861;

    public static final int bdpapp_m_create_timeline_diagram = 2131689862;

    public static final int bdpapp_m_debug_mode = 2131689863;

    public static final int bdpapp_m_endandupload = 2131689864;

    public static final int bdpapp_m_facial_verify = 2131689865;

    public static final int bdpapp_m_facial_verify_desc = 2131689866;

    public static final int bdpapp_m_facial_verify_protocol_text = 2131689867;

    public static final int bdpapp_m_favorite_guide_add = 2131689868;

    public static final int bdpapp_m_favorite_guide_tip = 2131689869;

    public static final int bdpapp_m_feedback_faq_list_title = 2131689870;

    public static final int bdpapp_m_geo_location = 2131689871;

    public static final int bdpapp_m_know = 2131689872;

    public static final int bdpapp_m_live_finished = 2131689873;

    public static final int bdpapp_m_location = 2131689874;

    public static final int bdpapp_m_location_params_error = 2131689875;

    public static final int bdpapp_m_map_dialog_baidu = 2131689876;

    public static final int bdpapp_m_map_dialog_cancel = 2131689877;

    public static final int bdpapp_m_map_dialog_gaode = 2131689878;

    public static final int bdpapp_m_map_dialog_show_lines = 2131689879;

    public static final int bdpapp_m_map_dialog_show_lines_close = 2131689880;

    public static final int bdpapp_m_map_dialog_tencent = 2131689881;

    public static final int bdpapp_m_micro_apk_cancel = 2131689882;

    public static final int bdpapp_m_micro_apk_confirm = 2131689883;

    public static final int bdpapp_m_micro_apk_guide_content = 2131689884;

    public static final int bdpapp_m_micro_apk_guide_title = 2131689885;

    public static final int bdpapp_m_micro_apk_start_download = 2131689886;

    public static final int bdpapp_m_miniapp_request_permission = 2131689887;

    public static final int bdpapp_m_miniapp_request_your_permission = 2131689888;

    public static final int bdpapp_m_more_menu_cancel = 2131689889;

    public static final int bdpapp_m_open_debug = 2131689890;

    public static final int bdpapp_m_permission_camera_tip = 2131689891;

    public static final int bdpapp_m_permission_cancel = 2131689892;

    public static final int bdpapp_m_permission_contacts_tip = 2131689893;

    public static final int bdpapp_m_permission_device_id_tip = 2131689894;

    public static final int bdpapp_m_permission_go_to_settings = 2131689895;

    public static final int bdpapp_m_permission_location_tip = 2131689896;

    public static final int bdpapp_m_permission_microphone_tip = 2131689897;

    public static final int bdpapp_m_permission_multi_tip = 2131689898;

    public static final int bdpapp_m_permission_request = 2131689899;

    public static final int bdpapp_m_permission_storage_tip = 2131689900;

    public static final int bdpapp_m_phone_number = 2131689901;

    public static final int bdpapp_m_protocol_detail = 2131689902;

    public static final int bdpapp_m_record_authorize_description = 2131689903;

    public static final int bdpapp_m_record_problem = 2131689904;

    public static final int bdpapp_m_remove_collect = 2131689905;

    public static final int bdpapp_m_restart_program = 2131689906;

    public static final int bdpapp_m_screen_record = 2131689907;

    public static final int bdpapp_m_screen_record_tip = 2131689908;

    public static final int bdpapp_m_setting = 2131689909;

    public static final int bdpapp_m_settings = 2131689910;

    public static final int bdpapp_m_share = 2131689911;

    public static final int bdpapp_m_short_cut_more = 2131689912;

    public static final int bdpapp_m_short_cut_tip1 = 2131689913;

    public static final int bdpapp_m_short_cut_tip2 = 2131689914;

    public static final int bdpapp_m_shortcut_tutorial = 2131689915;

    public static final int bdpapp_m_subscribe_message = 2131689916;

    public static final int bdpapp_m_subscribe_message_permission = 2131689917;

    public static final int bdpapp_m_subscribe_message_permission_desc = 2131689918;

    public static final int bdpapp_m_try_add_short_cut = 2131689919;

    public static final int bdpapp_m_user_info = 2131689920;

    public static final int bdpapp_m_user_location_authorize_description = 2131689921;

    public static final int bdpapp_m_your_account_prefix = 2131689922;

    public static final int bdpapp_m_your_account_suffix = 2131689923;

    /**
     * bottom_sheet_behavior is 2131689924, one above the end of the bdpapp_m_ run. From here to
     * just_now the values are no longer consecutive.
     */
    public static final int bottom_sheet_behavior = 2131689924;

    /**
     * cancel is 2131689932, eight above bottom_sheet_behavior's 2131689924. The values between the
     * two have no field here, so looping over a numeric range would produce ints that none of
     * these names stands for.
     */
    public static final int cancel = 2131689932;

    public static final int character_counter_content_description = 2131689933;

    /**
     * character_counter_pattern is 2131689935, two above character_counter_content_description's
     * 2131689933. Even two fields with almost the same name are not always adjacent in value.
     */
    public static final int character_counter_pattern = 2131689935;

    /**
     * confirm is 2131689940, five above character_counter_pattern.
     */
    public static final int confirm = 2131689940;

    /**
     * default_title is 2131689984, 44 above confirm. This is one of the wider jumps in this part
     * of the list.
     */
    public static final int default_title = 2131689984;

    /**
     * fab_transformation_scrim_behavior and fab_transformation_sheet_behavior are the adjacent
     * values 2131689989 and 2131689990, in name order, since scrim sorts before sheet.
     */
    public static final int fab_transformation_scrim_behavior = 2131689989;

    public static final int fab_transformation_sheet_behavior = 2131689990;

    /**
     * hide_bottom_view_on_scroll_behavior is 2131689996 and hours_ago on the next line is
     * 2131689999, a gap of three.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131689996;

    public static final int hours_ago = 2131689999;

    /**
     * just_now is 2131690005. The next field, microapp_g_detention_action_refuse, is 2131690120, a
     * jump of 115 between neighbours in this list.
     */
    public static final int just_now = 2131690005;

    /**
     * The microapp_g_ run has 50 fields with consecutive values, from 2131690120 here to
     * 2131690169 at microapp_g_volume_music. g sorts before m, so this run comes before
     * microapp_m_, whose first value, 2131690170, follows on directly.
     */
    public static final int microapp_g_detention_action_refuse = 2131690120;

    public static final int microapp_g_detention_action_resume = 2131690121;

    public static final int microapp_g_detention_content_message = 2131690122;

    public static final int microapp_g_detention_title_exit = 2131690123;

    public static final int microapp_g_detention_title_reward = 2131690124;

    /**
     * microapp_g_game_stuck_continue (2131690125) and bdlynxapi_m_game_stuck_continue (2131689642)
     * share an ending but not a value. Code that switches from one prefix to the other gets a
     * different resource entry.
     */
    public static final int microapp_g_game_stuck_continue = 2131690125;

    public static final int microapp_g_game_stuck_msg = 2131690126;

    public static final int microapp_g_game_stuck_restart = 2131690127;

    public static final int microapp_g_game_watermark_unit = 2131690128;

    public static final int microapp_g_generating_share_content = 2131690129;

    public static final int microapp_g_health_op_btn_abandon = 2131690130;

    public static final int microapp_g_health_op_btn_cancel = 2131690131;

    public static final int microapp_g_health_op_btn_known = 2131690132;

    public static final int microapp_g_health_op_failed = 2131690133;

    public static final int microapp_g_health_op_tip = 2131690134;

    public static final int microapp_g_health_ot_btn = 2131690135;

    public static final int microapp_g_health_ot_desc_1 = 2131690136;

    public static final int microapp_g_health_ot_desc_2 = 2131690137;

    public static final int microapp_g_health_ot_title = 2131690138;

    public static final int microapp_g_health_vg_btn_exit = 2131690139;

    public static final int microapp_g_health_vg_btn_l = 2131690140;

    public static final int microapp_g_health_vg_btn_v = 2131690141;

    public static final int microapp_g_health_vg_desc = 2131690142;

    public static final int microapp_g_health_vg_title = 2131690143;

    public static final int microapp_g_health_vi_btn_help = 2131690144;

    public static final int microapp_g_health_vi_btn_submit = 2131690145;

    public static final int microapp_g_health_vi_btn_submit_now = 2131690146;

    public static final int microapp_g_health_vi_card_empty = 2131690147;

    public static final int microapp_g_health_vi_card_ill = 2131690148;

    public static final int microapp_g_health_vi_desc = 2131690149;

    public static final int microapp_g_health_vi_name_empty = 2131690150;

    public static final int microapp_g_health_vi_name_ill = 2131690151;

    public static final int microapp_g_health_vi_protocol_detail = 2131690152;

    public static final int microapp_g_health_vi_protocol_link = 2131690153;

    public static final int microapp_g_health_vi_protocol_text = 2131690154;

    public static final int microapp_g_health_vi_protocol_unchecked = 2131690155;

    public static final int microapp_g_health_vi_res_exp = 2131690156;

    public static final int microapp_g_health_vi_res_failed = 2131690157;

    public static final int microapp_g_health_vi_res_network = 2131690158;

    public static final int microapp_g_health_vi_res_other = 2131690159;

    public static final int microapp_g_health_vi_res_succeed = 2131690160;

    public static final int microapp_g_health_vi_title = 2131690161;

    public static final int microapp_g_more_game_btn = 2131690162;

    public static final int microapp_g_more_game_default_desc = 2131690163;

    public static final int microapp_g_more_game_guide = 2131690164;

    public static final int microapp_g_more_game_loading = 2131690165;

    public static final int microapp_g_more_game_title = 2131690166;

    public static final int microapp_g_startgame = 2131690167;

    public static final int microapp_g_volume_call = 2131690168;

    public static final int microapp_g_volume_music = 2131690169;

    /**
     * The microapp_m_ run has 289 fields with consecutive values, from 2131690170 here to
     * 2131690458 at microapp_m_your_account_suffix. It is the longest run in the class. Its six
     * capital-letter REQUEST_ fields take 2131690170 to 2131690175, and microapp_m_about is
     * 2131690176.
     */
    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA = 2131690170;

    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT = 2131690171;

    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = 2131690172;

    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION = 2131690173;

    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = 2131690174;

    public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = 2131690175;

    public static final int microapp_m_about = 2131690176;

    public static final int microapp_m_about_back_miniapp = 2131690177;

    public static final int microapp_m_about_developer = 2131690178;

    public static final int microapp_m_about_headline_platform = 2131690179;

    public static final int microapp_m_about_service_category = 2131690180;

    public static final int microapp_m_about_subject_information = 2131690181;

    public static final int microapp_m_about_update_time = 2131690182;

    public static final int microapp_m_about_url = 2131690183;

    public static final int microapp_m_about_version_info = 2131690184;

    public static final int microapp_m_accept_send_message = 2131690185;

    public static final int microapp_m_acquire_album = 2131690186;

    public static final int microapp_m_acquire_camera = 2131690187;

    public static final int microapp_m_acquire_geo_info = 2131690188;

    public static final int microapp_m_acquire_microphone = 2131690189;

    public static final int microapp_m_acquire_public_info = 2131690190;

    public static final int microapp_m_acquire_your_binding_phonenum = 2131690191;

    public static final int microapp_m_acquire_your_phonenum = 2131690192;

    public static final int microapp_m_acquire_your_receive_address = 2131690193;

    public static final int microapp_m_ad_site_phone_number_permission_hint = 2131690194;

    public static final int microapp_m_add_short_cut = 2131690195;

    public static final int microapp_m_added_desktop = 2131690196;

    /**
     * microapp_m_address_authorize_description_prefix is 2131690197.
     * mircoapp_m_address_authorize_description_prefix further down has the same ending but the
     * value 2131690460. The two names differ in their third and fourth letters, so they sort far
     * apart and are separate constants.
     */
    public static final int microapp_m_address_authorize_description_prefix = 2131690197;

    public static final int microapp_m_address_authorize_description_suffix = 2131690198;

    public static final int microapp_m_address_receive_mail = 2131690199;

    public static final int microapp_m_agreement_dialog_cancel = 2131690200;

    public static final int microapp_m_agreement_dialog_confirm = 2131690201;

    public static final int microapp_m_album = 2131690202;

    public static final int microapp_m_album_authorize_description = 2131690203;

    public static final int microapp_m_all_dir_name = 2131690204;

    public static final int microapp_m_all_image = 2131690205;

    public static final int microapp_m_all_video = 2131690206;

    public static final int microapp_m_allow_send_message = 2131690207;

    public static final int microapp_m_always_keep_choice = 2131690208;

    public static final int microapp_m_anchor_add = 2131690209;

    public static final int microapp_m_anchor_remove = 2131690210;

    public static final int microapp_m_anchor_request_share_info_fail = 2131690211;

    public static final int microapp_m_backhome = 2131690212;

    public static final int microapp_m_basebundle_update_success = 2131690213;

    public static final int microapp_m_brand_no_permission_tip = 2131690214;

    public static final int microapp_m_brand_permission_ok = 2131690215;

    public static final int microapp_m_brand_permission_tip = 2131690216;

    public static final int microapp_m_brand_title_permission_cancel = 2131690217;

    public static final int microapp_m_camera_authorize_description = 2131690218;

    public static final int microapp_m_choose_file_need_upload = 2131690219;

    public static final int microapp_m_choose_location_confirm = 2131690220;

    public static final int microapp_m_choose_location_current_header_title = 2131690221;

    public static final int microapp_m_choose_location_distance_in_kilometer = 2131690222;

    public static final int microapp_m_choose_location_distance_in_meter = 2131690223;

    public static final int microapp_m_choose_location_distance_too_close = 2131690224;

    public static final int microapp_m_choose_location_no_more_poi = 2131690225;

    public static final int microapp_m_choose_location_no_search_result = 2131690226;

    public static final int microapp_m_choose_location_search_cancel = 2131690227;

    public static final int microapp_m_choose_location_search_hint = 2131690228;

    public static final int microapp_m_choose_location_title = 2131690229;

    public static final int microapp_m_city_area = 2131690230;

    public static final int microapp_m_click_back_live_room = 2131690231;

    public static final int microapp_m_click_restart = 2131690232;

    public static final int microapp_m_click_to_retry = 2131690233;

    public static final int microapp_m_close_debug = 2131690234;

    public static final int microapp_m_close_profile = 2131690235;

    public static final int microapp_m_colon = 2131690236;

    public static final int microapp_m_confirm = 2131690237;

    public static final int microapp_m_confirm_close_account_permission = 2131690238;

    public static final int microapp_m_confirm_upload = 2131690239;

    public static final int microapp_m_count_string = 2131690240;

    /**
     * microapp_m_current_device_in_blocklist (2131690241) and
     * bdlynxapi_m_current_device_in_blacklist (2131689595) differ in name as well as in value. A
     * search for one name won't find the other.
     */
    public static final int microapp_m_current_device_in_blocklist = 2131690241;

    public static final int microapp_m_current_device_lower_then_miniversion = 2131690242;

    public static final int microapp_m_day = 2131690243;

    public static final int microapp_m_debug_mode = 2131690244;

    public static final int microapp_m_default_aweme_permission_extra_info = 2131690245;

    public static final int microapp_m_determine = 2131690246;

    public static final int microapp_m_done = 2131690247;

    public static final int microapp_m_download = 2131690248;

    public static final int microapp_m_download_again = 2131690249;

    public static final int microapp_m_download_launch_app_again = 2131690250;

    public static final int microapp_m_endandupload = 2131690251;

    public static final int microapp_m_ensure_download_launch_app = 2131690252;

    public static final int microapp_m_facial_verify = 2131690253;

    public static final int microapp_m_facial_verify_desc = 2131690254;

    public static final int microapp_m_facial_verify_protocol_text = 2131690255;

    public static final int microapp_m_favorite_fail = 2131690256;

    public static final int microapp_m_favorite_guide_add = 2131690257;

    public static final int microapp_m_favorite_guide_i_know = 2131690258;

    public static final int microapp_m_favorite_guide_not_remind = 2131690259;

    public static final int microapp_m_favorite_guide_text = 2131690260;

    public static final int microapp_m_favorite_guide_tip = 2131690261;

    public static final int microapp_m_favorite_miniapp_need_after_login = 2131690262;

    public static final int microapp_m_favorite_success = 2131690263;

    public static final int microapp_m_favorite_to_my_favorite_list = 2131690264;

    public static final int microapp_m_feedback_commit_contact_information = 2131690265;

    public static final int microapp_m_feedback_commit_contact_information_hint = 2131690266;

    public static final int microapp_m_feedback_commit_hint = 2131690267;

    public static final int microapp_m_feedback_commit_submit_feedback_title = 2131690268;

    public static final int microapp_m_feedback_faq_commit_send = 2131690269;

    public static final int microapp_m_feedback_faq_contact_error_message = 2131690270;

    public static final int microapp_m_feedback_faq_detail_feedback = 2131690271;

    public static final int microapp_m_feedback_faq_detail_feedback_prefix = 2131690272;

    public static final int microapp_m_feedback_faq_detail_related_question_tip = 2131690273;

    public static final int microapp_m_feedback_faq_detail_thanks = 2131690274;

    public static final int microapp_m_feedback_faq_detail_title = 2131690275;

    public static final int microapp_m_feedback_faq_detail_useful = 2131690276;

    public static final int microapp_m_feedback_faq_detail_useless = 2131690277;

    public static final int microapp_m_feedback_faq_list_tip = 2131690278;

    public static final int microapp_m_feedback_faq_list_title = 2131690279;

    public static final int microapp_m_feedback_faq_report_title = 2131690280;

    public static final int microapp_m_feedback_faq_scene = 2131690281;

    public static final int microapp_m_feedback_faq_select_scene = 2131690282;

    public static final int microapp_m_feedback_loading = 2131690283;

    public static final int microapp_m_feedback_number_counts = 2131690284;

    public static final int microapp_m_feedback_posting = 2131690285;

    public static final int microapp_m_feedback_submit_feedback_error_toast = 2131690286;

    public static final int microapp_m_feedback_submit_feedback_success_toast = 2131690287;

    public static final int microapp_m_follow = 2131690288;

    public static final int microapp_m_game_has_banned = 2131690289;

    public static final int microapp_m_generating_publish_content = 2131690290;

    public static final int microapp_m_geo_location = 2131690291;

    public static final int microapp_m_has_banned = 2131690292;

    public static final int microapp_m_hour = 2131690293;

    public static final int microapp_m_include = 2131690294;

    public static final int microapp_m_isopening_sth = 2131690295;

    public static final int microapp_m_keyboard_done = 2131690296;

    public static final int microapp_m_keyboard_go = 2131690297;

    public static final int microapp_m_keyboard_next = 2131690298;

    public static final int microapp_m_keyboard_search = 2131690299;

    public static final int microapp_m_keyboard_send = 2131690300;

    public static final int microapp_m_know = 2131690301;

    public static final int microapp_m_launch_to_app = 2131690302;

    public static final int microapp_m_little_app_debug_info = 2131690303;

    public static final int microapp_m_little_app_load_failed_retry_late = 2131690304;

    public static final int microapp_m_live_finished = 2131690305;

    public static final int microapp_m_load_fail = 2131690306;

    public static final int microapp_m_load_failed = 2131690307;

    public static final int microapp_m_load_failed_no_permission = 2131690308;

    public static final int microapp_m_load_failed_preview_expired = 2131690309;

    public static final int microapp_m_loading = 2131690310;

    public static final int microapp_m_loading_text = 2131690311;

    public static final int microapp_m_location = 2131690312;

    public static final int microapp_m_location_params_error = 2131690313;

    public static final int microapp_m_map_dialog_baidu = 2131690314;

    public static final int microapp_m_map_dialog_cancel = 2131690315;

    public static final int microapp_m_map_dialog_gaode = 2131690316;

    public static final int microapp_m_map_dialog_show_lines = 2131690317;

    public static final int microapp_m_map_dialog_show_lines_close = 2131690318;

    public static final int microapp_m_map_dialog_tencent = 2131690319;

    public static final int microapp_m_menu_generate_time_graphic = 2131690320;

    public static final int microapp_m_microapp = 2131690321;

    public static final int microapp_m_microgame = 2131690322;

    public static final int microapp_m_miniapp_request = 2131690323;

    public static final int microapp_m_miniapp_request_permission = 2131690324;

    public static final int microapp_m_miniapp_request_your_permission = 2131690325;

    public static final int microapp_m_minute = 2131690326;

    public static final int microapp_m_month = 2131690327;

    public static final int microapp_m_more_menu_cancel = 2131690328;

    public static final int microapp_m_msg_amount_limit = 2131690329;

    public static final int microapp_m_msg_size_limit = 2131690330;

    public static final int microapp_m_net_exception = 2131690331;

    public static final int microapp_m_network_bad_check = 2131690332;

    public static final int microapp_m_network_error = 2131690333;

    public static final int microapp_m_network_fail = 2131690334;

    public static final int microapp_m_network_request_failed = 2131690335;

    public static final int microapp_m_no = 2131690336;

    public static final int microapp_m_od_cancel = 2131690337;

    public static final int microapp_m_od_loading = 2131690338;

    public static final int microapp_m_od_open_third = 2131690339;

    public static final int microapp_m_od_save = 2131690340;

    public static final int microapp_m_od_save_failed = 2131690341;

    public static final int microapp_m_od_save_succeed = 2131690342;

    public static final int microapp_m_offline = 2131690343;

    public static final int microapp_m_open_debug = 2131690344;

    public static final int microapp_m_page_loading = 2131690345;

    public static final int microapp_m_pay = 2131690346;

    public static final int microapp_m_performance_cpu = 2131690347;

    public static final int microapp_m_performance_miniapp_download_time = 2131690348;

    public static final int microapp_m_performance_miniapp_launch_time = 2131690349;

    public static final int microapp_m_performance_page_fps = 2131690350;

    public static final int microapp_m_performance_page_re_render = 2131690351;

    public static final int microapp_m_performance_page_render = 2131690352;

    public static final int microapp_m_performance_page_router = 2131690353;

    public static final int microapp_m_performance_set_storage_size = 2131690354;

    public static final int microapp_m_performance_title = 2131690355;

    public static final int microapp_m_performance_total_memory = 2131690356;

    public static final int microapp_m_permission_camera_tip = 2131690357;

    public static final int microapp_m_permission_cancel = 2131690358;

    public static final int microapp_m_permission_close_fail = 2131690359;

    public static final int microapp_m_permission_closing = 2131690360;

    public static final int microapp_m_permission_contacts_tip = 2131690361;

    public static final int microapp_m_permission_device_id_tip = 2131690362;

    public static final int microapp_m_permission_go_to_settings = 2131690363;

    public static final int microapp_m_permission_location_tip = 2131690364;

    public static final int microapp_m_permission_microphone_tip = 2131690365;

    public static final int microapp_m_permission_multi_tip = 2131690366;

    public static final int microapp_m_permission_open_fail = 2131690367;

    public static final int microapp_m_permission_opening = 2131690368;

    public static final int microapp_m_permission_privacy_policy = 2131690369;

    public static final int microapp_m_permission_privacy_policy_title = 2131690370;

    public static final int microapp_m_permission_request = 2131690371;

    public static final int microapp_m_permission_storage_tip = 2131690372;

    public static final int microapp_m_personal = 2131690373;

    public static final int microapp_m_phone_number = 2131690374;

    public static final int microapp_m_preview = 2131690375;

    public static final int microapp_m_protocol_detail = 2131690376;

    public static final int microapp_m_record_authorize_description = 2131690377;

    public static final int microapp_m_record_problem = 2131690378;

    public static final int microapp_m_reject_no_ask = 2131690379;

    public static final int microapp_m_remove_favorite_fail = 2131690380;

    public static final int microapp_m_remove_favorite_from_favorite_list = 2131690381;

    public static final int microapp_m_remove_favorite_success = 2131690382;

    public static final int microapp_m_report_desc_hint = 2131690383;

    public static final int microapp_m_report_desc_title = 2131690384;

    public static final int microapp_m_report_error_img_uploading = 2131690385;

    public static final int microapp_m_report_error_original_link = 2131690386;

    public static final int microapp_m_report_evidence_desc = 2131690387;

    public static final int microapp_m_report_evidence_title = 2131690388;

    public static final int microapp_m_report_original_help = 2131690389;

    public static final int microapp_m_report_original_hint = 2131690390;

    public static final int microapp_m_report_original_title = 2131690391;

    public static final int microapp_m_report_submit_failed = 2131690392;

    public static final int microapp_m_report_submit_succeed = 2131690393;

    public static final int microapp_m_report_tip_infringement_desc = 2131690394;

    public static final int microapp_m_report_tip_plagiarize_desc = 2131690395;

    public static final int microapp_m_report_title = 2131690396;

    public static final int microapp_m_request_auth_code_loading = 2131690397;

    public static final int microapp_m_request_aweme_auth_hint = 2131690398;

    public static final int microapp_m_request_permission_fail = 2131690399;

    public static final int microapp_m_requesting_paying = 2131690400;

    public static final int microapp_m_require_following_permission_with_appname = 2131690401;

    public static final int microapp_m_restart_game = 2131690402;

    public static final int microapp_m_restart_program = 2131690403;

    public static final int microapp_m_retry_later = 2131690404;

    public static final int microapp_m_screen_record = 2131690405;

    public static final int microapp_m_screen_record_tip = 2131690406;

    public static final int microapp_m_second = 2131690407;

    public static final int microapp_m_secrecy_tip = 2131690408;

    public static final int microapp_m_see_profile = 2131690409;

    public static final int microapp_m_select = 2131690410;

    public static final int microapp_m_select_image_title = 2131690411;

    public static final int microapp_m_select_null = 2131690412;

    public static final int microapp_m_select_title = 2131690413;

    public static final int microapp_m_select_video_title = 2131690414;

    public static final int microapp_m_setting = 2131690415;

    public static final int microapp_m_settings = 2131690416;

    public static final int microapp_m_share = 2131690417;

    public static final int microapp_m_share_fail = 2131690418;

    public static final int microapp_m_short_cut_more = 2131690419;

    public static final int microapp_m_short_cut_tip1 = 2131690420;

    public static final int microapp_m_short_cut_tip2 = 2131690421;

    public static final int microapp_m_shortcut_tutorial = 2131690422;

    public static final int microapp_m_string_following = 2131690423;

    public static final int microapp_m_string_has_followed = 2131690424;

    public static final int microapp_m_string_loading_dialog = 2131690425;

    public static final int microapp_m_subscribe_message = 2131690426;

    public static final int microapp_m_subscribe_message_manager = 2131690427;

    public static final int microapp_m_subscribe_message_notify = 2131690428;

    public static final int microapp_m_subscribe_message_permission_desc = 2131690429;

    public static final int microapp_m_subscribe_message_permission_title = 2131690430;

    public static final int microapp_m_subscribe_message_update_no_network = 2131690431;

    public static final int microapp_m_take_picture = 2131690432;

    public static final int microapp_m_take_video = 2131690433;

    public static final int microapp_m_testing = 2131690434;

    public static final int microapp_m_tip_localtest_jssdk_upgrade_info = 2131690435;

    public static final int microapp_m_tip_localtest_jssdk_upgrade_restart = 2131690436;

    public static final int microapp_m_try_add_short_cut = 2131690437;

    public static final int microapp_m_trying_loading = 2131690438;

    public static final int microapp_m_unknown = 2131690439;

    public static final int microapp_m_upload_failed_retry = 2131690440;

    public static final int microapp_m_upload_success_thanks = 2131690441;

    public static final int microapp_m_user_info = 2131690442;

    public static final int microapp_m_user_location_authorize_description = 2131690443;

    public static final int microapp_m_userd_for_littleapp_pay_notification = 2131690444;

    public static final int microapp_m_vdom_version_code_switch = 2131690445;

    public static final int microapp_m_video = 2131690446;

    public static final int microapp_m_video_dir_name = 2131690447;

    public static final int microapp_m_video_exception_deleted = 2131690448;

    public static final int microapp_m_video_exception_transcode = 2131690449;

    public static final int microapp_m_video_retry_tips = 2131690450;

    public static final int microapp_m_video_retry_tips_in_small_size = 2131690451;

    public static final int microapp_m_video_retry_tips_neterror = 2131690452;

    public static final int microapp_m_video_retry_tips_neterror_in_small_size = 2131690453;

    public static final int microapp_m_warm_hint = 2131690454;

    public static final int microapp_m_year = 2131690455;

    public static final int microapp_m_yes = 2131690456;

    public static final int microapp_m_your_account_prefix = 2131690457;

    /**
     * This field closes the microapp_m_ run at 2131690458. minutes_ago follows at 2131690459.
     */
    public static final int microapp_m_your_account_suffix = 2131690458;

    /**
     * minutes_ago sits between the microapp_ and mircoapp_ names because, by character code, c
     * comes before n and n before r after the shared letters mi. Its value is one above
     * microapp_m_your_account_suffix's 2131690458.
     */
    public static final int minutes_ago = 2131690459;

    /**
     * The mircoapp_m_ run has six fields, from 2131690460 here to 2131690465. Each has the same
     * ending as a microapp_m_ field: compare 2131690460 with
     * microapp_m_address_authorize_description_prefix at 2131690197. The values differ, so the two
     * sets are not interchangeable.
     */
    public static final int mircoapp_m_address_authorize_description_prefix = 2131690460;

    public static final int mircoapp_m_address_authorize_description_suffix = 2131690461;

    public static final int mircoapp_m_album_authorize_description = 2131690462;

    public static final int mircoapp_m_camera_authorize_description = 2131690463;

    public static final int mircoapp_m_record_authorize_description = 2131690464;

    /**
     * mircoapp_m_user_location_authorize_description is 2131690465, while
     * microapp_m_user_location_authorize_description is 2131690443 and
     * bdpapp_m_user_location_authorize_description is 2131689921.
     */
    public static final int mircoapp_m_user_location_authorize_description = 2131690465;

    /**
     * mtrl_chip_close_icon_content_description is 2131690467. No field here holds 2131690466, the
     * value between the last mircoapp_m_ entry and this one.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131690467;

    /**
     * password_toggle_content_description is 2131690506, 39 above the mtrl_ field. The four
     * path_password_ fields below take 2131690507 to 2131690510, in name order.
     */
    public static final int password_toggle_content_description = 2131690506;

    /**
     * path_password_eye is shorter than, and a prefix of, path_password_eye_mask_strike_through. A
     * prefix sorts before the longer name, so it gets the lower value, 2131690507.
     */
    public static final int path_password_eye = 2131690507;

    public static final int path_password_eye_mask_strike_through = 2131690508;

    public static final int path_password_eye_mask_visible = 2131690509;

    public static final int path_password_strike_through = 2131690510;

    /**
     * search_menu_title is 2131690525, and status_bar_notification_info_overflow below it is
     * 2131690551, a gap of 26.
     */
    public static final int search_menu_title = 2131690525;

    public static final int status_bar_notification_info_overflow = 2131690551;

    /**
     * The tt_appdownloader_ run has 49 fields with consecutive values, from 2131690560 here to
     * 2131690608 at tt_appdownloader_wifi_required_title. Inside the run, IDs are one apart in
     * name order, so notification_download (2131690574) is directly followed by
     * notification_download_complete_open (2131690575).
     */
    public static final int tt_appdownloader_button_cancel_download = 2131690560;

    public static final int tt_appdownloader_button_queue_for_wifi = 2131690561;

    public static final int tt_appdownloader_button_start_now = 2131690562;

    public static final int tt_appdownloader_download_percent = 2131690563;

    public static final int tt_appdownloader_download_remaining = 2131690564;

    public static final int tt_appdownloader_download_unknown_title = 2131690565;

    /**
     * The three duration fields, hours, minutes and seconds, take 2131690566 to 2131690568 in that
     * order, because h, m and s sort alphabetically.
     */
    public static final int tt_appdownloader_duration_hours = 2131690566;

    public static final int tt_appdownloader_duration_minutes = 2131690567;

    public static final int tt_appdownloader_duration_seconds = 2131690568;

    public static final int tt_appdownloader_jump_unknown_source = 2131690569;

    public static final int tt_appdownloader_label_cancel = 2131690570;

    public static final int tt_appdownloader_label_cancel_directly = 2131690571;

    public static final int tt_appdownloader_label_ok = 2131690572;

    public static final int tt_appdownloader_label_reserve_wifi = 2131690573;

    public static final int tt_appdownloader_notification_download = 2131690574;

    public static final int tt_appdownloader_notification_download_complete_open = 2131690575;

    public static final int tt_appdownloader_notification_download_complete_with_install = 2131690576;

    public static final int tt_appdownloader_notification_download_complete_without_install = 2131690577;

    public static final int tt_appdownloader_notification_download_continue = 2131690578;

    public static final int tt_appdownloader_notification_download_delete = 2131690579;

    public static final int tt_appdownloader_notification_download_failed = 2131690580;

    public static final int tt_appdownloader_notification_download_install = 2131690581;

    public static final int tt_appdownloader_notification_download_open = 2131690582;

    public static final int tt_appdownloader_notification_download_pause = 2131690583;

    public static final int tt_appdownloader_notification_download_restart = 2131690584;

    public static final int tt_appdownloader_notification_download_resume = 2131690585;

    public static final int tt_appdownloader_notification_download_space_failed = 2131690586;

    public static final int tt_appdownloader_notification_download_waiting_net = 2131690587;

    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131690588;

    public static final int tt_appdownloader_notification_downloading = 2131690589;

    public static final int tt_appdownloader_notification_install_finished_open = 2131690590;

    public static final int tt_appdownloader_notification_insufficient_space_error = 2131690591;

    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131690592;

    public static final int tt_appdownloader_notification_no_internet_error = 2131690593;

    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131690594;

    public static final int tt_appdownloader_notification_paused_in_background = 2131690595;

    public static final int tt_appdownloader_notification_pausing = 2131690596;

    public static final int tt_appdownloader_notification_prepare = 2131690597;

    public static final int tt_appdownloader_notification_request_btn_no = 2131690598;

    public static final int tt_appdownloader_notification_request_btn_yes = 2131690599;

    public static final int tt_appdownloader_notification_request_message = 2131690600;

    public static final int tt_appdownloader_notification_request_title = 2131690601;

    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131690602;

    public static final int tt_appdownloader_resume_in_wifi = 2131690603;

    public static final int tt_appdownloader_tip = 2131690604;

    public static final int tt_appdownloader_wifi_recommended_body = 2131690605;

    public static final int tt_appdownloader_wifi_recommended_title = 2131690606;

    public static final int tt_appdownloader_wifi_required_body = 2131690607;

    public static final int tt_appdownloader_wifi_required_title = 2131690608;

    /**
     * The ttdp_ entries start at 2131690621, 13 above the last tt_appdownloader_ value of
     * 2131690608. The names sort this way because the underscore in tt_ comes before the letter t
     * in ttdp.
     */
    public static final int ttdp_back_tip = 2131690621;

    public static final int ttdp_complete = 2131690622;

    public static final int ttdp_dislike_index_dislike_hint = 2131690623;

    public static final int ttdp_dislike_index_dislike_text = 2131690624;

    public static final int ttdp_dislike_toast = 2131690625;

    public static final int ttdp_dislike_video = 2131690626;

    public static final int ttdp_draw_item_native_ad_click_retry_text = 2131690627;

    public static final int ttdp_news_draw_video_text = 2131690628;

    public static final int ttdp_news_error_toast_text = 2131690629;

    public static final int ttdp_news_favor_cancel_text = 2131690630;

    public static final int ttdp_news_favor_success_text = 2131690631;

    public static final int ttdp_news_favor_text = 2131690632;

    public static final int ttdp_news_has_favor_text = 2131690633;

    public static final int ttdp_news_has_like_text = 2131690634;

    public static final int ttdp_news_like_text = 2131690635;

    /**
     * ttdp_news_loading_text is 2131690636. The next field, ttdp_news_no_network_tip, is
     * 2131690638, so the ttdp_ entries form one run of 16 consecutive values, from 2131690621 to
     * 2131690636, then a second run of 52, from 2131690638 to 2131690689.
     */
    public static final int ttdp_news_loading_text = 2131690636;

    /**
     * This field is 2131690638, two above ttdp_news_loading_text. No field here holds 2131690637,
     * so this field's ID can't be found by counting positions from ttdp_back_tip: it is the
     * seventeenth ttdp_ field, but 2131690621 plus 16 gives 2131690637, not this value.
     */
    public static final int ttdp_news_no_network_tip = 2131690638;

    public static final int ttdp_news_no_update_toast_text = 2131690639;

    public static final int ttdp_news_share_text = 2131690640;

    public static final int ttdp_news_stick_text = 2131690641;

    public static final int ttdp_news_update_toast_text = 2131690642;

    public static final int ttdp_news_update_toast_text_for_recommendation = 2131690643;

    public static final int ttdp_no_more_data_tip = 2131690644;

    public static final int ttdp_open_live_from_micro_video_failed_hint = 2131690645;

    public static final int ttdp_privacy_desc = 2131690646;

    public static final int ttdp_red_first_tip = 2131690647;

    public static final int ttdp_report_fail_tip = 2131690648;

    public static final int ttdp_report_item_select_tip = 2131690649;

    public static final int ttdp_report_no_network_tip = 2131690650;

    public static final int ttdp_report_original_correct_link_tip = 2131690651;

    public static final int ttdp_report_original_link_tip = 2131690652;

    public static final int ttdp_report_success_tip = 2131690653;

    public static final int ttdp_request_fail_tip = 2131690654;

    public static final int ttdp_search_related = 2131690655;

    public static final int ttdp_str_author_page_error = 2131690656;

    public static final int ttdp_str_back = 2131690657;

    public static final int ttdp_str_cancel = 2131690658;

    public static final int ttdp_str_choose = 2131690659;

    /**
     * ttdp_str_comment_count (2131690660) sorts before ttdp_str_comment_count2 (2131690661)
     * because a name that is a prefix of another comes first. The digit suffix only affects order,
     * and the two values are independent constants.
     */
    public static final int ttdp_str_comment_count = 2131690660;

    public static final int ttdp_str_comment_count2 = 2131690661;

    /**
     * ttdp_str_comment_tag1 and ttdp_str_comment_tag2 are 2131690662 and 2131690663. They share
     * the numbered ending with the single ttdp_str_share_tag1 at 2131690682, which has a value of
     * its own.
     */
    public static final int ttdp_str_comment_tag1 = 2131690662;

    public static final int ttdp_str_comment_tag2 = 2131690663;

    public static final int ttdp_str_copy_success = 2131690664;

    public static final int ttdp_str_copylink = 2131690665;

    public static final int ttdp_str_draw_comment_error = 2131690666;

    public static final int ttdp_str_draw_guide = 2131690667;

    public static final int ttdp_str_draw_more = 2131690668;

    public static final int ttdp_str_draw_ringtone = 2131690669;

    public static final int ttdp_str_error_tip1 = 2131690670;

    public static final int ttdp_str_look_more = 2131690671;

    public static final int ttdp_str_network_error = 2131690672;

    public static final int ttdp_str_network_error_retry = 2131690673;

    public static final int ttdp_str_no_comment_tip = 2131690674;

    public static final int ttdp_str_no_network_tip = 2131690675;

    public static final int ttdp_str_no_wifi_tip = 2131690676;

    public static final int ttdp_str_privacy_setting = 2131690677;

    public static final int ttdp_str_report = 2131690678;

    public static final int ttdp_str_retry = 2131690679;

    public static final int ttdp_str_seek_net_tip = 2131690680;

    public static final int ttdp_str_settle = 2131690681;

    public static final int ttdp_str_share_tag1 = 2131690682;

    public static final int ttdp_str_video_error = 2131690683;

    public static final int ttdp_str_video_replay = 2131690684;

    public static final int ttdp_title_personalized_recommendation = 2131690685;

    public static final int ttdp_today_hot = 2131690686;

    public static final int ttdp_video_card_load_text = 2131690687;

    public static final int ttdp_video_card_refresh_text = 2131690688;

    /**
     * ttdp_video_card_text, at 2131690689, is the last and highest value in the class. Over the
     * whole class, the values run from 2131689475 at abc_action_bar_home_description up to here,
     * with the gaps noted above.
     */
    public static final int ttdp_video_card_text = 2131690689;
}
