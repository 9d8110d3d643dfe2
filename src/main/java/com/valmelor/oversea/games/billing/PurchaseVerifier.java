/*
 * Sends a purchase's original JSON and signature to a backend path and turns the HTTP result,
 * which has no body, into a CompleteCallback result. The two entry points differ only in the path,
 * one for one-time purchases and one for subscriptions, and neither changes the server's error
 * code or message.
 */
package com.valmelor.oversea.games.billing;

import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.valmelor.oversea.games.CompleteCallback;
import com.valmelor.oversea.games.internal.http.NobodyCallback;
import com.valmelor.oversea.games.internal.http.HttpServiceImpl;

import java.util.HashMap;
import java.util.Map;

final class PurchaseVerifier {

    static void verifyGoogle(Purchase purchase, CompleteCallback<Void> callback) {
        postVerify("/Purchase/google_verify_v2", purchase, callback);
    }

    static void verifySubscription(Purchase purchase, CompleteCallback<Void> callback) {
        postVerify("/Purchase/google_sub_v2", purchase, callback);
    }

    private static void postVerify(String url, Purchase purchase, CompleteCallback<Void> callback) {
        // The JSON is Base64-encoded without trailing padding characters before it becomes the
        // OriginalJson field; the signature is sent as the library returns it.
        String content = Base64.encodeToString(purchase.getOriginalJson().getBytes(), Base64.NO_PADDING);
        Map<String, String> params = new HashMap<>();
        params.put("OriginalJson", content);
        params.put("Signature", purchase.getSignature());
        HttpServiceImpl.getApi()
                .post(url, params)
                .enqueue(new NobodyCallback() {
                    @Override
                    protected void onFailed(int code, String message) {
                        // The server's code and message pass through unchanged; the flows and the
                        // checker decide how to map them.
                        callback.onFailure(code, message);
                    }

                    @Override
                    protected void onSuccess() {
                        callback.onSuccess(null);
                    }
                });
    }
}
