/*
 * Names one subjective question of a new homework by page and topic, both strings such as "10" and
 * "3".
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;

//主观题数据
public class CreateHWSubjectiveBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String page;
	public String topic;
	
	
	public CreateHWSubjectiveBean(){
	}
}
