/*
 * Backs the home list of directly submitted homework, one SubmitHomeWorkBean per row. refresh
 * replaces or extends the adapter's own list and triggers a redraw. getView turns each bean into a
 * single line of the form 《workbook》:content.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.SubmitHomeWorkBean;
import com.zenvaro.submithomework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直接提交作业首页列表页Adapter
 * @ClassName: SubmitHomeworkListAdapter
 */
public class SubmitHomeworkListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Created empty and changed only through refresh.
	 */
	private List<SubmitHomeWorkBean> list;
	
	
	public SubmitHomeworkListAdapter(Context context) {
		this.context = context;
		list = new ArrayList<SubmitHomeWorkBean>();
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
		TextView tv_title= null;
		// The row's only TextView is stored directly as the tag, so a recycled row reuses it
		// without a holder class.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.submit_homework_list_item, null);
			tv_title= (TextView) convertView.findViewById(R.id.homework_title);
			convertView.setTag(tv_title);
		} else {
			tv_title = (TextView) convertView.getTag();
		}
		// 每一条作业的内容展示 格式为  《教材》:作业内容
		SubmitHomeWorkBean bean=list.get(position);
		String homeworkContent = "";
		// Content is chosen by priority: objective if StringUtil.notEmpty accepts it, else
		// subjective, else otherWork, which is used as it is.
		if (StringUtil.notEmpty(bean.getObjective())) {
			homeworkContent = bean.getObjective();
		} else if (StringUtil.notEmpty(bean.getSubjective())) {
			homeworkContent = bean.getSubjective();
		} else {
			homeworkContent = bean.getOtherWork();
		}
		// For workbook "Math" and objective "p10 q3" the row reads 《Math》:p10 q3. A null part
		// appears as "null" through string concatenation.
		tv_title.setText("《"+ bean.getWorkbook() + "》:" + homeworkContent);
		
		return convertView;
	}

	/**
	 * isRefresh true clears the list before adding; null or empty input adds nothing.
	 */
	public void refresh(List<SubmitHomeWorkBean> mDataList, boolean isRefresh) {
		if (isRefresh) {
			list.clear();
		}
		if (mDataList != null && mDataList.size() > 0) {
			list.addAll(mDataList);
		}

		notifyDataSetChanged();
	}

}
