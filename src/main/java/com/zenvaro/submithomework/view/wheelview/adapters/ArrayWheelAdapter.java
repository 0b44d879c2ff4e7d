package com.zenvaro.submithomework.view.wheelview.adapters;

import android.content.Context;

/**
 * The items a WheelView shows, as their toString() texts.
 */
public class ArrayWheelAdapter<T> {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		return items[index].toString();
	}
}
