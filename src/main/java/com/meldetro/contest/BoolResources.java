/*
 * Seven int constants in a final class, with values running contiguously from 2131034112 to
 * 2131034118 in the character-code order of their names; as static final literals they are inlined
 * into any code that reads them.
 */
package com.meldetro.contest;

public final class BoolResources {

	public static final int abc_action_bar_embed_tabs = 2131034112;
	public static final int abc_allow_stacked_button_bar = 2131034113;
	public static final int abc_config_actionMenuItemAllCaps = 2131034114;
	public static final int config_materialPreferenceIconSpaceReserved = 2131034115;
	public static final int landscape = 2131034116;
	public static final int md_is_tablet = 2131034117;
	public static final int mtrl_btn_textappearance_all_caps = 2131034118;
}
