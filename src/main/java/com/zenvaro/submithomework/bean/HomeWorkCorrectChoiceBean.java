/*
 * Holds one choice question's id, page, problem and right answer as public strings, each with a
 * plain getter.
 */
package com.zenvaro.submithomework.bean;

/**
 * @ClassName: HomeWorkCorrectChoiceBean
 * @Description: 选择题及其答案
 */
public class HomeWorkCorrectChoiceBean {
	public String questionId;
	public String page;
	public String problem;
	public String rightAnswer;

	public String getQuestionId() {
		return questionId;
	}

	public String getPage() {
		return page;
	}

	public String getProblem() {
		return problem;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}
}
