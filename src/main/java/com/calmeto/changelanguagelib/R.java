package com.calmeto.changelanguagelib;

public final class R {
    private R() {}

    public static final class color {
        public static int eb_lib_language_divider_color = 2131100018;
        public static int eb_lib_language_layout_bg = 2131100019;
        public static int eb_lib_language_text_color = 2131100020;

        private color() {}
    }

    public static final class drawable {
        public static int lib_language_select = 2131231370;

        private drawable() {}
    }

    public static final class id {
        public static int item_language_check_status_iv = 2131297417;
        public static int item_language_name = 2131297418;
        public static int language_recycler_view = 2131297560;
        public static int title_layout = 2131298768;

        private id() {}
    }

    public static final class layout {
        public static int lib_activity_change_language_layout = 2131493258;
        public static int lib_item_change_language_layout = 2131493259;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131820714;
        public static int eb_lib_language_activity_right_btn = 2131821287;
        public static int eb_lib_language_activity_titie = 2131821288;

        private string() {}
    }
}
