/*
 * Stand-in for the Qiniu upload SDK (not served): the optional settings of an upload. The code
 * passes them through without setting any, so the stand-in holds none.
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
