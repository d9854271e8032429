// Stand-in for the Facebook SDK (the sign-in service is not rebuilt): the logged-in user's profile.
// Setting it tells every live ProfileTracker.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile sCurrentProfile;

    private final String mId;
    private final String mName;

    /**
     * The SDK's constructor also takes first, middle and last names and a link.
     */
    public Profile(String id, String name) {
        mId = id;
        mName = name;
    }

    public static Profile getCurrentProfile() {
        return sCurrentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile oldProfile = sCurrentProfile;
        sCurrentProfile = profile;
        ProfileTracker.notifyTrackers(oldProfile, profile);
    }

    public String getName() {
        return mName;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + mId + "/picture?width=" + width + "&height=" + height);
    }
}
