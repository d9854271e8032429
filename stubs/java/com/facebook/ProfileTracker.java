// Stand-in for the Facebook SDK (the sign-in service is not rebuilt): told when the current profile changes;
// it tracks from its creation on.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    /**
     * Never emptied: there is no stopTracking here, so every tracker made is told of every change.
     */
    private static final List<ProfileTracker> sTrackers = new ArrayList<>();

    public ProfileTracker() {
        sTrackers.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    static void notifyTrackers(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : new ArrayList<>(sTrackers)) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
