/*
 * Sends fire-and-forget ad tracking calls to the ad API: each method tags the call with an ad type
 * string and the network's numeric id and enqueues it asynchronously.
 */
package com.valmelor.oversea.games.ads;

import com.valmelor.oversea.games.ads.network.AdApiProvider;
import com.valmelor.oversea.games.ads.network.AdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdReporter {
    /**
     * One shared callback ignores both responses and failures, so reporting never surfaces errors
     * to the caller or waits on the network.
     */
    private static final Callback<AdResponse> NOOP_CALLBACK = new Callback<AdResponse>() {
        @Override
        public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
        }

        @Override
        public void onFailure(Call<AdResponse> call, Throwable t) {
        }
    };

    /**
     * The banner, interstitial and reward video methods differ only in the type string, which is
     * sent exactly as written in each method, including its casing.
     */
    public static void requestBanner(AdNetwork adNetwork) {
        AdApiProvider.getApi().requestAd("banner", adNetwork.getId()).enqueue(NOOP_CALLBACK);
    }

    public static void reportBanner(AdNetwork adNetwork) {
        AdApiProvider.getApi().reportAd("banner", adNetwork.getId()).enqueue(NOOP_CALLBACK);
    }

    public static void requestInterstitial(AdNetwork adNetwork) {
        AdApiProvider.getApi().requestAd("InterstitialAd", adNetwork.getId()).enqueue(NOOP_CALLBACK);
    }

    public static void reportInterstitial(AdNetwork adNetwork) {
        AdApiProvider.getApi().reportAd("InterstitialAd", adNetwork.getId()).enqueue(NOOP_CALLBACK);
    }

    public static void requestRewardVideo(AdNetwork adNetwork) {
        AdApiProvider.getApi().requestAd("rewardVideo", adNetwork.getId()).enqueue(NOOP_CALLBACK);
    }

    public static void reportRewardVideo(AdNetwork adNetwork) {
        AdApiProvider.getApi().reportAd("rewardVideo", adNetwork.getId()).enqueue(NOOP_CALLBACK);
    }

    /**
     * Only reward video has a reward report, sent through reportReward instead of reportAd.
     */
    public static void reportRewardVideoReward(AdNetwork adNetwork) {
        AdApiProvider.getApi().reportReward("rewardVideo", adNetwork.getId()).enqueue(NOOP_CALLBACK);
    }
}
