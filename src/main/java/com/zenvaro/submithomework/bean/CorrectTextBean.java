/*
 * Describes one text annotation on a corrected answer, with its id, content, creation time and an
 * integer type code.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;

/** 
 * @ClassName:CorrectTextBean
 * @Description: 文字批改
 */
public class CorrectTextBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String textId;
	public String content;
	public String createdTime;
	public int type;
	public String getContent(){
		return this.content;
	 }
   }
