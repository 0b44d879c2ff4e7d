package com.zenvaro.submithomework.view.slidedelete;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that a swipe reveals at the right of one row.
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
