/*
 * Holds the integer IDs of the drawable resources this messaging package can refer to, one public
 * static final int per drawable name, with no behaviour of its own. Callers read a field by name
 * and pass the number to Android resource lookups that take an int ID. The names are listed in
 * alphabetical order and the values rise strictly down the list, so no two names share an ID.
 * There is no shared mutable state and no order of calls, because every member is a compile-time
 * constant.
 */
package zendesk.messaging;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; it acts only as a namespace for the constants below.
 */
public final class R$drawable {

   /**
    * The abc_ entries from here through abc_vector_test take consecutive values: 2131230748 up to
    * 2131230826 is a difference of 78, which matches the 79 names. Because each field is a
    * compile-time constant, Java copies its value into any class that reads it when that class is
    * compiled. Changing a number here therefore has no effect on callers that were already
    * compiled.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230748;
   public static final int abc_action_bar_item_background_material = 2131230749;
   public static final int abc_btn_borderless_material = 2131230750;
   /**
    * The plain and _anim names are separate IDs one apart (2131230751 and 2131230752), so code
    * that needs the animated form must name that field directly rather than derive it from the
    * static one.
    */
   public static final int abc_btn_check_material = 2131230751;
   public static final int abc_btn_check_material_anim = 2131230752;
   /**
    * The _000 and _015 suffixes are part of the names as they stand; each is an independent ID,
    * here 2131230753 and 2131230754.
    */
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230753;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230754;
   public static final int abc_btn_colored_material = 2131230755;
   public static final int abc_btn_default_mtrl_shape = 2131230756;
   public static final int abc_btn_radio_material = 2131230757;
   public static final int abc_btn_radio_material_anim = 2131230758;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230759;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230760;
   /**
    * The two switch entries sit next to each other with values 2131230761 and 2131230762; nothing
    * in this class links them beyond their adjacent numbers.
    */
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
   public static final int abc_vector_test = 2131230826;
   /**
    * The values jump here: abc_vector_test is 2131230826 and avd_hide_password is 2131230834, a
    * gap of 8. IDs in this class are not contiguous, so code must never compute one drawable's ID
    * by adding an offset to another's.
    */
   public static final int avd_hide_password = 2131230834;
   public static final int avd_show_password = 2131230835;
   /**
    * The four checkbox entries are consecutive, 2131230929 to 2131230932, but the next group
    * starts at 2131230970, a gap of 38. This is a further reason to look IDs up by field name and
    * never by arithmetic.
    */
   public static final int btn_checkbox_checked_mtrl = 2131230929;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230930;
   public static final int btn_checkbox_unchecked_mtrl = 2131230931;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230932;
   public static final int btn_radio_off_mtrl = 2131230970;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230971;
   public static final int btn_radio_on_mtrl = 2131230972;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230973;
   /**
    * The common_ block runs without gaps from 2131231069 to 2131231087, which is 19 names. It
    * covers icon and text variants, each with dark, light and disabled forms plus focused and
    * normal sub-states.
    */
   public static final int common_full_open_on_phone = 2131231069;
   public static final int common_google_signin_btn_icon_dark = 2131231070;
   public static final int common_google_signin_btn_icon_dark_focused = 2131231071;
   public static final int common_google_signin_btn_icon_dark_normal = 2131231072;
   public static final int common_google_signin_btn_icon_dark_normal_background = 2131231073;
   public static final int common_google_signin_btn_icon_disabled = 2131231074;
   public static final int common_google_signin_btn_icon_light = 2131231075;
   public static final int common_google_signin_btn_icon_light_focused = 2131231076;
   public static final int common_google_signin_btn_icon_light_normal = 2131231077;
   public static final int common_google_signin_btn_icon_light_normal_background = 2131231078;
   public static final int common_google_signin_btn_text_dark = 2131231079;
   public static final int common_google_signin_btn_text_dark_focused = 2131231080;
   public static final int common_google_signin_btn_text_dark_normal = 2131231081;
   public static final int common_google_signin_btn_text_dark_normal_background = 2131231082;
   public static final int common_google_signin_btn_text_disabled = 2131231083;
   public static final int common_google_signin_btn_text_light = 2131231084;
   public static final int common_google_signin_btn_text_light_focused = 2131231085;
   public static final int common_google_signin_btn_text_light_normal = 2131231086;
   public static final int common_google_signin_btn_text_light_normal_background = 2131231087;
   /**
    * The design_ entries are consecutive from 2131231094 to 2131231098. After them the values jump
    * by 277 to googleg_disabled_color_18.
    */
   public static final int design_fab_background = 2131231094;
   public static final int design_ic_visibility = 2131231095;
   public static final int design_ic_visibility_off = 2131231096;
   public static final int design_password_eye = 2131231097;
   public static final int design_snackbar_background = 2131231098;
   /**
    * These two names end in _18, and that suffix is part of the name; the fields hold only the IDs
    * 2131231375 and 2131231376.
    */
   public static final int googleg_disabled_color_18 = 2131231375;
   public static final int googleg_standard_color_18 = 2131231376;
   /**
    * ic_100tb is kept under that exact name. Within the ic_ group the values skip from 2131231430
    * to 2131231433, so the numbering is sorted but not dense even within a prefix.
    */
   public static final int ic_100tb = 2131231428;
   public static final int ic_clock_black_24dp = 2131231429;
   public static final int ic_keyboard_black_24dp = 2131231430;
   public static final int ic_mtrl_checked_circle = 2131231433;
   public static final int ic_mtrl_chip_checked_black = 2131231434;
   public static final int ic_mtrl_chip_checked_circle = 2131231435;
   public static final int ic_mtrl_chip_close_circle = 2131231436;
   /**
    * The material_ icon entries run consecutively from 2131231549 to 2131231558.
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
    * The mtrl_ values skip from mtrl_ic_error (2131231583) to mtrl_popupmenu_background
    * (2131231585). A loop over a numeric range would therefore land on an ID that has no name in
    * this class.
    */
   public static final int mtrl_dialog_background = 2131231578;
   public static final int mtrl_dropdown_arrow = 2131231579;
   public static final int mtrl_ic_arrow_drop_down = 2131231580;
   public static final int mtrl_ic_arrow_drop_up = 2131231581;
   public static final int mtrl_ic_cancel = 2131231582;
   public static final int mtrl_ic_error = 2131231583;
   public static final int mtrl_popupmenu_background = 2131231585;
   public static final int mtrl_popupmenu_background_dark = 2131231586;
   public static final int mtrl_tabs_default_indicator = 2131231587;
   /**
    * navigation_empty_icon is a separate ID that directly precedes the notification_ block, at
    * 2131231633.
    */
   public static final int navigation_empty_icon = 2131231633;
   /**
    * The notification_ and notify_ entries form one consecutive run, 2131231634 to 2131231645.
    * Background variants such as low, normal and pressed each have their own ID.
    */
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
    * The test_ entries are ordinary constants like the rest. The shown code gives them no special
    * handling.
    */
   public static final int test_custom_background = 2131231893;
   public static final int test_level_drawable = 2131231894;
   /**
    * There are dark and light tooltip frames as two adjacent IDs, 2131231928 and 2131231929. This
    * follows a gap of 34 after test_level_drawable.
    */
   public static final int tooltip_frame_dark = 2131231928;
   public static final int tooltip_frame_light = 2131231929;
   /**
    * zma_default_notification_icon (2131232036) is the only zma_ name. The zuia_ block begins 70
    * higher, at 2131232106.
    */
   public static final int zma_default_notification_icon = 2131232036;
   /**
    * The zuia_ entries from here to the end form one consecutive run. It goes from 2131232106 to
    * 2131232148, a difference of 42, which matches the 43 names.
    */
   public static final int zuia_animation_loading_juggle = 2131232106;
   public static final int zuia_animation_typing_indicator = 2131232107;
   public static final int zuia_attachment_button_background = 2131232108;
   public static final int zuia_avatar_circular_background = 2131232109;
   public static final int zuia_avatar_default = 2131232110;
   public static final int zuia_conversation_avatar_default = 2131232111;
   public static final int zuia_conversations_unread_messages_cell_shape = 2131232112;
   public static final int zuia_cursor_background = 2131232113;
   public static final int zuia_ic_arrow_back = 2131232114;
   public static final int zuia_ic_attach = 2131232115;
   public static final int zuia_ic_camera = 2131232116;
   /**
    * The carousel drawables split button, cell action, border and arrow forms into separate IDs,
    * 2131232117 through 2131232124. Disabled and ripple looks are distinct fields, not states of
    * one ID.
    */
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
    * Image cells have only middle and single shape variants for each direction. Text message cells
    * below also have top and bottom variants, so those two positions have no image-cell ID to
    * pick.
    */
   public static final int zuia_image_cell_message_inbound_shape_middle = 2131232128;
   public static final int zuia_image_cell_message_inbound_shape_single = 2131232129;
   public static final int zuia_image_cell_message_outbound_shape_middle = 2131232130;
   public static final int zuia_image_cell_message_outbound_shape_single = 2131232131;
   /**
    * There are inbound and outbound message cell shapes for top, middle, single and bottom
    * positions, eight IDs from 2131232132 to 2131232139. Each direction uses the same four
    * position suffixes.
    */
   public static final int zuia_message_cell_inbound_shape_bottom = 2131232132;
   public static final int zuia_message_cell_inbound_shape_middle = 2131232133;
   public static final int zuia_message_cell_inbound_shape_single = 2131232134;
   public static final int zuia_message_cell_inbound_shape_top = 2131232135;
   public static final int zuia_message_cell_outbound_shape_bottom = 2131232136;
   public static final int zuia_message_cell_outbound_shape_middle = 2131232137;
   public static final int zuia_message_cell_outbound_shape_single = 2131232138;
   public static final int zuia_message_cell_outbound_shape_top = 2131232139;
   /**
    * There is one inbound status drawable and three outbound ones, for failed, sending and sent.
    * All four values are distinct, so each state maps to exactly one ID.
    */
   public static final int zuia_message_status_inbound = 2131232140;
   public static final int zuia_message_status_outbound_failed = 2131232141;
   public static final int zuia_message_status_outbound_sending = 2131232142;
   public static final int zuia_message_status_outbound_sent = 2131232143;
   public static final int zuia_quick_reply_option_background = 2131232144;
   public static final int zuia_reload_icon = 2131232145;
   public static final int zuia_retry_image = 2131232146;
   /**
    * The skeleton loaders come in inbound and outbound forms, 2131232147 and 2131232148. The
    * outbound one is the largest value in this class.
    */
   public static final int zuia_skeleton_loader_inbound = 2131232147;
   public static final int zuia_skeleton_loader_outbound = 2131232148;


   /**
    * This private empty constructor replaces the implicit public one, so no code outside the class
    * can create an R$drawable. Every field is static and is reached through the class name.
    */
   private R$drawable() {}
}
