package com.calmeto.calendar;

public final class R {
    private R() {
    }

    public static final class id {
        public static int dp_start = 2131297029,
                dp_end = 2131297028,
                btn_confirm = 2131296650,
                btn_cancel = 2131296647,
                tv_start = 2131299106,
                tv_end = 2131298961;
        public static int btn_today = 2131296698, btn_yesterday = 2131296704, btn_this_week = 2131296696, btn_this_month = 2131296695, btn_this_year = 2131296697, btn_total = 2131296699, btn_date_range = 2131296654, ll_pop_main = 2131297730;

        private id() {
        }
    }

    public static final class layout {
        public static int calendar_dialog_date_picker = 2131493069, calendar_pop_date_select = 2131493070;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131820714;
        /**
         * 自定义日期picker
         */
        public static int calendar_start_date = 2131820918, calendar_date_compare_tip = 2131820908, calendar_end_date = 2131820917, calendar_sure = 2131820919, calendar_cancel = 2131820907;
        /**
         * 日历选择控件
         */
        public static int calendar_date_title = 2131820913, calendar_date_today = 2131820914, calendar_date_yesterday = 2131820916, calendar_date_this_week = 2131820911,
                calendar_date_this_month = 2131820910, calendar_date_this_year = 2131820912, calendar_date_total_all = 2131820915, calendar_date_defined = 2131820909;

        private string() {
        }
    }

    public static final class style {
        public static int CalendarDialogStyle = 2131886322;

        private style() {
        }
    }

    public static final class drawable {
        public static int calendar_bg_btn_date_selected = 2131231002, calendar_bg_btn_date_unselected = 2131231003, ec_dialog_bg = 2131231146, calendar_hint_shape_border = 2131231004;

        private drawable() {
        }
    }

    public static final class color {
        public static int calendar_text_color = 2131099807, black = 2131099733, white = 2131100571, calendar_bg_color = 2131099805, calendar_popup_window_bg_color = 2131099806;

        private color() {
        }
    }
}
