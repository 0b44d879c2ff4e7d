package com.zenvaro.submithomework.view.slidedelete;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
