/*
 * Holds a flat table of named int constants in one final class with no methods, each a public
 * static final field. Most fields take their value inline, while the rest are blank finals that
 * the static block fills in when the class is initialized. Within each run, the values climb by
 * one in declaration order, and the blank finals plug the gaps, so the two forms together make
 * unbroken sequences. Nothing here is computed or changed after initialization; callers only read
 * the fields.
 */
package app.res;

/**
 * Only static fields live here, so the class acts as a namespace and every lookup is a plain field
 * reference resolved at compile time.
 */
public final class DimenResources {
    /**
     * Inline initializers make these constant expressions. javac copies the literal into every
     * class that reads them, so changing a value here does not reach already compiled callers
     * until they are rebuilt. Reading one also does not trigger this class's initialization. This
     * run rises by one per field from 2131165327 through 2131165407, counting the blank finals
     * below.
     */
    public static final int abc_action_bar_content_inset_material = 2131165327;
    public static final int abc_action_bar_content_inset_with_nav = 2131165328;
    public static final int abc_action_bar_default_height_material = 2131165329;
    public static final int abc_action_bar_default_padding_end_material = 2131165330;
    public static final int abc_action_bar_default_padding_start_material = 2131165331;
    public static final int abc_action_bar_elevation_material = 2131165332;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165333;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165334;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165335;
    /**
     * This field is a blank final that gets 2131165336 from the static block, and the next field
     * gets 2131165337, filling the slot between 2131165335 above and 2131165338 below. Because it
     * is not a constant expression, it cannot serve as a switch case label or an annotation
     * element value.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165338;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165339;
    public static final int abc_action_button_min_height_material = 2131165340;
    public static final int abc_action_button_min_width_material = 2131165341;
    public static final int abc_action_button_min_width_overflow_material = 2131165342;
    public static final int abc_alert_dialog_button_bar_height = 2131165343;
    public static final int abc_alert_dialog_button_dimen = 2131165344;
    public static final int abc_button_inset_horizontal_material = 2131165345;
    public static final int abc_button_inset_vertical_material = 2131165346;
    public static final int abc_button_padding_horizontal_material = 2131165347;
    public static final int abc_button_padding_vertical_material = 2131165348;
    /**
     * These two blank finals get 2131165349 and 2131165350 from the static block, between
     * 2131165348 above and 2131165351 below.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131165351;
    public static final int abc_control_inset_material = 2131165352;
    public static final int abc_control_padding_material = 2131165353;
    public static final int abc_dialog_corner_radius_material = 2131165354;
    public static final int abc_dialog_fixed_height_major = 2131165355;
    public static final int abc_dialog_fixed_height_minor = 2131165356;
    public static final int abc_dialog_fixed_width_major = 2131165357;
    public static final int abc_dialog_fixed_width_minor = 2131165358;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165359;
    public static final int abc_dialog_list_padding_top_no_title = 2131165360;
    public static final int abc_dialog_min_width_major = 2131165361;
    public static final int abc_dialog_min_width_minor = 2131165362;
    public static final int abc_dialog_padding_material = 2131165363;
    public static final int abc_dialog_padding_top_material = 2131165364;
    public static final int abc_dialog_title_divider_material = 2131165365;
    public static final int abc_disabled_alpha_material_dark = 2131165366;
    public static final int abc_disabled_alpha_material_light = 2131165367;
    /**
     * These blank finals get 2131165368 and 2131165369, which fit between 2131165367 and
     * 2131165370. Dropping either assignment from the static block is a compile error, since every
     * blank static final must be assigned exactly once there.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131165370;
    public static final int abc_edit_text_inset_bottom_material = 2131165371;
    public static final int abc_edit_text_inset_horizontal_material = 2131165372;
    public static final int abc_edit_text_inset_top_material = 2131165373;
    public static final int abc_floating_window_z = 2131165374;
    public static final int abc_list_item_height_large_material = 2131165375;
    public static final int abc_list_item_height_material = 2131165376;
    public static final int abc_list_item_height_small_material = 2131165377;
    public static final int abc_list_item_padding_horizontal_material = 2131165378;
    public static final int abc_panel_menu_list_width = 2131165379;
    public static final int abc_progress_bar_height_material = 2131165380;
    /**
     * The static block fills these with 2131165381 and 2131165382, continuing the run from
     * 2131165380.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131165383;
    public static final int abc_seekbar_track_progress_height_material = 2131165384;
    public static final int abc_select_dialog_padding_start_material = 2131165385;
    /**
     * These three blank finals take 2131165386 to 2131165388, so the sequence resumes at
     * 2131165389 on the next inline field.
     */
    public static final int abc_star_big;
    public static final int abc_star_medium;
    public static final int abc_star_small;
    public static final int abc_switch_padding = 2131165389;
    public static final int abc_text_size_body_1_material = 2131165390;
    public static final int abc_text_size_body_2_material = 2131165391;
    public static final int abc_text_size_button_material = 2131165392;
    public static final int abc_text_size_caption_material = 2131165393;
    public static final int abc_text_size_display_1_material = 2131165394;
    public static final int abc_text_size_display_2_material = 2131165395;
    public static final int abc_text_size_display_3_material = 2131165396;
    public static final int abc_text_size_display_4_material = 2131165397;
    public static final int abc_text_size_headline_material = 2131165398;
    public static final int abc_text_size_large_material = 2131165399;
    public static final int abc_text_size_medium_material = 2131165400;
    public static final int abc_text_size_menu_header_material = 2131165401;
    public static final int abc_text_size_menu_material = 2131165402;
    public static final int abc_text_size_small_material = 2131165403;
    public static final int abc_text_size_subhead_material = 2131165404;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165405;
    public static final int abc_text_size_title_material = 2131165406;
    public static final int abc_text_size_title_material_toolbar = 2131165407;
    /**
     * A new run starts here at 2131165420 and climbs by one to 2131165426; no field holds the
     * values 2131165408 to 2131165419.
     */
    public static final int compat_button_inset_horizontal_material = 2131165420;
    public static final int compat_button_inset_vertical_material = 2131165421;
    public static final int compat_button_padding_horizontal_material = 2131165422;
    public static final int compat_button_padding_vertical_material = 2131165423;
    public static final int compat_control_corner_material = 2131165424;
    public static final int compat_notification_large_icon_max_height = 2131165425;
    public static final int compat_notification_large_icon_max_width = 2131165426;
    /**
     * Two short consecutive runs follow: 2131165477 and 2131165478, then 2131165489 to 2131165495.
     */
    public static final int disabled_alpha_material_dark = 2131165477;
    public static final int disabled_alpha_material_light = 2131165478;
    public static final int highlight_alpha_material_colored = 2131165489;
    public static final int highlight_alpha_material_dark = 2131165490;
    public static final int highlight_alpha_material_light = 2131165491;
    public static final int hint_alpha_material_dark = 2131165492;
    public static final int hint_alpha_material_light = 2131165493;
    public static final int hint_pressed_alpha_material_dark = 2131165494;
    public static final int hint_pressed_alpha_material_light = 2131165495;
    /**
     * This run goes from 2131165730 to 2131165744, and every value in it is assigned inline.
     */
    public static final int notification_action_icon_size = 2131165730;
    public static final int notification_action_text_size = 2131165731;
    public static final int notification_big_circle_margin = 2131165732;
    public static final int notification_content_margin_start = 2131165733;
    public static final int notification_large_icon_height = 2131165734;
    public static final int notification_large_icon_width = 2131165735;
    public static final int notification_main_column_padding_top = 2131165736;
    public static final int notification_media_narrow_margin = 2131165737;
    public static final int notification_right_icon_size = 2131165738;
    public static final int notification_right_side_padding_top = 2131165739;
    public static final int notification_small_icon_background_padding = 2131165740;
    public static final int notification_small_icon_size_as_large = 2131165741;
    public static final int notification_subtext_size = 2131165742;
    public static final int notification_top_pad = 2131165743;
    public static final int notification_top_pad_large_text = 2131165744;
    /**
     * The final run, 2131165772 to 2131165779, mixes inline values with blank finals; 2131165775,
     * 2131165776, 2131165778 and 2131165779 come from the static block.
     */
    public static final int tooltip_corner_radius = 2131165772;
    public static final int tooltip_horizontal_padding = 2131165773;
    public static final int tooltip_margin = 2131165774;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131165777;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each statement here must target a distinct blank final declared above. Assigning one
        // twice, or assigning a field that already has an inline initializer, fails to compile.
        // Statement order does not matter, since none of them reads another field.
        abc_action_bar_stacked_max_height = 2131165336;
        abc_action_bar_stacked_tab_max_width = 2131165337;
        abc_cascading_menus_min_smallest_width = 2131165349;
        abc_config_prefDialogWidth = 2131165350;
        abc_dropdownitem_icon_width = 2131165368;
        abc_dropdownitem_text_padding_left = 2131165369;
        abc_search_view_preferred_height = 2131165381;
        abc_search_view_preferred_width = 2131165382;
        abc_star_big = 2131165386;
        abc_star_medium = 2131165387;
        abc_star_small = 2131165388;
        tooltip_precise_anchor_extra_offset = 2131165775;
        tooltip_precise_anchor_threshold = 2131165776;
        tooltip_y_offset_non_touch = 2131165778;
        // The static block reads nothing from other classes, so initialization cannot recurse. Any
        // outside read of a blank final therefore sees its assigned value, never the default zero.
        // 2131165779 is the highest value in this class.
        tooltip_y_offset_touch = 2131165779;
    }
}
