/*
 * Shows a full-screen login screen offering Facebook and Google sign-in. Each path ends with a
 * third-party id, name and email sent to the game server by loginToServer. The server's outcome is
 * passed to AccountManager's login helper, and the activity then finishes. While an attempt runs,
 * its button is disabled and its progress view is shown; back presses are ignored, so the screen
 * closes only through a login success or failure.
 */
package com.valmelor.oversea.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.valmelor.oversea.games.core.AccountManager;
import com.valmelor.oversea.games.core.AppConfig;
import com.valmelor.oversea.games.internal.http.HttpServiceImpl;
import com.valmelor.oversea.games.model.LoginResponse;
import com.valmelor.oversea.games.internal.http.BodyCallback;
import com.valmelor.oversea.games.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends Activity {

    /**
     * This request code routes the result in onActivityResult to the Google handling.
     */
    private static final int REQUEST_GOOGLE_SIGN_IN = 233;

    /**
     * Created lazily on the first Facebook attempt and unregistered in onDestroy.
     */
    private CallbackManager callbackManager;

    private View facebookButton;
    private View facebookProgress;

    private View googleButton;
    private View googleProgress;

    /**
     * A cached account skips the sign-in UI entirely. Otherwise Google's sign-in intent is
     * launched, and its result returns through onActivityResult.
     */
    private void signInWithGoogle() {
        googleButton.setEnabled(false);
        googleProgress.setVisibility(View.VISIBLE);

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            loginWithGoogle(account);
            return;
        }

        GoogleSignInClient client = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestEmail()
                .requestProfile()
                .build());

        Intent intent = client.getSignInIntent();
        startActivityForResult(intent, REQUEST_GOOGLE_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to the Facebook callbackManager first. Google's request code is
        // then handled separately.
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            handleGoogleSignIn(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        hideSystemUi();
        // Hides the system UI again whenever the navigation bar reappears, which keeps the screen
        // in immersive mode.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                hideSystemUi();
            }
        });
        setContentView(R.layout.activity_login);
        facebookButton = findViewById(R.id.facebook_login);
        facebookProgress = findViewById(R.id.progress_bar1);
        googleButton = findViewById(R.id.google_login);
        googleProgress = findViewById(R.id.progress_bar2);
        facebookButton.setOnClickListener(v -> {
            signInWithFacebook();
        });
        googleButton.setOnClickListener(v -> {
            signInWithGoogle();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration so that LoginManager no longer refers to this activity's
        // callback and views.
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
        callbackManager = null;
    }

    /**
     * A cancel only restores the button and progress view. An error reports code 400 and finishes
     * the activity.
     */
    private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            com.facebook.AccessToken accessToken = result.getAccessToken();
            requestFacebookProfile(accessToken);
        }

        @Override
        public void onCancel() {
            facebookButton.setEnabled(true);
            facebookProgress.setVisibility(View.GONE);
        }

        @Override
        public void onError(FacebookException error) {
            onLoginFailed(400, error.toString());
        }
    };

    /**
     * Checks the Facebook configuration before touching any UI. A current, unexpired token skips
     * the login dialog and goes straight to the profile request.
     */
    private void signInWithFacebook() {
        if (!AppConfig.isFacebookConfigured(this)) {
            Toast.makeText(this, "Facebook参数未配置", Toast.LENGTH_SHORT).show();
            return;
        }
        facebookButton.setEnabled(false);
        facebookProgress.setVisibility(View.VISIBLE);

        com.facebook.AccessToken lastAccessToken = com.facebook.AccessToken.getCurrentAccessToken();
        if (lastAccessToken != null && !lastAccessToken.isExpired()) {
            requestFacebookProfile(lastAccessToken);
            return;
        }
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as the
     * application context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * The back press is swallowed, so the user cannot leave the screen that way.
     */
    @Override
    public void onBackPressed() {
        // nop
    }

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * picture is requested, but onFacebookProfile uses only id, name and email.
     */
    private void requestFacebookProfile(com.facebook.AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, this::onFacebookProfile);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,picture,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * A missing response or object and a Graph error all report code 400.
     */
    private void onFacebookProfile(JSONObject object, GraphResponse response) {
        if (response == null || object == null) {
            onLoginFailed(400, "Get facebook user request failed.");
        } else if (response.getError() != null) {
            onLoginFailed(400, response.getError().getErrorMessage());
        } else {
            loginToServer("fb", object.optString("id"), object.optString("name"), object.optString("email"));
        }
    }

    /**
     * getResult(ApiException.class) rethrows a sign-in failure as a checked exception, and its
     * status text becomes the failure message.
     */
    private void handleGoogleSignIn(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        task.addOnCompleteListener(t -> {
            try {
                GoogleSignInAccount account = t.getResult(ApiException.class);
                loginWithGoogle(account);
            } catch (ApiException e) {
                e.printStackTrace();
                onLoginFailed(400, e.getStatus().toString());
            }
        });
    }

    /**
     * Sends the source tag "gg", where the Facebook path sends "fb".
     */
    private void loginWithGoogle(GoogleSignInAccount account) {
        loginToServer("gg", account.getId(), account.getDisplayName(), account.getEmail());
    }

    /**
     * email is left out of the request when it is empty. Both server outcomes are routed to the
     * login helper.
     */
    private void loginToServer(String src, String id, String username, String email) {
        Map<String, String> params = new HashMap<>();
        params.put("source_name", src);
        params.put("unionid", id);
        params.put("nickname", username);
        if (StringUtils.isNotEmpty(email)) {
            params.put("email", email);
        }
        HttpServiceImpl.getApi().thirdPartyLogin(params).enqueue(new BodyCallback<LoginResponse>() {
            @Override
            protected void onSuccess(LoginResponse value) {
                LoginActivity.this.onLoginSucceeded(value);
            }

            @Override
            protected void onFailed(int code, String message) {
                LoginActivity.this.onLoginFailed(code, message);
            }
        });
    }

    /**
     * Both outcomes finish the activity, so the button states are never restored after a server
     * failure.
     */
    private void onLoginFailed(int code, String message) {
        AccountManager.getInstance().getLoginHelper().onFailure(code, message);
        finish();
    }

    private void onLoginSucceeded(LoginResponse result) {
        AccountManager.getInstance().getLoginHelper().onTokenReceived(result);
        finish();
    }
}
