package com.talrobex.function;

/**
 * The function module's resources that its code loads, with the ids the app's packaged table
 * gives them (pinned in res/values/public.xml).
 */
public final class R {

    private R() {
    }

    public static final class id {
        public static final int content_tip = 0x7f080bf0;
        public static final int content_cancel = 0x7f080bf1;
        public static final int content_confirm = 0x7f080bf2;
    }

    public static final class layout {
        public static final int dialog_fifth_g_bench_start = 0x7f0b03f0;
    }

    public static final class string {
        public static final int fifth_g_start_m = 0x7f1005f0;
    }

    public static final class style {
        public static final int common_dialog = 0x7f110427;
    }
}
