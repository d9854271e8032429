// Stand-in for Google Mobile Ads (no ad network here): why an ad failed.
package com.google.android.gms.ads;

public class AdError {
    private final String mMessage;

    /**
     * Holds only a message; the SDK's AdError also carries a code and a domain.
     */
    public AdError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
