/*
 * Backs a ListView of feedback items. setDatas copies the given list and asks the view to redraw,
 * and getView binds each row's date, message and reply text through a ViewHolder kept in the row's
 * tag.
 */
package com.zenvaro.submithomework.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.FeedBackBean;

/**
 * Lists the teacher's feedback messages, each with the reply under it once there is one.
 */
public class FeedBackAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Replaced, not changed in place, by setDatas; it starts empty, so the list shows no rows
	 * before data arrives.
	 */
	private List<FeedBackBean> list = new ArrayList<FeedBackBean>();

	public FeedBackAdapter(Context context) {
		this.context = context;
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
		ViewHolder holder;
		if (convertView == null) {
			// Rows are inflated only when the ListView offers no recycled view; the holder is then
			// stored as the tag, so later binds skip findViewById.
			convertView = View.inflate(context, R.layout.feed_back_listview_item, null);
			holder = new ViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.item_date);
			holder.content = (TextView) convertView.findViewById(R.id.item_content);
			holder.reply = (TextView) convertView.findViewById(R.id.feed_back_reply);
			holder.replyTime = (TextView) convertView.findViewById(R.id.feed_back_reply_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FeedBackBean bean = list.get(position);
		holder.date.setText(bean.createdTime);
		holder.content.setText(bean.message);
		// A message not yet answered shows no reply rows.
		int replyShown = TextUtils.isEmpty(bean.reply) ? View.GONE : View.VISIBLE;
		// Visibility is set on every bind because a recycled row may still show the reply rows of
		// the item it held before.
		holder.reply.setVisibility(replyShown);
		holder.replyTime.setVisibility(replyShown);
		holder.reply.setText(bean.reply);
		holder.replyTime.setText(bean.replyTime);
		return convertView;
	}

	static class ViewHolder {
		TextView date;
		TextView content;
		TextView reply;
		TextView replyTime;
	}

	public void setDatas(List<FeedBackBean> datas) {
		// Copies the list, so later changes to the caller's list do not reach the rows; datas must
		// not be null.
		list = new ArrayList<FeedBackBean>(datas);
		notifyDataSetChanged();
	}
}
