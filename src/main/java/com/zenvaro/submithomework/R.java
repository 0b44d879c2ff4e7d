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
        public static final int dimen_16dp = 0x7f09007b;
        public static final int dimen_16_7dp = 0x7f09007d;
        public static final int dimen_17dp = 0x7f09007e;
        public static final int dimen_17_3dp = 0x7f09007f;
        public static final int dimen_17_4dp = 0x7f090080;
        public static final int dimen_18dp = 0x7f090081;
        public static final int dimen_18_7dp = 0x7f090082;
        public static final int dimen_19dp = 0x7f090083;
        public static final int dimen_1_33dp = 0x7f09004c;
        public static final int dimen_1_67dp = 0x7f09004d;
        public static final int dimen_1_7dp = 0x7f09004e;
        public static final int dimen_1dp = 0x7f09004b;
        public static final int dimen_20dp = 0x7f090084;
        public static final int dimen_20_3dp = 0x7f090085;
        public static final int dimen_20_6dp = 0x7f090086;
        public static final int dimen_21dp = 0x7f090087;
        public static final int dimen_21_3dp = 0x7f090088;
        public static final int dimen_21_4dp = 0x7f090089;
        public static final int dimen_22dp = 0x7f09008a;
        public static final int dimen_22_5dp = 0x7f09008b;
        public static final int dimen_22_6dp = 0x7f09008c;
        public static final int dimen_23dp = 0x7f09008d;
        public static final int dimen_23_3dp = 0x7f09008e;
        public static final int dimen_23_4dp = 0x7f09008f;
        public static final int dimen_23_7dp = 0x7f090090;
        public static final int dimen_24dp = 0x7f090091;
        public static final int dimen_24_6dp = 0x7f090092;
        public static final int dimen_24_7dp = 0x7f090093;
        public static final int dimen_25dp = 0x7f090094;
        public static final int dimen_25_3dp = 0x7f090095;
        public static final int dimen_25_5dp = 0x7f090096;
        public static final int dimen_26dp = 0x7f090097;
        public static final int dimen_26_67dp = 0x7f090099;
        public static final int dimen_26_6dp = 0x7f090098;
        public static final int dimen_26_7dp = 0x7f09009a;
        public static final int dimen_27dp = 0x7f09009b;
        public static final int dimen_28dp = 0x7f09009c;
        public static final int dimen_28_6dp = 0x7f09009d;
        public static final int dimen_29dp = 0x7f09009e;
        public static final int dimen_29_3dp = 0x7f09009f;
        public static final int dimen_2_66dp = 0x7f090050;
        public static final int dimen_2_67dp = 0x7f090051;
        public static final int dimen_2dp = 0x7f09004f;
        public static final int dimen_30dp = 0x7f0900a0;
        public static final int dimen_30_6dp = 0x7f0900a1;
        public static final int dimen_30_7dp = 0x7f0900a2;
        public static final int dimen_31dp = 0x7f0900a3;
        public static final int dimen_32dp = 0x7f0900a4;
        public static final int dimen_32_5dp = 0x7f0900a5;
        public static final int dimen_32_7dp = 0x7f0900a6;
        public static final int dimen_33dp = 0x7f0900a7;
        public static final int dimen_33_3dp = 0x7f0900a8;
        public static final int dimen_33_4dp = 0x7f0900a9;
        public static final int dimen_33_7dp = 0x7f0900aa;
        public static final int dimen_34dp = 0x7f0900ab;
        public static final int dimen_34_6dp = 0x7f0900ac;
        public static final int dimen_35dp = 0x7f0900ad;
        public static final int dimen_35_3dp = 0x7f0900ae;
        public static final int dimen_36dp = 0x7f0900af;
        public static final int dimen_36_6dp = 0x7f0900b0;
        public static final int dimen_36_7dp = 0x7f0900b1;
        public static final int dimen_37dp = 0x7f0900b2;
        public static final int dimen_37_3dp = 0x7f0900b3;
        public static final int dimen_38dp = 0x7f0900b4;
        public static final int dimen_38_6dp = 0x7f0900b5;
        public static final int dimen_39dp = 0x7f0900b6;
        public static final int dimen_39_33dp = 0x7f0900b7;
        public static final int dimen_3_33dp = 0x7f090053;
        public static final int dimen_3dp = 0x7f090052;
        public static final int dimen_40dp = 0x7f0900b8;
        public static final int dimen_40_3dp = 0x7f0900b9;
        public static final int dimen_41dp = 0x7f0900ba;
        public static final int dimen_41_3dp = 0x7f0900bb;
        public static final int dimen_42_6dp = 0x7f0900bd;
        public static final int dimen_42dp = 0x7f0900bc;
        public static final int dimen_42_7dp = 0x7f0900be;
        public static final int dimen_43dp = 0x7f0900bf;
        public static final int dimen_43_3dp = 0x7f0900c0;
        public static final int dimen_44dp = 0x7f0900c1;
        public static final int dimen_45dp = 0x7f0900c2;
        public static final int dimen_45_3dp = 0x7f0900c3;
        public static final int dimen_46dp = 0x7f0900c4;
        public static final int dimen_46_7dp = 0x7f0900c5;
        public static final int dimen_47dp = 0x7f0900c6;
        public static final int dimen_48dp = 0x7f0900c7;
        public static final int dimen_48_7dp = 0x7f0900c8;
        public static final int dimen_49dp = 0x7f0900c9;
        public static final int dimen_4dp = 0x7f090054;
        public static final int dimen_4_66dp = 0x7f090055;
        public static final int dimen_4_67dp = 0x7f090056;
        public static final int dimen_4_9dp = 0x7f090057;
        public static final int dimen_50dp = 0x7f0900ca;
        public static final int dimen_50_7dp = 0x7f0900cb;
        public static final int dimen_51dp = 0x7f0900cc;
        public static final int dimen_51_3dp = 0x7f0900cd;
        public static final int dimen_52dp = 0x7f0900ce;
        public static final int dimen_53dp = 0x7f0900cf;
        public static final int dimen_53_3dp = 0x7f0900d0;
        public static final int dimen_54dp = 0x7f0900d1;
        public static final int dimen_54_6dp = 0x7f0900d2;
        public static final int dimen_55dp = 0x7f0900d3;
        public static final int dimen_55_3dp = 0x7f0900d4;
        public static final int dimen_170dp = 0x7f09017a;
        public static final int dimen_170_7dp = 0x7f09017c;
        public static final int dimen_171dp = 0x7f09017b;
        public static final int dimen_172dp = 0x7f09017d;
        public static final int dimen_172_7dp = 0x7f09017e;
        public static final int dimen_173_3dp = 0x7f09017f;
        public static final int dimen_174dp = 0x7f090180;
        public static final int dimen_174_5dp = 0x7f090181;
        public static final int dimen_174_7dp = 0x7f090182;
        public static final int dimen_175dp = 0x7f090183;
        public static final int dimen_176dp = 0x7f090184;
        public static final int dimen_177dp = 0x7f090185;
        public static final int dimen_177_3dp = 0x7f090186;
        public static final int dimen_177_4dp = 0x7f090187;
        public static final int dimen_178dp = 0x7f090188;
        public static final int dimen_180dp = 0x7f090189;
        public static final int dimen_181dp = 0x7f09018a;
        public static final int dimen_181_3dp = 0x7f09018b;
        public static final int dimen_183dp = 0x7f09018c;
        public static final int dimen_183_3dp = 0x7f09018d;
        public static final int dimen_184_7dp = 0x7f09018e;
        public static final int dimen_186dp = 0x7f090190;
        public static final int dimen_186_6dp = 0x7f090191;
        public static final int dimen_187dp = 0x7f09018f;
        public static final int dimen_188dp = 0x7f090192;
        public static final int dimen_189dp = 0x7f090193;
        public static final int dimen_189dp_3 = 0x7f090194;
        public static final int dimen_190dp = 0x7f090195;
        public static final int dimen_192dp = 0x7f090196;
        public static final int dimen_193_3dp = 0x7f090197;
        public static final int dimen_195dp = 0x7f090198;
        public static final int dimen_196_7dp = 0x7f090199;
        public static final int dimen_197dp = 0x7f09019a;
        public static final int dimen_198dp = 0x7f09019b;
        public static final int dimen_200dp = 0x7f09019c;
        public static final int dimen_200_66dp = 0x7f09019d;
        public static final int dimen_203_33dp = 0x7f09019e;
        public static final int dimen_204dp = 0x7f09019f;
        public static final int dimen_205dp = 0x7f0901a0;
        public static final int dimen_205_33dp = 0x7f0901a1;
        public static final int dimen_206dp = 0x7f0901a2;
        public static final int dimen_208dp = 0x7f0901a3;
        public static final int dimen_210dp = 0x7f0901a4;
        public static final int dimen_211_3dp = 0x7f0901a5;
        public static final int dimen_212dp = 0x7f0901a6;
        public static final int dimen_213dp = 0x7f0901a7;
        public static final int dimen_213_3dp = 0x7f0901a8;
        public static final int dimen_214dp = 0x7f0901a9;
        public static final int dimen_215dp = 0x7f0901aa;
        public static final int dimen_216dp = 0x7f0901ab;
        public static final int dimen_218dp = 0x7f0901ac;
        public static final int dimen_218_6dp = 0x7f0901ad;
        public static final int dimen_220dp = 0x7f0901ae;
        public static final int dimen_223dp = 0x7f0901af;
        public static final int dimen_224dp = 0x7f0901b0;
        public static final int dimen_225_3dp = 0x7f0901b1;
        public static final int dimen_226dp = 0x7f0901b2;
        public static final int dimen_226_6dp = 0x7f0901b3;
        public static final int dimen_227dp = 0x7f0901b4;
        public static final int dimen_228dp = 0x7f0901b5;
        public static final int dimen_228_7dp = 0x7f0901b6;
        public static final int dimen_230dp = 0x7f0901b7;
        public static final int dimen_233dp = 0x7f0901b8;
        public static final int dimen_236dp = 0x7f0901b9;
        public static final int dimen_239dp = 0x7f0901ba;
        public static final int dimen_240dp = 0x7f0901bb;
        public static final int dimen_241_33dp = 0x7f0901bc;
        public static final int dimen_241_5dp = 0x7f0901bd;
        public static final int dimen_242dp = 0x7f0901be;
        public static final int dimen_243dp = 0x7f0901bf;
        public static final int dimen_245dp = 0x7f0901c0;
        public static final int dimen_246_6dp = 0x7f0901c1;
        public static final int dimen_248dp = 0x7f0901c2;
        public static final int dimen_248_6dp = 0x7f0901c3;
        public static final int dimen_249dp = 0x7f0901c4;
        public static final int dimen_250dp = 0x7f0901c5;
        public static final int dimen_250_7dp = 0x7f0901c6;
        public static final int dimen_252dp = 0x7f0901c7;
        public static final int dimen_253_33dp = 0x7f0901c8;
        public static final int dimen_254dp = 0x7f0901c9;
        public static final int dimen_256dp = 0x7f0901ca;
        public static final int dimen_258dp = 0x7f0901cb;
        public static final int dimen_260dp = 0x7f0901cc;
        public static final int dimen_262dp = 0x7f0901cd;
        public static final int dimen_263dp = 0x7f0901d1;
        public static final int dimen_263_3dp = 0x7f0901ce;
        public static final int dimen_265dp = 0x7f0901cf;
        public static final int dimen_266dp = 0x7f0901d0;
        public static final int dimen_266_6dp = 0x7f0901d2;
        public static final int dimen_267dp = 0x7f0901d3;
        public static final int dimen_267_3dp = 0x7f0901d4;
        public static final int dimen_268dp = 0x7f0901d5;
        public static final int dimen_270dp = 0x7f0901d6;
        public static final int dimen_272dp = 0x7f0901d7;
        public static final int dimen_273dp = 0x7f0901d8;
        public static final int dimen_274dp = 0x7f0901d9;
        public static final int dimen_275dp = 0x7f0901da;
        public static final int dimen_276dp = 0x7f0901db;
        public static final int dimen_277dp = 0x7f0901dc;
        public static final int dimen_280dp = 0x7f0901dd;
        public static final int dimen_280_67dp = 0x7f0901de;
        public static final int dimen_281dp = 0x7f0901df;
        public static final int dimen_283_3dp = 0x7f0901e0;
        public static final int dimen_284dp = 0x7f0901e1;
        public static final int dimen_285dp = 0x7f0901e2;
        public static final int dimen_286dp = 0x7f0901e3;
        public static final int dimen_286_6dp = 0x7f0901e6;
        public static final int dimen_288dp = 0x7f0901e4;
        public static final int dimen_290dp = 0x7f0901e5;
        public static final int dimen_292dp = 0x7f0901e7;
        public static final int dimen_293_4dp = 0x7f0901e8;
        public static final int dimen_295dp = 0x7f0901e9;
        public static final int dimen_296dp = 0x7f0901ea;
        public static final int dimen_298dp = 0x7f0901eb;
        public static final int dimen_299dp = 0x7f0901ec;
        public static final int dimen_300dp = 0x7f0901ed;
        public static final int dimen_303dp = 0x7f0901ee;
        public static final int dimen_305dp = 0x7f090238;
        public static final int dimen_306dp = 0x7f0901ef;
        public static final int dimen_306_6dp = 0x7f0901f0;
        public static final int dimen_306_7dp = 0x7f0901f1;
        public static final int dimen_307dp = 0x7f0901f2;
        public static final int dimen_308dp = 0x7f0901f3;
        public static final int dimen_310dp = 0x7f0901f4;
        public static final int dimen_310_67dp = 0x7f0901f5;
        public static final int dimen_313dp = 0x7f0901f6;
        public static final int dimen_314dp = 0x7f0901f7;
        public static final int dimen_315dp = 0x7f0901f8;
        public static final int dimen_317dp = 0x7f0901f9;
        public static final int dimen_318dp = 0x7f0901fa;
        public static final int dimen_320dp = 0x7f0901fb;
        public static final int dimen_324dp = 0x7f0901fc;
        public static final int dimen_326dp = 0x7f0901fd;
        public static final int dimen_327_3dp = 0x7f0901fe;
        public static final int dimen_328dp = 0x7f0901ff;
        public static final int dimen_329dp = 0x7f090200;
        public static final int dimen_330dp = 0x7f090201;
        public static final int dimen_333_3dp = 0x7f090202;
        public static final int dimen_335dp = 0x7f090203;
        public static final int dimen_339dp = 0x7f090204;
        public static final int dimen_340dp = 0x7f090205;
        public static final int dimen_344dp = 0x7f090206;
        public static final int dimen_345dp = 0x7f090207;
        public static final int dimen_346dp = 0x7f090208;
        public static final int dimen_347dp = 0x7f090209;
        public static final int dimen_348dp = 0x7f09020a;
        public static final int dimen_350_6dp = 0x7f09020b;
        public static final int dimen_351dp = 0x7f09020c;
        public static final int dimen_352dp = 0x7f09020d;
        public static final int dimen_355dp = 0x7f09020e;
        public static final int dimen_356dp = 0x7f09030d;
        public static final int dimen_360dp = 0x7f09020f;
        public static final int dimen_361dp = 0x7f090210;
        public static final int dimen_363dp = 0x7f090211;
        public static final int dimen_365_3dp = 0x7f090212;
        public static final int dimen_367_3dp = 0x7f090214;
        public static final int dimen_368dp = 0x7f090213;
        public static final int dimen_370dp = 0x7f090215;
        public static final int dimen_376dp = 0x7f090216;
        public static final int dimen_376_6dp = 0x7f090219;
        public static final int dimen_377dp = 0x7f090217;
        public static final int dimen_377_3dp = 0x7f090218;
        public static final int dimen_380dp = 0x7f09021a;
        public static final int dimen_380_3dp = 0x7f09021b;
        public static final int dimen_382dp = 0x7f09021c;
        public static final int dimen_384dp = 0x7f09021d;
        public static final int dimen_385dp = 0x7f09021e;
        public static final int dimen_386_6dp = 0x7f09021f;
        public static final int dimen_388dp = 0x7f090220;
        public static final int dimen_390dp = 0x7f090221;
        public static final int dimen_395dp = 0x7f090222;
        public static final int dimen_397dp = 0x7f090223;
        public static final int dimen_400dp = 0x7f090224;
        public static final int dimen_404dp = 0x7f090225;
        public static final int dimen_406dp = 0x7f090226;
        public static final int dimen_406_6dp = 0x7f090227;
        public static final int dimen_410dp = 0x7f090228;
        public static final int dimen_412_6dp = 0x7f090229;
        public static final int dimen_416dp = 0x7f09022a;
        public static final int dimen_416_7dp = 0x7f09022b;
        public static final int dimen_418dp = 0x7f09022c;
        public static final int dimen_420dp = 0x7f09022d;
        public static final int dimen_422dp = 0x7f09022e;
        public static final int dimen_426dp = 0x7f09022f;
        public static final int dimen_430dp = 0x7f090230;
        public static final int dimen_436dp = 0x7f090231;
        public static final int dimen_438dp = 0x7f090232;
        public static final int dimen_440dp = 0x7f090233;
        public static final int dimen_442dp = 0x7f090234;
        public static final int dimen_448dp = 0x7f09028a;
        public static final int dimen_450dp = 0x7f090235;
        public static final int dimen_453dp = 0x7f090236;
        public static final int dimen_454dp = 0x7f090237;
        public static final int dimen_455dp = 0x7f090239;
        public static final int dimen_458dp = 0x7f09023a;
        public static final int dimen_460dp = 0x7f09023b;
        public static final int dimen_464dp = 0x7f09023c;
        public static final int dimen_468dp = 0x7f090292;
        public static final int dimen_470dp = 0x7f09023d;
        public static final int dimen_471_33dp = 0x7f09023e;
        public static final int dimen_473dp = 0x7f09023f;
        public static final int dimen_475dp = 0x7f090240;
        public static final int dimen_480dp = 0x7f090241;
        public static final int dimen_482dp = 0x7f090242;
        public static final int dimen_485dp = 0x7f090243;
        public static final int dimen_496dp = 0x7f090244;
        public static final int dimen_500dp = 0x7f090245;
        public static final int dimen_504dp = 0x7f090247;
        public static final int dimen_507_3dp = 0x7f090246;
        public static final int dimen_510dp = 0x7f090248;
        public static final int dimen_514_7dp = 0x7f090249;
        public static final int dimen_516dp = 0x7f09024a;
        public static final int dimen_517dp = 0x7f09024b;
        public static final int dimen_520dp = 0x7f09024c;
        public static final int dimen_526dp = 0x7f09024d;
        public static final int dimen_530dp = 0x7f09024e;
        public static final int dimen_533dp = 0x7f09024f;
        public static final int dimen_533_3dp = 0x7f090250;
        public static final int dimen_540dp = 0x7f090251;
        public static final int dimen_542dp = 0x7f090252;
        public static final int dimen_543dp = 0x7f090253;
        public static final int dimen_545dp = 0x7f090259;
        public static final int dimen_546dp = 0x7f090254;
        public static final int dimen_548dp = 0x7f09025a;
        public static final int dimen_551dp = 0x7f090255;
        public static final int dimen_552dp = 0x7f090256;
        public static final int dimen_555dp = 0x7f090257;
        public static final int dimen_559_3dp = 0x7f090258;
        public static final int dimen_1890dp = 0x7f0902b9;
        public static final int dimen_1920dp = 0x7f0902ba;
        public static final int dimen_2100dp = 0x7f0902bb;
        public static final int dimen_2520dp = 0x7f0902bc;
        public static final int dimen_2940dp = 0x7f0902bd;
        public static final int dimen_3360dp = 0x7f0902be;
        public static final int dimen_3570dp = 0x7f0902bf;
        public static final int dimen_3560dp = 0x7f0902c0;
        public static final int dimen_3990dp = 0x7f0902c1;
        public static final int dimen_4200dp = 0x7f0902c2;
        public static final int dimen_4410dp = 0x7f0902c3;
        public static final int dimen_16sp = 0x7f0902cd;
        public static final int dimen_16_6sp = 0x7f0902ce;
        public static final int dimen_16_7sp = 0x7f0902cf;
        public static final int dimen_17sp = 0x7f0902d0;
        public static final int dimen_17_3sp = 0x7f0902d1;
        public static final int dimen_18sp = 0x7f0902d2;
        public static final int dimen_18_6sp = 0x7f0902d3;
        public static final int dimen_18_7sp = 0x7f0902d4;
        public static final int dimen_19sp = 0x7f0902d5;
        public static final int dimen_20sp = 0x7f0902d6;
        public static final int dimen_21sp = 0x7f0902d7;
        public static final int dimen_21_3sp = 0x7f0902d8;
        public static final int dimen_21_4sp = 0x7f0902d9;
        public static final int dimen_22sp = 0x7f0902da;
        public static final int dimen_23sp = 0x7f0902db;
        public static final int dimen_23_3sp = 0x7f0902dc;
        public static final int dimen_24sp = 0x7f0902dd;
        public static final int dimen_24_3sp = 0x7f0902de;
        public static final int dimen_25sp = 0x7f0902df;
        public static final int dimen_25_3sp = 0x7f0902e0;
        public static final int dimen_25_4sp = 0x7f0902e1;
        public static final int dimen_26sp = 0x7f0902e2;
        public static final int dimen_26_3sp = 0x7f0902e3;
        public static final int dimen_26_7sp = 0x7f0902e4;
        public static final int dimen_27sp = 0x7f0902e5;
        public static final int dimen_28sp = 0x7f0902e6;
        public static final int dimen_28_6sp = 0x7f0902e7;
        public static final int dimen_29sp = 0x7f0902e8;
        public static final int dimen_30sp = 0x7f0902e9;
        public static final int dimen_30_6sp = 0x7f0902ea;
        public static final int dimen_32sp = 0x7f0902eb;
        public static final int dimen_33sp = 0x7f0902ec;
        public static final int dimen_33_3sp = 0x7f0902ed;
        public static final int dimen_34sp = 0x7f0902ee;
        public static final int dimen_34_5sp = 0x7f0902ef;
        public static final int dimen_34_7sp = 0x7f0902f0;
        public static final int dimen_35sp = 0x7f0902f1;
        public static final int dimen_36sp = 0x7f0902f2;
        public static final int dimen_37sp = 0x7f0902f3;
        public static final int dimen_38sp = 0x7f0902f4;
        public static final int dimen_39sp = 0x7f0902f5;
        public static final int dimen_40sp = 0x7f0902f6;
        public static final int dimen_41sp = 0x7f0902f7;
        public static final int dimen_42sp = 0x7f0902f8;
        public static final int dimen_43sp = 0x7f0902f9;
        public static final int dimen_44sp = 0x7f0902fa;
        public static final int dimen_45sp = 0x7f0902fb;
        public static final int dimen_46sp = 0x7f0902fc;
        public static final int dimen_47sp = 0x7f0902fd;
        public static final int dimen_48sp = 0x7f0902fe;
        public static final int dimen_49sp = 0x7f0902ff;
        public static final int dimen_50sp = 0x7f090300;
        public static final int dimen_51sp = 0x7f090301;
        public static final int dimen_53sp = 0x7f090302;
        public static final int dimen_54sp = 0x7f090303;
        public static final int dimen_55sp = 0x7f090304;
        public static final int dimen_240sp = 0x7f09030a;
        public static final int dimen_266sp = 0x7f09030c;
        public static final int dimen_320sp = 0x7f09030b;
		public static final int dimen_56dp = 0x7f0900d5;
		public static final int dimen_56_6dp = 0x7f0900d6;
		public static final int dimen_56_7dp = 0x7f0900d7;
		public static final int dimen_57dp = 0x7f0900d8;
		public static final int dimen_57_3dp = 0x7f0900d9;
		public static final int dimen_58dp = 0x7f0900da;
		public static final int dimen_58_5dp = 0x7f0900db;
		public static final int dimen_58_6dp = 0x7f0900dc;
		public static final int dimen_58_67dp = 0x7f0900dd;
		public static final int dimen_59dp = 0x7f0900de;
		public static final int dimen_59_3dp = 0x7f0900df;
		public static final int dimen_60dp = 0x7f0900e0;
		public static final int dimen_60_3dp = 0x7f0900e1;
		public static final int dimen_60_6dp = 0x7f0900e2;
		public static final int dimen_61dp = 0x7f0900e3;
		public static final int dimen_61_4dp = 0x7f0900e4;
		public static final int dimen_62dp = 0x7f0900e5;
		public static final int dimen_63dp = 0x7f0900e6;
		public static final int dimen_63_3dp = 0x7f0900e7;
		public static final int dimen_63_4dp = 0x7f0900e8;
		public static final int dimen_64dp = 0x7f0900e9;
		public static final int dimen_64_6dp = 0x7f0900ea;
		public static final int dimen_65dp = 0x7f0900eb;
		public static final int dimen_65_3dp = 0x7f0900ec;
		public static final int dimen_66dp = 0x7f0900ed;
		public static final int dimen_66_6dp = 0x7f0900ee;
		public static final int dimen_66_7dp = 0x7f0900ef;
		public static final int dimen_67dp = 0x7f0900f0;
		public static final int dimen_67_3dp = 0x7f0900f1;
		public static final int dimen_67_5dp = 0x7f0900f2;
		public static final int dimen_68dp = 0x7f0900f3;
		public static final int dimen_68_6dp = 0x7f0900f4;
		public static final int dimen_69dp = 0x7f0900f5;
		public static final int dimen_69_3dp = 0x7f0900f6;
		public static final int dimen_70dp = 0x7f0900f7;
		public static final int dimen_70_6dp = 0x7f0900f8;
		public static final int dimen_70_7dp = 0x7f0900f9;
		public static final int dimen_71dp = 0x7f0900fa;
		public static final int dimen_71_3dp = 0x7f0900fb;
		public static final int dimen_72dp = 0x7f0900fc;
		public static final int dimen_72_6dp = 0x7f0900fd;
		public static final int dimen_73dp = 0x7f0900fe;
		public static final int dimen_73_3dp = 0x7f0900ff;
		public static final int dimen_73_4dp = 0x7f090100;
		public static final int dimen_74dp = 0x7f090101;
		public static final int dimen_74_7dp = 0x7f090102;
		public static final int dimen_75dp = 0x7f090103;
		public static final int dimen_75_3dp = 0x7f090104;
		public static final int dimen_76dp = 0x7f090105;
		public static final int dimen_76_3dp = 0x7f090106;
		public static final int dimen_76_6dp = 0x7f090107;
		public static final int dimen_76_67dp = 0x7f090108;
		public static final int dimen_76_7dp = 0x7f090109;
		public static final int dimen_77dp = 0x7f09010a;
		public static final int dimen_78dp = 0x7f09010b;
		public static final int dimen_78_6dp = 0x7f09010c;
		public static final int dimen_79dp = 0x7f09010d;
		public static final int dimen_80dp = 0x7f09010e;
		public static final int dimen_81dp = 0x7f09010f;
		public static final int dimen_81_33dp = 0x7f090110;
		public static final int dimen_82dp = 0x7f090111;
		public static final int dimen_82_6dp = 0x7f090112;
		public static final int dimen_83dp = 0x7f090113;
		public static final int dimen_84dp = 0x7f090114;
		public static final int dimen_84_6dp = 0x7f090115;
		public static final int dimen_85dp = 0x7f090116;
		public static final int dimen_86dp = 0x7f090117;
		public static final int dimen_86_7dp = 0x7f090118;
		public static final int dimen_87dp = 0x7f090119;
		public static final int dimen_88dp = 0x7f09011a;
		public static final int dimen_88_6dp = 0x7f09011b;
		public static final int dimen_89dp = 0x7f09011c;
		public static final int dimen_90dp = 0x7f09011d;
		public static final int dimen_91dp = 0x7f09011e;
		public static final int dimen_91_3dp = 0x7f09011f;
		public static final int dimen_91_5dp = 0x7f090120;
		public static final int dimen_92dp = 0x7f090121;
		public static final int dimen_93dp = 0x7f090122;
		public static final int dimen_94dp = 0x7f090123;
		public static final int dimen_95dp = 0x7f090124;
		public static final int dimen_96dp = 0x7f090125;
		public static final int dimen_96_6dp = 0x7f090126;
		public static final int dimen_96_7dp = 0x7f090127;
		public static final int dimen_97dp = 0x7f090128;
		public static final int dimen_98dp = 0x7f090129;
		public static final int dimen_99dp = 0x7f09012a;
		public static final int dimen_5dp = 0x7f090058;
		public static final int dimen_5_3dp = 0x7f090059;
		public static final int dimen_6dp = 0x7f09005a;
		public static final int dimen_6_5dp = 0x7f09005b;
		public static final int dimen_6_67dp = 0x7f09005c;
		public static final int dimen_6_7dp = 0x7f09005d;
		public static final int dimen_7dp = 0x7f09005e;
		public static final int dimen_7_3dp = 0x7f09005f;
		public static final int dimen_7_5dp = 0x7f090060;
		public static final int dimen_8dp = 0x7f090061;
		public static final int dimen_8_66dp = 0x7f090062;
		public static final int dimen_9dp = 0x7f090063;
		public static final int dimen_9_3dp = 0x7f090064;
		public static final int dimen_90sp = 0x7f090308;
		public static final int handle_tv_size = 0x7f09002f;// 点击列表确定发送问题按钮中字体大小
		public static final int head_other_r_h = 0x7f090000;// 右上角其他按钮的大小
		public static final int head_other_r_w = 0x7f090001;
		public static final int head_right_height = 0x7f090003;// 右上角按钮高
		public static final int head_right_width = 0x7f090004;// 右上角按钮宽
		public static final int head_title_font_size = 0x7f090012;// 头部标题字体大小
		public static final int head_button_font_size = 0x7f090013;// 头部按钮字体大小
		public static final int ques_button_font_size = 0x7f090015;// 问题列表按钮字体大小
		public static final int my_ques_classify_font_size = 0x7f090014;// 我的问题中问题分类字体大小
		public static final int my_att_list_head_w_h = 0x7f090019;// 我的关注列表中头像大小
		public static final int little_content_size = 0x7f090017;// 小号的字体大小
		public static final int little_button_size = 0x7f090018;// 小按钮的字体大小
		public static final int rank_header_item_bg_top = 0x7f090007;
		public static final int rank_header_item_bg_left = 0x7f090008;
		public static final int rank_header_item_bg_right = 0x7f090009;
		public static final int rank_header_item_bg_bottom = 0x7f09000a;
		public static final int rank_header_item_bg_padding = 0x7f09000b;
		public static final int rank_header_rl_second_w = 0x7f09000c;// 第二名roundImageView的大小
		public static final int rank_header_rl_second_h = 0x7f09000d;
		public static final int rank_header_img_second_h = 0x7f09000f;// 第二名图片的大小
		public static final int rank_header_img_second_w = 0x7f09000e;
		public static final int rank_normal_marginTop = 0x7f090010;// 排名中非头部间距
		public static final int img_accept_w = 0x7f09001a;// 接收答案中图片的宽，接收votitle宽
		public static final int img_accept_h = 0x7f09001b;
		public static final int size40 = 0x7f09001c;// 提供继续答题，结束答题的宽度，以及继续答题，废置题，分享方框的距离，
		public static final int size7 = 0x7f09001d;// 字体大小
		public static final int size100 = 0x7f09001e;// 答题结束页面的距离
		public static final int size1 = 0x7f09001f;// 最小边框，秒表距离顶部
		public static final int size2 = 0x7f090020;
		public static final int picture_reload_text_size = 0x7f090021;// 加载失败时显示的提示文字大小
		public static final int picture_pull_to_refresh_loading_text_size = 0x7f090022;// 加载时显示的提示文字大小
		public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f090023;// 最后更新时间
		public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f090024;// 最后更新时间距顶部距离
		public static final int picture_pull_to_refresh_footer_height = 0x7f090025;// listview下拉父费布局高度
		public static final int header_footer_left_right_padding = 0x7f09002d;// Header
																				// Footer左右内边距
		public static final int header_footer_top_bottom_padding = 0x7f09002e;// Header
																				// Footer上下内边距
		public static final int indicator_internal_padding = 0x7f09002c;// 头部空白与指示器的间距
		public static final int indicator_right_padding = 0x7f09002a;// title中小红点与右边距
		public static final int indicator_corner_radius = 0x7f09002b;// title中小红点的半径
		public static final int question_raise_tv_margin = 0x7f090028;// 点击列表确定发送问题按钮与右边距
		public static final int uc_mycenter_head_w_h = 0x7f090026;// 个人中心头像
		public static final int uc_mycenter_head_mar_r = 0x7f090027;// 个人中心头像边距
		public static final int key_height = 0x7f090030;// 键盘高度

		public static final int settings_item_height = 0x7f090002;
		public static final int myinfo_main_item_left_img_w = 0x7f090005;
		public static final int myinfo_main_item_left_img_h = 0x7f090006;
		public static final int dimen_612dp = 0x7f090265;
		public static final int dimen_616dp = 0x7f090266;
		public static final int dimen_619_3dp = 0x7f090267;
		public static final int dimen_620dp = 0x7f090268;
		public static final int dimen_621_3dp = 0x7f090269;
		public static final int dimen_622dp = 0x7f09026a;
		public static final int dimen_626dp = 0x7f09026b;
		public static final int dimen_630dp = 0x7f09026c;
		public static final int dimen_633dp = 0x7f09026d;
		public static final int dimen_635dp = 0x7f09026e;
		public static final int dimen_636dp = 0x7f09026f;
		public static final int dimen_640dp = 0x7f090270;
		public static final int dimen_643dp = 0x7f090271;
		public static final int dimen_644dp = 0x7f090272;
		public static final int dimen_648dp = 0x7f090273;
		public static final int dimen_650dp = 0x7f090274;
		public static final int dimen_654dp = 0x7f090275;
		public static final int dimen_662dp = 0x7f090276;
		public static final int dimen_664dp = 0x7f090277;
		public static final int dimen_671_3dp = 0x7f090278;
		public static final int dimen_672dp = 0x7f090279;
		public static final int dimen_680dp = 0x7f09027a;
		public static final int dimen_684dp = 0x7f09027b;
		public static final int dimen_687dp = 0x7f09027c;
		public static final int dimen_688dp = 0x7f09027d;
		public static final int dimen_689dp = 0x7f09027e;
		public static final int dimen_690dp = 0x7f09027f;
		public static final int dimen_691dp = 0x7f090280;
		public static final int dimen_692dp = 0x7f090281;
		public static final int dimen_693dp = 0x7f090282;
		public static final int dimen_694dp = 0x7f090283;
		public static final int dimen_695dp = 0x7f090284;
		public static final int dimen_696dp = 0x7f090285;
		public static final int dimen_697dp = 0x7f090286;
		public static final int dimen_700dp = 0x7f090287;
		public static final int dimen_704dp = 0x7f090288;
		public static final int dimen_720dp = 0x7f09028b;
		public static final int dimen_728dp = 0x7f09028c;
		public static final int dimen_734dp = 0x7f09028d;
		public static final int dimen_750dp = 0x7f09028e;
		public static final int dimen_752_7dp = 0x7f09028f;
		public static final int dimen_761dp = 0x7f090290;
		public static final int dimen_770dp = 0x7f090289;
		public static final int dimen_792dp = 0x7f090291;
		public static final int dimen_800dp = 0x7f090293;
		public static final int dimen_807dp = 0x7f090294;
		public static final int dimen_857dp = 0x7f090295;
		public static final int dimen_864dp = 0x7f090296;
		public static final int dimen_867dp = 0x7f090297;
		public static final int dimen_876dp = 0x7f090298;
		public static final int dimen_877dp = 0x7f090299;
		public static final int dimen_880dp = 0x7f09029a;
		public static final int dimen_882dp = 0x7f09029b;
		public static final int dimen_886dp = 0x7f09029c;
		public static final int dimen_892dp = 0x7f09029d;
		public static final int dimen_896dp = 0x7f09029e;
		public static final int dimen_898dp = 0x7f09029f;
		public static final int dimen_900dp = 0x7f0902a0;
		public static final int dimen_920dp = 0x7f0902a1;
		public static final int dimen_960dp = 0x7f0902a2;
		public static final int dimen_560dp = 0x7f09025b;
		public static final int dimen_562dp = 0x7f09025c;
		public static final int dimen_570dp = 0x7f09025d;
		public static final int dimen_571_3dp = 0x7f09025e;
		public static final int dimen_579dp = 0x7f09025f;
		public static final int dimen_580dp = 0x7f090260;
		public static final int dimen_583dp = 0x7f090261;
		public static final int dimen_588dp = 0x7f090262;
		public static final int dimen_597dp = 0x7f090263;
		public static final int dimen_600dp = 0x7f090264;
		public static final int dimen_60sp = 0x7f090305;
		public static final int dimen_72sp = 0x7f090306;
		public static final int dimen_77sp = 0x7f090307;

		public static final int homework_list_bookworktv_size = 0x7f09030e;
		public static final int homework_list_createttimetv_size = 0x7f09030f;
		public static final int homework_list_lastsubmittimetv_size = 0x7f090310;
	}
	public static final class drawable {
		public static final int about_icon = 0x7f020000;
		public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020001;
		public static final int action_item_btn = 0x7f020002;
		public static final int add_homework_btn = 0x7f020003;
		public static final int add_homework_btn_normal = 0x7f020004;
		public static final int add_homework_btn_press = 0x7f020005;
		public static final int already_correct_icon = 0x7f020006;
		public static final int amicable_view_error = 0x7f020007;
		public static final int amicable_view_null = 0x7f020008;
		public static final int amp1 = 0x7f020009;
		public static final int amp2 = 0x7f02000a;
		public static final int amp3 = 0x7f02000b;
		public static final int amp4 = 0x7f02000c;
		public static final int amp5 = 0x7f02000d;
		public static final int amp6 = 0x7f02000e;
		public static final int amp7 = 0x7f02000f;
		public static final int answer_home_arrow = 0x7f020010;
		public static final int arrow_down = 0x7f020011;
		public static final int arrow_up = 0x7f020012;
		public static final int ask_share_bg_down = 0x7f020013;
		public static final int ask_share_bg_up = 0x7f020014;
		public static final int auth_icon = 0x7f020015;
		public static final int back_add_wenzi_edittext = 0x7f020016;
		public static final int back_btn = 0x7f020017;
		public static final int background_selector = 0x7f020018;
		public static final int barcolor = 0x7f020019;
		public static final int bean_bg = 0x7f02001a;
		public static final int bean_button_bg_selector = 0x7f02001b;
		public static final int bean_num_border = 0x7f02001c;
		public static final int book_list_arrow = 0x7f02001d;
		public static final int book_list_back_btn = 0x7f02001e;
		public static final int book_name = 0x7f02001f;
		public static final int bottom_text_selector = 0x7f020020;
		public static final int boundary = 0x7f020021;
		public static final int bt_bg_1 = 0x7f020022;
		public static final int bt_bg_2 = 0x7f020023;
		public static final int bt_white_24 = 0x7f020024;
		public static final int btn_keyboard_key = 0x7f020025;
		public static final int btn_style_alert_dialog_button = 0x7f020026;
		public static final int btn_style_alert_dialog_cancel = 0x7f020027;
		public static final int button_bg_normal = 0x7f020028;
		public static final int button_bg_pressed = 0x7f020029;
		public static final int button_bg_select = 0x7f02002a;
		public static final int button_del = 0x7f02002b;
		public static final int button_turn_left = 0x7f02002c;
		public static final int button_turn_right = 0x7f02002d;
		public static final int camera_bg_selector = 0x7f02002e;
		public static final int cancel_btn = 0x7f02002f;
		public static final int cancel_btn_normal = 0x7f020030;
		public static final int cancel_btn_press = 0x7f020031;
		public static final int change_fail_n_bg = 0x7f020032;
		public static final int change_fail_s_bg = 0x7f020033;
		public static final int change_fail_selector = 0x7f020034;
		public static final int change_suc_n_bg = 0x7f020035;
		public static final int change_suc_s_bg = 0x7f020036;
		public static final int change_suc_selector = 0x7f020037;
		public static final int check_connection = 0x7f020038;
		public static final int checkbox_bg = 0x7f020039;
		public static final int checkbox_selected = 0x7f02003a;
		public static final int checkbox_style = 0x7f02003b;
		public static final int checkbox_unselected = 0x7f02003c;
		public static final int circle_green = 0x7f02003d;
		public static final int circle_white = 0x7f02003e;
		public static final int class1 = 0x7f02003f;
		public static final int class2 = 0x7f020040;
		public static final int class_edit_btn = 0x7f020041;
		public static final int class_edit_btn_normal = 0x7f020042;
		public static final int class_edit_btn_press = 0x7f020043;
		public static final int class_empty_img = 0x7f020044;// 班级列表为空时空背景图
		public static final int class_icon = 0x7f020045;// 班级列表头像中的班级图标
		public static final int class_item = 0x7f020046;// 班级列表的背景图
		public static final int classes_btn_add = 0x7f020047;
		public static final int classes_detail_btn_bg = 0x7f020048;
		public static final int classes_line_grey = 0x7f020049;
		public static final int classes_stu_icon = 0x7f02004a;// 班级列表头像中的学生图标
		public static final int close = 0x7f02004b;
		public static final int comment_img = 0x7f02004c;
		public static final int commit_bt_selector = 0x7f02004d;
		public static final int common_defalt_bg = 0x7f02004e;

		public static final int common_photo_cancle = 0x7f02004f;
		public static final int common_photo_cancle_normal = 0x7f020050;
		public static final int common_photo_cancle_pressed = 0x7f020051;
		public static final int common_photo_ok = 0x7f020052;
		public static final int common_photo_ok_normal = 0x7f020053;
		public static final int common_photo_ok_pressed = 0x7f020054;
		public static final int common_photo_rotate_left = 0x7f020055;
		public static final int common_photo_rotate_left_normal = 0x7f020056;
		public static final int common_photo_rotate_left_pressed = 0x7f020057;
		public static final int common_photo_rotate_right = 0x7f020058;
		public static final int common_photo_rotate_right_normal = 0x7f020059;
		public static final int common_photo_rotate_right_pressed = 0x7f02005a;
		public static final int common_progressbar = 0x7f02005b;
		public static final int container_cell_top_normal = 0x7f02005c;
		public static final int continue_correct_btn_normal = 0x7f02005d;
		public static final int continue_correct_btn_press = 0x7f02005e;
		public static final int correct_advance_btn = 0x7f02005f;
		public static final int correct_advance_btn_select = 0x7f020060;
		public static final int correct_advance_tv = 0x7f020061;
		public static final int correct_answerimg_bg = 0x7f020062;
		public static final int correct_back_btn = 0x7f020063;
		public static final int correct_back_btn_select = 0x7f020064;
		public static final int correct_back_tv = 0x7f020065;
		public static final int correct_erase_btn = 0x7f020066;
		public static final int correct_erase_btn_select = 0x7f020067;
		public static final int correct_erase_tv = 0x7f020068;
		public static final int correct_refresh_btn = 0x7f020069;
		public static final int correct_rotate_btn = 0x7f02006a;
		public static final int correct_rotate_btn_select = 0x7f02006b;
		public static final int correct_rotate_tv = 0x7f02006c;
		public static final int correct_rotate_tv_color = 0x7f02006d;
		public static final int correct_save_btn = 0x7f02006e;
		public static final int correct_save_btn_select = 0x7f02006f;
		public static final int correct_save_tv = 0x7f020070;
		public static final int correct_text_img = 0x7f020071;
		public static final int correct_textview_background = 0x7f020072;
		public static final int correct_voice_img = 0x7f020073;
		public static final int correct_write = 0x7f020074;
		public static final int correct_write_btn = 0x7f020075;
		public static final int correct_write_btn_select = 0x7f020076;
		public static final int correct_write_tv = 0x7f020077;
		public static final int correct_you_nomal = 0x7f020078;
		public static final int correct_you_press = 0x7f020079;
		public static final int correct_zan_nomal = 0x7f02007a;
		public static final int correct_zan_press = 0x7f02007b;
		public static final int costum_progress_bar = 0x7f02007c;
		public static final int count_img = 0x7f02007d;
		public static final int create_homework_add_icon = 0x7f02007e;
		public static final int create_homework_btn = 0x7f02007f;
		public static final int create_homework_btn_normal = 0x7f020080;
		public static final int create_homework_btn_press = 0x7f020081;
		public static final int create_homework_delete_icon = 0x7f020082;
		public static final int create_homework_expand_arrow = 0x7f020083;
		public static final int create_homework_fold_arrow = 0x7f020084;
		public static final int create_homework_other_icon = 0x7f020085;
		public static final int create_homework_scan = 0x7f020086;
		public static final int create_homework_subjective_icon = 0x7f020087;
		public static final int create_hw_confirm = 0x7f020088;
		public static final int def1 = 0x7f020089;
		public static final int def2 = 0x7f02008a;
		public static final int default_ptr_rotate = 0x7f02008b;
		public static final int delete = 0x7f02008c;
		public static final int delete_class_btn = 0x7f02008d;
		public static final int delete_homework_btn_normal = 0x7f02008e;
		public static final int delete_homework_btn_press = 0x7f02008f;
		public static final int delete_other_homework = 0x7f020090;
		public static final int delete_student_btn = 0x7f020091;
		public static final int delete_student_btn_normal = 0x7f020092;
		public static final int delete_student_btn_press = 0x7f020093;
		public static final int dg1 = 0x7f020094;
		public static final int dialog_bg = 0x7f020095;
		public static final int dimidiate_normal = 0x7f020096;
		public static final int dimidiate_press = 0x7f020097;
		public static final int discover_item_button_bg_1 = 0x7f020098;
		public static final int discover_item_button_bg_2 = 0x7f020099;
		public static final int discover_item_selector = 0x7f02009a;
		public static final int discover_mall_item_button_bg = 0x7f02009b;
		public static final int discover_rank_item_button_bg = 0x7f02009c;
		public static final int discover_share_item_button_bg = 0x7f02009d;
		public static final int edit_bg = 0x7f02009e;
		public static final int edittext_bg = 0x7f02009f;
		public static final int edittext_bg_black = 0x7f0200a0;
		public static final int edittext_bg_click = 0x7f0200a1;
		public static final int edittext_bg_default = 0x7f0200a2;
		public static final int edittext_bg_down = 0x7f0200a3;
		public static final int edittext_bg_down_selector = 0x7f0200a4;
		public static final int edittext_bg_press = 0x7f0200a5;
		public static final int edittext_bg_selector = 0x7f0200a6;
		public static final int edittext_bg_up = 0x7f0200a7;
		public static final int edittext_bg_up_selector = 0x7f0200a8;
		public static final int edittext_bkg = 0x7f0200a9;
		public static final int enter = 0x7f0200aa;
		public static final int export_btn = 0x7f0200ab;
		public static final int export_btn_normal = 0x7f0200ac;
        public static final int export_btn_press=0x7f0200ad;
        public static final int export_error_btn=0x7f0200ae;
        public static final int export_errors_btn_normal=0x7f0200af;
        public static final int export_errors_btn_press=0x7f0200b0;
        public static final int feed_back_right=0x7f0200b1;
        public static final int feed_back_system=0x7f0200b2;
        public static final int feedback_submit_normal=0x7f0200b3;
        public static final int feedback_submit_press=0x7f0200b4;
        public static final int fillet_black_baground_normal=0x7f0200b5;
        public static final int fillet_black_baground_press=0x7f0200b6;
        public static final int fillet_confirm_baground_normal=0x7f0200b7;
        public static final int fillet_correct_add_voice_edittext_normal=0x7f0200b8;
        public static final int fillet_correct_add_voice_edittext_press=0x7f0200b9;
        public static final int fillet_gray_baground_normal=0x7f0200ba;
        public static final int fillet_green_baground_normal=0x7f0200bb;
        public static final int fillet_green_baground_press=0x7f0200bc;
        public static final int fillet_green_line_baground_normal=0x7f0200bd;
        public static final int fillet_homework_add_wenzi_edittext=0x7f0200be;
        public static final int fillet_red_baground_normal=0x7f0200bf;
        public static final int fillet_white_baground_normal=0x7f0200c0;
        public static final int fillet_white_baground_press=0x7f0200c1;
        public static final int fillet_white_bg_normal=0x7f0200c2;
        public static final int finish_correct=0x7f0200c3;
        public static final int finish_correct_btn_normal=0x7f0200c4;
        public static final int finish_correct_btn_press=0x7f0200c5;
        public static final int finish_correct_cancel_btn=0x7f0200c6;
        public static final int finish_correct_cancel_click=0x7f0200c7;
        public static final int finish_correct_cancel_normal=0x7f0200c8;
        public static final int finish_correct_confirm_btn=0x7f0200c9;
        public static final int finish_correct_confirm_click=0x7f0200ca;
        public static final int finish_correct_confirm_normal=0x7f0200cb;
        public static final int g=0x7f0200cc;
        public static final int gou_normal=0x7f0200cd;
        public static final int gou_selected=0x7f0200ce;
        public static final int gray_square_bottom_corner_bg=0x7f0200cf;
        public static final int green_stroke=0x7f0200d0;
        public static final int guid_ins_input=0x7f0200d1;
        public static final int guide_img_1=0x7f0200d2;
        public static final int guide_img_2=0x7f0200d3;
        public static final int guide_img_3=0x7f0200d4;
        public static final int guide_item_1=0x7f0200d5;
        public static final int guide_item_2=0x7f0200d6;
        public static final int guide_item_3=0x7f0200d7;
        public static final int guide_r_arr=0x7f0200d8;
        public static final int heng_xuxian=0x7f0200d9;
        public static final int home_list_edittext_bg_selector=0x7f0200da;
        public static final int home_rush_bg=0x7f0200db;
        public static final int home_rush_button_bg=0x7f0200dc;
        public static final int home_rush_button_bg_press=0x7f0200dd;
        public static final int home_work_default=0x7f0200de;
        public static final int home_work_dimidiate=0x7f0200df;
        public static final int home_work_error=0x7f0200e0;
        public static final int home_work_right=0x7f0200e1;
        public static final int homework1=0x7f0200e2;
        public static final int homework2=0x7f0200e3;
        public static final int homework_add_shouxie_bg_selector=0x7f0200e4;
        public static final int homework_add_voice_normal=0x7f0200e5;
        public static final int homework_add_voice_pressed=0x7f0200e6;
        public static final int homework_add_voice_selector=0x7f0200e7;
        public static final int homework_add_wenzi_bg_selector=0x7f0200e8;
        public static final int homework_add_wenzi_edittext=0x7f0200e9;
        public static final int homework_add_wenzi_textview_bg=0x7f0200ea;
        public static final int homework_chose_highquality_answer_normal=0x7f0200eb;
        public static final int homework_chose_highquality_answer_pressed=0x7f0200ec;
        public static final int homework_continue_correct_btn=0x7f0200ed;
        public static final int homework_correct_choice_answer_rect_normal=0x7f0200ee;
        public static final int homework_correct_choice_answer_rect_selected=0x7f0200ef;
        public static final int homework_correct_choice_question=0x7f0200f0;
        public static final int homework_correct_choice_right=0x7f0200f1;
        public static final int homework_correct_choice_selector=0x7f0200f2;
        public static final int homework_correct_choice_tv_selector=0x7f0200f3;
        public static final int homework_correct_detail_arraw=0x7f0200f4;
        public static final int homework_correct_detail_array_left=0x7f0200f5;
        public static final int homework_correct_detail_arrow_left=0x7f0200f6;
        public static final int homework_correct_detail_book=0x7f0200f7;
        public static final int homework_correct_detail_checked=0x7f0200f8;
        public static final int homework_correct_detail_next=0x7f0200f9;
        public static final int homework_correct_detail_previous=0x7f0200fa;
        public static final int homework_correct_detail_right=0x7f0200fb;
        public static final int homework_correct_detail_shouxie=0x7f0200fc;
        public static final int homework_correct_detail_unchecked=0x7f0200fd;
        public static final int homework_correct_detail_voice=0x7f0200fe;
        public static final int homework_correct_detail_voice_bg=0x7f0200ff;
        public static final int homework_correct_detail_wenzi=0x7f020100;
        public static final int homework_correct_detail_wrong=0x7f020101;
        public static final int homework_correct_detail_zan_normal=0x7f020102;
        public static final int homework_correct_detail_zan_pressed=0x7f020103;
        public static final int homework_correct_item_arraw=0x7f020104;
        public static final int homework_delete_btn=0x7f020105;
        public static final int homework_export_btn_click=0x7f020106;
        public static final int homework_export_btn_normal=0x7f020107;
        public static final int homework_finish_correct_btn=0x7f020108;
        public static final int homework_item=0x7f020109;
        public static final int homework_item_arraw=0x7f02010a;
        public static final int homework_item_bg_selector=0x7f02010b;
        public static final int homework_send_to_mailbox_normal=0x7f02010c;
        public static final int homework_send_to_mailbox_pressed=0x7f02010d;
        public static final int homework_set_excellent_job_edittext=0x7f02010e;
        public static final int homework_set_excellent_job_selected=0x7f02010f;
        public static final int homework_set_excellent_job_unselected=0x7f020110;
        public static final int homework_shouxie_back_normal=0x7f020111;
        public static final int homework_shouxie_back_pressed=0x7f020112;
        public static final int homework_shouxie_back_selector=0x7f020113;
        public static final int homework_shouxie_complete_normal=0x7f020114;
        public static final int homework_shouxie_complete_pressed=0x7f020115;
        public static final int homework_shouxie_complete_selector=0x7f020116;
        public static final int homework_shouxie_thin_normal=0x7f020117;
        public static final int homework_shouxie_thin_pressed=0x7f020118;
        public static final int homework_shouxie_thin_selector=0x7f020119;
        public static final int homework_shouxie_wide_normal=0x7f02011a;
        public static final int homework_shouxie_wide_pressed=0x7f02011b;
        public static final int homework_shouxie_wide_selector=0x7f02011c;
        public static final int homework_student_detail_back=0x7f02011d;
        public static final int homework_student_detail_right=0x7f02011e;
        public static final int homework_student_detail_wrong=0x7f02011f;
        public static final int homework_submit_state_text_selector=0x7f020120;
        public static final int homework_voice_default=0x7f020121;
        public static final int ib_green_button=0x7f020122;
        public static final int ic_launcher=0x7f020123;
        public static final int icon_08=0x7f020124;
        public static final int image_answer_bottom=0x7f020125;
        public static final int image_answer_bottom_background=0x7f020126;
        public static final int image_answer_bottom_selector2=0x7f020127;
        public static final int image_default=0x7f020128;
        public static final int image_search_edit_bg=0x7f020129;
        public static final int imagedetail_defaullt=0x7f02012a;
        public static final int imagedetail_failed=0x7f02012b;
        public static final int in_task_round_bg_bottom=0x7f02012c;
        public static final int in_task_round_bg_top=0x7f02012d;
        public static final int info_item_bg_normal=0x7f02012e;
        public static final int info_item_bg_press=0x7f02012f;
        public static final int info_no_read=0x7f020130;
        public static final int info_no_read_bg_selector=0x7f020131;
        public static final int interaction1=0x7f020132;
        public static final int interaction2=0x7f020133;
        public static final int interaction_comment_edittext=0x7f020134;
        public static final int interaction_comment_normal=0x7f020135;
        public static final int interaction_comment_pressed=0x7f020136;
        public static final int interaction_empty=0x7f020137;
        public static final int interaction_good_normal=0x7f020138;
        public static final int interaction_good_pressed=0x7f020139;
        public static final int interaction_item=0x7f02013a;
        public static final int interaction_test_pic=0x7f02013b;
        public static final int item_bg_selector=0x7f02013c;
        public static final int item_no_line_selector=0x7f02013d;
        public static final int item_normal=0x7f02013e;
        public static final int item_pressed=0x7f02013f;
        public static final int item_selector=0x7f020140;
        public static final int iv_back=0x7f020141;
        public static final int iv_down=0x7f020142;
        public static final int iv_right=0x7f020143;
        public static final int jiantou=0x7f020144;
        public static final int lead_currect_homework=0x7f020145;
        public static final int lead_currect_homework_detail=0x7f020146;
        public static final int lead_fixup_homework=0x7f020147;
        public static final int lead_manage_detail=0x7f020148;
        public static final int lead_student_interaction=0x7f020149;
        public static final int leave_icon=0x7f02014a;
        public static final int leba_shape_bg=0x7f02014b;
        public static final int left_fillet_white_bg=0x7f02014c;
        public static final int left_fillet_white_bg_normal=0x7f02014d;
        public static final int left_shadow=0x7f02014e;
        public static final int loading_error=0x7f02014f;
        public static final int login_input_list=0x7f020150;
        public static final int login_input_list_press=0x7f020151;
        public static final int login_submit=0x7f020152;
        public static final int loginhover_03=0x7f020153;
        public static final int loginnormal_03=0x7f020154;
        public static final int loginsss=0x7f020155;
        public static final int main_tab_text_color=0x7f020156;
        public static final int main_view_text_selector=0x7f020157;
        public static final int me1=0x7f020158;
        public static final int me2=0x7f020159;
        public static final int menu_btn=0x7f02015a;
        public static final int menu_cancel_btn=0x7f02015b;
        public static final int menu_cancel_btn_normal=0x7f02015c;
        public static final int menu_cancel_btn_press=0x7f02015d;
        public static final int mine1=0x7f02015e;
        public static final int mine2=0x7f02015f;
        public static final int mine_item=0x7f020160;
        public static final int mine_selector=0x7f020161;
        public static final int mm_title_functionframe_line=0x7f020162;
        public static final int more=0x7f020163;
        public static final int more_iv_normal=0x7f020164;
        public static final int more_iv_press=0x7f020165;
        public static final int msg_point_1=0x7f020166;
        public static final int msg_point_2=0x7f020167;
        public static final int my_03=0x7f020168;
        public static final int my_06=0x7f020169;
        public static final int my_08=0x7f02016a;
        public static final int my_10=0x7f02016b;
        public static final int my_12=0x7f02016c;
        public static final int negative=0x7f02016d;
        public static final int next_month=0x7f02016e;
        public static final int no_correct_icon=0x7f02016f;
        public static final int no_submit_icon=0x7f020170;
        public static final int no_theme_image_small=0x7f020171;
        public static final int noframe_bg_normal=0x7f020172;
        public static final int noframe_bg_press=0x7f020173;
        public static final int noframe_bg_selector=0x7f020174;
        public static final int normal_key_bg=0x7f020175;
        public static final int normal_key_hl_bg=0x7f020176;
        public static final int objective_icon=0x7f020177;
        public static final int ok_btn=0x7f020178;
        public static final int ok_btn_normal=0x7f020179;
        public static final int ok_btn_press=0x7f02017a;
        public static final int open=0x7f02017b;
        public static final int open_fail_n_bg=0x7f02017c;
        public static final int open_fail_s_bg=0x7f02017d;
        public static final int open_fail_selector=0x7f02017e;
        public static final int other_icon=0x7f02017f;
        public static final int page=0x7f020180;
        public static final int page_now=0x7f020181;
        public static final int part_correct_icon=0x7f020182;
        public static final int pingjia_add_noclick=0x7f020183;
        public static final int pingjia_add_normal=0x7f020184;
        public static final int pingjia_jian_noclick=0x7f020185;
        public static final int pingjia_jian_normal=0x7f020186;
        public static final int popup=0x7f020187;
        public static final int praise=0x7f020188;
        public static final int praise_img=0x7f020189;
        public static final int previous_month=0x7f02018a;
        public static final int progress_user_level=0x7f02018b;
        public static final int progressbar_bg=0x7f02018c;
        public static final int promotion_result_back_home=0x7f02018d;
        public static final int publicloading1=0x7f02018e;
        public static final int publicloading10=0x7f02018f;
        public static final int publicloading11=0x7f020190;
        public static final int publicloading12=0x7f020191;
        public static final int publicloading2=0x7f020192;
        public static final int publicloading3=0x7f020193;
        public static final int publicloading4=0x7f020194;
        public static final int publicloading5=0x7f020195;
        public static final int publicloading6=0x7f020196;
        public static final int publicloading7=0x7f020197;
        public static final int publicloading8=0x7f020198;
        public static final int publicloading9=0x7f020199;
        public static final int qq_logo=0x7f02019a;
        public static final int ques_camera_normal=0x7f02019b;
        public static final int ques_camera_press=0x7f02019c;
        public static final int ques_camera_selector=0x7f02019d;
        public static final int question_iv_right=0x7f02019e;
        public static final int quiz_bg=0x7f02019f;
        public static final int qz_bg_container_cell_bottom_normal=0x7f0201a0;
        public static final int qz_bg_container_cell_top_normal=0x7f0201a1;
        public static final int radio_bg=0x7f0201a2;
        public static final int radio_button_notselected=0x7f0201a3;
        public static final int radio_button_selected=0x7f0201a4;
        public static final int radio_option_bg=0x7f0201a5;
        public static final int radio_selector_bg=0x7f0201a6;
        public static final int radius_text_bg=0x7f0201a7;
        public static final int radius_text_bg_click=0x7f0201a8;
        public static final int raise_ques_button_gray_bg=0x7f0201a9;
        public static final int raise_ques_button_yellow_bg=0x7f0201aa;
        public static final int rcd_cancel_icon=0x7f0201ab;
        public static final int rect_green_button_bg_normal=0x7f0201ac;
        public static final int rect_green_button_bg_selected=0x7f0201ad;
        public static final int rect_green_button_selector=0x7f0201ae;
        public static final int redpacket_bg_selector=0x7f0201af;
        public static final int refresh_list_pull_down=0x7f0201b0;
        public static final int regist_item_click_selector=0x7f0201b1;
        public static final int regist_item_green__bg=0x7f0201b2;
        public static final int regist_item_white_border_line_bg=0x7f0201b3;
        public static final int return1=0x7f0201b4;
        public static final int right_img_normal=0x7f0201b5;
        public static final int right_img_press=0x7f0201b6;
        public static final int right_normal=0x7f0201b7;
        public static final int right_press=0x7f0201b8;
        public static final int right_shadow=0x7f0201b9;
        public static final int rotate_img=0x7f0201ba;
        public static final int save_btn=0x7f0201bb;
        public static final int save_btn_normal=0x7f0201bc;
        public static final int save_btn_press=0x7f0201bd;
        public static final int save_homework_btn=0x7f0201be;
        public static final int save_homework_btn_normal=0x7f0201bf;
        public static final int save_homework_btn_press=0x7f0201c0;
        public static final int scroll_delete_btn=0x7f0201c1;
        public static final int select_iv_down=0x7f0201c2;
        public static final int selector_image_detail_turn=0x7f0201c3;
        public static final int sendtime_textview_bg=0x7f0201c4;
        public static final int set_checkbox_close=0x7f0201c5;
        public static final int set_checkbox_open=0x7f0201c6;
        public static final int setting=0x7f0201c7;
        public static final int setting_feedback_button_bg_normal=0x7f0201c8;
        public static final int setting_feedback_button_bg_press=0x7f0201c9;
        public static final int setting_feedback_button_no_click=0x7f0201ca;
        public static final int setting_feedback_selector=0x7f0201cb;
        public static final int setting_item_normal=0x7f0201cc;
        public static final int setting_item_pressed=0x7f0201cd;
        public static final int setting_item_selector=0x7f0201ce;
        public static final int shu_xuxian=0x7f0201cf;
        public static final int skin_header_btn_back_normal=0x7f0201d0;
        public static final int skin_header_btn_back_press=0x7f0201d1;
        public static final int slider_back=0x7f0201d2;
        public static final int submit_hk1=0x7f0201d3;
        public static final int submit_hk2=0x7f0201d4;
        public static final int submit_hk_item=0x7f0201d5;
        public static final int sym_keyboard_delete=0x7f0201d6;
        public static final int sym_keyboard_done=0x7f0201d7;
        public static final int sym_keyboard_left=0x7f0201d8;
        public static final int sym_keyboard_right=0x7f0201d9;
        public static final int tab_bg=0x7f0201da;
        public static final int tab_bottom_line=0x7f0201db;
        public static final int tabmenu_background=0x7f0201dc;
        public static final int tabmenu_background_pressed=0x7f0201dd;
        public static final int tabmenu_background_selected=0x7f0201de;
        public static final int text=0x7f0201df;
        public static final int text_background=0x7f0201e0;
        public static final int text_center_normal=0x7f0201e1;
        public static final int text_center_press=0x7f0201e2;
        public static final int text_left_normal=0x7f0201e3;
        public static final int text_left_press=0x7f0201e4;
        public static final int text_right_normal=0x7f0201e5;
        public static final int text_right_press=0x7f0201e6;
        public static final int textborder=0x7f0201e7;
        public static final int time_out_bg=0x7f0201e8;
        public static final int title_back_bg_selector=0x7f0201e9;
        public static final int title_button_bg_normal=0x7f0201ea;
        public static final int title_button_bg_pressed=0x7f0201eb;
        public static final int title_button_bg_selector=0x7f0201ec;
        public static final int title_function_bg=0x7f0201ed;
        public static final int title_more_bg_selector=0x7f0201ee;
        public static final int title_shape_down_bg=0x7f0201ef;
        public static final int title_shape_up_bg=0x7f0201f0;
        public static final int tr_bg=0x7f0201f1;
        public static final int transparent_img=0x7f0201f2;
        public static final int trumpet_larger=0x7f0201f3;
        public static final int trumpet_larger_right=0x7f0201f4;
        public static final int trumpet_lower=0x7f0201f5;
        public static final int trumpet_lower_right=0x7f0201f6;
        public static final int trumpet_medium=0x7f0201f7;
        public static final int trumpet_medium_right=0x7f0201f8;
        public static final int tv_selector_dialog_bg=0x7f0201f9;
        public static final int uploadpic=0x7f0201fa;
        public static final int uploadpic_press=0x7f0201fb;
        public static final int user_center_bg=0x7f0201fc;
        public static final int user_change_info_save_default=0x7f0201fd;
        public static final int user_change_info_save_pressed=0x7f0201fe;
        public static final int user_change_user_info_save=0x7f0201ff;
        public static final int user_complete_save=0x7f020200;
        public static final int user_conter_exit=0x7f020201;
        public static final int user_exit_default=0x7f020202;
        public static final int user_exit_pressed=0x7f020203;
        public static final int user_feedback_submit_btn=0x7f020204;
        public static final int user_getback_next=0x7f020205;
        public static final int user_getback_next_setp_bg=0x7f020206;
        public static final int user_getback_next_setp_pressed=0x7f020207;
        public static final int user_head_icon_bg=0x7f020208;
        public static final int user_icon=0x7f020209;
        public static final int user_list=0x7f02020a;
        public static final int user_login_edit_bg=0x7f02020b;
        public static final int user_login_password=0x7f02020c;
        public static final int user_login_submit_default=0x7f02020d;
        public static final int user_login_submit_pressed=0x7f02020e;
        public static final int user_login_username=0x7f02020f;
        public static final int user_register_get_authcode_bg=0x7f020210;
        public static final int user_register_submit=0x7f020211;
        public static final int user_register_submit_default=0x7f020212;
        public static final int user_register_submit_pressed=0x7f020213;
        public static final int user_save_btn_default=0x7f020214;
        public static final int user_save_btn_pressed=0x7f020215;
        public static final int user_search=0x7f020216;
        public static final int user_show_telephone_list=0x7f020217;
        public static final int user_wheel_bg=0x7f020218;
        public static final int user_wheel_val=0x7f020219;
        public static final int vertical_line=0x7f02021a;
        public static final int voice=0x7f02021b;
        public static final int voice_background=0x7f02021c;
        public static final int voice_left_normal=0x7f02021d;
        public static final int voice_left_press=0x7f02021e;
        public static final int voice_rcd_btn_disable=0x7f02021f;
        public static final int voice_rcd_btn_nor=0x7f020220;
        public static final int voice_rcd_btn_pressed=0x7f020221;
        public static final int voice_rcd_cancel_bg=0x7f020222;
        public static final int voice_rcd_cancel_bg_focused=0x7f020223;
        public static final int voice_rcd_hint=0x7f020224;
        public static final int voice_rcd_hint_bg=0x7f020225;
        public static final int voice_right_normal=0x7f020226;
        public static final int voice_right_press=0x7f020227;
        public static final int voice_to_short=0x7f020228;
        public static final int welcome_bg=0x7f020229;
        public static final int wheel_bg=0x7f02022a;
        public static final int wheel_val=0x7f02022b;
        public static final int wrong_normal=0x7f02022c;
        public static final int wrong_press=0x7f02022d;
        public static final int wt1_2=0x7f02022e;
        public static final int wt1_3=0x7f02022f;
        public static final int wt2_2=0x7f020230;
	}
	public static final class id {
        public static final int volume = 0x7f0a027c;
        public static final int rl_container = 0x7f0a003d;
        public static final int scroller = 0x7f0a01a3;
        public static final int tracks = 0x7f0a01a4;
        public static final int right_mycenter_img = 0x7f0a021a;
        public static final int subject = 0x7f0a004b;
        public static final int year = 0x7f0a0208;
        public static final int zan_tv = 0x7f0a0185;
        public static final int tv_ques_believe = 0x7f0a000c;
        public static final int tv_userId = 0x7f0a01d7;
        public static final int rotate = 0x7f0a000a;
        public static final int top = 0x7f0a0197;
        public static final int setting_tv_update = 0x7f0a01c0;
        public static final int settings_rl_feedback = 0x7f0a01d1;
        public static final int settings_rl_save = 0x7f0a01ce;
        public static final int settings_rl_helper = 0x7f0a01d0;
        public static final int slider = 0x7f0a0181;
        public static final int yes_quit_btn = 0x7f0a00c1;
        public static final int text_2_tv = 0x7f0a00db;
        public static final int text_1_tv = 0x7f0a00d9;
        public static final int selectImage = 0x7f0a0196;
        public static final int stu_select = 0x7f0a006e;
        public static final int subject_view = 0x7f0a004d;
        public static final int start_date = 0x7f0a00c2;
        public static final int send_to_mailbox = 0x7f0a014c;
        public static final int title_label = 0x7f0a01f7;
        public static final int right5 = 0x7f0a021f;
        public static final int right6 = 0x7f0a0245;
        public static final int wrong = 0x7f0a010f;
        public static final int rl_voice = 0x7f0a00b3;
        public static final int rl_city = 0x7f0a0244;
        public static final int text_4_tv = 0x7f0a00df;
        public static final int rl_bind_phone = 0x7f0a01c9;
        public static final int rl_area = 0x7f0a0247;
        public static final int select_question_labela = 0x7f0a01fa;
        public static final int rl_bind_qq = 0x7f0a01cb;
        public static final int title_list = 0x7f0a01a7;
        public static final int tv_city = 0x7f0a0246;
        public static final int tv_province = 0x7f0a0243;
        public static final int rl_province = 0x7f0a0241;
        public static final int select_wheel_tv_confirm = 0x7f0a0251;
        public static final int select_wheel_tv_show_title = 0x7f0a01bd;
        public static final int select_wheel_wv_show_place = 0x7f0a01bf;
        public static final int select_wheel_tv_finish = 0x7f0a01be;
        public static final int text_4_content_tv = 0x7f0a00e0;
        public static final int version_tv = 0x7f0a020d;
        public static final int title = 0x7f0a0067;
        public static final int status = 0x7f0a0060;
        public static final int turn_to_previous = 0x7f0a0109;
        public static final int right_radio = 0x7f0a010e;
        public static final int right_img = 0x7f0a0065;
        public static final int search_school_et_school = 0x7f0a024e;
        public static final int share_good_job = 0x7f0a014d;
        public static final int update_pwd_et_old = 0x7f0a025a;
        public static final int text_1_content_tv = 0x7f0a00da;
        public static final int user_Id = 0x7f0a01c3;
        public static final int subject_tv = 0x7f0a004c;
        public static final int subjective_title = 0x7f0a0129;
        public static final int stu_list = 0x7f0a0069;
        public static final int right_rate_layout = 0x7f0a0157;
        public static final int setting_iv_header = 0x7f0a01c1;
        public static final int subjective_correct_advance_tv = 0x7f0a01ee;
        public static final int text_3_tv = 0x7f0a00dd;
        public static final int title_tv = 0x7f0a0123;
        public static final int subjective_correct_erase_tv = 0x7f0a01ec;
        public static final int stu_name = 0x7f0a006d;
        public static final int rotate_img = 0x7f0a00bb;
        public static final int update_user_info_iv_icon = 0x7f0a021c;
        public static final int select_all = 0x7f0a0056;
        public static final int student_class_tv = 0x7f0a01bb;
        public static final int select_all_text = 0x7f0a0057;
        public static final int text_tv = 0x7f0a0072;
        public static final int user_center_lr_about = 0x7f0a0215;
        public static final int user_center_lr_fb = 0x7f0a0214;
        public static final int settings_rl_pwd = 0x7f0a01c8;
        public static final int viewfinder_view = 0x7f0a003a;
        public static final int user_center_system_email = 0x7f0a025f;
        public static final int user_center_iv_icon = 0x7f0a0212;
        public static final int subjective_line = 0x7f0a0128;
        public static final int text_2_content_tv = 0x7f0a00dc;
        public static final int update_pwd_ib_save = 0x7f0a025d;
        public static final int voice_radio_img = 0x7f0a0115;
        public static final int right_tv = 0x7f0a0066;
        public static final int tv_area = 0x7f0a0249;
        public static final int stu_count = 0x7f0a016e;
        public static final int tv_school_name = 0x7f0a024d;
        public static final int voice_arraw = 0x7f0a0114;
        public static final int shouxie_complete = 0x7f0a00ea;
        public static final int subjective_correct_back_tv = 0x7f0a01ed;
        public static final int rl_school = 0x7f0a024a;
        public static final int update_user_info_tv_name = 0x7f0a0220;
        public static final int tv_listview_item_number = 0x7f0a019a;
        public static final int tv_school = 0x7f0a024c;
        public static final int set_excellent_job_pic_selected = 0x7f0a0155;
        public static final int student_name_tv = 0x7f0a0206;
        public static final int update_exit_btn = 0x7f0a026b;
        public static final int time_tv = 0x7f0a005f;
        public static final int user_center_tv_name = 0x7f0a0213;
        public static final int voice_rcd_hint_tooshort = 0x7f0a027f;
        public static final int select = 0x7f0a01f5;
        public static final int shouxie_back = 0x7f0a00e7;
        public static final int settings_btn_exit = 0x7f0a01d4;
        public static final int update_user_info_lr_icon = 0x7f0a021b;
        public static final int voice_time_tv = 0x7f0a0075;
        public static final int voice_time_iv = 0x7f0a00b4;
        public static final int subjective_question = 0x7f0a01fd;
        public static final int whatsnew_viewpager = 0x7f0a00c9;
        public static final int text_3_content_tv = 0x7f0a00de;
        public static final int scan_img = 0x7f0a007b;
        public static final int timePicker1 = 0x7f0a0207;
        public static final int vPager = 0x7f0a00f7;
        public static final int shouxie_wide_pen = 0x7f0a00e9;
        public static final int subjective_correct_save_tv = 0x7f0a01ef;
        public static final int update_pwd_et_new = 0x7f0a025b;
        public static final int time = 0x7f0a0203;
        public static final int right_rate = 0x7f0a0158;
        public static final int select_question = 0x7f0a01fb;
        public static final int set_uploadPic_student = 0x7f0a0204;
        public static final int user_center_system_pwd = 0x7f0a025e;
        public static final int tv_start_joy = 0x7f0a00c8;
        public static final int right_img2 = 0x7f0a0239;
        public static final int search_book_contents_succeeded = 0x7f0a001f;
        public static final int subjective_correct_zan_img = 0x7f0a01ea;
        public static final int version_update_hint_tv = 0x7f0a020e;
        public static final int right_btn = 0x7f0a0099;
        public static final int wenzi_icon = 0x7f0a0119;
        public static final int voice_icon = 0x7f0a00ec;
        public static final int update_dialog = 0x7f0a00be;
        public static final int subjective_rotate_tv = 0x7f0a01eb;
        public static final int save_btn = 0x7f0a0083;
        public static final int update_user_info_rl_subject = 0x7f0a0224;
        public static final int user_nianji = 0x7f0a01c7;
        public static final int workbook_name_tv = 0x7f0a0171;
        public static final int text_layout = 0x7f0a0071;
        public static final int show_voice_text_scrollView = 0x7f0a01e5;
        public static final int user_center_system_alert = 0x7f0a0260;
        public static final int student_name = 0x7f0a010a;
        public static final int saveFlowText = 0x7f0a01cf;
        public static final int select_question_labelb = 0x7f0a01fc;
        public static final int voice_rcd_hint_rcding = 0x7f0a027a;
        public static final int select_wheel_tv_cancel = 0x7f0a01bc;
        public static final int xlistview_footer_content = 0x7f0a0280;
        public static final int user_center_lr_icon = 0x7f0a0211;
        public static final int user_center_lr_exit = 0x7f0a0217;
        public static final int xlistview_footer_progressbar = 0x7f0a0281;
        public static final int subjective_correct_write_tv = 0x7f0a01e8;
        public static final int xlistview_footer_hint_textview = 0x7f0a0282;
        public static final int user_center_lr_system = 0x7f0a0216;
        public static final int update_retry_btn = 0x7f0a026a;
        public static final int tv_progress = 0x7f0a00ae;
        public static final int user_nickname = 0x7f0a01c5;
        public static final int settings_rl_nickname = 0x7f0a01c4;
        public static final int shouxie_thin_pen = 0x7f0a00e8;
        public static final int wait_correct_bottom_line = 0x7f0a0148;
        public static final int update_name_ib_save = 0x7f0a0262;
        public static final int update_user_info_rl_mobile = 0x7f0a0221;
        public static final int subjective_help_tv = 0x7f0a007f;
        public static final int update_user_info_rl_name = 0x7f0a021e;
        public static final int wenzi_arraw = 0x7f0a011b;
        public static final int stu_grade = 0x7f0a006f;
        public static final int voice_progress = 0x7f0a0117;
        public static final int start_create_tv = 0x7f0a0274;
        public static final int set_excellent_job_pic = 0x7f0a0154;
        public static final int xlistview_header_content = 0x7f0a0283;
        public static final int update_name_et_name = 0x7f0a0261;
        public static final int update_user_info_ib_save = 0x7f0a0227;
        public static final int voice_rcd_hint_loading = 0x7f0a027d;
        public static final int voice_tv = 0x7f0a01e2;
        public static final int tv_good_reason = 0x7f0a01f0;
        public static final int subjective_correct_you_img = 0x7f0a01e9;
        public static final int xlistview_header_text = 0x7f0a0284;
        public static final int voice_text_layout = 0x7f0a01e0;
        public static final int xlistview_header_hint_textview = 0x7f0a0285;
        public static final int wait_corrent_list = 0x7f0a0169;
        public static final int tv_mine = 0x7f0a0038;
        public static final int wait_correct_homework_tv = 0x7f0a0144;
        public static final int xlistview_header_time = 0x7f0a0286;
        public static final int scrollview = 0x7f0a000e;
        public static final int update_user_info_tv_subject = 0x7f0a0226;
        public static final int stu_icon = 0x7f0a006c;
        public static final int show_voice_text_layout = 0x7f0a01e6;
        public static final int scrollview1 = 0x7f0a0218;
        public static final int tv_message = 0x7f0a0034;
        public static final int xlistview_header_arrow = 0x7f0a0287;
        public static final int search_img = 0x7f0a024f;
        public static final int tv_title = 0x7f0a0021;
        public static final int search_school_lv_list = 0x7f0a0250;
        public static final int search_book_contents_failed = 0x7f0a001e;
        public static final int send_btn = 0x7f0a00c4;
        public static final int set_time = 0x7f0a0202;
        public static final int settings_rl_grade = 0x7f0a01c6;
        public static final int settings_rl_info = 0x7f0a01cd;
        public static final int settings_rl_update = 0x7f0a01d2;
        public static final int shouxie_icon = 0x7f0a0113;
        public static final int subjective_content_tv = 0x7f0a012a;
        public static final int subjective_layout = 0x7f0a0080;
        public static final int subjectivity_answer_list = 0x7f0a015b;
        public static final int subjectivity_answer_state = 0x7f0a0168;
        public static final int subjectivity_question_num = 0x7f0a0166;
        public static final int subjectivity_student_answer = 0x7f0a0167;
        public static final int submit_count = 0x7f0a016f;
        public static final int submit_tv = 0x7f0a01e3;
        public static final int turn_to_next = 0x7f0a010b;
        public static final int tv_ask = 0x7f0a002e;
        public static final int tv_i_answer = 0x7f0a002b;
        public static final int tv_updatedesc = 0x7f0a01d3;
        public static final int update_user_info_tv_icon = 0x7f0a021d;
        public static final int update_user_info_tv_mobile = 0x7f0a0223;
        public static final int versionUp_btn = 0x7f0a0275;
        public static final int voice_duration_tv = 0x7f0a0116;
        public static final int voice_progress_img = 0x7f0a0074;
        public static final int wrong_radio = 0x7f0a0110;
        public static final int xlistview_header_progressbar = 0x7f0a0288;
        public static final int yes_update_btn = 0x7f0a0265;
		public static final int action = 0x7f0a0289;
		public static final int add_btn = 0x7f0a028a;
		public static final int add_class_btn = 0x7f0a028b;
		public static final int add_homework_btn = 0x7f0a028c;
		public static final int add_img = 0x7f0a028d;
		public static final int add_shouxie_content = 0x7f0a028e;
		public static final int add_voice_content = 0x7f0a028f;
		public static final int add_wenzi_content = 0x7f0a0290;
		public static final int alert_rl_assgin = 0x7f0a0291;
		public static final int alert_rl_check = 0x7f0a0292;
		public static final int alert_rl_notify = 0x7f0a0293;
		public static final int alert_title = 0x7f0a0294;
		public static final int alert_tv_assgin = 0x7f0a0295;
		public static final int alert_tv_check = 0x7f0a0296;
		public static final int alert_tv_notify = 0x7f0a0297;
		public static final int already_correct_bottom_line = 0x7f0a0298;
		public static final int already_correct_homework_tv = 0x7f0a0299;
		public static final int answer_a = 0x7f0a029a;
		public static final int answer_b = 0x7f0a029b;
		public static final int answer_c = 0x7f0a029c;
		public static final int answer_d = 0x7f0a029d;
		public static final int answer_e = 0x7f0a029e;
		public static final int answer_f = 0x7f0a029f;
		public static final int answer_g = 0x7f0a02a0;
		public static final int answer_img = 0x7f0a02a1;
		public static final int answer_pic = 0x7f0a02a2;
		public static final int answer_pic_fl = 0x7f0a02a3;
		public static final int answer_result_iv = 0x7f0a02a4;
		public static final int answer_zan = 0x7f0a02a5;
		public static final int ask = 0x7f0a02a6;
		public static final int author_tv = 0x7f0a02a7;
		public static final int avarta = 0x7f0a02a8;
		public static final int bookNameTv = 0x7f0a02a9;
		public static final int book_img = 0x7f0a02aa;
		public static final int book_name_et = 0x7f0a02ab;
		public static final int book_name_title = 0x7f0a02ac;
		public static final int book_name_tv = 0x7f0a02ad;
		public static final int btn_turn_left = 0x7f0a02ae;
		public static final int btn_turn_right = 0x7f0a02af;
		public static final int cancel_btn = 0x7f0a02b0;
		public static final int change_due_time = 0x7f0a02b1;
		public static final int choice_answer_list = 0x7f0a02b2;
		public static final int choice_answer_state = 0x7f0a02b3;
		public static final int choice_question_name = 0x7f0a02b4;
		public static final int choice_right_answer = 0x7f0a02b5;
		public static final int choice_student_answers = 0x7f0a02b6;
		public static final int class_create_name = 0x7f0a02b7;
		public static final int class_create_teacher_name = 0x7f0a02b8;
		public static final int class_name = 0x7f0a02b9;
		public static final int class_tv = 0x7f0a02ba;
		public static final int classes_empty_text = 0x7f0a02bb;
		public static final int classes_grade = 0x7f0a02bc;
		public static final int classes_item_title = 0x7f0a02bd;
		public static final int classes_list = 0x7f0a02be;
		public static final int classes_num = 0x7f0a02bf;
		public static final int classes_stu_count = 0x7f0a02c0;
		public static final int classes_subject = 0x7f0a02c1;
		public static final int comment_content_view = 0x7f0a02c2;
		public static final int comment_et = 0x7f0a02c3;
		public static final int comment_list_view = 0x7f0a02c4;
		public static final int comment_send_tv = 0x7f0a02c5;
		public static final int comment_tv = 0x7f0a02c6;
		public static final int complete_et_name = 0x7f0a02c7;
		public static final int complete_ib_save = 0x7f0a02c8;
		public static final int complete_iv_icon = 0x7f0a02c9;
		public static final int confirm_pwd_et_new = 0x7f0a02ca;
		public static final int confirm_tv = 0x7f0a02cb;
		public static final int correct_choce_question = 0x7f0a02cc;
		public static final int correct_choice_answer_list = 0x7f0a02cd;
		public static final int correct_complete_tv = 0x7f0a02ce;
		public static final int correct_layout = 0x7f0a02cf;
		public static final int correct_questions_list = 0x7f0a02d0;
		public static final int correct_state = 0x7f0a02d1;
		public static final int correct_text_img = 0x7f0a02d2;
		public static final int create_btn = 0x7f0a02d3;
		public static final int create_homework_list_item_content = 0x7f0a02d4;
		public static final int create_homework_list_item_title = 0x7f0a02d5;
		public static final int create_homework_listview = 0x7f0a02d6;
		public static final int date = 0x7f0a02d7;
		public static final int delete_img = 0x7f0a02d8;
		public static final int delete_question_tv = 0x7f0a02d9;
		public static final int detail_img_progressBar = 0x7f0a02da;
		public static final int detail_img_srcImage = 0x7f0a02db;
		public static final int detail_percent_list = 0x7f0a02dc;
		public static final int dimidiate = 0x7f0a02dd;
		public static final int dimidiate_radio = 0x7f0a02de;
		public static final int do_btn = 0x7f0a02df;
		public static final int draft_correct_bottom_line = 0x7f0a02e0;
		public static final int due_time = 0x7f0a02e1;
		public static final int email_setting_et_email = 0x7f0a02e2;
		public static final int email_setting_ib_save = 0x7f0a02e3;
		public static final int end_date = 0x7f0a02e4;
		public static final int error_msg = 0x7f0a02e5;
		public static final int error_msg_tv = 0x7f0a02e6;
		public static final int et_good_topush = 0x7f0a02e7;
		public static final int exit_btn = 0x7f0a02e8;
		public static final int feed_up_ib_submit = 0x7f0a02e9;
		public static final int feed_up_listview = 0x7f0a02ea;
		public static final int find = 0x7f0a02eb;
		public static final int finish_btn = 0x7f0a02ec;
		public static final int fold_arrow_img = 0x7f0a02ed;
		public static final int frame = 0x7f0a02ee;
		public static final int frame_box = 0x7f0a02ef;
		public static final int grade = 0x7f0a02f0;
		public static final int green_tv = 0x7f0a02f1;
		public static final int handle_layout = 0x7f0a02f2;
		public static final int has_not_submit_bottom_line = 0x7f0a02f3;
		public static final int has_not_submit_homework_detail1 = 0x7f0a02f4;
		public static final int has_not_submit_homework_detail2 = 0x7f0a02f5;
		public static final int has_not_submit_homework_list = 0x7f0a02f6;
		public static final int has_not_submit_homework_tv = 0x7f0a02f7;
		public static final int has_submit_bottom_line = 0x7f0a02f8;
		public static final int has_submit_homework_detail1 = 0x7f0a02f9;
		public static final int has_submit_homework_detail2 = 0x7f0a02fa;
		public static final int has_submit_homework_list = 0x7f0a02fb;
		public static final int has_submit_homework_tv = 0x7f0a02fc;
		public static final int header_btn_ok = 0x7f0a02fd;
		public static final int header_layout = 0x7f0a02fe;
		public static final int header_tv_back = 0x7f0a02ff;
		public static final int header_tv_right = 0x7f0a0300;
		public static final int header_tv_title = 0x7f0a0301;
		public static final int help = 0x7f0a0302;
		public static final int hint_text = 0x7f0a0303;
		public static final int history_tv = 0x7f0a0304;
		public static final int homework_class_list = 0x7f0a0305;
		public static final int homework_decorate_time = 0x7f0a0306;
		public static final int homework_in_class = 0x7f0a0307;
		public static final int homework_latest_submit_time = 0x7f0a0308;
		public static final int homework_list = 0x7f0a0309;
		public static final int homework_title = 0x7f0a030a;
		public static final int homework_title_tv = 0x7f0a030b;
		public static final int hs_zan_list = 0x7f0a030c;
		public static final int hw_choice_answer_set_tv = 0x7f0a030d;
		public static final int hw_choice_answer_tv = 0x7f0a030e;
		public static final int hw_correct_objective_rl = 0x7f0a030f;
		public static final int hw_correct_subjective_rl = 0x7f0a0310;
		public static final int hw_detail_frameLayout = 0x7f0a0311;
		public static final int hw_detail_time_tv = 0x7f0a0312;
		public static final int hw_state_img = 0x7f0a0313;
		public static final int i_answer = 0x7f0a0314;
		public static final int ib_listview_item_delete = 0x7f0a0315;
		public static final int icon = 0x7f0a0316;
		public static final int interaction_item_commentlist = 0x7f0a0317;
		public static final int interaction_item_zanlist = 0x7f0a0318;
		public static final int interaction_xlist = 0x7f0a0319;
		public static final int item_content = 0x7f0a031a;
		public static final int item_date = 0x7f0a031b;
		public static final int item_icon = 0x7f0a031c;
		public static final int item_name = 0x7f0a031d;
		public static final int item_pic = 0x7f0a031e;
		public static final int item_stu_headerIcon = 0x7f0a031f;
		public static final int item_tv = 0x7f0a0320;
		public static final int iv_ask = 0x7f0a0321;
		public static final int iv_find = 0x7f0a0322;
		public static final int iv_i_answer = 0x7f0a0323;
		public static final int iv_message = 0x7f0a0324;
		public static final int iv_mine = 0x7f0a0325;
		public static final int iv_usericon = 0x7f0a0326;
		public static final int job_list = 0x7f0a0327;
		public static final int job_name = 0x7f0a0328;
		public static final int leave_img = 0x7f0a0329;
		public static final int left = 0x7f0a032a;
		public static final int left_btn = 0x7f0a032b;
		public static final int left_img = 0x7f0a032c;
		public static final int list = 0x7f0a032d;
		public static final int list_item_rl = 0x7f0a032e;
		public static final int listview = 0x7f0a032f;
		public static final int loading = 0x7f0a0330;
		public static final int loadingImageView = 0x7f0a0331;
		public static final int loadingView = 0x7f0a0332;
		public static final int loading_box = 0x7f0a0333;
		public static final int loading_imgae_pb = 0x7f0a0334;
		public static final int login_et_pw_underline = 0x7f0a0335;
		public static final int login_et_pwd = 0x7f0a0336;
		public static final int login_et_telephone = 0x7f0a0337;
		public static final int login_et_telphone_underline = 0x7f0a0338;
		public static final int login_ib_submit = 0x7f0a0339;
		public static final int login_ib_telephone_list = 0x7f0a033a;
		public static final int login_tv_forget_pwd = 0x7f0a033b;
		public static final int mainLayout = 0x7f0a033c;
		public static final int main_layout = 0x7f0a033d;
		public static final int messagex = 0x7f0a033e;
		public static final int mine = 0x7f0a033f;
		public static final int name = 0x7f0a0340;
		public static final int need_count = 0x7f0a0341;
		public static final int next_img = 0x7f0a0342;
		public static final int num = 0x7f0a0343;
		public static final int num_tv = 0x7f0a0344;
		public static final int number_et = 0x7f0a0345;
		public static final int numset_tv = 0x7f0a0346;
		public static final int objective_content_tv = 0x7f0a0347;
		public static final int objective_help_tv = 0x7f0a0348;
		public static final int objective_layout = 0x7f0a0349;
		public static final int objective_line = 0x7f0a034a;
		public static final int objective_title = 0x7f0a034b;
		public static final int ok_btn = 0x7f0a034c;
		public static final int old_exercise_count = 0x7f0a034d;
		public static final int old_hw__name = 0x7f0a034e;
		public static final int old_hw__select = 0x7f0a034f;
		public static final int other_answer_list = 0x7f0a0350;
		public static final int other_answer_state = 0x7f0a0351;
		public static final int other_content_tv = 0x7f0a0352;
		public static final int other_homework_tv = 0x7f0a0353;
		public static final int other_line = 0x7f0a0354;
		public static final int other_question_num = 0x7f0a0355;
		public static final int other_student_answer = 0x7f0a0356;
		public static final int other_title = 0x7f0a0357;
		public static final int others = 0x7f0a0358;
		public static final int page_et = 0x7f0a0359;
		public static final int play_voice_layout = 0x7f0a035a;
		public static final int previous_img = 0x7f0a035b;
		public static final int progress = 0x7f0a035c;
		public static final int progress_layout = 0x7f0a035d;
		public static final int publisher_tv = 0x7f0a035e;
		public static final int question_choice_item_tv = 0x7f0a035f;
		public static final int question_item_answer_list_layout = 0x7f0a0360;
		public static final int question_item_arraw = 0x7f0a0361;
		public static final int question_item_more = 0x7f0a0362;
		public static final int question_item_name = 0x7f0a0363;
		public static final int question_item_state = 0x7f0a0364;
		public static final int rate_layout = 0x7f0a0365;
		public static final int rcChat_popup = 0x7f0a0366;
		public static final int reason_et = 0x7f0a0367;
		public static final int refresh_tv = 0x7f0a0368;
		public static final int register_et_auth_code = 0x7f0a0369;
		public static final int register_et_pwd = 0x7f0a036a;
		public static final int register_et_telephone = 0x7f0a036b;
		public static final int register_ib_submit = 0x7f0a036c;
		public static final int register_to_get_code = 0x7f0a036d;
		public static final int register_tv_forget = 0x7f0a036e;
		public static final int report_list = 0x7f0a036f;
		public static final int right = 0x7f0a0370;
		public static final int right1 = 0x7f0a0371;
		public static final int right3 = 0x7f0a0372;
		public static final int right4 = 0x7f0a0373;
		public static final int month = 0x7f0a0374;
		public static final int day = 0x7f0a0375;
		public static final int hour = 0x7f0a0376;
		public static final int min = 0x7f0a0377;
		public static final int btn_take_photo = 0x7f0a0400;
		public static final int btn_pick_photo = 0x7f0a0401;
		public static final int feed_back_reply = 0x7f0a0402;
		public static final int feed_back_reply_time = 0x7f0a0403;
		public static final int search_book_et = 0x7f0a0600;
		public static final int draft_correct_homework_tv = 0x7f0a0601;
	}
	public static final class layout {
        public static final int pull_to_refresh_header_vertical = 2130903170;
        public static final int setring_notify_select_wheel_activity = 2130903179;
        public static final int dialog_loding = 2130903081;
        public static final int xlistview_header = 2130903227;
        public static final int select_student_list_item = 2130903177;
        public static final int class_list_foot = 2130903048;
        public static final int version_update = 2130903215;
        public static final int localphoto_fragment_photoselect = 2130903153;
        public static final int header_other = 2130903104;
        public static final int back_head = 2130903044;
        public static final int homework_tab_list_item = 2130903141;
        public static final int feed_back_listview_item = 2130903090;
        public static final int timepicker = 2130903192;
        public static final int voice_rcd_hint_window_new = 2130903224;
        public static final int finish_correct_hint = 2130903091;
        public static final int subjective_correct_detail_pen_activity = 2130903184;
        public static final int pull_to_refresh_header_horizontal = 2130903169;
        public static final int view_amicable_version_up = 2130903218;
        public static final int auth_bth = 2130903043;
        public static final int xlistview_footer = 2130903226;
        public static final int subjective_correct_detail_activity = 2130903183;
        public static final int download_notification_layout = 2130903082;
        public static final int classes = 2130903049;
        public static final int login_select_listview = 2130903158;
        public static final int view_amicable_empty = 2130903217;
        public static final int export_errors = 2130903089;
        public static final int classes_list_header = 2130903052;
        public static final int action_item_vertical = 2130903041;
        public static final int error_homework_text_correct = 2130903084;
        public static final int localphoto_fragment_photofolder = 2130903152;
        public static final int correct_homework_text_correct = 2130903059;
        public static final int classes_student_info = 2130903058;
        public static final int correct_homework_voice_correct = 2130903060;
        public static final int classes_stu_info_item = 2130903054;
        public static final int delete_alert_dialog = 2130903070;
        public static final int greenbutton_textview = 2130903092;
        public static final int classes_create_finish = 2130903051;
        public static final int session_time_out = 2130903178;
        public static final int select_pic_layout = 2130903175;
        public static final int guide_viewpager = 2130903098;
        public static final int bottombar = 2130903046;
        public static final int help_dialog = 2130903106;
        public static final int classes_stu_list = 2130903055;
        public static final int classes_create_class = 2130903050;
        public static final int camera = 2130903047;
        public static final int voice_rcd_hint_window = 2130903223;
        public static final int view_class_empty = 2130903220;
        public static final int header_center_img = 2130903101;
        public static final int bottom_menu_dialog = 2130903045;
        public static final int header = 2130903099;
        public static final int view_loding = 2130903221;
        public static final int dialog_confirm = 2130903075;
        public static final int help_alert_dialog = 2130903105;
        public static final int horiz_separator = 2130903142;
        public static final int header_help = 2130903102;
        public static final int evaluate_quit_layout = 2130903087;
        public static final int select_student_layout = 2130903176;
        public static final int header_img = 2130903103;
        public static final int classes_stu_list_item = 2130903057;
        public static final int popup_horizontal = 2130903165;
        public static final int guide5 = 2130903097;
        public static final int subjective_correct_setreport_activity = 2130903185;
        public static final int delete_error_homework_dialog = 2130903071;
        public static final int exit_app_dialog = 2130903088;
        public static final int add_question_pic_dialog = 2130903042;
        public static final int welcome = 2130903225;
        public static final int dialog_datetime_title = 2130903079;
        public static final int guide4 = 2130903096;
        public static final int pull_to_refresh_header = 2130903168;
        public static final int save_alert_dialog = 2130903171;
        public static final int dialog_datetime_timeslider = 2130903078;
        public static final int item_even = 2130903150;
        public static final int delete_old_dialog = 2130903072;
        public static final int view_notify = 2130903222;
        public static final int dialog_datetime_slider = 2130903077;
        public static final int header_advertise = 2130903100;
        public static final int guide2 = 2130903094;
        public static final int item_odd = 2130903151;
        public static final int download_view = 2130903083;
        public static final int error_question_photo_activity = 2130903086;
        public static final int user_center_parent = 2130903196;
        public static final int guide3 = 2130903095;
        public static final int classes_list_item = 2130903053;
        public static final int guide1 = 2130903093;
        public static final int action_item_horizontal = 2130903040;
        public static final int classes_stu_list_header = 2130903056;
        public static final int correct_sutdent_list_header = 2130903061;
        public static final int create_homework_activity = 2130903062;
        public static final int create_homework_content = 2130903063;
        public static final int create_homework_list_foot = 2130903064;
        public static final int create_homework_sjvobv_item = 2130903065;
        public static final int create_homework_title = 2130903066;
        public static final int create_homeworkk_item = 2130903067;
        public static final int crop_image_view = 2130903068;
        public static final int cropimage_view = 2130903069;
        public static final int delete_student_dialog = 2130903073;
        public static final int dialog_camera = 2130903074;
        public static final int dialog_datetime_buttons = 2130903076;
        public static final int dialog_down = 2130903080;
        public static final int error_homework_voice_correct = 2130903085;
        public static final int home_work_answer_photo_activity = 2130903107;
        public static final int homework_add_shouxie_content_activity = 2130903108;
        public static final int homework_add_voice_content_activity = 2130903109;
        public static final int homework_add_wenzi_content_activity = 2130903110;
        public static final int homework_add_wenzi_edittext = 2130903111;
        public static final int homework_add_wenzi_textview = 2130903112;
        public static final int homework_class_info_activity = 2130903113;
        public static final int homework_class_list_item = 2130903114;
        public static final int homework_correct_choice_activity = 2130903115;
        public static final int homework_correct_choice_answer_item_textview = 2130903116;
        public static final int homework_correct_choice_answers_list_item = 2130903117;
        public static final int homework_correct_choice_right_answer_item_textview = 2130903118;
        public static final int homework_correct_choice_textview = 2130903119;
        public static final int homework_correct_detail_activity = 2130903120;
        public static final int homework_correct_list_activity = 2130903121;
        public static final int homework_correct_list_item = 2130903122;
        public static final int homework_detail = 2130903123;
        public static final int homework_has_no_submit_item = 2130903124;
        public static final int homework_has_not_submit_frag = 2130903125;
        public static final int homework_has_not_submit_item = 2130903126;
        public static final int homework_has_submit_frag = 2130903127;
        public static final int homework_has_submit_item = 2130903128;
        public static final int homework_list = 2130903129;
        public static final int homework_report_activity = 2130903130;
        public static final int homework_report_item = 2130903131;
        public static final int homework_report_item_textview = 2130903132;
        public static final int homework_report_job_item = 2130903133;
        public static final int homework_set_excellent_job_activity = 2130903134;
        public static final int homework_set_excellent_job_item = 2130903135;
        public static final int homework_student_detail_activity = 2130903136;
        public static final int homework_student_detail_choice_item = 2130903137;
        public static final int homework_student_detail_other_item = 2130903138;
        public static final int homework_student_detail_subjectivity_item = 2130903139;
        public static final int homework_tab_list = 2130903140;
        public static final int hw_correct_question_activity = 2130903143;
        public static final int image_detail = 2130903144;
        public static final int interaction = 2130903145;
        public static final int interaction_item = 2130903146;
        public static final int interaction_item_comment = 2130903147;
        public static final int interaction_item_comment_edittext = 2130903148;
        public static final int interaction_item_zan_textview = 2130903149;
        public static final int localphoto_item_photofolder = 2130903154;
        public static final int localphoto_item_selectphoto = 2130903155;
        public static final int localphoto_selectphoto = 2130903156;
        public static final int login_select_item = 2130903157;
        public static final int main = 2130903159;
        public static final int main_header_img = 2130903160;
        public static final int main_navigation = 2130903161;
        public static final int old_exercise_books = 2130903162;
        public static final int old_exercise_head = 2130903163;
        public static final int old_exercise_item = 2130903164;
        public static final int popup_vertical = 2130903166;
        public static final int popuwin_class = 2130903167;
        public static final int search_book_activity = 2130903172;
        public static final int search_book_listview_item = 2130903173;
        public static final int search_book_select_listview = 2130903174;
        public static final int setting_header = 2130903180;
        public static final int settings = 2130903181;
        public static final int settings_update_pwd = 2130903182;
        public static final int submit_classes_list_item = 2130903186;
        public static final int submit_homework = 2130903187;
        public static final int submit_homework_edit = 2130903188;
        public static final int submit_homework_list = 2130903189;
        public static final int submit_homework_list_item = 2130903190;
        public static final int submit_set_time = 2130903191;
        public static final int user_center_about = 2130903193;
        public static final int user_center_head = 2130903194;
        public static final int user_center_information = 2130903195;
        public static final int user_conter_update_user_information_activity = 2130903197;
        public static final int user_feedback = 2130903198;
        public static final int user_login = 2130903199;
        public static final int user_login_getbackpwd_activity = 2130903200;
        public static final int user_regist = 2130903201;
        public static final int user_regist_choice_school_activity = 2130903202;
        public static final int user_regist_complete_user_info_activity = 2130903203;
        public static final int user_regist_contain_auth_code = 2130903204;
        public static final int user_regist_province_city_area = 2130903205;
        public static final int user_regist_select_wheel_activity = 2130903206;
        public static final int user_register_item_listview = 2130903207;
        public static final int user_search_school_activity = 2130903208;
        public static final int user_select_time_dialog = 2130903209;
        public static final int user_setting_alert_setting_activity = 2130903210;
        public static final int user_setting_email_setting_activity = 2130903211;
        public static final int user_setting_update_pwd_activity = 2130903212;
        public static final int user_system_set = 2130903213;
        public static final int user_user_update_user_name_activity = 2130903214;
        public static final int view_amicable = 2130903216;
        public static final int view_bengkui = 2130903219;
        public static final int dialog_set_good_hw = 2130903228;
	}
	public static final class raw {
        public static final int beep = 2131099648;
        public static final int realm_properties = 2131099649;
	}
	public static final class string {
        public static final int _15s=0x7f0701a0;
        public static final int about_hint_is_new = 0x7f0700e8;
        public static final int acceptmsg=0x7f0700a4;
        public static final int action_settings = 0x7f070001;
        public static final int add_attation = 0x7f0700df;
        public static final int add_wenzi_content_send=0x7f0701a6;
        public static final int adoptrate=0x7f07009c;
        public static final int already_praise = 0x7f0700af;
        public static final int amicable_view_error=0x7f0700d5;
        public static final int amicable_view_tryagain=0x7f0700d6;
        public static final int app_name = 0x7f070000;
        public static final int applyme=0x7f0700a5;
        public static final int assistme=0x7f0700a6;
        public static final int attentin_te_friend_hint = 0x7f0700ac;
        public static final int attentin_xb_friend_hint = 0x7f0700ab;
        public static final int back=0x7f070193;
        public static final int bitmap_cache = 0x7f070008;
        public static final int camera_temp = 0x7f070004;
        public static final int cancel = 0x7f070017;
        public static final int cannel_attation = 0x7f0700de;
        public static final int canvas_bitmap = 0x7f070009;
        public static final int change_due_time=0x7f0701c1;
        public static final int change_user_info_icon = 0x7f07005b;
        public static final int change_user_info_no_change = 0x7f07005f;
        public static final int change_user_info_no_name = 0x7f07005e;
        public static final int change_user_info_title = 0x7f07005c;
        public static final int change_user_limit_file = 0x7f07005d;
        public static final int chat_discuss = 0x7f0700b8;
        public static final int chat_discuss_hint = 0x7f0700b9;
        public static final int chathint = 0x7f0700b7;
        public static final int chattext = 0x7f0700b6;
        public static final int chattime = 0x7f0700b5;
        public static final int check_connection = 0x7f07000d;
        public static final int check_new_hint = 0x7f0700e3;
        public static final int check_sdcard = 0x7f070010;
        public static final int choice_area = 0x7f07003f;
        public static final int choice_city = 0x7f07003e;
        public static final int choice_header_ok = 0x7f07003c;
        public static final int choice_province = 0x7f07003d;
        public static final int choice_school_agency = 0x7f070040;
        public static final int choice_school_title = 0x7f07003b;
        public static final int class_create_finish_head=0x7f070142;
        public static final int class_create_finish_mid=0x7f070143;
        public static final int class_create_finish_text_post=0x7f070145;
        public static final int class_create_finish_text_pre=0x7f070144;
        public static final int class_create_grade_hint=0x7f070151;
        public static final int class_create_hint=0x7f070140;
        public static final int class_create_im=0x7f07013e;
        public static final int class_create_ok=0x7f07013d;
        public static final int class_create_teacher=0x7f07013f;
        public static final int class_create_teacher_hint=0x7f070152;
        public static final int class_create_title_hint=0x7f070150;
        public static final int class_homework_stage=0x7f07014f;
        public static final int class_homework_status_n=0x7f07014d;
        public static final int class_homework_status_y=0x7f07014c;
        public static final int class_homework_submitted=0x7f07014e;
        public static final int class_num=0x7f070147;
        public static final int class_stu_count=0x7f070146;
        public static final int class_stu_count_a=0x7f070149;
        public static final int class_stu_count_b=0x7f070148;
        public static final int class_stu_list_title=0x7f07014a;
        public static final int class_stu_select_all=0x7f07014b;
        public static final int classes_class_name=0x7f070139;
        public static final int classes_create_finish_title=0x7f070141;
        public static final int classes_create_title=0x7f07013c;
        public static final int classes_detail_btn=0x7f070138;
        public static final int classes_empty_text=0x7f070137;
        public static final int classes_grade=0x7f07013a;
        public static final int classes_subject=0x7f07013b;
        public static final int classes_title=0x7f070136;
        public static final int close = 0x7f070012;
        public static final int comment=0x7f070192;
        public static final int comment_empty = 0x7f070002;
        public static final int complete=0x7f070199;
        public static final int complete_hint = 0x7f070051;
        public static final int complete_hint_file = 0x7f070057;
        public static final int complete_hint_input_true = 0x7f070056;
        public static final int complete_hint_save_fail = 0x7f07005a;
        public static final int complete_hint_save_success = 0x7f070058;
        public static final int complete_hint_submit_success = 0x7f070059;
        public static final int complete_icon_hint = 0x7f070052;
        public static final int complete_mobile = 0x7f070055;
        public static final int complete_name = 0x7f070054;
        public static final int complete_name_hint = 0x7f070053;
        public static final int complete_skip = 0x7f070050;
        public static final int complete_title = 0x7f07004f;
        public static final int confirm = 0x7f070016;
        public static final int confirm_pwd_hint_old = 0x7f070079;
        public static final int confirm_pwd_new = 0x7f070076;
        public static final int content_empty = 0x7f070104;
        public static final int content_empty1 = 0x7f070106;
        public static final int content_empty2 = 0x7f070107;
        public static final int content_empty3 = 0x7f070105;
        public static final int correct_all=0x7f070195;
        public static final int correct_all_title=0x7f070194;
        public static final int correct_choices=0x7f0701a7;
        public static final int correct_complete=0x7f0701c2;
        public static final int correct_detail_notice=0x7f0701a5;
        public static final int dateSliderTitle=0x7f07019f;
        public static final int daystest=0x7f07009e;
        public static final int delete_ok=0x7f07018f;
        public static final int delete_student_success = 0x7f070154;
        public static final int delete_student_alert = 0x7f070500;
        public static final int class_stu_edit = 0x7f070501;
        public static final int stu_right_rate = 0x7f070502;
        public static final int dir = 0x7f070003;
        public static final int download = 0x7f070006;
        public static final int download_radios = 0x7f07000a;
        public static final int empty_fans_list = 0x7f0700a3;
        public static final int empty_list = 0x7f07009f;
        public static final int empty_list_guid = 0x7f0700a1;
        public static final int error_bengkui = 0x7f070022;
        public static final int error_getinfo = 0x7f070023;
        public static final int exit = 0x7f070013;
        public static final int exit_app_message = 0x7f0701b2;
        public static final int export_errors_success = 0x7f07018c;
        public static final int fail_operation=0x7f0700b4;
        public static final int feed_back_error = 0x7f0701ba;
        public static final int finish=0x7f070047;
        public static final int finish_correct_hint=0x7f0701ae;
        public static final int correct_by_student=0x7f070700;
        public static final int correct_by_question=0x7f070701;
        public static final int first_upload_head_photo = 0x7f0700c0;
        public static final int friend_notice = 0x7f0701bb;
        public static final int function_introduce = 0x7f0701b6;
        public static final int get_msg_error = 0x7f0700fd;
        public static final int get_msg_sucess = 0x7f0700fe;
        public static final int getback_step_one = 0x7f070036;
        public static final int getback_step_two = 0x7f070037;
        public static final int getback_title = 0x7f070038;
        public static final int go_to_correct_homework = 0x7f0701c0;
        public static final int go_to_give_homework = 0x7f0701bf;
        public static final int grade_count = 0x7f070119;
        public static final int grade_tishi_one = 0x7f070117;
        public static final int grade_tishi_title = 0x7f070116;
        public static final int grade_tishi_two = 0x7f070118;
        public static final int guide_start = 0x7f0700dd;
        public static final int has_add_att=0x7f0700b3;
        public static final int has_cannel_att=0x7f0700b2;
        public static final int has_no_source = 0x7f0700dc;
        public static final int headicon = 0x7f070005;
        public static final int help = 0x7f0701b7;
        public static final int hint_all_question=0x7f07007d;
        public static final int hint_answer_accept=0x7f070099;
        public static final int hint_btn_answer = 0x7f07001f;
        public static final int hint_btn_replenish = 0x7f07001e;
        public static final int hint_btn_replenish1 = 0x7f070020;
        public static final int hint_btn_save = 0x7f070021;
        public static final int hint_challenge=0x7f07007f;
        public static final int hint_classify = 0x7f070018;
        public static final int hint_closed_question=0x7f07007e;
        public static final int hint_commit = 0x7f07001b;
        public static final int hint_continue=0x7f07009a;
        public static final int hint_discover=0x7f07008e;
        public static final int hint_feedback = 0x7f070091;
        public static final int hint_find = 0x7f07001a;
        public static final int hint_forget_pwd = 0x7f070085;
        public static final int hint_good = 0x7f070093;
        public static final int hint_help = 0x7f070090;
        public static final int hint_info = 0x7f070086;
        public static final int hint_input_telephone = 0x7f070039;
        public static final int hint_input_true_telephone = 0x7f07003a;
        public static final int hint_login = 0x7f07008d;
        public static final int hint_my = 0x7f07008f;
        public static final int hint_my_answer=0x7f070095;
        public static final int hint_my_attentin=0x7f0700aa;
        public static final int hint_my_beans=0x7f070097;
        public static final int hint_my_fans=0x7f070094;
        public static final int hint_my_myhongbao=0x7f070098;
        public static final int hint_my_question=0x7f070081;
        public static final int hint_my_question_chat=0x7f070084;
        public static final int hint_my_question_qiang=0x7f070082;
        public static final int hint_my_question_qiang_z=0x7f070083;
        public static final int hint_my_quiz = 0x7f070096;
        public static final int hint_other_attentin=0x7f0700ad;
        public static final int hint_other_fans=0x7f0700ae;
        public static final int hint_personal = 0x7f070087;
        public static final int hint_question_way=0x7f070080;
        public static final int hint_regist = 0x7f07008b;
        public static final int hint_reward = 0x7f070019;
        public static final int hint_save_flow=0x7f07007c;
        public static final int hint_select_agency=0x7f070046;
        public static final int hint_select_area=0x7f070043;
        public static final int hint_select_city=0x7f070042;
        public static final int hint_select_province=0x7f070041;
        public static final int hint_select_school=0x7f070044;
        public static final int hint_select_subject=0x7f070045;
        public static final int hint_share = 0x7f070092;
        public static final int hint_sign=0x7f07009b;
        public static final int hint_ta_answer = 0x7f07008c;
        public static final int hint_update_nianji = 0x7f07008a;
        public static final int hint_update_nickname = 0x7f070089;
        public static final int hint_update_pwd = 0x7f070088;
        public static final int homework=0x7f070175;
        public static final int homework_correct=0x7f07017b;
        public static final int homework_corrected=0x7f070177;
        public static final int homework_decorate_time=0x7f07017f;
        public static final int homework_detail=0x7f070179;
        public static final int homework_detail_class_progress=0x7f07018e;
        public static final int homework_detail_content=0x7f07018d;
        public static final int homework_draft=0x7f070178;
        public static final int homework_export_date_end=0x7f07018a;
        public static final int homework_export_date_from=0x7f070186;
        public static final int homework_export_date_start=0x7f070189;
        public static final int homework_export_date_to=0x7f070187;
        public static final int homework_export_errors=0x7f070188;
        public static final int homework_finish_time=0x7f070181;
        public static final int homework_in_class=0x7f070182;
        public static final int homework_latest_submit_time=0x7f070180;
        public static final int homework_location=0x7f07017a;
        public static final int homework_no_select_date=0x7f07018b;
        public static final int homework_precorrect=0x7f070176;
        public static final int homework_reason=0x7f07017e;
        public static final int homework_report=0x7f07017d;
        public static final int homework_total_post=0x7f070184;
        public static final int homework_total_pre=0x7f070183;
        public static final int homework_view=0x7f07017c;
        public static final int homework_wait_edit=0x7f070185;
        public static final int input_name = 0x7f07010c;
        public static final int interaction=0x7f070190;
        public static final int interaction_empty_list = 0x7f0700a0;
        public static final int last_subject=0x7f07019d;
        public static final int load_empty = 0x7f0700a2;
        public static final int load_error = 0x7f070108;
        public static final int login=0x7f0700eb;
        public static final int login_cop_error = 0x7f0700f5;
        public static final int login_fail_get_detail = 0x7f07002b;
        public static final int login_forget = 0x7f0700f0;
        public static final int login_forget_pwd = 0x7f070027;
        public static final int login_forget_res = 0x7f070028;
        public static final int login_header_title = 0x7f070029;
        public static final int login_hint_empty = 0x7f07002a;
        public static final int login_input_count = 0x7f0700e9;
        public static final int login_input_count1 = 0x7f0700f2;
        public static final int login_input_psw = 0x7f0700ea;
        public static final int login_input_psw1 = 0x7f0700f3;
        public static final int login_json_error = 0x7f0700f9;
        public static final int login_net_error = 0x7f0700f4;
        public static final int login_net_error1 = 0x7f0700f8;
        public static final int login_no_net = 0x7f0700f1;
        public static final int login_notice = 0x7f0700fa;
        public static final int login_pwd = 0x7f070026;
        public static final int login_regist = 0x7f0700ef;
        public static final int login_server_error = 0x7f0700f6;
        public static final int login_server_error1 = 0x7f0700f7;
        public static final int login_telephone = 0x7f070025;
        public static final int login_this_will = 0x7f0700fb;
        public static final int login_this_will2 = 0x7f0700fc;
        public static final int login_use_qq = 0x7f0700ed;
        public static final int login_user_other = 0x7f0700ec;
        public static final int lost_session = 0x7f070014;
        public static final int lv1=0x7f07009d;
        public static final int marked_correct=0x7f07001d;
        public static final int max_count_homework=0x7f07016f;
        public static final int maybe_reason = 0x7f0700d8;
        public static final int more=0x7f0701a9;
        public static final int name_amend_error = 0x7f07010f;
        public static final int name_amend_sucess = 0x7f07010e;
        public static final int name_length = 0x7f07010d;
        public static final int need_correct=0x7f07001c;
        public static final int next_subject=0x7f07019e;
        public static final int no_class=0x7f070166;
        public static final int no_count = 0x7f0700d1;
        public static final int no_homework=0x7f07016a;
        public static final int no_msg = 0x7f070103;
        public static final int no_select_class=0x7f070168;
        public static final int no_select_oldexercise = 0x7f070158;
        public static final int no_select_student = 0x7f070155;
        public static final int no_select_time=0x7f070170;
        public static final int no_student=0x7f070167;
        public static final int no_update_hint = 0x7f0700e4;
        public static final int no_workbook=0x7f070169;
        public static final int nomore_getinfo = 0x7f070024;
        public static final int objective_format_error = 0x7f07016b;
        public static final int objective_num_error = 0x7f07016d;
        public static final int objective_question=0x7f0701a3;
        public static final int old_exercise = 0x7f0700e0;
        public static final int old_exercise_select_all = 0x7f070157;
        public static final int other_question=0x7f0701ad;
        public static final int params_error = 0x7f070110;
        public static final int pic_compressing = 0x7f07011d;
        public static final int picture_image_loading = 0x7f07011f;
        public static final int picture_load_image_failed = 0x7f07011e;
        public static final int please_select = 0x7f0701a4;
        public static final int please_select_right_answer = 0x7f0701a8;
        public static final int praise_erro = 0x7f0700b1;
        public static final int praise_sucess = 0x7f0700b0;
        public static final int press_add_voice=0x7f07019c;
        public static final int prompt = 0x7f07000c;
        public static final int pull_to_refresh_complete_label = 0x7f070132;
        public static final int pull_to_refresh_failor_label = 0x7f070133;
        public static final int pull_to_refresh_from_bottom_complete_label = 0x7f07012d;
        public static final int pull_to_refresh_from_bottom_failor_label = 0x7f07012e;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f07012a;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f07012c;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f07012b;
        public static final int pull_to_refresh_header_hint_normal = 0x7f070120;
        public static final int pull_to_refresh_header_hint_normal2 = 0x7f070121;
        public static final int pull_to_refresh_header_hint_ready = 0x7f070122;
        public static final int pull_to_refresh_header_last_time = 0x7f070123;
        public static final int pull_to_refresh_network_error = 0x7f070124;
        public static final int pull_to_refresh_pull_label = 0x7f07012f;
        public static final int pull_to_refresh_refresh_lasttime = 0x7f070130;
        public static final int pull_to_refresh_refreshing_label = 0x7f070134;
        public static final int pull_to_refresh_release_label = 0x7f070131;
        public static final int pull_to_refresh_tap_label = 0x7f070135;
        public static final int pushmsg_center_load_more_ongoing_text = 0x7f070128;
        public static final int pushmsg_center_pull_down_text = 0x7f070125;
        public static final int pushmsg_center_pull_down_update_time = 0x7f070127;
        public static final int pushmsg_center_pull_release_text = 0x7f070126;
        public static final int pushtext=0x7f0701a1;
        public static final int quesimg=0x7f070007;
        public static final int radio_temp = 0x7f07000b;
        public static final int register_again_authcode_after = 0x7f070030;
        public static final int register_again_authcode_before = 0x7f07002f;
        public static final int register_authcode = 0x7f07002c;
        public static final int register_get_authcode = 0x7f07002e;
        public static final int register_hint_empty_pwd = 0x7f070034;
        public static final int register_hint_empty_telephone = 0x7f070032;
        public static final int register_hint_empty_verity = 0x7f070033;
        public static final int register_hint_verify_ilegal = 0x7f070035;
        public static final int register_success = 0x7f070031;
        public static final int register_title = 0x7f07002d;
        public static final int relogin = 0x7f070015;
        public static final int request_error = 0x7f070100;
        public static final int request_sucess = 0x7f0700ff;
        public static final int reset_login = 0x7f0700ee;
        public static final int right=0x7f07019a;
        public static final int save_alert_title=0x7f070173;
        public static final int save_draft_alert_title=0x7f070174;
        public static final int search = 0x7f07004d;
        public static final int search_empty = 0x7f07004e;
        public static final int select_area = 0x7f07004a;
        public static final int select_city = 0x7f070049;
        public static final int select_grade = 0x7f070153;
        public static final int select_more_grade = 0x7f070114;
        public static final int select_more_phase = 0x7f070115;
        public static final int select_notify = 0x7f0701b8;
        public static final int select_province = 0x7f070048;
        public static final int select_school = 0x7f07004b;
        public static final int select_sub_empty = 0x7f070111;
        public static final int select_subject = 0x7f07004c;
        public static final int send_to_mainbox=0x7f0701ab;
        public static final int server_error = 0x7f07000f;
        public static final int server_net_error = 0x7f07000e;
        public static final int service_error_text1 = 0x7f0700d7;
        public static final int service_error_text2 = 0x7f0700d9;
        public static final int service_error_text3 = 0x7f0700da;
        public static final int service_error_text4 = 0x7f0700db;
        public static final int set_auto_save = 0x7f0700cb;
        public static final int set_bind_phone = 0x7f0700c3;
        public static final int set_bind_qq = 0x7f0700c4;
        public static final int set_bind_qq_reward = 0x7f0700c7;
        public static final int set_check_newversion = 0x7f0700cc;
        public static final int set_click_head = 0x7f0700c1;
        public static final int set_config_grade = 0x7f0700cf;
        public static final int set_current_new = 0x7f0700cd;
        public static final int set_excellent_job_reason=0x7f0701aa;
        public static final int set_exit_acount = 0x7f0700ce;
        public static final int set_good_at = 0x7f0700c8;
        public static final int set_has_bind_qq = 0x7f0700c5;
        public static final int set_mofang_num = 0x7f0700c2;
        public static final int set_msg_set = 0x7f0700c9;
        public static final int set_reward_num = 0x7f0700c6;
        public static final int set_saveflow_set = 0x7f0700ca;
        public static final int set_shengyin = 0x7f0700a8;
        public static final int set_zhendong = 0x7f0700a9;
        public static final int settiing_tip_down = 0x7f0701be;
        public static final int settiing_tip_up = 0x7f0701bd;
        public static final int setting_alert_assgin_hw = 0x7f070070;
        public static final int setting_alert_check_hw = 0x7f070071;
        public static final int setting_alert_notify = 0x7f070072;
        public static final int setting_alert_title = 0x7f070073;
        public static final int setting_email_legal = 0x7f07006e;
        public static final int setting_email_success = 0x7f07006f;
        public static final int setting_email_tv = 0x7f07006d;
        public static final int setting_erro = 0x7f070113;
        public static final int setting_sucess = 0x7f070112;
        public static final int settings = 0x7f070011;
        public static final int share_good_job=0x7f0701ac;
        public static final int shouxie=0x7f070196;
        public static final int subject_right_dismiss = 0x7f070061;
        public static final int subject_right_show = 0x7f070060;
        public static final int subjective_format_error = 0x7f07016c;
        public static final int subjective_num_error = 0x7f07016e;
        public static final int subjective_question=0x7f0701a2;
        public static final int submit_due_time=0x7f070163;
        public static final int submit_error = 0x7f0701bc;
        public static final int submit_homework = 0x7f070156;
        public static final int submit_homework_example = 0x7f07015e;
        public static final int submit_homework_fail = 0x7f070172;
        public static final int submit_homework_format_hint = 0x7f070161;
        public static final int submit_homework_help = 0x7f07015c;
        public static final int submit_homework_help_content = 0x7f07015d;
        public static final int submit_homework_location = 0x7f07015a;
        public static final int submit_homework_location_hint = 0x7f07015b;
        public static final int submit_homework_notify = 0x7f0701b9;
        public static final int submit_homework_others_label = 0x7f070162;
        public static final int submit_homework_select_question = 0x7f07015f;
        public static final int submit_homework_subjective_question = 0x7f070160;
        public static final int submit_homework_success = 0x7f070171;
        public static final int submit_next = 0x7f070165;
        public static final int submit_select_classes = 0x7f070159;
        public static final int submit_set_time=0x7f070164;
        public static final int sysmsg = 0x7f0700a7;
        public static final int tellphone = 0x7f07010b;
        public static final int update_desc_hint = 0x7f0700e6;
        public static final int update_new_hint = 0x7f0700e1;
        public static final int update_new_psw = 0x7f0700d3;
        public static final int update_new_psw2 = 0x7f0700d4;
        public static final int update_new_version = 0x7f0700e7;
        public static final int update_nick_name = 0x7f0700d0;
        public static final int update_now_hint = 0x7f0700e5;
        public static final int update_old_psw = 0x7f0700d2;
        public static final int update_pwd_hint_new = 0x7f070077;
        public static final int update_pwd_hint_old = 0x7f070078;
        public static final int update_pwd_new = 0x7f070075;
        public static final int update_pwd_old = 0x7f070074;
        public static final int update_pwd_same = 0x7f07007b;
        public static final int update_pwd_success = 0x7f07007a;
        public static final int upload_head_icon_erro = 0x7f070102;
        public static final int upload_head_icon_sucess = 0x7f070101;
        public static final int upload_pic_error = 0x7f07010a;
        public static final int upload_pic_sucess = 0x7f070109;
        public static final int upload_set_data = 0x7f0701b1;
        public static final int upload_update_data = 0x7f0701af;
        public static final int upload_update_data2 = 0x7f0701b0;
        public static final int user_center_about = 0x7f070069;
        public static final int user_center_alert = 0x7f070067;
        public static final int user_center_alert_time = 0x7f07006b;
        public static final int user_center_email = 0x7f070065;
        public static final int user_center_email_set = 0x7f070066;
        public static final int user_center_exitlogin = 0x7f07006c;
        public static final int user_center_feedback = 0x7f070064;
        public static final int user_center_myfeed = 0x7f070063;
        public static final int user_center_pwd = 0x7f070068;
        public static final int user_center_system = 0x7f07006a;
        public static final int user_center_title = 0x7f070062;
        public static final int user_empty = 0x7f07011a;
        public static final int version_new_hint = 0x7f0700e2;
        public static final int version_update = 0x7f0701b3;
        public static final int version_update_hint = 0x7f0701b4;
        public static final int version_update_new = 0x7f0701b5;
        public static final int voice=0x7f070197;
        public static final int welcome_load_finish = 0x7f07011c;
        public static final int welcome_task_loading = 0x7f07011b;
        public static final int wenzi=0x7f070198;
        public static final int wrong=0x7f07019b;
        public static final int xlistview_footer_hint_normal = 0x7f0700be;
        public static final int xlistview_footer_hint_ready = 0x7f0700bf;
        public static final int xlistview_header_hint_loading = 0x7f0700bc;
        public static final int xlistview_header_hint_normal = 0x7f0700ba;
        public static final int xlistview_header_hint_ready = 0x7f0700bb;
        public static final int xlistview_header_last_time = 0x7f0700bd;
        public static final int xsearch_loading = 0x7f070129;
        public static final int zan=0x7f070191;
	}
	public static final class style {
        public static final int ChoiceLetter=0x7f0b0700;
        public static final int CorrectAction=0x7f0b0701;
        public static final int CorrectActionText=0x7f0b0702;
        public static final int AnswerTitle=0x7f0b0703;
        public static final int AnswerList=0x7f0b0704;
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
