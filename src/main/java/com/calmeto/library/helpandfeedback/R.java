package com.calmeto.library.helpandfeedback;

public final class R {
  private R() {}

  public static final class anim {
    public static int push_left_out = 2130772035;
    public static int view_push_left_in = 2130772053;
    public static int view_push_left_out = 2130772054;
    public static int view_push_right_in = 2130772055;
    public static int view_push_right_out = 2130772056;

    private anim() {}
  }

  public static final class attr {
    public static int max_select = 2130969339;
    public static int selectedNumber = 2130969978;
    public static int starDistance = 2130970102;
    public static int starEmptyRes = 2130970103;
    public static int starHalfRes = 2130970104;
    public static int starHeight = 2130970105;
    public static int starIsFull = 2130970106;
    public static int starSelectedRes = 2130970107;
    public static int starWidth = 2130970108;
    public static int startTotalNumber = 2130970115;
    public static int tag_gravity = 2130970174;

    private attr() {}
  }

  public static final class color {
    public static int black = 2131099733;
    public static int button_default = 2131099799;
    public static int button_pressed = 2131099802;
    public static int cfb_bg_color = 2131099815;
    public static int cfb_font_blue = 2131099816;
    public static int cfb_font_common_2 = 2131099817;
    public static int colorWhite = 2131099832;
    public static int commom_background = 2131099898;
    public static int gray = 2131100048;
    public static int gray_layout = 2131100053;
    public static int gray_translate = 2131100056;
    public static int login_et_color = 2131100145;
    public static int main_layout_bar_default = 2131100151;
    public static int main_layout_bar_green = 2131100152;
    public static int main_layout_bar_lavender = 2131100153;
    public static int main_layout_bar_lightblue = 2131100154;
    public static int main_layout_bar_orangered = 2131100155;
    public static int main_layout_bar_tibetanblue = 2131100156;
    public static int pressed_bgcolor = 2131100379;
    public static int tab_text_color_lightblue = 2131100497;
    public static int text_Grey = 2131100507;
    public static int text_color = 2131100508;
    public static int title_bar_light_default = 2131100536;
    public static int white = 2131100571;

    private color() {}
  }

  public static final class drawable {
    public static int admin = 2131230817;
    public static int app_logo = 2131230827;
    public static int bg_addphoto = 2131230852;
    public static int bg_dialog_left_white = 2131230863;
    public static int bg_round_white = 2131230892;
    public static int button_selector_default = 2131230983;
    public static int button_selector_default2 = 2131230984;
    public static int button_selector_white = 2131230990;
    public static int button_selector_white2 = 2131230991;
    public static int cfb_bg_dialog_right_white = 2131231007;
    public static int cfb_bg_imagebutton = 2131231008;
    public static int cfb_doc_bg_gray = 2131231009;
    public static int cfb_enter_background_white = 2131231010;
    public static int cfb_flow_layout_selector = 2131231011;
    public static int cfb_flow_text_color = 2131231012;
    public static int cfb_point_green = 2131231013;
    public static int cfb_point_red = 2131231014;
    public static int cfb_start_empty = 2131231015;
    public static int cfb_start_full = 2131231016;
    public static int delete_bg_red = 2131231088;
    public static int file_pic = 2131231165;
    public static int finger_down_blue = 2131231166;
    public static int finger_down_gray = 2131231167;
    public static int finger_up_blue = 2131231168;
    public static int finger_up_gray = 2131231169;
    public static int frame = 2131231180;
    public static int ic_left = 2131231274;
    public static int imloging_1 = 2131231341;
    public static int imloging_2 = 2131231342;
    public static int imloging_3 = 2131231343;
    public static int imloging_4 = 2131231344;
    public static int imloging_5 = 2131231345;
    public static int imloging_6 = 2131231346;
    public static int imloging_7 = 2131231347;
    public static int imloging_8 = 2131231348;
    public static int login_btnhin = 2131231460;
    public static int next_day = 2131231734;
    public static int pic_load_before = 2131231792;
    public static int pic_load_failed = 2131231793;
    public static int point_gray_doc = 2131231863;
    public static int point_three = 2131231864;
    public static int recy_view_water_selector = 2131231936;

    private drawable() {}
  }

  public static final class id {
    public static int advisory_btn = 2131296474;
    public static int advisory_tv_tips = 2131296475;
    public static int article_content = 2131296503;
    public static int article_title = 2131296504;
    public static int back = 2131296519;
    public static int btn_app = 2131296644;
    public static int btn_box = 2131296646;
    public static int btn_hardware = 2131296662;
    public static int btn_layout = 2131296664;
    public static int btn_other = 2131296672;
    public static int btn_sale = 2131296689;
    public static int btn_web = 2131296702;
    public static int buttom_lay = 2131296706;
    public static int cancel = 2131296719;
    public static int center = 2131296736;
    public static int cfb_name_et = 2131296741;
    public static int cfb_webView = 2131296742;
    public static int child_title = 2131296765;
    public static int close_iv = 2131296800;
    public static int company_et = 2131296824;
    public static int company_tv = 2131296825;
    public static int connection_tv = 2131296840;
    public static int connection_tv1 = 2131296841;
    public static int content = 2131296848;
    public static int controll_surfaceView = 2131296871;
    public static int custom_layout = 2131296903;
    public static int demand_et = 2131296942;
    public static int demand_group = 2131296943;
    public static int demand_submit_tv = 2131296944;
    public static int desc_tv1 = 2131296949;
    public static int desc_tv2 = 2131296950;
    public static int doc_search_et = 2131297023;
    public static int email_et = 2131297071;
    public static int email_tv = 2131297076;
    public static int empty_tips_tv = 2131297084;
    public static int evaluate_title = 2131297145;
    public static int evaluate_tv_layout = 2131297146;
    public static int fb_email_tv = 2131297157;
    public static int fb_name_tv = 2131297158;
    public static int fb_phone_tv = 2131297159;
    public static int fb_view0 = 2131297160;
    public static int fb_view1 = 2131297161;
    public static int fb_view2 = 2131297162;
    public static int feed_back_tv = 2131297163;
    public static int flowlayout = 2131297230;
    public static int handler_desc_tv = 2131297316;
    public static int handler_time_tv = 2131297317;
    public static int his_name = 2131297327;
    public static int his_name_txt = 2131297328;
    public static int his_status = 2131297329;
    public static int his_time = 2131297330;
    public static int his_type = 2131297331;
    public static int his_type_txt = 2131297332;
    public static int image_iv = 2131297367;
    public static int layout = 2131297573;
    public static int layout1 = 2131297574;
    public static int layout2 = 2131297575;
    public static int layout3 = 2131297576;
    public static int layout4 = 2131297577;
    public static int layout5 = 2131297578;
    public static int left = 2131297603;
    public static int left_img_iv = 2131297616;
    public static int left_img_iv1 = 2131297617;
    public static int left_img_iv2 = 2131297618;
    public static int left_img_iv3 = 2131297619;
    public static int left_img_iv4 = 2131297620;
    public static int left_img_iv5 = 2131297621;
    public static int loadingIv = 2131297760;
    public static int loadingTv = 2131297761;
    public static int name_et = 2131297968;
    public static int name_tv = 2131297970;
    public static int no_data_tv = 2131297998;
    public static int no_useful_tv = 2131298000;
    public static int pdfViewPager = 2131298076;
    public static int phone_et = 2131298084;
    public static int phone_tv = 2131298088;
    public static int pic_recyclerView = 2131298099;
    public static int q_desc_tv = 2131298210;
    public static int q_time_tv = 2131298211;
    public static int q_title_tv = 2131298212;
    public static int q_type_tv = 2131298213;
    public static int q_user_iv = 2131298214;
    public static int question_desc_et = 2131298246;
    public static int question_desc_tv = 2131298247;
    public static int question_title_et = 2131298249;
    public static int question_type_tv = 2131298250;
    public static int quick_feedback1 = 2131298251;
    public static int quick_feedback2 = 2131298252;
    public static int ratingBar = 2131298270;
    public static int recyclerView = 2131298292;
    public static int refreshLayout = 2131298297;
    public static int reply_et = 2131298302;
    public static int reply_layout = 2131298303;
    public static int reply_user_desc_tv = 2131298304;
    public static int reply_user_iv = 2131298305;
    public static int reply_user_time_tv = 2131298306;
    public static int right = 2131298323;
    public static int right_img_iv = 2131298335;
    public static int right_tv = 2131298343;
    public static int root_layout = 2131298389;
    public static int select_pic = 2131298469;
    public static int select_video = 2131298470;
    public static int send_reply = 2131298480;
    public static int show_big_iv = 2131298536;
    public static int show_big_layout = 2131298537;
    public static int show_layout = 2131298538;
    public static int statusbarutil_fake_status_bar_view = 2131298627;
    public static int statusbarutil_translucent_view = 2131298628;
    public static int submit = 2131298635;
    public static int submit_tv = 2131298637;
    public static int suggestion_et = 2131298640;
    public static int suggestion_group = 2131298641;
    public static int suggestion_root_layout = 2131298642;
    public static int sure_tv = 2131298652;
    public static int tips1 = 2131298748;
    public static int tips_video_size_tv = 2131298750;
    public static int title = 2131298751;
    public static int title_center_tv = 2131298758;
    public static int title_layout = 2131298768;
    public static int title_right_iv = 2131298772;
    public static int title_tv = 2131298783;
    public static int toolbar = 2131298799;
    public static int type_layout = 2131299155;
    public static int useful_tv = 2131299215;
    public static int view0 = 2131299244;
    public static int view1 = 2131299245;
    public static int view2 = 2131299246;
    public static int view3 = 2131299247;
    public static int view4 = 2131299248;
    public static int webView = 2131299287;
    public static int wechart_et = 2131299291;
    public static int wechart_iv = 2131299292;
    public static int wechart_tv = 2131299293;

    private id() {}
  }

  public static final class layout {
    public static int activity_advisory_layout = 2131492924;
    public static int activity_doc_detail_layout = 2131492955;
    public static int activity_doc_layout = 2131492956;
    public static int activity_doc_link_layout = 2131492957;
    public static int activity_empty_layout = 2131492961;
    public static int activity_feed_back_layout = 2131492964;
    public static int activity_feedback_history_layout = 2131492965;
    public static int activity_feedback_history_single_layout = 2131492966;
    public static int activity_help_and_feedback = 2131492975;
    public static int activity_suggestion_team_work = 2131493013;
    public static int activity_team_work_layout = 2131493015;
    public static int activity_urgent_feed_back_layout = 2131493018;
    public static int cfb_common_action_bar = 2131493075;
    public static int cfb_feedback_history_single_footer = 2131493076;
    public static int cfb_reply_recyc_item = 2131493077;
    public static int cfb_video_player_layout = 2131493078;
    public static int dialog_commom = 2131493136;
    public static int evaluate_dialog_layout = 2131493160;
    public static int flow_item_layout = 2131493166;
    public static int item_doc_absvory_child_layout = 2131493209;
    public static int item_doc_absvory_parent_layout = 2131493210;
    public static int item_feed_back_history_layout = 2131493212;
    public static int item_grid_feed_back_single_layout = 2131493215;
    public static int item_grid_upload_layout = 2131493216;
    public static int item_help_feedback = 2131493220;
    public static int progress_dialog = 2131493458;

    private layout() {}
  }

  public static final class string {
    public static int action_failed = 2131820609;
    public static int action_miss_param = 2131820610;
    public static int add = 2131820619;
    public static int advisory_no_resolve_tips = 2131820680;
    public static int album_view = 2131820693;
    public static int app_name = 2131820714;
    public static int cfb_advisory_connection1 = 2131820950;
    public static int cfb_advisory_content_empty = 2131820951;
    public static int cfb_advisory_context_txt = 2131820952;
    public static int cfb_advisory_name_txt = 2131820953;
    public static int cfb_advisory_pro_type = 2131820954;
    public static int cfb_advisory_title = 2131820955;
    public static int cfb_advistory_input_context_hint = 2131820956;
    public static int cfb_artical_title = 2131820957;
    public static int cfb_cancel = 2131820958;
    public static int cfb_email = 2131820959;
    public static int cfb_error = 2131820960;
    public static int cfb_error_type = 2131820961;
    public static int cfb_feedback = 2131820962;
    public static int cfb_no_data = 2131820963;
    public static int cfb_no_useful_tips = 2131820964;
    public static int cfb_permission_request_extral_storage = 2131820965;
    public static int cfb_phone = 2131820966;
    public static int cfb_pro_app = 2131820967;
    public static int cfb_pro_box = 2131820968;
    public static int cfb_pro_hardware = 2131820969;
    public static int cfb_pro_other = 2131820970;
    public static int cfb_pro_service = 2131820971;
    public static int cfb_pro_web = 2131820972;
    public static int cfb_question_detail = 2131820973;
    public static int cfb_regpage_email_format_tip = 2131820974;
    public static int cfb_reply_conent_hint = 2131820975;
    public static int cfb_send = 2131820976;
    public static int cfb_suggestion = 2131820977;
    public static int cfb_sure = 2131820978;
    public static int cfb_team_work = 2131820979;
    public static int cfb_tips = 2131820980;
    public static int cfb_update_download_finish = 2131820981;
    public static int cfb_upload_failed = 2131820982;
    public static int cfb_upload_image = 2131820983;
    public static int cfb_upload_video_succ = 2131820984;
    public static int cfb_urgent_feedback_tips1 = 2131820985;
    public static int cfb_urgent_feedback_tips2 = 2131820986;
    public static int cfb_urgent_feedback_wechart = 2131820987;
    public static int cfb_useful_tips = 2131820988;
    public static int cfb_user_name_empty_request_again = 2131820989;
    public static int cfb_your_msg_empty_tips = 2131820990;
    public static int client_msg_company = 2131821016;
    public static int client_msg_name = 2131821017;
    public static int client_msg_phone = 2131821018;
    public static int client_msg_wechart = 2131821019;
    public static int commit_suggestion_succ_tips = 2131821078;
    public static int connect_us = 2131821126;
    public static int contant_us_phone = 2131821142;
    public static int err_no_recoder = 2131821339;
    public static int evaluate_service = 2131821367;
    public static int evaluate_title = 2131821368;
    public static int fb_connection = 2131821379;
    public static int fb_connection1 = 2131821380;
    public static int fb_hint_input = 2131821381;
    public static int fb_msg_hint = 2131821382;
    public static int fb_question_desc_empty = 2131821383;
    public static int fb_question_desc_hint = 2131821384;
    public static int fb_question_desc_tv = 2131821385;
    public static int fb_question_title_empty = 2131821386;
    public static int fb_question_type = 2131821387;
    public static int fb_quick_feedback_tips = 2131821388;
    public static int fb_quick_feedback_tips1 = 2131821389;
    public static int feed_back_track = 2131821391;
    public static int file_reupload_tips = 2131821403;
    public static int file_size_exceed_limit = 2131821404;
    public static int help_feedback = 2131821507;
    public static int hint_suggestion = 2131821518;
    public static int hint_team_work_tips = 2131821519;
    public static int image_view = 2131821532;
    public static int input = 2131821541;
    public static int limit_exceeded = 2131821597;
    public static int loading = 2131821759;
    public static int my_feedback = 2131822025;
    public static int no_artical_id_tips = 2131822075;
    public static int online_doc = 2131822120;
    public static int permission_cfb_write_storage_missing = 2131822180;
    public static int permission_external_storage_no_open = 2131822185;
    public static int permission_read_phone_status = 2131822200;
    public static int permission_request_extral_storage = 2131822206;
    public static int pic_account_out_limit = 2131822225;
    public static int pic_upload_failed = 2131822226;
    public static int pro_advisory = 2131822292;
    public static int pro_advisory_type = 2131822293;
    public static int qr_code_empty_tips = 2131822315;
    public static int question_name = 2131822323;
    public static int question_type = 2131822324;
    public static int question_type_app = 2131822325;
    public static int question_type_box = 2131822326;
    public static int question_type_hardware = 2131822327;
    public static int question_type_other = 2131822328;
    public static int question_type_sale = 2131822329;
    public static int question_type_web = 2131822330;
    public static int reflesh = 2131822375;
    public static int reply = 2131822398;
    public static int reply_failed = 2131822399;
    public static int reply_succ = 2131822400;
    public static int sale_person = 2131822440;
    public static int save_pic_loading = 2131822445;
    public static int save_pic_title = 2131822446;
    public static int search = 2131822465;
    public static int search_empty_tips = 2131822467;
    public static int select_video = 2131822490;
    public static int selected = 2131822493;
    public static int send_feedback_failed = 2131822509;
    public static int send_feedback_succ = 2131822510;
    public static int srl_footer_failed = 2131822601;
    public static int srl_footer_finish = 2131822602;
    public static int srl_footer_loading = 2131822603;
    public static int srl_footer_nothing = 2131822604;
    public static int srl_footer_pulling = 2131822605;
    public static int srl_footer_refreshing = 2131822606;
    public static int srl_footer_release = 2131822607;
    public static int srl_header_failed = 2131822608;
    public static int srl_header_finish = 2131822609;
    public static int srl_header_loading = 2131822610;
    public static int srl_header_pulling = 2131822611;
    public static int srl_header_refreshing = 2131822612;
    public static int srl_header_release = 2131822613;
    public static int srl_header_secondary = 2131822614;
    public static int srl_header_update = 2131822615;
    public static int submit_succ = 2131822649;
    public static int suggestion_submit = 2131822653;
    public static int svae_pic_tips_succ = 2131822659;
    public static int team_work_connection = 2131822677;
    public static int team_work_desc = 2131822678;
    public static int tips_evaluate_succ = 2131822708;
    public static int tips_name_empty = 2131822709;
    public static int tips_phone_empty = 2131822711;
    public static int tips_video_size = 2131822712;
    public static int title_save_sale_qrcode = 2131822717;
    public static int unknown_ssid = 2131822748;
    public static int upload_picture = 2131822799;
    public static int upload_succ = 2131822801;
    public static int upload_video = 2131822803;
    public static int user_info_empty_tips = 2131822813;
    public static int video_compressor_ing = 2131822835;
    public static int video_compressor_succ_and_upload = 2131822836;
    public static int video_exists = 2131822839;
    public static int video_upload_failed = 2131822849;
    public static int we_chart_load_failed = 2131822872;

    private string() {}
  }

  public static final class style {
    public static int AppCompatTheme = 2131886091;
    public static int CommonDialog = 2131886327;
    public static int MessageDialog = 2131886402;
    public static int customDialog = 2131886968;

    private style() {}
  }

  public static final class styleable {
    public static int[] EBRatingBar;
    public static int EBRatingBar_selectedNumber;
    public static int EBRatingBar_starDistance = 1;
    public static int EBRatingBar_starEmptyRes = 2;
    public static int EBRatingBar_starHalfRes = 3;
    public static int EBRatingBar_starHeight = 4;
    public static int EBRatingBar_starIsFull = 5;
    public static int EBRatingBar_starSelectedRes = 6;
    public static int EBRatingBar_starWidth = 7;
    public static int EBRatingBar_startTotalNumber = 8;
    public static int[] TagFlowLayout;
    public static int TagFlowLayout_max_select;
    public static int TagFlowLayout_tag_gravity = 1;
    static {
      EBRatingBar = new int[] {
        2130969978, 2130970102, 2130970103, 2130970104, 2130970105,
        2130970106, 2130970107, 2130970108, 2130970115
      };
      TagFlowLayout = new int[] {
        2130969339, 2130970174
      };
    }

    private styleable() {}
  }
}
