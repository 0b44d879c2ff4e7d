/*
 * Holds a report for one class in two levels: each HomeWork names a workbook and lists Answer
 * entries, and each Answer gives a page, a problem and a right value as strings.
 */
package com.zenvaro.submithomework.bean;

import java.util.List;

/**
 * @ClassName: HomeWorkReportBean
 * @Description: 班级作业统计报告
 */
public class HomeWorkReportBean {
	public String className;
	public List<HomeWork> homework;

	public String getClassName() {
		return className;
	}

	public List<HomeWork> getHomework() {
		return homework;
	}

	public static class HomeWork {
		public String workbook;
		public List<Answer> answer;

		public String getWorkbook() {
			return workbook;
		}

		public List<Answer> getAnswer() {
			return answer;
		}
	}

	public static class Answer {
		public String page;
		public String problem;
		public String right;

		public String getPage() {
			return page;
		}

		public String getProblem() {
			return problem;
		}

		public String getRight() {
			return right;
		}
	}
}
