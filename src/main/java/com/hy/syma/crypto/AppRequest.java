/*
 * Serializes AppInfo into a request envelope and reads an integer back from the response.
 * buildRequest sets the shared header first and nests the fields under params; parseResult reuses
 * the base parsing and returns params as an int.
 */
package com.hy.syma.crypto;

import org.json.JSONException;
import org.json.JSONObject;
import com.hy.syma.info.AppInfo;
import com.hy.syma.info.MessageInfo;

public class AppRequest extends BaseRequest<AppInfo, Integer> {

	public Integer parseResult(String s) throws JSONException {
		// Replaces rootJson with the parsed response; getInt then throws JSONException if params
		// is missing or not numeric.
		parseResponse(s);
		return this.rootJson.getInt("params");
	}

	public String buildRequest(MessageInfo messageInfo, AppInfo appInfo) throws JSONException {
		// Must run before params is added, because it replaces rootJson.
		fillHeader(messageInfo);
		this.paramsJson = new JSONObject();
		this.paramsJson.put("appSystem", appInfo.getAppSystem());
		this.paramsJson.put("uuid", appInfo.getUuid());
		this.paramsJson.put("userId", appInfo.getUserId());
		this.paramsJson.put("version", appInfo.getVersion());
		this.paramsJson.put("position", appInfo.getPosition());
		this.paramsJson.put("platformFactoryId", appInfo.getPlatformFactoryId());
		this.paramsJson.put("name", appInfo.getName());
		this.paramsJson.put("model", appInfo.getModel());
		this.paramsJson.put("appId", appInfo.getId());
		this.paramsJson.put("lat", appInfo.getLat());
		this.paramsJson.put("lon", appInfo.getLon());
		this.paramsJson.put("city", appInfo.getCity());
		this.paramsJson.put("province", appInfo.getProvince());
		this.rootJson.put("params", this.paramsJson);
		return this.rootJson.toString();
	}

}
