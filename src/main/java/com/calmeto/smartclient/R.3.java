package com.calmeto.smartclient;

// This file is an excerpt of the R class. It holds the string, style, styleable and xml
// resource identifier constants, which the other parts of the class complement.
public final class R {
    public static final class string {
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
