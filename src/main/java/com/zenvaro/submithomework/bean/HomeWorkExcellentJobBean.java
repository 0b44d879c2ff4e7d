/*
 * Holds the id and content of one answer, with plain getters.
 */
package com.zenvaro.submithomework.bean;

/**
 * @ClassName: HomeWorkExcellentJobBean
 * @Description: 被赞的作答
 */
public class HomeWorkExcellentJobBean {
	public String answerId;
	public String answer;

	public String getAnswerId() {
		return answerId;
	}

	public String getAnswer() {
		return answer;
	}
}
