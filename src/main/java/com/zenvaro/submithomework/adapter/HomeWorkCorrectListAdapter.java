/*
 * Lists marking items, one row per item, each showing a name built from its page and problem and a
 * remaining-count text whose number is coloured. refresh either replaces or appends items and then
 * redraws the list. Rows are filled only while the list holds items.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkCorrectListBean;
import com.zenvaro.submithomework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 批改作业进入的 列表
 */
public class HomeWorkCorrectListAdapter extends BaseAdapter{
	private Context mContext;
	private List<HomeWorkCorrectListBean> correctListBeans;
	private LayoutInflater mInflater;

	public HomeWorkCorrectListAdapter(Context mContext) {
        // The inflater comes from the context passed in and inflates every new row.
        mInflater = LayoutInflater.from(mContext);
		this.correctListBeans= new ArrayList<HomeWorkCorrectListBean>();
		this.mContext=mContext;
	}

	@Override
	public int getCount() {
		return correctListBeans==null?0:correctListBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return correctListBeans==null?null:correctListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and caches the child lookups once; a recycled view reuses the holder from its
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
                    R.layout.homework_correct_list_item, null);
			holder = new ViewHolder();
			holder.question_item_name =(TextView)convertView.findViewById(R.id.question_item_name);
			holder.question_item_state = (TextView) convertView
                    .findViewById(R.id.question_item_state);
			holder.rightTv = (TextView)convertView
                    .findViewById(R.id.question_item_arraw);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if(correctListBeans!=null&&correctListBeans.size()>0){

			// Every row gets the same literal action text.
			holder.rightTv.setText("批改");
			HomeWorkCorrectListBean homeWorkCorrectListBean = correctListBeans.get(position);
			// With both page and problem non-empty the name is page, a suffix, problem and a
			// suffix, e.g. page "12" and problem "3" give "12页3题"; otherwise only the problem is
			// shown.
			if(StringUtil.notEmpty(homeWorkCorrectListBean.getPage())&&StringUtil.notEmpty(homeWorkCorrectListBean.getProblem())){
				holder.question_item_name.setText(new StringBuilder().append(homeWorkCorrectListBean.getPage()).append("页").append(homeWorkCorrectListBean.getProblem()).append("题").toString());
			}else{
				holder.question_item_name.setText(homeWorkCorrectListBean.getProblem());
			}
			// The text is a three-character prefix, the remaining count, and a one-character
			// suffix.
			String text = "待批改"+  homeWorkCorrectListBean.getRemainCount()+"份";
			SpannableString spannableString = new SpannableString(text);
			// end becomes the index of the suffix character, so the span below covers exactly the
			// count's digits. With a count of 5 the text is "待批改5份", the suffix sits at index 4
			// and the span is [3, 4); with 12 it is [3, 5).
			int end = 0;
			for (int i = 0;i<spannableString.length();i++){
				String s =spannableString.charAt(i)+"";
				if("份".equals(s)){
					end = i;
					break;
				}
			}
			// The span colours those digits with the nav_bg colour resource.
			ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.nav_bg));
			spannableString.setSpan(span, 3, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.question_item_state.setText(spannableString);

		}
		return convertView;
	}
	static class ViewHolder {
		public TextView question_item_name;
		public TextView question_item_state;
		public TextView rightTv;
	}
	/**
	 * isRefresh true clears the items first; a null or empty mDataList adds nothing but the list
	 * still redraws.
	 */
	public void refresh(List<HomeWorkCorrectListBean> mDataList, boolean isRefresh){
			if (isRefresh) {
				correctListBeans.clear();
			}
			if (mDataList != null && mDataList.size() > 0) {
				correctListBeans.addAll(mDataList);
			}

		notifyDataSetChanged();
	}
	
}
