package com.calmeto.cpslib;

/**自定义资源访问类
 * 包含了自定义资源对层次的定义
 * */
public final class R {
    private R() {}//不会被创建
    public static final class string {
        private string() {}
        public static int app_name=2131820714;

        public static int cps_app_update_title=2131821149;
        public static int cps_ad_btn_update_text=2131821148;
        public static int cps_ad_btn_test=2131821147;

    }

    public static final class color {
        private color() {}
        public static int cps_white=2131099932;
        public static int cps_black=2131099931;
        public static int cps_ad_orange=2131099929;
        public static int cps_ad_show_btn_bg=2131099930;
    }

    public static final class id {
        private id() {}
        public static int ad_content_layout=2131296382;
        public static int btn_close_iv=2131296649;
        public static int btn_enter=2131296657;
        public static int ad_btn_layout=2131296380;
        public static int ad_content=2131296381;
        public static int ad_version=2131296388;
        public static int close_layout=2131296801;
        public static int content_title=2131296866;
        public static int ad_sure_btn=2131296386;
        public static int ad_show_tv=2131296385;
        public static int ad_notification_layout=2131296384;
        public static int ad_type_layout=2131296387;

    }

    public static final class layout {
        private layout() {}
        public static int cps_guide_view_layout=2131493098;

    }

    public static final class drawable {
        private drawable() {}
        public static int cps_ad_btn_shape=2131231062;
        public static int cps_ad_button_border=2131231063;
        public static int cps_ad_image=2131231064;
        public static int cps_close=2131231065;

    }

    public static final class style {
        private style() {}
        public static int cpsGuideDialogStyle=2131886967;

    }

}
