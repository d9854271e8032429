// Stand-in for Google Mobile Ads (no ad network here): a banner view. A load answers on the main looper
// after the call has returned: loaded for a non-empty ad unit id, failed for an empty one.
// resume, pause and destroy are logged under the tag "AdView".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public static final String TAG = "AdView";

    private String mAdUnitId = "";
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here, unlike the SDK, which lays the banner out at this size.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener == null) {
                return;
            }
            if (mAdUnitId == null || mAdUnitId.isEmpty()) {
                mAdListener.onAdFailedToLoad(new LoadAdError("no ad unit id"));
            } else {
                mAdListener.onAdLoaded();
            }
        });
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void destroy() {
        mAdListener = null;
        Log.d(TAG, "destroy");
    }
}
