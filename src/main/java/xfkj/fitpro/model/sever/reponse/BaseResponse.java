/*
 * The envelope of every answer of the app's server: {"success":..,"data":..,"error":".."}.
 */
package xfkj.fitpro.model.sever.reponse;

import java.io.Serializable;

/**
 * No constructor or setter assigns the fields, so an instance made with new keeps success false
 * and data and error null; values come only from deserialization.
 */
public class BaseResponse<T> implements Serializable {
    private boolean success;
    private T data;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        // Prints data through its own toString, and an absent value shows as null.
        return "BaseResponse{success=" + success + ", data=" + data + ", error=" + error + "}";
    }
}
