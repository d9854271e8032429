// Stand-in for the Facebook SDK (the sign-in service is not rebuilt): the SDK's start-up; nothing here needs starting.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * Both calls do nothing here, unlike the SDK.
     */
    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }
}
