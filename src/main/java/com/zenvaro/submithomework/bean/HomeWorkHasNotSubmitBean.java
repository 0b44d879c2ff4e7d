/*
 * Holds a class's student and ready totals and a list of students, each with a name, portrait,
 * latest submit time and leave flag.
 */
package com.zenvaro.submithomework.bean;

import java.util.List;

/**
 * @ClassName: HomeWorkHasNotSubmitBean
 * @Description: 班级未提交作业的学生
 */
public class HomeWorkHasNotSubmitBean {
	public int studentTotal;
	public int readyTotal;
	public List<Student> students;

	public int getReadyTotal() {
		return readyTotal;
	}

	public List<Student> getStudents() {
		return students;
	}

	/**
	 * This is a separate type from HomeWorkHasSubmitBean.Student, with its own fields.
	 */
	public static class Student {
		public String userName;
		public String portrait;
		public String latestSubmitTime;
		public boolean isLeave;

		public String getUserName() {
			return userName;
		}

		public String getPortrait() {
			return portrait;
		}
	}
}
