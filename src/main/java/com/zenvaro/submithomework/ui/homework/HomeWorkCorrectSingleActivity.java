/*
 * Grades one student's answers question by question. The launching intent supplies parallel lists
 * of question ids, pages and problems, plus the student's id, name and a start index. currPos
 * walks those lists; each move calls the inherited getData with the current question id and the
 * student id. resetViews rewrites the title, the position counter and the navigation buttons
 * before delegating to the parent.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

public class HomeWorkCorrectSingleActivity extends HomeWorkCorrectAbstractActivity {
	private ArrayList<String> questionIds;
	private ArrayList<String> pages;
	private ArrayList<String> problems;
	private String studentId;
    private String studentName;
	/**
	 * Indexes all three lists at once, so they must be the same length and currPos must stay in
	 * 0..size-1.
	 */
	private int currPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			questionIds = intent.getStringArrayListExtra("questionIds");
			pages = intent.getStringArrayListExtra("pages");
			problems = intent.getStringArrayListExtra("problems");
			studentId = intent.getStringExtra("studentId");
			currPos = intent.getIntExtra("currPos", 0);
			studentName = intent.getStringExtra("student_name");
		}
		// Fails if the intent gave no questionIds or currPos is past the end.
		getData(questionIds.get(currPos), studentId);
	}

	@Override
	protected void resetViews() {
		String title = "";
		String page = pages.get(currPos);
		String problem = problems.get(currPos);
		// The page is left out when empty or the literal "null". Page "P3" with problem "2" gives
		// "P3:2-" followed by the student's name.
		if(!TextUtils.isEmpty(page) && !page.equalsIgnoreCase("null")){
			title += page + ":";
		}
		title += problem + "-"+studentName;
		header_tv_title.setText(title);
		// The student_name view shows the position counter; currPos 0 of 5 questions reads
		// "(1/5)".
		student_name.setText("("+(currPos + 1) + "/" + questionIds.size()+")");
		if(currPos >= questionIds.size() - 1 ){
			correct_complete_tv.setVisibility(View.VISIBLE);
			turn_to_next.setVisibility(View.GONE);
		}else{
			correct_complete_tv.setVisibility(View.GONE);
			turn_to_next.setVisibility(View.VISIBLE);
		}
		if(currPos <= 0){
			turn_to_previous.setVisibility(View.GONE);
		}else{
			turn_to_previous.setVisibility(View.VISIBLE);
		}
		super.resetViews();
	}

	@Override
	protected void turnNextItem() {
		// Stops at the last question instead of wrapping.
		if(currPos < questionIds.size() - 1){
			currPos++;
			getData(questionIds.get(currPos), studentId);
		}
	}

	@Override
	protected void turnPreviousItem() {
		if(currPos > 0){
			currPos--;
			getData(questionIds.get(currPos), studentId);
		}
	}
}
