/*
 * Steps through the students passed in the launching intent, loading one student's answer to a
 * single question at a time through the inherited getData. The field currPos is the shared cursor.
 * The next and previous handlers move it within bounds and reload. resetViews then uses it to
 * build the title, the "name(n/total)" label and the visibility of the previous, next and complete
 * controls, and only after that hands over to the parent's resetViews.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.StudentBean;
import com.zenvaro.submithomework.util.StringUtil;

import java.util.ArrayList;

/** 批量批改 */
public class HomeWorkCorrectAllActivity extends
		HomeWorkCorrectAbstractActivity {

	private String questionId;
	private ArrayList<StudentBean> students;
	protected String page;
	protected String problem;

	/**
	 * Zero-based index into students, kept within 0 to size-1 by the next and previous handlers.
	 */
	private int currPos;// 当前批改人数位置
	/**
	 * Set once from students.size() and shown as the denominator of the position label; with four
	 * students, the second one shows "(2/4)".
	 */
	private int remainCount;// 批改人数总数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			questionId = intent.getStringExtra("questionId");
			students = (ArrayList<StudentBean>) intent.getSerializableExtra("students");
			remainCount = students.size();
			
			page = intent.getStringExtra("page");
			problem = intent.getStringExtra("problem");
			currPos = 0;
		}
		
		// The first student is read at index 0, so the "students" extra must be present and
		// non-empty.
		getData(questionId, students.get(currPos).getId());
	}

	@Override
	protected void resetViews() {
		// A page sent as the literal text "null" counts as no page. For example, page "P3" and
		// problem "5" on the second of four students gives "P3:5-Name(2/4)".
		if(!TextUtils.isEmpty(page) && !page.equalsIgnoreCase("null")){
			header_tv_title.setText(String.format(getString(R.string.correct_all_title), page ,problem));
			student_name.setText(page + ":" + problem +"-"+ students.get(currPos).getName() + "(" +(currPos + 1) + "/" + remainCount + ")");			
		}else{
			header_tv_title.setText("批改" + problem);
			// This overwrites the field, so on later calls the header title also shows the
			// shortened text. Cutting again is stable, because "abcdefghij..." shortens back to
			// the same string.
			if(!StringUtil.isEmpty(problem) && problem.length() > 10) {
				problem = problem.substring(0,10) + "...";
			}
			student_name.setText(problem +"-"+ students.get(currPos).getName() + "(" +(currPos + 1) + "/" + remainCount + ")");			
		}
		
		// On the last student, the next control is replaced by the complete control.
		if(currPos >= students.size() - 1){
			turn_to_next.setVisibility(View.GONE);
			correct_complete_tv.setVisibility(View.VISIBLE);
		}else{
			correct_complete_tv.setVisibility(View.GONE);
			turn_to_next.setVisibility(View.VISIBLE);
		}
		
		if(currPos <= 0){
			turn_to_previous.setVisibility(View.GONE);
		}else{
			turn_to_previous.setVisibility(View.VISIBLE);
		}
		
		// The parent's reset runs after these values are set.
		super.resetViews();
	}

	@Override
	protected void turnNextItem() {
		// At the last student this does nothing, so currPos never passes the end.
		if(currPos < students.size() - 1){
			currPos++;
			getData(questionId, students.get(currPos).getId());
		}
	}

	@Override
	protected void turnPreviousItem() {
		if(currPos > 0){
			currPos--;
			getData(questionId, students.get(currPos).getId());
		}
	}
}
