/*
 * Endpoint addresses for the server API. Each one is built by joining EASYTECH_HOST with a fixed
 * path that begins with "/". Because the joined strings are constant expressions, changing the
 * host changes every endpoint at once. AREA_SCHOOL alone ends with "/", so more path must follow
 * it.
 */
package com.zenvaro.submithomework.config;

/**
 * Interface fields are public static final constants, and a constant expression is inlined into
 * each class that reads it. Any class that uses these must be recompiled after a change here.
 */
public interface UrlConfig {
	/**
	 * This holds no trailing slash, since each path below starts with "/"; adding one would give
	 * "//" in every address.
	 */
	String EASYTECH_HOST = "https://homework.example";
	// 用户相关
	/** 用户注册 */
	String REGISTER = EASYTECH_HOST + "/api/register";
	/** 用户登录 */
	String APP_LOGIN = EASYTECH_HOST + "/api/logon";
	/**
	 * Logout endpoint. It pairs with APP_LOGIN, whose path is "/api/logon", not "/api/login".
	 */
	String APP_LOGOUT = EASYTECH_HOST + "/api/logout";

	/** 获取验证码 */
	String GET_VERIFY_CODE = EASYTECH_HOST + "/api/mobile/verifyCode";

	/** 检验手机号是否存在 */
	String MOBILE_EXIST = EASYTECH_HOST + "/api/mobile/verifyCode";
	/** 作业库历史发送作业列表 */
	String HISTORY_MANAGER = EASYTECH_HOST + "/api/teacher/workbook/list";
	/** 获取用户详情 */
	String GET_USER_DETAIL = EASYTECH_HOST + "/api/user/detail";
	/** 重置密码 */
	String GET_BACK_PWD = EASYTECH_HOST + "/api/user/resetSecurity";
	/** 修改用户密码 */
	String UPDATE_PWD = EASYTECH_HOST + "/api/user/security";
	/** 上传头像 */
	String UPLOAD_PORTRAIT = EASYTECH_HOST + "/api/user/portrait";
	/** 获得用户通知数据 */
	String GET_USER_NOTIFY_DATA = EASYTECH_HOST + "/api/user/remind";
	/** 提交用户通知数据 */
	String SUBMI_USER_NOTIFY_DATA = EASYTECH_HOST + "/api/user/remind";
	/** 版本更新 */
	String CHECK_VERSION_NEW = EASYTECH_HOST + "/api/versions/latest";

	/** 学校列表 */
    String AREA_SCHOOL = EASYTECH_HOST + "/api/area/";
	/** 班级列表 */
	String CLASS_LIST = EASYTECH_HOST + "/api/theClass/lists";
	/** 班级详情 */
	String CLASS_DETAIL = EASYTECH_HOST + "/api/theClass/detail";
	/** 作业列表 */
	String HOMEWORK_LIST = EASYTECH_HOST + "/api/homework/lists";

	/** 送作业提交 */
	String SUBMIT_HOMEWORK = EASYTECH_HOST + "/api/teacher/homework/add";
	/** 生成作业详情 */
	String HOMEWORK_DETAIL =  EASYTECH_HOST + "/api/homework/detail";
	/** 管理班级学生列表 */
	String GET_CLASS_STUDENT_LIST =EASYTECH_HOST + "/api/teacher/theClass/studentList";
	/** 删除班级学生 */
	String DELETE_STUDENT =EASYTECH_HOST + "/api/theClass/disJoin";
	
	/** 主观题整体批改下一题 */
	String HOMEWORK_SUBJECT_ALL_NEXT = EASYTECH_HOST + "/api/homework/subjectNext";
	/** 主观题批改 */
	String HOMEWORK_SUBJECT_CORRECT =  EASYTECH_HOST + "/api/answer/subjectCorrect";
	/** 删除语音批改 */
	String DELETE_SUBJECTIVE_VOICE = EASYTECH_HOST + "/api/teacher/answer/correctAudio/del";
	/** 删除文字批改 */
	String DELETE_SUBJECTIVE_TEXT = EASYTECH_HOST + "/api/teacher/answer/correctText/del";
	/** 完成批改 */
	String FINISH_CORRECT = EASYTECH_HOST + "/api/homework/deliver";
   /** 客观题整体批改纠错 */
	String HOMEWORK_OBJECT_CORRECT =  EASYTECH_HOST + "/api/answer/objectCorrect";

	/** 根据错题修改上次提交时间重发作业 */
	String EDIT_LASTSUBMIT_TIME = EASYTECH_HOST + "/api/homework/edit";


   /** 取客观题列表 */
	String HOMEWORK_GET_OBJECTS = EASYTECH_HOST + "/api/homework/objectiveList";

   /** 主观题点赞或点差 */
   String HOMEWORK_GOOD =  EASYTECH_HOST + "/api/answer/good";

   /** 创建班级 */
   String CREATE_CLASS = EASYTECH_HOST + "/api/theClass/add";
   /** 设置作业优秀生 */
	String SET_EXCELLENT_JOB = EASYTECH_HOST + "/api/answer/recommend";


   /** 互动-推荐作业 */
   String INTERACTION_LIST = EASYTECH_HOST + "/api/recommend/lists";

	/** 作业详情 */
	String HOMEWORK_USER_DETAIL = EASYTECH_HOST + "/api/homework/user";

	/** 未选班级或者错题列表 */
	String SEND_WRONG_LIST = EASYTECH_HOST  + "/api/send/wrongHomework";
	/** 关于我们 */
	String ABOUT = EASYTECH_HOST + "/api/about/us";

    /**
     * Removes a workbook entry. It sits under the same "/api/teacher/workbook/" path as
     * HISTORY_MANAGER's list endpoint.
     */
    String DELETE_WORKBOOK = EASYTECH_HOST + "/api/teacher/workbook/remove";

	/** 作业分析 */

	String HOMEWORK_REPORT = EASYTECH_HOST + "/api/homework/statisticalReport";
    /** 保存作业分析 */
	String HOMEWORK_SEND_REPORT = EASYTECH_HOST + "/api/send/statisticalReport";


	// 用户反馈相关

	/** 用户反馈列表 */
	String GET_FEEDBACK_LIST = EASYTECH_HOST + "/api/feedback/lists";
    /** 用户反馈 */
	String FEEDBACK = EASYTECH_HOST + "/api/feedback/add";
	
	/**
	 * Endpoint under /api/homework. Like every address here it has no query part, so parameters
	 * have to be sent separately.
	 */
	String HOMEWORK_THECLASSPROCESS = EASYTECH_HOST + "/api/homework/theClassProcess";
   /** 学生批改记录*/
   String STUDENT_DETAIL = EASYTECH_HOST + "/api/homework/history";
   /**
    * Endpoint under /api/homework for the correctProcess resource.
    */
   String CORRECT_PROCESS = EASYTECH_HOST + "/api/homework/correctProcess";

}
