package com.talrobex.framework;

public final class R {

    /**
     * Holds the integer ids of string resources for this package. Each value must equal the id of the
     * same name in the packaged resource table, or Resources lookups return the wrong string or throw
     * Resources.NotFoundException.
     */
    public static final class string {

        /**
         * These are compile-time constants, so javac copies each value into any class that reads it.
         * Changing a value here does not update code that was already compiled against the old one.
         */
        public static final int abc_action_bar_home_description = 0x7f100002;
        public static final int abc_action_bar_up_description = 0x7f100003;
        public static final int abc_action_menu_overflow_description = 0x7f100004;
        public static final int abc_action_mode_done = 0x7f100005;
        public static final int abc_activity_chooser_view_see_all = 0x7f100006;
        public static final int abc_activitychooserview_choose_application = 0x7f100007;
        public static final int abc_capital_off = 0x7f100008;
        public static final int abc_capital_on = 0x7f100009;
        public static final int abc_menu_alt_shortcut_label = 0x7f10000a;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f10000b;
        public static final int abc_menu_delete_shortcut_label = 0x7f10000c;
        public static final int abc_menu_enter_shortcut_label = 0x7f10000d;
        public static final int abc_menu_function_shortcut_label = 0x7f10000e;
        public static final int abc_menu_meta_shortcut_label = 0x7f10000f;
        public static final int abc_menu_shift_shortcut_label = 0x7f100010;
        public static final int abc_menu_space_shortcut_label = 0x7f100011;
        public static final int abc_menu_sym_shortcut_label = 0x7f100012;
        public static final int abc_prepend_shortcut_label = 0x7f100013;
        public static final int abc_search_hint = 0x7f100014;
        public static final int abc_searchview_description_clear = 0x7f100015;
        public static final int abc_searchview_description_query = 0x7f100016;
        public static final int abc_searchview_description_search = 0x7f100017;
        public static final int abc_searchview_description_submit = 0x7f100018;
        public static final int abc_searchview_description_voice = 0x7f100019;
        public static final int abc_shareactionprovider_share_with = 0x7f10001a;
        public static final int abc_shareactionprovider_share_with_application = 0x7f10001b;
        public static final int abc_toolbar_collapse_description = 0x7f10001c;
        /**
         * Ids use the Android layout 0xPPTTEEEE: package 0x7f, type 0x10, then the entry index. Here
         * entry 0x0040 is index 64. Entries run in ascending order of both name and value, and gaps
         * between values are allowed.
         */
        public static final int app_name = 0x7f100040;
        public static final int appbar_scrolling_view_behavior = 0x7f100053;
        public static final int bottom_sheet_behavior = 0x7f10008e;
        public static final int character_counter_content_description = 0x7f1000a5;
        public static final int character_counter_pattern = 0x7f1000a7;
        public static final int day_format = 0x7f10014c;
        public static final int fab_transformation_scrim_behavior = 0x7f100183;
        public static final int fab_transformation_sheet_behavior = 0x7f100184;
        public static final int full_time_format = 0x7f100196;
        public static final int goto_feedback = 0x7f1001c1;
        public static final int hide_bottom_view_on_scroll_behavior = 0x7f1001c7;
        public static final int hour_format = 0x7f1001e7;
        public static final int list_load_end = 0x7f1002d2;
        public static final int list_load_failed = 0x7f1002d3;
        public static final int list_loading_more = 0x7f1002d4;
        public static final int loadding = 0x7f1002f0;
        public static final int minute_format = 0x7f100344;
        public static final int mtrl_chip_close_icon_content_description = 0x7f100365;
        public static final int network_loading_error = 0x7f1003ab;
        public static final int network_no_data = 0x7f1003ac;
        public static final int no_result = 0x7f1003b5;
        public static final int no_result_tips = 0x7f1003b6;
        public static final int password_toggle_content_description = 0x7f100413;
        public static final int path_password_eye = 0x7f100414;
        public static final int path_password_eye_mask_strike_through = 0x7f100415;
        public static final int path_password_eye_mask_visible = 0x7f100416;
        public static final int path_password_strike_through = 0x7f100417;
        public static final int re_load = 0x7f10044e;
        public static final int search_menu_title = 0x7f10047d;
        public static final int seconds_format = 0x7f10047e;
        public static final int see_detail = 0x7f100481;
        public static final int status_bar_notification_info_overflow = 0x7f1004fd;
        public static final int verify_network_error_dialog_msg = 0x7f1005ad;
    }
}
