/*
 * Holds integer identifiers for string resources, mixing compile-time constants set in their
 * declarations with blank finals that the static block fills when the class initializes. Values
 * rise with declaration order from 2131755025 to 2131755234.
 */
package app.resources;

public final class StringIds{
	public static final int abc_action_bar_home_description = 2131755025;
	public static final int abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description = 2131755027;
	public static final int abc_action_mode_done = 2131755028;
	public static final int abc_activity_chooser_view_see_all = 2131755029;
	public static final int abc_activitychooserview_choose_application = 2131755030;
	public static final int abc_capital_off = 2131755031;
	public static final int abc_capital_on = 2131755032;
	/**
	 * The ten shortcut-label fields from here through abc_prepend_shortcut_label are blank finals
	 * that the static block gives consecutive ids, 2131755033 to 2131755042.
	 */
	public static final int abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label;
	public static final int abc_prepend_shortcut_label;
	public static final int abc_search_hint = 2131755043;
	public static final int abc_searchview_description_clear = 2131755044;
	public static final int abc_searchview_description_query = 2131755045;
	public static final int abc_searchview_description_search;
	public static final int abc_searchview_description_submit = 2131755047;
	public static final int abc_searchview_description_voice = 2131755048;
	public static final int abc_shareactionprovider_share_with = 2131755049;
	public static final int abc_shareactionprovider_share_with_application = 2131755050;
	public static final int abc_toolbar_collapse_description = 2131755051;
	/**
	 * Jumps to 2131755227 from the 2131755051 of abc_toolbar_collapse_description; no field here
	 * holds an id in between.
	 */
	public static final int search_menu_title = 2131755227;
	public static final int status_bar_notification_info_overflow = 2131755234;

	// Assigned at class initialization, so these are not compile-time constants
	static {
		// Each blank final is set once here; because readers fetch these values at run time, edits
		// here reach them without recompiling, and these fields cannot serve as switch case
		// labels.
		abc_action_bar_up_description = 2131755026;
		abc_menu_alt_shortcut_label = 2131755033;
		abc_menu_ctrl_shortcut_label = 2131755034;
		abc_menu_delete_shortcut_label = 2131755035;
		abc_menu_enter_shortcut_label = 2131755036;
		abc_menu_function_shortcut_label = 2131755037;
		abc_menu_meta_shortcut_label = 2131755038;
		abc_menu_shift_shortcut_label = 2131755039;
		abc_menu_space_shortcut_label = 2131755040;
		abc_menu_sym_shortcut_label = 2131755041;
		abc_prepend_shortcut_label = 2131755042;
		// 2131755046 is the single slot between the inline query and submit ids, 2131755045 and
		// 2131755047.
		abc_searchview_description_search = 2131755046;
	}}
