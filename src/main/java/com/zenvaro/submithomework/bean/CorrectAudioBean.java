/*
 * Describes one voice annotation on a corrected answer: its id, local path, file, creation time,
 * length and size, all as strings.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;

/** 
 * @ClassName:CorrectAudioBean
 * @Description: 语音批改
 */
public class CorrectAudioBean implements Serializable{
	public static final long serialVersionUID = 1L;
	public String audioId;
	public String localPath;
	public String file;
	public String createdTime;
	public String timeLen;
	public String fileSize;
	/**
	 * Only timeLen has both a getter and a setter; the other fields are used directly.
	 */
	public String getTimeLen() {
		return timeLen;
	}
	public void setTimeLen(String timeLen) {
		this.timeLen = timeLen;
	}
	public String getFile() {
		return this.file;
	}
}
