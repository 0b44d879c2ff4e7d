package com.zenvaro.submithomework;

public final class R {
	public static final class anim {
		public static final int activity_close = 2130968576;
		public static final int activity_open = 2130968577;
		public static final int bg_yun_translate = 2130968578;
		public static final int bg_yun_translate1 = 2130968579;
		public static final int cancel_rc = 2130968580;
		public static final int cancel_rc2 = 2130968581;
		public static final int cycle = 2130968582;
		public static final int disappear = 2130968583;
		public static final int expand_listview_anim = 2130968584;
		public static final int fade_in = 2130968585;
		public static final int fade_out = 2130968586;
		public static final int grow_from_bottom = 2130968587;
		/** 从...左下角 到...右上角 生长*/
		public static final int grow_from_bottomleft_to_topright = 2130968588;
		/** 从...右下角 到...左上角 生长*/
		public static final int grow_from_bottomright_to_topleft = 2130968589;
		/** 从...顶部 生长*/
		public static final int grow_from_top = 2130968590;
		/** 从...左上角 到...右下角 生长*/
		public static final int grow_from_topleft_to_bottomright = 2130968591;
		/** 从...右上角 到...左下角 生长*/
		public static final int grow_from_topright_to_bottomleft = 2130968592;
		public static final int loading = 2130968593;
		public static final int publicloading = 2130968594;
		public static final int pump_bottom = 2130968595;
		public static final int pump_top = 2130968596;
		public static final int push_bottom_in = 2130968597;
		public static final int push_bottom_out = 2130968598;
		public static final int push_down_out = 2130968599;
		public static final int push_left_in = 2130968600;
		public static final int push_left_out = 2130968601;
		public static final int push_right_in = 2130968602;
		public static final int push_right_out = 2130968603;
		public static final int push_top_in = 2130968604;
		public static final int push_up_in = 2130968605;
		public static final int push_up_out = 2130968606;
		public static final int rail = 2130968607;
		public static final int round_loading = 2130968608;
		/** 横向抖动动画 */
		public static final int shake_x = 2130968609;
		/** 纵向抖动动画 */
		public static final int shake_y = 2130968610;
		public static final int shrink_from_bottom = 2130968611;
		public static final int shrink_from_bottomleft_to_topright = 2130968612;
		public static final int shrink_from_bottomright_to_topleft = 2130968613;
		public static final int shrink_from_top = 2130968614;
		public static final int shrink_from_topleft_to_bottomright = 2130968615;
		public static final int shrink_from_topright_to_bottomleft = 2130968616;
		public static final int sign_push_right_out = 2130968617;
		public static final int update_loading_progressbar_anim = 2130968618;
		public static final int zoomin = 2130968619;
		public static final int zoomout = 2130968620;
	}

	public static final class attr {
		/**
		 * 宽度比
		 */
		public static final int aspectRatioX = 2130771970;
		/**
		 * 高度比
		 */
		public static final int aspectRatioY = 2130771971;
		/**
		 * 固定比例
		 */
		public static final int fixAspectRatio = 2130771969;
		/**
		 * guidelines
		 */
		public static final int guidelines = 2130771968;
		public static final int imageResource = 2130771972;
		/**
		 * 孩子的高度
		 */
		public static final int childHeight = 2130772000;
		/**
		 * 孩子的宽度
		 */
		public static final int childWidth = 2130771999;
		/**
		 * border_color
		 */
		public static final int border_color = 2130771974;
		/**
		 * border_width
		 */
		public static final int border_width = 2130771973;
		/**
		 * ptrHeaderBackground
		 */
		public static final int ptrHeaderBackground = 2130771976;
		/**
		 * ptrHeaderSubTextColor
		 */
		public static final int ptrHeaderSubTextColor = 2130771978;
		/**
		 * ptrHeaderTextColor
		 */
		public static final int ptrHeaderTextColor = 2130771977;
		public static final int ptrMode = 2130771979;
		/**
		 * ptrRefreshableViewBackground
		 */
		public static final int ptrRefreshableViewBackground = 2130771975;
		/**
		 * ptrShowIndicator
		 */
		public static final int ptrShowIndicator = 2130771980;
		/**
		 * ptrDrawable
		 */
		public static final int ptrDrawable = 2130771981;
		/**
		 * ptrDrawableStart
		 */
		public static final int ptrDrawableStart = 2130771982;
		/**
		 * ptrDrawableEnd
		 */
		public static final int ptrDrawableEnd = 2130771983;
		/**
		 * ptrOverScroll
		 */
		public static final int ptrOverScroll = 2130771984;
		/**
		 * ptrHeaderTextAppearance
		 */
		public static final int ptrHeaderTextAppearance = 2130771985;
		/**
		 * ptrSubHeaderTextAppearance
		 */
		public static final int ptrSubHeaderTextAppearance = 2130771986;
		/**
		 * ptrAnimationStyle
		 */
		public static final int ptrAnimationStyle = 2130771987;
		/**
		 * ptrScrollingWhileRefreshingEnabled
		 */
		public static final int ptrScrollingWhileRefreshingEnabled = 2130771988;
		public static final int ptrListViewExtrasEnabled = 2130771989;
		/**
		 * ptrRotateDrawableWhilePulling
		 */
		public static final int ptrRotateDrawableWhilePulling = 2130771990;
		/**
		 * ptrAdapterViewBackground
		 */
		public static final int ptrAdapterViewBackground = 2130771991;
		/**
		 * ptrDrawableTop
		 */
		public static final int ptrDrawableTop = 2130771992;
		/**
		 * ptrDrawableBottom
		 */
		public static final int ptrDrawableBottom = 2130771993;
		public static final int note = 2130771994;
		/**
		 * textSize
		 */
		public static final int textSize = 2130771995;
		/**
		 * textColor
		 */
		public static final int textColor = 2130771996;
		public static final int labelerClass = 2130771997;
		public static final int labelerFormat = 2130771998;
	}

	public static final class color {
		public static final int Calendar_DayBgColor = 2131230783;
		public static final int Calendar_WeekBgColor = 2131230781;
		public static final int Calendar_WeekFontColor = 2131230782;
		public static final int a9a9a9 = 2131230857;
		public static final int a9b9b9b = 2131230884;
		public static final int about_icon_bg = 2131230851;
		public static final int about_version_color = 2131230852;
		public static final int advertise_color = 2131230731;
		public static final int app_bg = 2131230730;
		public static final int app_bg_3 = 2131230854;
		public static final int application_backcolor = 2131230762;
		public static final int background_gray = 2131230795;
		public static final int bg_color = 2131230858;
		public static final int bgcolor = 2131230777;
		public static final int black = 2131230750;
		public static final int black_bg_color1 = 2131230833;
		public static final int black_color = 2131230834;
		public static final int border_color = 2131230766;
		public static final int border_color_line = 2131230779;
		public static final int btn_code_bg = 2131230738;
		public static final int btn_font_bg = 2131230733;
		public static final int calendar_background = 2131230764;
		public static final int change_num_color = 2131230799;
		public static final int char_bg = 2131230720;
		public static final int chat_item_name = 2131230808;
		public static final int class_green_text = 2131230850;
		public static final int class_label_text_color = 2131230848;
		public static final int class_line_color = 2131230849;
		public static final int class_window_bg_color = 2131230844;
		public static final int closed_ques_time_color = 2131230796;
		public static final int color_444444 = 2131230758;
		public static final int commonReminder = 2131230789;
		public static final int container_bg = 2131230721;
		public static final int contents_text = 2131230859;
		public static final int create_class_view_line_color = 2131230855;
		/** 当天日期 字体 颜色 */
		public static final int current_day_color = 2131230772;
		public static final int dark_gray = 2131230751;
		public static final int dark_slate_gray = 2131230747;
		/** 日 字体 颜色 */
		public static final int day_color = 2131230768;
		public static final int divider_color = 2131230885;
		public static final int edittext_bgc = 2131230845;
		public static final int edittext_border = 2131230846;
		public static final int edittext_hint = 2131230847;
		public static final int encode_view = 2131230860;
		/** 橙色 */
		public static final int fe7a10 = 2131230856;
		/** 反馈未点击颜色 */
		public static final int feedback_no_click = 2131230802;
		public static final int gray = 2131230790;
		public static final int gray_1 = 2131230749;
		public static final int gray_2 = 2131230748;
		public static final int green_color = 2131230835;
		public static final int green_color2 = 2131230837;
		public static final int green_color_pressed = 2131230836;
		public static final int green_text_selector = 2131230886;
		public static final int grey_bg_color1 = 2131230832;
		public static final int grey_color = 2131230838;
		public static final int grgray = 2131230883;
		public static final int header = 2131230882;
		public static final int help_button_view = 2131230861;
		public static final int help_view = 2131230862;
		public static final int homework_add_shouxie_bg_color = 2131230822;
		public static final int homework_bg_white_color = 2131230816;
		public static final int homework_black_color = 2131230820;
		public static final int homework_correct_bg_white_color = 2131230823;
		public static final int homework_correct_black_color = 2131230824;
		public static final int homework_correct_green_color = 2131230826;
		public static final int homework_correct_slid_grey_color = 2131230825;
		public static final int homework_green_color = 2131230817;
		public static final int homework_grey_color = 2131230818;
		public static final int homework_red_color = 2131230821;
		public static final int homework_slid_grey_color = 2131230819;
		public static final int inner_grid_color = 2131230769;
		public static final int interaction_bg_white_color = 2131230809;
		public static final int interaction_black_color = 2131230811;
		public static final int interaction_comment_bg = 2131230810;
		/** 互动分享评论线 颜色 */
		public static final int interaction_comment_line_color = 2131230815;
		public static final int interaction_green_color = 2131230812;
		public static final int interaction_grey_color = 2131230813;
		public static final int interaction_slid_grey_color = 2131230814;
		public static final int isHoliday_BgColor = 2131230784;
		/** 当月日期 字体 颜色 */
		public static final int isPresentMonth_FontColor = 2131230786;
		/** 当天日期背景色 */
		public static final int isToday_BgColor = 2131230787;

		public static final int keyboard_color = 2131230843;
		public static final int light = 2131230780;
		public static final int light_green = 2131230791;
		public static final int line_bg = 2131230727;
		public static final int line_color = 2131230794;
		public static final int login_font = 2131230763;
		public static final int main_view_text_normal = 2131230740;
		public static final int main_view_text_pressed = 2131230741;
		/** 商城橙色 */
		public static final int mall_orange = 2131230801;
		public static final int mall_tab_n = 2131230800;
		public static final int md_num_color = 2131230798;
		public static final int mfg_font_bg = 2131230734;
		public static final int my_green = 2131230803;
		public static final int my_item_bg = 2131230807;
		public static final int my_red = 2131230804;
		public static final int my_red1 = 2131230805;
		public static final int my_yellow = 2131230806;
		public static final int mycenter = 2131230746;
		/** 导航栏背景色 */
		public static final int nav_bg = 2131230728;
		/** 可能的结果 */
		public static final int possible_result_points = 2131230863;
		public static final int prev_next_month_day_color = 2131230770;
		public static final int province_line_border = 2131230725;
		/** 绿色 */
		public static final int quit_answer_green = 2131230793;
		public static final int recordremind_background = 2131230765;
		public static final int recordremindtext_color = 2131230771;
		public static final int red = 2131230752;
		public static final int red_color = 2131230841;
		public static final int red_d = 2131230753;
		public static final int red_s = 2131230754;
		public static final int refresh_bg = 2131230842;
		public static final int result_image_border = 2131230864;
		public static final int result_minor_text = 2131230865;
		public static final int result_points = 2131230866;
		public static final int result_text = 2131230867;
		public static final int result_view = 2131230868;
		public static final int sbc_header_text = 2131230869;
		public static final int sbc_header_view = 2131230870;
		public static final int sbc_layout_view = 2131230872;
		public static final int sbc_list_item = 2131230871;
		public static final int sbc_page_number_text = 2131230873;
		public static final int sbc_snippet_text = 2131230874;
		public static final int search_bg = 2131230726;
		public static final int share_text = 2131230875;
		public static final int share_view = 2131230876;
		public static final int silver1 = 2131230739;
		public static final int skin_bar_btn = 2131230887;
		public static final int slid_grey_color = 2131230839;
		public static final int slid_grey_color3 = 2131230840;
		public static final int specialReminder = 2131230788;
		public static final int status_text = 2131230878;
		public static final int status_view = 2131230877;
		public static final int step_bg = 2131230722;
		public static final int step_going = 2131230723;
		public static final int step_undone = 2131230724;
		/** 周六 日 字体 颜色 */
		public static final int sunday_saturday_color = 2131230775;
		public static final int sunday_saturday_prev_next_month_day_color = 2131230776;
		public static final int system_add_mobean_color = 2131230797;
		/** 黑色 */
		public static final int text_black = 2131230743;
		public static final int text_color = 2131230888;
		public static final int text_color_black = 2131230889;
		public static final int text_gray = 2131230736;
		public static final int text_light_black = 2131230792;
		public static final int text_minor = 2131230761;
		public static final int text_shen_gray = 2131230737;
		public static final int title_icon = 2131230760;
		public static final int today_background_color = 2131230773;
		/** 今天日期 字体 颜色 */
		public static final int today_color = 2131230774;
		public static final int trans_green = 2131230742;
		/** 透明色 */
		public static final int transparent = 2131230744;
		public static final int transparent1 = 2131230745;
		public static final int transparent_background = 2131230759;
		public static final int txtcolor = 2131230778;
		public static final int unPresentMonth_FontColor = 2131230785;
		public static final int view_bg = 2131230735;
		public static final int view_line_color = 2131230853;
		public static final int viewfinder_frame = 2131230879;
		public static final int viewfinder_laser = 2131230880;
		public static final int viewfinder_mask = 2131230881;
		public static final int weekname_color = 2131230767;
		public static final int welcome_bg = 2131230729;
		public static final int welcome_bottom_bg = 2131230732;
		/** 白色 */
		public static final int white = 2131230755;
		public static final int white2 = 2131230756;
		public static final int white3 = 2131230757;
		public static final int white_bg_color1 = 2131230827;
		public static final int white_bg_color2 = 2131230828;
		public static final int white_bg_color3 = 2131230829;
		public static final int white_bg_color4 = 2131230830;
		public static final int white_bg_color5 = 2131230831;
	}

	public static final class dimen {
		public static final int all_tv_content_size = 2131296278;
		public static final int answer_home_tv_margin = 2131296297;
		public static final int bootom_font_size = 2131296273;
		/**
		 * 0.108dp
		 */
		public static final int dimen_0108dp = 2131296308;
		/**
		 * 0.1dp
		 */
		public static final int dimen_010dp = 2131296323;
		/**
		 * 0.114dp
		 */
		public static final int dimen_0114dp = 2131296307;
		/**
		 * 0.12dp
		 */
		public static final int dimen_012dp = 2131296322;
		/**
		 * 0.15dp
		 */
		public static final int dimen_015dp = 2131296321;
		/**
		 * 0.164dp
		 */
		public static final int dimen_0164dp = 2131296306;
		/**
		 * 0.180dp
		 */
		public static final int dimen_0180dp = 2131296305;
		/**
		 * 0.2dp
		 */
		public static final int dimen_020dp = 2131296320;
		/**
		 * 0.25dp
		 */
		public static final int dimen_025dp = 2131296319;
		/**
		 * 0.2dp
		 */
		public static final int dimen_02dp = 2131296328;
		public static final int dimen_033_3dp = 2131296318;
		public static final int dimen_03_33dp = 2131296326;
		/**
		 * 0.4dp
		 */
		public static final int dimen_040dp = 2131296317;
		/**
		 * 0.41dp
		 */
		public static final int dimen_041dp = 2131296316;
		/**
		 * 0.50dp
		 */
		public static final int dimen_050dp = 2131296314;
		/**
		 * 0.55dp
		 */
		public static final int dimen_055dp = 2131296315;
		/**
		 * 0.5dp
		 */
		public static final int dimen_05dp = 2131296327;
		/**
		 * 0.60dp
		 */
		public static final int dimen_060dp = 2131296313;
		/**
		 * 0.65dp
		 */
		public static final int dimen_065dp = 2131296312;
		public static final int dimen_066_6dp = 2131296311;
		/**
		 * 0.6dp
		 */
		public static final int dimen_06dp = 2131296325;
		/**
		 * 0.70dp
		 */
		public static final int dimen_070dp = 2131296310;
		/**
		 * 0.7dp
		 */
		public static final int dimen_07dp = 2131296324;
		/**
		 * 0.95dp
		 */
		public static final int dimen_095dp = 2131296309;
		/**
		 * 0.7dp
		 */
		public static final int dimen_0_7dp = 2131296330;
		/**
		 * 0dp
		 */
		public static final int dimen_0dp = 2131296329;
		/**
		 * 一千dp
		 */
		public static final int dimen_1000dp = 2131296931;
		public static final int dimen_100_7dp = 2131296556;
		/**
		 * 100dp
		 */
		public static final int dimen_100dp = 2131296555;
		/**
		 * 1014dp
		 */
		public static final int dimen_1014dp = 2131296932;
		/**
		 * 1015dp
		 */
		public static final int dimen_1015dp = 2131296933;
		public static final int dimen_101_3dp = 2131296557;
		/**
		 * 1023dp
		 */
		public static final int dimen_1023dp = 2131296934;
		/**
		 * 1024dp
		 */
		public static final int dimen_1024dp = 2131296935;
		/**
		 * 102.6dp
		 */
		public static final int dimen_102_6dp = 2131296559;
		public static final int dimen_102_7dp = 2131296560;
		/**
		 * 102dp
		 */
		public static final int dimen_102dp = 2131296558;
		/**
		 * 1040dp
		 */
		public static final int dimen_1040dp = 2131296936;
		/**
		 * 1045dp
		 */
		public static final int dimen_1045dp = 2131296938;
		/**
		 * 104dp
		 */
		public static final int dimen_104dp = 2131296561;
		/**
		 * 1050dp
		 */
		public static final int dimen_1050dp = 2131296937;
		/**
		 * 105dp
		 */
		public static final int dimen_105dp = 2131296562;
		/**
		 * 1065dp
		 */
		public static final int dimen_1065dp = 2131296939;
		/**
		 * 1066dp
		 */
		public static final int dimen_1066dp = 2131296940;
		/**
		 * 1067dp
		 */
		public static final int dimen_1067dp = 2131296941;
		public static final int dimen_106_67dp = 2131296564;
		/**
		 * 106dp
		 */
		public static final int dimen_106dp = 2131296563;
		/**
		 * 107dp
		 */
		public static final int dimen_107dp = 2131296565;
		/**
		 * 108dp
		 */
		public static final int dimen_108dp = 2131296566;
		public static final int dimen_109_3dp = 2131296567;
		public static final int dimen_10_4dp = 2131296358;
		/**
		 * 10.6dp
		 */
		public static final int dimen_10_6dp = 2131296359;
		/**
		 * 10.7dp
		 */
		public static final int dimen_10_7dp = 2131296360;
		/**
		 * 10dp
		 */
		public static final int dimen_10dp = 2131296357;
		/**
		 * 10sp
		 */
		public static final int dimen_10sp = 2131296964;
		/**
		 * 1100dp
		 */
		public static final int dimen_1100dp = 2131296942;
		/**
		 * 110dp
		 */
		public static final int dimen_110dp = 2131296568;
		/**
		 * 111dp
		 */
		public static final int dimen_111dp = 2131296569;
		/**
		 * 1123dp
		 */
		public static final int dimen_1123dp = 2131296943;
		/**
		 * 1125dp
		 */
		public static final int dimen_1125dp = 2131296944;
		public static final int dimen_112_6dp = 2131296571;
		/**
		 * 112dp
		 */
		public static final int dimen_112dp = 2131296570;
		public static final int dimen_113_3dp = 2131296572;
		/**
		 * 1145dp
		 */
		public static final int dimen_1145dp = 2131296945;
		/**
		 * 114dp
		 */
		public static final int dimen_114dp = 2131296573;
		/**
		 * 115dp
		 */
		public static final int dimen_115dp = 2131296574;
		/**
		 * 1160dp
		 */
		public static final int dimen_1160dp = 2131296946;
		/**
		 * 116dp
		 */
		public static final int dimen_116dp = 2131296575;
		/**
		 * 1170dp
		 */
		public static final int dimen_1170dp = 2131296947;
		public static final int dimen_118_6dp = 2131296577;
		/**
		 * 118dp
		 */
		public static final int dimen_118dp = 2131296576;
		public static final int dimen_119_3dp = 2131296578;
		/**
		 * 11.33dp
		 */
		public static final int dimen_11_33dp = 2131296362;
		/**
		 * 11.5dp
		 */
		public static final int dimen_11_5dp = 2131296363;
		/**
		 * 11dp
		 */
		public static final int dimen_11dp = 2131296361;
		/**
		 * 11sp
		 */
		public static final int dimen_11sp = 2131296965;
		/**
		 * 120dp
		 */
		public static final int dimen_120dp = 2131296579;
		/**
		 * 121dp
		 */
		public static final int dimen_121dp = 2131296580;
		/**
		 * 122dp
		 */
		public static final int dimen_122dp = 2131296581;
		public static final int dimen_123_33dp = 2131296583;
		/**
		 * 123dp
		 */
		public static final int dimen_123dp = 2131296582;
		/**
		 * 124dp
		 */
		public static final int dimen_124dp = 2131296584;
		/**
		 * 125dp
		 */
		public static final int dimen_125dp = 2131296585;
		/**
		 * 126.6dp
		 */
		public static final int dimen_126_6dp = 2131296586;
		public static final int dimen_126_7dp = 2131296587;
		/**
		 * 1280dp
		 */
		public static final int dimen_1280dp = 2131296948;
		/**
		 * 128dp
		 */
		public static final int dimen_128dp = 2131296588;
		public static final int dimen_129_3dp = 2131296589;
		public static final int dimen_12_2_5dp = 2131296365;
		/**
		 * 12.7dp
		 */
		public static final int dimen_12_7dp = 2131296366;
		/**
		 * 12dp
		 */
		public static final int dimen_12dp = 2131296364;
		/**
		 * 12sp
		 */
		public static final int dimen_12sp = 2131296966;
		/**
		 * 1300dp
		 */
		public static final int dimen_1300dp = 2131296949;
		/**
		 * 130dp
		 */
		public static final int dimen_130dp = 2131296590;
		/**
		 * 131dp
		 */
		public static final int dimen_131dp = 2131296591;
		/**
		 * 132dp
		 */
		public static final int dimen_132dp = 2131296592;
		/**
		 * 133点3dp
		 */
		public static final int dimen_133_3dp = 2131296594;
		/**
		 * 133点4dp
		 */
		public static final int dimen_133_4dp = 2131296595;
		/** 133dp */
		public static final int dimen_133dp = 2131296593;
		/** 134dp */
		public static final int dimen_134dp = 2131296596;
		/** 135点3dp */
		public static final int dimen_135_3dp = 2131296598;
		/** 135dp */
		public static final int dimen_135dp = 2131296597;
		/**
		 * 136.6dp
		 */
		public static final int dimen_136_6dp = 2131296600;
		/** 136dp */
		public static final int dimen_136dp = 2131296599;
		/** 137dp */
		public static final int dimen_137dp = 2131296601;
		/** 138dp */
		public static final int dimen_138dp = 2131296602;
		/**
		 * 139点5dp
		 */
		public static final int dimen_139_5dp = 2131296604;
		/**
		 * 139dp
		 */
		public static final int dimen_139dp = 2131296603;
		/**
		 * 13.33dp
		 */
		public static final int dimen_13_33dp = 2131296369;
		/**
		 * 13.3dp
		 */
		public static final int dimen_13_3dp = 2131296368;
		/**
		 * 13.4dp
		 */
		public static final int dimen_13_4dp = 2131296370;
		/**
		 * 13.7dp
		 */
		public static final int dimen_13_7dp = 2131296371;
		/**
		 * 13dp
		 */
		public static final int dimen_13dp = 2131296367;
		/**
		 * 13sp
		 */
		public static final int dimen_13sp = 2131296967;
		/**
		 * 140dp
		 */
		public static final int dimen_140dp = 2131296605;
		/**
		 * 141dp
		 */
		public static final int dimen_141dp = 2131296606;
		/**
		 * 142dp
		 */
		public static final int dimen_142dp = 2131296607;
		public static final int dimen_143_33dp = 2131296609;
		/**
		 * 143dp
		 */
		public static final int dimen_143dp = 2131296608;
		/**
		 * 144dp
		 */
		public static final int dimen_144dp = 2131296610;
		/**
		 * 145dp
		 */
		public static final int dimen_145dp = 2131296611;
		/**
		 * 146.6dp
		 */
		public static final int dimen_146_6dp = 2131296612;
		/**
		 * 1470dp
		 */
		public static final int dimen_1470dp = 2131296950;
		/**
		 * 148dp
		 */
		public static final int dimen_148dp = 2131296613;
		/**
		 * 1490dp
		 */
		public static final int dimen_1490dp = 2131296951;
		/**
		 * 14.6dp
		 */
		public static final int dimen_14_6dp = 2131296373;
		/**
		 * 14.6sp
		 */
		public static final int dimen_14_6sp = 2131296969;
		/**
		 * 14.7dp
		 */
		public static final int dimen_14_7dp = 2131296374;
		/**
		 * 14.7sp
		 */
		public static final int dimen_14_7sp = 2131296970;
		/**
		 * 14dp
		 */
		public static final int dimen_14dp = 2131296372;
		/**
		 * 14sp
		 */
		public static final int dimen_14sp = 2131296968;
		/**
		 * 150dp
		 */
		public static final int dimen_150dp = 2131296614;
		/**
		 * 150sp
		 */
		public static final int dimen_150sp = 2131297033;
		/**
		 * 153dp
		 */
		public static final int dimen_153dp = 2131296615;
		/**
		 * 154dp
		 */
		public static final int dimen_154dp = 2131296616;
		/**
		 * 155dp
		 */
		public static final int dimen_155dp = 2131296617;
		/**
		 * 156dp
		 */
		public static final int dimen_156dp = 2131296618;
		/**
		 * 158dp
		 */
		public static final int dimen_158dp = 2131296619;
		/**
		 * 159dp
		 */
		public static final int dimen_159dp = 2131296620;
		/**
		 * 15.3dp
		 */
		public static final int dimen_15_3dp = 2131296376;
		/**
		 * 15.3sp
		 */
		public static final int dimen_15_3sp = 2131296972;
		public static final int dimen_15_4dp = 2131296377;
		/**
		 * 15.5dp
		 */
		public static final int dimen_15_5dp = 2131296378;
		/**
		 * 15dp
		 */
		public static final int dimen_15dp = 2131296375;
		/**
		 * 15sp
		 */
		public static final int dimen_15sp = 2131296971;
		/**
		 * 160dp
		 */
		public static final int dimen_160dp = 2131296621;
		/**
		 * 161dp
		 */
		public static final int dimen_161dp = 2131296622;
		/**
		 * 162dp
		 */
		public static final int dimen_162dp = 2131296623;
		/**
		 * 163dp
		 */
		public static final int dimen_163dp = 2131296624;
		/**
		 * 164dp
		 */
		public static final int dimen_164dp = 2131296625;
		/**
		 * 165dp
		 */
		public static final int dimen_165dp = 2131296626;
		/**
		 * 166.6dp
		 */
		public static final int dimen_166_6dp = 2131296627;
		/**
		 * 166dp
		 */
		public static final int dimen_166dp = 2131296628;
		public static final int dimen_167_33dp = 2131296630;
		/**
		 * 167dp
		 */
		public static final int dimen_167dp = 2131296629;
		/**
		 * 1680dp
		 */
		public static final int dimen_1680dp = 2131296952;
		public static final int dimen_168_7dp = 2131296632;
		/**
		 * 168dp
		 */
		public static final int dimen_168dp = 2131296631;
		public static final int dimen_169_3dp = 2131296633;
		/**
		 * 16.67dp
		 */
		public static final int dimen_16_67dp = 2131296380;
	}
}
