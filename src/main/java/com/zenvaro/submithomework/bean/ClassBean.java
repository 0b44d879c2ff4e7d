package com.zenvaro.submithomework.bean;

/**
 * 
 * @ClassName: ClassBean
 * @Description: 班级信息
 */
public class ClassBean {
	public int studentTotal;
	/**
	 * Kept as a string, while CreateHomeWorkBean sends class ids as int.
	 */
	public String classNum;
	public String className;
}
