/*
 * Central constants shared across the app: small integer codes for the profile-editing choices,
 * error kinds, correction and right/wrong statuses, objective-question states and notification
 * ids, plus string keys for stored settings and broadcast actions. It also holds recording
 * settings and display arrays. GRADES and GRADES_CODE are parallel arrays of seven entries, so
 * index 0 pairs "初一" with "c1" and index 6 pairs "高三" with "g3". The same index must be used to
 * move between a grade label and its code.
 */
package com.zenvaro.submithomework.config;

/**
 * Fields of an interface are implicitly public static final, so every value here is a compile-time
 * constant shared by any class that reads it.
 */
public interface Constant {
	/** 本地储存路径地址 */
	public static final String STORAGE_PATH = "storagepath";
	/** 省 */
	public static final int PROVINCE = 1;
	/** 城市 */
	public static final int CITY = 2;
	/** 区域 */
	public static final int AREA = 3;
	/** 学校 */
	public static final int SCHOOL = 4;
	/** 选择照片 */
	public static final int SELECT_PIC = 5;
	/** 昵称 */
	public static final int NAME = 6;
	/** 年级 */
	public static final int GRADE = 8;
	/** 学科 */
	public static final int SUBJECT = 7;
	/** 邮箱 */
	public static final int EMAIL = 8;
	/** 网络错误 */
	public static final int NET_ERR_CODE = 1;
	/** 服务错误 */
	public static final int SER_ERR_CODE = 0;
	/** 后台错误 */
	public static final int EMP_ERR_CODE = 2;
	/** 年级 */
	public static final String[] GRADES = new String[] { "初一", "初二", "初三", "初四",
			"高一", "高二", "高三" };
	/** 年级码 */
	public static final String[] GRADES_CODE = new String[] { "c1", "c2", "c3",
			"c4", "g1", "g2", "g3" };
	/** 学科 */
	public static final String[] SUBJECTS = new String[] { "语文", "数学", "英语",
			"物理", "化学" };
	/** 旧版学科 */
	public static final String[] OLD_SUBJECTS =  new String[] { "语文", "数学", "英语",
		"物理", "化学", "生物", "历史", "地理", "政治", "文科综合", "理科综合" };
	/** 未批改 */
	public static final int CORRECTSTATUS_UNCORRECT = 0;
	/**
	 * A second not-yet-corrected value, 1, sitting between CORRECTSTATUS_UNCORRECT (0) and
	 * CORRECTSTATUS_CORRECT (2).
	 */
	public static final int CORRECTSTATUS_UNCORRECT2 = 1;
	/**  已批改 */
	public static final int CORRECTSTATUS_CORRECT = 2;
	
	/** 对 */
	public static final  int RIGHTSTATUS_RIGHT = 2;
	/** 错 */
	public static final int RIGHTSTATUS_WRONG = 1;
	/**
	 * The right/wrong status values run 0 to 3: 0 not yet marked, 1 wrong, 2 right, 3 half right.
	 */
	public static final  int RIGHTSTATUS_UNCORRECT = 0;
	/**  半对 */
	public static final int RIGHTSTATUS_DIMIDIATE = 3;
	
	/** 录音音频格式后缀 */
	public static final String VOICE_SUFFIX = ".mp3";
	/** 录音采样率 */
	public static final int DEFAULT_SAMPLING_RATE = 22050;// 采样频率一般共分为22.05KHz、44.1KHz、48KHz三个等级
	/** 录音编码位速率 */
	public static final int BIT_RATE = 16;
	/** 2m */
	public static final int _2M = 2 * 1024 * 1024;
	/** 登陆信息 */
	public static final String LOGIN_SET = "login_set";
	/** 首次启动 */
	public static final String IS_FIRST = "1.0.0_is_first";
	/**
	 * Preference-style key names; only their text is fixed here, so renaming one would stop any
	 * value already stored under the old name from being found.
	 */
	public static final String SAVE_COOKIE = "saveCookie";
	public static final String CLEAR_PSW = "clear_psw";
	public static final String DES_KEY = "YOUR_DES_KEY";
	/**
	 * Charset name in the form String.getBytes(String) and new String(byte[], String) accept.
	 */
	public static final String ENCODING = "UTF-8";
	
	/**
	 * Homework states exchanged as text ("ready", "submitted", "finished"), separate from the
	 * integer HOMEWORK_STATUS_PRESUBMIT below.
	 */
	public static final String HOMEWORK_STATUS_WAIT = "ready";
	public static final String HOMEWORK_STATUS_SUBMITTED = "submitted";
	public static final String HOMEWORK_STATUS_FINISH = "finished";
	/* 未选班级或者没有静态码 状态码 */
	public static final int CHOICE_STATUS = 1;
	/* 默认去拍照古乳图片存储时候临时路径 */
	public static final String KEY_UPLOAD_PIC_PATH = "key_upload_pic_path";
	/* key 值 传递新版本名称 */
	public static final String KEY_NEW_VERSION = "key_new_verswion";
	/* 作业拍照索引存储 */
	public static final String KEY_PHOTO_INDEX= "key_photo_index";
	
	/** 关于-自动升级方法 */
	public static final String ACTION_UPDATE_VERSION = "action_update_version";

	/** 用户同步取消到后广播 */
	public static final String ACTION_USER_INFO_UPDATE_COMPLETE = "action_user_info_update_complete";
	/** 提交成功广播通知 */
	public static final String ACTION_UPDATE_HOMEWORK = "com.zenvaro.submithomework.action_update_homework";
	/** 更新班级广播通知 */
	public static final String ACTION_UPDATE_CLASS = "com.zenvaro.submithomework.action_update_class";
	/** 点击tab 中间 */
	public static final String ACTION_CLICK_TAB_CENTER = "action_click_tab_center";
	/** 作业已批广播通知 */
	public static final String ACTION_CORRECT_HOMEWORK = "com.zenvaro.submithomework.action_correct_homework";
	/** 送作业 */
	public static final String ACTION_GIVE_HOMEWORK = "com.zenvaro.submithomework.action_give_homework";
    /** 草稿保存 */
	public static final String ACTION_UPDATE_DRAFT = "com.zenvaro.submithomework.action_update_draft";
	// 客观题批改状态
    public static final int OBJECTIVESTATUS_INEXISTENCE = 0;
    /**
     * Objective-question states: 0 means there are none, 1 means uncorrected, and 2 means
     * corrected.
     */
    public static final int OBJECTIVESTATUS_UNCORRECT = 1;
    public static final int OBJECTIVESTATUS_CORRECT = 2;
    /**
     * A count limit of 3 submissions for a homework.
     */
    public static final int MAX_SUBMIT_HOMEWOEK = 3;

    /**
     * An integer homework state, kept apart from the string states above.
     */
    public static final int HOMEWORK_STATUS_PRESUBMIT = 1;
    /**
     * Uses the full package-qualified form, like ACTION_UPDATE_CLASS, so a receiver must match
     * this exact text.
     */
    public static final String ACTION_UPDATE_CLASS_TOTAL = "com.zenvaro.submithomework.action_update_class_total";
    public static final String H5_DATE = "h5_date";
    /** 通知提交作业 */
    public static final int NOTIFY_ID_SUBMIT_TO_5 = 2011;
    /** 送作业通知 */
    public static final int NOTIFY_ID_GIVE_HOMEWORK = 2012;
    /** 批改作业完成通知 */
    public static final int NOTIFY_ID_CORRECT_HOME_WORK = 2013;
}
