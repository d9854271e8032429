// Stand-in for the Facebook SDK (the sign-in service is not rebuilt): the SDK's start-up switches.
package com.facebook;

public final class FacebookSdk {
    private static boolean sAutoInitEnabled = false;
    private static boolean sFullyInitialized = false;

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean enabled) {
        sAutoInitEnabled = enabled;
    }

    public static void fullyInitialize() {
        sFullyInitialized = true;
    }
}
