/*
 * Holds a homework's status, creation and latest submit times, right rate and period name as
 * strings, plus the OriginBean that carries its workbook title.
 */
package com.zenvaro.submithomework.bean;

public class HomeWorkStatusBean {
	public String status;
	public String createdTime;
	public String latestSubmitTime;
	public String rightRate;
	public String periodName;
	public OriginBean origin;
}
