/*
 * Declares the Retrofit endpoints for the ad backend, all sent as form-encoded POSTs. One fetches
 * the AdConfig wrapped in Body; the other three report a display, a successful show or a click,
 * each using the ad type alias and the adwords id.
 */
package com.valmelor.oversea.games.ads.network;

import com.valmelor.oversea.games.internal.http.Body;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdApi {

    /**
     * Per Retrofit rules, the leading slash resolves this path from the host root, while the other
     * paths are relative to the base URL.
     */
    @FormUrlEncoded
    @POST("/Advert/getAdvertV3")
    Call<Body<AdConfig>> fetchConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Advert/show")
    Call<AdResponse> reportAd(@Field("adtype_alias") String adType, @Field("adwords_id") int adwordsId);

    @FormUrlEncoded
    @POST("Advert/succ_show")
    Call<AdResponse> reportReward(@Field("adtype_alias") String adType, @Field("adwords_id") int adwordsId);

    @FormUrlEncoded
    @POST("Advert/click")
    Call<AdResponse> requestAd(@Field("adtype_alias") String adType, @Field("adwords_id") int adwordsId);
}
