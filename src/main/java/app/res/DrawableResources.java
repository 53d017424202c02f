/*
 * Holds a second table of named int constants in the same layout, public static final fields with
 * no methods, split between inline literals and blank finals assigned in the static block. The
 * first run covers 2131230726 to 2131230804 with no gaps once both forms are combined, and shorter
 * runs follow higher up. The blank finals are read through the field at run time and their first
 * use initializes the class, while the inline ones are copied into callers at compile time. No
 * value is shared between two fields.
 */
package app.res;

/**
 * This final class, with only static members, groups the constants under one name.
 */
public final class DrawableResources {
    /**
     * The opening field is a blank final set to 2131230726 by the static block, which makes it the
     * lowest value in this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * This is a constant expression, so its literal 2131230727 is compiled into every reader, and
     * those readers must be rebuilt if it ever changes.
     */
    public static final int abc_action_bar_item_background_material = 2131230727;
    /**
     * The static block assigns these three blank finals 2131230728 to 2131230730.
     */
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * The inline values 2131230731 and 2131230732 are followed by four blank finals holding
     * 2131230733 to 2131230736.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230740;
    /**
     * These blank finals get 2131230741 to 2131230743, between the inline 2131230740 and
     * 2131230744.
     */
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230744;
    /**
     * The static block sets these to 2131230745, 2131230746 and 2131230747, bridging to the inline
     * 2131230748.
     */
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230748;
    public static final int abc_ic_clear_material = 2131230749;
    /**
     * This lone blank final takes 2131230750, sitting between two inline values.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230751;
    /**
     * These get 2131230752 and 2131230753; the inline 2131230754 follows, then three more blank
     * finals at 2131230755 to 2131230757.
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230754;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230758;
    public static final int abc_ic_voice_search_api_material = 2131230759;
    public static final int abc_item_background_holo_dark = 2131230760;
    public static final int abc_item_background_holo_light = 2131230761;
    public static final int abc_list_divider_material = 2131230762;
    /**
     * This field gets 2131230763, between the inline 2131230762 and 2131230764.
     */
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230764;
    public static final int abc_list_longpressed_holo = 2131230765;
    public static final int abc_list_pressed_holo_dark = 2131230766;
    public static final int abc_list_pressed_holo_light = 2131230767;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230768;
    public static final int abc_list_selector_background_transition_holo_light = 2131230769;
    public static final int abc_list_selector_disabled_holo_dark = 2131230770;
    public static final int abc_list_selector_disabled_holo_light = 2131230771;
    public static final int abc_list_selector_holo_dark = 2131230772;
    public static final int abc_list_selector_holo_light = 2131230773;
    /**
     * Five consecutive blank finals hold 2131230774 to 2131230778.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230779;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230781;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230783;
    /**
     * Ten blank finals in a row, 2131230784 to 2131230793, are broken only by the inline
     * 2131230794 that follows.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230794;
    /**
     * These nine blank finals take 2131230795 to 2131230803, leaving 2131230804 on the next inline
     * field to close the first run.
     */
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test = 2131230804;
    /**
     * New runs start here, 2131230963 to 2131230966 and 2131230970 to 2131230973; no field holds
     * 2131230967 to 2131230969.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230963;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230964;
    public static final int btn_checkbox_unchecked_mtrl = 2131230965;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230966;
    public static final int btn_radio_off_mtrl = 2131230970;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230971;
    public static final int btn_radio_on_mtrl = 2131230972;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230973;
    /**
     * All values in this run, 2131231240 to 2131231251, are inline constants.
     */
    public static final int notification_action_background = 2131231240;
    public static final int notification_bg = 2131231241;
    public static final int notification_bg_low = 2131231242;
    public static final int notification_bg_low_normal = 2131231243;
    public static final int notification_bg_low_pressed = 2131231244;
    public static final int notification_bg_normal = 2131231245;
    public static final int notification_bg_normal_pressed = 2131231246;
    public static final int notification_icon_background = 2131231247;
    public static final int notification_template_icon_bg = 2131231248;
    public static final int notification_template_icon_low_bg = 2131231249;
    public static final int notification_tile_bg = 2131231250;
    public static final int notify_panel_notification_icon_bg = 2131231251;
    /**
     * These two inline values, 2131231572 and 2131231573, are the highest in the class.
     */
    public static final int tooltip_frame_dark = 2131231572;
    public static final int tooltip_frame_light = 2131231573;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The assignments follow declaration order and ascend, so each value can be checked
        // against its neighbours in the field list. Every blank final above has exactly one line
        // here, as the compiler requires.
        abc_ab_share_pack_mtrl_alpha = 2131230726;
        abc_btn_borderless_material = 2131230728;
        abc_btn_check_material = 2131230729;
        abc_btn_check_material_anim = 2131230730;
        abc_btn_colored_material = 2131230733;
        abc_btn_default_mtrl_shape = 2131230734;
        abc_btn_radio_material = 2131230735;
        abc_btn_radio_material_anim = 2131230736;
        abc_cab_background_internal_bg = 2131230741;
        abc_cab_background_top_material = 2131230742;
        abc_cab_background_top_mtrl_alpha = 2131230743;
        abc_dialog_material_background = 2131230745;
        abc_edit_text_material = 2131230746;
        abc_ic_ab_back_material = 2131230747;
        abc_ic_commit_search_api_mtrl_alpha = 2131230750;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230752;
        abc_ic_menu_cut_mtrl_alpha = 2131230753;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230755;
        abc_ic_menu_selectall_mtrl_alpha = 2131230756;
        abc_ic_menu_share_mtrl_alpha = 2131230757;
        abc_list_divider_mtrl_alpha = 2131230763;
        abc_menu_hardkey_panel_mtrl_mult = 2131230774;
        abc_popup_background_mtrl_mult = 2131230775;
        abc_ratingbar_indicator_material = 2131230776;
        abc_ratingbar_material = 2131230777;
        abc_ratingbar_small_material = 2131230778;
        abc_seekbar_thumb_material = 2131230784;
        abc_seekbar_tick_mark_material = 2131230785;
        abc_seekbar_track_material = 2131230786;
        abc_spinner_mtrl_am_alpha = 2131230787;
        abc_spinner_textfield_background_material = 2131230788;
        abc_star_black_48dp = 2131230789;
        abc_star_half_black_48dp = 2131230790;
        abc_switch_thumb_material = 2131230791;
        abc_switch_track_mtrl_alpha = 2131230792;
        abc_tab_indicator_material = 2131230793;
        abc_text_cursor_material = 2131230795;
        abc_text_select_handle_left_mtrl = 2131230796;
        abc_text_select_handle_middle_mtrl = 2131230797;
        abc_text_select_handle_right_mtrl = 2131230798;
        abc_textfield_activated_mtrl_alpha = 2131230799;
        abc_textfield_default_mtrl_alpha = 2131230800;
        abc_textfield_search_activated_mtrl_alpha = 2131230801;
        abc_textfield_search_default_mtrl_alpha = 2131230802;
        // This last assignment, 2131230803, completes the gap-free sequence that ends at the
        // inline 2131230804.
        abc_textfield_search_material = 2131230803;
    }
}
