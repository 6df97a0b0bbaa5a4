/*
 * Holds named view identifiers as literal int constants. They rise in declaration order and are
 * all distinct, and callers receive them as inlined compile-time constants.
 */
package ui.indicator;

public final class ViewIds {
    public static final int action_bar = 2131427386;

    public static final int action_bar_activity_content = 2131427387;

    public static final int action_bar_container = 2131427388;

    public static final int action_bar_root = 2131427389;

    public static final int action_bar_spinner = 2131427390;

    public static final int action_bar_subtitle = 2131427391;

    public static final int action_bar_title = 2131427392;

    public static final int action_container = 2131427393;

    public static final int action_context_bar = 2131427394;

    public static final int action_divider = 2131427395;

    public static final int action_image = 2131427396;

    public static final int action_menu_divider = 2131427397;

    public static final int action_menu_presenter = 2131427398;

    public static final int action_mode_bar = 2131427399;

    public static final int action_mode_bar_stub = 2131427400;

    public static final int action_mode_close_button = 2131427401;

    public static final int action_text = 2131427403;

    public static final int actions = 2131427404;

    public static final int activity_chooser_view_content = 2131427405;

    /**
     * The numbers are not contiguous, since there is a gap after activity_chooser_view_content.
     * Code must look up each id by name rather than compute it from a neighbour.
     */
    public static final int add = 2131427432;

    public static final int alertTitle = 2131427438;

    public static final int async = 2131427456;

    public static final int auto = 2131427457;

    public static final int back_and_forth = 2131427460;

    public static final int blocking = 2131427468;

    public static final int bottom = 2131427473;

    public static final int buttonPanel = 2131427501;

    public static final int center = 2131427516;

    public static final int checkbox = 2131427522;

    public static final int chronometer = 2131427524;

    /**
     * Every constant of AnimationType has a field of the same name here: color, drop, fill, none,
     * scale, scale_down, slide, swap, thinWorm and worm. This class does not link them to the
     * enum, so renaming an enum constant leaves these fields unchanged.
     */
    public static final int color = 2131427531;

    public static final int container = 2131427532;

    public static final int content = 2131427533;

    public static final int contentPanel = 2131427534;

    public static final int coordinator = 2131427535;

    public static final int custom = 2131427545;

    public static final int customPanel = 2131427546;

    public static final int decor_content_parent = 2131427551;

    public static final int default_activity_button = 2131427552;

    public static final int design_bottom_sheet = 2131427554;

    public static final int design_menu_item_action_area = 2131427555;

    public static final int design_menu_item_action_area_stub = 2131427556;

    public static final int design_menu_item_text = 2131427557;

    public static final int design_navigation_view = 2131427558;

    public static final int drop = 2131427568;

    public static final int edit_query = 2131427570;

    public static final int end = 2131427577;

    public static final int expand_activities_button = 2131427584;

    public static final int expanded_menu = 2131427585;

    public static final int fill = 2131427587;

    public static final int filled = 2131427591;

    public static final int fixed = 2131427594;

    public static final int forever = 2131427603;

    public static final int ghost_view = 2131427607;

    public static final int gone = 2131427609;

    public static final int group_divider = 2131427610;

    public static final int home = 2131427616;

    public static final int horizontal = 2131427618;

    public static final int icon = 2131427619;

    public static final int icon_group = 2131427620;

    public static final int image = 2131427625;

    public static final int info = 2131427637;

    public static final int invisible = 2131427642;

    public static final int italic = 2131427644;

    public static final int item_touch_helper_previous_elevation = 2131427645;

    public static final int labeled = 2131427673;

    public static final int largeLabel = 2131427674;

    public static final int left = 2131427679;

    /**
     * line1 and line3 hold consecutive values, and there is no line2 field between them.
     */
    public static final int line1 = 2131427681;

    public static final int line3 = 2131427682;

    public static final int listMode = 2131427684;

    public static final int list_item = 2131427687;

    public static final int masked = 2131427717;

    public static final int message = 2131427720;

    public static final int mini = 2131427722;

    public static final int mtrl_child_content_container = 2131427728;

    public static final int mtrl_internal_children_alpha_tag = 2131427729;

    public static final int multiply = 2131427730;

    public static final int navigation_header_container = 2131427765;

    public static final int none = 2131427769;

    public static final int normal = 2131427770;

    public static final int notification_background = 2131427771;

    public static final int notification_main_column = 2131427772;

    public static final int notification_main_column_container = 2131427773;

    public static final int off = 2131427777;

    public static final int on = 2131427778;

    public static final int outline = 2131427786;

    public static final int packed = 2131427788;

    /**
     * Its value is unrelated to the layout ints in LayoutIds. The two classes hold separate sets
     * of numbers that just happen to share some names.
     */
    public static final int pager_indicator = 2131427789;

    public static final int parallax = 2131427790;

    public static final int parent = 2131427791;

    public static final int parentPanel = 2131427792;

    public static final int parent_matrix = 2131427793;

    public static final int percent = 2131427795;

    public static final int pin = 2131427798;

    public static final int progress_circular = 2131427802;

    public static final int progress_horizontal = 2131427803;

    public static final int radio = 2131427806;

    public static final int right = 2131427816;

    public static final int right_icon = 2131427817;

    public static final int right_side = 2131427818;

    public static final int save_image_matrix = 2131427833;

    public static final int save_non_transition_alpha = 2131427834;

    public static final int save_scale_type = 2131427835;

    public static final int scale = 2131427837;

    public static final int scale_down = 2131427838;

    public static final int screen = 2131427839;

    public static final int scrollIndicatorDown = 2131427841;

    public static final int scrollIndicatorUp = 2131427842;

    public static final int scrollView = 2131427843;

    public static final int scrollable = 2131427844;

    public static final int search_badge = 2131427846;

    public static final int search_bar = 2131427847;

    public static final int search_button = 2131427848;

    public static final int search_close_btn = 2131427849;

    public static final int search_edit_frame = 2131427850;

    public static final int search_go_btn = 2131427851;

    public static final int search_mag_icon = 2131427852;

    public static final int search_plate = 2131427853;

    public static final int search_src_text = 2131427854;

    public static final int search_voice_btn = 2131427855;

    public static final int select_dialog_listview = 2131427861;

    public static final int selected = 2131427862;

    public static final int shortcut = 2131427865;

    public static final int slide = 2131427871;

    public static final int smallLabel = 2131427872;

    public static final int snackbar_action = 2131427873;

    public static final int snackbar_text = 2131427874;

    public static final int spacer = 2131427878;

    public static final int split_action_bar = 2131427882;

    public static final int spread = 2131427888;

    public static final int spread_inside = 2131427889;

    public static final int src_atop = 2131427891;

    public static final int src_in = 2131427892;

    public static final int src_over = 2131427893;

    public static final int start = 2131427895;

    public static final int stretch = 2131427900;

    public static final int submenuarrow = 2131427901;

    public static final int submit_area = 2131427902;

    public static final int swap = 2131427905;

    public static final int tabMode = 2131427908;

    public static final int tag_transition_group = 2131427918;

    public static final int tag_unhandled_key_event_manager = 2131427919;

    public static final int tag_unhandled_key_listeners = 2131427920;

    public static final int text = 2131427922;

    public static final int text2 = 2131427923;

    public static final int textSpacerNoButtons = 2131427941;

    public static final int textSpacerNoTitle = 2131427942;

    public static final int text_input_password_toggle = 2131427948;

    public static final int textinput_counter = 2131427952;

    public static final int textinput_error = 2131427953;

    public static final int textinput_helper_text = 2131427954;

    /**
     * Spelled in camel case while the enum constant is THIN_WORM, so matching this field to the
     * enum by name needs a case conversion.
     */
    public static final int thinWorm = 2131427955;

    public static final int time = 2131427956;

    public static final int title = 2131427957;

    public static final int titleDividerNoCustom = 2131427958;

    public static final int title_template = 2131427959;

    public static final int top = 2131427962;

    public static final int topPanel = 2131427964;

    public static final int touch_outside = 2131427969;

    public static final int transition_current_scene = 2131427970;

    public static final int transition_layout_save = 2131427971;

    public static final int transition_position = 2131427972;

    public static final int transition_scene_layoutid_cache = 2131427973;

    public static final int transition_transform = 2131427974;

    public static final int uniform = 2131428038;

    public static final int unlabeled = 2131428039;

    public static final int up = 2131428040;

    public static final int vertical = 2131428044;

    public static final int view_offset_helper = 2131428045;

    public static final int visible = 2131428047;

    /**
     * The values jump again here. Entries skipped in numbering have no field in this class.
     */
    public static final int vp_slider_layout = 2131428048;

    public static final int worm = 2131428051;

    public static final int wrap = 2131428052;

    /**
     * The last and highest value. Any new field kept in ascending order would go after it.
     */
    public static final int wrap_content = 2131428053;
}
