/*
 * Maps a JSON reply to an AllClassBen via Gson when "success" is true, else to an ErrorBean
 * holding the reply's "message".
 */
package com.zenvaro.submithomework.handler;

import com.google.gson.Gson;
import com.zenvaro.submithomework.bean.AllClassBen;
import com.zenvaro.submithomework.bean.ErrorBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AllClassBeanHandler extends BaseJSONObjectHandler {

	@Override
	public Object parseJSON(String result) {
		Object obj = null;
		try {
			JSONObject jObject = new JSONObject(result);
			boolean success = jObject.getBoolean("success");
			if(success){
				obj = new AllClassBen();
				Gson gson = new Gson();
				obj = gson.fromJson(result, AllClassBen.class);
			} else {
				obj = new ErrorBean();
				((ErrorBean)obj).message = jObject.getString("message");
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing "success" or "message" key yields an ErrorBean without
			// assigning its message.
			obj = new ErrorBean();
		}
		return obj;
	}

}
