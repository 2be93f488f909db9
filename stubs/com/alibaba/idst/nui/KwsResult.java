/*
 * Stand-in for the NUI SDK's wake-word result (not served); the stand-in never reports one.
 */
package com.alibaba.idst.nui;

public class KwsResult {
}
