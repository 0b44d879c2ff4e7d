/*
 * Shows classes with a check box each and keeps the checked state in a map keyed by adapter
 * position, which callers change through getSelectedMap. refresh replaces or appends the rows, and
 * update writes a new student total into a listed class. getClassNum and getClassName join the
 * values of the checked rows in list order.
 */
package com.zenvaro.submithomework.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.ClassBean;

/**
 * Lists classes with a check box each, for choosing the classes that get the homework.
 */
public class SubmitHomeworkClassListAdapter extends BaseAdapter {
	private Context context;
	private List<ClassBean> list = new ArrayList<ClassBean>();
	/** adapter position -> checked */
	private Map<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();

	public SubmitHomeworkClassListAdapter(Context context) {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.submit_classes_list_item, null);
			holder = new ViewHolder();
			holder.className = (TextView) convertView.findViewById(R.id.class_name);
			holder.select = (CheckBox) convertView.findViewById(R.id.select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ClassBean data = list.get(position);
		// The row text is the name plus the count in full-width brackets; for example, a class "A"
		// with 40 students shows "A（40人）".
		holder.className.setText(data.className + "（" + data.studentTotal + "人）");
		// Only reads the map, where a position with no entry counts as unchecked; a tap on the box
		// is not recorded here.
		holder.select.setChecked(Boolean.TRUE.equals(selectedMap.get(position)));
		return convertView;
	}

	public static class ViewHolder {
		public TextView className;
		public CheckBox select;
	}

	/** isRefresh true replaces the list and clears the selection, false appends. */
	public void refresh(List<ClassBean> mDataList, boolean isRefresh) {
		if (isRefresh) {
			list.clear();
			// The selection is cleared together with the rows, since its positions would otherwise
			// mark the new rows; appending keeps it because old positions do not move.
			selectedMap.clear();
		}
		if (mDataList != null) {
			list.addAll(mDataList);
		}
		notifyDataSetChanged();
	}

	/** Stores a class's new student total; returns its position, or -1 when it is not listed. */
	public int update(String classNum, int studentTotal) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).classNum.equals(classNum)) {
				// The bean is changed in place and the view is not notified; the returned position
				// tells the caller which row to redraw.
				list.get(i).studentTotal = studentTotal;
				return i;
			}
		}
		return -1;
	}

	public Map<Integer, Boolean> getSelectedMap() {
		return selectedMap;
	}

	/** The selected class numbers, joined by ",". */
	public String getClassNum() {
		return joinSelected(true);
	}

	/** The selected class names, joined by ",". */
	public String getClassName() {
		return joinSelected(false);
	}

	private String joinSelected(boolean num) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			// With classes A, B and C and positions 0 and 2 checked, getClassName gives "A,C";
			// with nothing checked the result is an empty string.
			if (Boolean.TRUE.equals(selectedMap.get(i))) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(num ? list.get(i).classNum : list.get(i).className);
			}
		}
		return sb.toString();
	}
}
