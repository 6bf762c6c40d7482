/*
 * Builds a request envelope with the shared header and the given Integer as its params value.
 */
package com.hy.syma.crypto;

import org.json.JSONException;
import com.hy.syma.info.MessageInfo;

public class IntegerRequest extends BaseRequest<Integer, Object> {

	public String buildRequest(MessageInfo messageInfo, Integer params) throws JSONException {
		fillHeader(messageInfo);
		this.rootJson.put("params", params);
		return this.rootJson.toString();
	}
}
