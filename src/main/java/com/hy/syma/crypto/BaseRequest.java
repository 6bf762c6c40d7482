/*
 * Shared base for the JSON request builders and response parsers in this package. Subclasses call
 * fillHeader to start a fresh rootJson holding id, sign and ver, add a params entry and serialize
 * it; parseResponse instead loads a response into rootJson and copies id, code and msg into
 * fields. Both calls replace rootJson, so whichever ran last decides what it holds.
 */
package com.hy.syma.crypto;

import org.json.JSONException;
import org.json.JSONObject;
import com.hy.syma.info.MessageInfo;

public abstract class BaseRequest<T, E> {

    private String id;
    protected JSONObject rootJson;
    private String code;
    private String msg;
    private String sign;
    private String ver;
    protected JSONObject paramsJson;
    protected String params;

    public BaseRequest() {
        new com.google.gson.Gson();
    }

    /**
     * 解析原始响应JSON
     *
     * @param s 原始JSON字符串
     * @throws JSONException 如果解析错误
     */
    protected void parseResponse(String s) throws JSONException {
        this.rootJson = new JSONObject(s);
        // getString throws JSONException if id, code or msg is absent, so a response missing any
        // of them fails as a whole.
        setId(this.rootJson.getString("id"));
        setCode(this.rootJson.getString("code"));
        setMsg(this.rootJson.getString("msg"));
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 填充JSON Header
     *
     * @param value 要填充的消息
     * @throws JSONException 错误异常
     */
    protected void fillHeader(MessageInfo value) throws JSONException {
        this.rootJson = new JSONObject();
        this.rootJson.put("id", value.getId());
        this.rootJson.put("sign", value.getSign());
        this.rootJson.put("ver", value.getVersion());
    }

    public String toString() {
        return "BaseRequest{" +
                "id='" + this.id + '\'' +
                ", sign='" + this.sign + '\'' +
                ", ver='" + this.ver + '\'' +
                ", code='" + this.code + '\'' +
                ", msg='" + this.msg + '\'' +
                ", params='" + this.params + '\'' +
                '}';
    }
}
