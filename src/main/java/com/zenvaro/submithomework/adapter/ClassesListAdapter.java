/*
 * Shows one row per class with its name, student total and class number, the last two prefixed by
 * labels from string resources. refresh replaces or appends the backing list and redraws.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.ClassBean;

import java.util.ArrayList;
import java.util.List;

public class ClassesListAdapter extends BaseAdapter {
	private Context context;
	private List<ClassBean> list;

	public ClassesListAdapter(Context context) {
		this.context = context;
		this.list = new ArrayList<ClassBean>();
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
		// New rows inflate and cache their three text views; recycled rows reuse the holder stored
		// in the tag.
		if(null == convertView){
			convertView = View.inflate(context, R.layout.classes_list_item, null);
			holder = new ViewHolder();
			holder.classTitle = (TextView) convertView.findViewById(R.id.classes_item_title);
			holder.stuCount = (TextView) convertView.findViewById(R.id.classes_stu_count);			
			holder.classNum = (TextView) convertView.findViewById(R.id.classes_num);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final ClassBean data = list.get(position);
		holder.classTitle.setText(data.className);
		holder.stuCount.setText(context.getString(R.string.class_stu_count) + data.studentTotal);
		holder.classNum.setText(context.getString(R.string.class_num) + data.classNum);
		return convertView;
	}
	
	class ViewHolder{
		TextView classTitle;
		TextView stuCount;
		TextView classNum;
	}

	/**
	 * isRefresh true clears the list first; otherwise new classes follow the existing ones. Null
	 * or empty input still notifies the view.
	 */
	public void refresh(List<ClassBean> mDataList, boolean isRefresh) {
		if(isRefresh){
			list.clear();
		}
		if(mDataList != null && mDataList.size() > 0){
			list.addAll(mDataList);
		}
		notifyDataSetChanged();
	}
}
