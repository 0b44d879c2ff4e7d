/*
 * Shows a list of school name strings; refresh swaps in a new list and redraws, and getItem
 * returns the name itself.
 */
package com.zenvaro.submithomework.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvaro.submithomework.R;

/**
 * Lists school names for the school search. The items are the name strings themselves.
 */
public class UserSchoolListAdapter extends BaseAdapter {
	private Context context;
	private List<String> list = new ArrayList<String>();

	public UserSchoolListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept, so the text view is looked up on every bind; a recycled row is simply
		// given the new name.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.user_register_item_listview, null);
		}
		((TextView) convertView.findViewById(R.id.tv_school_name)).setText(list.get(position));
		return convertView;
	}

	/** Replaces the names shown; null empties the list. */
	public void refresh(List<String> names) {
		// Clearing first makes the shown names exactly the given ones, in their order.
		list.clear();
		if (names != null) {
			list.addAll(names);
		}
		notifyDataSetChanged();
	}
}
