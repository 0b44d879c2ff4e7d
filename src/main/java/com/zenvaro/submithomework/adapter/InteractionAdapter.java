/*
 * Binds the interaction feed. Each row shows a poster's portrait and name, an answer picture, a
 * time, a question title with its recommendation text, a summary of who praised it and the list of
 * comments. Two BitmapUtils instances from BitmapHelp load portraits and answer pictures into the
 * image views. The adapter is also the click listener for answer pictures, opening
 * ImageDetailActivity with the picture URL kept in the view's tag. Rows reuse a view holder, and
 * their praise and comment containers are emptied and rebuilt on every bind.
 */
package com.zenvaro.submithomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.InterActionBean;
import com.zenvaro.submithomework.ui.ImageDetailActivity;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.TimestampUtil;
import com.zenvaro.submithomework.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class InteractionAdapter extends BaseAdapter implements
		View.OnClickListener {
	private Context mContext;
	private LayoutInflater mInflater;
	private BitmapUtils headIcon_BitmapUtils;
	private BitmapUtils answer_BitmapUtils;
	private List<InterActionBean.InterActionData> mDataList;

	public InteractionAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataList = new ArrayList<InterActionBean.InterActionData>();
		headIcon_BitmapUtils = BitmapHelp.getHeadPortrait(context
				.getApplicationContext());
		answer_BitmapUtils = BitmapHelp.getPhotoBitmap(context
				.getApplicationContext());
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.interaction_item, null);
			holder.item_teacherName = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.item_teacher_recommendtext = (TextView) convertView
					.findViewById(R.id.item_content);
			holder.item_date = (TextView) convertView
					.findViewById(R.id.item_date);
			holder.item_answer_pic = (ImageView) convertView
					.findViewById(R.id.item_pic);
			holder.item_teacher_headerIcon = (ImageView) convertView
					.findViewById(R.id.item_icon);
			holder.zanList = (LinearLayout) convertView.findViewById(R.id.interaction_item_zanlist);
			holder.hs_zan_list = (LinearLayout)convertView.findViewById(R.id.hs_zan_list);
			holder.interaction_item_commentlist = (LinearLayout) convertView
					.findViewById(R.id.interaction_item_commentlist);
			holder.slider = convertView.findViewById(R.id.slider);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// A recycled row still carries the last item's comment and praise views, and binding
			// only adds views, so both containers are cleared first. A newly inflated row starts
			// empty.
			holder.interaction_item_commentlist.removeAllViews();
			holder.zanList.removeAllViews();
		}

		InterActionBean.InterActionData interActionItem = mDataList.get(position);

		// Both images are requested on every bind, so a recycled image view always receives the
		// current item's URL.
		headIcon_BitmapUtils.display(holder.item_teacher_headerIcon,
				interActionItem.getPortrait());
		// 对于头像和点击查看动作
		answer_BitmapUtils
				.display(holder.item_answer_pic, interActionItem.getAnswer());
		// The answer URL is stored in the picture's tag, so the one onClick shared by all rows can
		// tell which image to open.
		holder.item_answer_pic.setTag(interActionItem.getAnswer());
		holder.item_answer_pic.setOnClickListener(InteractionAdapter.this);
		holder.item_teacherName.setText(interActionItem.getUserName());
		holder.item_date.setText(TimestampUtil.formatDateToHHMM(interActionItem
				.getCreatedTime()));
		
		String questionTitle ="";
		// Subjective items are titled 《workbook》page页第problem题, for example 《Math》12页第3题. Any
		// other type gives 《workbook》 followed by the problem field as it stands.
		if ("subjective".equals(interActionItem.getType())) {
			questionTitle = "《"+interActionItem.getWorkbook()+"》"+interActionItem.getPage()+"页第"+interActionItem.getProblem()+"题";
		} else {
			questionTitle = "《"+interActionItem.getWorkbook()+"》"+interActionItem.getProblem();
		}
		String recommendText = interActionItem.getRecommendText();
		
		// 设置评论
		holder.item_teacher_recommendtext.setText(
				new StringBuilder().append(questionTitle==null?"":questionTitle)
				.append(" ： ").append(recommendText==null?"":recommendText).toString());

		// 设置点赞和评论列表
		if (interActionItem != null) {
			List<InterActionBean.InterActionData.Praises> appreciations = interActionItem.getPraises();
			// The praise strip and its slider are shown when there is at least one praise and
			// hidden otherwise. Because both branches set visibility, a recycled row never keeps
			// the previous item's state.
			if (appreciations != null && appreciations.size() > 0) {
				holder.hs_zan_list.setVisibility(View.VISIBLE);
				holder.slider.setVisibility(View.VISIBLE);
				addItemZans(holder.zanList, appreciations);
			} else {
				holder.hs_zan_list.setVisibility(View.GONE);
				holder.slider.setVisibility(View.GONE);
			}
			
			List<InterActionBean.InterActionData.Comments> comments = interActionItem.getComments();
			if (comments != null && comments.size() > 0) {
				// Comments are appended in list order, and each comment's index decides whether
				// its row shows the avatar icon.
				for (int i = 0; i < comments.size(); i++) {
					addItemComments(holder.interaction_item_commentlist,
							comments.get(i).getUserName(),
							comments.get(i).getComment(),
							comments.get(i).getCreatedTime(), i);
				}
			}
		}
		return convertView;
	}

	/**
	 * Inflates one comment row with name, content and formatted time, then appends it to the list.
	 * Position 0 shows the avatar; later rows keep it INVISIBLE, so it still takes space and their
	 * text lines up under the first comment.
	 */
	private void addItemComments(LinearLayout commentslist,
			String userName, String content, String date, int position) {

		View interaction_item_comment = mInflater.inflate(
				R.layout.interaction_item_comment, null);
		ImageView item_stu_headerIcon = (ImageView) interaction_item_comment
				.findViewById(R.id.item_stu_headerIcon);
		// 只有第一条评论显示图标，其余占位
		if (position == 0) {
			item_stu_headerIcon.setVisibility(View.VISIBLE);
		} else {
			item_stu_headerIcon.setVisibility(View.INVISIBLE);
		}
		TextView item_name = (TextView) interaction_item_comment
				.findViewById(R.id.item_name);
		item_name.setText(userName);
		TextView item_content = (TextView) interaction_item_comment
				.findViewById(R.id.item_content);
		item_content.setText(content);
		TextView item_date = (TextView) interaction_item_comment
				.findViewById(R.id.item_date);
		item_date.setText(TimestampUtil.formatDateToHHMM(date));
		commentslist.addView(interaction_item_comment);
	}

	/**
	 * Builds one praise summary line and inserts it first in zanList. Up to five praisers are
	 * joined by " , ". Beyond five, only the first five are named and the total is appended, so
	 * seven praisers A to G give "A , B , C , D , E...等7人觉得很赞".
	 */
	private void addItemZans(LinearLayout zanList, List<InterActionBean.InterActionData.Praises> appreciations) {
		View v = mInflater.inflate(R.layout.interaction_item_zan_textview, null);
		TextView stv = (TextView) v.findViewById(R.id.zan_tv);
		StringBuffer sb = new StringBuffer();
		if (appreciations.size() > 5) {
			for (int i = 0; i < 5; i++) {
				sb.append(appreciations.get(i).getUserName());
				if (i < 4) {
					sb.append(" , ");
				} else {
					sb.append("...等" + appreciations.size() + "人觉得很赞");
				}
			}
		} else {
			for (int i = 0; i < appreciations.size(); i++) {
				sb.append(appreciations.get(i).getUserName());
				if (i < appreciations.size() - 1) {
					sb.append(" , ");
				}
			}
		}
		stv.setText(sb.toString());
		zanList.addView(v, 0);
	}

	private void addItemZans(LinearLayout zanList, String userName) {
		View v = mInflater.inflate(R.layout.interaction_item_zan_textview, null);
		TextView stv = (TextView) v.findViewById(R.id.zan_tv);
		stv.setText(userName);
		zanList.addView(v, 0);
	}

	/**
	 * Only clicks on the answer picture are acted on: the URL from its tag is passed to
	 * ImageDetailActivity as IMAGE_URL. Any other view id falls through with no effect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_pic:
			Intent imgIntent = new Intent(mContext, ImageDetailActivity.class);
			imgIntent.putExtra("IMAGE_URL", (String) v.getTag());
			mContext.startActivity(imgIntent);
			break;
		}
	}

	private void showAddItemCommentView(LinearLayout commentsList) {
		int count = commentsList.getChildCount();
		if (count > 0) {
			View v = commentsList.getChildAt(count - 1);
			if ((v instanceof RelativeLayout)
					&& "comment_edittext".equals(v.getTag())) {
				commentsList.removeViewAt(commentsList.getChildCount() - 1);
			}
		}
		View v = mInflater.inflate(R.layout.interaction_item_comment_edittext, null);
		TextView send = (TextView) v.findViewById(R.id.comment_send_tv);
		TextView comment = (TextView) v.findViewById(R.id.comment_et);
		send.setTag(R.id.comment_content_view, comment);
		send.setTag(R.id.comment_list_view, commentsList);
		send.setOnClickListener(InteractionAdapter.this);
		v.requestFocus();
		toggleKeyboard();
		commentsList.addView(v);
	}

	private void toggleKeyboard() {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * A true isRefresh replaces the feed and false appends the next batch. A null or empty list
	 * adds nothing but still notifies, so with isRefresh true it leaves the feed empty.
	 */
	public void refresh(List<InterActionBean.InterActionData> lists, boolean isRefresh) {
		if (isRefresh) {
			mDataList.clear();
		}
		if (lists != null && lists.size() > 0) {
			mDataList.addAll(lists);
		}
		notifyDataSetChanged();
	}

	/**
	 * Static, so holders keep no reference to an adapter instance. One holder is stored as each
	 * row's tag when the row is first inflated.
	 */
	static class ViewHolder {
		LinearLayout interaction_item_commentlist;
		ImageView item_answer_pic;
		ImageView item_teacher_headerIcon;
		TextView item_comment_tv;
		TextView item_zan_tv;
		TextView item_date;
		TextView item_teacherName;
		TextView item_teacher_recommendtext;
		public LinearLayout zanList;
		LinearLayout hs_zan_list;
		View slider;
	}

}
