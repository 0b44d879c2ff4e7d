/*
 * Holds a response listing all classes: a success flag, a total, and ClassBean entries in a list
 * that starts empty rather than null.
 */
package com.zenvaro.submithomework.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: AllClassBen
 * @Description: 获取所有班级
 */
public class AllClassBen implements Serializable {

	private static final long serialVersionUID = 1L;
	public boolean      success;
	public int          total;
	public List<ClassBean> data=new ArrayList<ClassBean>();
}
