package com.calmeto.smartclient;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int dialog_enter = 2130772007;
        public static int dialog_exit = 2130772008;
        public static int pop_enter_anim = 2130772028;
        public static int pop_exit_anim = 2130772029;
        public static int pop_from_bottom = 2130772030;
        public static int pop_to_bottom = 2130772031;
        public static int push_down_out = 2130772033;
        public static int push_left_in = 2130772034;
        public static int push_left_out = 2130772035;
        public static int push_up_in = 2130772036;
        public static int slide_in_left = 2130772047;
        public static int slide_out_right = 2130772048;
        public static int stay_still = 2130772051;
        public static int view_push_down_out = 2130772052;
        public static int view_push_left_in = 2130772053;
        public static int view_push_left_out = 2130772054;
        public static int view_push_right_in = 2130772055;
        public static int view_push_right_out = 2130772056;
        public static int view_push_up_in = 2130772057;
        public static int loading2 = 2130772018;
    }

    public static final class array {
        private array() {}

        public static int baut_rate_parameter = 2130903040;
        public static int cfb_advisory_type_desc = 2130903041;
        public static int collector_component_type = 2130903042;
        public static int collector_component_type_desc = 2130903043;
        public static int collector_component_type_unit = 2130903044;
        public static int collector_info_list = 2130903045;
        public static int collector_param = 2130903046;
        public static int firmware_type = 2130903047;
        public static int firmware_type_parameter = 2130903048;
        public static int gprs_card_status = 2130903049;
        public static int gprs_card_status_not_all = 2130903050;
        public static int gprs_card_type = 2130903051;
        public static int link_collector_param = 2130903052;
        public static int load_upgrade_status = 2130903053;
        public static int me_list_data_img_array = 2130903054;
        public static int me_list_data_text_array = 2130903055;
        public static int money_array = 2130903056;
        public static int normal_alarm_device_type_desc = 2130903057;
        public static int normal_alarm_device_type_image = 2130903058;
        public static int normal_alarm_device_type_text = 2130903059;
        public static int normal_alarm_status_type_desc = 2130903060;
        public static int normal_alarm_status_type_image = 2130903061;
        public static int normal_alarm_status_type_text = 2130903062;
        public static int normal_alarm_type_desc = 2130903063;
        public static int normal_alarm_type_image = 2130903064;
        public static int normal_alarm_type_text = 2130903065;
        public static int pingxx_pay_result = 2130903066;
        public static int plant_capacity_unit = 2130903067;
        public static int plant_sort_desc_array = 2130903068;
        public static int plant_sort_img_array = 2130903069;
        public static int plant_sort_text_array = 2130903070;
        public static int plant_status_desc_array = 2130903071;
        public static int plant_status_img_array = 2130903072;
        public static int plant_status_text_array = 2130903073;
        public static int power_capacity_unit = 2130903074;
        public static int recharge_dev_type = 2130903075;
        public static int recharge_dev_type_desc = 2130903076;
        public static int recharge_status = 2130903077;
        public static int skin_text_array = 2130903078;
        public static int switch_language_type = 2130903079;
        public static int switch_language_type_area = 2130903080;
        public static int switch_language_type_id = 2130903081;
        public static int system_setting = 2130903082;
        public static int system_setting_resp = 2130903083;
        public static int timezone = 2130903084;
        public static int timezone1 = 2130903085;
    }

    public static final class attr {
        private attr() {}

        public static int animTime = 2130968642;
        public static int antiAlias = 2130968647;
        public static int arcColor = 2130968650;
        public static int arcColors = 2130968651;
        public static int arcWidth = 2130968653;
        public static int back_img = 2130968667;
        public static int bgArcColor = 2130968719;
        public static int bgArcWidth = 2130968720;
        public static int hint = 2130969110;
        public static int hintColor = 2130969112;
        public static int hintSize = 2130969114;
        public static int imagewidth = 2130969139;
        public static int maxValue = 2130969336;
        public static int max_select = 2130969339;
        public static int minTextSize = 2130969353;
        public static int precision = 2130969474;
        public static int precisionCP = 2130969475;
        public static int selectedNumber = 2130969978;
        public static int sizeToFit = 2130970017;
        public static int starDistance = 2130970102;
        public static int starEmptyRes = 2130970103;
        public static int starHalfRes = 2130970104;
        public static int starHeight = 2130970105;
        public static int starIsFull = 2130970106;
        public static int starSelectedRes = 2130970107;
        public static int starWidth = 2130970108;
        public static int startAngle = 2130970109;
        public static int startTotalNumber = 2130970115;
        public static int state_encrypted = 2130970120;
        public static int sweepAngle = 2130970139;
        public static int tag_gravity = 2130970174;
        public static int text = 2130970179;
        public static int textColor = 2130970208;
        public static int textOffsetPercentInRadius = 2130970216;
        public static int textSize = 2130970221;
        public static int unit = 2130970338;
        public static int unitColor = 2130970339;
        public static int unitSize = 2130970341;
        public static int value = 2130970346;
        public static int valueColor = 2130970347;
        public static int valueSize = 2130970348;
    }

    public static final class color {
        private color() {}

        public static int activitytextcolor = 2131099683;
        public static int adPushColorWhite = 2131099684;
        public static int ad_button_border = 2131099685;
        public static int ad_orange = 2131099686;
        public static int ad_show_btn_bg = 2131099687;
        public static int ad_update = 2131099688;
        public static int ad_update_text = 2131099689;
        public static int bg = 2131099716;
        public static int bg_progress_network = 2131099726;
        public static int bg_title_start_color_default = 2131099727;
        public static int bgcolor = 2131099728;
        public static int bgcolor_alarm = 2131099729;
        public static int biaopan_bg = 2131099730;
        public static int biaopan_bgs = 2131099731;
        public static int black = 2131099733;
        public static int blue = 2131099771;
        public static int blueviolet = 2131099774;
        public static int bobercolor = 2131099775;
        public static int bottomcolor = 2131099776;
        public static int btn_dialog_negative_normal = 2131099784;
        public static int btn_dialog_negative_pressed = 2131099785;
        public static int btn_dialog_positive_normal = 2131099786;
        public static int btn_dialog_positive_pressed = 2131099787;
        public static int btncolor = 2131099797;
        public static int button_default = 2131099799;
        public static int button_pressed = 2131099802;
        public static int cleared = 2131099822;
        public static int collector_info_title_bg = 2131099823;
        public static int color1 = 2131099824;
        public static int color2 = 2131099825;
        public static int color3 = 2131099826;
        public static int color4 = 2131099827;
        public static int commom_background = 2131099898;
        public static int component_color = 2131099923;
        public static int content_color = 2131099924;
        public static int defaultcolor = 2131099960;
        public static int dialog_commom_background = 2131099999;
        public static int dialog_font_blue = 2131100000;
        public static int dialog_font_common = 2131100001;
        public static int edtext_bg = 2131100021;
        public static int fg_progress_network = 2131100029;
        public static int font_blue = 2131100033;
        public static int font_common_1 = 2131100036;
        public static int font_common_2 = 2131100037;
        public static int font_green = 2131100038;
        public static int gray = 2131100048;
        public static int gray_button = 2131100050;
        public static int gray_color_text = 2131100051;
        public static int gray_dark = 2131100052;
        public static int gray_layout = 2131100053;
        public static int gray_lighter = 2131100054;
        public static int gray_text_bg = 2131100055;
        public static int green = 2131100057;
        public static int green_44b400 = 2131100058;
        public static int calmeto_green_primary_neutral10 = 2131100024;
        public static int calmeto_green_primary_neutral99 = 2131100025;
        public static int calmeto_green_primary_neutral_variant50 = 2131100026;
        public static int calmeto_green_surface01_light = 2131100027;
        public static int green_lighter = 2131100059;
        public static int guzhang = 2131100064;
        public static int gz_color = 2131100065;
        public static int horizontallinecolor = 2131100074;
        public static int jg_color = 2131100085;
        public static int layout_bg = 2131100090;
        public static int light_blue_bg = 2131100094;
        public static int light_grey = 2131100095;
        public static int line1color = 2131100114;
        public static int line2color = 2131100115;
        public static int line3color = 2131100116;
        public static int link_bg_title_start_color_default = 2131100121;
        public static int link_bgcolor = 2131100122;
        public static int link_connect_title_color = 2131100126;
        public static int link_connect_wifi_list_text_color = 2131100127;
        public static int link_tab_text_color = 2131100131;
        public static int link_text_color = 2131100132;
        public static int login_button_background = 2131100135;
        public static int login_button_default = 2131100136;
        public static int login_button_default1 = 2131100137;
        public static int login_button_default2 = 2131100138;
        public static int login_button_default3 = 2131100139;
        public static int login_button_default4 = 2131100140;
        public static int login_button_low_default = 2131100141;
        public static int login_button_low_pressed = 2131100142;
        public static int login_button_pressed = 2131100143;
        public static int login_edix_text = 2131100144;
        public static int login_login_shape = 2131100146;
        public static int login_save_account_bg = 2131100147;
        public static int lx_color = 2131100149;
        public static int main_layout_bar_default = 2131100151;
        public static int main_layout_bar_green = 2131100152;
        public static int main_layout_bar_lavender = 2131100153;
        public static int main_layout_bar_lightblue = 2131100154;
        public static int main_layout_bar_orangered = 2131100155;
        public static int main_layout_bar_tibetanblue = 2131100156;
        public static int main_layout_black = 2131100157;
        public static int main_layout_default = 2131100158;
        public static int main_layout_green = 2131100159;
        public static int main_layout_lavender = 2131100160;
        public static int main_layout_lightblue = 2131100161;
        public static int main_layout_orangered = 2131100162;
        public static int main_layout_tibetanblue = 2131100163;
        public static int main_text_color = 2131100164;
        public static int map_white_bg = 2131100166;
        public static int me_list_split_color = 2131100202;
        public static int pinter_bg = 2131100373;
        public static int power = 2131100378;
        public static int pressed_bgcolor = 2131100379;
        public static int red = 2131100434;
        public static int red_deep = 2131100435;
        public static int red_point = 2131100436;
        public static int royotextcolor = 2131100444;
        public static int royotishitextcolor = 2131100445;
        public static int skin_default = 2131100467;
        public static int skin_green = 2131100468;
        public static int skin_lightblue = 2131100469;
        public static int skin_orangered = 2131100470;
        public static int skin_tibetanblue = 2131100472;
        public static int skin_title_lay_light_default = 2131100474;
        public static int skin_title_lay_light_green = 2131100475;
        public static int skin_title_lay_light_lightblue = 2131100476;
        public static int skin_title_lay_light_orangered = 2131100477;
        public static int skin_title_lay_light_tibetanblue = 2131100478;
        public static int status_standby = 2131100485;
        public static int tab_text_color_checked = 2131100493;
        public static int tab_text_color_default = 2131100494;
        public static int tab_text_color_green = 2131100495;
        public static int tab_text_color_lavender = 2131100496;
        public static int tab_text_color_lightblue = 2131100497;
        public static int tab_text_color_orangered = 2131100498;
        public static int tab_text_color_select = 2131100499;
        public static int tab_text_color_tibetanblue = 2131100500;
        public static int tabselectcolor = 2131100501;
        public static int text_Grey = 2131100507;
        public static int text_color = 2131100508;
        public static int text_color_default = 2131100509;
        public static int text_color_green = 2131100510;
        public static int text_color_lightblue = 2131100511;
        public static int text_color_orangered = 2131100512;
        public static int text_color_tibetanblue = 2131100513;
        public static int theme_auxiliary = 2131100528;
        public static int theme_green = 2131100531;
        public static int title_bar_light_green = 2131100537;
        public static int title_bar_light_lightblue = 2131100538;
        public static int title_bar_light_orangered = 2131100539;
        public static int title_bar_light_tibetanblue = 2131100540;
        public static int titlecolor = 2131100541;
        public static int transhape_bg = 2131100546;
        public static int translucence_gray = 2131100547;
        public static int translucent = 2131100548;
        public static int transparent = 2131100549;
        public static int two_g_red = 2131100552;
        public static int umeng_socialize_color_group = 2131100553;
        public static int umeng_socialize_comments_bg = 2131100554;
        public static int umeng_socialize_divider = 2131100555;
        public static int umeng_socialize_grid_divider_line = 2131100556;
        public static int umeng_socialize_list_item_bgcolor = 2131100557;
        public static int umeng_socialize_list_item_textcolor = 2131100558;
        public static int umeng_socialize_shareactivity = 2131100559;
        public static int umeng_socialize_shareactivitydefault = 2131100560;
        public static int unclear = 2131100561;
        public static int white = 2131100571;
        public static int white_normal = 2131100573;
        public static int xiantiao_bg = 2131100586;
        public static int yellow = 2131100588;
        public static int zc_color = 2131100590;
        public static int ic_launcher_background = 2131100079;
        public static int colorWhite = 2131099832;
        public static int color_007AFF = 2131099834;
        public static int color_005EB5 = 2131099833;
        public static int color_008860 = 2131099835;
        public static int color_151517 = 2131099836;
        public static int color_191C1A = 2131099837;
        public static int color_1B1B1D = 2131099839;
        public static int color_222222 = 2131099840;
        public static int color_262626 = 2131099842;
        public static int color_2F3033 = 2131099844;
        public static int color_37A1FF = 2131099846;
        public static int color_389FF9 = 2131099847;
        public static int color_404943 = 2131099848;
        public static int color_4DFFFFFF = 2131099850;
        public static int color_44474F = 2131099849;
        public static int color_5195DA = 2131099851;
        public static int color_7EACDA = 2131099852;
        public static int color_8B8A8D = 2131099853;
        public static int color_99000000 = 2131099855;
        public static int color_999999 = 2131099856;
        public static int color_B3B7CA = 2131099857;
        public static int color_BA1B1B = 2131099858;
        public static int color_C6C6C6 = 2131099859;
        public static int color_E0E2EB = 2131099860;
        public static int color_E1F3FA = 2131099862;
        public static int color_E1E9F7 = 2131099861;
        public static int color_E9EFF9 = 2131099865;
        public static int color_ECF2FD = 2131099866;
        public static int color_F0F0F0 = 2131099867;
        public static int color_F1F0F4 = 2131099868;
        public static int color_F2F2F2 = 2131099869;
        public static int color_F2F3F7 = 2131099870;
        public static int color_FBF6F0 = 2131099873;
        public static int color_FF5757 = 2131099877;
        public static int color_FA645B = 2131099872;
        public static int color_FF6A3B = 2131099878;
        public static int color_FFE0D0 = 2131099879;
        public static int color_279EF8 = 2131099843;
        public static int color_259EF9 = 2131099841;
        public static int color_E5E5E5 = 2131099864;
        public static int color_FDFBFF = 2131099874;
        public static int color_FEFEFC = 2131099875;
        public static int color_3277CF = 2131099845;
        public static int color_8d8d8d = 2131099854;
        public static int color_devicelistpage_devinfo = 2131099880;
        public static int color_devicelistpage_devinfo_none = 2131099881;
        public static int color_devicelistpage_separator = 2131099882;
        public static int color_eaeaea = 2131099883;
        public static int color_edittext_border_focus = 2131099884;
        public static int color_edittext_border_normal = 2131099885;
        public static int color_edittext_highlighttext = 2131099886;
        public static int color_edittext_hinttext = 2131099887;
        public static int color_F77A2C = 2131099871;
        public static int color_green_light = 2131099889;
        public static int color_listview_sp_line = 2131099890;
        public static int color_text_param_title = 2131099891;
        public static int color_text_param_value = 2131099892;
        public static int color_text_tab_selected = 2131099893;
        public static int color_text_tab_unselected = 2131099894;
        public static int color_tip_text_network = 2131099895;
        public static int color_transparency = 2131099897;
        public static int color_translucence7 = 2131099896;
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165266;
        public static int activity_vertical_margin = 2131165267;
        public static int activitybodysizefor8001 = 2131165268;
        public static int activitybodysizefor8002 = 2131165269;
        public static int activitytitiesize8001 = 2131165272;
        public static int header_bar_title_height = 2131165734;
        public static int mediation_tool_layer = 2131165787;
        public static int mediation_tool_network = 2131165788;
        public static int qb_px_0 = 2131166027;
        public static int qb_px_1 = 2131166028;
        public static int qb_px_10 = 2131166029;
        public static int qb_px_100 = 2131166030;
        public static int qb_px_101 = 2131166031;
        public static int qb_px_102 = 2131166032;
        public static int qb_px_103 = 2131166033;
        public static int qb_px_104 = 2131166034;
        public static int qb_px_105 = 2131166035;
        public static int qb_px_106 = 2131166036;
        public static int qb_px_107 = 2131166037;
        public static int qb_px_108 = 2131166038;
        public static int qb_px_109 = 2131166039;
        public static int qb_px_11 = 2131166040;
        public static int qb_px_110 = 2131166041;
        public static int qb_px_111 = 2131166042;
        public static int qb_px_112 = 2131166043;
        public static int qb_px_113 = 2131166044;
        public static int qb_px_114 = 2131166045;
        public static int qb_px_115 = 2131166046;
        public static int qb_px_116 = 2131166047;
        public static int qb_px_117 = 2131166048;
        public static int qb_px_118 = 2131166049;
        public static int qb_px_119 = 2131166050;
        public static int qb_px_12 = 2131166051;
        public static int qb_px_120 = 2131166052;
        public static int qb_px_121 = 2131166053;
        public static int qb_px_122 = 2131166054;
        public static int qb_px_123 = 2131166055;
        public static int qb_px_124 = 2131166056;
        public static int qb_px_125 = 2131166057;
        public static int qb_px_126 = 2131166058;
        public static int qb_px_127 = 2131166059;
        public static int qb_px_128 = 2131166060;
        public static int qb_px_129 = 2131166061;
        public static int qb_px_13 = 2131166062;
        public static int qb_px_130 = 2131166063;
        public static int qb_px_131 = 2131166064;
        public static int qb_px_132 = 2131166065;
        public static int qb_px_133 = 2131166066;
        public static int qb_px_134 = 2131166067;
        public static int qb_px_135 = 2131166068;
        public static int qb_px_136 = 2131166069;
        public static int qb_px_137 = 2131166070;
        public static int qb_px_138 = 2131166071;
        public static int qb_px_139 = 2131166072;
        public static int qb_px_14 = 2131166073;
        public static int qb_px_140 = 2131166074;
        public static int qb_px_141 = 2131166075;
        public static int qb_px_142 = 2131166076;
        public static int qb_px_143 = 2131166077;
        public static int qb_px_144 = 2131166078;
        public static int qb_px_145 = 2131166079;
        public static int qb_px_146 = 2131166080;
        public static int qb_px_147 = 2131166081;
        public static int qb_px_148 = 2131166082;
        public static int qb_px_149 = 2131166083;
        public static int qb_px_15 = 2131166084;
        public static int qb_px_150 = 2131166085;
        public static int qb_px_151 = 2131166086;
        public static int qb_px_152 = 2131166087;
        public static int qb_px_153 = 2131166088;
        public static int qb_px_154 = 2131166089;
        public static int qb_px_155 = 2131166090;
        public static int qb_px_156 = 2131166091;
        public static int qb_px_157 = 2131166092;
        public static int qb_px_158 = 2131166093;
        public static int qb_px_159 = 2131166094;
        public static int qb_px_16 = 2131166095;
        public static int qb_px_160 = 2131166096;
        public static int qb_px_161 = 2131166097;
        public static int qb_px_162 = 2131166098;
        public static int qb_px_163 = 2131166099;
        public static int qb_px_164 = 2131166100;
        public static int qb_px_165 = 2131166101;
        public static int qb_px_166 = 2131166102;
        public static int qb_px_167 = 2131166103;
        public static int qb_px_168 = 2131166104;
        public static int qb_px_169 = 2131166105;
        public static int qb_px_17 = 2131166106;
        public static int qb_px_170 = 2131166107;
        public static int qb_px_171 = 2131166108;
        public static int qb_px_172 = 2131166109;
        public static int qb_px_173 = 2131166110;
        public static int qb_px_174 = 2131166111;
        public static int qb_px_175 = 2131166112;
        public static int qb_px_176 = 2131166113;
        public static int qb_px_177 = 2131166114;
        public static int qb_px_178 = 2131166115;
        public static int qb_px_179 = 2131166116;
        public static int qb_px_18 = 2131166117;
        public static int qb_px_180 = 2131166118;
        public static int qb_px_181 = 2131166119;
        public static int qb_px_182 = 2131166120;
        public static int qb_px_183 = 2131166121;
        public static int qb_px_184 = 2131166122;
        public static int qb_px_185 = 2131166123;
        public static int qb_px_186 = 2131166124;
        public static int qb_px_187 = 2131166125;
        public static int qb_px_188 = 2131166126;
        public static int qb_px_189 = 2131166127;
        public static int qb_px_19 = 2131166128;
        public static int qb_px_190 = 2131166129;
        public static int qb_px_191 = 2131166130;
        public static int qb_px_192 = 2131166131;
        public static int qb_px_193 = 2131166132;
        public static int qb_px_194 = 2131166133;
        public static int qb_px_195 = 2131166134;
        public static int qb_px_196 = 2131166135;
        public static int qb_px_197 = 2131166136;
        public static int qb_px_198 = 2131166137;
        public static int qb_px_199 = 2131166138;
        public static int qb_px_2 = 2131166139;
        public static int qb_px_20 = 2131166140;
        public static int qb_px_200 = 2131166141;
        public static int qb_px_201 = 2131166142;
        public static int qb_px_202 = 2131166143;
        public static int qb_px_203 = 2131166144;
        public static int qb_px_204 = 2131166145;
        public static int qb_px_205 = 2131166146;
        public static int qb_px_206 = 2131166147;
        public static int qb_px_207 = 2131166148;
        public static int qb_px_208 = 2131166149;
        public static int qb_px_209 = 2131166150;
        public static int qb_px_21 = 2131166151;
        public static int qb_px_210 = 2131166152;
        public static int qb_px_211 = 2131166153;
        public static int qb_px_212 = 2131166154;
        public static int qb_px_213 = 2131166155;
        public static int qb_px_214 = 2131166156;
        public static int qb_px_215 = 2131166157;
        public static int qb_px_216 = 2131166158;
        public static int qb_px_217 = 2131166159;
        public static int qb_px_218 = 2131166160;
        public static int qb_px_219 = 2131166161;
        public static int qb_px_22 = 2131166162;
        public static int qb_px_220 = 2131166163;
        public static int qb_px_221 = 2131166164;
        public static int qb_px_222 = 2131166165;
        public static int qb_px_223 = 2131166166;
        public static int qb_px_224 = 2131166167;
        public static int qb_px_225 = 2131166168;
        public static int qb_px_226 = 2131166169;
        public static int qb_px_227 = 2131166170;
    }

    public static final class string {
        public static int meter_name = 0x7f110514;

        public static int meter_overview = 0x7f110515;

        public static int meter_param_active_power = 0x7f110516;

        public static int meter_param_apparent_power = 0x7f110517;

        public static int meter_param_energy = 0x7f110518;

        public static int meter_statistics = 0x7f110519;

        public static int meter_type = 0x7f11051a;

        public static int method = 0x7f11051b;

        public static int missing_required_parameter = 0x7f11051c;

        public static int mobile = 0x7f11051d;

        public static int modbus_only = 0x7f11051e;

        public static int money_shouyi = 0x7f11051f;

        public static int monthly_power_generation = 0x7f110520;

        public static int more_user = 0x7f110521;

        public static int mounth = 0x7f110522;

        public static int mounth_power = 0x7f110523;

        public static int mounthco2 = 0x7f110524;

        public static int mounthfdl = 0x7f110525;

        public static int mounthincome = 0x7f110526;

        public static int mounthsy_symbol = 0x7f110527;

        public static int moveto = 0x7f110528;

        public static int msg_no_camera_easy_photos = 0x7f1105a2;

        public static int multi_lingual_title = 0x7f1105c7;

        public static int mxn = 0x7f1105c8;

        public static int my_feedback = 0x7f1105c9;

        public static int name = 0x7f1105ca;

        public static int navigation_not_found_google_map = 0x7f1105cb;

        public static int near = 0x7f1105cc;

        public static int net_work_error = 0x7f1105cd;

        public static int net_work_no_net = 0x7f1105ce;

        public static int network_anomaly = 0x7f1105cf;

        public static int network_anomaly_new1 = 0x7f1105d0;

        public static int network_anomaly_new2 = 0x7f1105d1;

        public static int network_connect_tip = 0x7f1105d2;

        public static int network_connection = 0x7f1105d3;

        public static int network_default_set_resp_tip_prefix = 0x7f1105d4;

        public static int network_device_restart = 0x7f1105d5;

        public static int network_header_connect = 0x7f1105d6;

        public static int network_network_setting = 0x7f1105d7;

        public static int network_node = 0x7f1105d8;

        public static int network_outage_text = 0x7f1105d9;

        public static int network_password = 0x7f1105da;

        public static int network_password_again = 0x7f1105db;

        public static int network_password_set_hint = 0x7f1105dc;

        public static int network_password_set_resp_tip_prefix = 0x7f1105dd;

        public static int network_password_set_tip_illegal = 0x7f1105de;

        public static int network_password_set_tip_length_long_illegal = 0x7f1105df;

        public static int network_password_set_tip_length_short_illegal = 0x7f1105e0;

        public static int network_rediagnose = 0x7f1105e1;

        public static int network_save = 0x7f1105e2;

        public static int network_set_resp_tip_collector_not_found = 0x7f1105e3;

        public static int network_set_resp_tip_failed = 0x7f1105e4;

        public static int network_set_resp_tip_param_failed = 0x7f1105e5;

        public static int network_set_resp_tip_request_timeout = 0x7f1105e6;

        public static int network_set_resp_tip_success = 0x7f1105e7;

        public static int network_settings = 0x7f1105e8;

        public static int network_ssid = 0x7f1105e9;

        public static int network_ssid_set_hint = 0x7f1105ea;

        public static int network_ssid_set_resp_tip_prefix = 0x7f1105eb;

        public static int network_ssid_set_tip_illegal = 0x7f1105ec;

        public static int network_ssid_set_tip_illegal_pwd = 0x7f1105ed;

        public static int network_ssid_set_tip_length_long_illegal = 0x7f1105ee;

        public static int network_ssid_set_tip_length_short_illegal = 0x7f1105ef;

        public static int network_time_out_tips = 0x7f1105f0;

        public static int network_tip_connect_normal = 0x7f1105f1;

        public static int network_tip_repair_advise = 0x7f1105f2;

        public static int new_group = 0x7f1105f3;

        public static int new_password = 0x7f1105f4;

        public static int new_password_txt = 0x7f1105f5;

        public static int newplant_name = 0x7f1105f6;

        public static int newplant_name_star = 0x7f1105f7;

        public static int next = 0x7f1105f8;

        public static int nibianqi = 0x7f1105f9;

        public static int nicheng = 0x7f1105fa;

        public static int no_artical_id_tips = 0x7f1105fb;

        public static int no_auth = 0x7f1105fc;

        public static int no_bind = 0x7f1105fd;

        public static int no_camera = 0x7f1105fe;

        public static int no_camera_permission = 0x7f1105ff;

        public static int no_camera_photo = 0x7f110600;

        public static int no_collect = 0x7f110601;

        public static int no_data = 0x7f110602;

        public static int no_device = 0x7f110603;

        public static int no_device_type = 0x7f110604;

        public static int no_gprs_datalogger = 0x7f110605;

        public static int no_maker = 0x7f110607;

        public static int no_modify = 0x7f110608;

        public static int no_network = 0x7f110609;

        public static int no_null = 0x7f11060a;

        public static int no_parent_control = 0x7f11060b;

        public static int no_photos_easy_photos = 0x7f11060c;

        public static int no_update = 0x7f11060d;

        public static int no_videos_easy_photos = 0x7f11060e;

        public static int noalram = 0x7f11060f;

        public static int nodevice = 0x7f110610;

        public static int nogaode = 0x7f110611;

        public static int norecord = 0x7f110612;

        public static int not__map_tips_lat = 0x7f110613;

        public static int not__map_tips_lon = 0x7f110614;

        public static int not_connected = 0x7f110615;

        public static int not_google_map = 0x7f110616;

        public static int not_inverter = 0x7f110617;

        public static int not_select_all = 0x7f110618;

        public static int not_support = 0x7f110619;

        public static int not_supported_yet = 0x7f11061a;

        public static int notice = 0x7f11061b;

        public static int notifyMsg = 0x7f11061c;

        public static int null_value = 0x7f11061d;

        public static int off = 0x7f11061e;

        public static int offline = 0x7f11061f;

        public static int old_password = 0x7f110620;

        public static int old_password_txt = 0x7f110621;

        public static int on = 0x7f110622;

        public static int onemonthnoone = 0x7f110623;

        public static int oneweekonce = 0x7f110624;

        public static int oneweekseven = 0x7f110625;

        public static int oneweekthree = 0x7f110626;

        public static int online = 0x7f110627;

        public static int online_doc = 0x7f110628;

        public static int online_state = 0x7f110629;

        public static int only_support_1_255 = 0x7f11062a;

        public static int operator_traffic_fee = 0x7f11062b;

        public static int order_amount = 0x7f11062c;

        public static int order_confirm = 0x7f11062d;

        public static int order_handle_fail = 0x7f11062e;

        public static int order_no = 0x7f11062f;

        public static int order_payment_result = 0x7f110630;

        public static int original_easy_photos = 0x7f110631;

        public static int other_mistake = 0x7f110632;

        public static int outtime = 0x7f110633;

        public static int overfrequency_and_underload = 0x7f110634;

        public static int overseas_node = 0x7f110635;

        public static int package_price = 0x7f110636;

        public static int pair = 0x7f110637;

        public static int paixu = 0x7f110638;

        public static int paizhao = 0x7f110639;

        public static int param_error = 0x7f11063a;

        public static int passwaorld = 0x7f11063b;

        public static int password_confirmation_hint = 0x7f11063c;

        public static int password_empty = 0x7f11063d;

        public static int password_error = 0x7f11063e;

        public static int password_resp_error = 0x7f11063f;

        public static int password_tips = 0x7f110640;

        public static int password_verification_failed = 0x7f110642;

        public static int passworld = 0x7f110643;

        public static int pay_paypal = 0x7f110648;

        public static int pay_paypal_tip = 0x7f110649;

        public static int pay_wechat = 0x7f11064a;

        public static int pay_wechat_tip = 0x7f11064b;

        public static int payment_amount = 0x7f11064c;

        public static int payment_channel = 0x7f11064d;

        public static int payment_channel_tip = 0x7f11064e;

        public static int payment_complete = 0x7f11064f;

        public static int payment_complete_tip = 0x7f110650;

        public static int payment_confirm = 0x7f110651;

        public static int payment_end = 0x7f110652;

        public static int payment_months = 0x7f110653;

        public static int pdf_error = 0x7f110654;

        public static int permission = 0x7f110656;

        public static int permission_add_not_use = 0x7f110657;

        public static int permission_add_scan = 0x7f110658;

        public static int permission_ble = 0x7f110659;

        public static int permission_ble_open = 0x7f11065a;

        public static int permission_camera = 0x7f11065b;

        public static int permission_camera_add_camera = 0x7f11065c;

        public static int permission_camera_add_collorter = 0x7f11065d;

        public static int permission_camera_add_collorter_msg = 0x7f11065e;

        public static int permission_camera_cannot_use_msg = 0x7f11065f;

        public static int permission_camera_no_open = 0x7f110660;

        public static int permission_camera_scan_login = 0x7f110661;

        public static int permission_camera_scan_login_msg = 0x7f110662;

        public static int permission_camera_scan_not_use = 0x7f110663;

        public static int permission_cfb_write_storage_missing = 0x7f110664;

        public static int permission_external_storage = 0x7f110668;

        public static int permission_external_storage_no_open = 0x7f110669;

        public static int permission_gprs_not_open = 0x7f11066a;

        public static int permission_gprs_not_open_add_plant = 0x7f11066b;

        public static int permission_gps_not_open = 0x7f11066c;

        public static int permission_install = 0x7f11066e;

        public static int permission_install_unknow_resource = 0x7f11066f;

        public static int permission_location = 0x7f110670;

        public static int permission_location1 = 0x7f110671;

        public static int permission_location_miss = 0x7f110672;

        public static int permission_location_no_open = 0x7f110673;

        public static int permission_location_not_open_tips = 0x7f110674;

        public static int permission_map_gps_open_tips = 0x7f110675;

        public static int permission_no_read_write = 0x7f110676;

        public static int permission_open = 0x7f110677;

        public static int permission_read_phone_status = 0x7f110678;

        public static int permission_read_write = 0x7f110679;

        public static int permission_reg_scan = 0x7f11067b;

        public static int permission_request_camera = 0x7f11067c;

        public static int permission_request_download_qrcode = 0x7f11067d;

        public static int permission_request_extral_storage = 0x7f11067e;

        public static int permission_request_extral_storage_new = 0x7f11067f;

        public static int permission_request_gps = 0x7f110680;

        public static int permission_screen_capture_storage = 0x7f110681;

        public static int permission_setting = 0x7f110682;

        public static int permission_setting_ble = 0x7f110683;

        public static int permission_tips = 0x7f110684;

        public static int permissions_again_easy_photos = 0x7f110685;

        public static int permissions_die_easy_photos = 0x7f110686;

        public static int phone_bind = 0x7f110687;

        public static int phone_info = 0x7f110688;

        public static int phone_infoms = 0x7f110689;

        public static int phone_number = 0x7f11068a;

        public static int phone_number_length_check_tips = 0x7f11068b;

        public static int phone_request_location = 0x7f11068c;

        public static int phone_retrieve = 0x7f11068d;

        public static int phone_sent = 0x7f11068e;

        public static int phone_version_low = 0x7f11068f;

        public static int phone_yanzheng = 0x7f110690;

        public static int pic_account_out_limit = 0x7f110691;

        public static int pic_upload_failed = 0x7f110692;

        public static int pickerview_cancel = 0x7f110693;

        public static int pickerview_submit = 0x7f110699;

        public static int picture_selection_easy_photos = 0x7f11069b;

        public static int plant_address_edit = 0x7f11069c;

        public static int plant_address_edit_failed = 0x7f11069d;

        public static int plant_address_edit_success = 0x7f11069e;

        public static int plant_address_empty = 0x7f11069f;

        public static int plant_address_enter_tip = 0x7f1106a0;

        public static int plant_address_sure_tip = 0x7f1106a1;

        public static int plant_id_enpty_for_retry_tips = 0x7f1106a2;

        public static int plant_imv = 0x7f1106a3;

        public static int plant_info = 0x7f1106a4;

        public static int plant_info_map_address_null = 0x7f1106a5;

        public static int plant_list = 0x7f1106a6;

        public static int plant_miaosu = 0x7f1106a7;

        public static int plant_name_cannot_empty = 0x7f1106a8;

        public static int plant_name_repeat = 0x7f1106a9;

        public static int plant_pic_set_failed = 0x7f1106aa;

        public static int plant_pic_set_success = 0x7f1106ab;

        public static int plantinfo = 0x7f1106ac;

        public static int plantsum = 0x7f1106ad;

        public static int platafor = 0x7f1106ae;

        public static int playback = 0x7f1106af;

        public static int playback_exception_please_try_manually = 0x7f1106b0;

        public static int playback_exception_try_to_reconnect = 0x7f1106b1;

        public static int ple_con_after = 0x7f1106b2;

        public static int please_enter_name = 0x7f1106b3;

        public static int please_enter_positive_integer = 0x7f1106b4;

        public static int please_get_it_again = 0x7f1106b5;

        public static int please_logout = 0x7f1106b6;

        public static int please_select = 0x7f1106b7;

        public static int please_select_map = 0x7f1106b8;

        public static int please_select_nodes = 0x7f1106b9;

        public static int please_select_type = 0x7f1106ba;

        public static int please_wait_result = 0x7f1106bb;

        public static int pn = 0x7f1106bc;

        public static int pn_error = 0x7f1106bd;

        public static int pn_exit = 0x7f1106be;

        public static int pn_number = 0x7f1106bf;

        public static int pn_scan_tip = 0x7f1106c0;

        public static int policy_agree_text = 0x7f1106c1;

        public static int policy_not_use = 0x7f1106c2;

        public static int policy_read_click_content = 0x7f1106c3;

        public static int policy_read_click_content_cp = 0x7f1106c4;

        public static int policy_refuse = 0x7f1106c5;

        public static int policy_text_agree_tips = 0x7f1106c6;

        public static int policy_text_title = 0x7f1106c7;

        public static int position_permissions = 0x7f1106c8;

        public static int power_battery_btn = 0x7f1106c9;

        public static int power_battery_btn_list = 0x7f1106ca;

        public static int power_elec_btn = 0x7f1106cb;

        public static int power_elec_btn_list = 0x7f1106cc;

        public static int power_grid_btn = 0x7f1106cd;

        public static int power_grid_btn_list = 0x7f1106ce;

        public static int power_load_btn = 0x7f1106cf;

        public static int power_load_btn_list = 0x7f1106d0;

        public static int power_update = 0x7f1106d1;

        public static int preview_current_number_easy_photos = 0x7f1106d2;

        public static int privacy_policy = 0x7f1106d3;

        public static int pro_advisory = 0x7f1106d4;

        public static int pro_advisory_type = 0x7f1106d5;

        public static int progressing_param_setting = 0x7f1106d6;

        public static int progressing_param_setting_device_busy = 0x7f1106d7;

        public static int progressing_param_setting_failed = 0x7f1106d8;

        public static int progressing_param_setting_success = 0x7f1106d9;

        public static int pull_down = 0x7f1106da;

        public static int push_is_enabled = 0x7f1106e1;

        public static int push_is_off = 0x7f1106e2;

        public static int push_notes = 0x7f1106e3;

        public static int push_notification_content = 0x7f1106e4;

        public static int push_open_tips = 0x7f1106e5;

        public static int puzzle_easy_photos = 0x7f1106e6;

        public static int pwd_empty = 0x7f1106e7;

        public static int pwd_no = 0x7f1106e8;

        public static int qr_code_empty_tips = 0x7f1106eb;

        public static int query_collector_load_type_list_failed_reload = 0x7f1106ec;

        public static int query_data_tips = 0x7f1106ed;

        public static int query_no_data = 0x7f1106ee;

        public static int query_plant = 0x7f1106ef;

        public static int query_push_status_failed = 0x7f1106f0;

        public static int question1_1 = 0x7f1106f1;

        public static int question2_1 = 0x7f1106f2;

        public static int question_name = 0x7f1106f3;

        public static int question_type = 0x7f1106f4;

        public static int question_type_app = 0x7f1106f5;

        public static int question_type_box = 0x7f1106f6;

        public static int question_type_hardware = 0x7f1106f7;

        public static int question_type_other = 0x7f1106f8;

        public static int question_type_sale = 0x7f1106f9;

        public static int question_type_web = 0x7f1106fa;

        public static int quick_authorized_login = 0x7f1106fb;

        public static int quick_login_cancle_login = 0x7f1106fc;

        public static int quick_login_sure = 0x7f1106fd;

        public static int quick_login_title = 0x7f1106fe;

        public static int quite_app_tip = 0x7f1106ff;

        public static int quyu = 0x7f110700;

        public static int rated_power_dot = 0x7f110701;

        public static int re_diagnosis = 0x7f110702;

        public static int re_logger = 0x7f110703;

        public static int re_scan = 0x7f110704;

        public static int re_suc = 0x7f110705;

        public static int re_suc_tips = 0x7f110706;

        public static int re_wifi = 0x7f110707;

        public static int reactive_power_setting = 0x7f110708;

        public static int read = 0x7f110709;

        public static int read_agree = 0x7f11070a;

        public static int read_agree_new = 0x7f11070b;

        public static int read_external_faild = 0x7f11070c;

        public static int read_external_no_open = 0x7f11070d;

        public static int read_failure = 0x7f11070e;

        public static int read_successfully = 0x7f11070f;

        public static int read_value_fail = 0x7f110710;

        public static int real = 0x7f110711;

        public static int reboot = 0x7f110712;

        public static int reboot_device_confirm = 0x7f110713;

        public static int recharge = 0x7f110714;

        public static int recharge_cancle = 0x7f110715;

        public static int recharge_card_type_diff_tip = 0x7f110716;

        public static int recharge_continue = 0x7f110717;

        public static int recharge_err_code_ccid = 0x7f110718;

        public static int recharge_err_code_invalid_gprs_card = 0x7f110719;

        public static int recharge_failed_and_connect_custom = 0x7f11071a;

        public static int recharge_load_count = 0x7f11071b;

        public static int recharge_load_diff_tip = 0x7f11071c;

        public static int recharge_not_pay_tip = 0x7f11071d;

        public static int recharge_notice_tips1 = 0x7f11071e;

        public static int recharge_notice_tips2 = 0x7f11071f;

        public static int recharge_notice_tips3 = 0x7f110720;

        public static int recharge_record = 0x7f110721;

        public static int recharge_tariff = 0x7f110722;

        public static int reconnect_fail_tip = 0x7f110723;

        public static int reconnect_reset = 0x7f110724;

        public static int reconnect_wrong_ssid = 0x7f110725;

        public static int refersh_tips = 0x7f110726;

        public static int reflesh = 0x7f110727;

        public static int refleshed = 0x7f110728;

        public static int refresh_tips = 0x7f110729;

        public static int refresh_webview = 0x7f11072a;

        public static int reg_email_format_tip = 0x7f11072b;

        public static int reg_email_length_tip = 0x7f11072c;

        public static int reg_name = 0x7f11072d;

        public static int reg_phone_length_tip = 0x7f11072e;

        public static int register_pn_empty = 0x7f11072f;

        public static int register_policy_agree_tips = 0x7f110730;

        public static int register_policy_txt = 0x7f110731;

        public static int regpage_collector_pn_tip = 0x7f110732;

        public static int regpage_email_format_tip = 0x7f110733;

        public static int regpage_email_length_tip = 0x7f110734;

        public static int regpage_name_tip = 0x7f110735;

        public static int regpage_phone_length_tip = 0x7f110736;

        public static int regpage_pwd_empty_tip = 0x7f110737;

        public static int regpage_pwd_inconstent_tip = 0x7f110738;

        public static int regpage_pwd_length_tip = 0x7f110739;

        public static int relogin = 0x7f11073a;

        public static int remenber_pass = 0x7f11073b;

        public static int repair_advice = 0x7f11073c;

        public static int replace_datalogger_pn_check = 0x7f11073d;

        public static int reply = 0x7f11073e;

        public static int reply_failed = 0x7f11073f;

        public static int reply_succ = 0x7f110740;

        public static int request_ble = 0x7f110741;

        public static int request_failed = 0x7f110742;

        public static int request_sms_code_forbidden = 0x7f110743;

        public static int resend_code = 0x7f110744;

        public static int reset_collector_msg = 0x7f110745;

        public static int reset_collector_title = 0x7f110746;

        public static int reset_new_pwd = 0x7f110747;

        public static int reset_pwd_failed = 0x7f110748;

        public static int reset_pwd_success = 0x7f110749;

        public static int resign_pass_format_tip = 0x7f11074a;

        public static int resign_phone_err = 0x7f11074b;

        public static int resign_position_permissions = 0x7f11074c;

        public static int resign_user_format_err = 0x7f11074d;

        public static int resin = 0x7f11074e;

        public static int resin_email = 0x7f11074f;

        public static int resin_phone = 0x7f110750;

        public static int responce_requset_ctrl_val = 0x7f110751;

        public static int rest_pass = 0x7f110752;

        public static int rest_pass_info = 0x7f110753;

        public static int revoking_logout_succeeded = 0x7f110754;

        public static int rifdl = 0x7f110755;

        public static int rizhao = 0x7f110756;

        public static int room = 0x7f110757;

        public static int room_unit = 0x7f110758;

        public static int router = 0x7f110759;

        public static int router2service = 0x7f11075a;

        public static int router2service_label1 = 0x7f11075b;

        public static int router2service_label2 = 0x7f11075c;

        public static int router2service_label3 = 0x7f11075d;

        public static int router2service_label4 = 0x7f11075e;

        public static int router_set = 0x7f11075f;

        public static int router_setting_collector_reboot = 0x7f110760;

        public static int router_setting_count_down = 0x7f110761;

        public static int router_setting_fail_reset = 0x7f110762;

        public static int router_setting_fail_retry = 0x7f110763;

        public static int router_setting_failed = 0x7f110764;

        public static int router_setting_reboot_tip = 0x7f110765;

        public static int router_setting_success = 0x7f110766;

        public static int saixuan = 0x7f110767;

        public static int sale_person = 0x7f110768;

        public static int saomiao = 0x7f110769;

        public static int saomiao_login = 0x7f11076a;

        public static int save = 0x7f11076b;

        public static int save_capture = 0x7f11076c;

        public static int save_pic_loading = 0x7f11076d;

        public static int save_pic_title = 0x7f11076e;

        public static int sc_date_selecter = 0x7f11076f;

        public static int scan2login = 0x7f110770;

        public static int scan_login_tip = 0x7f110771;

        public static int scan_tip = 0x7f110772;

        public static int scanning_bluetooth_permissions = 0x7f11077b;

        public static int scanning_login_permissions = 0x7f11077c;

        public static int scanning_luetooth_devices = 0x7f11077d;

        public static int scanning_wifi_permissions = 0x7f11077e;

        public static int screen_scale_full = 0x7f11077f;

        public static int screen_scale_half = 0x7f110780;

        public static int search = 0x7f110781;

        public static int search_bind_phone_status_failed_tips = 0x7f110782;

        public static int search_empty_tips = 0x7f110783;

        public static int search_for_a_brand = 0x7f110784;

        public static int search_pwd_code_send_succ = 0x7f110786;

        public static int search_pwd_get_verification_code = 0x7f110787;

        public static int search_pwd_id = 0x7f110788;

        public static int search_pwd_phone = 0x7f110789;

        public static int search_pwd_retry_get_verification_code = 0x7f11078a;

        public static int search_pwd_tips = 0x7f11078b;

        public static int search_pwd_title = 0x7f11078c;

        public static int search_pwd_verification_code = 0x7f11078d;

        public static int search_tips = 0x7f11078e;

        public static int search_tips_group = 0x7f11078f;

        public static int search_tips_vender = 0x7f110790;

        public static int select_correct_firmware = 0x7f110791;

        public static int select_date_dialog_title = 0x7f110792;

        public static int select_location_text = 0x7f110793;

        public static int select_overseas_node_only_for_overseas_account = 0x7f110794;

        public static int select_parameters = 0x7f110795;

        public static int select_picture_failed_tips = 0x7f110796;

        public static int select_puzzle_photos = 0x7f110797;

        public static int select_the_model = 0x7f110798;

        public static int select_tuku = 0x7f110799;

        public static int select_video = 0x7f11079a;

        public static int select_wifi = 0x7f11079b;

        public static int select_wifi_network = 0x7f11079c;

        public static int selected = 0x7f11079d;

        public static int selected_devices = 0x7f11079e;

        public static int selector = 0x7f11079f;

        public static int selector_action_done_easy_photos = 0x7f1107a0;

        public static int selector_easy_photos = 0x7f1107a1;

        public static int selector_folder_all_easy_photos = 0x7f1107a2;

        public static int selector_folder_all_video_photo_easy_photos = 0x7f1107a3;

        public static int selector_folder_video_easy_photos = 0x7f1107a4;

        public static int selector_image_size_error_easy_photos = 0x7f1107a5;

        public static int selector_image_type_error_easy_photos = 0x7f1107a6;

        public static int selector_permission_error_easy_photos = 0x7f1107a7;

        public static int selector_preview_easy_photos = 0x7f1107a8;

        public static int selector_reach_max_hint_easy_photos = 0x7f1107a9;

        public static int selector_reach_max_image_hint_easy_photos = 0x7f1107aa;

        public static int selector_reach_max_video_hint_easy_photos = 0x7f1107ab;

        public static int selector_single_type_hint_easy_photos = 0x7f1107ac;

        public static int send_feedback_failed = 0x7f1107ad;

        public static int send_feedback_succ = 0x7f1107ae;

        public static int send_zhi_lin = 0x7f1107af;

        public static int sent = 0x7f1107b0;

        public static int serve = 0x7f1107b1;

        public static int service = 0x7f1107b2;

        public static int set_as_default = 0x7f1107b3;

        public static int set_project = 0x7f1107b4;

        public static int setpass = 0x7f1107b5;

        public static int setpass_info = 0x7f1107b6;

        public static int setting = 0x7f1107b7;

        public static int setting_ble_not_null = 0x7f1107b8;

        public static int setting_ble_not_value = 0x7f1107b9;

        public static int setting_no_protocol_tips = 0x7f1107ba;

        public static int setting_on = 0x7f1107bb;

        public static int setting_parameters_title = 0x7f1107bc;

        public static int setting_tips_hint = 0x7f1107bd;
        public static int setting_value_over_limit=2131822526;
        public static int share_no_app_error=2131822527;
        public static int share_not_found_api=2131822528;
        public static int share_qq_str=2131822529;
        public static int share_qzone_str=2131822530;
        public static int share_request_data_failed=2131822531;
        public static int share_tips_calcel=2131822532;
        public static int share_tips_failed=2131822533;
        public static int share_tips_msg=2131822534;
        public static int share_tips_success=2131822535;
        public static int share_tips_title=2131822536;
        public static int share_wx_cycle_str=2131822537;
        public static int share_wx_str=2131822538;
        public static int shebei=2131822539;
        public static int shebeipingpai=2131822540;
        public static int shebeixinghao=2131822541;
        public static int shengfen=2131822542;
        public static int shop_tab_tile=2131822543;
        public static int shop_title=2131822544;
        public static int shouji=2131822545;
        public static int shouyigs=2131822546;
        public static int shucaiqi=2131822547;
        public static int shucaiqi_biaozhundaizaishu=2131822548;
        public static int shucaiqi_botelv=2131822549;
        public static int shucaiqi_cctime=2131822550;
        public static int shucaiqi_gujian=2131822551;
        public static int shucaiqi_name=2131822552;
        public static int shucaiqi_onlineshebei=2131822553;
        public static int shucaiqi_pn=2131822554;
        public static int shucaiqi_shebeisum=2131822555;
        public static int shucaiqi_shujupl=2131822556;
        public static int shucaiqi_status=2131822557;
        public static int shucaiqi_xieyi=2131822558;
        public static int shucaiqi_xinghaozhi=2131822559;
        public static int shucaiqi_xintiao=2131822560;
        public static int shucaiqi_yingjina=2131822561;
        public static int shucaiqileixing=2131822562;
        public static int shuju=2131822563;
        public static int shujukongzhi=2131822564;
        public static int shujutiaoshi=2131822565;
        public static int shusucollcetor=2131822566;
        public static int shusudianzahn=2131822567;
        public static int shusuyonghu=2131822568;
        public static int signal=2131822569;
        public static int simple_power_generation=2131822570;
        public static int simpledaydl=2131822571;
        public static int simpleleijisy=2131822572;
        public static int simplepower=2131822573;
        public static int simplepower_nodot_nounit=2131822574;
        public static int single_phase_mutual_inductance_meter=2131822575;
        public static int single_phase_through_meter=2131822576;
        public static int sms_liemit=2131822577;
        public static int so=2131822578;
        public static int so2=2131822579;
        public static int soft_update=2131822580;
        public static int soft_update_fail=2131822581;
        public static int soft_update_later=2131822582;
        public static int soft_update_no=2131822583;
        public static int soft_update_now=2131822584;
        public static int soft_update_text=2131822585;
        public static int soft_update_title=2131822586;
        public static int soft_updating=2131822587;
        public static int software_msg=2131822588;
        public static int sort_device_name=2131822589;
        public static int sort_device_name_asc=2131822590;
        public static int sort_device_name_desc=2131822591;
        public static int sort_device_name_reverse=2131822592;
        public static int sousuo=2131822593;
        public static int souzimuaz=2131822594;
        public static int souzimuza=2131822595;
        public static int specifications_with_load=2131822596;
        public static int splash_permission_request_tips=2131822597;
        public static int splash_permission_tips=2131822598;
        public static int srl_footer_failed=2131822601;
        public static int srl_footer_finish=2131822602;
        public static int srl_footer_loading=2131822603;
        public static int srl_footer_nothing=2131822604;
        public static int srl_footer_pulling=2131822605;
        public static int srl_footer_refreshing=2131822606;
        public static int srl_footer_release=2131822607;
        public static int srl_header_failed=2131822608;
        public static int srl_header_finish=2131822609;
        public static int srl_header_loading=2131822610;
        public static int srl_header_pulling=2131822611;
        public static int srl_header_refreshing=2131822612;
        public static int srl_header_release=2131822613;
        public static int srl_header_secondary=2131822614;
        public static int srl_header_update=2131822615;
        public static int ssid_set=2131822616;
        public static int ssid_v1_format_error_name=2131822617;
        public static int ssid_v1_format_error_pwd=2131822618;
        public static int ssid_v2_first_format_error_name=2131822619;
        public static int ssid_v2_first_format_error_pwd=2131822620;
        public static int ssid_v2_format_error_name=2131822621;
        public static int ssid_v2_format_error_pwd=2131822622;
        public static int ssid_v3_format_error_name=2131822623;
        public static int ssid_v3_format_error_pwd=2131822624;
        public static int start=2131822625;
        public static int start_location=2131822626;
        public static int starttime=2131822627;
        public static int state_detection=2131822628;
        public static int station_location=2131822629;
        public static int station_number=2131822630;
        public static int station_owner=2131822631;
        public static int status=2131822632;
        public static int status_daiji=2131822634;
        public static int status_gaojin=2131822635;
        public static int status_gz=2131822636;
        public static int status_lx=2131822637;
        public static int status_standy=2131822638;
        public static int status_zc=2131822639;
        public static int stop=2131822640;
        public static int stopPlayback=2131822641;
        public static int stop_play_first_tips=2131822642;
        public static int sub_info_set_failed=2131822643;
        public static int sub_info_set_success=2131822644;
        public static int sub_user_account_status=2131822645;
        public static int submission_cancellation_application=2131822646;
        public static int submission_cancellation_application_hint=2131822647;
        public static int submit_failed=2131822648;
        public static int submit_succ=2131822649;
        public static int subordinate_account=2131822650;
        public static int success=2131822651;
        public static int success_open=2131822652;
        public static int suggestion_submit=2131822653;
        public static int support=2131822654;
        public static int sure=2131822655;
        public static int sure_pass=2131822656;
        public static int sv=2131822657;
        public static int svae_pic_tips_failed=2131822658;
        public static int svae_pic_tips_succ=2131822659;
        public static int swing_l_r=2131822660;
        public static int swing_up_down=2131822661;
        public static int switch_language_flow_system=2131822662;
        public static int switch_map=2131822663;
        public static int switch_ui_btn1=2131822664;
        public static int switch_ui_btn2=2131822665;
        public static int switch_ui_btn3=2131822666;
        public static int switch_ui_title1=2131822667;
        public static int switch_ui_title2=2131822668;
        public static int system_error=2131822669;
        public static int system_execption=2131822670;
        public static int system_msg_title=2131822671;
        public static int system_setting_title=2131822672;
        public static int team_work_connection=2131822677;
        public static int team_work_desc=2131822678;
        public static int tech_ser_charge=2131822679;
        public static int template_easy_photos=2131822681;
        public static int text_sticker_date_easy_photos=2131822682;
        public static int text_sticker_easy_photos=2131822683;
        public static int text_sticker_hint_easy_photos=2131822684;
        public static int text_sticker_hint_name_easy_photos=2131822685;
        public static int the_upgrade_is_not_supported=2131822686;
        public static int the_way_retrieve_password=2131822687;
        public static int there_is_no_corresponding_control_item_association_record=2131822688;
        public static int three_phase_mutual_inductance_meter=2131822689;
        public static int three_phase_pass_through_meter=2131822690;
        public static int threemonthonone=2131822691;
        public static int time=2131822692;
        public static int time_out=2131822693;
        public static int timees=2131822694;
        public static int timeout=2131822695;
        public static int timese=2131822696;
        public static int timezone=2131822697;
        public static int timezone_tips=2131822698;
        public static int tips=2131822707;
        public static int tips_evaluate_succ=2131822708;
        public static int tips_name_empty=2131822709;
        public static int tips_no_data=2131822710;
        public static int tips_phone_empty=2131822711;
        public static int tips_video_size=2131822712;
        public static int title=2131822713;
        public static int title_confirm=2131822716;
        public static int title_save_sale_qrcode=2131822717;
        public static int todaypeople=2131822718;
        public static int todayzz=2131822719;
        public static int token_expired=2131822720;
        public static int total_current_power=2131822721;
        public static int total_dot=2131822722;
        public static int total_install_power_title=2131822723;
        public static int total_power=2131822724;
        public static int total_power_dot=2131822725;
        public static int totaldevice=2131822726;
        public static int totall=2131822727;
        public static int totall1=2131822728;
        public static int touxiang=2131822729;
        public static int towmonthonone=2131822730;
        public static int tubiao=2131822731;
        public static int turn_on_bluetooth=2131822732;
        public static int turned_device=2131822733;
        public static int type_collector=2131822734;
        public static int uk=2131822735;
        public static int un_bind=2131822736;
        public static int un_bind_des=2131822737;
        public static int un_bind_suc=2131822738;
        public static int un_bind_title=2131822739;
        public static int unbind_email_content=2131822740;
        public static int unbind_failed=2131822741;
        public static int unbind_phone_content=2131822742;
        public static int unbind_success=2131822743;
        public static int unclassified_group=2131822744;
        public static int unclear=2131822745;
        public static int unit_hour=2131822746;
        public static int unit_minute=2131822747;
        public static int unknown_ssid=2131822748;
        public static int unline=2131822749;
        public static int unlock_pwd_error=2131822750;
        public static int up_date_contents=2131822751;
        public static int up_date_not_tips=2131822752;
        public static int up_date_now=2131822753;
        public static int up_date_tips=2131822754;
        public static int updata_fail=2131822755;
        public static int updata_later=2131822756;
        public static int updata_now=2131822757;
        public static int updata_time=2131822758;
        public static int updata_title=2131822759;
        public static int updataing=2131822760;
        public static int update_alias_succ=2131822761;
        public static int update_apk_sign_different=2131822762;
        public static int update_cancel=2131822763;
        public static int update_cancel_success=2131822764;
        public static int update_create_new_apk_failed=2131822765;
        public static int update_download_failed=2131822766;
        public static int update_download_finish=2131822767;
        public static int update_download_progressing=2131822768;
        public static int update_download_start=2131822769;
        public static int update_failed=2131822770;
        public static int update_image_failed_for_get_file_failed=2131822771;
        public static int update_permissions=2131822772;
        public static int update_photo_succ=2131822773;
        public static int update_plant_address_tips=2131822774;
        public static int update_plant_img_err_tip=2131822775;
        public static int update_plant_img_set_err_tip=2131822776;
        public static int update_power=2131822777;
        public static int update_pwd_error=2131822778;
        public static int update_pwd_no_permision_tips=2131822779;
        public static int update_pwd_success=2131822780;
        public static int update_time_zone_tips=2131822781;
        public static int update_tips_selector_normal=2131822782;
        public static int update_tips_selector_patch=2131822783;
        public static int update_token_request_failed=2131822784;
        public static int update_update_package_not_exist=2131822785;
        public static int upgrad_failed=2131822786;
        public static int upgrade=2131822787;
        public static int upgrade_baut=2131822788;
        public static int upgrade_detail=2131822789;
        public static int upgrade_load=2131822790;
        public static int upgrade_specification=2131822791;
        public static int upgrade_success=2131822792;
        public static int upgrade_to_drag=2131822793;
        public static int upgrading=2131822794;
        public static int upgreade_error=2131822795;
        public static int upload_failed=2131822796;
        public static int upload_image=2131822797;
        public static int upload_pic=2131822798;
        public static int upload_picture=2131822799;
        public static int upload_picture_permissions=2131822800;
        public static int upload_succ=2131822801;
        public static int upload_time=2131822802;
        public static int upload_video=2131822803;
        public static int upload_video_succ=2131822804;
        public static int uploading=2131822805;
        public static int uploading_file_tips=2131822806;
        public static int urtu_is_not_supported=2131822807;
        public static int us=2131822808;
        public static int us_new_log=2131822809;
        public static int user=2131822810;
        public static int user_agreement=2131822811;
        public static int user_agreement_and_privacy_policy=2131822812;
        public static int user_info_empty_tips=2131822813;
        public static int user_name=2131822814;
        public static int user_name_empty=2131822815;
        public static int user_name_empty_request_again=2131822816;
        public static int user_name_hint=2131822817;
        public static int user_name_length_hint=2131822818;
        public static int user_type_viewer=2131822819;
        public static int useranquan=2131822820;
        public static int vender_collector_belong_admin=2131822821;
        public static int vender_enter_plant_hint=2131822822;
        public static int vendr_main=2131822823;
        public static int verification_phone_title=2131822824;
        public static int version_android=2131822825;
        public static int video_action_back=2131822826;
        public static int video_action_narrow=2131822827;
        public static int video_action_screenshots=2131822828;
        public static int video_action_stop=2131822829;
        public static int video_action_voice=2131822830;
        public static int video_action_zoom=2131822831;
        public static int video_bm_tips_device_error=2131822832;
        public static int video_bm_tips_request_wrong=2131822833;
        public static int video_camera_add_exist=2131822834;
        public static int video_compressor_ing=2131822835;
        public static int video_compressor_succ_and_upload=2131822836;
        public static int video_easy_photos=2131822837;
        public static int video_edit_alias=2131822838;
        public static int video_exists=2131822839;
        public static int video_no_file=2131822840;
        public static int video_play=2131822841;
        public static int video_real_time_play=2131822842;
        public static int video_recoder_start=2131822843;
        public static int video_recoder_start_failed=2131822844;
        public static int video_recoder_stop=2131822845;
        public static int video_selection_easy_photos=2131822846;
        public static int video_stop_tips=2131822847;
        public static int video_switch_perview_tips=2131822848;
        public static int video_upload_failed=2131822849;
        public static int visit_number=2131822850;
        public static int visitor_apply_fail_tips=2131822851;
        public static int visitor_apply_invite_code_tips=2131822852;
        public static int visitor_apply_now_tips=2131822853;
        public static int visitor_apply_success_tips=2131822854;
        public static int visitor_cause_please_tips=2131822855;
        public static int visitor_code_enpty_tips=2131822856;
        public static int visitor_code_invalid=2131822857;
        public static int visitor_company_address_please_tips=2131822858;
        public static int visitor_company_name_please_tips=2131822859;
        public static int visitor_contact_number_please_tips=2131822860;
        public static int visitor_email_please_tips=2131822861;
        public static int visitor_go_to_register_tips=2131822862;
        public static int visitor_if_has_device_tips=2131822863;
        public static int visitor_if_has_not_invite_code_tips=2131822864;
        public static int visitor_name_please_tips=2131822865;
        public static int visitor_no_use=2131822866;
        public static int visitor_submit_tips=2131822867;
        public static int visitor_tips=2131822868;
        public static int visitor_tips_hint=2131822869;
        public static int wanming=2131822870;
        public static int was_permanently_denied_authorization=2131822871;
        public static int we_chart_load_failed=2131822872;
        public static int weixin=2131822873;
        public static int weixin_sentmessage=2131822874;
        public static int welcome_jump=2131822875;
        public static int wifi_config=2131822876;
        public static int wifi_diagnosis=2131822877;
        public static int wifi_dialog_01=2131822878;
        public static int wifi_dialog_02=2131822879;
        public static int wifi_dialog_03=2131822880;
        public static int wifi_dialog_04=2131822881;
        public static int wifi_dialog_05=2131822882;
        public static int wifi_dialog_06=2131822883;
        public static int wifi_dialog_07=2131822884;
        public static int wifi_message_empty=2131822885;
        public static int wifi_name=2131822886;
        public static int wifi_no=2131822887;
        public static int wifi_precise_positioning=2131822888;
        public static int wifi_pwd=2131822889;
        public static int wifi_pwd_repeat=2131822890;
        public static int withdrawal_application=2131822891;
        public static int withdrawal_application_cancellation=2131822892;
        public static int withdrawal_application_cancellation_failed=2131822893;
        public static int withdrawal_application_cancellation_hint=2131822894;
        public static int withdrawal_application_cancellation_successful=2131822895;
        public static int wrong_pn=2131822896;
        public static int wrong_sys=2131822897;
        public static int xiangxidizhi=2131822898;
        public static int xiugaimima=2131822899;
        public static int xiugaimingzi=2131822900;
        public static int xlistview_footer_hint_normal=2131822901;
        public static int xlistview_footer_hint_ready=2131822902;
        public static int xlistview_header_hint_loading=2131822903;
        public static int xlistview_header_hint_normal=2131822904;
        public static int xlistview_header_hint_ready=2131822905;
        public static int xlistview_header_last_time=2131822906;
        public static int yanzheng_admin=2131822913;
        public static int yanzheng_info=2131822914;
        public static int yanzhengpass=2131822915;
        public static int ycplant=2131822916;
        public static int year=2131822917;
        public static int year_power=2131822918;
        public static int yearco2=2131822919;
        public static int yearfdl=2131822920;
        public static int yearincome=2131822921;
        public static int yearsy_symbol=2131822922;
        public static int yonghu=2131822923;
        public static int yonghutongji=2131822924;
        public static int yonghuzengzhang=2131822925;
        public static int yzlb=2131822926;
        public static int zc=2131822927;
        public static int zcdianzhangsums=2131822928;
        public static int zcplant=2131822929;
        public static int zh=2131822930;
        public static int zhou_bian=2131822931;
        public static int zhuangjirl=2131822932;
        public static int zhuangjirl_unit=2131822933;
        public static int zhuxiao=2131822934;
        public static int zongfdl=2131822935;
        public static int zonglan=2131822936;

        private string() {}
    }

    public static final class style {
        public static int AddressDialog=2131886080;
        public static int AppBaseTheme=2131886090;
        public static int AppCompatTheme=2131886091;
        public static int AppTheme=2131886094;
        public static int AppThemeFullScreen=2131886095;
        public static int CommonDialog=2131886327;
        public static int DialogTheme=2131886340;
        public static int GuidePopupWindow=2131886350;
        public static int MessageDialog=2131886402;
        public static int MyDialogStyle=2131886405;
        public static int MyDialogTheme=2131886406;
        public static int MyEditText=2131886407;
        public static int MyTransparent=2131886408;
        public static int PolicyMessageDialog=2131886423;
        public static int PopWindowAnimStyle=2131886424;
        public static int Req_Item_Et=2131886484;
        public static int SplashThemeFullScreen=2131886524;
        public static int TipTextView=2131886753;
        public static int TranslucentTheme=2131886754;
        public static int buttom_popupwindow_anim=2131886966;
        public static int customDialog=2131886968;
        public static int dialog=2131886970;
        public static int edit_AlertDialog_style=2131886972;
        public static int guideDialog=2131886973;
        public static int myStyle=2131886977;
        public static int policyCheckBox=2131886980;
        public static int popFromBottomAnimStyle=2131886981;
        public static int text_view_title_style=2131886982;
        public static int videoDMstyle=2131886983;

        private style() {}
    }

    public static final class styleable {
        public static int AutofitTextView_minTextSize,
                AutofitTextView_precision = 1,
                AutofitTextView_sizeToFit = 2;
        public static int CircleProgressBar_animTime,
                CircleProgressBar_antiAlias = 1,
                CircleProgressBar_arcColor = 2,
                CircleProgressBar_arcColors = 3,
                CircleProgressBar_arcWidth = 4,
                CircleProgressBar_bgArcColor = 5,
                CircleProgressBar_bgArcWidth = 6,
                CircleProgressBar_hint = 7,
                CircleProgressBar_hintColor = 8,
                CircleProgressBar_hintSize = 9,
                CircleProgressBar_maxValue = 10,
                CircleProgressBar_precisionCP = 11,
                CircleProgressBar_startAngle = 12,
                CircleProgressBar_sweepAngle = 13,
                CircleProgressBar_textOffsetPercentInRadius = 14,
                CircleProgressBar_unit = 15,
                CircleProgressBar_unitColor = 16,
                CircleProgressBar_unitSize = 17,
                CircleProgressBar_value = 18,
                CircleProgressBar_valueColor = 19,
                CircleProgressBar_valueSize = 20;
        public static int EBRatingBar_selectedNumber,
                EBRatingBar_starDistance = 1,
                EBRatingBar_starEmptyRes = 2,
                EBRatingBar_starHalfRes = 3,
                EBRatingBar_starHeight = 4,
                EBRatingBar_starIsFull = 5,
                EBRatingBar_starSelectedRes = 6,
                EBRatingBar_starWidth = 7,
                EBRatingBar_startTotalNumber = 8;
        public static int EbTitleLayoutStyle_back_img,
                EbTitleLayoutStyle_text = 1;
        public static int TagFlowLayout_max_select,
                TagFlowLayout_tag_gravity = 1;
        public static int WifiEncryptionState_state_encrypted;
        public static int searchedit_imagewidth,
                searchedit_textColor = 1,
                searchedit_textSize = 2;
        public static int[] AutofitTextView={
                2130969353, 2130969474, 2130970017
        };
        public static int[] CircleProgressBar={
                2130968642, 2130968647, 2130968650, 2130968651,
                2130968653, 2130968719, 2130968720, 2130969110,
                2130969112, 2130969114, 2130969336, 2130969475,
                2130970109, 2130970139, 2130970216, 2130970338,
                2130970339, 2130970341, 2130970346, 2130970347,
                2130970348
        };
        public static int[] EBRatingBar={
                2130969978, 2130970102, 2130970103, 2130970104,
                2130970105, 2130970106, 2130970107, 2130970108,
                2130970115
        };
        public static int[] EbTitleLayoutStyle={
                2130968667, 2130970179
        };
        public static int[] TagFlowLayout={
                2130969339, 2130970174
        };
        public static int[] WifiEncryptionState={
                2130970120
        };
        public static int[] searchedit={
                2130969139, 2130970208, 2130970221
        };

        private styleable() {}
    }

    public static final class xml {
        public static int calmeto_file_paths=2132017152;
        public static int network_security_config=2132017155;

        private xml() {}
    }
}
