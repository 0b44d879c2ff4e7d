/*
 * Describes a student offered for selection: portrait, class, user id and user name.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;

/** 
 * @ClassName:SelectStudentBean
 * @Description: 选择学生
 */
public class SelectStudentBean implements Serializable{
	/**
	 * Same number as StudentBean's serialVersionUID; serialization still tells the two classes
	 * apart by name.
	 */
	public static final long serialVersionUID = 6925105732474402038L;
 public String portrait;//头像
 public String studentClass;//班级
 public String userId;
public String userName;
}
