/*
 * The server's answer to the OTA file list request: a code, a message and the files' paths.
 */
package yqy.yichip.ota3genbandupgrade.request;

import java.util.List;

public class dataFile {
    private int code;
    private String msg;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getResult() {
        return result;
    }
}
