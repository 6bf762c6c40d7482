/*
 * Builds a request whose params is the given string, stored as a JSON string value rather than a
 * nested object; toString shows the whole envelope.
 */
package com.hy.syma.crypto;

import org.json.JSONException;
import com.hy.syma.info.MessageInfo;

public class EmailRequest extends BaseRequest<String, EmailRequest> {

	public String buildRequest(MessageInfo messageInfo, String params) throws JSONException {
		fillHeader(messageInfo);
		this.rootJson.put("params", params);
		return this.rootJson.toString();
	}

	public String toString() {
		return "EmailRequest{" + "jsonObject=" + this.rootJson + '}';
	}

}
