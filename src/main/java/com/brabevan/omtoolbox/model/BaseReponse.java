/*
 * Generic envelope holding a code, a message and a payload. The payload is stored untyped and cast
 * to T when read.
 */
package com.brabevan.omtoolbox.model;

public class BaseReponse<T> {
    private int code;
    private String msg;

    private Object data;

    public int getCode() {
        return code;
    }

    public T getData() {
        // The cast is unchecked, so a wrong T fails with a ClassCastException only where the
        // caller uses the value.
        return (T)data;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseReponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
