/*
 * Builds string-param requests and reads the platform factory id and platform id out of a
 * response.
 */
package com.hy.syma.crypto;

import org.json.JSONException;
import org.json.JSONObject;
import com.hy.syma.info.MessageInfo;
import com.hy.syma.info.PlatformFactoryInfo;

public class PlatformRequest extends BaseRequest<String, PlatformFactoryInfo> {

    //解析platform
    public PlatformFactoryInfo parsePlatform(String s) throws JSONException {
        parseResponse(s);

        // params must hold JSON text as a string; it is parsed a second time below.
        String object = this.rootJson.getString("params");
        PlatformFactoryInfo platformFactoryInfo = new PlatformFactoryInfo();
        JSONObject jSONObject = new JSONObject(object);
        // Missing or non-numeric ids come back as -1 instead of throwing.
        platformFactoryInfo.setPlatformFactoryId(jSONObject.optInt("platformFactoryId", -1));
        platformFactoryInfo.setPlatformId(jSONObject.optInt("platformId", -1));
        return platformFactoryInfo;
    }

    //构建请求
    public String buildRequest(MessageInfo messageInfo, String params) throws JSONException {
        // Runs first, since it replaces rootJson.
        fillHeader(messageInfo);
        this.rootJson.put("params", params);
        return this.rootJson.toString();
    }

}
