/*
 * Holds 234 public int constants whose values rise from 2131755008 to 2131755254 as the names go
 * in character-code order, so capitalized names such as CheckFlag come before lowercase ones. That
 * span covers 247 integers, which leaves 13 values that no field holds. Every field is a static
 * final literal, so the compiler copies each value into the code that reads it, such reads can
 * serve as switch case labels, and reading one does not initialize the class. A changed value
 * therefore reaches only callers that are recompiled. There are no methods and no mutable state.
 */
package com.meldetro.contest;

/**
 * Final, so it cannot be subclassed; with no constructor declared, its only other member is the
 * implicit public no-argument constructor.
 */
public final class StringResources {

	/**
	 * Capitalized names come first because uppercase letters have lower character codes than
	 * lowercase ones, and the values follow that same order from 2131755008.
	 */
	public static final int CheckFlag = 2131755008;
	/**
	 * ExtraField02 sorts before ExtraField1 because the character 0 precedes 1, so it takes
	 * 2131755009 and ExtraField1 takes 2131755010.
	 */
	public static final int ExtraField02 = 2131755009;
	public static final int ExtraField1 = 2131755010;
	public static final int ExtraField2 = 2131755011;
	public static final int FACEBOOK = 2131755012;
	public static final int GroupID = 2131755013;
	public static final int HelpCount = 2131755014;
	/**
	 * ID (2131755015) and the lowercase id (2131755152) are distinct fields because Java names are
	 * case-sensitive; using the wrong case still compiles but yields the other value.
	 */
	public static final int ID = 2131755015;
	/**
	 * Log_out precedes Login_with_Facebook because the underscore (code 95) sorts below i (code
	 * 105).
	 */
	public static final int Log_out = 2131755016;
	public static final int Login_with_Facebook = 2131755017;
	public static final int PositionID = 2131755018;
	public static final int QSResult = 2131755019;
	public static final int QSState = 2131755020;
	public static final int RewardCount = 2131755021;
	public static final int SID = 2131755022;
	public static final int SName = 2131755023;
	public static final int Total = 2131755024;
	/**
	 * The lowercase run starts at 2131755025, directly after Total, so the two runs have no gap
	 * between them.
	 */
	public static final int abc_action_bar_home_description = 2131755025;
	public static final int abc_action_bar_up_description = 2131755026;
	public static final int abc_action_menu_overflow_description = 2131755027;
	public static final int abc_action_mode_done = 2131755028;
	public static final int abc_activity_chooser_view_see_all = 2131755029;
	/**
	 * This name follows abc_activity_chooser_view_see_all because the underscore sorts before c.
	 */
	public static final int abc_activitychooserview_choose_application = 2131755030;
	public static final int abc_capital_off = 2131755031;
	public static final int abc_capital_on = 2131755032;
	public static final int abc_menu_alt_shortcut_label = 2131755033;
	public static final int abc_menu_ctrl_shortcut_label = 2131755034;
	public static final int abc_menu_delete_shortcut_label = 2131755035;
	public static final int abc_menu_enter_shortcut_label = 2131755036;
	public static final int abc_menu_function_shortcut_label = 2131755037;
	public static final int abc_menu_meta_shortcut_label = 2131755038;
	public static final int abc_menu_shift_shortcut_label = 2131755039;
	public static final int abc_menu_space_shortcut_label = 2131755040;
	public static final int abc_menu_sym_shortcut_label = 2131755041;
	public static final int abc_prepend_shortcut_label = 2131755042;
	public static final int abc_search_hint = 2131755043;
	public static final int abc_searchview_description_clear = 2131755044;
	public static final int abc_searchview_description_query = 2131755045;
	public static final int abc_searchview_description_search = 2131755046;
	public static final int abc_searchview_description_submit = 2131755047;
	public static final int abc_searchview_description_voice = 2131755048;
	public static final int abc_shareactionprovider_share_with = 2131755049;
	public static final int abc_shareactionprovider_share_with_application = 2131755050;
	public static final int abc_toolbar_collapse_description = 2131755051;
	public static final int about_description = 2131755052;
	public static final int admob_app_id = 2131755053;
	public static final int ads_desc = 2131755054;
	public static final int all_score = 2131755055;
	public static final int app_name = 2131755056;
	/**
	 * Sorts after app_name because the underscore precedes b.
	 */
	public static final int appbar_scrolling_view_behavior = 2131755057;
	public static final int at_subscription = 2131755058;
	public static final int banner_ad_unit_id_for_measurement = 2131755059;
	public static final int banner_ad_unit_id_game_bottom = 2131755060;
	public static final int banner_ad_unit_id_level_bottom = 2131755061;
	public static final int best_option = 2131755062;
	public static final int best_option_silver = 2131755063;
	public static final int bottom_sheet_behavior = 2131755064;
	public static final int cancel = 2131755065;
	public static final int challenge = 2131755066;
	public static final int challenge_your_self = 2131755067;
	public static final int change_your_country = 2131755068;
	public static final int character_counter_content_description = 2131755069;
	public static final int character_counter_pattern = 2131755070;
	public static final int choose_your_team = 2131755071;
	/**
	 * 2131755072 is skipped, since choose_your_team holds 2131755071 and this field holds
	 * 2131755073; code that scans a value range must not expect a field for every integer in it.
	 */
	public static final int com_facebook_device_auth_instructions = 2131755073;
	public static final int com_facebook_image_download_unknown_error = 2131755074;
	public static final int com_facebook_internet_permission_error_message = 2131755075;
	public static final int com_facebook_internet_permission_error_title = 2131755076;
	public static final int com_facebook_like_button_liked = 2131755077;
	public static final int com_facebook_like_button_not_liked = 2131755078;
	public static final int com_facebook_loading = 2131755079;
	public static final int com_facebook_loginview_cancel_action = 2131755080;
	public static final int com_facebook_loginview_log_in_button = 2131755081;
	public static final int com_facebook_loginview_log_in_button_continue = 2131755082;
	public static final int com_facebook_loginview_log_in_button_long = 2131755083;
	public static final int com_facebook_loginview_log_out_action = 2131755084;
	public static final int com_facebook_loginview_log_out_button = 2131755085;
	public static final int com_facebook_loginview_logged_in_as = 2131755086;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131755087;
	public static final int com_facebook_send_button_text = 2131755088;
	public static final int com_facebook_share_button_text = 2131755089;
	public static final int com_facebook_smart_device_instructions = 2131755090;
	public static final int com_facebook_smart_device_instructions_or = 2131755091;
	public static final int com_facebook_smart_login_confirmation_cancel = 2131755092;
	public static final int com_facebook_smart_login_confirmation_continue_as = 2131755093;
	public static final int com_facebook_smart_login_confirmation_title = 2131755094;
	public static final int com_facebook_tooltip_default = 2131755095;
	/**
	 * The common_ names follow every com_ name because the underscore sorts before m, which puts
	 * this run after com_facebook_tooltip_default at 2131755095.
	 */
	public static final int common_google_play_services_enable_button = 2131755096;
	public static final int common_google_play_services_enable_text = 2131755097;
	public static final int common_google_play_services_enable_title = 2131755098;
	public static final int common_google_play_services_install_button = 2131755099;
	public static final int common_google_play_services_install_text = 2131755100;
	public static final int common_google_play_services_install_title = 2131755101;
	public static final int common_google_play_services_notification_channel_name = 2131755102;
	public static final int common_google_play_services_notification_ticker = 2131755103;
	public static final int common_google_play_services_unknown_issue = 2131755104;
	public static final int common_google_play_services_unsupported_text = 2131755105;
	public static final int common_google_play_services_update_button = 2131755106;
	public static final int common_google_play_services_update_text = 2131755107;
	public static final int common_google_play_services_update_title = 2131755108;
	public static final int common_google_play_services_updating_text = 2131755109;
	public static final int common_google_play_services_wear_update_text = 2131755110;
	public static final int common_open_on_phone = 2131755111;
	public static final int common_signin_button_text = 2131755112;
	public static final int common_signin_button_text_long = 2131755113;
	public static final int congratulations = 2131755114;
	public static final int country = 2131755115;
	public static final int credits = 2131755116;
	public static final int credits_descript1 = 2131755117;
	public static final int credits_descript2 = 2131755118;
	public static final int credits_descript3 = 2131755119;
	public static final int credits_header = 2131755120;
	public static final int default_bold = 2131755121;
	public static final int default_notification_channel_id = 2131755122;
	public static final int default_regular = 2131755123;
	/**
	 * 2131755124 is unused, lying between default_regular (2131755123) and this field
	 * (2131755125).
	 */
	public static final int define_materialstyleddialogs = 2131755125;
	public static final int degree = 2131755126;
	public static final int developer_info = 2131755127;
	public static final int dialog_no = 2131755128;
	public static final int dialog_yes = 2131755129;
	public static final int done = 2131755130;
	public static final int exit_label = 2131755131;
	public static final int expand_button_title = 2131755132;
	public static final int fab_transformation_scrim_behavior = 2131755133;
	public static final int fab_transformation_sheet_behavior = 2131755134;
	/**
	 * Two values, 2131755135 and 2131755136, are unused before this field, and 2131755138 after
	 * it, because flag holds 2131755139.
	 */
	public static final int fcm_fallback_notification_channel_label = 2131755137;
	public static final int flag = 2131755139;
	public static final int for_participate_please_login = 2131755140;
	/**
	 * At 2131755143, this leaves 2131755141 and 2131755142 without a field after
	 * for_participate_please_login.
	 */
	public static final int get_more = 2131755143;
	/**
	 * The jump from 2131755143 to 2131755148 is the widest gap here, leaving the four integers
	 * 2131755144 through 2131755147 unassigned.
	 */
	public static final int group = 2131755148;
	public static final int help = 2131755149;
	public static final int help_about = 2131755150;
	public static final int hide_bottom_view_on_scroll_behavior = 2131755151;
	public static final int id = 2131755152;
	public static final int info_about = 2131755153;
	public static final int info_and_feedback = 2131755154;
	public static final int information_about = 2131755155;
	public static final int install = 2131755156;
	public static final int kufi_bold = 2131755157;
	public static final int kufi_regular = 2131755158;
	public static final int leaderboard_dialog_message = 2131755159;
	public static final int leaderboard_dialog_title = 2131755160;
	public static final int level = 2131755161;
	public static final int level_measurement = 2131755162;
	public static final int library_materialstyleddialogs_author = 2131755163;
	public static final int library_materialstyleddialogs_authorWebsite = 2131755164;
	public static final int library_materialstyleddialogs_isOpenSource = 2131755165;
	public static final int library_materialstyleddialogs_libraryDescription = 2131755166;
	public static final int library_materialstyleddialogs_libraryName = 2131755167;
	public static final int library_materialstyleddialogs_libraryWebsite = 2131755168;
	public static final int library_materialstyleddialogs_licenseId = 2131755169;
	public static final int library_materialstyleddialogs_repositoryLink = 2131755170;
	public static final int licenses_and_about = 2131755171;
	public static final int link = 2131755172;
	public static final int manage_sounds = 2131755173;
	public static final int mtrl_chip_close_icon_content_description = 2131755174;
	/**
	 * Follows mtrl_chip_close_icon_content_description at 2131755174, so 2131755175 has no field.
	 */
	public static final int next = 2131755176;
	public static final int no_internet_connection = 2131755177;
	public static final int no_internet_connection_available = 2131755178;
	public static final int no_more_ads = 2131755179;
	public static final int no_more_ads_description = 2131755180;
	public static final int no_question_available = 2131755181;
	public static final int ok_button = 2131755182;
	public static final int one_year_subscription = 2131755183;
	public static final int our_game = 2131755184;
	public static final int password_toggle_content_description = 2131755185;
	public static final int path_password_eye = 2131755186;
	public static final int path_password_eye_mask_strike_through = 2131755187;
	public static final int path_password_eye_mask_visible = 2131755188;
	public static final int path_password_strike_through = 2131755189;
	public static final int please_wait = 2131755190;
	public static final int point = 2131755191;
	/**
	 * point and points hold 2131755191 and 2131755192; the shorter name sorts first because it is
	 * a prefix of the longer one.
	 */
	public static final int points = 2131755192;
	public static final int premium = 2131755193;
	public static final int premium_support = 2131755194;
	public static final int premium_support_description = 2131755195;
	public static final int privacy_policy = 2131755196;
	/**
	 * Follows privacy_policy at 2131755196, leaving 2131755197 unused; this is the last gap, since
	 * every value from here to the end is taken.
	 */
	public static final int push_sounds = 2131755198;
	public static final int push_sounds_description = 2131755199;
	public static final int question_number = 2131755200;
	public static final int rate_explanation = 2131755201;
	public static final int rate_later = 2131755202;
	public static final int rate_never = 2131755203;
	public static final int rate_now = 2131755204;
	public static final int rate_review_desc = 2131755205;
	public static final int rate_title = 2131755206;
	/**
	 * The rating_dialog_ names follow every rate_ name because e sorts before i at the fourth
	 * character.
	 */
	public static final int rating_dialog_cancel = 2131755207;
	public static final int rating_dialog_experience = 2131755208;
	public static final int rating_dialog_feedback_title = 2131755209;
	public static final int rating_dialog_maybe_later = 2131755210;
	public static final int rating_dialog_never = 2131755211;
	public static final int rating_dialog_submit = 2131755212;
	public static final int rating_dialog_suggestions = 2131755213;
	public static final int results = 2131755214;
	public static final int reward_ad_unit_id_for_hints = 2131755215;
	/**
	 * s1 through s7 take the seven consecutive values 2131755216 to 2131755222 and come before
	 * saction_score because digits sort before letters.
	 */
	public static final int s1 = 2131755216;
	public static final int s2 = 2131755217;
	public static final int s3 = 2131755218;
	public static final int s4 = 2131755219;
	public static final int s5 = 2131755220;
	public static final int s6 = 2131755221;
	public static final int s7 = 2131755222;
	public static final int saction_score = 2131755223;
	public static final int score_globle = 2131755224;
	public static final int screen_size = 2131755225;
	public static final int sdeteam_text = 2131755226;
	public static final int search_menu_title = 2131755227;
	public static final int send_feedback_about = 2131755228;
	public static final int share = 2131755229;
	public static final int shared_by = 2131755230;
	public static final int sorry_title = 2131755231;
	public static final int sport_title = 2131755232;
	public static final int start_game_label = 2131755233;
	public static final int status_bar_notification_info_overflow = 2131755234;
	public static final int submit = 2131755235;
	public static final int submit_feedback = 2131755236;
	public static final int subscription_description = 2131755237;
	public static final int summary_collapsed_preference_list = 2131755238;
	public static final int three_month_subscription = 2131755239;
	public static final int title = 2131755240;
	public static final int title_settings = 2131755241;
	public static final int try_again_later = 2131755242;
	public static final int unable_to_purchase = 2131755243;
	public static final int unable_to_reach_google_play = 2131755244;
	public static final int update_now = 2131755245;
	/**
	 * v7_preference_off and v7_preference_on hold 2131755246 and 2131755247; off comes first
	 * because f precedes n.
	 */
	public static final int v7_preference_off = 2131755246;
	public static final int v7_preference_on = 2131755247;
	public static final int version = 2131755248;
	public static final int warning = 2131755249;
	public static final int you_dont_have_enough_help = 2131755250;
	public static final int you_exceed_the_allowed_video = 2131755251;
	public static final int you_have_solved_the_puzzle_in = 2131755252;
	/**
	 * Precedes your_subscription_description because the underscore sorts before r.
	 */
	public static final int you_subscription_for = 2131755253;
	/**
	 * The last value, 2131755254, stays below Integer.MAX_VALUE (2147483647), so each literal here
	 * is a valid int without a long suffix; a new name that sorts into the middle keeps the values
	 * ascending only if it takes an unused value in the right place or later values change.
	 */
	public static final int your_subscription_description = 2131755254;
}
