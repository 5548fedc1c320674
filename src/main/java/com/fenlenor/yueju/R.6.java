package com.fenlenor.yueju;

public final class R {

    public static final class id {
        public static final int expter_normal_desc = 2131101184;
        public static final int expter_normal_solve_question_count = 2131101185;
        public static final int expter_normal_desc1 = 2131101186;

        public static final int expter_share_desc = 2131101190;
        public static final int expter_share_solve_question_count = 2131101191;
        public static final int expter_share_desc1 = 2131101192;

        public static final int extper_meeting_time_tv = 2131102060;
        public static final int extper_meeting_start_time_tv = 2131102061;
        public static final int expter_status_company_name = 2131102077;

        public static final int expter_tag = 2131100922;
        public static final int expter_talks_lv = 2131100227;
        public static final int expter_user_name_Layout = 2131101147;
        public static final int expter_user_field_tv_1 = 2131101152;
        public static final int expter_user_field_tv_2 = 2131101153;
        public static final int expter_user_field_tv_3 = 2131101154;
        public static final int expter_status = 2131100168;

        public static final int expter_user_info_layout = 2131102070;
        public static final int expter_user_name = 2131102057;
        public static final int expter_user_trade = 2131102058;


        public static final int expter_user_share_layout = 2131101188;
        public static final int expter_user_normal_layout = 2131101182;
        public static final int expter_work_experience_layout = 2131101196;

        public static final int expter_work_expterience_tv = 2131101199;
        public static final int expter_work_expterience_desc = 2131101200;

        public static final int expter_success_case_tv = 2131101214;
        public static final int expter_success_case_layout = 2131101211;
        public static final int expter_success_case_desc = 2131101215;
        public static final int expter_recommand_scroll_view = 2131102480;

        public static final int expter_user_normal_meeting_layout = 2131101233;
        public static final int expter_user_question_layout = 2131101237;
        public static final int expter_user_seeting_layout = 2131101241;

        public static final int expter_mine_concerned_product_layout = 2131101223;
        public static final int expter_mine_collection_layout = 2131101224;
        public static final int expter_mine_evaluation_layout = 2131101222;
        public static final int expter_my_friend_layout = 2131101229;
        public static final int expter_other_layout = 2131101231;


        public static final int fl_play_audio = 2131100057;
        public static final int fl_inner = 2131103065;
        public static final int fl_product_classfy_name_layout = 2131102925;
        public static final int fiends_list_layout = 2131100130;

        public static final int flip = 2131099656;
        public static final int follow = 2131103135;
        public static final int func = 2131103132;

        public static final int file_textview = 2131102472;
        public static final int filecount_textview = 2131102652;
        public static final int filename_textview = 2131102651;
        public static final int filephoto_imgview = 2131102650;

        public static final int first_get_in_layout = 2131100615;
        public static final int first_get_in_bottom_btn_layout = 2131100616;
        public static final int first_get_in_bottom_tv = 2131100617;
        public static final int first_get_in_sign_text_iv = 2131100618;

        public static final int foget_password_tv_btn = 2131100477;

        public static final int field_flowlayout_layout = 2131100281;
        public static final int field_flowlayout = 2131100282;
        public static final int field_selected_layout = 2131100277;
        public static final int field_line_head_one = 2131101797;

        public static final int field_tip_layout = 2131100210;
        public static final int field_tip_tv = 2131100211;
        public static final int field_exband_more_iv = 2131100212;
        public static final int field_selected_item_layout = 2131100279;

        public static final int friend_apply_list_view = 2131100283;
        public static final int feed_back_et = 2131100272;
        public static final int feed_back_count_tv = 2131100273;
        public static final int field_title_layout = 2131100275;
        public static final int field_line_head = 2131100276;
        public static final int field_line = 2131100280;
        public static final int field_head_tips = 2131100278;

        public static final int full_of_apply_person_tag_iv = 2131102552;
        public static final int full_of_apply_person_sign_tv_1 = 2131102553;
        public static final int full_of_apply_person_layout = 2131102551;

        public static final int fail_resend_ib = 2131102954;

        public static final int friend_suggest_next_icon = 2131102813;
        public static final int friend_suggest_top_title_tv = 2131102812;
        public static final int friend_suggest_blank_view = 2131102816;
        public static final int friend_suggest_layout = 2131102809;
        public static final int friend_suggest_title_left_iv = 2131102811;
        public static final int friend_suggest_hori_inner_list_layout = 2131102815;
        public static final int friend_suggest_top_layout = 2131102810;




        public static final int hundred_schools_content_layout = 2131102543;
        public static final int hundred_schools_content_lv = 2131102544;

        public static final int head_line_layout = 2131102848;

        public static final int home_index_view_pager = 2131102723;

        public static final int hot_expert_suggest_layout = 2131099774;
        public static final int hot_expert_suggest_tag_hori_layout = 2131099776;
        public static final int hot_expert_suggest_tag_tv = 2131099775;
        public static final int hot_expert_suggest_tag_tv_1 = 2131099777;
        public static final int hot_expert_suggest_tag_tv_2 = 2131099778;
        public static final int hot_expert_suggest_tag_tv_3 = 2131099779;

        public static final int horizontal_toast_layout = 2131101748;
        public static final int horizontal_toast_tv = 2131101749;

        public static final int hot_origanization_product_layout = 2131102725;
        public static final int hot_product_comment_layout = 2131102736;
        public static final int hot_product_comment_top_title_tv_en = 2131102740;

        public static final int have_product_intro_layout = 2131101010;
        public static final int have_comment_layout = 2131100991;

        public static final int hot_product_comment_content_ll = 2131102742;
        public static final int hot_organization_product_hori_inner_list_layout = 2131102733;
        public static final int hot_organization_product_hori_list_view = 2131102732;
        public static final int hot_organization_product_top_layout = 2131102726;
        public static final int hot_organization_product_top_title_divider_line = 2131102728;
        public static final int hot_origanization_product_top_title_tv = 2131102727;
        public static final int hot_origanization_product_top_title_tv_en = 2131102729;
        public static final int hot_organization_product_next_icon = 2131102730;
        public static final int hot_product_comment_top_layout = 2131102737;
        public static final int hot_product_comment_top_title_divider_line = 2131102739;
        public static final int hot_product_comment_top_title_tv = 2131102738;


        public static final int input_meeting_title_et = 2131101415;
        public static final int input_meeting_title_layout = 2131101413;
        public static final int input_meeting_title_tv = 2131101414;
        public static final int hide_top_arrow_view = 2131101693;
        public static final int hide_top_btn_layout = 2131101692;
        public static final int hide_top_layout = 2131101647;

        public static final int hands_free_iv = 2131101664;
        public static final int hands_free_tv = 2131101665;

        public static final int home_active_popup_layout = 2131100394;
        public static final int home_active_popup_iv = 2131100395;
        public static final int home_active_popup_close_iv = 2131100396;
        public static final int home_search_et = 2131100403;
        public static final int home_page_picture_view_pager = 2131100404;
        public static final int home_ask_question_view_pager_layout = 2131101960;
        public static final int home_question_view_pager = 2131101961;

        public static final int hands_free_btn_tv_tag = 2131102642;

        public static final int history_list_view = 2131100225;

        public static final int index_page_logo_iv = 2131102712;
        public static final int index_page_logo_layout = 2131102711;
        public static final int index_page_reflush_scroll_view = 2131102710;
        public static final int index_msg_list = 2131102685;

        public static final int index_page_search_rlt_person_content_layout = 2131102315;
        public static final int index_page_search_rlt_content_layout = 2131102293;
        public static final int index_page_search_rlt_meeting_content_layout = 2131102294;
        public static final int index_page_search_rlt_title_layout = 2131102291;
        public static final int index_page_search_rlt_title_tv = 2131102292;
        public static final int index_page_btn = 2131100430;
        public static final int index_page_btn_layout = 2131100429;
        public static final int index_page_discover_btn_inner_layout = 2131100370;
        public static final int index_page_discover_btn_iv = 2131100371;
        public static final int index_page_btn_msg_inner_layout = 2131100375;
        public static final int index_page_btn_msg_layout = 2131100374;

        public static final int index_page_msg_btn_iv = 2131100376;
        public static final int index_page_msg_btn_tv = 2131100377;

        public static final int index_page_btn_tv = 2131100431;
        public static final int index_page_discover_btn_layout = 2131100369;
        public static final int index_page_index__btn_tv = 2131100368;
        public static final int index_page_index_btn_iv = 2131100367;
        public static final int index_page_index_btn_layout = 2131100366;
        public static final int index_page_discover_btn_tv = 2131100372;
        public static final int index_page_red_pont_tv = 2131100378;


        public static final int index_page_content_layout = 2131100384;
        public static final int index_page_index_page_content_layout = 2131100385;
        public static final int index_page_discover_page_content_layout = 2131100386;
        public static final int index_page_msg_page_content_layout = 2131100387;
        public static final int index_page_mine_page_content_layout = 2131100388;
        public static final int index_page_mine_red_pont_tv = 2131100383;

        public static final int initiate_meeting_user_info_name_tv = 2131100538;
        public static final int initiate_meeting_user_info_company_tv = 2131100540;
        public static final int initiate_meeting_user_photo_iv = 2131100535;
        public static final int initiate_meeting_user_info_title_tv = 2131100539;
        public static final int initiate_meeting_user_info_tv_layout = 2131100537;
        public static final int initiate_meeting_user_name_tag_iv = 2131100426;
        public static final int initiate_meeting_user_name_tv = 2131100427;
        public static final int initiate_meeting_user_title_tv = 2131100428;


        public static final int input_requirement_layout = 2131101596;
        public static final int input_requirement_title_layout = 2131101597;

        public static final int init = 2131101500;
        public static final int industry_and_city_layout = 2131101167;
        public static final int inflater_apply_speak_user_layout = 2131102611;
        public static final int inflater_layout = 2131102614;
        public static final int inner_layout = 2131102139;
        public static final int introduction = 2131103152;

        public static final int input_meeting_audit_layout = 2131101397;
        public static final int input_meeting_audit_right_iv_tag = 2131101399;
        public static final int input_meeting_audit_tv = 2131101400;
        public static final int input_meeting_audit_tv_tag = 2131101398;

        public static final int input_meeting_during_time_tv_tag = 2131099743;
        public static final int input_meeting_during_time_layout = 2131099742;

        public static final int input_meeting_start_time_tv = 2131099737;
        public static final int input_meeting_during_time_right_iv_tag = 2131099744;
        public static final int input_meeting_during_time_tv = 2131099745;
        public static final int input_meeting_start_time_right_iv_tag = 2131099736;
        public static final int input_meeting_start_time_layout = 2131099734;
        public static final int input_meeting_start_time_tv_tag = 2131099735;    ;

        public static final int input_meeting_start_time_layout_2 = 2131099738;
        public static final int input_meeting_start_time_tv_2 = 2131099741;
        public static final int input_meeting_start_time_right_iv_tag_2 = 2131099740;
        public static final int input_meeting_start_time_tv_tag_2 = 2131099739;

        public static final int input_meeting_industry_layout = 2131100098;
        public static final int input_meeting_industry_right_iv_tag = 2131100100;
        public static final int input_meeting_industry_tv = 2131100101;
        public static final int input_meeting_industry_tv_1 = 2131100102;
        public static final int input_meeting_industry_tv_2 = 2131100103;
        public static final int input_meeting_industry_tv_3 = 2131100104;
        public static final int input_meeting_industry_tv_4 = 2131100105;
        public static final int input_meeting_industry_tv_tag = 2131100099;

        public static final int input_meeting_want_person_layout = 2131100106;
        public static final int input_meeting_want_person_right_iv_tag = 2131100108;
        public static final int input_meeting_want_person_tv = 2131100109;
        public static final int input_meeting_want_person_tv_tag = 2131100107;

        public static final int input_meeting_want_person_tv_1 = 2131100110;
        public static final int input_meeting_want_person_tv_2 = 2131100111;
        public static final int input_meeting_want_person_tv_3 = 2131100112;
        public static final int input_meeting_want_person_tv_4 = 2131100113;

        public static final int input_requirement_content_layout = 2131101578;
        public static final int input_requirement_content_et = 2131101580;
        public static final int input_requirement_content_tips_tv = 2131101579;
        public static final int input_requirement_et = 2131101598;

        public static final int input_reason_confirm_2 = 2131100607;
        public static final int input_reason_content_2 = 2131100609;
        public static final int input_reason_layout_2 = 2131100606;
        public static final int input_reason_title_line_v_2 = 2131100608;
        public static final int input_reason_tv_counter2 = 2131100610;

        public static final int input_reason_layout = 2131100602;
        public static final int input_reason_confirm = 2131100603;
        public static final int input_reason_content = 2131100605;
        public static final int input_reason_title_line_v = 2131100604;
        public static final int initiate_meeting_user_name_layout = 2131100425;

        public static final int input_comment_confirm = 2131100612;
        public static final int input_comment_content = 2131100614;
        public static final int input_comment_layout = 2131100611;
        public static final int input_comment_title_line_v = 2131100613;
        public static final int img = 2131102447;
        public static final int imgHomePageTitle = 2131100400;
        public static final int imgApplySuccess = 2131100313;
        public static final int imgDelete = 2131100832;

        public static final int function_comment_layout_2 = 2131103035;
        public static final int function_comment_layout_2_title_tv = 2131103036;
        public static final int function_comment_layout_2_content_tv = 2131103037;

        public static final int function_comment_layout_3 = 2131103038;
        public static final int function_comment_layout_3_title_tv = 2131103039;
        public static final int function_comment_layout_3_content_tv = 2131103040;

        public static final int function_comment_layout_1_title_tv = 2131103033;
        public static final int function_comment_layout_1_content_tv = 2131103034;
        public static final int function_comment_layout_1 = 2131103032;

        public static final int function_comment_layout_4 = 2131103041;
        public static final int function_comment_layout_4_title_tv = 2131103042;
        public static final int function_comment_layout_4_content_tv = 2131103043;
        public static final int gallery_view_pager = 2131101542;

        public static final int get_sms_code_btn = 2131100019;
        public static final int get_more_tv = 2131103049;
        public static final int get_more_layout = 2131103048;
        public static final int get_more_tag_iv = 2131103050;

        public static final int gather_participant_indentity_tv = 2131103267;

        public static final int go_to_organization_detail_layout = 2131100956;
        public static final int go_to_organization_detail_page_right_arrow_iv = 2131100957;
        public static final int go_to_organization_detail_page_tv = 2131100958;
        public static final int gray_gap_view = 2131100965;
        public static final int gray_point_ic = 2131099891;

        public static final int gridlist = 2131103176;
        public static final int gridView1 = 2131102656;
        public static final int gridview = 2131099657;
        public static final int gathering_reply_compayname = 2131102106;
        public static final int gathering_reply_date_tv = 2131102108;
        public static final int gathering_reply_theme = 2131102100;
        public static final int gathering_reply_status_tv = 2131102102;

        public static final int group_list_view = 2131100331;
        public static final int group_member_list_view = 2131100334;
        public static final int group_name_layout = 2131100319;
        public static final int group_nick_name_layout = 2131100323;
        public static final int group_item_bg = 2131102118;

        public static final int get_recommend_expter_scroll_view = 2131102520;
        public static final int gathering_info_layout = 2131100285;
        public static final int gathering_sponsor_layout = 2131100286;
        public static final int gathering_sponsor_tv = 2131100287;

        public static final int gathering_apply_layout = 2131100290;
        public static final int gathering_apply_tv = 2131100291;

        public static final int gathering_join_layout = 2131100294;
        public static final int gathering_join_tv = 2131100295;

        public static final int gathering_attention_layout = 2131100298;
        public static final int gathering_attention_tv = 2131100299;

        public static final int gathering_host_layout = 2131100302;
        public static final int gathering_host_tv = 2131100303;

        public static final int gathering_audit_layout = 2131100306;
        public static final int gathering_audit_tv = 2131100307;

        public static final int gathering_detail_btn_layout = 2131101687;
        public static final int gathering_detail_pop_layout = 2131101724;
        public static final int gathering_name_tv = 2131101725;
        public static final int garhering_mine_time_date_tv = 2131102090;
        public static final int garhering_mine_time_hour_tv = 2131102091;

        public static final int gathering_privacy_title = 2131100310;
        public static final int gathering_privacy_line = 2131100311;
        public static final int gathering_privacy_webview = 2131100312;

        public static final int gathering_mine_theme = 2131102088;
        public static final int garhering_mine_time_iv = 2131102089;
        public static final int gathering_mine_header_layout = 2131102083;
        public static final int gathrting_mine_line_top = 2131102082;
        public static final int gathering_mine_reply_tv = 2131102093;
        public static final int gathering_mine_status_tv = 2131102092;
        public static final int gathering_mine_label_layout = 2131102096;
        public static final int gathering_mine_line = 2131102095;
        public static final int gathrting_mine_line_bottom = 2131102097;
        public static final int gathering_mine_reply_iv = 2131102094;

        public static final int gathering_reply_header_layout = 2131102099;
        public static final int gathrting_reply_line_top = 2131102098;
        public static final int gathering_reply_avatar = 2131102101;
        public static final int gathering_reply_time_iv = 2131102107;
        public static final int gathering_reply_time_tv = 2131102109;
        public static final int gathering_reply_people_iv = 2131102110;
        public static final int gathering_reply_people_tv = 2131102111;
        public static final int gathering_reply_line = 2131102112;
        public static final int gathrting_reply_line_bottom = 2131102114;

        public static final int gathering_reply_label_layout = 2131102113;
        public static final int gathering_rely_userinfo_layout = 2131102103;

        public static final int gathering_rely_trade = 2131102105;
        public static final int gathering_rely_username = 2131102104;

        public static final int gathering_mine_imege = 2131102512;
        public static final int gathering_mine_tips_one = 2131102513;
        public static final int gathering_mine_tips_two = 2131102514;

        public static final int gathering_other_imege = 2131102515;
        public static final int gathering_other_tips_one = 2131102516;

        public static final int gathering_tips_tips_two = 2131102519;
        public static final int gathering_tips_tips_one = 2131102518;
        public static final int gathering_tips_imege = 2131102517;
        public static final int group_count_content_tv = 2131101310;
        public static final int group_count_content_tv_layout = 2131101309;
        public static final int group_count_layout = 2131101307;
        public static final int group_count_title_tip_tv = 2131101308;

        public static final int guide_img = 2131102146;
        public static final int guide_friend_avater = 2131102119;

        public static final int guide_selection_iv_1 = 2131100443;
        public static final int guide_selection_iv_2 = 2131100444;
        public static final int guide_selection_point_layout = 2131100442;
        public static final int guide_gallery = 2131100441;
        public static final int gv_select_field = 2131100222;
        public static final int gv_select_concerned_product = 2131100691;

        public static final int has_photo_layout = 2131101862;
        public static final int index_total = 2131103169;

        public static final int id_banner_item = 2131103331;
        public static final int icon_next_icon = 2131103009;
        public static final int icon_see_expter_origin = 2131101165;
        public static final int index_page_discover_article_search_iv = 2131100747;
        public static final int image = 2131103173;
        public static final int imageView1 = 2131102654;
        public static final int image_layout = 2131103184;
        public static final int image_view = 2131102007;

        public static final int issue_item_layout = 2131100438;
        public static final int issue_line_head = 2131100437;
        public static final int issue_title_layout = 2131100436;
        public static final int issue_webview = 2131100440;

        public static final int item_edit_iv = 2131102340;
        public static final int item_edit_layout = 2131102339;

        public static final int item_style_1 = 2131103277;
        public static final int item_style_1_bottom_padding_view = 2131103285;
        public static final int item_style_1_divider_iv = 2131103284;
        public static final int item_style_1_iv = 2131103279;
        public static final int item_style_1_layout_2 = 2131103281;
        public static final int item_style_1_top_layout = 2131103278;

        public static final int item_style_3 = 2131103295;
        public static final int item_style_3_layout_2 = 2131103301;
        public static final int item_style_3_divider_iv = 2131103304;
        public static final int item_style_3_comment_count_iv_1 = 2131103309;
        public static final int item_style_3_comment_count_tv_1 = 2131103310;
        public static final int item_style_3_content_layout = 2131103296;
        public static final int item_style_3_bottom_padding_view = 2131103305;
        public static final int item_style_3_content_iv = 2131103297;
        public static final int item_style_3_layout_3 = 2131103299;

        public static final int item_style_2 = 2131103286;
        public static final int item_style_2_see_count_iv_1 = 2131103291;

        public static final int item_style_2_see_count_tv_1 = 2131103292;
        public static final int item_style_2_layout_2 = 2131103290;

        public static final int item_style_2_divider_iv = 2131103293;
        public static final int item_style_2_undercarriage_tv = 2131102443;
        public static final int item_style_2_bottom_padding_view = 2131103294;
        public static final int item_style_2_title_tv = 2131103287;
        public static final int item_style_2_comment_count_tv_1 = 2131103307;
        public static final int item_style_2_layout_3 = 2131103288;
        public static final int item_style_2_comment_count_iv_1 = 2131103306;

        public static final int invite_send_demand_title_tv = 2131102874;

        public static final int income_list_view = 2131100363;
        public static final int income_content_top_layout = 2131100358;
        public static final int income_content_inner_layout = 2131100357;
        public static final int income_desc_tv = 2131102126;
        public static final int income_detaile_layout = 2131100744;
        public static final int income_detaile_tv = 2131100745;
        public static final int income_item_income_tv = 2131101957;
        public static final int income_price_tv = 2131102125;
        public static final int income_time_tv = 2131101959;

        public static final int index_page_top_audio_iv_red_point_tv = 2131100750;

        public static final int ic_close_apply_join_btn = 2131102931;
        public static final int index_page_top_left_iv_red_point_tv = 2131100410;
        public static final int index_page_top_right_iv_red_point_tv = 2131100412;

        public static final int imgDeleteRl = 2131102085;

    }
}
