/*
 * Models a response listing homework tasks: a success flag and a list of HomeWorkData. Each
 * HomeWorkData describes one task: its questions, workbook title, classes, times, and submission
 * and marking counters. The nested types are inner classes, so code that creates one directly
 * needs an enclosing instance, e.g. bean.new HomeWorkData().
 */
package com.zenvaro.submithomework.bean;

import java.util.ArrayList;
import java.util.List;

//一条作业任务
public class HomeWorkBean {

	public boolean success;
	/**
	 * Has no initializer, so it stays null when nothing sets it.
	 */
	public List<HomeWorkData> data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<HomeWorkData> getData() {
		return data;
	}

	public void setData(List<HomeWorkData> data) {
		this.data = data;
	}

	/**
	 * Some counters have no accessors and are read as public fields. needMarkedTotal and
	 * createdTime are reached through accessors under other names.
	 */
	public class HomeWorkData {
		public String otherWork;
		public String createdTime;
		public ArrayList<Objective> objective;
		public int submittedTotal;
		public int subjectCode;
		public int markedTotal;
		public int needMarkedTotal;
		public List<HomeWorkInClass> inClass;
		public ArrayList<subjective> subjective;
		public String subjectName;
		public int studentTotal;
		public String latestSubmitTime;
		public WorkBook workbook;
		public String correctTime;
		public String homeworkId;

		public String getHomeworkId() {
			return homeworkId;
		}

		public void setHomeworkId(String homeworkId) {
			this.homeworkId = homeworkId;
		}

		public List<HomeWorkInClass> getInClass() {
			return inClass;
		}

		public void setInClass(List<HomeWorkInClass> inClass) {
			this.inClass = inClass;
		}

		public int getSubjectCode() {
			return subjectCode;
		}

		public void setSubjectCode(int subjectCode) {
			this.subjectCode = subjectCode;
		}

		public String getSubjectName() {
			return subjectName;
		}

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public String getOtherWork() {
			return otherWork;
		}

		public void setOtherWork(String otherWork) {
			this.otherWork = otherWork;
		}

		/**
		 * Returns createdTime under the decorate-time name; setDecorateTime writes the same field.
		 */
		public String getDecorateTime() {
			return createdTime;
		}

		public void setDecorateTime(String decorateTime) {
			this.createdTime = decorateTime;
		}

		public String getLatestSubmitTime() {
			return latestSubmitTime;
		}

		public void setLatestSubmitTime(String latestSubmitTime) {
			this.latestSubmitTime = latestSubmitTime;
		}

		public int getStudentTotal() {
			return studentTotal;
		}

		public void setStudentTotal(int studentTotal) {
			this.studentTotal = studentTotal;
		}

		public int getSubmittedTotal() {
			return submittedTotal;
		}

		public void setSubmittedTotal(int submittedTotal) {
			this.submittedTotal = submittedTotal;
		}

		/**
		 * Returns needMarkedTotal; setWaitTotal writes the same field.
		 */
		public int getWaitTotal() {
			return needMarkedTotal;
		}

		public void setWaitTotal(int waitTotal) {
			this.needMarkedTotal = waitTotal;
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

	/**
	 * One entry of inClass, given by class name and class number.
	 */
	public class HomeWorkInClass {
		public String className;
		public String classNum;

		public String getClassNum() {
			return classNum;
		}

		public void setClassNum(String classNum) {
			this.classNum = classNum;
		}

		public String getClassName() {
			return className;
		}

		public void setClassName(String className) {
			this.className = className;
		}
	}
}
