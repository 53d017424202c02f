/*
 * Integer identifier constants for color resources, covering color state lists and fixed colors
 * grouped by prefix. The abc_, design_ and mtrl_ entries are for widget styling, and the material_
 * entries are for palette and component colors. Code passes a constant to resource lookups instead
 * of a name. Values must match the compiled resource table and increase in name order, but they
 * leave gaps, so no ID can be computed from another.
 */
package h.h.a.a;

public final class c {
    /**
     * The abc_ block runs without gaps, and each _material_dark entry sits directly before its
     * _material_light partner, one ID lower.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099659;
    public static final int abc_background_cache_hint_selector_material_light = 2131099660;
    public static final int abc_btn_colored_borderless_text_material = 2131099661;
    public static final int abc_btn_colored_text_material = 2131099662;
    public static final int abc_color_highlight_material = 2131099663;
    public static final int abc_decor_view_status_guard = 2131099664;
    public static final int abc_decor_view_status_guard_light = 2131099665;
    public static final int abc_hint_foreground_material_dark = 2131099666;
    public static final int abc_hint_foreground_material_light = 2131099667;
    public static final int abc_primary_text_disable_only_material_dark = 2131099668;
    public static final int abc_primary_text_disable_only_material_light = 2131099669;
    public static final int abc_primary_text_material_dark = 2131099670;
    public static final int abc_primary_text_material_light = 2131099671;
    /**
     * Four search URL text colors: a base entry plus normal, pressed and selected variants.
     */
    public static final int abc_search_url_text = 2131099672;
    public static final int abc_search_url_text_normal = 2131099673;
    public static final int abc_search_url_text_pressed = 2131099674;
    public static final int abc_search_url_text_selected = 2131099675;
    public static final int abc_secondary_text_material_dark = 2131099676;
    public static final int abc_secondary_text_material_light = 2131099677;
    /**
     * Tint entries, one for each widget part named in the constant.
     */
    public static final int abc_tint_btn_checkable = 2131099678;
    public static final int abc_tint_default = 2131099679;
    public static final int abc_tint_edittext = 2131099680;
    public static final int abc_tint_seek_thumb = 2131099681;
    public static final int abc_tint_spinner = 2131099682;
    public static final int abc_tint_switch_track = 2131099683;
    /**
     * The accent_ through background_ entries follow the abc_ block with no gap, in dark/light
     * pairs.
     */
    public static final int accent_material_dark = 2131099684;
    public static final int accent_material_light = 2131099685;
    public static final int androidx_core_ripple_material_light = 2131099686;
    public static final int androidx_core_secondary_text_default_material_light = 2131099687;
    public static final int background_floating_material_dark = 2131099688;
    public static final int background_floating_material_light = 2131099689;
    public static final int background_material_dark = 2131099690;
    public static final int background_material_light = 2131099691;
    /**
     * A gap precedes the bright_foreground_ entries, whose six constants form three dark/light
     * pairs.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099710;
    public static final int bright_foreground_disabled_material_light = 2131099711;
    public static final int bright_foreground_inverse_material_dark = 2131099712;
    public static final int bright_foreground_inverse_material_light = 2131099713;
    public static final int bright_foreground_material_dark = 2131099714;
    public static final int bright_foreground_material_light = 2131099715;
    public static final int button_material_dark = 2131099720;
    public static final int button_material_light = 2131099721;
    /**
     * The cardview shadow has distinct start and end colors, separate from the dark and light card
     * backgrounds.
     */
    public static final int cardview_dark_background = 2131099723;
    public static final int cardview_light_background = 2131099724;
    public static final int cardview_shadow_end_color = 2131099725;
    public static final int cardview_shadow_start_color = 2131099726;
    /**
     * The checkbox_ and radiobutton_ themeable attribute colors sit far apart because entries are
     * ordered by name.
     */
    public static final int checkbox_themeable_attribute_color = 2131099727;
    /**
     * The design_ block starts after a gap with the bottom navigation shadow and box stroke
     * colors.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099740;
    public static final int design_box_stroke_color = 2131099741;
    /**
     * The design_dark_default_ set holds thirteen entries: background, error, four on-colors plus
     * on-surface, primary with dark and variant, secondary with variant, and surface.
     */
    public static final int design_dark_default_color_background = 2131099742;
    public static final int design_dark_default_color_error = 2131099743;
    public static final int design_dark_default_color_on_background = 2131099744;
    public static final int design_dark_default_color_on_error = 2131099745;
    public static final int design_dark_default_color_on_primary = 2131099746;
    public static final int design_dark_default_color_on_secondary = 2131099747;
    public static final int design_dark_default_color_on_surface = 2131099748;
    public static final int design_dark_default_color_primary = 2131099749;
    public static final int design_dark_default_color_primary_dark = 2131099750;
    public static final int design_dark_default_color_primary_variant = 2131099751;
    public static final int design_dark_default_color_secondary = 2131099752;
    public static final int design_dark_default_color_secondary_variant = 2131099753;
    public static final int design_dark_default_color_surface = 2131099754;
    /**
     * Each design_default_ ID is thirteen higher than its design_dark_default_ counterpart because
     * both sets hold thirteen entries in the same order; for example, background goes from
     * 2131099742 to 2131099755.
     */
    public static final int design_default_color_background = 2131099755;
    public static final int design_default_color_error = 2131099756;
    public static final int design_default_color_on_background = 2131099757;
    public static final int design_default_color_on_error = 2131099758;
    public static final int design_default_color_on_primary = 2131099759;
    public static final int design_default_color_on_secondary = 2131099760;
    public static final int design_default_color_on_surface = 2131099761;
    public static final int design_default_color_primary = 2131099762;
    public static final int design_default_color_primary_dark = 2131099763;
    public static final int design_default_color_primary_variant = 2131099764;
    public static final int design_default_color_secondary = 2131099765;
    public static final int design_default_color_secondary_variant = 2131099766;
    public static final int design_default_color_surface = 2131099767;
    /**
     * design_error is a separate resource from design_default_color_error and has its own ID.
     */
    public static final int design_error = 2131099768;
    /**
     * The fab shadow uses start, mid and end colors, and the fab stroke uses top and end colors,
     * each with inner and outer entries.
     */
    public static final int design_fab_shadow_end_color = 2131099769;
    public static final int design_fab_shadow_mid_color = 2131099770;
    public static final int design_fab_shadow_start_color = 2131099771;
    public static final int design_fab_stroke_end_inner_color = 2131099772;
    public static final int design_fab_stroke_end_outer_color = 2131099773;
    public static final int design_fab_stroke_top_inner_color = 2131099774;
    public static final int design_fab_stroke_top_outer_color = 2131099775;
    public static final int design_icon_tint = 2131099776;
    public static final int design_snackbar_background_color = 2131099777;
    /**
     * The dim_foreground_ entries come in dark/light pairs, with the disabled pair first.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099778;
    public static final int dim_foreground_disabled_material_light = 2131099779;
    public static final int dim_foreground_material_dark = 2131099780;
    public static final int dim_foreground_material_light = 2131099781;
    /**
     * The error_color_material_, foreground_material_ and highlighted_text_material_ pairs are
     * separated by gaps in the ID range.
     */
    public static final int error_color_material_dark = 2131099785;
    public static final int error_color_material_light = 2131099786;
    public static final int foreground_material_dark = 2131099788;
    public static final int foreground_material_light = 2131099789;
    public static final int highlighted_text_material_dark = 2131099796;
    public static final int highlighted_text_material_light = 2131099797;
    /**
     * The material_ palette colors are ordered by name as strings, so grey_50 sits after grey_300
     * rather than first.
     */
    public static final int material_blue_grey_800 = 2131099806;
    public static final int material_blue_grey_900 = 2131099807;
    public static final int material_blue_grey_950 = 2131099808;
    public static final int material_cursor_color = 2131099809;
    public static final int material_deep_teal_200 = 2131099810;
    public static final int material_deep_teal_500 = 2131099811;
    public static final int material_grey_100 = 2131099812;
    public static final int material_grey_300 = 2131099813;
    public static final int material_grey_50 = 2131099814;
    public static final int material_grey_600 = 2131099815;
    public static final int material_grey_800 = 2131099816;
    public static final int material_grey_850 = 2131099817;
    public static final int material_grey_900 = 2131099818;
    /**
     * The material_on_ entries repeat disabled, high-emphasis and medium-emphasis colors for
     * background, primary and surface, and surface adds a stroke color.
     */
    public static final int material_on_background_disabled = 2131099819;
    public static final int material_on_background_emphasis_high_type = 2131099820;
    public static final int material_on_background_emphasis_medium = 2131099821;
    public static final int material_on_primary_disabled = 2131099822;
    public static final int material_on_primary_emphasis_high_type = 2131099823;
    public static final int material_on_primary_emphasis_medium = 2131099824;
    public static final int material_on_surface_disabled = 2131099825;
    public static final int material_on_surface_emphasis_high_type = 2131099826;
    public static final int material_on_surface_emphasis_medium = 2131099827;
    public static final int material_on_surface_stroke = 2131099828;
    /**
     * The slider colors split tick marks and tracks into active and inactive entries, plus halo
     * and thumb colors.
     */
    public static final int material_slider_active_tick_marks_color = 2131099829;
    public static final int material_slider_active_track_color = 2131099830;
    public static final int material_slider_halo_color = 2131099831;
    public static final int material_slider_inactive_tick_marks_color = 2131099832;
    public static final int material_slider_inactive_track_color = 2131099833;
    public static final int material_slider_thumb_color = 2131099834;
    /**
     * The time picker colors cover button background and stroke, clock text, the clock face and
     * the mode button tint.
     */
    public static final int material_timepicker_button_background = 2131099835;
    public static final int material_timepicker_button_stroke = 2131099836;
    public static final int material_timepicker_clock_text_color = 2131099837;
    public static final int material_timepicker_clockface = 2131099838;
    public static final int material_timepicker_modebutton_tint = 2131099839;
    /**
     * The mtrl_btn_ entries hold selectors for background, stroke and text, ripple colors, a
     * disabled text color and a transparent background.
     */
    public static final int mtrl_btn_bg_color_selector = 2131099840;
    public static final int mtrl_btn_ripple_color = 2131099841;
    public static final int mtrl_btn_stroke_color_selector = 2131099842;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099843;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099844;
    public static final int mtrl_btn_text_color_disabled = 2131099845;
    public static final int mtrl_btn_text_color_selector = 2131099846;
    public static final int mtrl_btn_transparent_bg_color = 2131099847;
    /**
     * The calendar stroke and selected range colors come first, then the card foreground and
     * ripple.
     */
    public static final int mtrl_calendar_item_stroke_color = 2131099848;
    public static final int mtrl_calendar_selected_range = 2131099849;
    public static final int mtrl_card_view_foreground = 2131099850;
    public static final int mtrl_card_view_ripple = 2131099851;
    /**
     * Chip and choice chip colors cover background, text and ripple, plus a close icon tint and a
     * surface color for the plain chip.
     */
    public static final int mtrl_chip_background_color = 2131099852;
    public static final int mtrl_chip_close_icon_tint = 2131099853;
    public static final int mtrl_chip_surface_color = 2131099854;
    public static final int mtrl_chip_text_color = 2131099855;
    public static final int mtrl_choice_chip_background_color = 2131099856;
    public static final int mtrl_choice_chip_ripple_color = 2131099857;
    public static final int mtrl_choice_chip_text_color = 2131099858;
    public static final int mtrl_error = 2131099859;
    public static final int mtrl_fab_bg_color_selector = 2131099860;
    public static final int mtrl_fab_icon_text_color_selector = 2131099861;
    public static final int mtrl_fab_ripple_color = 2131099862;
    public static final int mtrl_filled_background_color = 2131099863;
    public static final int mtrl_filled_icon_tint = 2131099864;
    public static final int mtrl_filled_stroke_color = 2131099865;
    public static final int mtrl_indicator_text_color = 2131099866;
    /**
     * The navigation bar tints and ripples come in plain and colored versions.
     */
    public static final int mtrl_navigation_bar_colored_item_tint = 2131099867;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131099868;
    public static final int mtrl_navigation_bar_item_tint = 2131099869;
    public static final int mtrl_navigation_bar_ripple_color = 2131099870;
    /**
     * Navigation item colors for background, icon and text.
     */
    public static final int mtrl_navigation_item_background_color = 2131099871;
    public static final int mtrl_navigation_item_icon_tint = 2131099872;
    public static final int mtrl_navigation_item_text_color = 2131099873;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099874;
    public static final int mtrl_on_surface_ripple_color = 2131099875;
    public static final int mtrl_outlined_icon_tint = 2131099876;
    public static final int mtrl_outlined_stroke_color = 2131099877;
    public static final int mtrl_popupmenu_overlay_color = 2131099878;
    public static final int mtrl_scrim_color = 2131099879;
    /**
     * The tab colors include a legacy text selector and colored variants of the ripple and icon
     * selector.
     */
    public static final int mtrl_tabs_colored_ripple_color = 2131099880;
    public static final int mtrl_tabs_icon_color_selector = 2131099881;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099882;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099883;
    public static final int mtrl_tabs_ripple_color = 2131099884;
    public static final int mtrl_text_btn_text_color_selector = 2131099885;
    /**
     * Text input box stroke colors for the default, focused and hovered states, plus disabled and
     * filled background colors.
     */
    public static final int mtrl_textinput_default_box_stroke_color = 2131099886;
    public static final int mtrl_textinput_disabled_color = 2131099887;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099888;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099889;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099890;
    /**
     * The notification_ colors close the widget entries before the primary_ pairs.
     */
    public static final int notification_action_color_filter = 2131099891;
    public static final int notification_icon_bg_color = 2131099892;
    /**
     * The primary_ entries are dark/light pairs for primary, primary dark, default text and
     * disabled text.
     */
    public static final int primary_dark_material_dark = 2131099901;
    public static final int primary_dark_material_light = 2131099902;
    public static final int primary_material_dark = 2131099903;
    public static final int primary_material_light = 2131099904;
    public static final int primary_text_default_material_dark = 2131099905;
    public static final int primary_text_default_material_light = 2131099906;
    public static final int primary_text_disabled_material_dark = 2131099907;
    public static final int primary_text_disabled_material_light = 2131099908;
    /**
     * The radiobutton_ and ripple_ entries are separated from their neighbours by gaps.
     */
    public static final int radiobutton_themeable_attribute_color = 2131099910;
    public static final int ripple_material_dark = 2131099912;
    public static final int ripple_material_light = 2131099913;
    /**
     * Secondary text colors in dark/light pairs for default and disabled.
     */
    public static final int secondary_text_default_material_dark = 2131099914;
    public static final int secondary_text_default_material_light = 2131099915;
    public static final int secondary_text_disabled_material_dark = 2131099916;
    public static final int secondary_text_disabled_material_light = 2131099917;
    /**
     * The switch thumb entries cover disabled, plain and normal thumbs in dark/light pairs.
     */
    public static final int switch_thumb_disabled_material_dark = 2131099920;
    public static final int switch_thumb_disabled_material_light = 2131099921;
    public static final int switch_thumb_material_dark = 2131099922;
    public static final int switch_thumb_material_light = 2131099923;
    public static final int switch_thumb_normal_material_dark = 2131099924;
    public static final int switch_thumb_normal_material_light = 2131099925;
    /**
     * The test_mtrl_calendar_ entries are color resources like the others and keep their own IDs.
     */
    public static final int test_mtrl_calendar_day = 2131099928;
    public static final int test_mtrl_calendar_day_selected = 2131099929;
    /**
     * The tooltip_background_ dark and light entries come last and hold the highest IDs.
     */
    public static final int tooltip_background_dark = 2131099939;
    public static final int tooltip_background_light = 2131099940;
}
