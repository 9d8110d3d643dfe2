/*
 * Builds one Retrofit client for the SDK backend, exposes its Api through the static getApi, and
 * makes other service interfaces on the same client through create. init must run before getApi,
 * because the static instance is set only there. Each init call replaces it with a fresh client.
 */
package com.valmelor.oversea.games.internal.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valmelor.oversea.games.ads.MetaDataUtils;
import com.valmelor.oversea.games.internal.service.HttpServiceFactory;
import com.valmelor.oversea.games.model.LoginResponse;
import com.valmelor.oversea.games.model.OrderInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The SDK backend over Retrofit. The base URL is the manifest setting BASE_URL_KEY; answers are
 * delivered on the main thread.
 */
public final class HttpServiceImpl implements HttpServiceFactory {
    /**
     * Manifest meta-data key read by init; relative paths such as User/guest_login resolve against
     * its value.
     */
    private static final String BASE_URL_KEY = "com.valmelor.oversea.games.BASE_URL";

    private static HttpServiceImpl instance;

    private final Retrofit retrofit;
    private final Api api;

    /**
     * The account endpoints.
     */
    public interface Api {
        @FormUrlEncoded
        @POST("User/guest_login")
        Call<Body<LoginResponse>> guestLogin(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("User/token_login")
        Call<Body<LoginResponse>> tokenLogin(@Field("user_id") String userId, @Field("token") String token);

        @FormUrlEncoded
        @POST("User/third_login")
        Call<Body<LoginResponse>> thirdPartyLogin(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("Purchase/create_order")
        Call<Body<OrderInfo>> createOrder(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("Role/report")
        Call<Body<Object>> logRole(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Call<Body<Object>> post(@Url String url, @FieldMap Map<String, String> params);
    }

    public static HttpServiceImpl init(Context context) {
        // Retrofit rejects a base URL that does not end in a slash, so the manifest value needs
        // one.
        instance = new HttpServiceImpl(MetaDataUtils.getMetaString(context, BASE_URL_KEY));
        return instance;
    }

    public static Api getApi() {
        return instance.api;
    }

    private HttpServiceImpl(String baseUrl) {
        // Retrofit posts each callback through this main-looper handler, so every BodyCallback
        // runs on the main thread once the looper takes the task.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        api = retrofit.create(Api.class);
    }

    /**
     * Services made here share the base URL, Gson converter and main-thread executor used by
     * getApi's interface.
     */
    @Override
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
