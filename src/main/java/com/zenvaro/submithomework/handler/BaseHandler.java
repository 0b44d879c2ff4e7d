/*
 * Contract for parsers that turn an already built JSONObject into a result object.
 */
package com.zenvaro.submithomework.handler;

import org.json.JSONObject;

public abstract class BaseHandler {

	/**
	 * 解析JSONObject对象
	 * 
	 * @param jsonObject
	 * @return
	 */
	public abstract Object parseJSON(JSONObject jsonObject);
}
