/*
 * Models a student list response: a success flag and Data entries with portrait, user name, user
 * id, class number and class name. The list starts empty, not null.
 */
package com.zenvaro.submithomework.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadStudentBean {
	public boolean success;
	public List<Data> data = new ArrayList<Data>();

	public class Data {
		public String portrait;
		public String userName;
		public String userId;
		public String classNum;
		public String className;
	}

}
