/*
 * Plain holder for a book's title, cover image, publisher and authors.
 */
package com.zenvaro.submithomework.bean;

/** 
 * @ClassName:BookBean
 * @Description:书信息列表
 */
public class BookBean {
	public String title;
	public String image;
	public String publisher;
	public String[] author;

}
