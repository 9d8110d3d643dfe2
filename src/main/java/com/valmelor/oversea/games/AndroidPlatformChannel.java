/*
 * Bridges the Unity side to the native SDKs. Each static entry either forwards straight to
 * GooglePlays, BumblebeeGames or BumblebeeAds, or posts work to a main-thread Handler so that the
 * instance methods run on the UI thread. Results go back to Unity through
 * UnityPlayer.UnitySendMessage, addressed to the "AdvertisingCallback" object. The singleton must
 * get initialize(Activity) before any entry that touches mActivity or mVibrator, because both
 * fields stay null until then.
 */
package com.valmelor.oversea.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.unity3d.player.UnityPlayer;
import com.valmelor.oversea.games.ads.BannerPosition;
import com.valmelor.oversea.games.ads.BumblebeeAds;
import com.valmelor.oversea.games.ads.OnRewardListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidPlatformChannel {

    private static final String TAG = "AndroidPlatformChannel";

    /**
     * The handler is bound to the main looper. Posting through it is what lets the main-thread
     * checks in BumblebeeGames.signIn, purchase and logRoleInfo pass; those checks throw when
     * called on another thread.
     */
    private static final Handler H = new Handler(Looper.getMainLooper());

    /**
     * Uses the lazy holder idiom: the instance is created on first access to SingletonHolder, and
     * class initialization guarantees there is only one.
     */
    public static AndroidPlatformChannel getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * productIds is a JSON array string that GooglePlays parses. The results are cached there and
     * read later by getProductFormattedPrice.
     */
    public static void queryProductDetails(String productIds) {
        GooglePlays.getInstance().queryProductDetails(productIds);
    }

    /**
     * Returns "" until the asynchronous query has stored details for this id.
     */
    public static String getProductFormattedPrice(String productId) {
        Log.d(TAG, "getProductFormattedPrice: " + productId);
        return GooglePlays.getInstance().getProductFormattedPrice(productId);
    }

    /**
     * signIn runs later on the main thread. Its result comes back to Unity as a UserLoginFailed or
     * UserLogBallBack message.
     */
    public static void login() {
        H.post(getInstance()::signIn);
    }

    /**
     * Opens the system share chooser with a plain-text store-page link built from the activity's
     * package name. The activity comes from initialize.
     */
    public static void share() {
        H.post(() -> {
            Activity activity = getInstance().mActivity;
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, null));
        });
    }

    /**
     * Missing keys become "" through optString, and the server id and server name are fixed
     * values. Only malformed JSON aborts the call; that case is logged and nothing is sent to
     * Unity.
     */
    public static void paying(String json) {
        try {
            JSONObject args = new JSONObject(json);
            String productId = args.optString("productid");
            String orderId = args.optString("orderid");
            String ordername = args.optString("ordername");
            String roleId = args.optString("roleid");
            // The SKU type is set explicitly to INAPP, which is also the builder's default.
            PurchaseParams params = new PurchaseParams.Build(productId)
                    .setSkuType(PurchaseParams.SkuType.INAPP)
                    .setOrderId(orderId)
                    .setProductName(ordername)
                    .setRoleId(roleId)
                    .setServerId("1")
                    .setServerName("一区")
                    .build();
            // The built params are captured by the lambda and the purchase runs on the main
            // thread.
            H.post(() -> getInstance().purchase(params));
        } catch (JSONException e) {
            Log.e(TAG, "paying: 支付参数获取失败");
        }
    }

    /**
     * Only user_id is read from the JSON. It serves as both the user id and the role id, and the
     * name becomes "user" plus that id. Every other numeric field is fixed at 1, and the created
     * time is epoch seconds cast to int.
     */
    public static void reportRoleInfo(String json) {
        try {
            JSONObject args = new JSONObject(json);
            String userId = args.optString("user_id");

            RoleInfo roleInfo = new RoleInfo.Build(RoleInfo.Behavior.LEVEL_UP)
                    .setUserId(userId)
                    .setId(userId)
                    .setName("user" + userId)
                    .setLevel(1)
                    .setServerId("1")
                    .setServerName("一区")
                    .setVipLevel(1)
                    .setVirtualCurrencyAmount(1)
                    .setCampaignLevel(1)
                    .setCityLevel(1)
                    .setCreatedTime((int) (System.currentTimeMillis() / 1000))
                    .build();
            H.post(() -> getInstance().logRoleInfo(roleInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isRewardVideoAdReady() {
        return BumblebeeAds.isRewardVideoAdReady();
    }

    /**
     * idStr must contain at least one comma, because the first two parts become id and placement
     * and any further parts are ignored. For example, "7,shop" gives id "7" and placement "shop".
     */
    public static void showRewardVideoAd(String idStr) {
        String[] ids = idStr.split(",");
        H.post(() -> getInstance().showRewardVideoAdInternal(ids[0], ids[1]));
    }

    public static boolean isInterstitialAdReady() {
        return BumblebeeAds.isInterstitialAdReady();
    }

    /**
     * Only the load is posted here. Callers poll isInterstitialAdReady to learn when the ad can be
     * shown.
     */
    public static void loadInterstitialAd() {
        Log.d(TAG, "loadInterstitialAd: 加载插屏广告");
        H.post(BumblebeeAds::loadInterstitialAd);
    }

    public static void showInterstitialAd(String placement) {
        H.post(() -> getInstance().showInterstitialAdInternal(placement));
    }

    public static void showBannerAd() {
        H.post(() -> getInstance().showBannerAdInternal());
    }

    public static void dismissBannerAd() {
        H.post(() -> getInstance().dismissBannerAdInternal());
    }

    /**
     * Unlike most entries, this one is not posted to the handler, so it runs on the caller's
     * thread. vibrate and getGaid do the same.
     */
    public static void openInAppReview() {
        getInstance().launchInAppReview();
    }

    public static void vibrate(int milliseconds) {
        getInstance().vibrateInternal(milliseconds);
    }

    /**
     * Any exception from AdvertisingIdClient.getId propagates to the caller.
     */
    public static String getGaid() throws Exception {
        return getInstance().getGaidInternal();
    }

    /**
     * BumblebeeGames.logEvent drops an empty name with only a warning.
     */
    public static void logEvent(String eventName) {
        Log.d(TAG, "aaaaaa:      " + eventName);
        BumblebeeGames.logEvent(eventName);
    }

    private static class SingletonHolder {
        private static final AndroidPlatformChannel sInstance = new AndroidPlatformChannel();
    }

    /**
     * Set only by initialize. Because the singleton lives for the whole process, it keeps this
     * activity reference for that long.
     */
    private Activity mActivity;
    private Vibrator mVibrator;

    private AndroidPlatformChannel() {
    }

    public void initialize(Activity activity) {
        mActivity = activity;
        mVibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
    }

    /**
     * On success, Unity receives userId and token joined by a comma into a single string.
     */
    private void signIn() {
        BumblebeeGames.signIn(mActivity, new CompleteCallback<AccessToken>() {
            @Override
            public void onFailure(int code, String message) {
                Log.d(TAG, "login failed, message: " + message);
                UnityPlayer.UnitySendMessage("AdvertisingCallback", "UserLoginFailed", "");
            }

            @Override
            public void onSuccess(AccessToken token) {
                Log.d(TAG, "login success, " + token);
                UnityPlayer.UnitySendMessage("AdvertisingCallback", "UserLogBallBack", token.getUserId() + "," + token.getToken());
            }
        });
    }

    /**
     * Unity receives "1" on success and "2" on failure, both through OnPurchaseResult.
     */
    private void purchase(PurchaseParams params) {
        BumblebeeGames.purchase(mActivity, params, new CompleteCallback<Void>() {
            @Override
            public void onSuccess(Void value) {
                UnityPlayer.UnitySendMessage("AdvertisingCallback", "OnPurchaseResult", "1");
                Log.d(TAG, "onSuccess: 购买商品成功");
            }

            @Override
            public void onFailure(int code, String message) {
                UnityPlayer.UnitySendMessage("AdvertisingCallback", "OnPurchaseResult", "2");
                Log.d(TAG, "onFailure: 购买商品失败，message: " + message);
            }
        });
    }

    private void logRoleInfo(RoleInfo roleInfo) {
        BumblebeeGames.logRoleInfo(roleInfo);
    }

    /**
     * The reward callback echoes id and placement back so Unity can match the reward to its
     * request. Nothing is sent when no reward is granted.
     */
    private void showRewardVideoAdInternal(final String id, final String placement) {
        BumblebeeAds.showRewardVideoAd(mActivity, placement, new OnRewardListener() {
            @Override
            public void onReward() {
                Log.d(TAG, "onReward: 发放奖励");
                UnityPlayer.UnitySendMessage("AdvertisingCallback", "AdvertisingBack", id + "," + placement);
            }
        });
    }

    private void showInterstitialAdInternal(String placement) {
        BumblebeeAds.showInterstitialAd(mActivity, placement);
    }

    /**
     * The banner is always shown at the BOTTOM position.
     */
    private void showBannerAdInternal() {
        BumblebeeAds.showBannerAd(mActivity, BannerPosition.BOTTOM.getValue());
    }

    private void dismissBannerAdInternal() {
        BumblebeeAds.dismissBannerAd(mActivity);
    }

    /**
     * The review flow has two steps: first request a ReviewInfo asynchronously, then launch the
     * flow with it. A failed request is only logged.
     */
    private void launchInAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(mActivity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                manager.launchReviewFlow(mActivity, task.getResult());
            } else {
                Log.w(TAG, "launchInAppReview: review flow unavailable", task.getException());
            }
        });
    }

    private void vibrateInternal(int milliseconds) {
        mVibrator.vibrate(milliseconds);
    }

    private String getGaidInternal() throws Exception {
        return AdvertisingIdClient.getId(mActivity);
    }
}
