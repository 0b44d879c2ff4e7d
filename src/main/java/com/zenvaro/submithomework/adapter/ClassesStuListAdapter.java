/*
 * Backs a student list that puts one header row above the students and adds a checkbox edit mode
 * for choosing students. Adapter position 0 is the header, and any position p > 0 shows student p
 * - 1. selectedMap uses the same positions as keys, and key 0 stands for "all selected". refresh
 * creates selectedMap, so it has to run before edit mode or the student checkboxes touch the map.
 * setEditFlag, the row checkboxes and the header checkbox update selectedMap, selectCount and
 * selectAll, and deleteSelected and getStudentIds read them back, each change ending in a redraw.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.StudentBean;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassesStuListAdapter extends BaseAdapter implements View.OnClickListener{

	private final Context context;
	private final BitmapUtils headBitmapUtils;
	private List<StudentBean> list;
	public final int HEAD_TYPE = 0;
	public final int NORMAL_TYPE = 1;
	
	/**
	 * Student count as of the last refresh; when selectCount reaches it, the header checkbox turns
	 * on.
	 */
	private int totalStuCount;
	/**
	 * Number of checked student rows, as counted by the row and header click handlers.
	 */
	private int selectCount;
	private boolean editFlag = false;
	/**
	 * Keyed by adapter position: key 0 is the header (all selected) and key p is student p - 1, so
	 * refresh fills keys 0 through list.size().
	 */
	Map<Integer,Boolean> selectedMap;
	/**
	 * Applied to the header checkbox on every redraw of the header.
	 */
	private boolean selectAll = false;
	private String className;
	private String studentNum;
	
	public ClassesStuListAdapter(Context context) {
		this.context = context;
		list = new ArrayList<StudentBean>();
		headBitmapUtils = BitmapHelp.getHeadPortrait(context.getApplicationContext());
	}
	@Override
	public int getCount() {
		// The extra row is the header, so an empty list still yields a count of 1.
		return list.size() + 1;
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
	public int getItemViewType(int position) {
		// Only position 0 is the header; every other position is a student row.
		return position == 0? HEAD_TYPE : NORMAL_TYPE ;
	}
	
	@Override
	public int getViewTypeCount() {
		// Two view types make the list recycle header and student views separately, so a recycled
		// convertView always has the holder type its position expects.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		HeadViewHolder headViewHolder = null;
		int viewType = getItemViewType(position);
		// A new view is inflated and its child lookups cached in the tag once; a recycled view
		// reuses the holder from its tag.
		if (convertView == null) {
			switch (viewType) {
			case HEAD_TYPE:
				headViewHolder = new HeadViewHolder();
				convertView = View.inflate(context, R.layout.classes_stu_list_header, null);
				headViewHolder.count = (TextView) convertView.findViewById(R.id.classes_stu_count);
				headViewHolder.selectAll = (CheckBox) convertView.findViewById(R.id.select_all);
				headViewHolder.selectAllText = (TextView) convertView.findViewById(R.id.select_all_text);
				convertView.setTag(headViewHolder);
				break;
			case NORMAL_TYPE:
				convertView = View.inflate(context, R.layout.classes_stu_list_item,
						null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.stu_icon);
				holder.name = (TextView) convertView.findViewById(R.id.stu_name);
				holder.select = (CheckBox) convertView.findViewById(R.id.stu_select);
				holder.rightImg = (ImageView) convertView.findViewById(R.id.right_img);
				convertView.setTag(holder);
				break;
			default:
				break;
			}
		} else {
			switch (viewType) {
			case HEAD_TYPE:
				if (convertView != null && convertView.getTag() instanceof HeadViewHolder){
					headViewHolder = (HeadViewHolder) convertView.getTag();
				}
				break;
			case NORMAL_TYPE:
				if (convertView != null && convertView.getTag() instanceof ViewHolder){
					holder = (ViewHolder) convertView.getTag();
				}
				break;
			default:
				break;
			}
		}
		switch (viewType) {
		case HEAD_TYPE:
			// In edit mode the count text is list.size() between two string resources; otherwise
			// it is className followed by the size in brackets, e.g. className "A" with 3 students
			// gives "A(3人)".
			if (editFlag) {
				headViewHolder.selectAll.setVisibility(View.VISIBLE);
				headViewHolder.selectAllText.setVisibility(View.VISIBLE);
				headViewHolder.count.setText(new StringBuilder().append(context.getString(R.string.class_stu_count_b)).append(list.size()).append(context.getString(R.string.class_stu_count_a)).toString());
			} else {
				// INVISIBLE keeps the checkbox's space in the layout, while GONE removes the
				// text's space.
				headViewHolder.selectAll.setVisibility(View.INVISIBLE);
				headViewHolder.selectAllText.setVisibility(View.GONE);
				headViewHolder.count.setText(new StringBuilder().append(className).append("(").append(list.size()).append("人)").toString());
			}
			// Set on every draw because a recycled header still carries the previous checked
			// state.
			headViewHolder.selectAll.setChecked(selectAll);
			headViewHolder.selectAll.setOnClickListener(this);
			// Returning true consumes any touch on the header that its children do not take, so
			// the header is not handled as a pressed list row; the select-all checkbox still gets
			// its own taps.
			convertView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			break;
		case NORMAL_TYPE:
			// Shifts past the header: position 1 shows list element 0.
			StudentBean student = list.get(position - 1);
			this.headBitmapUtils.display(holder.icon, StringUtil.replaceSpace(student.getPortrait()));
			holder.name.setText(student.getName());
			// The tag carries the adapter position so the listener updates the right key; it is
			// set on every draw because a recycled checkbox moves to another position.
			holder.select.setTag(position);
			holder.select.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Integer position = (Integer) v.getTag();
					// Stored under the adapter position, the same keys refresh and setEditFlag
					// create.
					selectedMap.put(position, ((CheckBox)v).isChecked());
					if (((CheckBox)v).isChecked()) {
						// Checking a row raises the count; once it equals totalStuCount, key 0 and
						// selectAll turn on and the header redraws checked. With 3 students and
						// two checked, checking the third makes the count 3, equal to the total.
						if (selectCount > totalStuCount) {
							selectCount = totalStuCount;
						} else {
							selectCount++;
						}
						if (selectCount == totalStuCount) {
							selectedMap.put(0, true);
							selectAll = true;
							notifyDataSetChanged();
						}
					} else {
						// Unchecking any row lowers the count and clears key 0 and selectAll, so
						// the header checkbox turns off even if other rows stay checked.
						if (selectCount < 0) {
							selectCount = 0;
						} else {
							selectCount--;
						}
						selectedMap.put(0, false);
						selectAll = false;
						notifyDataSetChanged();
					}
				}
			});
			if (editFlag) {
				// Edit mode swaps the right-hand image for the checkbox.
				holder.rightImg.setVisibility(View.GONE);
				holder.select.setVisibility(View.VISIBLE);
				// The checked state is read from selectedMap on every draw, so a recycled row
				// never shows another student's check.
				holder.select.setChecked(selectedMap.get(position));
			} else {
				holder.select.setVisibility(View.GONE);
				holder.rightImg.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Holds the header's child views, stored in the header view's tag.
	 */
	class HeadViewHolder {
		TextView selectAllText;
		TextView count;
		CheckBox selectAll;
	}

	/**
	 * Holds a student row's child views, stored in the row view's tag.
	 */
	class ViewHolder {
		ImageView icon;
		TextView name;
		CheckBox select;
		ImageView rightImg;
	}
	
	/**
	 * Turning edit mode on resets every key, header included, to false, and the count to 0.
	 * Turning it off only clears selectAll.
	 */
	public void setEditFlag(boolean editFlag) {
		this.editFlag = editFlag;
		selectAll = false;
		if (editFlag) {
			for (int i = 0; i < getCount(); i++) {
				selectedMap.put(i, false);
			}
			selectCount = 0;
		}
		notifyDataSetChanged();
	}
	
	public boolean getEditFlag() {
		return editFlag;
	}
	
	/**
	 * Keeps the students whose map entry at i + 1 is false. With 3 students and key 2 true, the
	 * second student is dropped. The kept rows shift up, so the total, the count and every key
	 * start again unselected.
	 */
	public void deleteSelected() {
		List<StudentBean> l = new ArrayList<StudentBean>();
		for (int i = 0; i < list.size(); i++) {
			if (!selectedMap.get(i + 1)) {
				l.add(list.get(i));
			}
		}
		 list = l;
		 // Appends nothing: refresh only resets the total, the count and every key.
		 refresh(null, false, className, studentNum);
	}
	
	/**
	 * Returns "all" when key 0 is set; otherwise it joins the ids of rows whose key is true with
	 * commas, e.g. keys 1 and 3 true give the ids of list elements 0 and 2. With an empty list the
	 * loop never runs, so the result is an empty string even when key 0 is set.
	 */
	public String getStudentIds() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (selectedMap.get(0)) {
				return "all";
			} else {
				if (selectedMap.get(i + 1)) {
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(list.get(i).getId());
				}
			}
		}
		return sb.toString();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all:
			for (int i = 0; i < getCount(); i++) {
				selectedMap.put(i, ((CheckBox)v).isChecked());
			}
			selectAll = ((CheckBox)v).isChecked();
			System.out.println(selectAll);
			if (selectAll) {
				selectCount = totalStuCount;
			} else {
				selectCount = 0;
			}
			notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	/**
	 * isRefresh true replaces the list and false appends to it. Either way totalStuCount becomes
	 * the new size, and every selection and the count reset.
	 */
	public void refresh(List<StudentBean> mDataList, boolean isRefresh, String className, String studentNum) {
		// className is what the header shows outside edit mode.
		this.className = className;
		this.studentNum = studentNum;
		if (isRefresh) {
			list.clear();
		}
		if (mDataList != null && mDataList.size() > 0) {
			list.addAll(mDataList);
		}
		totalStuCount = list.size();
		selectCount = 0;
		// A fresh map replaces the old one, so no keys from a longer earlier list survive.
		selectedMap = new HashMap<Integer, Boolean>();
		for (int i = 0; i < getCount(); i++) {
			selectedMap.put(i, false);
		}
		selectAll = false;
		notifyDataSetChanged();
	}
}
