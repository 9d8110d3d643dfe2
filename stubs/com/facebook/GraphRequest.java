package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Graph API "me" request: it answers the signed-in stand-in account's id, name
 * and email, or an error when the token's account is no longer there.
 */
public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /**
     * Parameters are ignored here, so the "fields" asked for change nothing and the answer always
     * holds id, name and email, whereas the Graph API returns only the fields requested.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        String[] account = FacebookStandIn.account;
        FacebookStandIn.MAIN.post(() -> {
            if (account == null || !account[0].equals(token.userId)) {
                callback.onCompleted(new JSONObject(), new GraphResponse(new FacebookRequestError("Invalid OAuth access token")));
                return;
            }
            try {
                JSONObject me = new JSONObject().put("id", account[0]).put("name", account[1]).put("email", account[2]);
                callback.onCompleted(me, new GraphResponse(null));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
