/*
 * Holds named layout identifiers as literal int constants instead of values read from a generated
 * resource class.
 */
package ui.indicator;

public final class LayoutIds {
    /**
     * Static final ints with literal initializers are compile-time constants, so the compiler
     * copies them into each caller. Changing a value means recompiling every class that uses it.
     */
    public static final int abc_action_bar_title_item = 2131623936;

    public static final int abc_action_bar_up_container = 2131623937;

    public static final int abc_action_menu_item_layout = 2131623938;

    public static final int abc_action_menu_layout = 2131623939;

    public static final int abc_action_mode_bar = 2131623940;

    public static final int abc_action_mode_close_item_material = 2131623941;

    public static final int abc_activity_chooser_view = 2131623942;

    public static final int abc_activity_chooser_view_list_item = 2131623943;

    public static final int abc_alert_dialog_button_bar_material = 2131623944;

    public static final int abc_alert_dialog_material = 2131623945;

    public static final int abc_alert_dialog_title_material = 2131623946;

    public static final int abc_cascading_menu_item_layout = 2131623947;

    public static final int abc_dialog_title_material = 2131623948;

    public static final int abc_expanded_menu_layout = 2131623949;

    public static final int abc_list_menu_item_checkbox = 2131623950;

    public static final int abc_list_menu_item_icon = 2131623951;

    public static final int abc_list_menu_item_layout = 2131623952;

    public static final int abc_list_menu_item_radio = 2131623953;

    public static final int abc_popup_menu_header_item_layout = 2131623954;

    public static final int abc_popup_menu_item_layout = 2131623955;

    public static final int abc_screen_content_include = 2131623956;

    public static final int abc_screen_simple = 2131623957;

    public static final int abc_screen_simple_overlay_action_mode = 2131623958;

    public static final int abc_screen_toolbar = 2131623959;

    public static final int abc_search_dropdown_item_icons_2line = 2131623960;

    public static final int abc_search_view = 2131623961;

    public static final int abc_select_dialog_material = 2131623962;

    public static final int abc_tooltip = 2131623963;

    /**
     * The values rise by one within each name prefix group, with gaps between groups. For example,
     * abc_tooltip ends one run and design_bottom_navigation_item starts the next, 36 higher.
     */
    public static final int design_bottom_navigation_item = 2131623999;

    public static final int design_bottom_sheet_dialog = 2131624000;

    public static final int design_layout_snackbar = 2131624001;

    public static final int design_layout_snackbar_include = 2131624002;

    public static final int design_layout_tab_icon = 2131624003;

    public static final int design_layout_tab_text = 2131624004;

    public static final int design_menu_item_action_area = 2131624005;

    public static final int design_navigation_item = 2131624006;

    public static final int design_navigation_item_header = 2131624007;

    public static final int design_navigation_item_separator = 2131624008;

    public static final int design_navigation_item_subheader = 2131624009;

    public static final int design_navigation_menu = 2131624010;

    public static final int design_navigation_menu_item = 2131624011;

    public static final int design_text_input_password_icon = 2131624012;

    /**
     * The values jump again here. No id can be derived from another by adding an offset.
     */
    public static final int mtrl_layout_snackbar = 2131624054;

    public static final int mtrl_layout_snackbar_include = 2131624055;

    public static final int notification_action = 2131624058;

    public static final int notification_action_tombstone = 2131624059;

    /**
     * A new run begins after the jump from notification_action_tombstone. Entries skipped in
     * numbering have no field in this class.
     */
    public static final int notification_template_custom_big = 2131624066;

    public static final int notification_template_icon_group = 2131624067;

    public static final int notification_template_part_chronometer = 2131624071;

    public static final int notification_template_part_time = 2131624072;

    /**
     * Every value in the class rises in declaration order, so no two names share a value.
     */
    public static final int select_dialog_item_material = 2131624077;

    public static final int select_dialog_multichoice_material = 2131624078;

    public static final int select_dialog_singlechoice_material = 2131624079;

    /**
     * The name matches no field in ViewIds; the two classes hold separate sets of numbers.
     */
    public static final int slider_view = 2131624080;

    public static final int support_simple_spinner_dropdown_item = 2131624081;
}
