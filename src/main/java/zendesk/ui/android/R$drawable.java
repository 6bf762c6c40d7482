/*
 * Holds the integer identifiers for drawable resources, one public constant per drawable name, so
 * code can hand a name-checked int to Android calls such as ContextCompat.getDrawable or
 * ImageView.setImageResource instead of looking a drawable up by string. There is no state to
 * manage and no call order; callers only read the constants. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and those classes must be
 * recompiled to pick up a changed number. The values rise strictly in declaration order, and that
 * order is alphabetical by name.
 */
package zendesk.ui.android;

/**
 * Final, with a private constructor, so the class is only a namespace: it cannot be subclassed or
 * instantiated, and no field changes after class initialization.
 */
public final class R$drawable {
    /**
     * All values in the class are distinct, so any set of these constants can be used as case
     * labels in one switch without a duplicate-label error; here 2131230748 and the next entry,
     * 2131230749, differ by exactly one.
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
    /**
     * The order is by name, not by widget: abc_cab_ entries follow abc_btn_switch_ ones because
     * "c" sorts after "b", so neighbouring ids say nothing about related visuals.
     */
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
    public static final int abc_spinner_textfield_background_material = 2131230810;
    public static final int abc_star_black_48dp = 2131230811;
    public static final int abc_star_half_black_48dp = 2131230812;
    public static final int abc_switch_thumb_material = 2131230813;
    public static final int abc_switch_track_mtrl_alpha = 2131230814;
    public static final int abc_tab_indicator_material = 2131230815;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230816;
    public static final int abc_text_cursor_material = 2131230817;
    public static final int abc_text_select_handle_left_mtrl = 2131230818;
    public static final int abc_text_select_handle_middle_mtrl = 2131230819;
    public static final int abc_text_select_handle_right_mtrl = 2131230820;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230821;
    public static final int abc_textfield_default_mtrl_alpha = 2131230822;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230823;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230824;
    public static final int abc_textfield_search_material = 2131230825;
    /**
     * The abc_ run is contiguous from 2131230748 to 2131230826, which is 79 ids for the 79 names
     * declared from abc_ab_share_pack_mtrl_alpha down to this line.
     */
    public static final int abc_vector_test = 2131230826;
    /**
     * The jump from 2131230826 to 2131230834 leaves seven ids, 2131230827 to 2131230833, with no
     * constant here, so one drawable id cannot be derived by adding an offset to another across
     * such a gap.
     */
    public static final int avd_hide_password = 2131230834;
    public static final int avd_show_password = 2131230835;
    /**
     * A gap of 93 ids separates this entry (2131230929) from avd_show_password (2131230835); only
     * names declared in this class can be referenced through it.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230929;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230930;
    public static final int btn_checkbox_unchecked_mtrl = 2131230931;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230932;
    /**
     * The step from 2131230932 to 2131230970 skips 37 ids, so the btn_checkbox_ and btn_radio_
     * groups are not adjacent numbers even though they are adjacent lines.
     */
    public static final int btn_radio_off_mtrl = 2131230970;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230971;
    public static final int btn_radio_on_mtrl = 2131230972;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230973;
    /**
     * This follows 2131230973 after a gap of 120 ids; the design_ entries themselves run
     * contiguously to 2131231098.
     */
    public static final int design_fab_background = 2131231094;
    public static final int design_ic_visibility = 2131231095;
    public static final int design_ic_visibility_off = 2131231096;
    public static final int design_password_eye = 2131231097;
    public static final int design_snackbar_background = 2131231098;
    /**
     * ic_100tb sorts before ic_clock_black_24dp because the digit 1 precedes the letter c, which
     * is why it takes the lower id, 2131231428.
     */
    public static final int ic_100tb = 2131231428;
    public static final int ic_clock_black_24dp = 2131231429;
    public static final int ic_keyboard_black_24dp = 2131231430;
    /**
     * Two ids, 2131231431 and 2131231432, fall between ic_keyboard_black_24dp and this entry and
     * have no field here.
     */
    public static final int ic_mtrl_checked_circle = 2131231433;
    public static final int ic_mtrl_chip_checked_black = 2131231434;
    public static final int ic_mtrl_chip_checked_circle = 2131231435;
    public static final int ic_mtrl_chip_close_circle = 2131231436;
    /**
     * The material_ run is contiguous from 2131231549 to 2131231558, ten ids for the ten names
     * through material_ic_menu_arrow_up_black_24dp.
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
     * mtrl_ sorts after material_ because the second letter t follows a; 19 ids (2131231559 to
     * 2131231577) separate the two runs.
     */
    public static final int mtrl_dialog_background = 2131231578;
    public static final int mtrl_dropdown_arrow = 2131231579;
    public static final int mtrl_ic_arrow_drop_down = 2131231580;
    public static final int mtrl_ic_arrow_drop_up = 2131231581;
    public static final int mtrl_ic_cancel = 2131231582;
    public static final int mtrl_ic_error = 2131231583;
    /**
     * 2131231584 between mtrl_ic_error and this entry is skipped, so mtrl_ic_error plus one is not
     * a valid constant in this class.
     */
    public static final int mtrl_popupmenu_background = 2131231585;
    public static final int mtrl_popupmenu_background_dark = 2131231586;
    public static final int mtrl_tabs_default_indicator = 2131231587;
    /**
     * After a gap of 45 ids, the run from here to notify_panel_notification_icon_bg is contiguous,
     * 2131231633 to 2131231645, one id per name.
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
     * 247 ids (2131231646 to 2131231892) lie between notify_panel_notification_icon_bg and this
     * value.
     */
    public static final int test_custom_background = 2131231893;
    public static final int test_level_drawable = 2131231894;
    /**
     * tooltip_ sorts after test_ because o follows e; the 33 ids 2131231895 to 2131231927 between
     * them are not named here.
     */
    public static final int tooltip_frame_dark = 2131231928;
    public static final int tooltip_frame_light = 2131231929;
    /**
     * The zuia_ run is the largest contiguous block: 2131232106 through 2131232148, 43 ids for the
     * 43 names down to zuia_skeleton_loader_outbound, after a gap of 176 ids from
     * tooltip_frame_light.
     */
    public static final int zuia_animation_loading_juggle = 2131232106;
    public static final int zuia_animation_typing_indicator = 2131232107;
    public static final int zuia_attachment_button_background = 2131232108;
    public static final int zuia_avatar_circular_background = 2131232109;
    public static final int zuia_avatar_default = 2131232110;
    public static final int zuia_conversation_avatar_default = 2131232111;
    public static final int zuia_conversations_unread_messages_cell_shape = 2131232112;
    public static final int zuia_cursor_background = 2131232113;
    /**
     * zuia_ic_ entries come before zuia_image_ ones because "ic_" sorts before "ima" (c precedes
     * m).
     */
    public static final int zuia_ic_arrow_back = 2131232114;
    public static final int zuia_ic_attach = 2131232115;
    public static final int zuia_ic_camera = 2131232116;
    public static final int zuia_ic_carousel_button_circle = 2131232117;
    public static final int zuia_ic_carousel_button_ripple = 2131232118;
    public static final int zuia_ic_carousel_cell_action_disabled = 2131232119;
    public static final int zuia_ic_carousel_cell_action_ripple = 2131232120;
    public static final int zuia_ic_carousel_cell_action_ripple_bottom = 2131232121;
    public static final int zuia_ic_carousel_cell_border_shape = 2131232122;
    public static final int zuia_ic_carousel_next_arrow = 2131232123;
    public static final int zuia_ic_carousel_prev_arrow = 2131232124;
    public static final int zuia_ic_file = 2131232125;
    public static final int zuia_ic_gallery = 2131232126;
    public static final int zuia_ic_send = 2131232127;
    /**
     * Image-cell shapes exist only in middle and single forms for each direction, four ids from
     * 2131232128 to 2131232131, unlike the four-form message-cell shapes below.
     */
    public static final int zuia_image_cell_message_inbound_shape_middle = 2131232128;
    public static final int zuia_image_cell_message_inbound_shape_single = 2131232129;
    public static final int zuia_image_cell_message_outbound_shape_middle = 2131232130;
    public static final int zuia_image_cell_message_outbound_shape_single = 2131232131;
    /**
     * Per direction the four cell shapes are ordered bottom, middle, single, top, which is
     * alphabetical rather than positional: inbound bottom is 2131232132, plus one is middle, plus
     * two is single and plus three is top, so position in a message group does not map to an
     * offset.
     */
    public static final int zuia_message_cell_inbound_shape_bottom = 2131232132;
    public static final int zuia_message_cell_inbound_shape_middle = 2131232133;
    public static final int zuia_message_cell_inbound_shape_single = 2131232134;
    public static final int zuia_message_cell_inbound_shape_top = 2131232135;
    /**
     * The outbound shapes repeat the inbound pattern four ids higher, 2131232136 to 2131232139, so
     * inbound bottom plus four equals outbound bottom only because both sets have the same four
     * names.
     */
    public static final int zuia_message_cell_outbound_shape_bottom = 2131232136;
    public static final int zuia_message_cell_outbound_shape_middle = 2131232137;
    public static final int zuia_message_cell_outbound_shape_single = 2131232138;
    public static final int zuia_message_cell_outbound_shape_top = 2131232139;
    /**
     * The status drawables are contiguous, 2131232140 to 2131232143, with the single inbound entry
     * first and the three outbound entries sorted failed, sending, sent.
     */
    public static final int zuia_message_status_inbound = 2131232140;
    public static final int zuia_message_status_outbound_failed = 2131232141;
    public static final int zuia_message_status_outbound_sending = 2131232142;
    public static final int zuia_message_status_outbound_sent = 2131232143;
    public static final int zuia_quick_reply_option_background = 2131232144;
    public static final int zuia_reload_icon = 2131232145;
    public static final int zuia_retry_image = 2131232146;
    /**
     * The two skeleton loader entries end the class at 2131232147 and 2131232148; no field here
     * has a higher value.
     */
    public static final int zuia_skeleton_loader_inbound = 2131232147;
    public static final int zuia_skeleton_loader_outbound = 2131232148;

    /**
     * Private and empty, so no instance is ever created; every member is static and read through
     * the class name.
     */
    private R$drawable() {
    }
}
