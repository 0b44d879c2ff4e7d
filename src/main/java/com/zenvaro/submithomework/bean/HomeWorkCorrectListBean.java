/*
 * Holds one question's page and problem, a remaining count and the students listed for it; the
 * getters return the public fields directly.
 */
package com.zenvaro.submithomework.bean;

import java.util.ArrayList;

/**
 * @ClassName: HomeWorkCorrectListBean
 * @Description: 一道题的待批改学生
 */
public class HomeWorkCorrectListBean {
	public String questionId;
	public String page;
	public String problem;
	public int remainCount;
	/**
	 * This field has no default and stays null until it is set.
	 */
	public ArrayList<StudentBean> students;

	public String getQuestionId() {
		return questionId;
	}

	public String getPage() {
		return page;
	}

	public String getProblem() {
		return problem;
	}

	public int getRemainCount() {
		return remainCount;
	}

	public ArrayList<StudentBean> getStudents() {
		return students;
	}
}
