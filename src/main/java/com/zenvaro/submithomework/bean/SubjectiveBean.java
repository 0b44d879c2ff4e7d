/*
 * Holds the detail of one subjective question: id, page, problem, answer, correction text, and
 * arrays of text and voice annotations. rightStatus is a String here, unlike the int in
 * HomeWorkStudentDetailBean.AnswerResult.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;

//主观题详情
public class SubjectiveBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public CorrectTextBean[] correctText;
	public CorrectAudioBean[]correctAudio;
	public String problem;
	public String answer;
	public String correct;
	public String rightStatus;
	public String questionId;
	public String page;
}
