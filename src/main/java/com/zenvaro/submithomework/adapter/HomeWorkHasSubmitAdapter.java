/*
 * Shows students from HomeWorkHasSubmitBean. Each row has a correction-state icon, a right rate,
 * the submit time, name, portrait and a leave marker. The status values "finished" and
 * "partCorrect" show the rate and pick their own icon, and any other status hides the rate and
 * shows the no-correct icon. refresh replaces or appends students and redraws the list.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkHasSubmitBean;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkHasSubmitAdapter extends BaseAdapter {

	private final Context mContext;
	private final LayoutInflater mInflater;
	/**
	 * Portrait loader from BitmapHelp.getHeadPortrait, built with the application context and used
	 * for every row's icon.
	 */
	private final BitmapUtils bitmapUtils;
	private final List<HomeWorkHasSubmitBean.Student> mStudents;
	
	public HomeWorkHasSubmitAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		bitmapUtils = BitmapHelp.getHeadPortrait(context.getApplicationContext());
		mStudents = new ArrayList<HomeWorkHasSubmitBean.Student>();
	}

	/**
	 * isRefresh true clears the students first; a null or empty list adds nothing but the list
	 * still redraws.
	 */
	public void refresh(List<HomeWorkHasSubmitBean.Student> students, boolean isRefresh) {
		if (isRefresh) {
			mStudents.clear();
		}
		if (students != null && students.size() > 0) {
			mStudents.addAll(students);
		}
		notifyDataSetChanged();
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
            convertView = mInflater.inflate(R.layout.homework_has_submit_item, null);
            holder.correct_state = (TextView) convertView.findViewById(R.id.correct_state);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.rateLayout = (LinearLayout) convertView.findViewById(R.id.rate_layout);
            holder.hwStateIcon = (ImageView) convertView.findViewById(R.id.hw_state_img);
            holder.leaveImg = (ImageView) convertView.findViewById(R.id.leave_img);
			
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are filled only while the list holds students.
        if (mStudents != null && mStudents.size() > 0) {
        	
        	HomeWorkHasSubmitBean.Student stu = mStudents.get(position);
        	// Either marked status makes the rate layout visible and puts getRightRate in it. Any
        	// other status hides the layout with INVISIBLE, which keeps its space, and sets the
        	// no-correct icon.
        	if ("finished".equals(stu.getCorrectStatus()) || "partCorrect".equals(stu.getCorrectStatus())) {
        		holder.rateLayout.setVisibility(View.VISIBLE);
        		holder.correct_state.setText(stu.getRightRate());
        	} else {
        		holder.rateLayout.setVisibility(View.INVISIBLE);
        		holder.hwStateIcon.setImageResource(R.drawable.no_correct_icon);
        	}
        	// These checks exclude each other and the branch above, so each row ends with exactly
        	// one of three icons: "finished" gets already_correct, "partCorrect" gets part_correct
        	// and anything else gets no_correct.
        	if ("finished".equals(stu.getCorrectStatus())) {
        		holder.hwStateIcon.setImageResource(R.drawable.already_correct_icon);
        	}
        	if ("partCorrect".equals(stu.getCorrectStatus())) {
        		holder.hwStateIcon.setImageResource(R.drawable.part_correct_icon);
        	}
        	// Both branches set the visibility because a recycled row may still show the marker
        	// from another student.
        	if (stu.isLeave) {
        		holder.leaveImg.setVisibility(View.VISIBLE);
        	} else {
        		holder.leaveImg.setVisibility(View.GONE);
        	}
        	// The submit time is appended unformatted after a literal label.
        	holder.date.setText("提交时间："+stu.getSubmittedTime());
        	holder.name.setText(stu.getUserName());
        	bitmapUtils.display(holder.icon, stu.getPortrait());
        }
		return convertView;
	}

	/**
	 * Holds a row's child views, stored in the row view's tag.
	 */
	static class ViewHolder {
		TextView correct_state;
		TextView date;
		TextView name;
		ImageView icon;
		LinearLayout rateLayout;
		ImageView hwStateIcon;
		ImageView leaveImg;
	}
	
	
}
