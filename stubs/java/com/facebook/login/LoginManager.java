// Stand-in for the Facebook SDK (the sign-in service is not rebuilt): opens the login screen with
// activity.startActivityForResult, under a request code of its own. The screen's result, handed to the
// CallbackManager it was registered with: RESULT_OK with the extras "user_id" and "name" logs that user in
// (current AccessToken and Profile) and calls onSuccess; RESULT_CANCELED calls onCancel; else onError.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 0xFB01;
    private static final String LOGIN_ACTION = "com.facebook.login.LOGIN";
    private static LoginManager sInstance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String userId = data == null ? null : data.getStringExtra("user_id");
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode == Activity.RESULT_OK && userId != null) {
                AccessToken accessToken = new AccessToken(userId);
                AccessToken.setCurrentAccessToken(accessToken);
                Profile.setCurrentProfile(new Profile(userId, data.getStringExtra("name")));
                callback.onSuccess(new LoginResult());
            } else {
                callback.onError(new FacebookException("the login screen gave no user"));
            }
            return true;
        });
    }

    /**
     * Accepts any permission and only carries the list as an extra; the SDK refuses publish
     * permissions in a read-permission login.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(LOGIN_ACTION);
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }
}
