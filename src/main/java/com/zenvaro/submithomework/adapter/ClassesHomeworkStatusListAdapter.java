/*
 * Lists homework submissions, one row each with the workbook title, a formatted time and an icon
 * for the status string. refresh either replaces or appends the backing list, then redraws.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkStatusBean;
import com.zenvaro.submithomework.util.TimestampUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassesHomeworkStatusListAdapter extends BaseAdapter {
	private Context context;
	private List<HomeWorkStatusBean> list;

	public ClassesHomeworkStatusListAdapter(Context context) {
		this.context = context;
		this.list = new ArrayList<HomeWorkStatusBean>();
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
		// Views are looked up only when a row is first inflated and cached in its tag for reuse.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.classes_stu_info_item,
					null);
			holder = new ViewHolder();
			holder.num = (TextView) convertView.findViewById(R.id.num);
			holder.status = (ImageView) convertView.findViewById(R.id.status);
			holder.progress = (TextView) convertView.findViewById(R.id.progress);
			holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.progressLayout = (LinearLayout) convertView
					.findViewById(R.id.progress_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeWorkStatusBean data = list.get(position);
		holder.num.setText(data.origin.workbook.title);
		holder.timeTv.setText("提交时间："+
				TimestampUtil.formatDateToHHMM(data.createdTime));
		// "finished" and "partCorrect" show the progress area and "submitted" hides it; any other
		// status, null included, counts as not submitted, hides it and replaces the time with the
		// latest allowed submit time.
		if ("finished".equals(data.status)) {//批改完成
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.status.setImageResource(R.drawable.already_correct_icon);
		} else if("submitted".equals(data.status)){//待批改
			holder.progressLayout.setVisibility(View.GONE);
			holder.status.setImageResource(R.drawable.no_correct_icon);
		} else if("partCorrect".equals(data.status)){//部分批改
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.status.setImageResource(R.drawable.part_correct_icon);
		} else {//未提交
			holder.progressLayout.setVisibility(View.GONE);
			holder.status.setImageResource(R.drawable.no_submit_icon);
			holder.timeTv.setText("最晚提交时间："+TimestampUtil.formatDateToHHMM(data.latestSubmitTime));
		}
		// Set on every row, even when its layout is hidden, so a recycled row never shows another
		// row's rate.
		holder.progress.setText(data.rightRate);
		return convertView;
	}

	/**
	 * isRefresh true replaces the rows, false appends; null or empty input only triggers a redraw.
	 */
	public void refresh(List<HomeWorkStatusBean> mDataList, boolean isRefresh) {
		if (isRefresh) {
			list.clear();
		}
		if (mDataList != null && mDataList.size() > 0) {
			list.addAll(mDataList);
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView num;
		ImageView status;
		TextView progress;
		TextView timeTv;
		LinearLayout progressLayout;
	}
}
