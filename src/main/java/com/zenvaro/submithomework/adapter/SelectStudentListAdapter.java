/*
 * Lists students so one can be picked. Tapping a row marks only that position in selectedMap. The
 * chosen student's name, userId, portrait and classNum are put into an Intent, which becomes the
 * RESULT_OK result of the SelectStudentActivity before it finishes. refresh fills the list and
 * rebuilds selectedMap with every position false. getView and the getters read that map, so
 * refresh must run before rows bind or the getters are called, except getStudentIds, which returns
 * "" while the map is null.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UploadStudentBean;
import com.zenvaro.submithomework.ui.submit.SelectStudentActivity;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStudentListAdapter extends BaseAdapter {
	private final Context context;
	private List<UploadStudentBean.Data> list;
	private final BitmapUtils headBitmapUtils;
	/**
	 * Null until refresh; afterwards keys 0..size-1, all false until a row is tapped.
	 */
	Map<Integer, Boolean> selectedMap;
	private SelectStudentActivity activity;

	public SelectStudentListAdapter(Context context, SelectStudentActivity activity) {
		this.context = context;
		this.list = new ArrayList<UploadStudentBean.Data>();
		this.activity = activity;
		headBitmapUtils = BitmapHelp.getHeadPortrait(context.getApplicationContext());

		// The list was just created empty, so getCount() is 0 and this loop body does not run.
		for (int i = 0; i < getCount(); i++) {
			selectedMap.put(i, false);
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.select_student_list_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.stu_icon);
			holder.name = (TextView) convertView.findViewById(R.id.stu_name);
			holder.select = (CheckBox) convertView.findViewById(R.id.stu_select);
			holder.studentClassTv = (TextView) convertView.findViewById(R.id.student_class_tv);
			holder.listItemRl = (RelativeLayout) convertView.findViewById(R.id.list_item_rl);
			convertView.setTag(holder);
		} else {
			if (convertView != null && convertView.getTag() instanceof ViewHolder) {
				holder = (ViewHolder) convertView.getTag();
			}
		}
		final UploadStudentBean.Data data = list.get(position);
		// The portrait URL goes through replaceSpace and loads through the head-portrait loader.
		headBitmapUtils.display(holder.icon, StringUtil.replaceSpace(data.portrait));
		holder.name.setText(data.userName);
		holder.studentClassTv.setText("(" + data.className + ")");

		// One shared listener serves every row and reads the row's position back from this tag.
		holder.listItemRl.setTag(position);
		holder.listItemRl.setOnClickListener(listener);

		holder.select.setVisibility(View.VISIBLE);
		holder.select.setChecked(selectedMap.get(position));

		return convertView;
	}
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = Integer.parseInt(v.getTag().toString());
			switch (v.getId()) {
			case R.id.list_item_rl:
				// Setting this key true and every other key false keeps exactly one selection, so
				// each getter below finds this position as the first true key.
				selectedMap.put(position, true);
				for (int j = 0; j < selectedMap.size(); j++) {
					if (j != position) {
						selectedMap.put(j, false);
					}
				}
				Intent intent = new Intent();

				intent.putExtra("studentName", getStudentName());
				intent.putExtra("studentId", getStudentIds());
				intent.putExtra("avarta", getStudentIcon());
				intent.putExtra("studentClass", getStudentClass()); // 获取选中学生的班级id

				// The result is delivered and the activity finishes right away, so the checkbox
				// state is not shown again afterwards.
				activity.setResult(activity.RESULT_OK, intent);
				activity.finish();

				break;
			}
		}
	};
	/**
	 * Returns the userId at the first true key, or "" when nothing is selected or refresh has not
	 * run.
	 */
	public String getStudentIds() {
		String studentId = "";
		if (selectedMap != null) {
			for (int i = 0; i < selectedMap.size(); i++) {
				if (selectedMap.get(i)) {
					studentId = list.get(i).userId;
					break;
				}
			}
			return studentId;
		} else {
			return "";
		}
	}

	/**
	 * 获得选中的学生名字
	 */
	public String getStudentName() {
		String studentName = "";
		for (int i = 0; i < selectedMap.size(); i++) {
			if (selectedMap.get(i)) {
				studentName = list.get(i).userName;
				break;
			}
		}
		return studentName;
	}

	/**
	 * 获得选中的学生头像
	 */
	public String getStudentIcon() {
		String studentIcon = "";
		for (int i = 0; i < selectedMap.size(); i++) {
			if (selectedMap.get(i)) {
				studentIcon = list.get(i).portrait;
				break;
			}
		}
		return studentIcon;
	}

	/**
	 * Returns classNum, not the className that the row displays.
	 */
	public String getStudentClass() {
		String studentClass = "";
		for (int i = 0; i < selectedMap.size(); i++) {
			if (selectedMap.get(i)) {
				studentClass = list.get(i).classNum;
				break;
			}
		}

		return studentClass;
	}

	/**
	 * Copies the elements into the adapter's own list; a null or empty argument leaves the list
	 * empty.
	 */
	public void refresh(List<UploadStudentBean.Data> mDataList) {
		list.clear();
		if (mDataList != null && mDataList.size() > 0) {
			list.addAll(mDataList);
		}
		selectedMap = new HashMap<Integer, Boolean>();
		for (int i = 0; i < getCount(); i++) {
			selectedMap.put(i, false);
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
		TextView studentClassTv; // 班级
		CheckBox select;
		RelativeLayout listItemRl;
	}
}
