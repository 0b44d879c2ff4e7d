/*
 * Describes one homework item within a task: its subjective and objective question lists,
 * free-text other work, the workbook it comes from, and a fold flag for display.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeWork implements Serializable {

	private static final long serialVersionUID = 1L;
	public boolean isFold;// 作业任务是否折叠
	public ArrayList<CreateHWSubjectiveBean> subjective; // 主观题：{"page": "10",
															// "topic": "3"}
	public ArrayList<CreateHWObjectiveBean> objective; // 客观题:{"page": "10",
														// "topic": "3"}
	public String otherWork;
	public WorkBook workbook;

	/**
	 * Starts unfolded with empty question lists and an empty WorkBook, so callers can append to
	 * them or set fields without null checks.
	 */
	public HomeWork() {
		this.isFold=false;
		subjective = new ArrayList<CreateHWSubjectiveBean>();
		objective = new ArrayList<CreateHWObjectiveBean>();
		workbook = new WorkBook();
	}

	// 教材信息
	public class WorkBook implements Serializable {
		/**
		 * WorkBook is an inner class, so each instance refers to its HomeWork, and serializing a
		 * WorkBook also writes that HomeWork.
		 */
		private static final long serialVersionUID = 1L;
		public String title;
		public String image;
		public String publisher;
		public String[] author;
		public String isbn13;
	}

}
