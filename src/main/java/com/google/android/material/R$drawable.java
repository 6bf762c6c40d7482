/*
 * Holds integer identifiers for drawable resources as public static final int constants, one per
 * drawable name, in a class that can be neither subclassed nor instantiated. Callers read a field
 * and pass its value wherever a drawable identifier is expected. No method reads or changes these
 * values, so there is no mutable state and no call order to keep. Names run in alphabetical order
 * and the values rise with them, but the values leave gaps, so the set is not one contiguous
 * range.
 */
package com.google.android.material;

/**
 * Declared final with only a private constructor, so the class serves purely as a namespace for
 * its constants. Because each field is a compile-time constant, classes compiled against it copy
 * the number into their own bytecode. Changing a value here therefore does not reach callers that
 * were already compiled.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. The last field, tooltip_frame_light, holds 2131231929, a span of
     * 1181 between them. Only 131 fields are declared, so most numbers in that span belong to no
     * name here, and a value should not be taken as an index or count.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230748;
    public static final int abc_action_bar_item_background_material = 2131230749;
    public static final int abc_btn_borderless_material = 2131230750;
    public static final int abc_btn_check_material = 2131230751;
    public static final int abc_btn_check_material_anim = 2131230752;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230753;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230754;
    public static final int abc_btn_colored_material = 2131230755;
    public static final int abc_btn_default_mtrl_shape = 2131230756;
    public static final int abc_btn_radio_material = 2131230757;
    public static final int abc_btn_radio_material_anim = 2131230758;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230759;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230760;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230761;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230762;
    public static final int abc_cab_background_internal_bg = 2131230763;
    public static final int abc_cab_background_top_material = 2131230764;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230765;
    public static final int abc_control_background_material = 2131230766;
    public static final int abc_dialog_material_background = 2131230767;
    public static final int abc_edit_text_material = 2131230768;
    public static final int abc_ic_ab_back_material = 2131230769;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230770;
    public static final int abc_ic_clear_material = 2131230771;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230772;
    public static final int abc_ic_go_search_api_material = 2131230773;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230774;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230775;
    public static final int abc_ic_menu_overflow_material = 2131230776;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230777;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230778;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230779;
    public static final int abc_ic_search_api_material = 2131230780;
    public static final int abc_ic_voice_search_api_material = 2131230781;
    public static final int abc_item_background_holo_dark = 2131230782;
    public static final int abc_item_background_holo_light = 2131230783;
    public static final int abc_list_divider_material = 2131230784;
    public static final int abc_list_divider_mtrl_alpha = 2131230785;
    public static final int abc_list_focused_holo = 2131230786;
    public static final int abc_list_longpressed_holo = 2131230787;
    public static final int abc_list_pressed_holo_dark = 2131230788;
    public static final int abc_list_pressed_holo_light = 2131230789;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230790;
    public static final int abc_list_selector_background_transition_holo_light = 2131230791;
    public static final int abc_list_selector_disabled_holo_dark = 2131230792;
    public static final int abc_list_selector_disabled_holo_light = 2131230793;
    public static final int abc_list_selector_holo_dark = 2131230794;
    public static final int abc_list_selector_holo_light = 2131230795;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230796;
    public static final int abc_popup_background_mtrl_mult = 2131230797;
    public static final int abc_ratingbar_indicator_material = 2131230798;
    public static final int abc_ratingbar_material = 2131230799;
    public static final int abc_ratingbar_small_material = 2131230800;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230801;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230802;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230803;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230804;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230805;
    public static final int abc_seekbar_thumb_material = 2131230806;
    public static final int abc_seekbar_tick_mark_material = 2131230807;
    public static final int abc_seekbar_track_material = 2131230808;
    public static final int abc_spinner_mtrl_am_alpha = 2131230809;
    /**
     * The next field jumps from 2131230810 to 2131230813, skipping two numbers. Code that steps
     * from one identifier to the next by adding 1 would land on values this class does not name.
     */
    public static final int abc_spinner_textfield_background_material = 2131230810;
    public static final int abc_switch_thumb_material = 2131230813;
    public static final int abc_switch_track_mtrl_alpha = 2131230814;
    public static final int abc_tab_indicator_material = 2131230815;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230816;
    /**
     * Another gap follows: 2131230817 is followed by 2131230821, leaving three unnamed numbers
     * between the cursor drawable and the text field entries.
     */
    public static final int abc_text_cursor_material = 2131230817;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230821;
    public static final int abc_textfield_default_mtrl_alpha = 2131230822;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230823;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230824;
    public static final int abc_textfield_search_material = 2131230825;
    /**
     * The largest gap inside the abc_ group follows: from 2131230826 to 2131230834 leaves seven
     * numbers without a name before the avd_ entries.
     */
    public static final int abc_vector_test = 2131230826;
    public static final int avd_hide_password = 2131230834;
    public static final int avd_show_password = 2131230835;
    /**
     * The four btn_checkbox_ values, 2131230929 through 2131230932, are consecutive. Their names
     * pair each steady state with an animation toward the opposite state.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230929;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230930;
    public static final int btn_checkbox_unchecked_mtrl = 2131230931;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230932;
    /**
     * The radio button values, 2131230970 through 2131230973, are also consecutive and follow the
     * same off, off-to-on, on, on-to-off naming as the checkbox group above.
     */
    public static final int btn_radio_off_mtrl = 2131230970;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230971;
    public static final int btn_radio_on_mtrl = 2131230972;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230973;
    /**
     * Five consecutive values, 2131231094 through 2131231098, follow a gap of more than a hundred
     * numbers after the radio entries. This shows how widely the numbering can jump between name
     * groups.
     */
    public static final int design_fab_background = 2131231094;
    public static final int design_ic_visibility = 2131231095;
    public static final int design_ic_visibility_off = 2131231096;
    public static final int design_password_eye = 2131231097;
    public static final int design_snackbar_background = 2131231098;
    /**
     * From 2131231430 to 2131231433 two numbers are skipped within the ic_ group. Even names with
     * a shared prefix need not have adjacent values.
     */
    public static final int ic_clock_black_24dp = 2131231429;
    public static final int ic_keyboard_black_24dp = 2131231430;
    public static final int ic_mtrl_checked_circle = 2131231433;
    public static final int ic_mtrl_chip_checked_black = 2131231434;
    public static final int ic_mtrl_chip_checked_circle = 2131231435;
    public static final int ic_mtrl_chip_close_circle = 2131231436;
    /**
     * The material_ entries occupy the consecutive range 2131231549 through 2131231558, ten values
     * for ten names.
     */
    public static final int material_cursor_drawable = 2131231549;
    public static final int material_ic_calendar_black_24dp = 2131231550;
    public static final int material_ic_clear_black_24dp = 2131231551;
    public static final int material_ic_edit_black_24dp = 2131231552;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231553;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231554;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231555;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231556;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231557;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231558;
    /**
     * The mtrl_ entries run without gaps from 2131231578 to 2131231587. The group starts 20
     * numbers after the last material_ value.
     */
    public static final int mtrl_dialog_background = 2131231578;
    public static final int mtrl_dropdown_arrow = 2131231579;
    public static final int mtrl_ic_arrow_drop_down = 2131231580;
    public static final int mtrl_ic_arrow_drop_up = 2131231581;
    public static final int mtrl_ic_cancel = 2131231582;
    public static final int mtrl_ic_error = 2131231583;
    public static final int mtrl_navigation_bar_item_background = 2131231584;
    public static final int mtrl_popupmenu_background = 2131231585;
    public static final int mtrl_popupmenu_background_dark = 2131231586;
    public static final int mtrl_tabs_default_indicator = 2131231587;
    /**
     * From here the notification_ and notify_ entries are consecutive, 2131231633 through
     * 2131231645. They keep ascending order even though notify_ sorts after notification_ only by
     * the letter after "notif".
     */
    public static final int navigation_empty_icon = 2131231633;
    public static final int notification_action_background = 2131231634;
    public static final int notification_bg = 2131231635;
    public static final int notification_bg_low = 2131231636;
    public static final int notification_bg_low_normal = 2131231637;
    public static final int notification_bg_low_pressed = 2131231638;
    public static final int notification_bg_normal = 2131231639;
    public static final int notification_bg_normal_pressed = 2131231640;
    public static final int notification_icon_background = 2131231641;
    public static final int notification_template_icon_bg = 2131231642;
    public static final int notification_template_icon_low_bg = 2131231643;
    public static final int notification_tile_bg = 2131231644;
    public static final int notify_panel_notification_icon_bg = 2131231645;
    /**
     * More than two hundred unnamed numbers separate this value, 2131231893, from the previous
     * field. The two tooltip values that follow sit 35 numbers higher still.
     */
    public static final int test_custom_background = 2131231893;
    public static final int tooltip_frame_dark = 2131231928;
    public static final int tooltip_frame_light = 2131231929;

    /**
     * The private constructor blocks instantiation from outside the class. Callers can only read
     * the static fields, and no instance of this class can exist.
     */
    private R$drawable() {
    }
}
