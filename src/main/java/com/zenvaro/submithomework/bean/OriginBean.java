/*
 * Wraps the workbook a homework comes from; only its title is modelled.
 */
package com.zenvaro.submithomework.bean;

public class OriginBean {
	public WorkBook workbook;
	public class WorkBook {
		public String title;
	}
}
