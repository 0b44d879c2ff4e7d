/*
 * Holds one feedback message and its reply with their times, plus the mobile, model, versionName
 * and osVersion fields sent with it.
 */
package com.zenvaro.submithomework.bean;

/** 
 * @ClassName:FeedBackBean
 * @Description: 意见反馈
 */
public class FeedBackBean {
	public String feedbackId;
	public String message;
	public String reply;
	public String createdTime;
	public String replyTime;
	public String mobile;
	public String model;
	public String versionName;
	public String osVersion;
}
