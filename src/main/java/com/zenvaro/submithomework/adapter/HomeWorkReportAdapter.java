/*
 * Binds a per-class homework report list. Each row shows a class name, then one nested block per
 * homework naming its workbook, and under that one line per answer giving page, problem and
 * correct rate. Nested blocks are inflated again on every bind instead of being cached in a view
 * holder. Data arrives through refresh, which either replaces or appends.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkReportBean;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkReportAdapter extends BaseAdapter {

	private final Context mContext;
	private final LayoutInflater mInflater;
	private final List<HomeWorkReportBean> reportBeans;

	public HomeWorkReportAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.reportBeans = new ArrayList<HomeWorkReportBean>();
	}

	/**
	 * A true isRefresh replaces the current rows, while false appends them, as for a next page. A
	 * null or empty list adds nothing but still notifies, so with isRefresh true it empties the
	 * report.
	 */
	public void refresh(List<HomeWorkReportBean> mDataList, boolean isRefresh) {
		if (isRefresh) {
			reportBeans.clear();
		}
		if (mDataList != null && mDataList.size() > 0) {
			reportBeans.addAll(mDataList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return reportBeans == null ? 0 : reportBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return reportBeans == null ? null : reportBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 // A recycled convertView still holds the previous row's homework blocks in job_list.
		 // Those blocks are removed before this row's are added, otherwise blocks from earlier
		 // rows would pile up.
		 if (convertView == null) {
			 convertView = mInflater
						.inflate(R.layout.homework_report_item, null);
		 }
				((LinearLayout) convertView.findViewById(R.id.job_list)).removeAllViews();
				TextView class_name = (TextView) convertView
						.findViewById(R.id.class_name);
				HomeWorkReportBean bean = reportBeans.get(position);
				class_name.setText(bean.getClassName());
				
				// 获取作业列表
				List<HomeWorkReportBean.HomeWork> homeWorks = bean
						.getHomework();
				for (int i = 0; i < homeWorks.size(); i++) {
					LinearLayout job_list = (LinearLayout) convertView
							.findViewById(R.id.job_list);
					// Each homework gets a freshly inflated block, so its detail_percent_list
					// starts empty and needs no clearing.
					View jobItem = mInflater.inflate(
							R.layout.homework_report_job_item, null);
					TextView job_name = (TextView) jobItem
							.findViewById(R.id.job_name);
					final HomeWorkReportBean.HomeWork homework = homeWorks.get(i);
					job_name.setText(homeWorks.get(i).getWorkbook());
					LinearLayout detail_percent_list = (LinearLayout) jobItem
							.findViewById(R.id.detail_percent_list);
					final List<HomeWorkReportBean.Answer> answers = homework.getAnswer();
					for (int j = 0; j < answers.size(); j++) {
						RelativeLayout rl = (RelativeLayout) mInflater.inflate(R.layout.homework_report_item_textview, null);
						TextView tv = (TextView) rl.findViewById(R.id.item_tv);
						HomeWorkReportBean.Answer answer = answers.get(j);
						// For page 12, problem 3 and rate 80 this line reads "12页3题 正确率:80".
						tv.setText(new StringBuilder().append(answer.getPage())
								.append("页").append(answer.getProblem())
								.append("题 正确率:").append(answer.getRight()).toString());
						detail_percent_list.addView(rl);
					}
					job_list.addView(jobItem);
				}
		return convertView;
	}

}
