package com.zenvaro.submithomework;

public final class R {

    public static final class style {
        /**
         * 底部动画
         */
        public static final int AnimBottom = 0x7f0b0023;
        /**
         * Activity 自定义 动画
         */
        public static final int AnimationActivity = 0x7f0b000c;
        /**
         * The Animations.
         */
        public static final int Animations = 0x7f0b0000;
        /**
         * The Animations popDown.
         */
        public static final int Animations_PopDownMenu = 0x7f0b0001;
        /**
         * The Animations popDown center.
         */
        public static final int Animations_PopDownMenu_Center = 0x7f0b0002;
        /**
         * The Animations popDown left.
         */
        public static final int Animations_PopDownMenu_Left = 0x7f0b0003;
        /**
         * The Animations popDown right.
         */
        public static final int Animations_PopDownMenu_Right = 0x7f0b0004;
        /**
         * The Animations popDown reflect.
         */
        public static final int Animations_PopDownMenu_Reflect = 0x7f0b0005;
        /**
         * The Animations popUp.
         */
        public static final int Animations_PopUpMenu = 0x7f0b0006;
        /**
         * The Animations popUp Center.
         */
        public static final int Animations_PopUpMenu_Center = 0x7f0b0007;
        /**
         * The Animations popUp Left.
         */
        public static final int Animations_PopUpMenu_Left = 0x7f0b0008;
        /**
         * The Animations popUp Reflect.
         */
        public static final int Animations_PopUpMenu_Reflect = 0x7f0b000a;
        /**
         * The Animations popUp right.
         */
        public static final int Animations_PopUpMenu_Right = 0x7f0b0009;
        /**
         * Activity的主风格属性集
         */
        public static final int AppBaseTheme = 0x7f0b000d;
        public static final int ThemeActivity = 0x7f0b000b;
        public static final int TabImage = 0x7f0b000e;
        public static final int TabIcon = 0x7f0b000f;
        public static final int TabText = 0x7f0b0010;
        public static final int TabView = 0x7f0b0011;
        public static final int Bottom = 0x7f0b0022;
        /**
         * The Theme checkbox.
         */
        public static final int CheckboxTheme = 0x7f0b0056;
        /**
         * The Dialog style.  dialog样式
         */
        public static final int DialogStyle = 0x7f0b003b;
        /**
         * The Dialog style. 底部样式
         */
        public static final int DialogStyleBottom = 0x7f0b003c;
        /**
         * The Image view head.
         */
        public static final int ImageViewHead = 0x7f0b0031;
        /**
         * 加载条的风格
         */
        public static final int LodingDialog = 0x7f0b0020;
        /**
         * The Transparent style.
         */
        public static final int Transparent = 0x7f0b0021;
        public static final int MyDialogStyleBottom = 0x7f0b0024;

        public static final int exchange_share_style = 0x7f0b0025;
        public static final int my_info_item = 0x7f0b0026;
        public static final int my_info_item_up = 0x7f0b0027;
        public static final int my_info_item_L_img = 0x7f0b0028;
        public static final int my_info_item_L_text = 0x7f0b0029;
        public static final int my_info_item_R_img = 0x7f0b002a;
        public static final int my_info_item_R_paopao = 0x7f0b002c;
        public static final int paopao = 0x7f0b002b;
        public static final int rank_header_item_bg = 0x7f0b002d;
        public static final int rank_header_second_rl = 0x7f0b002e;
        public static final int rank_header_second_img = 0x7f0b002f;
        /**
         * The Relative layout.
         */
        public static final int RelativeLayout = 0x7f0b0030;
        /**
         * The Detail iv content.
         */
        public static final int detail_iv_content = 0x7f0b0032;
        /**
         * The View line.
         */
        public static final int viewLine = 0x7f0b0033;
        /**
         * The View line 2.
         */
        public static final int viewLine2 = 0x7f0b0034;
        /**
         * The Praise text.
         */
        public static final int praiseText = 0x7f0b0035;
        /**
         * The Praise image view.
         */
        public static final int praiseImageView = 0x7f0b0036;
        /**
         * The Mycenter relative.
         */
        public static final int mycenter_relative = 0x7f0b0037;
        /**
         * The Mycenter text.
         */
        public static final int mycenter_text = 0x7f0b0038;
        /**
         * The Right img.
         */
        public static final int right_img = 0x7f0b0039;
        /**
         * The Mycenter content text.
         */
        public static final int mycenter_content_text = 0x7f0b003a;
        public static final int service_error_text = 0x7f0b003d;
        /**
         * The Main tab img.
         */
        public static final int main_tab_img = 0x7f0b003e;
        public static final int alter_psw = 0x7f0b003f;
        public static final int yawp_textView = 0x7f0b0040;
        /**
         * The Head icon style.
         */
        public static final int headIconStyle = 0x7f0b0041;
        /**
         * The Head line.
         */
        public static final int head_line = 0x7f0b0042;
        public static final int RoboTheme = 0x7f0b0043;
        /**
         * 登录账号
         */
        public static final int login_et = 0x7f0b0044;
        /**
         * 注册 账号
         */
        public static final int register_et = 0x7f0b0045;
        /**
         * 注册 电话
         */
        public static final int telephone_et = 0x7f0b0046;
        public static final int getback_tv = 0x7f0b0047;
        public static final int text_color_size = 0x7f0b0048;

        public static final int choice_tv = 0x7f0b0049;
        public static final int choice_ib = 0x7f0b004a;
        public static final int right_ib = 0x7f0b004b;
        public static final int wheel_tv = 0x7f0b004c;
        public static final int ib_big = 0x7f0b004d;

        public static final int dialog_fullscreen = 0x7f0b004e;

        public static final int mycenter_text_left = 0x7f0b0050;
        public static final int mycenter_relative_rl = 0x7f0b004f;
        public static final int mycenter_right_img = 0x7f0b0051;
        public static final int correct_right_tv = 0x7f0b0052;

        public static final int mycenter_center_text = 0x7f0b0053;

        public static final int subjctive_correct_menu_textView = 0x7f0b0057;
        public static final int create_class_view_line = 0x7f0b0058;
        /**
         * The Homedetaial text.
         */
        public static final int homedetaial_text = 0x7f0b0059;

        /**
         * 设置 item 布局
         */
        public static final int settings_msg_item = 0x7f0b001d;
        public static final int settings_msg_frame = 0x7f0b001c;
        /**
         * 设置 分割线
         */
        public static final int settings_msg_splitline = 0x7f0b001b;
        /**
         * 设置 按钮
         */
        public static final int settings_msg_item_button = 0x7f0b001f;
        /**
         * 设置 item 中的Text
         */
        public static final int settings_msg_item_text = 0x7f0b001e;

        /**
         * 标签页 textview
         */
        public static final int tab_textview = 0x7f0b0012;
        /**
         * 标签页 textview
         */
        public static final int mall_tab_textview = 0x7f0b0013;
        public static final int st_font_text_gray_s_12 = 0x7f0b0014;
        public static final int st_font_text_gray_q_12 = 0x7f0b0015;
        public static final int st_font_text_gray_q_14 = 0x7f0b0017;
        public static final int st_font_text_black_12 = 0x7f0b0016;
        public static final int st_font_text_black_14 = 0x7f0b0018;
        public static final int st_font_text_black_18 = 0x7f0b0019;
        public static final int st_font_text_gray_s_14 = 0x7f0b001a;

        public static final int Scroller = 0x7f0b0054;
        public static final int SaveDialog = 0x7f0b0055;
    }

    public static final class styleable {
        public static final int MyView_note = 0;
        public static final int[] MyView = { 0x7f01001a };
        public static final int[] PullToRefresh = { 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
                0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019 };

        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int ScrollLayout_childHeight = 3;
        public static final int ScrollLayout_childWidth = 2;
        public static final int ScrollLayout_labelerClass = 0;
        public static final int ScrollLayout_labelerFormat = 1;
        public static final int auto3d_textColor = 1;
        public static final int auto3d_textSize = 0;

        //--自定义属性的id数组
        public static final int[] auto3d = { 0x7f01001b, 0x7f01001c };
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int[] ScrollLayout = { 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020 };
        public static final int[] CircleImageView = { 0x7f010005, 0x7f010006 };
        public static final int[] CropImageView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int CropImageView_imageResource = 4;
        public static final int CropImageView_guidelines = 0;
        public static final int CircleImageView_border_width = 0;
        public static final int CircleImageView_border_color = 1;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int CropImageView_fixAspectRatio = 1;
        public static final int CropImageView_aspectRatioX = 2;
        public static final int CropImageView_aspectRatioY = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    }

    public static final class xml {
        public static final int qwerty = 0x7f050000;

        public static final int symbols = 0x7f050001;
    }
}
