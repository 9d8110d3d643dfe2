/*
 * Offers the two public billing entry points: recovering in-app purchases the store still holds,
 * and starting a new purchase of either a one-time product or a subscription.
 */
package com.valmelor.oversea.games.purchase;

import android.app.Activity;
import android.content.Context;

import com.valmelor.oversea.games.CompleteCallback;
import com.valmelor.oversea.games.PurchaseParams;
import com.valmelor.oversea.games.billing.InAppPurchase;
import com.valmelor.oversea.games.billing.SubscriptionPurchase;
import com.valmelor.oversea.games.billing.UnconsumedPurchaseChecker;

public class PurchaseFacade {

    /**
     * 回收未消耗内购
     *
     * @param context 上下文
     */
    public static void recoverUnconsumed(Context context) {
        // Each call creates a new checker and billing client.
        UnconsumedPurchaseChecker.create(context).connect();
    }

    /**
     * 发起谷歌内购支付
     *
     * @param activity Activity
     * @param params   支付参数
     * @param callback 支付结果回调
     */
    public static void launchPurchase(Activity activity, PurchaseParams params, CompleteCallback<Void> callback) {
        // Any SKU type other than INAPP is treated as a subscription, so an unexpected value
        // starts a subscription flow.
        if (params.getSkuType() == PurchaseParams.SkuType.INAPP) {
            // 一次性商品
            InAppPurchase.create(activity, params, callback).start();
        } else {
            // 订阅商品
            SubscriptionPurchase.create(activity, params, callback).start();
        }
    }

}
