/*
 * Builds the Retrofit client of the download service: buildRetrofit(baseUrl) then
 * createService(ApiInterface.class).
 */
package yqy.yichip.ota3genbandupgrade.download;

import retrofit2.Retrofit;

/**
 * Holds one Retrofit client for the process. buildRetrofit must run before createService, because
 * retrofit stays null until then.
 */
public class ApiHelper {
    private static ApiHelper instance;
    private Retrofit retrofit;

    /**
     * Synchronized, so two threads cannot each create an instance.
     */
    public static synchronized ApiHelper getInstance() {
        if (instance == null) instance = new ApiHelper();
        return instance;
    }

    /**
     * Replaces the client on every call and returns this helper so that createService can be
     * chained.
     */
    public ApiHelper buildRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).build();
        return this;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
