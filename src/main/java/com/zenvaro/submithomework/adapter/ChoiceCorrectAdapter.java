/*
 * Renders one row per choice question, with a title built from the bean's page and problem numbers
 * and letter views A to G that the user toggles to mark an answer. Each row's state lives in a
 * ChoiceBean kept in sparseArray under the row position: its selected letters in a StringBuffer
 * and the answer layout bound to it. getView seeds that buffer from the bean's rightAnswer, and
 * initChoiceItem then marks the letter views. Clicks edit the buffer, and getSelcetion reads it
 * back sorted by a quicksort.
 */
package com.zenvaro.submithomework.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkCorrectChoiceBean;
import com.zenvaro.submithomework.util.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoiceCorrectAdapter extends BaseAdapter implements
		OnClickListener {
	/**
	 * INIT_CHOICE and ADD_CHOICE pick the branch in addChoiceViews, and the AMOUNT values are how
	 * many letter views that branch tries to add; SHOW_ALL_CHOICE_ITEM, seven, matches the length
	 * of choices.
	 */
	private static final int INIT_CHOICE = 0;
	private static final int ADD_CHOICE = 1;
	private static final int ADD_CHOICE_AMOUNT = 3;
	private static final int INIT_CHOICE_AMOUNT = 4;
	private static final int SHOW_ALL_CHOICE_ITEM = 7;

	private static final String SELECTED = "selected";
	private final Context mContext;
	private final List<HomeWorkCorrectChoiceBean> mChoiceBeans;
	private final LayoutInflater mInflater;
	/**
	 * Option letters in index order; index i is matched against child i of a row's answer layout,
	 * and the length caps how many children addChoices will allow.
	 */
	private static final String[] choices = { "A", "B", "C", "D", "E", "F", "G" };
	/**
	 * Per-row selection state keyed by list position, so it outlives view recycling; only a
	 * refresh with isRefresh true clears it.
	 */
	private SparseArray<ChoiceBean> sparseArray = new SparseArray<ChoiceBean>();

	public ChoiceCorrectAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mChoiceBeans = new ArrayList<HomeWorkCorrectChoiceBean>();
	}

	/**
	 * With isRefresh true, replaces the data and drops every row's saved selection; with false,
	 * appends rows and keeps existing selections. A null or empty list adds nothing but still
	 * notifies.
	 */
	public void refresh(
			List<HomeWorkCorrectChoiceBean> mDataList, boolean isRefresh) {
		if (isRefresh) {
			mChoiceBeans.clear();
			sparseArray.clear();
		}
		if (mDataList != null && mDataList.size() > 0) {
			mChoiceBeans.addAll(mDataList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mChoiceBeans == null ? 0 : mChoiceBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return mChoiceBeans == null ? null : mChoiceBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.homework_correct_choice_answers_list_item, null);
			holder.question_item_answer_list_layout = (LinearLayout) convertView
					.findViewById(R.id.question_item_answer_list_layout);
			holder.answer_a = (TextView) convertView.findViewById(R.id.answer_a);
			holder.answer_b = (TextView) convertView.findViewById(R.id.answer_b);
			holder.answer_c = (TextView) convertView.findViewById(R.id.answer_c);
			holder.answer_d = (TextView) convertView.findViewById(R.id.answer_d);
			holder.answer_e = (TextView) convertView.findViewById(R.id.answer_e);
			holder.answer_f = (TextView) convertView.findViewById(R.id.answer_f);
			holder.answer_g = (TextView) convertView.findViewById(R.id.answer_g);

			holder.answer_a.setText("A");
			holder.answer_b.setText("B");
			holder.answer_c.setText("C");
			holder.answer_d.setText("D");
			holder.answer_e.setText("E");
			holder.answer_f.setText("F");
			holder.answer_g.setText("G");
			holder.answer_a.setOnClickListener(this);
			holder.answer_b.setOnClickListener(this);
			holder.answer_c.setOnClickListener(this);
			holder.answer_d.setOnClickListener(this);
			holder.answer_e.setOnClickListener(this);
			holder.answer_f.setOnClickListener(this);
			holder.answer_g.setOnClickListener(this);
			
			holder.question_item_more = (TextView) convertView.findViewById(R.id.question_item_more);
			holder.question_item_name = (TextView) convertView.findViewById(R.id.question_item_name);
			holder.question_item_more.setOnClickListener(this);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (mChoiceBeans != null && mChoiceBeans.size() > 0) {
			// Position tags tell onClick which row was tapped: the more button carries it
			// directly, and letter views reach it through their parent layout.
			holder.question_item_more.setTag(position);
			holder.question_item_answer_list_layout.setTag(position);
			HomeWorkCorrectChoiceBean bean = mChoiceBeans.get(position);
			holder.question_item_name.setText(bean.getPage()+"页"+bean.getProblem()+"题");
			// Reuses the row's saved state so selections survive scrolling; the layout reference
			// is repointed because a recycled view may now show this position.
			ChoiceBean choiceBean = sparseArray.get(position);
			if (null == choiceBean) {
				choiceBean = new ChoiceBean();
			}
			choiceBean.setAnswerLayout(holder.question_item_answer_list_layout);
			choiceBean.setPosition(position);
			// A non-empty rightAnswer overwrites the saved selection on every bind, so clicks
			// clear rightAnswer to keep the user's edits on later binds.
			String selectedString = bean.getRightAnswer();
			if (!TextUtils.isEmpty(selectedString)) {
				StringBuffer selectBuffer = new StringBuffer(selectedString);
				choiceBean.setSelected(selectBuffer);
			}
			sparseArray.put(position, choiceBean);
			// Runs after put because initChoiceItem reads the bean back from sparseArray.
			initChoiceItem(position);
			// Both branches set a colour so a recycled row never keeps another row's red title.
			if (showEmptyChoices(holder.question_item_name, position)) {
				holder.question_item_name.setTextColor(Color.RED);
			} else{
				holder.question_item_name.setTextColor(Color.BLACK);
			}
		}
		return convertView;
	}
	
	public ArrayList<Integer> emptyChoices; 
	
	/**
	 * Linear scan; a null or empty list flags no row.
	 */
	private boolean showEmptyChoices(TextView question_item_name, int position) {
		if (null != emptyChoices && emptyChoices.size() > 0) {
			for (Integer integer : emptyChoices) {
				if (integer.equals(position)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.answer_a:
		case R.id.answer_b:
		case R.id.answer_c:
		case R.id.answer_d:
		case R.id.answer_e:
		case R.id.answer_f:
		case R.id.answer_g:
			// Letter views must be direct children of the answer layout, whose tag holds the row
			// position.
			LinearLayout ll = (LinearLayout) v.getParent();
			int location = (Integer) ll.getTag();
			ChoiceBean bean = sparseArray.get(location);
			// Reference comparison works because only the SELECTED constant is ever stored as the
			// tag.
			if (v.getTag() == SELECTED) {
				v.setTag(null);
				v.setSelected(false);
				String s = ((TextView) v).getText().toString().trim();
				// Removes the first occurrence of the letter: with "ABD", deselecting B finds
				// index 1 and leaves "AD".
				int pos = bean.getSelected().indexOf(s);
				bean.getSelected().deleteCharAt(pos);
				mChoiceBeans.get(location).rightAnswer = "";
			} else {
				v.setTag(SELECTED);
				v.setSelected(true);
				bean.getSelected().append(
						((TextView) v).getText().toString().trim());
				mChoiceBeans.get(location).rightAnswer = "";
			}
			break;
		case R.id.question_item_more:
			addChoiceViews((Integer) v.getTag(), ADD_CHOICE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns the row's letters in ascending order, or null when the row has no state or no
	 * letters; a buffer "CA" gives "AC".
	 */
	public String getSelcetion(int position) {
		ChoiceBean bean = sparseArray.get(position);
		String s = null;
		if (null != bean && null != bean.getSelected()
				 && bean.getSelected().length() > 0) {
			char[] arr = bean.getSelected().toString().toCharArray();
			arr = quickSort(arr);
			s = new String(arr);
		}
		
		return s;
	}

	/**
	 * Sorts in place and returns the same array; an empty array gives high = -1, so qsort does
	 * nothing.
	 */
	public char[] quickSort(char[] arr) {
		return qsort(arr, 0, arr.length - 1);
	}

	private char[] qsort(char[] arr, int low, int high) {
		if (low < high) {
			int pivot = partition(arr, low, high); // 将数组分为两部分
			qsort(arr, low, pivot - 1); // 递归排序左子数组
			qsort(arr, pivot + 1, high); // 递归排序右子数组
		}
		return arr;
	}

	/**
	 * Lifts the pivot out and moves a hole: smaller values from the right fill the left hole,
	 * larger ones from the left fill the right, until the indices meet and the pivot is written
	 * there. For "CAB", B fills index 0, low walks to 2, the array becomes "BAC" and 2 is
	 * returned; the left part "BA" then sorts to "AB".
	 */
	private int partition(char[] arr, int low, int high) {
		char pivot = arr[low]; // 枢轴记录
		while (low < high) {
			while (low < high && arr[high] >= pivot) {
				--high;
			}
			arr[low] = arr[high]; // 交换比枢轴小的记录到左端
			while (low < high && arr[low] <= pivot) {
				++low;
			}
			arr[high] = arr[low]; // 交换比枢轴大的记录到右端
		}
		// 扫描完成，枢轴到位
		arr[low] = pivot;
		// 返回的是枢轴的位置
		return low;
	}

	/**
	 * INIT_CHOICE adds all seven when the bean recorded more than four children, else four;
	 * ADD_CHOICE adds up to three, or shows a toast once the layout holds seven or more children.
	 */
	private void addChoiceViews(int position, int addType) {
		ChoiceBean bean = sparseArray.get(position);
		switch (addType) {
		case INIT_CHOICE:
			if (null != bean && bean.getChildCount() > INIT_CHOICE_AMOUNT) {
				addChoices(bean, SHOW_ALL_CHOICE_ITEM);
			} else {
				addChoices(bean, INIT_CHOICE_AMOUNT);
			}
			break;
		case ADD_CHOICE:
			if (bean.getAnswerLayout().getChildCount() >= choices.length) {
				CustomToast.showToast(mContext, "没有更多选项了!",
						Toast.LENGTH_SHORT);
				return;
			}
			addChoices(bean, ADD_CHOICE_AMOUNT);
			break;
		default:
			break;
		}

	}

	/**
	 * Marks child i as selected when the buffer contains choices[i] and clears it otherwise, so a
	 * recycled row shows no stale marks.
	 */
	private void initChoiceItem(int pos) {
		ChoiceBean bean = sparseArray.get(pos);
		StringBuffer sb = bean.getSelected();
		for (int i = 0; i < choices.length; i++) {
			TextView tv = (TextView) bean.getAnswerLayout().getChildAt(i);
			if (sb.toString().contains(choices[i])) {
				tv.setTag(SELECTED);
				tv.setSelected(true);
			} else {
				tv.setTag(null);
				tv.setSelected(false);
			}
		}
	}

	/**
	 * Each pass re-reads the child count so the new view takes the next letter: with four
	 * children, three passes add E, F and G. The loop stops once seven children exist.
	 */
	@SuppressLint("NewApi")
	private void addChoices(final ChoiceBean bean, int addSize) {
		for (int i = 0; i < addSize; i++) {
			int count = bean.getAnswerLayout().getChildCount();
			if (count < choices.length) {
				View v = mInflater.inflate(
						R.layout.homework_correct_choice_answer_item_textview,
						null);
				TextView tv = (TextView) v.findViewById(R.id.question_choice_item_tv);
				tv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getTag() == SELECTED) {
							v.setTag(null);
							v.setSelected(false);
							String s = ((TextView) v).getText().toString()
									.trim();
							int pos = bean.getSelected().indexOf(s);
							bean.getSelected().deleteCharAt(pos);
						} else {
							v.setTag(SELECTED);
							v.setSelected(true);
							bean.getSelected().append(
									((TextView) v).getText().toString().trim());
						}
					}
				});
				tv.setText(choices[count]);
				// A new view starts selected when its letter is already in the saved buffer.
				if (!TextUtils.isEmpty(bean.getSelected())
						&& bean.getSelected().toString().contains(choices[count])) {
					tv.setTag(SELECTED);
					tv.setSelected(true);
				}
				bean.getAnswerLayout().addView(v);
			} else {
				break;
			}
		}
		bean.setChildCount(bean.getAnswerLayout().getChildCount());
		sparseArray.put(bean.getPosition(), bean);
	}

	static class ViewHolder {
		TextView answer_a;
		TextView answer_b;
		TextView answer_c;
		TextView answer_d;
		TextView answer_e;
		TextView answer_f;
		TextView answer_g;
		TextView question_item_more;
		LinearLayout question_item_answer_list_layout;
		TextView question_item_name;
	}

	/**
	 * Per-row state; getSelected creates the buffer on first use, so callers can append without a
	 * null check.
	 */
	class ChoiceBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private int childCount;
		private int position;
		private StringBuffer selected;
		private LinearLayout answerLayout;

		public int getChildCount() {
			return childCount;
		}

		public void setChildCount(int childCount) {
			this.childCount = childCount;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public StringBuffer getSelected() {
			if (selected == null) {
				selected = new StringBuffer();
			}
			return selected;
		}

		public void setSelected(StringBuffer selected) {
			this.selected = selected;
		}

		public LinearLayout getAnswerLayout() {
			return answerLayout;
		}

		public void setAnswerLayout(LinearLayout answerLayout) {
			this.answerLayout = answerLayout;
		}
	}
}
