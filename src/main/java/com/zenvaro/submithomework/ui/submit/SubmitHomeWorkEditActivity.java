/*
 * Edits one homework entry made of a workbook name, objective and subjective question lists, and
 * other work, prefilled from a serialized bean in the launching intent. The objective and
 * subjective fields take input from a shared custom keyboard and are seeded with a "p" prefix.
 * Saving checks the fields against a pattern and then checks that each range is ascending. If all
 * pass, it either opens the list screen (index 0) or returns the bean as the result. Backing out
 * with content shows a dialog whose save button runs the same save path.
 */
package com.zenvaro.submithomework.ui.submit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.SubmitHomeWorkBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.KeyboardUtil;
import com.zenvaro.submithomework.util.StringUtil;

import java.math.BigInteger;

public class SubmitHomeWorkEditActivity extends ActivitySupport {

	private TextView headerTitle, headerBack;
	private TextView helpBtn;

	private EditText workbook, objective, subjective, otherWork;
	private KeyboardUtil keyboard;
	private ImageButton saveBtn, cancelBtn, alertSaveBtn;
	
	private String classNum, className;

	private Dialog saveAlert, helpDialog;

	/**
	 * Position passed by the caller; 0, which is also the default when the extra is missing, makes
	 * save open the list screen instead of returning a result.
	 */
	private int index;

	/**
	 * Reused when supplied by the intent, otherwise created on the first successful save.
	 */
	SubmitHomeWorkBean bean = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.submit_homework_edit);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Dismissing any dialog still attached keeps its window from outliving the destroyed
		// activity.
		if (saveAlert != null) {
			saveAlert.cancel();
		}
		if (helpDialog != null) {
			helpDialog.cancel();
		}
		super.onDestroy();
	}

	private void initView() {
		initDialog();
		headerTitle = (TextView) findViewById(R.id.header_tv_title);
		headerBack = (TextView) findViewById(R.id.header_tv_back);

		headerTitle.setText(R.string.submit_homework);
		headerBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleBack();
			}
		});

		helpBtn = (TextView) findViewById(R.id.help);
		helpBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (helpDialog == null) {
					initHelpDialog();
				}
				helpDialog.show();
			}
		});

		// inputHandler must run after objective and subjective are looked up, because it attaches
		// listeners to them.
		workbook = (EditText) findViewById(R.id.title);
		objective = (EditText) findViewById(R.id.select_question);
		subjective = (EditText) findViewById(R.id.subjective_question);
		inputHandler();
		otherWork = (EditText) findViewById(R.id.others);

		saveBtn = (ImageButton) findViewById(R.id.save_btn);
		saveBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveBtnClick();
			}
		});
		
		Intent intent = getIntent();
		index = intent.getIntExtra("index",0);
		classNum = intent.getStringExtra("classNum");
		className = intent.getStringExtra("className");
		bean = (SubmitHomeWorkBean) intent.getSerializableExtra("bean");
		
		if(bean != null){
			// The workbook is set without a null check, unlike the three optional fields below.
			workbook.setText(bean.getWorkbook());
			if(bean.getObjective() != null){
				objective.setText(bean.getObjective());
			}
			if(bean.getSubjective() != null){
				subjective.setText(bean.getSubjective());
			}
			if(bean.getOtherWork() != null){
				otherWork.setText(bean.getOtherWork());
			}
		}
	}

	// Objective and subjective fields use the custom keyboard instead of the system soft input
	private void inputHandler() {
		// One touch listener and one lazily created KeyboardUtil are shared by both question
		// fields.
		OnTouchListener listener = new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				EditText edit = (EditText) view;
				if (keyboard == null) {
					keyboard = new KeyboardUtil(SubmitHomeWorkEditActivity.this, SubmitHomeWorkEditActivity.this);
				}
				keyboard.setEditText(edit);
				keyboard.showKeyboard();
				edit.requestFocus();
				// Returning true consumes the touch, so the event is passed to the field by hand
				// to keep cursor placement working.
				edit.onTouchEvent(event);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The system soft input is hidden each time so only the custom keyboard shows.
				imm.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
		};

		OnFocusChangeListener fcListener = new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText edit = (EditText) v;
				// A lone "p" is cleared on leaving, so an untouched field counts as empty in the
				// save and back checks.
				if (!hasFocus) {
					// Drop the lone "p" prefix if nothing else was entered
					if(edit.getText().toString().equals("p")){
						edit.setText("");
					}
					keyboard.hideKeyboard();
				} else {
					// An empty field gets the required "p" prefix, with the cursor placed after
					// it.
					if(edit.getText().length() == 0){
						edit.setText("p");
						edit.setSelection(1);
					}
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					if (keyboard == null) {
						keyboard = new KeyboardUtil(SubmitHomeWorkEditActivity.this, SubmitHomeWorkEditActivity.this);
					}
					keyboard.setEditText(edit);
					keyboard.showKeyboard();
				}
			}
		};
		
		objective.setOnFocusChangeListener(fcListener);
		subjective.setOnFocusChangeListener(fcListener);
		objective.setOnTouchListener(listener);
		subjective.setOnTouchListener(listener);
	}

	private void initDialog() {
		saveAlert = new Dialog(this, R.style.SaveDialog);
		saveAlert.setContentView(R.layout.save_alert_dialog);
		saveAlert.getWindow().getAttributes().gravity = Gravity.CENTER;
		// The dialog width is 90% of the value returned by getPhoneWith().
		saveAlert.getWindow().getAttributes().width = (int) (getPhoneWith() * 0.9);
		alertSaveBtn = (ImageButton) saveAlert.findViewById(R.id.save_btn);
		cancelBtn = (ImageButton) saveAlert.findViewById(R.id.cancel_btn);
		alertSaveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This runs the same validation as the main button; on a validation error only a
				// toast shows and the dialog stays open.
				saveBtnClick();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel discards the edits and closes the screen.
				saveAlert.dismiss();
				finish();
			}
		});
	}

	private void saveBtnClick() {
		String workbookData = workbook.getText().toString();
		String objectiveData = objective.getText().toString();
		String subjectiveData = subjective.getText().toString();
		String otherWorkData = otherWork.getText().toString();

		// These lengths are untrimmed, unlike in handleBack, so whitespace-only text counts as
		// content here.
		if (workbookData.length() == 0) {
			CustomToast.showToast(this, R.string.no_workbook, Toast.LENGTH_SHORT);
		} else if (objectiveData.length() == 0 && subjectiveData.length() == 0 && otherWorkData.length() == 0) {
			CustomToast.showToast(this, R.string.no_homework, Toast.LENGTH_SHORT);
		} else {
			// An entry is "p", a number or ascending-checked range, ":", and then a comma list of
			// numbers. Each number may take a "-b" range or a parenthesised sub-list, nested up to
			// three levels. Entries are joined by ";" and a trailing ";" is allowed. Numbers
			// cannot start with 0. Example: "p3:1-4,6(2,5)" matches, while "p3:01" does not.
			String reg = "^p[1-9][0-9]*(-[1-9][0-9]*)?:[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?)*\\)))?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?)*\\)))?)*\\)))?)*(;p[1-9][0-9]*(-[1-9][0-9]*)?:[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?)*\\)))?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?(,[1-9][0-9]*((-[1-9][0-9]*)|(\\([1-9][0-9]*(-[1-9][0-9]*)?(,[1-9][0-9]*(-[1-9][0-9]*)?)*\\)))?)*\\)))?)*\\)))?)*)*;?$";
			if(StringUtil.notEmpty(objectiveData) && !objectiveData.matches(reg)){
				showToast(getString(R.string.objective_format_error));
			}else if(StringUtil.notEmpty(subjectiveData) && !subjectiveData.matches(reg)){
				showToast(getString(R.string.subjective_format_error));
			}else if(StringUtil.notEmpty(objectiveData) && !checkNumber(objectiveData)){
				showToast(getString(R.string.objective_num_error));
			}else if(StringUtil.notEmpty(subjectiveData) && !checkNumber(subjectiveData)){
				showToast(getString(R.string.subjective_num_error));
			}else{
				Intent intent = new Intent();
				
				if(bean == null){
					bean = new SubmitHomeWorkBean();
				}
				bean.setClassNum(classNum);
				bean.setClassName(className);
				
				bean.setWorkbook(workbookData);
				bean.setObjective(objectiveData);
				bean.setSubjective(subjectiveData);
				bean.setOtherWork(otherWorkData);
				intent.putExtra("bean", bean);
				
				// A new entry (index 0) goes to the list screen; an existing one is handed back
				// with its index.
				if(index == 0){
		        	intent.setClass(this, SubmitHomeWorkListActivity.class);
		        	startActivity(intent);
		        }else{
		        	intent.putExtra("index", index);
		        	setResult(Activity.RESULT_OK, intent);
		        }
		        finish();
			}
		}
	}

	// Every range "a-b" in the input must have a < b
	private boolean checkNumber(String content){
		String next = "", before = "";
		
		// Drops the leading "p", so the first page number is preceded by nothing.
		content = content.substring(1);

		int midIndex = content.indexOf("-");
		// Each pass handles one "-" and then continues on the text after it, so every range in
		// every entry, page ranges included, is checked.
		while(midIndex >= 0){
			before = content.substring(0, midIndex);
			next = content.substring(midIndex + 1);
			
			int start = 0;
			int i = 0;
			// Scanning starts one character before the end because the pattern guarantees the last
			// character before "-" is a digit. It walks back to the first non-digit such as ":",
			// "," or "p". Trace for "3:1-4,6(2,5)": before is "3:1", index 1 is ":", so start is 2
			// and the left number is 1.
			for(i = before.length() - 2; i >= 0; i --){
				if(!Character.isDigit(before.charAt(i))){
					start = i + 1;
					break;
				}
			}
			BigInteger beforeNum = new BigInteger(before.substring(start));
			
			int end = next.length();
			// Starting at 1 skips the first digit and stops at the next non-digit. In the trace,
			// next is "4,6(2,5)", the "," at index 1 gives end 1, and the right number is 4.
			for(i = 1; i < next.length(); i ++){
				if(!Character.isDigit(next.charAt(i))){
					end = i;
					break;
				}
			}
			// BigInteger accepts numbers of any length without overflow.
			BigInteger nextNum = new BigInteger(next.substring(0,end));

			// Equal bounds fail too. "p1:5-3" compares 5 with 3 and returns false.
			if(beforeNum.compareTo(nextNum) >= 0){
				return false;
			}
			
			content = next;
			midIndex = content.indexOf("-");
		}
		return true;
	}
	
	@Override
	public void onBackPressed() {
		handleBack();
	}

	private void handleBack() {
		// Trimming here lets whitespace-only fields close the screen without a prompt.
		String workbookData = workbook.getText().toString().trim();
		String objectiveData = objective.getText().toString().trim();
		String subjectiveData = subjective.getText().toString().trim();
		String otherWorkData = otherWork.getText().toString().trim();
		if (workbookData.length() == 0) {
			finish();
		} else if (objectiveData.length() == 0 && subjectiveData.length() == 0 && otherWorkData.length() == 0) {
			finish();
		} else {
			// A workbook plus at least one other field counts as unsaved work and asks before
			// leaving.
			saveAlert.show();
		}
	}

	private void initHelpDialog() {
		// Created lazily on the first help tap and then reused; its width is 90% of the default
		// display width.
		helpDialog = new Dialog(this, R.style.SaveDialog);
		helpDialog.setContentView(R.layout.help_dialog);
		Display display = getWindowManager().getDefaultDisplay();
		helpDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		helpDialog.getWindow().getAttributes().width = (int) (display.getWidth() * 0.9);
	}
}
