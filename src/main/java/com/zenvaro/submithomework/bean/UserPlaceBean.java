/*
 * Holds only an array of school names; getSchool returns that same array, or null when it is
 * unset.
 */
package com.zenvaro.submithomework.bean;

/**
 * @ClassName: UserPlaceBean
 * @Description: 省、市、区及学校
 */
public class UserPlaceBean {
	public String[] school;

	public String[] getSchool() {
		return school;
	}
}
