package com.melterex.uwitecyuncom;

public final class R {
    public static final class id {
		public static final int earthworkacceptance_flatness_norm = 2131166743;
		public static final int earthworkacceptance_flatness_sctual = 2131166744;
		public static final int earthworkacceptance_compactness_norm = 2131166745;
		public static final int earthworkacceptance_compactness_sctual = 2131166746;
		public static final int earthworkacceptance_gradient_norm = 2131166747;
		public static final int earthworkacceptance_gradient_sctual = 2131166748;
		public static final int earthworkacceptance_elevation_norm = 2131166749;
		public static final int earthworkacceptance_elevation_sctual = 2131166750;
		public static final int earthworkacceptance_planedimension_norm = 2131166751;
		public static final int earthworkacceptance_planedimension_sctual = 2131166752;

		//地基验收单
		public static final int groundacceptance_flatness_norm = 2131166792;
		public static final int groundacceptance_flatness_sctual = 2131166793;
		public static final int groundacceptance_compactness_norm = 2131166794;
		public static final int groundacceptance_compactness_sctual = 2131166795;
		public static final int groundacceptance_gradient_norm = 2131166796;
		public static final int groundacceptance_gradient_sctual = 2131166797;
		public static final int groundacceptance_elevation_norm = 2131166798;
		public static final int groundacceptance_elevation_sctual = 2131166799;
		public static final int groundacceptance_planedimension_norm = 2131166800;
		public static final int groundacceptance_planedimension_sctual = 2131166801;

		//沟槽验收单
		public static final int grooveacceptance_cushion_type =  2131166782;
		public static final int grooveacceptance_flatness_norm = 2131166783;
		public static final int grooveacceptance_flatness_sctual = 2131166784;
		public static final int grooveacceptance_gradient_norm = 2131166785;
		public static final int grooveacceptance_gradient_sctual = 2131166786;
		public static final int grooveacceptance_elevation_norm = 2131166787;
		public static final int grooveacceptance_elevation_sctual =  2131166788;
		public static final int grooveacceptance_planedimension_norm = 2131166789;
		public static final int grooveacceptance_planedimension_sctual = 2131166790;
		public static final int grooveacceptance_embedded = 2131166791;
		public static final int demandnote_type_rela = 2131166895;
		public static final int demandnote_type_text = 2131166896;
		public static final int demandnote_type_image = 2131166897;
		public static final int demandnote_subsidiary_edit = 2131166898;
		public static final int demandnote_remark_edit = 2131166899;
		//部门合作任务书
		public static final int departmentcooperation_teamReasons_edit = 2131166900;
		public static final int departmentcooperation_teamDepartment_rela = 2131166901;
		public static final int departmentcooperation_teamDepartment = 2131166902;
		public static final int departmentcooperation_teamDepartment_text = 2131166903;
		public static final int departmentcooperation_teamDepartment_image = 2131166904;
		public static final int departmentcooperation_participationpeople_rela =2131166905;
		public static final int departmentcooperation_participationpeople = 2131166906;
		public static final int departmentcooperation_participationpeople_text = 2131166907;
		public static final int departmentcooperation_participationpeople_image = 2131166908;
		public static final int departmentcooperation_teammatter_edit = 2131166909;
		public static final int departmentcooperation_anticipativeaim_edit = 2131166910;
		public static final int departmentcooperation_anticipativetime_relative = 2131166911;
		public static final int departmentcooperation_anticipativetime = 2131166912;
		public static final int departmentcooperation_anticipativetime_iv = 2131166913;

		//通用签批单
		public static final int general_approvetitle_edit = 2131166914;
		public static final int general_approvecontent_edit = 2131166915;
        public static final int delete_contact = 2131167477;
        public static final int delete_conversation = 2131167481;
        //工程监理
		public static final int engineeringsupervision_Daily_type_image = 2131165494;
		
		
        public static final int deliveryschedule_function_addDetailProcess = 2131166678;
        public static final int deliveryschedule_addDetailProcess = 2131166679;
        
        public static final int deliveryschedule_quality_projectupload = 2131166680;
        public static final int deliveryschedule_quality_photograph = 2131166681;
        public static final int deliveryschedule_quality_noScrollgridview = 2131166682;
        
        public static final int deliveryschedule_procurement_contract_projectupload = 2131166684;
        public static final int deliveryschedule_procurement_contract_photograph = 2131166685;
        public static final int deliveryschedule_procurement_contract_noScrollgridview = 2131166686;
        
        public static final int deliveryschedule_function_addDetailProcess2 = 2131166687;
        public static final int deliveryschedule_addDetailProcess2 = 2131166688;
        public static final int fragment_designchange_listview_funddetails = 2131166689;
        public static final int fragment_designchange_listview_delete = 2131166690;
        
        //设计变更
        public static final int designchange_select_iv = 2131166694;
        public static final int designchange_select = 2131166695;
        
        public static final int designchange_listview_materials = 2131166696;		
        public static final int designchange_listview_numbers = 2131166697;		
        public static final int designchange_listview_specifications = 2131166698;	
        public static final int designchange_listview_quality = 2131166699;
        
        public static final int designchange_supplier_iv = 2131166703;		
        public static final int designchange_supplier = 2131166704;		
        
        public static final int designchange_time_iv = 2131166708;		
        public static final int designchange_time = 2131166707;		
        
        public static final int designchange_listview_deliveryman = 2131166709;	
        
        public static final int fragment_designchange2_listview_funddetails = 2131166710;
        public static final int fragment_designchange2_listview_delete = 2131166711;
        
        public static final int designchange2_select_iv = 2131166715;	
        public static final int designchange2_select = 2131166716;	
        public static final int designchange2_listview_budget = 2131166717;	
        public static final int designchange2_listview_purchase_quantity = 2131166718;	
        public static final int designchange2_listview_surplus = 2131166719;	
        
        public static final int fragment_demandnote_department = 2131166720;
        public static final int fragment_demandnote_time = 2131166721;
        public static final int fragment_demandnote_yintype = 2131166722;
        public static final int fragment_demandnote_aptitude = 2131166723;
        public static final int fragment_demandnote_describe = 2131166724;
        
        public static final int fragment_departmentcooperation_department = 2131166725;
        public static final int fragment_departmentcooperation_time = 2131166726;
        public static final int fragment_departmentcooperation_teamReasons = 2131166727;
        public static final int fragment_departmentcooperation_teamDepartment = 2131166728;
        public static final int fragment_departmentcooperation_participationpeople = 2131166729;
        public static final int fragment_departmentcooperation_teammatter = 2131166730;
        public static final int fragment_departmentcooperation_anticipativeaim = 2131166731;
        public static final int fragment_departmentcooperation_anticipativetime = 2131166732;
        
        public static final int designchange_design_content = 2131166733;
        
        public static final int designchange_planuploadmanuscript_photograph = 2131166734;
        public static final int designchange_planuploadmanuscript_noScrollgridview = 2131166735;
        
        public static final int designchange_upload_files = 2131166736;
        public static final int designchange_uploadmanuscript_photograph = 2131166737;
        public static final int designchange_uploadmanuscript_noScrollgridview = 2131166738;
        public static final int designchange_effectmanuscript_photograph = 2131166739;
        public static final int designchange_effectmanuscript_noScrollgridview = 2131166740;
        
        public static final int designchange_manuscript_numbers = 2131166741;
        public static final int designchange_remark_edit = 2131166742;
        
        public static final int floating_header = 2131165462;
        
        public static final int fragment_contractmanagement_type = 2131166657;
        public static final int fragment_contractmanagement_name = 2131166658;
        public static final int fragment_contractmanagement_ren = 2131166659;
        public static final int fragment_contractmanagement_form = 2131166660;
        public static final int fragment_contractmanagement_number = 2131166661;
        public static final int fragment_contractmanagement_projectoverview = 2131166662;
        public static final int fragment_contractmanagement_result = 2131166664;
        public static final int fragment_contractmanagement_remark = 2131166665;
        
        public static final int fragment_ClearingReported_listview_delete = 2131166606;
        public static final int fragment_ClearingReported_listview_funddetails = 2131166605;
        public static final int fragment_ClearingReportedFragment_type = 2131166610;
        public static final int fragment_ClearingReportedFragment_name = 2131166611;
        public static final int fragment_ClearingReportedFragment_ren = 2131166612;
        public static final int fragment_ClearingReportedFragment_number = 2131166613;
        public static final int fragment_ClearingReportedFragment_typename = 2131166614;
        public static final int fragment_ClearingReportedFragment_form = 2131166615;
        public static final int fragment_ClearingReportedFragment_money = 2131166616;
        public static final int fragment_ClearingReportedFragment_measurement = 2131166618;
        public static final int fragment_ClearingReportedFragment_firsttrial = 2131166619;
        public static final int fragment_ClearingReportedFragment_rprecord = 2131166620;
        public static final int fragment_ClearingReportedFragment_remark = 2131166621;
        
        public static final int fragment_communicate_status = 2131166626;
        public static final int fragment_communicate_pager = 2131166627;
    	public static final int frag_comm_cont_name = 2131166632;
    	public static final int frag_comm_conta_lv_checkbox = 2131166633;
    	public static final int frag_comm_conta_lv_img = 2131166634;
    	public static final int frag_comm_conta_lv_name = 2131166635;
        
    	public static final int frag_comm_notice_listview = 2131166638;
    	public static final int frag_comm_notice_list_date = 2131166639;
    	public static final int frag_comm_notice_list_table = 2131166640;
    	public static final int frag_comm_notice_list_time = 2131166641;
    	public static final int frag_comm_notice_list_image = 2131166642;
    	public static final int frag_comm_notice_list_content = 2131166643;
    	public static final int frag_comm_notice_list_read = 2131166644;
    	
        public static final int fragment_acceptance_listview_funddetails = 2131166520;
        public static final int fragment_acceptance_listview_delete = 2131166521;
        
        public static final int frag_approve_listview = 2131166531;
        public static final int frag_approve_listview_iv = 2131166532;
        public static final int frag_approve_listview_title = 2131166533;
        public static final int frag_approve_listview_name = 2131166534;
        public static final int frag_approve_listview_time = 2131166535;
        
        public static final int fragment_arrangevehicle_department = 2131166536;
        public static final int fragment_arrangevehicle_caruse = 2131166537;
        public static final int fragment_arrangevehicle_stacttime = 2131166538;
        public static final int fragment_arrangevehicle_endtime = 2131166539;
        public static final int fragment_arrangevehicle_gotosite = 2131166540;
        public static final int fragment_arrangevehicle_remark = 2131166541;
        
        public static final int fragment_articlesregistration_department = 2131166542;
        public static final int fragment_articlesregistration_time = 2131166543;
        public static final int fragment_articlesregistration_linear = 2131166544;
        public static final int fragment_articlesregistration_use = 2131166545;
        
        public static final int fragment_applicationform_department = 2131166525;
        public static final int fragment_applicationform_time = 2131166526;
        public static final int fragment_applicationform_entrytime = 2131166527;
        public static final int fragment_applicationform_departuretime = 2131166528;
        public static final int fragment_applicationform_reasonleave = 2131166529;
        public static final int fragment_applicationform_suggest = 2131166530;
        
        public static final int fundplan_title_text = 2131165560;
        public static final int fundplan_title = 2131165559;
        public static final int fundplan_title_image = 2131165562;
        public static final int fundplan_text = 2131165561;
        
        public static final int fundplan_select_iv = 2131165566;
        public static final int fundplan_select = 2131165567;		
        
        public static final int fundplan_function_addDetailProcess = 2131165568;	
        public static final int fundplan_addDetailProcess = 2131165569;	
        
        public static final int fundplan_listview_funddetails = 2131165572;	
        public static final int fundplan_listview_delete = 2131165573;	
        public static final int fundplan_listview_project_name = 2131165574;	
        public static final int fundplan_listview_monery = 2131165575;	
        
        public static final int fragment_qualificationsapply_time = 2131167035;	
        public static final int fragment_qualificationsapply_department = 2131167034;		
        public static final int fragment_qualificationsapply_yintype = 2131167036;		
        public static final int fragment_qualificationsapply_aptitude = 2131167037;		
        public static final int fragment_qualificationsapply_ifgoout = 2131167038;		
        public static final int fragment_qualificationsapply_ifurgent = 2131167039;	
        public static final int fragment_qualificationsapply_describe  = 2131167040;
        
        public static final int fragment_recruitmentapproval_time = 2131167052;	
        public static final int fragment_recruitmentapproval_department  = 2131167051;	
        public static final int fragment_recruitmentapproval_requirements  = 2131167053;	
        public static final int fragment_recruitmentapproval_demannumber   = 2131167054;	
        public static final int fragment_recruitmentapproval_postnumber   = 2131167055;	
        public static final int fragment_recruitmentapproval_studyrequirement = 2131167056;	
        public static final int fragment_recruitmentapproval_dutydeman   = 2131167057;	
        public static final int fragment_recruitmentapproval_posttime   = 2131167058;
        public static final int fragment_recruitmentapproval_remark  = 2131167059;
        
        public static final int fragment_FinalVerdictFragment_ren = 2131166766;	
        public static final int fragment_FinalVerdictFragment_type = 2131166764;	
        public static final int fragment_FinalVerdictFragment_name = 2131166765;	
        public static final int fragment_FinalVerdictFragment_form = 2131166768;		
        public static final int fragment_FinalVerdictFragment_money = 2131166769;		
        public static final int fragment_FinalVerdictFragment_firsttrial  = 2131166771;	
        public static final int fragment_FinalVerdictFragment_measurement   = 2131166770;	
        public static final int fragment_FinalVerdictFragment_number   = 2131166767;	
        public static final int fragment_FinalVerdictFragment_rprecord   = 2131166772;	
        public static final int fragment_FinalVerdictFragment_remark  = 2131166773;	
        
        public static final int fragment_general_time = 2131166776;	
        public static final int fragment_general_department  = 2131166775;	
        public static final int fragment_general_approvetitle  = 2131166777;	
        public static final int fragment_general_approvecontent   = 2131166778;	
	    
		public static final int financialcontrol_select = 2131165553;
	    public static final int financialcontrol_select_iv = 2131165552;
	    public static final int financialcontrol_title_image = 2131165548;
		public static final int financialcontrol_text = 2131165547;
		public static final int financialcontrol_title_text = 2131165546;
		public static final int financialcontrol_title = 2131165545;
	    
		public static final int evectionpendingapplication_state = 2131165540;
		public static final int evectionpendingapplication_relative = 2131165539;
		public static final int evectionpendingapplication_main = 2131165536;
		
		public static final int evection_department_name = 2131165507;
	    public static final int evection_department_text = 2131165506;
		public static final int evection_department_title = 2131165505;
		public static final int evection_title_iv = 2131165508;
		public static final int evection_ScrollView = 2131165504;
		public static final int evection_namecontract_edit = 2131165509;
		
		public static final int evection_start = 2131165510;
		public static final int evection_start_data = 2131165511;
		public static final int evection_start_data_iv = 2131165512;
		
		public static final int evection_end = 2131165513;
		public static final int evection_end_data = 2131165514;
		public static final int evection_end_data_iv =2131165515;
		
		public static final int evection_duration_relative = 2131165516;
		public static final int evection_duration = 2131165517;
		public static final int evection_duration_iv = 2131165518;
		
		public static final int evection_projectupload = 2131165520;
		public static final int evection_photograph = 2131165521;
		public static final int evection_noScrollgridview = 2131165522;
		public static final int evection_approver_gridview = 2131165523;
		
		public static final int gooutpendingapplication_state = 2131165608;
		public static final int gooutpendingapplication_relative = 2131165607;
		public static final int gooutpendingapplication_main = 2131165604;
		
		public static final int goout_department_name = 2131165583;
		public static final int goout_department_text = 2131165582;
		public static final int goout_department_title = 2131165581;
		public static final int goout_title_iv = 2131165584;
		public static final int goout_ScrollView = 2131165580;
	    public static final int goout_start_title = 2131165585;
	    public static final int goout_start_data = 2131165587;
		public static final int goout_start_data_iv = 2131165588;
		public static final int goout_start = 2131165586;
		
		public static final int goout_end_title = 2131165589;
		public static final int goout_end = 2131165590;
		public static final int goout_end_data = 2131165591;
		public static final int goout_end_data_iv =2131165592;
		
		public static final int goout_duration_relative  =2131165593;
		public static final int goout_duration  =2131165594;
		public static final int goout_duration_data  =2131165595;
		public static final int goout_duration_data_iv   =2131165596;
		
		public static final int goout_projectupload  =2131165598;
		public static final int goout_photograph = 2131165599;
		public static final int goout_noScrollgridview = 2131165600;
		
		public static final int goout_approver_gridview = 2131165601;
		public static final int imprest_approver_gridview = 2131165629;
    	
    	//我的奖惩记录
    	public static final int fragment_MyRewardsRecordFragment_form = 2131167103;
    	public static final int fragment_MyRewardsRecordFragment_name = 2131167100;
    	public static final int fragment_MyRewardsRecordFragment_ren = 2131167101;
    	public static final int fragment_MyRewardsRecordFragment_number = 2131167102;
    	public static final int fragment_MyRewardsRecordFragment_cause = 2131167104;
    	public static final int fragment_MyRewardsRecordFragment_opinion = 2131167105;
    	public static final int fragment_MyRewardsRecordFragment_money = 2131167106;
    	public static final int fragment_MyRewardsRecordFragment_remark = 2131167107;
    	public static final int fragment_MyRewardsRecordFragment_typename = 2131167099;
        
        public static final   int decode_failed = 2131165197;
        public static final   int decode_succeeded = 2131165198;
        public static final   int down = 2131165189;
		public static final   int disturbance = 2131166292;
		
        public static final   int department_listview =	2131166353;
        public static final   int department_listview_checkbox =	2131166354;
        public static final   int department_listview_name =2131166355;
        public static final   int design =2131167208;
        
        public static final   int extend_menu =	2131166440;
        public static final   int extend_menu_container = 2131166439;
        public static final   int emojicon =	2131166382;              
        public static final   int emojicon_menu_container = 2131166441;  //emoji表情 表情面板id
        public static final   int edittext =	2131166477;
        public static final   int edit =	2131167459;
        public static final   int evection_tab = 2131165278;    //出差申请
        public static final   int engineeringsupervision_Daily_type= 2131165492;
        public static final   int engineeringsupervision_Daily_type_text= 2131165493;
        
        public static final   int edittext_layout =	2131166446;
        public static final   int gridView =	2131166500;

        public static final   int et_account =	2131165701;
       
		public static final   int financialcontrol_remark_edit =	2131165555;
		
        public static final   int frag_gridview_image = 2131166780;
        public static final   int fab_expand_menu_button =	2131165203;
        public static final   int fab_label =2131165204;
        public static final   int frag_gridview_name =2131166781;
        public static final   int frag_gridview_layout =2131166779;
        
        public static final   int hour =	2131167428;
        
        public static final   int imageView =	2131166494;
        public static final   int image =	2131166357;
        public static final   int imageview1 =	2131165912;
        public static final   int imageview2 =	2131165914;
        public static final   int imageview3 =	2131165916;
        public static final   int image_view =	2131167325;
        public static final   int imageView4 =	2131167319;
        public static final   int imageview1_1 =	2131165214;
        
        public static final   int im_bu_zhaoxiang = 2131165304;

        public static final   int img_logo = 2131165698;
        
        public static final   int img_delete = 2131165702;
        public static final   int imprest_ScrollView = 2131165614;

        public static final   int development = 2131167202;

        public static final   int ease_row_chat_view = 2131166395;
        public static final   int ease_row_sent_client_check = 2131166405;
        public static final   int ease_row_sent_client_from = 2131166403;
        public static final   int ease_row_sent_client_visit = 2131166407;
        public static final   int ease_row_sent_secretary_check = 2131166416;
        public static final   int ease_row_sent_secretary_visit = 2131166417;

        public static final   int edit_group_introduction = 2131165761;
        public static final   int edit_group_name = 2131165760;

        public static final   int engineeringsupervision_fragment = 2131165500;
        public static final   int engineeringsupervision_select = 2131165499;
        public static final   int engineeringsupervision_select_iv = 2131165498;
        public static final   int engineeringsupervision_text = 2131165490;
        public static final   int engineeringsupervision_title = 2131165488;
        public static final   int engineeringsupervision_title_image = 2131165491;
        public static final   int engineeringsupervision_title_text = 2131165489;

        public static final   int et_password = 2131165703;
        public static final   int et_search = 2131165228;
        public static final   int et_sendmessage = 2131166447;

        public static final   int financialcontrol_fragment = 2131165554;
        public static final   int fl_error_item = 2131166378;

        public static final   int frag_personal_inform_dept = 2131166968;
        public static final   int frag_personal_inform_email = 2131166971;
        public static final   int frag_personal_inform_main = 2131166967;
        public static final   int frag_personal_inform_position = 2131166969;
        public static final   int frag_personal_inform_tel = 2131166970;

        public static final   int fragment_PunishmentRecordFragment_cause = 2131167030;
        public static final   int fragment_PunishmentRecordFragment_money = 2131167032;
        public static final   int fragment_PunishmentRecordFragment_name = 2131167026;
        public static final   int fragment_PunishmentRecordFragment_number = 2131167028;
        public static final   int fragment_PunishmentRecordFragment_opinion = 2131167031;
        public static final   int fragment_PunishmentRecordFragment_remark = 2131167033;
        public static final   int fragment_PunishmentRecordFragment_ren = 2131167027;
        public static final   int fragment_PunishmentRecordFragment_type = 2131167029;
        public static final   int fragment_PunishmentRecordFragment_typename = 2131167025;

        public static final   int fragment_jhcu_department = 2131166812;
        public static final   int fragment_jhcu_entrytime = 2131166814;
        public static final   int fragment_jhcu_evaluation = 2131166815;
        public static final   int fragment_jhcu_time = 2131166813;

        public static final   int fragment_orderapproval_department = 2131166877;
        public static final   int fragment_orderapproval_describe = 2131166881;
        public static final   int fragment_orderapproval_linear = 2131166880;
        public static final   int fragment_orderapproval_reason = 2131166879;
        public static final   int fragment_orderapproval_time = 2131166878;

        public static final   int fragment_replantereported_listview_delete = 2131167076;
        public static final   int fragment_replantereported_listview_funddetails = 2131167075;

        public static final   int fragment_sealapprovalapplication_company = 2131167115;
        public static final   int fragment_sealapprovalapplication_department = 2131167108;
        public static final   int fragment_sealapprovalapplication_filename = 2131167113;
        public static final   int fragment_sealapprovalapplication_filetype = 2131167112;
        public static final   int fragment_sealapprovalapplication_gridview = 2131167117;
        public static final   int fragment_sealapprovalapplication_ifgoout = 2131167111;
        public static final   int fragment_sealapprovalapplication_ifurgent = 2131167116;
        public static final   int fragment_sealapprovalapplication_number = 2131167114;
        public static final   int fragment_sealapprovalapplication_time = 2131167109;
        public static final   int fragment_sealapprovalapplication_yintype = 2131167110;

        public static final   int fragment_subscribeapprova_department = 2131167131;
        public static final   int fragment_subscribeapprova_describe = 2131167136;
        public static final   int fragment_subscribeapprova_linear = 2131167135;
        public static final   int fragment_subscribeapprova_reason = 2131167133;
        public static final   int fragment_subscribeapprova_subscribetype = 2131167134;
        public static final   int fragment_subscribeapprova_time = 2131167132;

        public static final   int gridview = 2131166370;
        public static final   int group_name = 2131166478;
        public static final   int header = 2131166396;
        public static final   int headview = 2131167320;
        public static final   int hintBtnOK = 2131165924;
        public static final   int hintTextView = 2131165923;
        public static final   int horizonMenu = 2131165225;

        public static final   int imageView1 = 2131166040;
        public static final   int imageView2 = 2131166043;
        public static final   int imageView3 = 2131167317;
    }
}
