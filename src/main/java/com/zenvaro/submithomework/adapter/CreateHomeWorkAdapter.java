/*
 * Drives an expandable list where each entry is one homework assignment: a title row that can be
 * folded or expanded, and a content row for the workbook name, objective and subjective
 * page/question rows, and free-text other work. The list's data lives in homeWorkBean.homework,
 * and edits are written back into those HomeWork objects when a field loses focus, not on every
 * keystroke. Workbook names come from other screens started through the owning
 * CreateHomeWorkActivity: the adapter records the clicked row's position and later writes the
 * returned name there through scanBack, oldBack or setBookName. Page and question fields use a
 * KeyboardUtil keyboard in place of the system soft keyboard, and deleting an entry goes through a
 * confirmation dialog that also tells the activity which index was removed.
 */
package com.zenvaro.submithomework.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.CreateHWObjectiveBean;
import com.zenvaro.submithomework.bean.CreateHWSubjectiveBean;
import com.zenvaro.submithomework.bean.CreateHomeWorkBean;
import com.zenvaro.submithomework.bean.HomeWork;
import com.zenvaro.submithomework.ui.homework.CaptureActivity;
import com.zenvaro.submithomework.ui.homework.OldExerciseBooksActivity;
import com.zenvaro.submithomework.ui.submit.CreateHomeWorkActivity;
import com.zenvaro.submithomework.ui.submit.SearchBookActivity;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.KeyboardUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the book name, history and help views in each content row;
 * the scan button gets its own listener instead.
 */
public class CreateHomeWorkAdapter extends ExpandableListItemAdapter<HomeWork> implements OnClickListener{

	private final Context mContext;
	/**
	 * Position last passed to getTitleView; getContentView reads the objective and subjective
	 * lists from this index, so it depends on the title being bound first.
	 */
	private int adapterPosition;
	public CreateHomeWorkBean homeWorkBean;
	/**
	 * Row positions saved when history, scan or the book name field is tapped, so the matching
	 * callback (oldBack, scanBack, setBookName) knows which HomeWork to update once the started
	 * screen returns.
	 */
	private int oldPosition;
	private int scanPosition;
	private int bookNamePosition;
	public Dialog deleteAlert;
	private Button cancelBtn;
	private Button confirmBtn;
	/**
	 * Index of the entry waiting for confirmation in deleteAlert; only read by deleteWorkBook.
	 */
	private int deleteIndex;
	public static String DELETE="DELETE";
	public static String ADD="ADD";
	/**
	 * Created lazily by touchListener on the first touch of a page or question field, so it is
	 * null until then and every use outside that listener checks for null.
	 */
	public KeyboardUtil keyboard;
	/**
	 * Points at the other-work field of the content view bound most recently; the length filter
	 * reads its text.
	 */
	public EditText otherWorkEt;
	private CreateHomeWorkActivity activity;
	public Dialog helpAlert;
	private TextView confirmTv;

	/**
	 * The activity must be assigned before initDialog and initHelpDialog run, because both size
	 * their dialog from activity.getPhoneWith().
	 */
	public CreateHomeWorkAdapter(Context context,CreateHomeWorkActivity act) {
		super(context, R.layout.create_homeworkk_item, R.id.create_homework_list_item_title,
				R.id.create_homework_list_item_content);
		mContext = context;
		homeWorkBean = new CreateHomeWorkBean();
		activity=act;
		initDialog();
		initHelpDialog();
	}

	@Override
	public int getCount() {
		return homeWorkBean.homework.size();
	}
	@Override
	public long getItemId(int location) {
		// Ids are just positions, so an entry's id changes when an earlier entry is deleted.
		return location;
	}
	@Override
	public HomeWork getItem(int location) {
		return homeWorkBean.homework.get(location);
	}
	@Override
	public View getTitleView(final int position, View convertView, ViewGroup parent) {
		// Saved so the content view for this position can find its objective and subjective lists.
		adapterPosition=position;
		final HomeWork homeWork=homeWorkBean.homework.get(position);
		TitleViewHolder titleViewHolder;
		if (convertView == null) {
			// View holder pattern: find the child views once per inflated title view and reuse
			// them through the tag when the list recycles the view.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.create_homework_title, null);
			titleViewHolder = new TitleViewHolder();
			titleViewHolder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
			titleViewHolder.foldImg = (ImageView) convertView.findViewById(R.id.fold_arrow_img);
			titleViewHolder.bookNameTitleTv= (TextView) convertView.findViewById(R.id.book_name_title);
			convertView.setTag(titleViewHolder);
		} else {
			titleViewHolder = (TitleViewHolder) convertView.getTag();
		}
		// The delete icon carries its row position so the touch handler can tell which entry to
		// delete.
		titleViewHolder.deleteImg.setTag(position);

		// A folded entry shows the workbook title, or placeholder text when none is set; an
		// expanded one shows a fixed label with a book icon and leaves the title to the content
		// row.
		if(homeWork.isFold){
			if(StringUtil.notEmpty(homeWork.workbook.title)){
				titleViewHolder.bookNameTitleTv.setText(homeWork.workbook.title);
			}else{
				titleViewHolder.bookNameTitleTv.setText("未填写练习册名称");
			}
			titleViewHolder.bookNameTitleTv.setCompoundDrawables(null, null, null, null);
			titleViewHolder.foldImg.setImageResource(R.drawable.create_homework_expand_arrow);
		}else{
			// setCompoundDrawables does not size the drawable, so bounds are set to its minimum
			// size first or the icon would draw with zero size.
			Drawable bookNameImg=mContext.getResources().getDrawable(R.drawable.book_name);
			bookNameImg.setBounds(0, 0, bookNameImg.getMinimumWidth(), bookNameImg.getMinimumHeight());
			titleViewHolder.bookNameTitleTv.setCompoundDrawables(bookNameImg, null, null, null);
			titleViewHolder.bookNameTitleTv.setText("作业书名:");
			titleViewHolder.foldImg.setImageResource(R.drawable.create_homework_fold_arrow);
		}
		// Hiding the delete icon when only one entry is left keeps at least one homework in the
		// list.
		if(homeWorkBean.homework.size()==1){
			titleViewHolder.deleteImg.setVisibility(View.GONE);
		}else{
			titleViewHolder.deleteImg.setVisibility(View.VISIBLE);
		}
		// The touch handler repeats the one-entry check with a toast and returns true; with more
		// entries it stores the tagged position and opens the confirmation dialog, returning false
		// so the touch is not consumed.
		titleViewHolder.deleteImg.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Taking focus on the icon makes any EditText that had focus lose it, so its
				// focus-loss listener saves the typed text before the dialog opens.
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				v.requestFocus();
				if (homeWorkBean.homework.size()==1) {
						CustomToast.showToast(mContext, "最少要布置一份作业",Toast.LENGTH_SHORT);
					} else {
						deleteIndex=(Integer) v.getTag();
						deleteAlert.show();
						return false;
					}
				return true;
			}
		});
		
		return convertView;
	}
	/**
	 * Called from the delete dialog's confirm button; the activity gets the same index so it can
	 * drop its own data for the entry, then the list is redrawn.
	 */
	public void deleteWorkBook(){
		homeWorkBean.homework.remove(deleteIndex);
		activity.deleteHomeWork(deleteIndex);
		notifyDataSetChanged();
	}
	@Override
	public View getContentView(final int position, View convertView, ViewGroup parent) {
		ContentViewHolder contentViewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.create_homework_content, null);
			contentViewHolder = new ContentViewHolder();
			contentViewHolder.historyTv= (TextView) convertView.findViewById(R.id.history_tv);
			contentViewHolder. scanImg= (ImageView) convertView.findViewById(R.id.scan_img);
			contentViewHolder. scanImg.setOnClickListener(this);
			contentViewHolder.historyTv.setOnClickListener(this);
			contentViewHolder. objectiveLayout= (LinearLayout) convertView.findViewById(R.id.objective_layout);
			contentViewHolder.subjectiveLayout= (LinearLayout) convertView.findViewById(R.id.subjective_layout);
			contentViewHolder.bookNameEt= (TextView) convertView.findViewById(R.id.book_name_et);
			contentViewHolder.otherWorkTv= (EditText) convertView.findViewById(R.id.other_homework_tv);
			contentViewHolder.bookNameEt.setOnClickListener(this);
			contentViewHolder.objeHelpTv= (TextView) convertView.findViewById(R.id.objective_help_tv);
			contentViewHolder.subHelpTv= (TextView) convertView.findViewById(R.id.subjective_help_tv);
			contentViewHolder.objeHelpTv.setOnClickListener(this);
			contentViewHolder.subHelpTv.setOnClickListener(this);
			convertView.setTag(contentViewHolder);
		} else {
			contentViewHolder = (ContentViewHolder) convertView.getTag();
		}
		// Tags are set on every bind, not only on inflation, because a recycled view may now show
		// a different position.
		contentViewHolder.scanImg.setTag(position);
		contentViewHolder.historyTv.setTag(position);
		contentViewHolder.bookNameEt.setTag(position);
		// Both layouts are cleared and rebuilt on every bind from the HomeWork at adapterPosition.
		addObjective(contentViewHolder.objectiveLayout,homeWorkBean.homework.get(adapterPosition).objective);
		addSubjective(contentViewHolder.subjectiveLayout,homeWorkBean.homework.get(adapterPosition).subjective);
		contentViewHolder.bookNameEt.setText(homeWorkBean.homework.get(position).workbook.title+"");
		contentViewHolder.otherWorkTv.setText(homeWorkBean.homework.get(position).otherWork);
		
		// Other-work text is copied into the model, trimmed, only when the field loses focus.
		contentViewHolder.otherWorkTv.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					homeWorkBean.homework.get(position).otherWork=((EditText)v).getText().toString().trim();
				}
			}
		});
		otherWorkEt =contentViewHolder.otherWorkTv;
		// The custom filter does not call the LengthFilter logic; it rejects new input when the
		// trimmed field text is already longer than 49 characters or the input contains emoji. For
		// example, at 49 characters one more is accepted, giving 50, after which further typing
		// returns an empty string.
		contentViewHolder.otherWorkTv.setFilters(new InputFilter[] { new LengthFilter(50) {  
                      
                    @Override  
                    public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend) {  
                        
                        if((otherWorkEt.getText().toString().trim().length()>49||StringUtil.containsEmoji(source.toString()))){
                        	// Keeps the cursor at the start of the rejected edit so it does not
                        	// jump when the input is dropped.
                        	otherWorkEt.setSelection(dstart);
                        	return "";
                        }
                        return source;  
                    }  
                }  
        });
		contentViewHolder.bookNameEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		// Replaces the adapter-level listener set on the scan image above, so scanning starts here
		// with request code 1 and the tagged position kept in scanPosition.
		contentViewHolder.scanImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taking focus on the button makes any open EditText lose focus and save its text
				// before the next screen opens.
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				v.requestFocus();
				v.requestFocusFromTouch();
				scanPosition=(Integer) v.getTag();
				Intent intent=new Intent(mContext,CaptureActivity.class);
				activity.startActivityForResult(intent, 1);
			}
		});
		return convertView;
	}
	
	/**
	 * Copies the given list into the adapter's own list; null or an empty list leaves the adapter
	 * with no entries.
	 */
	public void setDatas(ArrayList<HomeWork> createHomeWorkBeans) {
		homeWorkBean.homework.clear();
		if(createHomeWorkBeans!=null&&createHomeWorkBeans.size()>0){
			homeWorkBean.homework.addAll(createHomeWorkBeans);
		}
		notifyDataSetChanged();
	}
	/**
	 * Rebuilds the objective rows from scratch: each bean gets one inflated row with page and
	 * question fields, and row 0's button adds a row while every other row's button deletes its
	 * own row.
	 */
	private void addObjective(final LinearLayout layout,final ArrayList<CreateHWObjectiveBean> beans) {
		layout.removeAllViews();

		for(int i=0;i<beans.size();i++) {
			final CreateHWObjectiveBean objectiveBean = beans.get(i);
			final View objectiveView = LayoutInflater.from(mContext).inflate(R.layout.create_homework_sjvobv_item, null);
			final EditText pageEt=(EditText)objectiveView.findViewById(R.id.page_et);
			// touchListener routes touches to the custom keyboard instead of the system input
			// method.
			pageEt.setOnTouchListener(touchListener);
			
			pageEt.setText(objectiveBean.page);
			// The row index is the tag, so the focus listener writes into the right bean; indices
			// stay valid because every add or remove rebuilds all rows.
			pageEt.setTag(i);
			pageEt.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						((EditText)v).setTextColor(mContext.getResources().getColor(R.color.black));
						// The page is saved when focus leaves; a page of exactly "0" is kept in
						// the bean but flagged with a toast and red text.
						beans.get((Integer) v.getTag()).page=((EditText)v).getText().toString().trim();
						if(StringUtil.notEmpty(((EditText)v).getText().toString().trim())&&"0".equals(((EditText)v).getText().toString().trim())){
							CustomToast.showToast(mContext, "选择页码不能为0!", Toast.LENGTH_SHORT);
							((EditText)v).setTextColor(mContext.getResources().getColor(R.color.red));
						}
					}else{
						// On focus gain the system keyboard is hidden and the custom keyboard, if
						// it exists yet, is shown.
						hideKeyBoard((EditText) v);
						if(keyboard!=null){
							keyboard.showKeyboard();
						}
					}
				}
			});
			final EditText numberEt=(EditText)objectiveView.findViewById(R.id.number_et);
			numberEt.setOnTouchListener(touchListener);
			if(StringUtil.notEmpty(objectiveBean.topic)){
				// A stored question value that does not match CreateHomeWorkActivity.reg is shown
				// in red so earlier bad input stays visible after a rebuild.
				if(!objectiveBean.topic.matches(CreateHomeWorkActivity.reg)){
					numberEt.setTextColor(mContext.getResources().getColor(R.color.red));
					numberEt.setText(objectiveBean.topic);
				}else{
					numberEt.setText(objectiveBean.topic);
				}
			}
			numberEt.setTag(i);
			numberEt.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						((EditText)v).setTextColor(mContext.getResources().getColor(R.color.black));
						// The question value is always stored; afterwards it is checked first
						// against the format pattern and then against the activity's range check,
						// and only the first failing check shows its toast.
						beans.get((Integer) v.getTag()).topic=((EditText)v).getText().toString().trim();
						if(StringUtil.notEmpty(((EditText)v).getText().toString().trim())&&!(((EditText)v).getText().toString().trim().matches(CreateHomeWorkActivity.reg))){
							CustomToast.showToast(mContext, "选择题格式不正确!", Toast.LENGTH_SHORT);
							((EditText)v).setTextColor(mContext.getResources().getColor(R.color.red));
						}else if(!activity.checkNumber(((EditText)v).getText().toString().trim())){
							CustomToast.showToast(mContext, "选择题号范围错误!", Toast.LENGTH_SHORT);
							((EditText)v).setTextColor(mContext.getResources().getColor(R.color.red));
						}
					}else{
						hideKeyBoard((EditText) v);
						if(keyboard!=null){
							keyboard.showKeyboard();
						}
					}
				}
			});
			final ImageView handleBtn = (ImageView) objectiveView.findViewById(R.id.add_img);
			// This listener is replaced a few lines below by the anonymous one that handles add
			// and delete.
			handleBtn.setOnClickListener(this);
			if (i == 0) {
				handleBtn.setImageResource(R.drawable.create_homework_add_icon);
			} else {
				handleBtn.setImageResource(R.drawable.create_homework_delete_icon);
			}
			handleBtn.setTag(i);
			handleBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
						v.setFocusable(true);
						v.setFocusableInTouchMode(true);
						v.requestFocus();
						v.requestFocusFromTouch();
						// Tag 0 is the add button, limited to 5 rows; with 5 rows a toast shows
						// and nothing is added. Any other tag removes that row, so with 4 rows
						// tapping row 2 leaves 3.
						if ((Integer) v.getTag() == 0) {
                     		if(beans.size() < 5){
                          		CreateHWObjectiveBean addItem = new CreateHWObjectiveBean();
								beans.add(addItem);
                             }else{
                           	 CustomToast.showToast(mContext, "最多添加5条！", Toast.LENGTH_SHORT);
                             }
					} else {
						int index = (Integer) v.getTag();
						beans.remove(index);
					}
						// A full rebuild renumbers the tags and swaps the add icon onto the new
						// first row.
						addObjective(layout, beans);
				}
			});
			layout.addView(objectiveView);
		}
	}
	/**
	 * Builds the subjective rows the same way as addObjective, reusing the same row layout and the
	 * same 5-row limit, with messages worded for subjective questions.
	 */
	private void addSubjective(final LinearLayout layout,final ArrayList<CreateHWSubjectiveBean> beans) {
		layout.removeAllViews();

		for(int i=0;i<beans.size();i++) {
			final CreateHWSubjectiveBean subjectiveBean = beans.get(i);
			View subjectiveView = LayoutInflater.from(mContext).inflate(R.layout.create_homework_sjvobv_item, null);
			final EditText pageEt=(EditText) subjectiveView.findViewById(R.id.page_et);
			pageEt.setOnTouchListener(touchListener);
			pageEt.setText(subjectiveBean.page);
			pageEt.setTag(i);
			pageEt.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						// Saves the trimmed page into the bean at the tagged index when focus
						// leaves, flagging "0" in red.
						beans.get((Integer) v.getTag()).page=((EditText)v).getText().toString().trim();
						if(StringUtil.notEmpty(((EditText)v).getText().toString().trim())&&"0".equals(((EditText)v).getText().toString().trim())){
							CustomToast.showToast(mContext, "主观题页码不能为0!", Toast.LENGTH_SHORT);
							((EditText)v).setTextColor(mContext.getResources().getColor(R.color.red));
						}
					}else{
						hideKeyBoard((EditText) v);
						if(keyboard!=null){
							keyboard.showKeyboard();
						}
					}
				}
			});
			final EditText numberEt=(EditText)subjectiveView.findViewById(R.id.number_et);
			numberEt.setOnTouchListener(touchListener);
			if(StringUtil.notEmpty(subjectiveBean.topic)){
				if(!subjectiveBean.topic.matches(CreateHomeWorkActivity.reg)){
					numberEt.setTextColor(mContext.getResources().getColor(R.color.red));
					numberEt.setText(subjectiveBean.topic);
				}else{
					numberEt.setText(subjectiveBean.topic);
				}
			}
			numberEt.setTag(i);
			numberEt.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						((EditText)v).setTextColor(mContext.getResources().getColor(R.color.black));
						// Same two-step check as the objective question field: format pattern
						// first, then the activity's range check.
						beans.get((Integer) v.getTag()).topic=((EditText)v).getText().toString().trim();
						if(StringUtil.notEmpty(((EditText)v).getText().toString().trim())&&!(((EditText)v).getText().toString().trim().matches(CreateHomeWorkActivity.reg))){
							CustomToast.showToast(mContext, "主观题格式不正确!", Toast.LENGTH_SHORT);
							((EditText)v).setTextColor(mContext.getResources().getColor(R.color.red));
						}else if(!activity.checkNumber(((EditText)v).getText().toString().trim())){
							CustomToast.showToast(mContext, "主观题号范围错误!", Toast.LENGTH_SHORT);
							((EditText)v).setTextColor(mContext.getResources().getColor(R.color.red));
						}
					}else{
						hideKeyBoard((EditText) v);
						if(keyboard!=null){
							keyboard.showKeyboard();
						}
					}
				}
			});
			ImageView handleBtn = (ImageView) subjectiveView.findViewById(R.id.add_img);
			if (i == 0) {
				handleBtn.setImageResource(R.drawable.create_homework_add_icon);
			} else {
				handleBtn.setImageResource(R.drawable.create_homework_delete_icon);
			}
			handleBtn.setTag(i);
			handleBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						v.setFocusable(true);
						v.setFocusableInTouchMode(true);
						v.requestFocus();
						v.requestFocusFromTouch();
						// Row 0 adds a new empty bean when fewer than 5 exist; other rows remove
						// themselves, and the layout is rebuilt either way.
						if ((Integer) v.getTag() == 0) {
                     		if(beans.size() < 5){
                         		CreateHWSubjectiveBean addItem = new CreateHWSubjectiveBean();
								beans.add(addItem);
                             }else{
                            	 CustomToast.showToast(mContext, "最多添加5条！", Toast.LENGTH_SHORT);
                        }
					} else {
						int index = (Integer) v.getTag();
						beans.remove(index);
					}
					addSubjective(layout, beans);
					
				}
			});
			layout.addView(subjectiveView);
		}
	}


	/**
	 * Clears isFold and redraws, so getTitleView switches this entry's title row to the expanded
	 * label.
	 */
	public void expandTitle(int position) {
		homeWorkBean.homework.get(position).isFold=false;
		notifyDataSetChanged();
	}
    public void setFocuse(){
    	
    }
	/**
	 * Sets isFold and redraws, so the title row shows the workbook title or the placeholder.
	 */
	public void foldTitle(int position) {
		homeWorkBean.homework.get(position).isFold=true;
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		// The book name field opens the search screen with request code 3, passing the current
		// text as the "bookName" extra; the result goes to setBookName at bookNamePosition.
		case R.id.book_name_et:
			bookNamePosition=Integer.parseInt(v.getTag().toString());
			Intent intent=new Intent(mContext,SearchBookActivity.class);
			intent.putExtra("bookName",((TextView)v).getText().toString());
			activity.startActivityForResult(intent, 3);
			// Plays the open animation for the incoming screen with no animation for the outgoing
			// one.
			activity.overridePendingTransition(R.anim.activity_open,0);
			break;
		// The history link opens the old exercise books screen with type 0 and request code 2; its
		// result goes to oldBack at oldPosition.
		case R.id.history_tv:
			oldPosition=(Integer) v.getTag();
			Intent oldIntent=new Intent(mContext,OldExerciseBooksActivity.class);
			oldIntent.putExtra("type", 0);
			activity.startActivityForResult(oldIntent, 2);
			
			break;
		// Both help links open the same help dialog.
		case R.id.objective_help_tv:
			helpAlert.show();
			break;
			case R.id.subjective_help_tv:
				helpAlert.show();

				break;
			}
	}
	
	/**
	 * Each setter writes the returned name into the workbook of the position saved when its screen
	 * was started, then redraws so the title and content rows show it.
	 */
	public void scanBack(String bookName){
		homeWorkBean.homework.get(scanPosition).workbook.title=bookName;
		notifyDataSetChanged();
	}
	public void oldBack(String bookName){
		homeWorkBean.homework.get(oldPosition).workbook.title=bookName;
		notifyDataSetChanged();
	}
	public void setBookName(String bookName) {
		homeWorkBean.homework.get(bookNamePosition).workbook.title=bookName;
		notifyDataSetChanged();
	}

	/**
	 * Child views of a title row, cached in the view's tag.
	 */
	public class TitleViewHolder {
		ImageView foldImg;
		TextView bookNameTitleTv;
		ImageView deleteImg;

	}

	/**
	 * Child views of a content row, cached in the view's tag.
	 */
	public class ContentViewHolder {
		TextView historyTv;
		ImageView scanImg;
		LinearLayout objectiveLayout;
		LinearLayout subjectiveLayout;
		TextView bookNameEt;
		EditText otherWorkTv;
		private TextView objeHelpTv;
		private TextView subHelpTv;
	}


	/**
	 * Shared by every page and question field. It binds the touched field to the custom keyboard,
	 * passes the touch to the field itself so the cursor and focus still move, then hides the
	 * system input method; returning true stops the default touch handling from running again.
	 */
	OnTouchListener touchListener=new OnTouchListener() {
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
         EditText edit=(EditText) v;  
            
            if(keyboard==null){
            	keyboard=new KeyboardUtil(activity, mContext);
            }
            keyboard.setEditText(edit);
            keyboard.showKeyboard();
            edit.requestFocus();
            edit.onTouchEvent(event);
            InputMethodManager imm=(InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
            return true;
       }  
           
};
	/**
	 * Flag 0 hides the system soft keyboard for this field's window whatever way it was opened.
	 */
	public void hideKeyBoard(EditText view){
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * Builds the delete confirmation dialog once, centered at 90% of the phone width (1080 pixels
	 * gives 972); confirm deletes the pending entry, and both buttons dismiss it.
	 */
	private void initDialog(){
		deleteAlert=new Dialog(mContext, R.style.SaveDialog);
		deleteAlert.setContentView(R.layout.delete_alert_dialog);
		deleteAlert.getWindow().getAttributes().gravity=Gravity.CENTER;
		deleteAlert.getWindow().getAttributes().width=(int) (activity.getPhoneWith()*0.9);
		confirmBtn= (Button) deleteAlert.findViewById(R.id.right_btn);
		cancelBtn= (Button) deleteAlert.findViewById(R.id.left_btn);
		confirmBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteWorkBook();
				deleteAlert.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteAlert.dismiss();
			}
		});
	}
	/**
	 * Builds the help dialog once with the same centering and width; its confirm text only
	 * dismisses it.
	 */
	private void initHelpDialog(){
		helpAlert=new Dialog(mContext, R.style.SaveDialog);
		helpAlert.setContentView(R.layout.help_alert_dialog);
		helpAlert.getWindow().getAttributes().gravity=Gravity.CENTER;
		helpAlert.getWindow().getAttributes().width=(int) (activity.getPhoneWith()*0.9);
		confirmTv= (TextView) helpAlert.findViewById(R.id.confirm_tv);
		confirmTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				helpAlert.dismiss();
			}
		});
	}
	
}
