/*
 * The request of the server's OTA file list, relative to the base URL given to RequestUtil.
 */
package yqy.yichip.ota3genbandupgrade.request;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetRequestDataFile_Interface {
    @GET("ota/list")
    Call<dataFile> getCall();
}
