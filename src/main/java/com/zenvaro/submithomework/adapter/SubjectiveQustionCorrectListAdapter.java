/*
 * Feeds a ListView with rows for subjective questions that are being corrected, one
 * HomeWorkCorrectListBean per row. Callers push data through refresh, which either replaces or
 * extends the adapter's own list and then asks the view to redraw. getView then reads that list by
 * position. Each row shows a question label, the fixed caption 修改, and a count line whose number
 * is drawn in a resource color.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkCorrectListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主观题列表适配器
 * 
 * @ClassName: SubjectiveQustionCorrectListAdapter
 */
public class SubjectiveQustionCorrectListAdapter extends BaseAdapter {
	/**
	 * Created empty in the constructor and changed only by refresh.
	 */
	private List<HomeWorkCorrectListBean> correctListBeans;
	private LayoutInflater mInflater;
	/**
	 * Kept so getView can look up the highlight color from resources.
	 */
	private Context mContext;

	// 构造方法
	public SubjectiveQustionCorrectListAdapter(Context context) {
			
		mInflater = LayoutInflater.from(context);
		correctListBeans = new ArrayList<HomeWorkCorrectListBean>();
		mContext = context;

	}

	/**
	 * @see android.widget.ListAdapter#getCount() List的长度
	 * @return int List长度
	 */
	@Override
	public int getCount() {
		return correctListBeans == null ? 0 : correctListBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return  correctListBeans == null ? null : correctListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id names a different bean once refresh
		// reorders or clears the list.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A new row is inflated only when the list offers no recycled view. The holder caches the
		// three TextViews in the row's tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.homework_correct_list_item,null);
			holder.question_item_name = (TextView) convertView.findViewById(R.id.question_item_name);
			holder.question_item_state = (TextView) convertView.findViewById(R.id.question_item_state);
			holder.rightTv=(TextView)convertView.findViewById(R.id.question_item_arraw);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (correctListBeans!=null && correctListBeans.size()>0){
			holder.rightTv.setText("修改");
			HomeWorkCorrectListBean hcBean=correctListBeans.get(position);
			// A page that is empty or the literal text "null" shows only the problem. Otherwise
			// page "10" and problem "3" give "10页3题".
			if(TextUtils.isEmpty(hcBean.getPage()) || hcBean.getPage().equalsIgnoreCase("null")){
				holder.question_item_name.setText(hcBean.getProblem());
			}else{
				holder.question_item_name.setText(hcBean.getPage()+"页"+hcBean.getProblem()+"题");
			}
			
			// 批改情况
			int end = 0;
			// With remainCount 5 the text is "已批改5份". The number starts at index 3, right after
			// the three-character prefix.
			String correctStatus = "已批改" + hcBean.getRemainCount() + "份";
			SpannableString spannableString = new SpannableString(correctStatus);
			// Finds the first 份 to mark where the number ends. For "已批改12份", end is 5.
			for (int i = 0; i < spannableString.length(); i++) {
				if ("份".equals(spannableString.charAt(i) + "")) {
					end = i;
					break;
				}
			}

			// Start 3 is the prefix length, and the span excludes both ends, so only the digits
			// take the color: for "已批改5份" that is range 3..4, covering just "5".
			spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.nav_bg)), 3, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.question_item_state.setText(spannableString);

		}
		return convertView;
	}

	/**
	 * Child views of one row, stored in the row's tag.
	 */
	static class ViewHolder {
		TextView question_item_name;
		TextView question_item_state;
		TextView rightTv;
	}

	/**
	 * With isRefresh true the list is replaced by mDataList; otherwise mDataList is appended. A
	 * null or empty mDataList adds nothing, so refreshing with it empties the list.
	 * notifyDataSetChanged makes the ListView query getCount and getView again.
	 */
	public void refresh(List<HomeWorkCorrectListBean> mDataList, boolean isRefresh) {
		if (isRefresh) {
			correctListBeans.clear();
		}
		if (mDataList != null && mDataList.size() > 0) {
			correctListBeans.addAll(mDataList);
		}

		notifyDataSetChanged();
	}


}
