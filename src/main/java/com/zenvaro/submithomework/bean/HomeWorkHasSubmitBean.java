/*
 * Holds a class's submitted and to-mark totals, the objective-question status and a list of
 * students. Each student carries an id, name, portrait, marking status, right rate and submit
 * time, all as strings.
 */
package com.zenvaro.submithomework.bean;

import java.util.List;

/**
 * @ClassName: HomeWorkHasSubmitBean
 * @Description: 班级已提交作业的学生
 */
public class HomeWorkHasSubmitBean {
	public int submittedTotal;
	public int needMarkedTotal;
	/**
	 * 0 no objective questions, 1 answer key not set, 2 answer key set.
	 */
	public int objectiveStatus;
	public List<Student> students;

	public int getSubmittedTotal() {
		return submittedTotal;
	}

	public int getNeedMarkedTotal() {
		return needMarkedTotal;
	}

	public int getObjectiveStatus() {
		return objectiveStatus;
	}

	public List<Student> getStudents() {
		return students;
	}

	/**
	 * Kept apart from HomeWorkHasNotSubmitBean.Student; isLeave has no getter and is read as a
	 * field.
	 */
	public static class Student {
		public String userId;
		public String userName;
		public String portrait;
		/**
		 * "finished", "partCorrect" or another status.
		 */
		public String correctStatus;
		/**
		 * Kept as text, so any parsing into a number is left to the reader.
		 */
		public String rightRate;
		public String submittedTime;
		public boolean isLeave;

		public String getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public String getPortrait() {
			return portrait;
		}

		public String getCorrectStatus() {
			return correctStatus;
		}

		public String getRightRate() {
			return rightRate;
		}

		public String getSubmittedTime() {
			return submittedTime;
		}
	}
}
