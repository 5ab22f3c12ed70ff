package com.calmeto.smartclient;

/**
 * This file is an excerpt of a larger generated resource class. It holds the
 * string resource identifiers from meter_name through setting_tips_hint.
 */
public final class R {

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

    }
}
