package com.valmelor.oversea.games.ads.network;

import com.valmelor.oversea.games.internal.http.Body;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for fetching the ad config and reporting ad events. Each report sends the ad
 * type alias and the numeric adwords id as form fields.
 */
public interface AdApi {

    /**
     * The leading slash resolves this path from the host root, while the paths without one resolve
     * relative to the base URL's path.
     */
    @FormUrlEncoded
    @POST("/Advert/getAdvertV3")
    Call<Body<AdConfig>> fetchConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Advert/show")
    Call<AdRequest2> reportAd(@Field("adtype_alias") String adtype, @Field("adwords_id") int adId);

    @FormUrlEncoded
    @POST("Advert/succ_show")
    Call<AdRequest2> reportReward(@Field("adtype_alias") String adtype, @Field("adwords_id") int adId);

    @FormUrlEncoded
    @POST("Advert/click")
    Call<AdRequest2> requestAd(@Field("adtype_alias") String adtype, @Field("adwords_id") int adId);
}
