/*
 * Lists workbooks below a header row: adapter position 0 is the header and position i + 1 is
 * list.data item i. In edit mode the header shows a select-all box and each row a checkbox.
 * selectedMap holds the checked state by adapter position, and selectCount counts checked rows
 * against totalCount. refresh creates selectedMap, so it has to run before setEditFlag(true),
 * deleteSelected, getOldIds or binding rows in edit mode. getOldIds turns the selection into "all"
 * or a comma-joined id list, and deleteSelected drops the checked items.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.OldExerciseBen;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.Map;

public class OldExerciseAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	/**
	 * Number of checked item rows; the header key is not counted.
	 */
	private int selectCount;
	private final BitmapUtils headBitmapUtils;
	/**
	 * Number of items as of the last refresh; the header is not counted.
	 */
	private int totalCount;
	private boolean editFlag;
	private boolean selectAll;
	/**
	 * Starts empty, so before the first refresh the list has one row, the header.
	 */
	private OldExerciseBen list;
	/**
	 * Null until refresh runs; after that it has keys 0..getCount()-1, with key 0 for the header.
	 */
	Map<Integer, Boolean> selectedMap;
	public final int HEAD_TYPE = 0;
	public final int NORMAL_TYPE = 1;
	public OldExerciseAdapter(Context context) {
		editFlag = false;
		selectAll = false;
		this.context = context;
		list = new OldExerciseBen();
		headBitmapUtils = BitmapHelp.getPhotoBitmap(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		// The extra row is the header, e.g. 3 workbooks give 4 rows.
		return list.data.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return list.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two view types keep header and item views in separate recycling pools, so each convertView
	 * matches the layout of its row.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0)
			return HEAD_TYPE;
		else
			return NORMAL_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		HeadViewHolder headHolder = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case HEAD_TYPE:
				headHolder = new HeadViewHolder();
				convertView = View.inflate(context, R.layout.old_exercise_head, null);
				headHolder.count = (TextView) convertView.findViewById(R.id.old_exercise_count);
				headHolder.selectAll = (CheckBox) convertView.findViewById(R.id.select_all);
				headHolder.selectAllText = (TextView) convertView.findViewById(R.id.select_all_text);
				convertView.setTag(headHolder);
				// The header row is GONE outside edit mode; its visibility is set both when it is
				// inflated and when it is reused, so it follows editFlag either way.
				if (editFlag)
					convertView.setVisibility(View.VISIBLE);
				else
					convertView.setVisibility(View.GONE);
				break;
			case NORMAL_TYPE:
				convertView = View.inflate(context, R.layout.old_exercise_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.old_hw__name);
				holder.select = (CheckBox) convertView.findViewById(R.id.old_hw__select);
				convertView.setTag(holder);
				break;
			}
		} else {
			switch (type) {
			case HEAD_TYPE:
				if (convertView != null && convertView.getTag() instanceof HeadViewHolder) {
					headHolder = (HeadViewHolder) convertView.getTag();
				}
				if (editFlag)
					convertView.setVisibility(View.VISIBLE);
				else
					convertView.setVisibility(View.GONE);
				break;
			case NORMAL_TYPE:
				if (convertView != null && convertView.getTag() instanceof ViewHolder) {
					holder = (ViewHolder) convertView.getTag();
				}
				break;
			}
		}
		switch (type) {
		case HEAD_TYPE:
			if (editFlag) {
				headHolder.selectAll.setVisibility(View.VISIBLE);
				headHolder.selectAllText.setVisibility(View.VISIBLE);
				// Edit mode shows a string resource, the item count and a literal suffix;
				// otherwise only the count in parentheses, e.g. 5 items show "(5)".
				headHolder.count.setText(context.getString(R.string.class_stu_count_b) + list.data.size() + "本练习册");
			} else {
				headHolder.selectAll.setVisibility(View.INVISIBLE);
				headHolder.selectAllText.setVisibility(View.GONE);
				headHolder.count.setText("(" + list.data.size() + ")");
			}
			headHolder.selectAll.setChecked(selectAll);
			// The adapter's own onClick handles the select-all box.
			headHolder.selectAll.setOnClickListener(this);
			// Returning true makes the header consume any touch that reaches the row view itself.
			convertView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			break;
		case NORMAL_TYPE:
			// Subtracts one for the header, e.g. adapter position 1 binds item 0.
			final OldExerciseBen.Data data = list.data.get(position - 1);
			StringUtil.notEmpty(data.book);
			holder.name.setText(data.name);
			// The tag carries the adapter position, which is the selectedMap key the click handler
			// updates.
			holder.select.setTag(position);
			holder.select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Integer position = (Integer) v.getTag();
					selectedMap.put(position, ((CheckBox) v).isChecked());
					if (((CheckBox) v).isChecked()) {
						// selectCount is kept within 0..totalCount. When it reaches the total,
						// the header box is checked as well.
						if (selectCount > totalCount) {
							selectCount = totalCount;
						} else {
							selectCount++;
						}
						if (selectCount == totalCount) {
							// Once every item is checked, the header key and selectAll are set so
							// the rebind shows the header box checked.
							selectedMap.put(0, true);
							selectAll = true;
							notifyDataSetChanged();
						}
					} else {
						if (selectCount < 0) {
							selectCount = 0;
						} else {
							selectCount--;
						}
						// Unchecking any row also unchecks the header box.
						selectedMap.put(0, false);
						selectAll = false;
						notifyDataSetChanged();
					}
				}
			});
			if (editFlag) {
				holder.select.setVisibility(View.VISIBLE);
				// This unboxes the stored value, so the key must exist; refresh puts every
				// position in, and setEditFlag(true) resets each one to false.
				holder.select.setChecked(selectedMap.get(position));
			} else {
				holder.select.setVisibility(View.GONE);
			}
			break;
		}
		return convertView;
	}
	/**
	 * Entering edit mode resets every key, header included, to unselected, and the count to 0.
	 * refresh must already have created selectedMap.
	 */
	public void setEditFlag(boolean flag) {
		editFlag = flag;
		selectAll = false;
		if (flag) {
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
	 * Keeps the items whose key i + 1 is false. The key is shifted by one for the header row. The
	 * kept rows shift up, so the total, the count and every key start again unselected.
	 */
	public void deleteSelected() {
		OldExerciseBen newList = new OldExerciseBen();
		for (int i = 0; i < list.data.size(); i++) {
			// Item i is read at key i + 1, e.g. item 0 at key 1; every key must be present, as
			// after refresh.
			if (!selectedMap.get(i + 1)) {
				newList.data.add(list.data.get(i));
			}
		}
		list = newList;
		// Appends nothing: refresh only resets the total, the count and every key.
		refresh(null, false);
	}
	/**
	 * With header key 0 true and at least one item, returns "all". An empty list returns "".
	 * Otherwise it returns the workbookIds of checked items joined by commas, e.g. items 0 and 2
	 * give "id0,id2".
	 */
	public String getOldIds() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.data.size(); i++) {
			if (selectedMap.get(0)) {
				return "all";
			}
			if (selectedMap.get(i + 1)) {
				if (sb.length()>0) {
					sb.append(",");
				}
				sb.append(list.data.get(i).workbookId);
			}
		}
		return sb.toString();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all:
			// Copies the box state to every key, header included, so all rows rebind to match it.
			for (int i = 0; i < getCount(); i++) {
				selectedMap.put(i, ((CheckBox) v).isChecked());
			}
			selectAll = ((CheckBox) v).isChecked();
			System.out.println(selectAll);
			// selectCount is moved to match the map: all items or none.
			if (selectAll)
				selectCount = totalCount;
			else
				selectCount = 0;
			notifyDataSetChanged();
			break;
		}
	}
	/**
	 * With isRefresh the list is replaced; without it the new page is appended. Either way every
	 * selection and the count are reset and the total becomes the new size.
	 */
	public void refresh(OldExerciseBen mDataList,boolean isRefresh) {
		if (isRefresh) {
			list.data.clear();
		}
		if (mDataList != null && mDataList.data.size() > 0) {
			list.data.addAll(mDataList.data);
		}
		totalCount = list.data.size();
		selectCount = 0;
		// A fresh map drops keys from the old size; keys 0..size cover the header and every item.
		selectedMap = new HashMap<Integer, Boolean>();
		for (int i = 0; i < getCount(); i++) {
			selectedMap.put(i, false);
		}
		selectAll = false;
		notifyDataSetChanged();
	}
	class HeadViewHolder {
		TextView count;
		CheckBox selectAll;
		TextView selectAllText;
	}
	class ViewHolder {
		TextView name;
		CheckBox select;
	}
}
