/*
 * Carries an error message, which is a parse-error text until something replaces it.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;

public class ErrorBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String message = "解析错误";
}
