// Stand-in for the Facebook SDK (the sign-in service is not rebuilt): the logged-in user's token.
// Nobody is logged in at first; LoginManager sets the token when the login screen answers with a user.
package com.facebook;

public final class AccessToken {
    private static final long LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;
    /**
     * Held only in memory; the SDK also keeps it in storage across launches.
     */
    private static AccessToken sCurrentAccessToken;

    private final String mUserId;
    private final long mExpiresAtMillis;

    public AccessToken(String userId) {
        mUserId = userId;
        mExpiresAtMillis = System.currentTimeMillis() + LIFETIME_MILLIS;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= mExpiresAtMillis;
    }

    public String getUserId() {
        return mUserId;
    }
}
