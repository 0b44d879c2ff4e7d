/*
 * Shows a list of students from HomeWorkHasNotSubmitBean. Each row has the student's name,
 * portrait, an optional latest submit time and a leave marker. refresh replaces or appends
 * students and redraws the list. Rows are filled only while the list holds students.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkHasNotSubmitBean;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.util.TimestampUtil;
import com.zenvaro.submithomework.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 未提交
 *
 */
public class HomeWorkHasNotSubmitAdapter extends BaseAdapter {
	
	private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Portrait loader from BitmapHelp.getHeadPortrait, built with the application context and used
     * for every row's icon.
     */
    private final BitmapUtils bitmapUtils;
	private final List<HomeWorkHasNotSubmitBean.Student> mStudents;
	
	public HomeWorkHasNotSubmitAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
		bitmapUtils = BitmapHelp.getHeadPortrait(context.getApplicationContext());
		mStudents = new ArrayList<HomeWorkHasNotSubmitBean.Student>();
	}
	@Override
	public int getCount() {
		return mStudents == null ? 0 : mStudents.size();
	}

	@Override
	public Object getItem(int position) {
		return mStudents == null ? null : mStudents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // Inflates and caches the child lookups once; a recycled view reuses the holder from its
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.homework_has_no_submit_item, null);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.hwStateImg = (ImageView) convertView.findViewById(R.id.hw_state_img);
            holder.leaveImg = (ImageView) convertView.findViewById(R.id.leave_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mStudents != null && mStudents.size() > 0) {
        	
        	HomeWorkHasNotSubmitBean.Student stu = mStudents.get(position);
        	holder.name.setText(stu.getUserName());
        	// The portrait string goes to the loader unchanged, whereas ClassesStuListAdapter
        	// passes it through StringUtil.replaceSpace first.
        	bitmapUtils.display(holder.icon, stu.getPortrait());
        	// A value that notEmpty accepts is formatted by TimestampUtil.formatDateToHHMM behind
        	// a literal label; otherwise the text is cleared so a recycled row does not keep
        	// another student's time.
        	if (StringUtil.notEmpty(stu.latestSubmitTime)) {
        		holder.date.setText(new StringBuilder().append("最晚提交时间:").append(TimestampUtil.formatDateToHHMM(stu.latestSubmitTime)).toString());
        	} else {
        		holder.date.setText("");
        	}
        	// Both branches set the visibility because a recycled row may still show the marker
        	// from another student.
        	if (stu.isLeave) {
        		holder.leaveImg.setVisibility(View.VISIBLE);
        	} else {
        		holder.leaveImg.setVisibility(View.GONE);
        	}
        }
		return convertView;
	}

	/**
	 * isRefresh true clears the students first; a null or empty list adds nothing but the list
	 * still redraws.
	 */
	public void refresh(List<HomeWorkHasNotSubmitBean.Student> students, boolean isRefresh) {
		if (isRefresh) {
			mStudents.clear();
		}
		if (students != null && students.size() > 0) {
			mStudents.addAll(students);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Holds a row's child views, stored in the row view's tag.
	 */
	static class ViewHolder {
		TextView date;
		TextView name;
		ImageView icon;
		ImageView hwStateImg;
		ImageView leaveImg;
	}
	
}
