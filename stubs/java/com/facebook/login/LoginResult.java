// Stand-in for the Facebook SDK (the sign-in service is not rebuilt): a successful login.
package com.facebook.login;

public class LoginResult {
    /**
     * Holds no access token or permissions, unlike the SDK's LoginResult.
     */
    LoginResult() {
    }
}
