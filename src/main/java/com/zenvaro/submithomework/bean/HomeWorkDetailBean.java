/*
 * Models the detail of one homework task: its id and times, objective and subjective question
 * lists, workbook title, status, and per-class counts. correctTime, objective, workbook,
 * subjective and status are public fields; the others are private with accessors. The nested types
 * are inner classes with the same names as those in HomeWorkBean. They are still distinct types,
 * so values move between the two beans only by copying fields.
 */
package com.zenvaro.submithomework.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: HomeWorkDetailBean
 * @Description: 获取作业详情
 */
public class HomeWorkDetailBean {
	private String otherWork;
	private String homeworkId;
	private String createdTime;
	public String correctTime;
	public ArrayList<Objective> objective;
	public WorkBook workbook;
	/**
	 * Kept as a string like the other times; nothing here parses or compares it.
	 */
	private String currentTime;
	/**
	 * Has no initializer, so it is null until setInClass or a deserializer fills it.
	 */
	private List<HomeWorkClass> inClass;
	public ArrayList<subjective> subjective;
	private String latestSubmitTime;
	public String status;

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public String getOtherWork() {
		return otherWork;
	}

	public void setOtherWork(String otherWork) {
		this.otherWork = otherWork;
	}

	public String getHomeworkId() {
		return homeworkId;
	}

	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}

	public List<HomeWorkClass> getInClass() {
		return inClass;
	}

	public void setInClass(List<HomeWorkClass> inClass) {
		this.inClass = inClass;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getLatestSubmitTime() {
		return latestSubmitTime;
	}

	public void setLatestSubmitTime(String latestSubmitTime) {
		this.latestSubmitTime = latestSubmitTime;
	}

	// 班级统计信息
	public class HomeWorkClass {
		/**
		 * Per-class figures: the class name and number, plus ints for student count, submissions
		 * and marked work, each 0 when never set.
		 */
		private String className;
		private int studentTotal;
		private String classNum;
		private int submittedTotal;
		private int markedTotal;

		public String getClassName() {
			return className;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public int getStudentTotal() {
			return studentTotal;
		}

		public void setStudentTotal(int studentTotal) {
			this.studentTotal = studentTotal;
		}

		public String getClassNum() {
			return classNum;
		}

		public void setClassNum(String classNum) {
			this.classNum = classNum;
		}

		public int getSubmittedTotal() {
			return submittedTotal;
		}

		public void setSubmittedTotal(int submittedTotal) {
			this.submittedTotal = submittedTotal;
		}

		public int getMarkedTotal() {
			return markedTotal;
		}

		public void setMarkedTotal(int markedTotal) {
			this.markedTotal = markedTotal;
		}

	}

	/**
	 * Question reference by topic number and page, both kept as strings.
	 */
	public class Objective {
		public String topic; // 题目序号
		public String page; // 页码
	}

	public class subjective {
		public String topic; // 题目序号
		public String page; // 页码
	}

	/**
	 * Only the workbook title is modelled here.
	 */
	public class WorkBook {
		public String title;
	}

}
