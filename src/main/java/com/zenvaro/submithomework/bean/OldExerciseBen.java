/*
 * Lists workbooks. Each Data entry has an id, name, creation time and a Book with ISBN-13, title,
 * image, publisher and authors. The list starts empty, and Data and Book are inner classes tied to
 * an OldExerciseBen instance.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @ClassName: OldExerciseBen
 * @Description: 教辅列表
 */
public class OldExerciseBen implements Serializable {

	private static final long serialVersionUID = 1L;
	public ArrayList<Data> data;
	public OldExerciseBen() {
		this.data = new ArrayList<Data>();
	}

	/**
	 * Serializing a Data also writes its enclosing OldExerciseBen through the hidden outer
	 * reference.
	 */
	public class Data implements Serializable {
		public String workbookId;
		public String name;
		public String createdTime;
		public Book book;
		
	}
	
	public class Book implements Serializable {
		public String isbn13;
		public String title;
		public String image;
		public String publisher;
		public String[] author;
		
	}
	
}
