package com.selroria.auxiliaryapp.data;

import com.google.gson.JsonElement;

/**
 * The server's envelope: status "success" or "fail", a message and the body. The body is kept as
 * JSON, so its toString() is JSON again for the screens that parse it into their beans.
 */
public class CommonResponse<T> {

    /**
     * Compared as the exact strings "success" and "fail".
     */
    private String status;
    private String msg;
    /**
     * Gson leaves this null when the response has no body field.
     */
    private JsonElement body;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getBody() {
        return body;
    }
}
