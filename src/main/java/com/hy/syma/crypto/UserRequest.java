/*
 * Builds a request whose params is a nested object with the user's platform, name and password,
 * placed after the shared header; toString prints the whole envelope.
 */
package com.hy.syma.crypto;

import org.json.JSONException;
import org.json.JSONObject;
import com.hy.syma.info.MessageInfo;
import com.hy.syma.info.UserInfo;

public class UserRequest extends BaseRequest<UserInfo, Integer> {

	//构建请求
	public String buildRequest(MessageInfo messageInfo, UserInfo userInfo) throws JSONException {
		fillHeader(messageInfo);
		// Fresh each call, so earlier builds leave nothing behind.
		this.paramsJson = new JSONObject();
		this.paramsJson.put("platform", userInfo.getPlatform());
		this.paramsJson.put("name", userInfo.getName());
		this.paramsJson.put("password", userInfo.getPassword());
		this.rootJson.put("params", this.paramsJson);
		return this.rootJson.toString();
	}

	public String toString() {
		return "UserRequest{" + "jsonObject=" + this.rootJson + '}';
	}

}
