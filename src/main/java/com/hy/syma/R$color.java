/*
 * Maps each color resource name to a fixed int identifier, one public static final field per name,
 * with no methods and no state beyond those constants. Other code reads a field such as white and
 * passes the int to a resource lookup, which returns the actual color or color list; the int is
 * only a key. The 440 identifiers run without gaps from 0x7f060000 to 0x7f0601b7 and are assigned
 * in ascending ASCII order of the field names, so a field's position in the list and its value
 * rise together. Nothing is computed at run time, and the fields can be read in any order.
 */
package com.hy.syma;

/**
 * The class holds only constants and a private constructor, so it is used purely through static
 * access such as R$color.white. Being final, it cannot be subclassed. Every field is a static
 * final int set from a literal, so the compiler copies the value into each class that reads it. A
 * changed number here therefore has no effect on classes compiled earlier until they are
 * recompiled. The same rule lets these fields serve as case labels in a switch over a resource ID.
 */
public final class R$color {
    /**
     * Each value is an identifier to hand to a lookup such as Context.getColor or
     * Resources.getColorStateList, not a color. Passing it straight to a method that expects an
     * ARGB int would use 0x7f060000 itself as the color. This first field has offset 0x000 from
     * 0x7f060000. Each later field is exactly one above the one before, so a field's offset equals
     * its zero-based position in the list.
     */
    public static final int aac_bg = 0x7f060000;
    /**
     * The abc_ prefix covers 25 consecutive fields, offsets 0x001 to 0x019. A name that is a
     * prefix of another sorts first, so abc_search_url_text gets 0x00e. Its _normal, _pressed and
     * _selected variants follow at 0x00f through 0x011.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
    public static final int abc_btn_colored_text_material = 0x7f060004;
    public static final int abc_color_highlight_material = 0x7f060005;
    public static final int abc_decor_view_status_guard = 0x7f060006;
    public static final int abc_decor_view_status_guard_light = 0x7f060007;
    public static final int abc_hint_foreground_material_dark = 0x7f060008;
    public static final int abc_hint_foreground_material_light = 0x7f060009;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;
    public static final int abc_primary_text_material_dark = 0x7f06000c;
    public static final int abc_primary_text_material_light = 0x7f06000d;
    public static final int abc_search_url_text = 0x7f06000e;
    public static final int abc_search_url_text_normal = 0x7f06000f;
    public static final int abc_search_url_text_pressed = 0x7f060010;
    public static final int abc_search_url_text_selected = 0x7f060011;
    public static final int abc_secondary_text_material_dark = 0x7f060012;
    public static final int abc_secondary_text_material_light = 0x7f060013;
    public static final int abc_tint_btn_checkable = 0x7f060014;
    public static final int abc_tint_default = 0x7f060015;
    public static final int abc_tint_edittext = 0x7f060016;
    public static final int abc_tint_seek_thumb = 0x7f060017;
    public static final int abc_tint_spinner = 0x7f060018;
    public static final int abc_tint_switch_track = 0x7f060019;
    /**
     * accent_material_dark and accent_material_light sit at 0x01a and 0x01b. In this pair the
     * _dark form comes first because d sorts before l.
     */
    public static final int accent_material_dark = 0x7f06001a;
    public static final int accent_material_light = 0x7f06001b;
    /**
     * androidx_core_ripple_material_light and androidx_core_secondary_text_default_material_light
     * occupy 0x01c and 0x01d; only _light forms appear under this prefix.
     */
    public static final int androidx_core_ripple_material_light = 0x7f06001c;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001d;
    /**
     * b_transparent precedes the background_ names because the underscore (0x5f) sorts below the
     * letter a (0x61). The same rule puts p_transparent before preview_ further down.
     */
    public static final int b_transparent = 0x7f06001e;
    public static final int background_floating_material_dark = 0x7f06001f;
    public static final int background_floating_material_light = 0x7f060020;
    public static final int background_material_dark = 0x7f060021;
    public static final int background_material_light = 0x7f060022;
    /**
     * The seven base_ fields run from 0x023 to 0x029. base_bgm precedes base_bgm_1 because it is a
     * prefix of it.
     */
    public static final int base_bgm = 0x7f060023;
    public static final int base_bgm_1 = 0x7f060024;
    public static final int base_head = 0x7f060025;
    public static final int base_line = 0x7f060026;
    public static final int base_main_text_red = 0x7f060027;
    public static final int base_text_select = 0x7f060028;
    public static final int base_text_user = 0x7f060029;
    /**
     * The seven belvedere_ fields take 0x02a through 0x030 and are followed directly by
     * bg_hold_layout, since e sorts before g.
     */
    public static final int belvedere_bottom_sheet_action_color = 0x7f06002a;
    public static final int belvedere_bottom_sheet_background = 0x7f06002b;
    public static final int belvedere_bottom_sheet_text_color = 0x7f06002c;
    public static final int belvedere_floating_action_menu_icon_color = 0x7f06002d;
    public static final int belvedere_floating_action_menu_item_background = 0x7f06002e;
    public static final int belvedere_floating_action_menu_item_icon_color = 0x7f06002f;
    public static final int belvedere_image_stream_status_bar_color = 0x7f060030;
    /**
     * bg_hold_layout through blue_text_pre hold 0x031 to 0x035. All 440 values in the class are
     * distinct. If two fields shared a value, a switch using both as case labels would be rejected
     * at compile time as a duplicate label, and lookups through either name would return the same
     * resource.
     */
    public static final int bg_hold_layout = 0x7f060031;
    public static final int black = 0x7f060032;
    public static final int blue = 0x7f060033;
    public static final int blue_text = 0x7f060034;
    public static final int blue_text_pre = 0x7f060035;
    /**
     * The six bright_foreground_ fields, 0x036 to 0x03b, form three adjacent _dark/_light pairs:
     * disabled, inverse and plain.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f060036;
    public static final int bright_foreground_disabled_material_light = 0x7f060037;
    public static final int bright_foreground_inverse_material_dark = 0x7f060038;
    public static final int bright_foreground_inverse_material_light = 0x7f060039;
    public static final int bright_foreground_material_dark = 0x7f06003a;
    public static final int bright_foreground_material_light = 0x7f06003b;
    public static final int button_material_dark = 0x7f06003c;
    public static final int button_material_light = 0x7f06003d;
    /**
     * cardview_dark_background and cardview_light_background are adjacent at 0x03e and 0x03f even
     * though dark and light sit mid-name. shadow_end_color and shadow_start_color follow at 0x040
     * and 0x041.
     */
    public static final int cardview_dark_background = 0x7f06003e;
    public static final int cardview_light_background = 0x7f06003f;
    public static final int cardview_shadow_end_color = 0x7f060040;
    public static final int cardview_shadow_start_color = 0x7f060041;
    public static final int checkbox_themeable_attribute_color = 0x7f060042;
    /**
     * The eleven camel-case color fields take 0x043 to 0x04d. Case takes part in the ordering.
     * colorAccent precedes colorActionDefault because the deciding characters are c and t, and
     * colorPrimary precedes colorPrimaryDark because it is a prefix of it. The group sits before
     * common_ because l precedes m.
     */
    public static final int colorAccent = 0x7f060043;
    public static final int colorActionDefault = 0x7f060044;
    public static final int colorError = 0x7f060045;
    public static final int colorLabel = 0x7f060046;
    public static final int colorOnBackground = 0x7f060047;
    public static final int colorPrimary = 0x7f060048;
    public static final int colorPrimaryDark = 0x7f060049;
    public static final int colorPrimaryVariant = 0x7f06004a;
    public static final int colorSuccess = 0x7f06004b;
    public static final int colorToolbarIntermediary = 0x7f06004c;
    public static final int colorUnreadMessages = 0x7f06004d;
    /**
     * The eleven common_google_signin_btn_ fields span 0x04e to 0x058. Here the _dark and _light
     * stems are not adjacent: common_google_signin_btn_text_dark is 0x04e but
     * common_google_signin_btn_text_light is 0x053, because four _dark_ variants sort between
     * them. One ID cannot be derived from the other by adding one.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f06004e;
    public static final int common_google_signin_btn_text_dark_default = 0x7f06004f;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f060050;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f060051;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f060052;
    public static final int common_google_signin_btn_text_light = 0x7f060053;
    public static final int common_google_signin_btn_text_light_default = 0x7f060054;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f060055;
    public static final int common_google_signin_btn_text_light_focused = 0x7f060056;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f060057;
    public static final int common_google_signin_btn_tint = 0x7f060058;
    /**
     * The 38 design_ fields span 0x059 to 0x07e. design_bottom_navigation_shadow_color precedes
     * design_box_stroke_color because t sorts before x.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f060059;
    public static final int design_box_stroke_color = 0x7f06005a;
    /**
     * Each of the 13 design_dark_default_color_ names has a counterpart without dark_ exactly 13
     * positions later. For example, design_dark_default_color_primary is 0x062 and
     * design_default_color_primary is 0x06f, a difference of 0x00d. This spacing holds only
     * because both sublists carry the same 13 suffixes in the same order.
     */
    public static final int design_dark_default_color_background = 0x7f06005b;
    public static final int design_dark_default_color_error = 0x7f06005c;
    public static final int design_dark_default_color_on_background = 0x7f06005d;
    public static final int design_dark_default_color_on_error = 0x7f06005e;
    public static final int design_dark_default_color_on_primary = 0x7f06005f;
    public static final int design_dark_default_color_on_secondary = 0x7f060060;
    public static final int design_dark_default_color_on_surface = 0x7f060061;
    public static final int design_dark_default_color_primary = 0x7f060062;
    public static final int design_dark_default_color_primary_dark = 0x7f060063;
    public static final int design_dark_default_color_primary_variant = 0x7f060064;
    public static final int design_dark_default_color_secondary = 0x7f060065;
    public static final int design_dark_default_color_secondary_variant = 0x7f060066;
    public static final int design_dark_default_color_surface = 0x7f060067;
    public static final int design_default_color_background = 0x7f060068;
    public static final int design_default_color_error = 0x7f060069;
    public static final int design_default_color_on_background = 0x7f06006a;
    public static final int design_default_color_on_error = 0x7f06006b;
    public static final int design_default_color_on_primary = 0x7f06006c;
    public static final int design_default_color_on_secondary = 0x7f06006d;
    public static final int design_default_color_on_surface = 0x7f06006e;
    public static final int design_default_color_primary = 0x7f06006f;
    public static final int design_default_color_primary_dark = 0x7f060070;
    public static final int design_default_color_primary_variant = 0x7f060071;
    public static final int design_default_color_secondary = 0x7f060072;
    public static final int design_default_color_secondary_variant = 0x7f060073;
    public static final int design_default_color_surface = 0x7f060074;
    public static final int design_error = 0x7f060075;
    /**
     * The three fab_shadow_ entries are in alphabetical order (end, mid, start), giving 0x076,
     * 0x077 and 0x078. The four fab_stroke_ entries follow at 0x079 to 0x07c.
     */
    public static final int design_fab_shadow_end_color = 0x7f060076;
    public static final int design_fab_shadow_mid_color = 0x7f060077;
    public static final int design_fab_shadow_start_color = 0x7f060078;
    public static final int design_fab_stroke_end_inner_color = 0x7f060079;
    public static final int design_fab_stroke_end_outer_color = 0x7f06007a;
    public static final int design_fab_stroke_top_inner_color = 0x7f06007b;
    public static final int design_fab_stroke_top_outer_color = 0x7f06007c;
    public static final int design_icon_tint = 0x7f06007d;
    public static final int design_snackbar_background_color = 0x7f06007e;
    /**
     * The dim_foreground_ and error_color_material_ fields fill 0x07f to 0x084, again as adjacent
     * _dark/_light pairs.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f06007f;
    public static final int dim_foreground_disabled_material_light = 0x7f060080;
    public static final int dim_foreground_material_dark = 0x7f060081;
    public static final int dim_foreground_material_light = 0x7f060082;
    public static final int error_color_material_dark = 0x7f060083;
    public static final int error_color_material_light = 0x7f060084;
    /**
     * fold_bottom through fold_tx take 0x085 to 0x08b. folder_item_bg follows at 0x08c because the
     * underscore after fold sorts below the e of folder.
     */
    public static final int fold_bottom = 0x7f060085;
    public static final int fold_bottom_1 = 0x7f060086;
    public static final int fold_center = 0x7f060087;
    public static final int fold_content = 0x7f060088;
    public static final int fold_content_view = 0x7f060089;
    public static final int fold_top = 0x7f06008a;
    public static final int fold_tx = 0x7f06008b;
    public static final int folder_item_bg = 0x7f06008c;
    public static final int foreground_material_dark = 0x7f06008d;
    public static final int foreground_material_light = 0x7f06008e;
    /**
     * The gray fields show ASCII order in full: gray at 0x08f, then gray2, gray4, gray70 and
     * grayD4, then gray_text at 0x094. Digits sort below uppercase letters, and both sort below
     * the underscore.
     */
    public static final int gray = 0x7f06008f;
    public static final int gray2 = 0x7f060090;
    public static final int gray4 = 0x7f060091;
    public static final int gray70 = 0x7f060092;
    public static final int grayD4 = 0x7f060093;
    public static final int gray_text = 0x7f060094;
    public static final int green = 0x7f060095;
    public static final int head_read = 0x7f060096;
    public static final int highlighted_text_material_dark = 0x7f060097;
    public static final int highlighted_text_material_light = 0x7f060098;
    /**
     * The seven lfile_ fields run 0x099 to 0x09f. lfile_colorAccent, lfile_colorPrimary and
     * lfile_colorPrimaryDark come before lfile_defaultColor because c precedes d.
     */
    public static final int lfile_colorAccent = 0x7f060099;
    public static final int lfile_colorPrimary = 0x7f06009a;
    public static final int lfile_colorPrimaryDark = 0x7f06009b;
    public static final int lfile_defaultColor = 0x7f06009c;
    public static final int lfile_gray = 0x7f06009d;
    public static final int lfile_lightgray = 0x7f06009e;
    public static final int lfile_white = 0x7f06009f;
    /**
     * low_blue at 0x0a1 is followed directly by low_blue1 at 0x0a2, and low_gray by low_gray2, by
     * the same prefix rule as base_bgm_1.
     */
    public static final int low_black = 0x7f0600a0;
    public static final int low_blue = 0x7f0600a1;
    public static final int low_blue1 = 0x7f0600a2;
    public static final int low_gray = 0x7f0600a3;
    public static final int low_gray2 = 0x7f0600a4;
    public static final int low_orange = 0x7f0600a5;
    public static final int main_color = 0x7f0600a6;
    public static final int main_text_pre = 0x7f0600a7;
    /**
     * The 34 material_ fields span 0x0a8 to 0x0c9. Their numeric suffixes are compared as text,
     * not as numbers.
     */
    public static final int material_blue_grey_800 = 0x7f0600a8;
    public static final int material_blue_grey_900 = 0x7f0600a9;
    public static final int material_blue_grey_950 = 0x7f0600aa;
    public static final int material_cursor_color = 0x7f0600ab;
    public static final int material_deep_teal_200 = 0x7f0600ac;
    public static final int material_deep_teal_500 = 0x7f0600ad;
    /**
     * Because the grey shades sort as text, _100 is 0x0ae, _300 is 0x0af, _50 is 0x0b0 and _600 is
     * 0x0b1, so _50 lands between _300 and _600. Picking a shade by arithmetic on these IDs would
     * reach the wrong field.
     */
    public static final int material_grey_100 = 0x7f0600ae;
    public static final int material_grey_300 = 0x7f0600af;
    public static final int material_grey_50 = 0x7f0600b0;
    public static final int material_grey_600 = 0x7f0600b1;
    public static final int material_grey_800 = 0x7f0600b2;
    public static final int material_grey_850 = 0x7f0600b3;
    public static final int material_grey_900 = 0x7f0600b4;
    public static final int material_on_background_disabled = 0x7f0600b5;
    public static final int material_on_background_emphasis_high_type = 0x7f0600b6;
    public static final int material_on_background_emphasis_medium = 0x7f0600b7;
    public static final int material_on_primary_disabled = 0x7f0600b8;
    public static final int material_on_primary_emphasis_high_type = 0x7f0600b9;
    public static final int material_on_primary_emphasis_medium = 0x7f0600ba;
    public static final int material_on_surface_disabled = 0x7f0600bb;
    public static final int material_on_surface_emphasis_high_type = 0x7f0600bc;
    public static final int material_on_surface_emphasis_medium = 0x7f0600bd;
    public static final int material_on_surface_stroke = 0x7f0600be;
    public static final int material_slider_active_tick_marks_color = 0x7f0600bf;
    public static final int material_slider_active_track_color = 0x7f0600c0;
    public static final int material_slider_halo_color = 0x7f0600c1;
    public static final int material_slider_inactive_tick_marks_color = 0x7f0600c2;
    public static final int material_slider_inactive_track_color = 0x7f0600c3;
    public static final int material_slider_thumb_color = 0x7f0600c4;
    public static final int material_timepicker_button_background = 0x7f0600c5;
    public static final int material_timepicker_button_stroke = 0x7f0600c6;
    public static final int material_timepicker_clock_text_color = 0x7f0600c7;
    public static final int material_timepicker_clockface = 0x7f0600c8;
    public static final int material_timepicker_modebutton_tint = 0x7f0600c9;
    /**
     * The 51 mtrl_ fields run from 0x0ca to 0x0fc. Within them, mtrl_btn_text_btn_ entries precede
     * mtrl_btn_text_color_ entries because b sorts before c.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f0600ca;
    public static final int mtrl_btn_ripple_color = 0x7f0600cb;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0600cc;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600cd;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600ce;
    public static final int mtrl_btn_text_color_disabled = 0x7f0600cf;
    public static final int mtrl_btn_text_color_selector = 0x7f0600d0;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0600d1;
    public static final int mtrl_calendar_item_stroke_color = 0x7f0600d2;
    public static final int mtrl_calendar_selected_range = 0x7f0600d3;
    public static final int mtrl_card_view_foreground = 0x7f0600d4;
    public static final int mtrl_card_view_ripple = 0x7f0600d5;
    public static final int mtrl_chip_background_color = 0x7f0600d6;
    public static final int mtrl_chip_close_icon_tint = 0x7f0600d7;
    public static final int mtrl_chip_surface_color = 0x7f0600d8;
    public static final int mtrl_chip_text_color = 0x7f0600d9;
    public static final int mtrl_choice_chip_background_color = 0x7f0600da;
    public static final int mtrl_choice_chip_ripple_color = 0x7f0600db;
    public static final int mtrl_choice_chip_text_color = 0x7f0600dc;
    public static final int mtrl_error = 0x7f0600dd;
    public static final int mtrl_fab_bg_color_selector = 0x7f0600de;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f0600df;
    public static final int mtrl_fab_ripple_color = 0x7f0600e0;
    public static final int mtrl_filled_background_color = 0x7f0600e1;
    public static final int mtrl_filled_icon_tint = 0x7f0600e2;
    public static final int mtrl_filled_stroke_color = 0x7f0600e3;
    public static final int mtrl_indicator_text_color = 0x7f0600e4;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f0600e5;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f0600e6;
    public static final int mtrl_navigation_bar_item_tint = 0x7f0600e7;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f0600e8;
    public static final int mtrl_navigation_item_background_color = 0x7f0600e9;
    public static final int mtrl_navigation_item_icon_tint = 0x7f0600ea;
    public static final int mtrl_navigation_item_text_color = 0x7f0600eb;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0600ec;
    public static final int mtrl_on_surface_ripple_color = 0x7f0600ed;
    public static final int mtrl_outlined_icon_tint = 0x7f0600ee;
    public static final int mtrl_outlined_stroke_color = 0x7f0600ef;
    public static final int mtrl_popupmenu_overlay_color = 0x7f0600f0;
    public static final int mtrl_scrim_color = 0x7f0600f1;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f0600f2;
    public static final int mtrl_tabs_icon_color_selector = 0x7f0600f3;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0600f4;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0600f5;
    public static final int mtrl_tabs_ripple_color = 0x7f0600f6;
    public static final int mtrl_text_btn_text_color_selector = 0x7f0600f7;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0600f8;
    public static final int mtrl_textinput_disabled_color = 0x7f0600f9;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0600fa;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0600fb;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0600fc;
    /**
     * music_filter and the three mv_ fields take 0x0fd to 0x100. mv_tv_color, at 0x100 (decimal
     * 2131099904), is the first ID whose offset needs three hex digits.
     */
    public static final int music_filter = 0x7f0600fd;
    public static final int mv_bottom_color = 0x7f0600fe;
    public static final int mv_bottom_tv_color = 0x7f0600ff;
    public static final int mv_tv_color = 0x7f060100;
    /**
     * The three notification_ fields run 0x101 to 0x103.
     */
    public static final int notification_action_color_filter = 0x7f060101;
    public static final int notification_icon_bg_color = 0x7f060102;
    public static final int notification_material_background_media_default_color = 0x7f060103;
    /**
     * orange, p_transparent and the three preview_ entries fill 0x104 to 0x108.
     */
    public static final int orange = 0x7f060104;
    public static final int p_transparent = 0x7f060105;
    public static final int preview_no_pass = 0x7f060106;
    public static final int preview_normal = 0x7f060107;
    public static final int preview_touch = 0x7f060108;
    /**
     * The eight primary_ fields, 0x109 to 0x110, form four adjacent _dark/_light pairs. The first,
     * primary_dark_material_dark, carries dark twice and pairs with primary_dark_material_light at
     * 0x10a.
     */
    public static final int primary_dark_material_dark = 0x7f060109;
    public static final int primary_dark_material_light = 0x7f06010a;
    public static final int primary_material_dark = 0x7f06010b;
    public static final int primary_material_light = 0x7f06010c;
    public static final int primary_text_default_material_dark = 0x7f06010d;
    public static final int primary_text_default_material_light = 0x7f06010e;
    public static final int primary_text_disabled_material_dark = 0x7f06010f;
    public static final int primary_text_disabled_material_light = 0x7f060110;
    public static final int radiobutton_themeable_attribute_color = 0x7f060111;
    public static final int red = 0x7f060112;
    public static final int ripple_material_dark = 0x7f060113;
    public static final int ripple_material_light = 0x7f060114;
    /**
     * The three round_corner_progress_bar_ fields take 0x115 to 0x117.
     */
    public static final int round_corner_progress_bar_background_default = 0x7f060115;
    public static final int round_corner_progress_bar_progress_default = 0x7f060116;
    public static final int round_corner_progress_bar_secondary_progress_default = 0x7f060117;
    public static final int secondary_text_default_material_dark = 0x7f060118;
    public static final int secondary_text_default_material_light = 0x7f060119;
    public static final int secondary_text_disabled_material_dark = 0x7f06011a;
    public static final int secondary_text_disabled_material_light = 0x7f06011b;
    public static final int share_transparent = 0x7f06011c;
    public static final int submit = 0x7f06011d;
    /**
     * The six switch_thumb_ fields, 0x11e to 0x123, form three adjacent _dark/_light pairs.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f06011e;
    public static final int switch_thumb_disabled_material_light = 0x7f06011f;
    public static final int switch_thumb_material_dark = 0x7f060120;
    public static final int switch_thumb_material_light = 0x7f060121;
    public static final int switch_thumb_normal_material_dark = 0x7f060122;
    public static final int switch_thumb_normal_material_light = 0x7f060123;
    /**
     * test_mtrl_calendar_day and its _selected variant sit at 0x124 and 0x125. They follow switch_
     * because t sorts after s, and are numbered like every other field.
     */
    public static final int test_mtrl_calendar_day = 0x7f060124;
    public static final int test_mtrl_calendar_day_selected = 0x7f060125;
    public static final int tips_bg = 0x7f060126;
    public static final int tooltip_background_dark = 0x7f060127;
    public static final int tooltip_background_light = 0x7f060128;
    /**
     * white is 0x7f060129. Its offset is 0x129, or 297, which makes it the 298th field. white_5
     * follows at 0x12a.
     */
    public static final int white = 0x7f060129;
    public static final int white_5 = 0x7f06012a;
    public static final int wifi_divider = 0x7f06012b;
    public static final int wifi_touch_no = 0x7f06012c;
    public static final int wifi_touched = 0x7f06012d;
    public static final int yellow = 0x7f06012e;
    /**
     * This single field sits at 0x12f, between yellow and the zma_ group, by spelling alone.
     */
    public static final int zendesk_background_color = 0x7f06012f;
    /**
     * The 18 zma_ fields run 0x130 to 0x141.
     */
    public static final int zma_color_action = 0x7f060130;
    public static final int zma_color_alert = 0x7f060131;
    public static final int zma_color_background = 0x7f060132;
    public static final int zma_color_danger = 0x7f060133;
    public static final int zma_color_gray = 0x7f060134;
    public static final int zma_color_icon_color_default = 0x7f060135;
    public static final int zma_color_label = 0x7f060136;
    public static final int zma_color_message = 0x7f060137;
    public static final int zma_color_message_inbound_background = 0x7f060138;
    public static final int zma_color_message_inbound_text = 0x7f060139;
    public static final int zma_color_message_outbound_text = 0x7f06013a;
    public static final int zma_color_notify = 0x7f06013b;
    public static final int zma_color_on_action = 0x7f06013c;
    public static final int zma_color_on_background = 0x7f06013d;
    public static final int zma_color_on_danger = 0x7f06013e;
    public static final int zma_color_on_primary = 0x7f06013f;
    public static final int zma_color_primary = 0x7f060140;
    public static final int zma_color_toolbar_intermediary = 0x7f060141;
    /**
     * The zs_ group holds 48 fields, 0x142 to 0x171.
     */
    public static final int zs_article_attachment_list_divider_color = 0x7f060142;
    public static final int zs_article_attachment_row_background_color = 0x7f060143;
    public static final int zs_avatar_text_color = 0x7f060144;
    /**
     * The 19 avatar colors are zero-padded, so text order matches numeric order. Reading NN as a
     * decimal number, zs_avatar_view_color_NN equals 0x7f060144 plus NN: 01 gives 0x145, 10 gives
     * 0x14e and 19 gives 0x157. Without the leading zero, 10 through 19 would sort before 2.
     */
    public static final int zs_avatar_view_color_01 = 0x7f060145;
    public static final int zs_avatar_view_color_02 = 0x7f060146;
    public static final int zs_avatar_view_color_03 = 0x7f060147;
    public static final int zs_avatar_view_color_04 = 0x7f060148;
    public static final int zs_avatar_view_color_05 = 0x7f060149;
    public static final int zs_avatar_view_color_06 = 0x7f06014a;
    public static final int zs_avatar_view_color_07 = 0x7f06014b;
    public static final int zs_avatar_view_color_08 = 0x7f06014c;
    public static final int zs_avatar_view_color_09 = 0x7f06014d;
    public static final int zs_avatar_view_color_10 = 0x7f06014e;
    public static final int zs_avatar_view_color_11 = 0x7f06014f;
    public static final int zs_avatar_view_color_12 = 0x7f060150;
    public static final int zs_avatar_view_color_13 = 0x7f060151;
    public static final int zs_avatar_view_color_14 = 0x7f060152;
    public static final int zs_avatar_view_color_15 = 0x7f060153;
    public static final int zs_avatar_view_color_16 = 0x7f060154;
    public static final int zs_avatar_view_color_17 = 0x7f060155;
    public static final int zs_avatar_view_color_18 = 0x7f060156;
    public static final int zs_avatar_view_color_19 = 0x7f060157;
    /**
     * zs_color_black, zs_color_transparent and zs_color_white take 0x158 to 0x15a, ahead of
     * zs_fallback_text_color because c precedes f.
     */
    public static final int zs_color_black = 0x7f060158;
    public static final int zs_color_transparent = 0x7f060159;
    public static final int zs_color_white = 0x7f06015a;
    public static final int zs_fallback_text_color = 0x7f06015b;
    public static final int zs_help_divider_color = 0x7f06015c;
    public static final int zs_help_text_color_primary = 0x7f06015d;
    public static final int zs_help_text_color_secondary = 0x7f06015e;
    public static final int zs_help_voting_button_border = 0x7f06015f;
    public static final int zs_help_voting_prompt_text = 0x7f060160;
    /**
     * The 17 zs_request_ fields run 0x161 to 0x171 and close the zs_ group.
     */
    public static final int zs_request_agent_background_color = 0x7f060161;
    public static final int zs_request_attachment_indicator_color_inactive = 0x7f060162;
    public static final int zs_request_cell_label_color = 0x7f060163;
    public static final int zs_request_cell_label_color_error = 0x7f060164;
    public static final int zs_request_fallback_color_primary = 0x7f060165;
    public static final int zs_request_input_hint_color = 0x7f060166;
    public static final int zs_request_list_dark_text_color = 0x7f060167;
    public static final int zs_request_list_default_item_background = 0x7f060168;
    public static final int zs_request_list_empty_background = 0x7f060169;
    public static final int zs_request_list_light_text_color = 0x7f06016a;
    public static final int zs_request_list_text_color = 0x7f06016b;
    public static final int zs_request_list_white = 0x7f06016c;
    public static final int zs_request_message_composer_send_btn_color_inactive = 0x7f06016d;
    public static final int zs_request_toolbar_progress_bar_background_color = 0x7f06016e;
    public static final int zs_request_user_background_color = 0x7f06016f;
    public static final int zs_request_user_background_color_error = 0x7f060170;
    public static final int zs_request_user_background_image_color_error = 0x7f060171;
    /**
     * The 47 zui_ fields span 0x172 to 0x1a0. They precede every zuia_ field because the
     * underscore after zui sorts below a.
     */
    public static final int zui_action_option_background_color = 0x7f060172;
    public static final int zui_action_option_text_color = 0x7f060173;
    public static final int zui_attachment_indicator_color_inactive = 0x7f060174;
    public static final int zui_avatar_view_text_color = 0x7f060175;
    public static final int zui_banner_lost_connection_background_color = 0x7f060176;
    public static final int zui_banner_lost_connection_text_color = 0x7f060177;
    public static final int zui_cell_pending_indicator_color = 0x7f060178;
    public static final int zui_color_accent = 0x7f060179;
    /**
     * The black shades sort as text: _07 is 0x17a, _100 is 0x17b and _12 is 0x17c. The 100 entry
     * therefore lies between 07 and 12, ahead of 13, 34, 38, 54, 60 and 87.
     */
    public static final int zui_color_black_07 = 0x7f06017a;
    public static final int zui_color_black_100 = 0x7f06017b;
    public static final int zui_color_black_12 = 0x7f06017c;
    public static final int zui_color_black_13 = 0x7f06017d;
    public static final int zui_color_black_34 = 0x7f06017e;
    public static final int zui_color_black_38 = 0x7f06017f;
    public static final int zui_color_black_54 = 0x7f060180;
    public static final int zui_color_black_60 = 0x7f060181;
    public static final int zui_color_black_87 = 0x7f060182;
    public static final int zui_color_disabled = 0x7f060183;
    public static final int zui_color_grey_400 = 0x7f060184;
    public static final int zui_color_light_grey = 0x7f060185;
    public static final int zui_color_platinum = 0x7f060186;
    public static final int zui_color_primary = 0x7f060187;
    public static final int zui_color_primary_dark = 0x7f060188;
    public static final int zui_color_red_300 = 0x7f060189;
    public static final int zui_color_red_600 = 0x7f06018a;
    public static final int zui_color_surface_disabled = 0x7f06018b;
    public static final int zui_color_transparent = 0x7f06018c;
    /**
     * zui_color_white_100, _60 and _80 follow the same text order, at 0x18d, 0x18e and 0x18f.
     */
    public static final int zui_color_white_100 = 0x7f06018d;
    public static final int zui_color_white_60 = 0x7f06018e;
    public static final int zui_color_white_80 = 0x7f06018f;
    public static final int zui_divider_color = 0x7f060190;
    public static final int zui_error_background_color = 0x7f060191;
    public static final int zui_error_text_color = 0x7f060192;
    public static final int zui_icon_background_color = 0x7f060193;
    public static final int zui_input_box_hint_color = 0x7f060194;
    public static final int zui_input_box_hint_color_disabled = 0x7f060195;
    public static final int zui_input_box_hint_color_enabled = 0x7f060196;
    public static final int zui_input_box_send_btn_color_inactive = 0x7f060197;
    public static final int zui_notification_indicator_color = 0x7f060198;
    public static final int zui_progress_toolbar_background_color = 0x7f060199;
    public static final int zui_response_bubble_color = 0x7f06019a;
    public static final int zui_text_color_dark_primary = 0x7f06019b;
    public static final int zui_text_color_dark_secondary = 0x7f06019c;
    public static final int zui_text_color_light_primary = 0x7f06019d;
    public static final int zui_text_color_light_primary_dark = 0x7f06019e;
    public static final int zui_text_color_light_white = 0x7f06019f;
    public static final int zui_window_background_color = 0x7f0601a0;
    /**
     * The 23 zuia_ fields end the list, 0x1a1 to 0x1b7.
     */
    public static final int zuia_arrow_back = 0x7f0601a1;
    public static final int zuia_color_black = 0x7f0601a2;
    public static final int zuia_color_black_12p = 0x7f0601a3;
    public static final int zuia_color_black_38p = 0x7f0601a4;
    /**
     * These suffixes carry a trailing p and no zero padding. As a result, _4p at 0x1a5 follows
     * _38p at 0x1a4 and precedes _60p at 0x1a6.
     */
    public static final int zuia_color_black_4p = 0x7f0601a5;
    public static final int zuia_color_black_60p = 0x7f0601a6;
    public static final int zuia_color_black_65p = 0x7f0601a7;
    public static final int zuia_color_blue_dark = 0x7f0601a8;
    public static final int zuia_color_gray_500 = 0x7f0601a9;
    public static final int zuia_color_gray_light = 0x7f0601aa;
    public static final int zuia_color_green = 0x7f0601ab;
    public static final int zuia_color_green_dark = 0x7f0601ac;
    public static final int zuia_color_green_medium_dark = 0x7f0601ad;
    public static final int zuia_color_red = 0x7f0601ae;
    public static final int zuia_color_red_65p = 0x7f0601af;
    /**
     * zuia_color_toolbar_intermediary_dark and _light are adjacent at 0x1b0 and 0x1b1, dark first.
     */
    public static final int zuia_color_toolbar_intermediary_dark = 0x7f0601b0;
    public static final int zuia_color_toolbar_intermediary_light = 0x7f0601b1;
    public static final int zuia_color_transparent = 0x7f0601b2;
    public static final int zuia_color_white = 0x7f0601b3;
    public static final int zuia_color_white_92p = 0x7f0601b4;
    public static final int zuia_color_white_medium = 0x7f0601b5;
    public static final int zuia_skeleton_loader_dark = 0x7f0601b6;
    /**
     * This is the last ID, 0x7f0601b7, or 2131100087 in decimal; the first, 0x7f060000, is
     * 2131099648. Both are below Integer.MAX_VALUE, so every ID in the class is a positive int,
     * and logs printing them in decimal show values in that range.
     */
    public static final int zuia_skeleton_loader_light = 0x7f0601b7;

    /**
     * The private constructor stops code outside the class from creating an instance. With the
     * class also final, the constants are reachable only as static fields.
     */
    private R$color() {}
}
