/*
 * Progress of RequestUtil.RequestGson: the request started, the list it brought, or why it failed.
 */
package yqy.yichip.ota3genbandupgrade.request;

import java.util.List;

public interface RequestCallback {
    void onStart();

    void onSuccess(List<String> result);

    void onFailure(String msg);
}
