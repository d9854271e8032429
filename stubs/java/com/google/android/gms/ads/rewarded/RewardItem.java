// Stand-in for Google Mobile Ads (no ad network here): the reward a viewer has earned.
package com.google.android.gms.ads.rewarded;

/**
 * Holds no type or amount, unlike the SDK's RewardItem.
 */
public final class RewardItem {
    RewardItem() {
    }
}
