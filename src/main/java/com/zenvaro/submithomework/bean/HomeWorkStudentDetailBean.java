/*
 * Holds one student's result for a homework: name, portrait, subject, class, status, times, right
 * rate and origin. It also keeps an AnswerResult for each subjective and objective question, plus
 * one for other work. Each AnswerResult carries the question reference, the student's answer,
 * correction text, a right status, and lists of text and voice annotations. objective and
 * otherWork have accessors synchronized on this bean, and AnswerResult's rightStatus accessors are
 * synchronized on the AnswerResult. Direct use of these public fields takes no lock.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情Bean
 */
public class HomeWorkStudentDetailBean implements Serializable {

	/**
	 * A fixed value, so instances serialized earlier still read back while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String userName;
	private String portrait;
	public String subjectName;
	private String status;
	public List<AnswerResult> subjective;
	public List<AnswerResult> objective;
	/**
	 * A plain string here, unlike the WorkBook objects in the other homework beans.
	 */
	private String workbook;
	private String decorateTime;
	private String latestSubmitTime;
	private String rightRate;
	// 专门用于存放其他作业批改内容
	public AnswerResult otherWork;
	private String homeworkId;
	public OriginBean origin;
	public String className;

	public String getHomeworkId() {
		return homeworkId;
	}

	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getWorkbook() {
		return workbook;
	}

	public void setWorkbook(String workbook) {
		this.workbook = workbook;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<AnswerResult> getSubjective() {
		return subjective;
	}

	public void setSubjective(List<AnswerResult> subjective) {
		this.subjective = subjective;
	}

	public String getDecorateTime() {
		return decorateTime;
	}

	public void setDecorateTime(String decorateTime) {
		this.decorateTime = decorateTime;
	}

	public String getLatestSubmitTime() {
		return latestSubmitTime;
	}

	public void setLatestSubmitTime(String latestSubmitTime) {
		this.latestSubmitTime = latestSubmitTime;
	}

	public String getRightRate() {
		return rightRate;
	}

	public void setRightRate(String rightRate) {
		this.rightRate = rightRate;
	}

	/**
	 * Locks this bean, the same monitor as setObjective, getOtherWork and setOtherWork.
	 */
	public synchronized List<AnswerResult> getObjective() {
		return objective;
	}

	public synchronized void setObjective(List<AnswerResult> objective) {
		this.objective = objective;
	}

	public synchronized AnswerResult getOtherWork() {
		return otherWork;
	}

	public synchronized void setOtherWork(AnswerResult otherWork) {
		this.otherWork = otherWork;
	}

	// 题目的批改展示内容
	public class AnswerResult implements Serializable {

		/**
		 * AnswerResult is an inner class, so serializing it also writes the enclosing
		 * HomeWorkStudentDetailBean through its hidden outer reference.
		 */
		private static final long serialVersionUID = 1L;
		public String theme;
		/**
		 * page, problem and answer start as empty strings, so they are non-null unless a caller
		 * stores null.
		 */
		public String page = "";
		public String problem = "";
		public String answer = "";
		/**
		 * An int that is 0 when never set; read and write it through the synchronized accessors
		 * below to share their lock.
		 */
		public int rightStatus;
		public String questionId;
		public String correct;
		/**
		 * Has no initializer, so it is null unless filled, like correctAudio.
		 */
		public ArrayList<CorrectTextBean> correctText; // 文字批注
		public ArrayList<CorrectAudioBean> correctAudio; // 语音批注

		public String getProblem() {
			return problem;
		}

		public void setProblem(String problem) {
			this.problem = problem;
		}

		public String getQuestionId() {
			return questionId;
		}

		public void setQuestionId(String questionId) {
			this.questionId = questionId;
		}

		public String getTheme() {
			return theme;
		}

		public void setTheme(String theme) {
			this.theme = theme;
		}

		public String getPage() {
			return page;
		}

		public void setPage(String page) {
			this.page = page;
		}

		public String getAnswer() {
			return answer;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}
		

		public String getCorrect() {
			return correct;
		}

		public void setCorrect(String correct) {
			this.correct = correct;
		}

		// 是否正确
		public synchronized int getRightStatus() {
			return rightStatus;
		}

		/**
		 * Locks this AnswerResult, the same monitor as getRightStatus.
		 */
		public synchronized void setRightStatus(int status) {
			this.rightStatus = status;
		}

	}
}
