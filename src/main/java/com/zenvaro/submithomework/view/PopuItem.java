/*
 * An immutable action id and title that PopuJar turns into one button; the id goes back to the
 * click listener unchanged.
 */
package com.zenvaro.submithomework.view;

/**
 * One entry of a PopuJar. It holds no view, so the same item can go into several popups.
 */
public class PopuItem {
	private final int actionId;
	private final String title;

	public PopuItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}
}
