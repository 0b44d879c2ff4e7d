/*
 * Holds a homework draft: the target class number and name, the workbook, and the objective,
 * subjective and other work texts, with a getter and setter for each. It is Serializable, so a
 * draft can be put in a Bundle or Intent extra as one object.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;

/**
 * @ClassName: SubmitHomeWorkBean
 * @Description: 作业草稿（本地 draft 表的一行）
 */
public class SubmitHomeWorkBean implements Serializable {
	/**
	 * A fixed id keeps drafts serialized earlier readable after fields are added.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The _id of the draft row; null until it is stored.
	 */
	public String draftId;
	public String classNum;
	public String className;
	public String workbook;
	public String objective;
	public String subjective;
	public String otherWork;

	public String getDraftId() {
		return draftId;
	}

	public void setDraftId(String draftId) {
		this.draftId = draftId;
	}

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

	public String getWorkbook() {
		return workbook;
	}

	public void setWorkbook(String workbook) {
		this.workbook = workbook;
	}

	public String getObjective() {
		return objective;
	}

	public void setObjective(String objective) {
		this.objective = objective;
	}

	public String getSubjective() {
		return subjective;
	}

	public void setSubjective(String subjective) {
		this.subjective = subjective;
	}

	public String getOtherWork() {
		return otherWork;
	}

	public void setOtherWork(String otherWork) {
		this.otherWork = otherWork;
	}
}
