/*
 * Holds one subjective answer and how it was marked, with lists of text and audio correction
 * items; the getters return the public fields as they are.
 */
package com.zenvaro.submithomework.bean;

import java.util.ArrayList;

/**
 * @ClassName: HomeWorkCorrectBean
 * @Description: 一道主观题的作答及批改
 */
public class HomeWorkCorrectBean {
	public String answerId;
	public String answer;
	public String correct;
	public int rightStatus;
	public boolean isGood;
	/**
	 * Defaults stay when the server leaves a key out, and a fresh bean is used before any data.
	 */
	public String recommendStatus = "0";
	/**
	 * Both lists start empty, so code reading a fresh bean can loop over them without a null
	 * check.
	 */
	public ArrayList<CorrectTextBean> correctText = new ArrayList<CorrectTextBean>();
	public ArrayList<CorrectAudioBean> correctAudio = new ArrayList<CorrectAudioBean>();

	public String getAnswerId() {
		return answerId;
	}

	public String getAnswer() {
		return answer;
	}

	public String getCorrect() {
		return correct;
	}

	public int getRightStatus() {
		return rightStatus;
	}

	public boolean isGood() {
		return isGood;
	}
}
