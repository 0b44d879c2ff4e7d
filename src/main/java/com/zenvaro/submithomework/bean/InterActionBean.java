/*
 * Holds a list of interaction entries. Each entry names the student, portrait, answer, time,
 * workbook, page, problem and recommend text, and carries a list of praises and a list of
 * comments. Praises and Comments are nested inside InterActionData, so they are written
 * InterActionBean.InterActionData.Praises and InterActionBean.InterActionData.Comments.
 */
package com.zenvaro.submithomework.bean;

import java.util.List;

/**
 * @ClassName: InterActionBean
 * @Description: 互动（推优）列表
 */
public class InterActionBean {
	public List<InterActionData> data;

	public List<InterActionData> getData() {
		return data;
	}

	public static class InterActionData {
		public String portrait;
		public String answer;
		public String userName;
		public String createdTime;
		/**
		 * "subjective" or "other".
		 */
		public String type;
		public String workbook;
		public String page;
		public String problem;
		public String recommendText;
		/**
		 * Both lists have no default and stay null until they are filled.
		 */
		public List<Praises> praises;
		public List<Comments> comments;

		public String getPortrait() {
			return portrait;
		}

		public String getAnswer() {
			return answer;
		}

		public String getUserName() {
			return userName;
		}

		public String getCreatedTime() {
			return createdTime;
		}

		public String getType() {
			return type;
		}

		public String getWorkbook() {
			return workbook;
		}

		public String getPage() {
			return page;
		}

		public String getProblem() {
			return problem;
		}

		public String getRecommendText() {
			return recommendText;
		}

		public List<Praises> getPraises() {
			return praises;
		}

		public List<Comments> getComments() {
			return comments;
		}

		/**
		 * A praise records only who gave it.
		 */
		public static class Praises {
			public String userName;

			public String getUserName() {
				return userName;
			}
		}

		/**
		 * Each comment keeps its author, text and time as strings.
		 */
		public static class Comments {
			public String userName;
			public String comment;
			public String createdTime;

			public String getUserName() {
				return userName;
			}

			public String getComment() {
				return comment;
			}

			public String getCreatedTime() {
				return createdTime;
			}
		}
	}
}
