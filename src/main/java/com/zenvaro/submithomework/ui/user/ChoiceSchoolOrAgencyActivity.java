/*
 * Collects the province, city, district, school and subject a user picks during registration, then
 * passes them to RegistActivity. Each row opens a picker for a result. onClick first copies the
 * current text of every row into fields, and onActivityResult compares the returned place with
 * those copies to clear the rows that depend on a changed choice. Rows fill in order: city needs a
 * province, district needs a city, and school needs a district plus the code returned with it.
 */
package com.zenvaro.submithomework.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

public class ChoiceSchoolOrAgencyActivity extends ActivitySupport implements OnClickListener {
    
    @ViewInject(R.id.header_tv_right)
	private TextView header_tv_next;
    
    @ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
    
    @ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	
	@ViewInject(R.id.rl_province)
	private RelativeLayout rl_province;
	
	@ViewInject(R.id.rl_city)
	private RelativeLayout rl_city;
	
	@ViewInject(R.id.rl_area)
	private RelativeLayout rl_area;
	
	@ViewInject(R.id.rl_school)
	private RelativeLayout rl_school;
	
	@ViewInject(R.id.tv_province)
	private TextView tv_province;
	
	@ViewInject(R.id.tv_city)
	private TextView tv_city;
	
	@ViewInject(R.id.tv_area)
	private TextView tv_area;
	
	@ViewInject(R.id.tv_school)
	private TextView tv_school;
	
	@ViewInject(R.id.update_user_info_rl_subject)
	private RelativeLayout rl_subject;
	
	@ViewInject(R.id.update_user_info_tv_subject)
	private TextView tv_subject;

	private Intent intent = null;
	
	private String province = null;
	private String city = null;
	private String area = null;
	private String school = null;
	private String subject = null;
	/**
	 * Code returned with the chosen district and passed on to the school search; it stays null
	 * until a district result arrives.
	 */
	private String code = null;
	/**
	 * Index into Constant.SUBJECTS set by the subject picker result; it is 0 until that result
	 * arrives.
	 */
	private int subjectCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_regist_choice_school_activity);
		ViewUtils.inject(this);
		initView();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		// Asks the input method to show the soft keyboard implicitly as the screen opens.
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

	private void initView() {
	    // back
        this.header_tv_back.setVisibility(View.VISIBLE);
        this.header_tv_next.setVisibility(View.VISIBLE);
        this.header_tv_next.setText(R.string.choice_header_ok);
        this.header_tv_title.setText(R.string.choice_school_title);
        this.header_tv_back.setOnClickListener(this);
        this.header_tv_next.setOnClickListener(this);
	    
		rl_province.setOnClickListener(this);
		rl_city.setOnClickListener(this);
		rl_area.setOnClickListener(this);
		rl_school.setOnClickListener(this);
		rl_subject.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	    // Snapshots every row before branching, so each branch checks the current text and
	    // onActivityResult can tell whether a pick changed anything.
	    province = tv_province.getText().toString().trim();
	    city = tv_city.getText().toString().trim();
        area = tv_area.getText().toString().trim();
	    school = tv_school.getText().toString().trim();
	    subject = tv_subject.getText().toString().trim();
		intent = new Intent();
		switch (v.getId()) {
		case R.id.header_tv_back:
			this.finish();
			break;
		case R.id.header_tv_right:
		    // Subject is checked before the school fields, so when both are missing only the
		    // subject hint is shown.
		    if(TextUtils.isEmpty(subject)){
	        	CustomToast.showToast(this, R.string.hint_select_subject, Toast.LENGTH_SHORT);
	            break;
	        }
			if(TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
			        || TextUtils.isEmpty(area) || TextUtils.isEmpty(school)){
			    CustomToast.showToast(this, R.string.hint_select_school, 
			            Toast.LENGTH_SHORT);
			    break;
			}else{
			    intent.setClass(this, RegistActivity.class);
			}
			
			intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            intent.putExtra("school", school);
            // Only the subject index is forwarded, not its text.
            intent.putExtra("subjectCode", subjectCode);
			startActivity(intent);
			break;
		case R.id.update_user_info_rl_subject:
			// Replaces the empty intent built above with one for the subject picker, passing the
			// subject text currently shown.
			intent = new Intent(this, SelectSubjectWheelActivity.class);
			intent.putExtra("subject", tv_subject.getText().toString().trim());
			startActivityForResult(intent, Constant.SUBJECT);
			break;
		case R.id.rl_province:
			intent.setClass(this, SelectProvinceWheelActivity.class);
			// One picker serves province, city and district; the index extra and the request code
			// both name the level, and each level also receives the higher levels already chosen.
			intent.putExtra("index", Constant.PROVINCE);
			intent.putExtra("province", province);
			startActivityForResult(intent,
					Constant.PROVINCE);
			
			break;
		case R.id.rl_city:
			if(TextUtils.isEmpty(province)){
				CustomToast.showToast(this, R.string.hint_select_province, Toast.LENGTH_SHORT);
                break;
			}
			intent.setClass(this, SelectProvinceWheelActivity.class);
			intent.putExtra("index", Constant.CITY);
			intent.putExtra("city", city);
			intent.putExtra("province", province);
			startActivityForResult(intent, Constant.CITY);
			break;
		case R.id.rl_area:
			if(TextUtils.isEmpty(province)){
				CustomToast.showToast(this, R.string.hint_select_province, Toast.LENGTH_SHORT);
                break;
			}else if(TextUtils.isEmpty(city)){
				CustomToast.showToast(this, R.string.hint_select_city, Toast.LENGTH_SHORT);
                break;
			}
			intent.setClass(this, SelectProvinceWheelActivity.class);
			intent.putExtra("index", Constant.AREA);
			intent.putExtra("area", area);
			intent.putExtra("city", city);
			intent.putExtra("province", province);
			startActivityForResult(intent, Constant.AREA);
			break;
		case R.id.rl_school:
			// Only the district is checked here, because it can be non-empty only after province
			// and city were set; changing either of them clears it.
			if(TextUtils.isEmpty(area)){
				CustomToast.showToast(this, R.string.hint_select_area, Toast.LENGTH_SHORT);
                break;
			}
			intent.setClass(this, SearchSchoolOrAgencyActivity.class);
			intent.putExtra("code", code);
			startActivityForResult(intent, Constant.SCHOOL);
			break;
		}
	}
	
	/**
	 * 判断所处地区是否是直辖市
	 * @param province
	 */
	private void directlyProvince(String province) {
		if("上海".equals(province) || "重庆".equals(province) || "北京".equals(province)||"天津".equals(province)){
			// Runs after the clearing in onActivityResult, so picking one of these four refills
			// the city with the same name. For example, choosing 北京 leaves city 北京 and an empty
			// district.
			tv_city.setText(province);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// Every picker returns its choice in the place extra; results other than RESULT_OK are
			// ignored and leave all rows unchanged.
			String place = data.getStringExtra("place");
			switch (requestCode) {
			
			// Example: with snapshot province A, a new pick B clears city, district and school,
			// while picking A again keeps them.
			case Constant.PROVINCE:
				tv_province.setText(place);
				if(!province.equals(place)){
					tv_city.setText(null);
					tv_area.setText(null);
					tv_school.setText(null);
				}
				directlyProvince(place);
				break;
				
			case Constant.CITY:
				tv_city.setText(place);
				if(!city.equals(place)){
					tv_area.setText(null);
					tv_school.setText(null);
				}
				break;
				
			case Constant.AREA:
				tv_area.setText(place);
				// The district picker also returns the code that is later sent to the school
				// search.
				code = data.getStringExtra("code");
				if(!area.equals(place)){
					tv_school.setText(null);
				}
				break;
				
			case Constant.SCHOOL:
				tv_school.setText(place);
				break;
			case Constant.SUBJECT:
				// A missing subject extra falls back to 0, which selects the first entry of
				// Constant.SUBJECTS.
				subjectCode = data.getIntExtra("subject", 0);
				tv_subject.setText(Constant.SUBJECTS[subjectCode]);
				break;
				
			default:
				break;
			}
		}
	}
	
}
