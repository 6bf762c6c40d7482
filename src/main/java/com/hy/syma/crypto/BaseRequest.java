package com.hy.syma.crypto;

import com.hy.syma.info.MessageInfo;

/**
 * Subclasses use T for the value they build a request from and E for what they parse back. This
 * class itself uses neither.
 */
public abstract class BaseRequest<T, E> {

    /**
     * id, code and msg are filled only by parseResponse. Outgoing header values go straight into
     * rootJson, not into these fields.
     */
    private String id;
    protected l.b.c rootJson;
    private String code;
    private String msg;
    private String sign;
    private String ver;
    protected l.b.c paramsJson;
    protected String params;

    public BaseRequest() {
        new f.c.c.e_2();
    }

    /**
     * 解析原始响应JSON
     *
     * @param s 原始JSON字符串
     * @throws l.b.b 如果解析错误
     */
    protected void parseResponse(String s) throws l.b.b {
        // rootJson is shared between building and parsing. This call replaces whatever an earlier
        // buildRequest left in it.
        this.rootJson = new l.b.c(s);
        setId(this.rootJson.k("id"));
        setCode(this.rootJson.k("code"));
        setMsg(this.rootJson.k("msg"));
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
     * @throws l.b.b 错误异常
     */
    protected void fillHeader(MessageInfo value) throws l.b.b {
        // A new root object on every call, so a reused request carries no params from a previous
        // request.
        this.rootJson = new l.b.c();
        this.rootJson.P("id", value.getId());
        this.rootJson.P("sign", value.getSign());
        this.rootJson.P("ver", value.getVersion());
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
