package com.zenvaro.submithomework.view.wheelview.activity;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the wheel pickers. initProvinceDatas reads the areas from the asset province_data.txt,
 * one "code name" a line in GB/T 2260 order: a code ending in 0000 is a province, one ending in 00
 * a city of the province above it, any other a district of the city above it.
 */
public class BaseActivity extends Activity {
	protected String[] mProvinceDatas = new String[0];
	/** province → its cities */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/** city → its districts */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/** district code → district name */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	/** province → the first two digits that its district codes share */
	protected Map<String, String> mProvinceCodeMap = new HashMap<String, String>();

	protected void initProvinceDatas() {
		Map<String, List<String>> cities = new LinkedHashMap<String, List<String>>();
		Map<String, List<String>> districts = new LinkedHashMap<String, List<String>>();
		List<String> province = null;
		List<String> city = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("province_data.txt"), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] field = line.trim().split(" ", 2);
					if (field.length < 2) {
						continue;
					}
					String code = field[0];
					String name = field[1];
					if (code.endsWith("0000")) {
						province = new ArrayList<String>();
						cities.put(name, province);
						mProvinceCodeMap.put(name, code.substring(0, 2));
					} else if (code.endsWith("00")) {
						city = new ArrayList<String>();
						districts.put(name, city);
						province.add(name);
					} else {
						city.add(name);
						mZipcodeDatasMap.put(code, name);
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		mProvinceDatas = cities.keySet().toArray(new String[0]);
		for (Map.Entry<String, List<String>> entry : cities.entrySet()) {
			mCitisDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[0]));
		}
		for (Map.Entry<String, List<String>> entry : districts.entrySet()) {
			mDistrictDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[0]));
		}
	}
}
