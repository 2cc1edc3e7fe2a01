package com.melterex.uwitecyuncom;

public final class R {

    public static final class anim {

        public static final int down_sliding=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int head_in=0x7f040003;
        public static final int head_out=0x7f040004;
        public static final int hold=0x7f040005;
        public static final int push_bottom_in=0x7f040006;
        public static final int push_bottom_in_1=0x7f040007;
        public static final int push_bottom_out=0x7f040008;
        public static final int push_left_in=0x7f040009;
        public static final int push_left_out=0x7f04000a;
        public static final int push_right_in=0x7f04000b;
        public static final int push_right_out=0x7f04000c;
        public static final int push_top_in=0x7f04000d;
        public static final int push_top_in2=0x7f04000e;
        public static final int push_top_out=0x7f04000f;
        public static final int push_top_out2=0x7f040010;
        public static final int silde_bottom_out=0x7f040011;
        public static final int slide_bottom_in=0x7f040012;
        public static final int slide_in_from_left=0x7f040013;
        public static final int slide_in_from_right=0x7f040014;
        public static final int slide_out_to_left=0x7f040015;
        public static final int slide_out_to_right=0x7f040016;
        public static final int voice_from_icon=0x7f040017;
        public static final int voice_to_icon=0x7f040018;
    }

    public static final class array {

        public static final int WorkDynamic1_1=0x7f060000;
        public static final int WorkDynamic1_2=0x7f060001;
        public static final int WorkDynamic2=0x7f060002;
        public static final int NationArray=0x7f060003;
    }

    public static final class attr {

        /**
         * 圆角图片管理
         */
        public static final int border_width=0x7f010000;
        public static final int border_color=0x7f010001;
        /**
         * ContactListItemAttrs
         */
        public static final int contactItemImage=0x7f010002;

        public static final int contactItemName=0x7f010003;

        public static final int fab_colorDisabled=0x7f010005;
        public static final int fab_colorPressed = 0x7f010004;
        public static final int fab_colorNormal=0x7f010006;
        public static final int fab_icon=0x7f010007;
        public static final int fab_size=0x7f010008;
        public static final int fab_title=0x7f010009;
        public static final int fab_stroke_visible=0x7f01000a;
        public static final int fab_plusIconColor=0x7f01000b;
        public static final int fab_addButtonColorPressed=0x7f01000c;
        public static final int fab_addButtonColorNormal=0x7f01000d;
        public static final int fab_addButtonSize=0x7f01000e;
        public static final int fab_addButtonPlusIconColor=0x7f01000f;
        public static final int fab_addButtonStrokeVisible=0x7f010010;
        public static final int fab_labelStyle=0x7f010011;
        public static final int fab_labelsPosition=0x7f010012;
        public static final int fab_expandDirection=0x7f010013;
        /**
         * 菜单的属性
         */
        public static final int normalTextColor = 0x7f010014;
        public static final int normalTextSize = 0x7f010015;
        public static final int selectedTextColor = 0x7f010016;
        public static final int selectedTextSize = 0x7f010017;
        public static final int unitHight = 0x7f010018;
        public static final int itemNumber = 0x7f010019;
        public static final int lineColor = 0x7f01001a;
        public static final int bottomLineColor = 0x7f01001b;
        public static final int lineHeight = 0x7f01001c;
        public static final int firstLineAndSecondLineSpace = 0x7f01001d;
        public static final int maskHight = 0x7f01001e;
        public static final int noEmpty = 0x7f01001f;
        /**
         * 光滑控件属性
         */
        public static final int isEnable=0x7f010020;
        /**
         * 消息属性
         */
        public static final int msgListMyBubbleBackground=0x7f010021;
        public static final int msgListOtherBubbleBackground=0x7f010022;
        public static final int msgListShowUserAvatar=0x7f010023;
        public static final int msgListShowUserNick=0x7f010024;
        /***
         * 会话属性
         */
        public static final int cvsListPrimaryTextColor=0x7f010025;
        public static final int cvsListSecondaryTextColor=0x7f010026;
        public static final int cvsListTimeTextColor=0x7f010027;
        public static final int cvsListPrimaryTextSize=0x7f010028;
        public static final int cvsListSecondaryTextSize=0x7f010029;
        public static final int cvsListTimeTextSize=0x7f01002a;
        /**
         * 联系人
         */
        public static final int ctsListPrimaryTextColor=0x7f01002b; //名字字体颜色
        public static final int ctsListPrimaryTextSize=0x7f01002c;//名字字体大小
        public static final int ctsListShowSiderBar=0x7f01002d;//是否显示快速索引
        public static final int ctsListInitialLetterBg=0x7f01002e;//首字背景颜色
        public static final int ctsListInitialLetterColor=0x7f01002f;
        /**
         * emoji
         */
        public static final int bigEmojiconRows=0x7f010030;
        public static final int emojiconColumns=0x7f010031;
        /**
         * numberStyle
         */
    public static final int numColumns=0x7f010032;
        /**
         * 标题栏
         */
        public static final int titleBarTitle=0x7f010033;

        public static final int titleBarLeftImage=0x7f010034;
        public static final int titleBarRightImage=0x7f010035;
        public static final int titleBarBackground=0x7f010036;
        public static final int switchOpenImage = 0x7f010037;
        public static final int switchCloseImage=0x7f010038;
        public static final int switchStatus = 0x7f010039;

        public static final int textColor = 0x7f01003a;
        public static final int textSize = 0x7f01003b;
        public static final int linesColor = 0x7f01003c;

        public static final int gridColor = 0x7f01003d;
        public static final int lineWidth = 0x7f01003e;
        public static final int passwordLength=0x7f01003f;
    public static final int passwordTransformation=0x7f010040;
    public static final int passwordType=0x7f010041;
    }

    public static final class color {

        public static final int bg_Gray = 0x7f080000;
        public static final int none_color = 0x7f080001;
        public static final int tv_Black = 0x7f080005;
        public static final int tv_Black6 = 0x7f080006;
        public static final int tv_White = 0x7f080004;
        public static final int bg_Red = 0x7f080003;
        public static final int tv_Red = 0x7f080002;
        public static final int bg_Grayish = 0x7f080007;
        public static final int bg_Grayish1 = 0x7f080008;
        public static final int bg_LightGrey = 0x7f080009;
        public static final int bg_Yelloeish = 0x7f08000b;
        public static final int bg_Gray236 = 0x7f08000c;
        public static final int bg_Gray138 = 0x7f08000d;
        public static final int bg_Gray118 = 0x7f08000e;
        public static final int tv_Gray148 = 0x7f08000a;
        public static final int bg_BackColor = 0x7f08000f;
        public static final int bg_Gray228 = 0x7f080010;
        public static final int bg_Red226 = 0x7f080012;
        public static final int tv_Blue = 0x7f080011;
        public static final int plugin_camera_black = 0x7f080013;
        public static final int albumback = 0x7f080014;
        public static final int contents_text = 0x7f080015;
        public static final int encode_view = 0x7f080016;
        public static final int possible_result_points = 0x7f080017;
        public static final int result_minor_text = 0x7f080018;
        public static final int result_points = 0x7f080019;
        public static final int result_text = 0x7f08001a;
        public static final int result_view = 0x7f08001b;
        public static final int status_text = 0x7f08001c;
        public static final int transparent = 0x7f08001d;
        public static final int viewfinder_laser = 0x7f08001e;
        public static final int viewfinder_mask = 0x7f08001f;
        public static final int black_semi_transparent = 0x7f080020;
        public static final int half_black = 0x7f080021;
        public static final int white = 0x7f080022;
        public static final int white_pressed = 0x7f080023;
        public static final int pink = 0x7f080024;
        public static final int pink_pressed = 0x7f080025;
        public static final int blue_semi_transparent = 0x7f080026;
        public static final int blue_semi_transparent_pressed = 0x7f080027;
        public static final int singinBtnBg = 0x7f080028;
        public static final int tv_gray = 0x7f080029;
        public static final int common_top_bar_blue = 0x7f08002a;
        public static final int btn_login_normal = 0x7f08002b;
        public static final int btn_login_pressed = 0x7f08002c;
        public static final int btn_logout_normal = 0x7f08002d;
        public static final int btn_logout_pressed = 0x7f08002e;
        public static final int btn_register_normal = 0x7f08002f;
        public static final int btn_register_pressed = 0x7f080030;
        public static final int common_bottom_bar_normal_bg = 0x7f080031;
        public static final int common_bottom_bar_selected_bg = 0x7f080032;
        public static final int common_botton_bar_blue = 0x7f080033;
        public static final int common_bg = 0x7f080034;
        public static final int top_bar_normal_bg = 0x7f080037;
        public static final int bottom_bar_normal_bg = 0x7f080039;
        public static final int divider_list = 0x7f080036;
        public static final int btn_pressed_green_solid = 0x7f080035;
        public static final int error_item_color = 0x7f080038;
        public static final int bottom_text_color_normal = 0x7f08003a;
        public static final int btn_white_normal = 0x7f08003b;
        public static final int btn_white_pressed = 0x7f08003c;
        public static final int btn_green_noraml = 0x7f08003d;
        public static final int btn_green_pressed = 0x7f08003e;
        public static final int btn_gray_normal = 0x7f08003f;
        public static final int btn_gray_pressed_status = 0x7f080040;
        public static final int btn_gray_pressed = 0x7f080041;
        public static final int btn_blue_normal = 0x7f080042;
        public static final int btn_blue_pressed = 0x7f080043;
        public static final int orange = 0x7f080044;
        public static final int gray_pressed = 0x7f080045;
        public static final int gray_normal = 0x7f080046;
        public static final int grid_state_pressed = 0x7f080047;
        public static final int grid_state_focused = 0x7f080048;
        public static final int voip_interface_text_color = 0x7f080049;
        public static final int black_deep = 0x7f08004a;
        public static final int list_itease_secondary_color = 0x7f08004d;
        public static final int list_itease_primary_color = 0x7f08004e;
        public static final int btn_answer_pressed = 0x7f08004b;
        public static final int btn_answer_normal = 0x7f08004c;
        public static final int holo_blue_bright = 0x7f08004f;
        public static final int holo_green_light = 0x7f080050;
        public static final int holo_orange_light = 0x7f080051;
        public static final int holo_red_light = 0x7f080052;
        public static final int emojicon_tab_selected = 0x7f080053;
        public static final int emojicon_tab_nomal = 0x7f080054;
    }

    public static final class dimen {

        public static final int dimen_dp5 = 0x7f090015;
        public static final int dimen_dp44 = 0x7f090014;
        public static final int dimen_dp15 = 0x7f09001c;
        public static final int image_width = 0x7f090000;
        public static final int image_height = 0x7f090001;
        public static final int image_width9 = 0x7f090002;
        public static final int image_height12 = 0x7f090003;
        public static final int image_width15 = 0x7f090004;
        public static final int image_height25 = 0x7f090005;
        public static final int image_width47 = 0x7f090006;
        public static final int image_height47 = 0x7f090007;
        public static final int image_width18 = 0x7f090008;
        public static final int image_width29 = 0x7f090009;
        public static final int fab_size_normal = 0x7f09000a;
        public static final int fab_size_mini = 0x7f09000b;
        public static final int fab_icon_size = 0x7f09000c;
        public static final int fab_plus_icon_size = 0x7f09000d;
        public static final int fab_plus_icon_stroke = 0x7f09000e;
        public static final int fab_shadow_offset = 0x7f09000f;
        public static final int fab_shadow_radius = 0x7f090010;
        public static final int fab_stroke_width = 0x7f090011;
        public static final int fab_actions_spacing = 0x7f090012;
        public static final int fab_labels_margin = 0x7f090013;
        public static final int dimen_dp36 = 0x7f090016;
        public static final int dimen_dp49 = 0x7f090017;
        public static final int dimen_dp22 = 0x7f090018;
        public static final int dimen_dp70 = 0x7f090019;
        public static final int dimen_dp37 = 0x7f09001a;
        public static final int dimen_dp180 = 0x7f09001b;
        public static final int dimen_dp240 = 0x7f09001d;
        public static final int dimen_dp60 = 0x7f09001e;
        public static final int dimen_dp65 = 0x7f09001f;
        public static final int activity_horizontal_margin = 0x7f090020;
        public static final int activity_vertical_margin = 0x7f090021;
        public static final int historyscore_tb = 0x7f090022;
        public static final int height_top_bar = 0x7f090023;
        public static final int padding_search_bar = 0x7f090024;
        public static final int height_row_weixin = 0x7f090025;
        public static final int size_avatar = 0x7f090026;
        public static final int margin_chat_activity = 0x7f090027;
        public static final int field_textsize = 0x7f090028;
        public static final int field_margin_right = 0x7f090029;
        public static final int call_button_padding_vertical = 0x7f09002a;
        public static final int call_button_padding_left = 0x7f09002b;
        public static final int call_button_padding_right = 0x7f09002c;
        public static final int chat_nick_margin_left = 0x7f090030;
        public static final int chat_nick_text_size = 0x7f090031;
        public static final int sidebar_text_size = 0x7f09002d;
        public static final int image_thumbnail_size = 0x7f09002e;
        public static final int image_thumbnail_spacing = 0x7f09002f;
    }
}
