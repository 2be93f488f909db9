/*
 * Stand-in for the NUI SDK's recognition result (not served): the JSON text of one event.
 */
package com.alibaba.idst.nui;

public class AsrResult {
    public String allResponse;

    public AsrResult(String allResponse) {
        this.allResponse = allResponse;
    }
}
