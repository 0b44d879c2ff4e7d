/*
 * Plain holder pairing a push message's type code with its value.
 */
package com.zenvaro.submithomework.jpush;

public class JpushBean {

	public String push_code;// 推送类型
	public String push_value;// 推送的值

}
