/*
 * Assembles a homework task for creation: the HomeWork entries, the latest submit time, the target
 * class ids and a theme provider id.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;
import java.util.ArrayList;

//一条作业任务
public class CreateHomeWorkBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public ArrayList<HomeWork> homework;
	public String latestSubmitTime; // 上交时间
	public int[] classNumIds;
	public String themeProviderId;

	/**
	 * Starts with an empty homework list, so entries can be added without a null check.
	 */
	public CreateHomeWorkBean() {
		this.homework = new ArrayList<HomeWork>();
	}
}
