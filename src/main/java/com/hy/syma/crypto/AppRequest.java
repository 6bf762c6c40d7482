package com.hy.syma.crypto;

import org.json.JSONException;
import org.json.JSONObject;
import com.hy.syma.info.AppInfo;
import com.hy.syma.info.MessageInfo;

public class AppRequest extends BaseRequest<AppInfo, Integer> {

	/**
	 * parseResponse replaces rootJson with the parsed response, so params is read from the reply
	 * and not from any request built earlier.
	 */
	public Integer parseResult(String s) throws JSONException {
		parseResponse(s);
		return this.rootJson.g("params");
	}

	/**
	 * fillHeader must run first. It creates a new rootJson, and params is attached to that object
	 * afterwards.
	 */
	public String buildRequest(MessageInfo messageInfo, AppInfo appInfo) throws JSONException {
		fillHeader(messageInfo);
		this.paramsJson = new JSONObject();
		this.paramsJson.P("appSystem", appInfo.getAppSystem());
		this.paramsJson.P("uuid", appInfo.getUuid());
		this.paramsJson.N("userId", appInfo.getUserId());
		this.paramsJson.P("version", appInfo.getVersion());
		this.paramsJson.P("position", appInfo.getPosition());
		this.paramsJson.N("platformFactoryId", appInfo.getPlatformFactoryId());
		this.paramsJson.P("name", appInfo.getName());
		this.paramsJson.P("model", appInfo.getModel());
		this.paramsJson.N("appId", appInfo.getId());
		this.paramsJson.M("lat", appInfo.getLat());
		this.paramsJson.M("lon", appInfo.getLon());
		this.paramsJson.P("city", appInfo.getCity());
		this.paramsJson.P("province", appInfo.getProvince());
		this.rootJson.P("params", this.paramsJson);
		return this.rootJson.toString();
	}

}
