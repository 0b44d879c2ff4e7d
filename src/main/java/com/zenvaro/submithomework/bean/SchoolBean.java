/*
 * Holds a school's name, which getName returns unchanged.
 */
package com.zenvaro.submithomework.bean;

/**
 * @ClassName: SchoolBean
 * @Description: 学校
 */
public class SchoolBean {
	public String name;

	public String getName() {
		return name;
	}
}
