/*
 * Wheel picker for a province, a city or a district; the mode comes from the "index" extra
 * (Constant.PROVINCE, CITY or AREA). setUpData first fills the inherited lookup data through
 * initProvinceDatas. It then loads the wheel with the matching list and pre-selects the value
 * passed in. Finish returns the selected name as "place". In district mode it also returns "code",
 * looked up from the district name and the province. Cancel finishes without setting a result.
 */
package com.zenvaro.submithomework.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.view.wheelview.OnWheelChangedListener;
import com.zenvaro.submithomework.view.wheelview.WheelView;
import com.zenvaro.submithomework.view.wheelview.activity.BaseActivity;
import com.zenvaro.submithomework.view.wheelview.adapters.ArrayWheelAdapter;

import java.util.Iterator;
import java.util.Map;

public class SelectProvinceWheelActivity extends BaseActivity implements
		View.OnClickListener ,OnWheelChangedListener{
	private TextView tv_cancel;
	private TextView tv_finish;
	private TextView tv_title;
	private WheelView wv_show_place;
	private Intent intent = null;
	private int index = 0;
	private String province =null;
	private String city = null;
	private String area = null;
	private String[] areas = null;
	private String[] cities = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_regist_select_wheel_activity);
		initView();
		// Must be read before setUpData, which takes the mode and the current place names from
		// these extras.
		intent = getIntent();
		//判断标志 选择省份为1  选择城市为2 选择区县为3
		index = intent.getIntExtra("index", 0);
		setUpData();
		
		showCustomeTitle(index);
		
	}
	//根据选择的先显示不同的标题
	private void showCustomeTitle(int titleIndex) {
		switch (titleIndex) {
		case Constant.PROVINCE:
			tv_title.setText(R.string.select_province);
			break;
		case Constant.CITY:
			tv_title.setText(R.string.select_city);
			break;
		case Constant.AREA:
			tv_title.setText(R.string.select_area);
		default:
			break;
		}
	}
	private void setUpData() {
		// Must come first, because every branch below reads mProvinceDatas or the city and
		// district maps.
		initProvinceDatas();
		switch (index) {
		case Constant.PROVINCE:
			province = intent.getStringExtra("province");
			wv_show_place.setViewAdapter(null);
			wv_show_place.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
			wv_show_place.setVisibleItems(5);
			wv_show_place.setCurrentItem(findCurrentInedx(province));
			break;
		case Constant.CITY:
			province = intent.getStringExtra("province");
			city = intent.getExtras().getString("city");
			// City mode needs the province to choose which city list to load. District mode needs
			// the city to choose its district list.
			updateCities(province);
			break;
		case Constant.AREA:
			province = intent.getStringExtra("province");
			area = intent.getStringExtra("area");
			city = intent.getStringExtra("city");
			updateAreas(city);
			break;
		default:
			break;
		}
	}
	
	private void updateAreas(String city) {
		areas = mDistrictDatasMap.get(city);
		// A city with no district list gets a single empty entry, so the wheel has one item and
		// finish returns "" as the place.
		if (areas==null) {
			areas = new String[]{""};
		}
		wv_show_place.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		wv_show_place.setVisibleItems(5);
		wv_show_place.setCurrentItem(findCurrentInedx(area));
	}
	//获取该省所有城市
	private void updateCities(String province) {
		cities = mCitisDatasMap.get(province);
		if(cities == null){
			cities = new String[]{""};
		}
		wv_show_place.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		wv_show_place.setVisibleItems(5);
		wv_show_place.setCurrentItem(findCurrentInedx(city));
	}

	//查找当前地区在集合中的索引
	private int findCurrentInedx(String place) {
		// Searches the array of the current mode and returns the first exact match. Any name that
		// is not found selects position 0; for example, a city absent from cities starts the wheel
		// at its first entry.
		String[] datas = index == Constant.AREA ? areas : index == Constant.CITY ? cities : mProvinceDatas;
		if(datas.length>0){
			for(int i=0;i<datas.length;i++){
				if(place.equals(datas[i])){
					return i;
				}
			}
		}
		return 0;
	}
	
	private void initView() {
		tv_cancel = (TextView) findViewById(R.id.select_wheel_tv_cancel);
		tv_finish = (TextView) findViewById(R.id.select_wheel_tv_finish);
		tv_title = (TextView) findViewById(R.id.select_wheel_tv_show_title);
		wv_show_place = (WheelView) findViewById(R.id.select_wheel_wv_show_place);
		tv_cancel.setOnClickListener(this);
		tv_finish.setOnClickListener(this);
		wv_show_place.addChangingListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
	//根据区县名和省份名获取区县的代码
	private String getCode(String area ,String province) {
		// Scans every zipcode entry for one whose name equals the district and whose key begins
		// with the province's code. The prefix check tells apart districts that share a name
		// across provinces. It returns the first such key in map iteration order, or null when
		// none matches.
		if (mZipcodeDatasMap.size()>0) {
			Iterator<Map.Entry<String, String>> it = mZipcodeDatasMap.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				if (value.equals(area)) {
					if (key.toString().startsWith(mProvinceCodeMap.get(province))) {
						return key.toString();
					}
				}
			}
		}
		return null;
	}
	@Override
	public void onClick(View v) {
		// A fresh Intent on every click. The cancel branch never calls setResult, so the caller
		// gets Android's default RESULT_CANCELED.
		intent = new Intent();
		int currentItemIndex = wv_show_place.getCurrentItem();
		switch (v.getId()) {
		case R.id.select_wheel_tv_cancel:
			finish();
			break;
		case R.id.select_wheel_tv_finish:
			switch (index) {
			case Constant.PROVINCE:
				if (mProvinceDatas!=null) {
					intent.putExtra("place", mProvinceDatas[currentItemIndex]);
				}else{
					intent.putExtra("place", "");
				}
				setResult(RESULT_OK, intent);
				break;
			case Constant.CITY:
				if (cities!=null) {
					intent.putExtra("place",cities[currentItemIndex]);
				}else{
					intent.putExtra("place", "");
				}
				setResult(RESULT_OK, intent);
				break;
			case Constant.AREA:
				if (areas!=null && areas.length>0) {
					intent.putExtra("place", areas[currentItemIndex]);
					// The district's code is resolved with the province read from the extras in
					// setUpData.
					String areaCode = getCode(areas[currentItemIndex],province);
					// A missing code is sent as "" rather than left out, so the caller always
					// finds the "code" extra in district mode.
					if (TextUtils.isEmpty(areaCode)) {
						intent.putExtra("code", "");
					}else{
						intent.putExtra("code", areaCode);
					} 
				}else {
					intent.putExtra("place", "");
					intent.putExtra("code", "");
				}
				setResult(RESULT_OK, intent);
				break;
			default:
				break;
			}
			finish();
			break;
		default:
			break;
		}
	}


}
