/*
 * Maps 707 names to distinct positive int values. There are no methods and no instance state, so
 * every use is a read of a static final field. The values are contiguous from 2131099648 to
 * 2131100354 and follow the character order of the names, where uppercase letters, digits and the
 * underscore each sort by their character code. Most fields take their value from a constant
 * initializer, which makes them compile-time constants that other classes copy in when they are
 * compiled. Twelve fields have no value at their declaration and are assigned in the static block
 * at the end, so reads of those happen at run time and start this class's initialization first.
 */
package com.meldetro.contest;

/**
 * The class is final, so no subclass can add or hide fields. No constructor is written, so Java
 * supplies a public no-argument one, but an instance would still hold nothing because every field
 * is static and callers reach values through the class name. Uppercase letters have lower
 * character codes than lowercase ones, which is why the two names starting with a capital get the
 * lowest values.
 */
public final class ColorResources {
    /**
     * This is a blank final whose value, 2131099649, is set in the static block rather than here.
     * Without a constant initializer it is not a constant variable, so it cannot serve as a switch
     * case label or an annotation element value, and each read from another class goes through
     * this class at run time. It is declared first but comes second in value, because
     * ColorPrimaryTrans sorts ahead of it ('C' before 'W'). It is a separate field from the
     * lowercase white, which holds 2131100348, 699 higher.
     */
    public static final int White;
    /**
     * This is the lowest value in the class. As a constant variable it is copied into any class
     * that reads it at compile time. Changing the literal here does not reach such a class until
     * that class is recompiled too, and reading it never triggers this class's static block. Its
     * name differs from colorPrimary_trans only in case and underscore, but the two are separate
     * fields whose values are 109 apart (2131099648 and 2131099757).
     */
    public static final int ColorPrimaryTrans = 2131099648;
    /**
     * From here on, declaration order and value order agree, so each value equals 2131099648 plus
     * the number of fields declared above it. For example, two fields precede this one, giving
     * 2131099650; app_name has 35 fields above it, giving 2131099683, which matches its literal.
     * Each value is held by exactly one name, and giving a new field a value another field already
     * holds would make the two indistinguishable when compared by value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099650;
    public static final int abc_background_cache_hint_selector_material_light = 2131099651;
    public static final int abc_btn_colored_borderless_text_material = 2131099652;
    public static final int abc_btn_colored_text_material = 2131099653;
    public static final int abc_color_highlight_material = 2131099654;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_input_method_navigation_guard = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    /**
     * This blank final is set to 2131099674 in the static block, which fills the slot between
     * abc_tint_switch_track (2131099673) and accentLight (2131099675). The bare name accent sorts
     * before accentLight and accent_material_dark because a string that is a prefix of another
     * comes first.
     */
    public static final int accent;
    public static final int accentLight = 2131099675;
    public static final int accent_material_dark = 2131099676;
    public static final int accent_material_light = 2131099677;
    public static final int actB_text = 2131099678;
    public static final int amber_accent = 2131099679;
    public static final int amber_main = 2131099680;
    public static final int amber_main100 = 2131099681;
    public static final int amber_main700 = 2131099682;
    public static final int app_name = 2131099683;
    public static final int aqua = 2131099684;
    /**
     * The name background is a prefix of the next five names, so it takes the lowest value of that
     * group, 2131099685. backgroundStartNormalColor (2131099689) comes before
     * background_floating_material_dark (2131099690) because 'S' (83) sorts before '_' (95). A
     * camel-case continuation of a word therefore always precedes its underscore continuation
     * here.
     */
    public static final int background = 2131099685;
    public static final int backgroundEndNormalColor = 2131099686;
    public static final int backgroundInnerDark = 2131099687;
    public static final int backgroundInnerLight = 2131099688;
    public static final int backgroundStartNormalColor = 2131099689;
    public static final int background_floating_material_dark = 2131099690;
    public static final int background_floating_material_light = 2131099691;
    public static final int background_main = 2131099692;
    public static final int background_material_dark = 2131099693;
    public static final int background_material_light = 2131099694;
    public static final int battr_end_ics = 2131099695;
    public static final int battr_mid_ics = 2131099696;
    public static final int battr_start_ics = 2131099697;
    public static final int bg_actionbar = 2131099698;
    /**
     * This blank final is assigned 2131099699 in the static block. black_trans (2131099700) and
     * black_transparent_70percent (2131099701) follow it because black is a prefix of both.
     */
    public static final int black;
    public static final int black_trans = 2131099700;
    public static final int black_transparent_70percent = 2131099701;
    public static final int blue = 2131099702;
    public static final int blue_accent = 2131099703;
    public static final int blue_grey_accent = 2131099704;
    public static final int blue_grey_main = 2131099705;
    public static final int blue_grey_main100 = 2131099706;
    public static final int blue_grey_main700 = 2131099707;
    public static final int blue_main = 2131099708;
    public static final int blue_main100 = 2131099709;
    public static final int blue_main700 = 2131099710;
    public static final int blue_transparent = 2131099711;
    public static final int bright_foreground_disabled_material_dark = 2131099712;
    public static final int bright_foreground_disabled_material_light = 2131099713;
    public static final int bright_foreground_inverse_material_dark = 2131099714;
    public static final int bright_foreground_inverse_material_light = 2131099715;
    public static final int bright_foreground_material_dark = 2131099716;
    public static final int bright_foreground_material_light = 2131099717;
    public static final int brown_accent = 2131099718;
    public static final int brown_main = 2131099719;
    public static final int brown_main100 = 2131099720;
    public static final int brown_main700 = 2131099721;
    public static final int browser_actions_bg_grey = 2131099722;
    public static final int browser_actions_divider_color = 2131099723;
    public static final int browser_actions_text_color = 2131099724;
    public static final int browser_actions_title_color = 2131099725;
    public static final int buttonBorderColor = 2131099726;
    public static final int buttonBorderColorDark = 2131099727;
    public static final int buttonColor = 2131099728;
    /**
     * This blank final is assigned 2131099729, one above buttonColor (2131099728) and one below
     * buttonPressedColor (2131099730). buttonColor and button_color are separate fields holding
     * 2131099728 and 2131099734; the underscore spelling sorts after every camel-case buttonX name
     * because '_' follows all uppercase letters.
     */
    public static final int buttonColorDark;
    public static final int buttonPressedColor = 2131099730;
    public static final int buttonPressedColorDark = 2131099731;
    public static final int buttonTextColor = 2131099732;
    public static final int buttonTextColorDark = 2131099733;
    public static final int button_color = 2131099734;
    public static final int button_material_dark = 2131099735;
    public static final int button_material_light = 2131099736;
    public static final int cardview_dark_background = 2131099737;
    public static final int cardview_light_background = 2131099738;
    public static final int cardview_shadow_end_color = 2131099739;
    public static final int cardview_shadow_start_color = 2131099740;
    public static final int cat_blue = 2131099741;
    public static final int cat_blue_dark = 2131099742;
    public static final int cat_blue_dark1 = 2131099743;
    public static final int cat_gray = 2131099744;
    /**
     * This blank final is assigned 2131099745. Together with cat_red (2131099747) it brackets
     * cat_purpol (2131099746), which keeps a constant initializer. The three adjacent values
     * therefore mix two kinds of field: the outer two are read at run time, and the middle one is
     * copied into callers when they compile.
     */
    public static final int cat_green;
    public static final int cat_purpol = 2131099746;
    /**
     * This blank final is assigned 2131099747 in the static block; see cat_green for how it sits
     * next to cat_purpol.
     */
    public static final int cat_red;
    public static final int cat_yellow = 2131099748;
    public static final int cat_yellow_dark = 2131099749;
    public static final int cat_yellow_dark_v2 = 2131099750;
    public static final int chglib_background_default_divider_color = 2131099751;
    /**
     * This blank final is assigned 2131099752. Among the colorPrimary names that follow,
     * colorPrimaryText (2131099756) precedes colorPrimary_trans (2131099757) because 'T' (84)
     * sorts before '_' (95). color_bg_detail (2131099758) comes after both because 'P' (80) also
     * sorts before '_'.
     */
    public static final int colorAccent;
    public static final int colorPrimary = 2131099753;
    public static final int colorPrimaryDark = 2131099754;
    public static final int colorPrimaryLight = 2131099755;
    public static final int colorPrimaryText = 2131099756;
    public static final int colorPrimary_trans = 2131099757;
    public static final int color_bg_detail = 2131099758;
    public static final int color_default_app = 2131099759;
    public static final int color_press_action_bar = 2131099760;
    public static final int color_shadow = 2131099761;
    public static final int color_text_app = 2131099762;
    public static final int color_text_detail = 2131099763;
    public static final int color_text_detail_action = 2131099764;
    public static final int color_text_selected = 2131099765;
    public static final int color_title_profile = 2131099766;
    public static final int color_title_sub_profile = 2131099767;
    public static final int com_facebook_blue = 2131099768;
    public static final int com_facebook_button_background_color = 2131099769;
    public static final int com_facebook_button_background_color_disabled = 2131099770;
    public static final int com_facebook_button_background_color_pressed = 2131099771;
    public static final int com_facebook_button_send_background_color = 2131099772;
    public static final int com_facebook_button_send_background_color_pressed = 2131099773;
    public static final int com_facebook_button_text_color = 2131099774;
    public static final int com_facebook_device_auth_text = 2131099775;
    public static final int com_facebook_likeboxcountview_border_color = 2131099776;
    public static final int com_facebook_likeboxcountview_text_color = 2131099777;
    public static final int com_facebook_likeview_text_color = 2131099778;
    public static final int com_facebook_messenger_blue = 2131099779;
    public static final int com_facebook_primary_button_disabled_text_color = 2131099780;
    public static final int com_facebook_primary_button_pressed_text_color = 2131099781;
    public static final int com_facebook_primary_button_text_color = 2131099782;
    public static final int com_facebook_send_button_text_color = 2131099783;
    public static final int com_smart_login_code = 2131099784;
    public static final int common_action_bar_splitter = 2131099785;
    public static final int common_google_signin_btn_text_dark = 2131099786;
    public static final int common_google_signin_btn_text_dark_default = 2131099787;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099788;
    public static final int common_google_signin_btn_text_dark_focused = 2131099789;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099790;
    public static final int common_google_signin_btn_text_light = 2131099791;
    public static final int common_google_signin_btn_text_light_default = 2131099792;
    public static final int common_google_signin_btn_text_light_disabled = 2131099793;
    public static final int common_google_signin_btn_text_light_focused = 2131099794;
    public static final int common_google_signin_btn_text_light_pressed = 2131099795;
    public static final int common_google_signin_btn_tint = 2131099796;
    public static final int common_signin_btn_dark_text_default = 2131099797;
    public static final int common_signin_btn_dark_text_disabled = 2131099798;
    public static final int common_signin_btn_dark_text_focused = 2131099799;
    public static final int common_signin_btn_dark_text_pressed = 2131099800;
    public static final int common_signin_btn_default_background = 2131099801;
    public static final int common_signin_btn_light_text_default = 2131099802;
    public static final int common_signin_btn_light_text_disabled = 2131099803;
    public static final int common_signin_btn_light_text_focused = 2131099804;
    public static final int common_signin_btn_light_text_pressed = 2131099805;
    public static final int cyan_accent = 2131099806;
    public static final int cyan_main = 2131099807;
    public static final int cyan_main100 = 2131099808;
    public static final int cyan_main700 = 2131099809;
    public static final int dark_brown_accent = 2131099810;
    public static final int dark_brown_primary = 2131099811;
    public static final int dark_brown_primary_dark = 2131099812;
    public static final int dates = 2131099813;
    public static final int days = 2131099814;
    public static final int days_trans = 2131099815;
    public static final int deep_orange_accent = 2131099816;
    public static final int deep_orange_main = 2131099817;
    public static final int deep_orange_main100 = 2131099818;
    public static final int deep_orange_main700 = 2131099819;
    public static final int deeppurle_accent = 2131099820;
    public static final int deeppurle_main = 2131099821;
    public static final int deeppurle_main100 = 2131099822;
    public static final int deeppurle_main700 = 2131099823;
    public static final int default_circle_indicator_fill_color = 2131099824;
    public static final int default_circle_indicator_page_color = 2131099825;
    public static final int default_circle_indicator_stroke_color = 2131099826;
    public static final int default_line_indicator_selected_color = 2131099827;
    public static final int default_line_indicator_unselected_color = 2131099828;
    public static final int default_title_indicator_footer_color = 2131099829;
    public static final int default_title_indicator_selected_color = 2131099830;
    public static final int default_title_indicator_text_color = 2131099831;
    public static final int default_underline_indicator_selected_color = 2131099832;
    public static final int design_bottom_navigation_shadow_color = 2131099833;
    public static final int design_default_color_primary = 2131099834;
    public static final int design_default_color_primary_dark = 2131099835;
    public static final int design_error = 2131099836;
    public static final int design_fab_shadow_end_color = 2131099837;
    public static final int design_fab_shadow_mid_color = 2131099838;
    public static final int design_fab_shadow_start_color = 2131099839;
    public static final int design_fab_stroke_end_inner_color = 2131099840;
    public static final int design_fab_stroke_end_outer_color = 2131099841;
    public static final int design_fab_stroke_top_inner_color = 2131099842;
    public static final int design_fab_stroke_top_outer_color = 2131099843;
    public static final int design_snackbar_background_color = 2131099844;
    public static final int design_tint_password_toggle = 2131099845;
    public static final int detail = 2131099846;
    public static final int dim_foreground_disabled_material_dark = 2131099847;
    public static final int dim_foreground_disabled_material_light = 2131099848;
    public static final int dim_foreground_material_dark = 2131099849;
    public static final int dim_foreground_material_light = 2131099850;
    public static final int disable = 2131099851;
    public static final int disable_shadow = 2131099852;
    public static final int divider = 2131099853;
    public static final int divider_invert = 2131099854;
    public static final int dividers = 2131099855;
    public static final int emptyColorPatchlight = 2131099856;
    public static final int enable = 2131099857;
    public static final int enable_shadow = 2131099858;
    public static final int error_color_material_dark = 2131099859;
    public static final int error_color_material_light = 2131099860;
    public static final int extra_light_blue = 2131099861;
    public static final int facebook_bg = 2131099862;
    public static final int facebook_bg_pressed = 2131099863;
    /**
     * The fbutton_color_ names form a run of 22 consecutive values, 2131099864 through 2131099885,
     * in character order. clouds2 directly follows clouds because a name that extends another
     * sorts right after it. fbutton_default_color (2131099886) comes after the whole run because
     * 'd' follows 'c'.
     */
    public static final int fbutton_color_alizarin = 2131099864;
    public static final int fbutton_color_amethyst = 2131099865;
    public static final int fbutton_color_asbestos = 2131099866;
    public static final int fbutton_color_belize_hole = 2131099867;
    public static final int fbutton_color_carrot = 2131099868;
    public static final int fbutton_color_clouds = 2131099869;
    public static final int fbutton_color_clouds2 = 2131099870;
    public static final int fbutton_color_concrete = 2131099871;
    public static final int fbutton_color_emerald = 2131099872;
    public static final int fbutton_color_green_sea = 2131099873;
    public static final int fbutton_color_midnight_blue = 2131099874;
    public static final int fbutton_color_nephritis = 2131099875;
    public static final int fbutton_color_orange = 2131099876;
    public static final int fbutton_color_peter_river = 2131099877;
    public static final int fbutton_color_pomegranate = 2131099878;
    public static final int fbutton_color_pumpkin = 2131099879;
    public static final int fbutton_color_silver = 2131099880;
    public static final int fbutton_color_sun_flower = 2131099881;
    public static final int fbutton_color_transparent = 2131099882;
    public static final int fbutton_color_turquoise = 2131099883;
    public static final int fbutton_color_wet_asphalt = 2131099884;
    public static final int fbutton_color_wisteria = 2131099885;
    public static final int fbutton_default_color = 2131099886;
    public static final int fbutton_default_shadow_color = 2131099887;
    public static final int foreground_material_dark = 2131099888;
    public static final int foreground_material_light = 2131099889;
    public static final int graph_fill_color = 2131099890;
    /**
     * gray (2131099891) and grey (2131099898) are separate fields seven values apart. The green
     * names fall in that gap: green sorts after gray because 'e' follows 'a' in the third letter,
     * and before grey because 'e' precedes 'y' in the fourth.
     */
    public static final int gray = 2131099891;
    public static final int green = 2131099892;
    public static final int green_accent = 2131099893;
    public static final int green_main = 2131099894;
    public static final int green_main100 = 2131099895;
    public static final int green_main700 = 2131099896;
    public static final int green_transparent = 2131099897;
    public static final int grey = 2131099898;
    public static final int grey_200 = 2131099899;
    public static final int grey_400 = 2131099900;
    /**
     * This blank final is assigned 2131099901, between grey_400 (2131099900) and grey_lighter
     * (2131099902). grey_lighter comes last because the digit '5' (53) sorts before the letter 'l'
     * (108).
     */
    public static final int grey_500;
    public static final int grey_lighter = 2131099902;
    public static final int header_red_light_transparent = 2131099903;
    public static final int header_text_color = 2131099904;
    public static final int highlighted_text_material_dark = 2131099905;
    public static final int highlighted_text_material_light = 2131099906;
    public static final int hint_foreground_material_dark = 2131099907;
    public static final int hint_foreground_material_light = 2131099908;
    public static final int holo_red_light_transparent = 2131099909;
    public static final int im_number_button_completed_text = 2131099910;
    public static final int im_number_button_selected_background = 2131099911;
    public static final int indigo_accent = 2131099912;
    public static final int indigo_main = 2131099913;
    public static final int indigo_main100 = 2131099914;
    public static final int indigo_main700 = 2131099915;
    /**
     * light_blue1 (2131099916) precedes light_blue_accent (2131099917) because the digit '1' (49)
     * sorts before '_' (95).
     */
    public static final int light_blue1 = 2131099916;
    public static final int light_blue_accent = 2131099917;
    public static final int light_blue_main = 2131099918;
    public static final int light_blue_main100 = 2131099919;
    public static final int light_blue_main700 = 2131099920;
    public static final int lime_accent = 2131099921;
    public static final int lime_main = 2131099922;
    public static final int lime_main100 = 2131099923;
    public static final int lime_main700 = 2131099924;
    public static final int link_text_material_dark = 2131099925;
    public static final int link_text_material_light = 2131099926;
    public static final int list_background_normal = 2131099927;
    public static final int list_background_secondary_normal = 2131099928;
    public static final int list_color = 2131099929;
    public static final int list_header_gray_search = 2131099930;
    public static final int list_item_pressed = 2131099931;
    public static final int list_secondary = 2131099932;
    public static final int list_secondary_dark = 2131099933;
    public static final int material_blue_grey_800 = 2131099934;
    public static final int material_blue_grey_900 = 2131099935;
    public static final int material_blue_grey_950 = 2131099936;
    public static final int material_deep_teal_200 = 2131099937;
    public static final int material_deep_teal_500 = 2131099938;
    public static final int material_drawer_dark_window_background = 2131099939;
    public static final int material_grey_100 = 2131099940;
    public static final int material_grey_300 = 2131099941;
    public static final int material_grey_50 = 2131099942;
    public static final int material_grey_600 = 2131099943;
    public static final int material_grey_800 = 2131099944;
    public static final int material_grey_850 = 2131099945;
    public static final int material_grey_900 = 2131099946;
    /**
     * Each md_ colour is listed by the character order of its suffix, not by number: 100, 200,
     * 300, 400, 50, 500 up to 900, then A100 to A700, since uppercase 'A' sorts after the digits.
     * The md_amber_ group holds 14 values, 2131099947 to 2131099960, while groups such as md_grey_
     * hold only 10 because they have no A names. No fixed offset from a group's first value gives
     * the same suffix in every group.
     */
    public static final int md_amber_100 = 2131099947;
    public static final int md_amber_200 = 2131099948;
    public static final int md_amber_300 = 2131099949;
    public static final int md_amber_400 = 2131099950;
    /**
     * md_amber_50 (2131099951) follows md_amber_400 (2131099950) because '5' is greater than '4',
     * and precedes md_amber_500 (2131099952) because 50 is a prefix of 500. The numeric order of
     * the suffixes is therefore not the order of the values.
     */
    public static final int md_amber_50 = 2131099951;
    public static final int md_amber_500 = 2131099952;
    public static final int md_amber_600 = 2131099953;
    public static final int md_amber_700 = 2131099954;
    public static final int md_amber_800 = 2131099955;
    public static final int md_amber_900 = 2131099956;
    public static final int md_amber_A100 = 2131099957;
    public static final int md_amber_A200 = 2131099958;
    public static final int md_amber_A400 = 2131099959;
    public static final int md_amber_A700 = 2131099960;
    public static final int md_black_1000 = 2131099961;
    public static final int md_blue_100 = 2131099962;
    public static final int md_blue_200 = 2131099963;
    public static final int md_blue_300 = 2131099964;
    public static final int md_blue_400 = 2131099965;
    public static final int md_blue_50 = 2131099966;
    public static final int md_blue_500 = 2131099967;
    public static final int md_blue_600 = 2131099968;
    public static final int md_blue_700 = 2131099969;
    public static final int md_blue_800 = 2131099970;
    public static final int md_blue_900 = 2131099971;
    public static final int md_blue_A100 = 2131099972;
    public static final int md_blue_A200 = 2131099973;
    public static final int md_blue_A400 = 2131099974;
    public static final int md_blue_A700 = 2131099975;
    public static final int md_blue_grey_100 = 2131099976;
    public static final int md_blue_grey_200 = 2131099977;
    public static final int md_blue_grey_300 = 2131099978;
    public static final int md_blue_grey_400 = 2131099979;
    public static final int md_blue_grey_50 = 2131099980;
    public static final int md_blue_grey_500 = 2131099981;
    public static final int md_blue_grey_600 = 2131099982;
    public static final int md_blue_grey_700 = 2131099983;
    public static final int md_blue_grey_800 = 2131099984;
    public static final int md_blue_grey_900 = 2131099985;
    public static final int md_brown_100 = 2131099986;
    public static final int md_brown_200 = 2131099987;
    public static final int md_brown_300 = 2131099988;
    public static final int md_brown_400 = 2131099989;
    public static final int md_brown_50 = 2131099990;
    public static final int md_brown_500 = 2131099991;
    public static final int md_brown_600 = 2131099992;
    public static final int md_brown_700 = 2131099993;
    public static final int md_brown_800 = 2131099994;
    public static final int md_brown_900 = 2131099995;
    public static final int md_btn_selected = 2131099996;
    public static final int md_btn_selected_dark = 2131099997;
    public static final int md_cyan_100 = 2131099998;
    public static final int md_cyan_200 = 2131099999;
    /**
     * md_cyan_300 holds 2131100000, one above md_cyan_200 at 2131099999. The run continues across
     * that round number with no skipped or repeated value, so the one-step rule holds here too.
     */
    public static final int md_cyan_300 = 2131100000;
    public static final int md_cyan_400 = 2131100001;
    public static final int md_cyan_50 = 2131100002;
    public static final int md_cyan_500 = 2131100003;
    public static final int md_cyan_600 = 2131100004;
    public static final int md_cyan_700 = 2131100005;
    public static final int md_cyan_800 = 2131100006;
    public static final int md_cyan_900 = 2131100007;
    public static final int md_cyan_A100 = 2131100008;
    public static final int md_cyan_A200 = 2131100009;
    public static final int md_cyan_A400 = 2131100010;
    public static final int md_cyan_A700 = 2131100011;
    public static final int md_deep_orange_100 = 2131100012;
    public static final int md_deep_orange_200 = 2131100013;
    public static final int md_deep_orange_300 = 2131100014;
    public static final int md_deep_orange_400 = 2131100015;
    public static final int md_deep_orange_50 = 2131100016;
    public static final int md_deep_orange_500 = 2131100017;
    public static final int md_deep_orange_600 = 2131100018;
    public static final int md_deep_orange_700 = 2131100019;
    public static final int md_deep_orange_800 = 2131100020;
    public static final int md_deep_orange_900 = 2131100021;
    public static final int md_deep_orange_A100 = 2131100022;
    public static final int md_deep_orange_A200 = 2131100023;
    public static final int md_deep_orange_A400 = 2131100024;
    public static final int md_deep_orange_A700 = 2131100025;
    public static final int md_deep_purple_100 = 2131100026;
    public static final int md_deep_purple_200 = 2131100027;
    public static final int md_deep_purple_300 = 2131100028;
    public static final int md_deep_purple_400 = 2131100029;
    public static final int md_deep_purple_50 = 2131100030;
    public static final int md_deep_purple_500 = 2131100031;
    public static final int md_deep_purple_600 = 2131100032;
    public static final int md_deep_purple_700 = 2131100033;
    public static final int md_deep_purple_800 = 2131100034;
    public static final int md_deep_purple_900 = 2131100035;
    public static final int md_deep_purple_A100 = 2131100036;
    public static final int md_deep_purple_A200 = 2131100037;
    public static final int md_deep_purple_A400 = 2131100038;
    public static final int md_deep_purple_A700 = 2131100039;
    public static final int md_divider_black = 2131100040;
    public static final int md_divider_white = 2131100041;
    public static final int md_edittext_error = 2131100042;
    public static final int md_green_100 = 2131100043;
    public static final int md_green_200 = 2131100044;
    public static final int md_green_300 = 2131100045;
    public static final int md_green_400 = 2131100046;
    public static final int md_green_50 = 2131100047;
    public static final int md_green_500 = 2131100048;
    public static final int md_green_600 = 2131100049;
    public static final int md_green_700 = 2131100050;
    public static final int md_green_800 = 2131100051;
    public static final int md_green_900 = 2131100052;
    public static final int md_green_A100 = 2131100053;
    public static final int md_green_A200 = 2131100054;
    public static final int md_green_A400 = 2131100055;
    public static final int md_green_A700 = 2131100056;
    /**
     * The md_grey_ group has ten names, 2131100057 to 2131100066, and md_indigo_ starts right
     * after at 2131100067, unlike the 14-name groups that carry A suffixes.
     */
    public static final int md_grey_100 = 2131100057;
    public static final int md_grey_200 = 2131100058;
    public static final int md_grey_300 = 2131100059;
    public static final int md_grey_400 = 2131100060;
    public static final int md_grey_50 = 2131100061;
    public static final int md_grey_500 = 2131100062;
    public static final int md_grey_600 = 2131100063;
    public static final int md_grey_700 = 2131100064;
    public static final int md_grey_800 = 2131100065;
    public static final int md_grey_900 = 2131100066;
    public static final int md_indigo_100 = 2131100067;
    public static final int md_indigo_200 = 2131100068;
    public static final int md_indigo_300 = 2131100069;
    public static final int md_indigo_400 = 2131100070;
    public static final int md_indigo_50 = 2131100071;
    public static final int md_indigo_500 = 2131100072;
    public static final int md_indigo_600 = 2131100073;
    public static final int md_indigo_700 = 2131100074;
    public static final int md_indigo_800 = 2131100075;
    public static final int md_indigo_900 = 2131100076;
    public static final int md_indigo_A100 = 2131100077;
    public static final int md_indigo_A200 = 2131100078;
    public static final int md_indigo_A400 = 2131100079;
    public static final int md_indigo_A700 = 2131100080;
    public static final int md_light_blue_100 = 2131100081;
    public static final int md_light_blue_200 = 2131100082;
    public static final int md_light_blue_300 = 2131100083;
    public static final int md_light_blue_400 = 2131100084;
    public static final int md_light_blue_50 = 2131100085;
    public static final int md_light_blue_500 = 2131100086;
    public static final int md_light_blue_600 = 2131100087;
    public static final int md_light_blue_700 = 2131100088;
    public static final int md_light_blue_800 = 2131100089;
    public static final int md_light_blue_900 = 2131100090;
    public static final int md_light_blue_A100 = 2131100091;
    public static final int md_light_blue_A200 = 2131100092;
    public static final int md_light_blue_A400 = 2131100093;
    public static final int md_light_blue_A700 = 2131100094;
    public static final int md_light_green_100 = 2131100095;
    public static final int md_light_green_200 = 2131100096;
    public static final int md_light_green_300 = 2131100097;
    public static final int md_light_green_400 = 2131100098;
    public static final int md_light_green_50 = 2131100099;
    public static final int md_light_green_500 = 2131100100;
    public static final int md_light_green_600 = 2131100101;
    public static final int md_light_green_700 = 2131100102;
    public static final int md_light_green_800 = 2131100103;
    public static final int md_light_green_900 = 2131100104;
    public static final int md_light_green_A100 = 2131100105;
    public static final int md_light_green_A200 = 2131100106;
    public static final int md_light_green_A400 = 2131100107;
    public static final int md_light_green_A700 = 2131100108;
    public static final int md_lime_100 = 2131100109;
    public static final int md_lime_200 = 2131100110;
    public static final int md_lime_300 = 2131100111;
    public static final int md_lime_400 = 2131100112;
    public static final int md_lime_50 = 2131100113;
    public static final int md_lime_500 = 2131100114;
    public static final int md_lime_600 = 2131100115;
    public static final int md_lime_700 = 2131100116;
    public static final int md_lime_800 = 2131100117;
    public static final int md_lime_900 = 2131100118;
    public static final int md_lime_A100 = 2131100119;
    public static final int md_lime_A200 = 2131100120;
    public static final int md_lime_A400 = 2131100121;
    public static final int md_lime_A700 = 2131100122;
    /**
     * md_material_blue_600 and md_material_blue_800 sit after all md_lime_ names, not with
     * md_blue_, because sorting compares whole names: "md_m" comes after "md_l" and well after
     * "md_b".
     */
    public static final int md_material_blue_600 = 2131100123;
    public static final int md_material_blue_800 = 2131100124;
    public static final int md_orange_100 = 2131100125;
    public static final int md_orange_200 = 2131100126;
    public static final int md_orange_300 = 2131100127;
    public static final int md_orange_400 = 2131100128;
    public static final int md_orange_50 = 2131100129;
    public static final int md_orange_500 = 2131100130;
    public static final int md_orange_600 = 2131100131;
    public static final int md_orange_700 = 2131100132;
    public static final int md_orange_800 = 2131100133;
    public static final int md_orange_900 = 2131100134;
    public static final int md_orange_A100 = 2131100135;
    public static final int md_orange_A200 = 2131100136;
    public static final int md_orange_A400 = 2131100137;
    public static final int md_orange_A700 = 2131100138;
    public static final int md_pink_100 = 2131100139;
    public static final int md_pink_200 = 2131100140;
    public static final int md_pink_300 = 2131100141;
    public static final int md_pink_400 = 2131100142;
    public static final int md_pink_50 = 2131100143;
    public static final int md_pink_500 = 2131100144;
    public static final int md_pink_600 = 2131100145;
    public static final int md_pink_700 = 2131100146;
    public static final int md_pink_800 = 2131100147;
    public static final int md_pink_900 = 2131100148;
    public static final int md_pink_A100 = 2131100149;
    public static final int md_pink_A200 = 2131100150;
    public static final int md_pink_A400 = 2131100151;
    public static final int md_pink_A700 = 2131100152;
    public static final int md_purple_100 = 2131100153;
    public static final int md_purple_200 = 2131100154;
    public static final int md_purple_300 = 2131100155;
    public static final int md_purple_400 = 2131100156;
    public static final int md_purple_50 = 2131100157;
    public static final int md_purple_500 = 2131100158;
    public static final int md_purple_600 = 2131100159;
    public static final int md_purple_700 = 2131100160;
    public static final int md_purple_800 = 2131100161;
    public static final int md_purple_900 = 2131100162;
    public static final int md_purple_A100 = 2131100163;
    public static final int md_purple_A200 = 2131100164;
    public static final int md_purple_A400 = 2131100165;
    public static final int md_purple_A700 = 2131100166;
    public static final int md_red_100 = 2131100167;
    public static final int md_red_200 = 2131100168;
    public static final int md_red_300 = 2131100169;
    public static final int md_red_400 = 2131100170;
    public static final int md_red_50 = 2131100171;
    public static final int md_red_500 = 2131100172;
    public static final int md_red_600 = 2131100173;
    public static final int md_red_700 = 2131100174;
    public static final int md_red_800 = 2131100175;
    public static final int md_red_900 = 2131100176;
    public static final int md_red_A100 = 2131100177;
    public static final int md_red_A200 = 2131100178;
    public static final int md_red_A400 = 2131100179;
    public static final int md_red_A700 = 2131100180;
    public static final int md_teal_100 = 2131100181;
    public static final int md_teal_200 = 2131100182;
    public static final int md_teal_300 = 2131100183;
    public static final int md_teal_400 = 2131100184;
    public static final int md_teal_50 = 2131100185;
    public static final int md_teal_500 = 2131100186;
    public static final int md_teal_600 = 2131100187;
    public static final int md_teal_700 = 2131100188;
    public static final int md_teal_800 = 2131100189;
    public static final int md_teal_900 = 2131100190;
    public static final int md_teal_A100 = 2131100191;
    public static final int md_teal_A200 = 2131100192;
    public static final int md_teal_A400 = 2131100193;
    public static final int md_teal_A700 = 2131100194;
    /**
     * md_white_1000 (2131100195) falls between md_teal_A700 (2131100194) and md_yellow_100
     * (2131100196), because 'w' sorts after 't' and before 'y'.
     */
    public static final int md_white_1000 = 2131100195;
    public static final int md_yellow_100 = 2131100196;
    public static final int md_yellow_200 = 2131100197;
    public static final int md_yellow_300 = 2131100198;
    public static final int md_yellow_400 = 2131100199;
    public static final int md_yellow_50 = 2131100200;
    public static final int md_yellow_500 = 2131100201;
    public static final int md_yellow_600 = 2131100202;
    public static final int md_yellow_700 = 2131100203;
    public static final int md_yellow_800 = 2131100204;
    public static final int md_yellow_900 = 2131100205;
    public static final int md_yellow_A100 = 2131100206;
    public static final int md_yellow_A200 = 2131100207;
    public static final int md_yellow_A400 = 2131100208;
    public static final int md_yellow_A700 = 2131100209;
    public static final int menu_focused = 2131100210;
    public static final int menu_normal = 2131100211;
    public static final int menu_pressed = 2131100212;
    public static final int mobihelp_conversation_agent_text = 2131100213;
    public static final int mobihelp_conversation_review_request_text = 2131100214;
    public static final int mobihelp_conversation_user_text = 2131100215;
    public static final int mobihelp_divider_dark = 2131100216;
    public static final int mobihelp_divider_light = 2131100217;
    public static final int mobihelp_ticket_unread_count_bubble_text = 2131100218;
    public static final int mobihelp_unread_count_indicator_bg = 2131100219;
    public static final int mobihelp_white = 2131100220;
    public static final int month = 2131100221;
    /**
     * The mtrl_ names form 26 consecutive values, 2131100222 to 2131100247. navigationBarColor
     * takes the next value, 2131100248.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100222;
    public static final int mtrl_bottom_nav_item_tint = 2131100223;
    public static final int mtrl_btn_bg_color_disabled = 2131100224;
    public static final int mtrl_btn_bg_color_selector = 2131100225;
    public static final int mtrl_btn_ripple_color = 2131100226;
    public static final int mtrl_btn_stroke_color_selector = 2131100227;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100228;
    public static final int mtrl_btn_text_color_disabled = 2131100229;
    public static final int mtrl_btn_text_color_selector = 2131100230;
    public static final int mtrl_btn_transparent_bg_color = 2131100231;
    public static final int mtrl_chip_background_color = 2131100232;
    public static final int mtrl_chip_close_icon_tint = 2131100233;
    public static final int mtrl_chip_ripple_color = 2131100234;
    public static final int mtrl_chip_text_color = 2131100235;
    public static final int mtrl_fab_ripple_color = 2131100236;
    public static final int mtrl_scrim_color = 2131100237;
    public static final int mtrl_tabs_colored_ripple_color = 2131100238;
    public static final int mtrl_tabs_icon_color_selector = 2131100239;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100240;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100241;
    public static final int mtrl_tabs_ripple_color = 2131100242;
    public static final int mtrl_text_btn_text_color_selector = 2131100243;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100244;
    public static final int mtrl_textinput_disabled_color = 2131100245;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100246;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100247;
    public static final int navigationBarColor = 2131100248;
    public static final int notification_action_color_filter = 2131100249;
    public static final int notification_icon_bg_color = 2131100250;
    public static final int notification_material_background_media_default_color = 2131100251;
    public static final int old_dates = 2131100252;
    public static final int orange = 2131100253;
    public static final int pink_accent = 2131100254;
    public static final int pink_main = 2131100255;
    public static final int pink_main100 = 2131100256;
    public static final int pink_main700 = 2131100257;
    public static final int pink_transparent = 2131100258;
    public static final int place_holder_back = 2131100259;
    public static final int placeholder_color_gray = 2131100260;
    public static final int preference_fallback_accent_color = 2131100261;
    public static final int primary_dark_material_dark = 2131100262;
    public static final int primary_dark_material_light = 2131100263;
    public static final int primary_material_dark = 2131100264;
    public static final int primary_material_light = 2131100265;
    public static final int primary_text_default_material_dark = 2131100266;
    public static final int primary_text_default_material_light = 2131100267;
    public static final int primary_text_disabled_material_dark = 2131100268;
    public static final int primary_text_disabled_material_light = 2131100269;
    public static final int profile = 2131100270;
    public static final int purple_accent = 2131100271;
    public static final int purple_main = 2131100272;
    public static final int purple_main100 = 2131100273;
    public static final int purple_main700 = 2131100274;
    public static final int purple_transparent = 2131100275;
    public static final int puzzle_background = 2131100276;
    public static final int puzzle_dark = 2131100277;
    public static final int puzzle_foreground = 2131100278;
    public static final int puzzle_hilite = 2131100279;
    /**
     * puzzle_hint_0, puzzle_hint_1 and puzzle_hint_2 hold 2131100280, 2131100281 and 2131100282.
     * Nothing here links the digit in a name to its value. The three are adjacent only because
     * their names sort next to each other, and each value is fixed by its own literal.
     */
    public static final int puzzle_hint_0 = 2131100280;
    public static final int puzzle_hint_1 = 2131100281;
    public static final int puzzle_hint_2 = 2131100282;
    public static final int puzzle_light = 2131100283;
    public static final int puzzle_selected = 2131100284;
    public static final int red = 2131100285;
    public static final int red_accent = 2131100286;
    public static final int red_main = 2131100287;
    public static final int red_main100 = 2131100288;
    public static final int red_main700 = 2131100289;
    public static final int red_transparent = 2131100290;
    public static final int ripple_material_dark = 2131100291;
    public static final int ripple_material_light = 2131100292;
    public static final int round_corner_progress_bar_background_default = 2131100293;
    public static final int round_corner_progress_bar_progress_default = 2131100294;
    public static final int round_corner_progress_bar_secondary_progress_default = 2131100295;
    public static final int scroll_view_color_background = 2131100296;
    public static final int secondary = 2131100297;
    public static final int secondary_text_default_material_dark = 2131100298;
    public static final int secondary_text_default_material_light = 2131100299;
    public static final int secondary_text_disabled_material_dark = 2131100300;
    public static final int secondary_text_disabled_material_light = 2131100301;
    public static final int semi_light_transparent = 2131100302;
    public static final int state_bar_color_trans_background = 2131100303;
    public static final int sub_header_text_color = 2131100304;
    public static final int subscripe_color = 2131100305;
    public static final int subscripe_color_gray = 2131100306;
    public static final int switch_thumb_disabled_material_dark = 2131100307;
    public static final int switch_thumb_disabled_material_light = 2131100308;
    public static final int switch_thumb_material_dark = 2131100309;
    public static final int switch_thumb_material_light = 2131100310;
    public static final int switch_thumb_normal_material_dark = 2131100311;
    public static final int switch_thumb_normal_material_light = 2131100312;
    public static final int tab_color_background = 2131100313;
    public static final int tabsScrollColor = 2131100314;
    public static final int tabsScrollColor2 = 2131100315;
    public static final int teal_accent = 2131100316;
    public static final int teal_main = 2131100317;
    public static final int teal_main100 = 2131100318;
    public static final int teal_main700 = 2131100319;
    /**
     * This blank final is assigned 2131100320. textColorDark (2131100321) follows it and precedes
     * text_color (2131100322), because a prefix sorts first and 'C' (67) precedes '_' (95).
     */
    public static final int text;
    public static final int textColorDark = 2131100321;
    public static final int text_color = 2131100322;
    public static final int text_hint = 2131100323;
    public static final int text_hint_invert = 2131100324;
    /**
     * This blank final is assigned 2131100325. From here, text_primary, text_primary_invert,
     * text_secondary and text_secondary_invert alternate between the two kinds of field.
     * 2131100325 and 2131100327 are set in the static block, while 2131100326 and 2131100328 are
     * constant initializers copied into callers at compile time.
     */
    public static final int text_primary;
    public static final int text_primary_invert = 2131100326;
    /**
     * This blank final is assigned 2131100327 in the static block; the fields on both sides of it
     * are constant variables.
     */
    public static final int text_secondary;
    public static final int text_secondary_invert = 2131100328;
    public static final int text_tran = 2131100329;
    public static final int tip = 2131100330;
    public static final int tooltip_background_dark = 2131100331;
    public static final int tooltip_background_light = 2131100332;
    public static final int trans_dark = 2131100333;
    public static final int trans_gray_color = 2131100334;
    public static final int trans_gray_color2 = 2131100335;
    /**
     * This blank final is assigned 2131100336, between trans_gray_color2 (2131100335) and
     * trans_gray_color_show (2131100337). It sits there because '2' sorts before '3', and the
     * digit '3' sorts before '_'.
     */
    public static final int trans_gray_color3;
    public static final int trans_gray_color_show = 2131100337;
    /**
     * transparent (2131100338) comes after every trans_ name because '_' (95) precedes 'p' (112)
     * at the sixth character.
     */
    public static final int transparent = 2131100338;
    /**
     * The vpi__ names, with their double underscore as written, form eight consecutive values from
     * 2131100339 to 2131100346.
     */
    public static final int vpi__background_holo_dark = 2131100339;
    public static final int vpi__background_holo_light = 2131100340;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131100341;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131100342;
    public static final int vpi__bright_foreground_holo_dark = 2131100343;
    public static final int vpi__bright_foreground_holo_light = 2131100344;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131100345;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131100346;
    public static final int weekday = 2131100347;
    public static final int white = 2131100348;
    public static final int white_transparent = 2131100349;
    public static final int white_transparent2 = 2131100350;
    /**
     * yallow_trans (2131100351) precedes yellow (2131100352) because its second letter 'a' sorts
     * before 'e'.
     */
    public static final int yallow_trans = 2131100351;
    public static final int yellow = 2131100352;
    public static final int yellow_button = 2131100353;
    /**
     * This is the highest value in the class. It is 706 above the lowest, 2131099648, so the 707
     * fields cover every integer in that range exactly once. It is still 16383293 below
     * Integer.MAX_VALUE (2147483647), so every value here fits as a positive int.
     */
    public static final int yellow_dark_button = 2131100354;

    static {
        // The static block runs once, when the class is first initialized, for example on the
        // first read of one of the twelve blank finals from another class. Java requires each
        // blank static final to be assigned exactly once before this block ends, so deleting an
        // assignment or adding a second one for the same field makes the class fail to compile.
        // The order of these assignments does not matter, because none of them reads another
        // field.
        White = 2131099649;
        accent = 2131099674;
        black = 2131099699;
        buttonColorDark = 2131099729;
        // cat_green and cat_red take 2131099745 and 2131099747. The value between them,
        // 2131099746, belongs to cat_purpol, which is set by its own initializer and so is not
        // assigned here.
        cat_green = 2131099745;
        cat_red = 2131099747;
        colorAccent = 2131099752;
        // The value 2131099901 keeps grey_500 in its sorted slot between grey_400 and
        // grey_lighter, the same place it would hold with an initializer at its declaration.
        grey_500 = 2131099901;
        // text, text_primary and text_secondary get 2131100320, 2131100325 and 2131100327. The
        // gaps between them are filled by textColorDark through text_hint_invert and by the two
        // _invert fields, all set at their declarations.
        text = 2131100320;
        text_primary = 2131100325;
        text_secondary = 2131100327;
        // This is the last assignment, after which the static block completes. Under Java's class
        // initialization rules, any thread that reads these fields afterwards sees the assigned
        // values.
        trans_gray_color3 = 2131100336;
    }
}
