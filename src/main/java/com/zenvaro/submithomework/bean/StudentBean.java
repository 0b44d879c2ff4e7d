/*
 * Holds a student's id, name and portrait. userName and userId are exposed as getName/setName and
 * getId/setId, under names that differ from the fields.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName: StudentBean
 * @Description: 学生实体
 */
public class StudentBean implements Serializable {

	/**
	 * Same number as SelectStudentBean's serialVersionUID; serialization still tells the two
	 * classes apart by name.
	 */
	private static final long serialVersionUID = 6925105732474402038L;
	private String portrait;
	private String userName;
	private String userId;

	/**
	 * Returns userName; setName writes the same field.
	 */
	public String getName() {
		return this.userName;
	}

	public void setName(String name) {
		this.userName = name;
	}

	/**
	 * Returns userId; setId writes the same field.
	 */
	public String getId() {
		return this.userId;
	}

	public void setId(String id) {
		this.userId = id;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

}
