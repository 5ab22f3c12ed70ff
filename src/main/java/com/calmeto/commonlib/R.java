package com.calmeto.commonlib;

public final class R {
    private R() {}

    public static final class anim {
        public static int activity_push_left_in = 2130771980;
        public static int activity_push_left_out = 2130771981;
        public static int activity_push_right_in = 2130771982;
        public static int activity_push_right_out = 2130771983;

        private anim() {}
    }

    public static final class color {
        public static int black = 2131099733;
        public static int common_app_bg_color = 2131099899;
        public static int common_background = 2131099900;
        public static int common_btn_dialog_negative_normal = 2131099901;
        public static int common_btn_dialog_negative_pressed = 2131099902;
        public static int common_btn_dialog_positive_normal = 2131099903;
        public static int common_dialog_negative_color = 2131099904;
        public static int common_dialog_sure_blue = 2131099905;
        public static int common_pressed_color = 2131099917;
        public static int common_skin_title_lay_dark_default = 2131099918;
        public static int common_skin_title_lay_light_default = 2131099919;
        public static int common_text_color = 2131099920;
        public static int common_title_bar_dark_default = 2131099921;
        public static int common_title_bar_light_default = 2131099922;
        public static int white = 2131100571;

        private color() {}
    }

    public static final class dimen {
        public static int eb_common_title_bar_size = 2131165728;

        private dimen() {}
    }

    public static final class drawable {
        public static int common_alert_negative_btn = 2131231027;
        public static int common_alert_positive_btn = 2131231028;
        public static int common_back_left = 2131231029;
        public static int common_background_white = 2131231030;
        public static int common_skin_title_lay_bg_default = 2131231050;
        public static int common_text_press_button = 2131231051;
        public static int frame = 2131231180;
        public static int imloging_1 = 2131231341;
        public static int imloging_2 = 2131231342;
        public static int imloging_3 = 2131231343;
        public static int imloging_4 = 2131231344;
        public static int imloging_5 = 2131231345;
        public static int imloging_6 = 2131231346;
        public static int imloging_7 = 2131231347;
        public static int imloging_8 = 2131231348;

        private drawable() {}
    }

    public static final class id {
        public static int cancel = 2131296719;
        public static int content = 2131296848;
        public static int loadingIv = 2131297760;
        public static int loadingTv = 2131297761;
        public static int submit = 2131298635;
        public static int title = 2131298751;
        public static int title_back_iv = 2131298754;
        public static int title_right_tv = 2131298773;
        public static int title_tv = 2131298783;

        private id() {}
    }

    public static final class layout {
        public static int commom_alert_dialog_layout = 2131493083;
        public static int common_progress_dialog = 2131493095;
        public static int custom_title_layout = 2131493104;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131820714;
        public static int cancel = 2131820933;
        public static int common_network_anomaly = 2131821094;
        public static int common_tips = 2131821098;
        public static int loading = 2131821759;
        public static int sure = 2131822655;

        private string() {}
    }

    public static final class style {
        public static int BaseAppCompatTheme = 2131886318;
        public static int CommonCustomDialog = 2131886326;
        public static int customDialog = 2131886968;

        private style() {}
    }
}
