/*
 * Android test case that parses a sample location reply. One test maps it onto UserPlaceBean with
 * Gson and prints the school array as a list; the other builds an org.json JSONObject and asks
 * whether a present and an absent key exist.
 */
package com.zenvaro.submithomework.junitest;

import android.test.AndroidTestCase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.bean.UserPlaceBean;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoTest extends AndroidTestCase {

	public void testsub() {

		Gson gson = new Gson();// 有Gson处理可以，自动忽略json字符串中实体对象中没有的字段
		String json = "{\"success\":true,\"province\":[\"北京\",\"辽宁\",\"江苏\"],\"city\":[\"北京市\",\"南京市\",\"上海市\"],\"district\":[\"海淀区\",\"朝阳区\"],\"school\":[\"北京初级中学\",\"xxx中学\"]}";
		TypeToken<UserPlaceBean> type = new TypeToken<UserPlaceBean>() {
		};
		UserPlaceBean userPlaceBean = gson.fromJson(json, type.getType());
		List<String> schoolList = null;
		if (userPlaceBean != null) {
			// Arrays.asList wraps the school array as a fixed-size list backed by it.
			schoolList = Arrays.asList(userPlaceBean.getSchool());
		}
		System.out.println(schoolList);
	}

	public void test() throws JSONException {
		String json = "{\"success\":true,\"province\":[\"北京\",\"辽宁\",\"江苏\"],\"city\":[\"北京市\",\"南京市\",\"上海市\"],\"district\":[\"海淀区\",\"朝阳区\"],\"school\":[\"北京初级中学\",\"xxx中学\"]}";
		JSONObject jsonObject = new JSONObject(json);
		jsonObject.has("success");
		jsonObject.has("oooo");
	}
}
