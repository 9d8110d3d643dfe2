/*
 * Gson model of the ad settings returned by fetchConfig: the adwords id and the interstitial,
 * rewarded and banner ad unit ids.
 */
package com.valmelor.oversea.games.ads.network;

import com.google.gson.annotations.SerializedName;

public class AdConfig {

    @SerializedName("adwords_id")
    public int adwordsId;

    @SerializedName("InterstitialAd")
    public String interstitialAdId;

    @SerializedName("rewardVideo")
    public String rewardVideoId;

    @SerializedName("banner")
    public String bannerId;

}
