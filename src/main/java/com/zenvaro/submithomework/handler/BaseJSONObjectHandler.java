package com.zenvaro.submithomework.handler;

/**
 * Parsers that take raw JSON text and return an Object, so callers check its type.
 */
public abstract class BaseJSONObjectHandler {

	/**
	 * 解析json字符串
	 * 
	 * @param jsonStrng
	 * @return
	 */
	public abstract Object parseJSON(String jsonStrng);

}
