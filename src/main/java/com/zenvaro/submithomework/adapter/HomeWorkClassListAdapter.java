/*
 * Shows one row per class with its student, submitted and marked totals, plus an action label
 * chosen by a single corrected flag that applies to every row. refresh replaces or appends rows
 * and sets that flag, and getCorrected reads it back.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkDetailBean;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkClassListAdapter extends BaseAdapter {

	private List<HomeWorkDetailBean.HomeWorkClass> list;
	private Context context;
	/**
	 * Shared by all rows: true shows the homework_view label and false the homework_correct label.
	 */
	private boolean corrected;
	
	public HomeWorkClassListAdapter(Context context) {
		this.context = context;
		list = new ArrayList<HomeWorkDetailBean.HomeWorkClass>();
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
		ViewHolder holder = null;
		// Inflates and caches the child lookups once; a recycled view reuses the holder from its
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.homework_class_list_item, null);
			holder = new ViewHolder();
			holder.className = (TextView) convertView.findViewById(R.id.class_name);
			holder.progress = (TextView) convertView.findViewById(R.id.progress);
			holder.action = (TextView) convertView.findViewById(R.id.action);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeWorkDetailBean.HomeWorkClass data = list.get(position);
		// Class name followed by its student total in brackets, e.g. "A(30)".
		holder.className.setText(new StringBuilder().append(data.getClassName()).append("(").append(data.getStudentTotal()).append(")").toString());
		// One line that joins the total, submitted and marked counts, each behind a literal label.
		holder.progress.setText(new StringBuilder().append("总人数：").append(data.getStudentTotal()).append("   提交：").append(data.getSubmittedTotal()).append("人").append("   批改：").append(data.getMarkedTotal()).append("人").toString());
		holder.action.setText(corrected ? R.string.homework_view : R.string.homework_correct);
		return convertView;
	}

	class ViewHolder {
		TextView className;
		TextView progress;
		TextView action;
	}
	
	/**
	 * isRefresh true clears the rows first; a null or empty mDataList adds nothing but still
	 * updates corrected and redraws.
	 */
	public void refresh(List<HomeWorkDetailBean.HomeWorkClass> mDataList, boolean isRefresh, boolean corrected) {
		this.corrected = corrected;
		if (isRefresh) {
			list.clear();
		}
		if (mDataList != null && mDataList.size() > 0) {
			list.addAll(mDataList);
		}
		notifyDataSetChanged();
	}
	
	public boolean getCorrected() {
		return corrected;
	}
}
