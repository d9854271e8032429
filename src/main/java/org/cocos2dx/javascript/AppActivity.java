/*
 * Hosts the Cocos2d-x JavaScript game and bridges it to the Android services it uses: Facebook
 * login, sharing and analytics, Google Play in-app billing, and Google Mobile Ads banners,
 * interstitials and rewarded videos. Almost all state lives in static fields, so script code can
 * call the public static methods without holding an instance; they reach the activity through
 * athis and mInstance, which onCreate sets. Results travel back to script in two ways: some are
 * pushed as JavaScript strings evaluated on the GL thread, and others are left in status fields
 * that script polls. SDK calls are posted to the UI thread. Analytics strings are queued in lists
 * until setPid supplies a pid, and then sendAllEvent flushes them.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Prefix of the Play Store deep link; viewInMarket appends a package name to it.
     */
    public static final String GOOGLE_MARKET_PREFIX = "market://details?id=";
    public static String mUserName = "";
    public static String mAvatarUri = "";
    /**
     * Store product details keyed by SKU id. initBilling creates the map and querySkuDetailsAsync
     * fills it, so lookups return null until that asynchronous query has finished.
     */
    public static Map<String, SkuDetails> mSkuDetailsMap;
    public static RewardedAd mRewardVideoAd;
    public static InterstitialAd mInterstitialAd;
    public static ProfileTracker mProfileTracker;
    public static BillingClient mBillingClient;
    public static boolean mBillingInitFlag = false;

    private static final String TA_SPLASH = "splash";
    private static final String TA_INTER = "interstitial";
    private static final String TA_INTERVD = "inter_video";
    private static final String TA_VIDEO = "rewarded_video";
    private static final String VEDIO_TAG = "VedioADDebug";
    private static final String BANNER_TAG = "BannerADDebug";
    private static final String INTER_TAG = "IntADDebug";
    private static final String VDINTER_TAG = "VDIntADDebug";
    /**
     * Holds the billing status value; GetBillingStatus always sets it to 2 before returning it.
     */
    public static int mIAPStatus;
    /**
     * Share result written by the share dialog callbacks: 1 on success, 2 on cancel or error. It
     * is never reset to 0 here, so a poller sees the last result.
     */
    public static int mShareStatus;
    public static String mIapStr;

    /**
     * The status fields below are read by script through getters and polling, so their numeric
     * meanings are shared with the game code.
     */
    public static int sInterstitalAdStatus = 0;
    public static int sVDInterstitalAdStatus = 0;
    public static boolean mRewardedFlag = false;
    private static boolean mInitAdStatus = false;
    private static boolean mhasRemoveAds = false;
    /**
     * Outcome of the current rewarded video: PlayVideoAD resets it to 0, the reward listener sets
     * it to 1, and a failed show sets it to 2. That value is passed to rewardAdCallBack when the
     * ad closes.
     */
    public static int sVideoADPlayStatus = 0;
    /**
     * 1 only while a loaded rewarded ad is waiting to be shown. It is reset to 0 when a load
     * starts and when the ad is dismissed.
     */
    public static int sVideoADStatus = 0;
    /**
     * Banner state: 0 means nothing loaded or the banner was removed, 1 means loaded, 2 means
     * attached to the layout by showBanner.
     */
    public static int sBannerAdStatus = 0;
    /**
     * Set when showBanner is called before the banner has loaded, so that the load callback shows
     * it once it arrives.
     */
    public static boolean sBannerNeedAutoShow = false;
    public static boolean sBannerNeedShowBak = false;
    private static LinearLayout mBannerLayout;
    private static AdView mBannerAdView;
    public static String sInADSituation = "open";
    public static String sVideoSituation = "open";
    public static boolean sHasShowedAds = false;
    public static int splasShowStatus = 0;
    public static String splashSituation = "open";

    /**
     * Time in whole seconds, taken as currentTimeMillis / 1000. For example, 5000 ms gives 5. It
     * is recorded on pause, when an interstitial is dismissed, and on request 2000 results.
     */
    public static long mPauseTimer = 0;
    /**
     * Base retry delay in milliseconds. Rewarded video retries after 5000 ms and interstitials
     * after twice that, 10000 ms.
     */
    private static int RELOAD_DELAY = 5000;
    /**
     * Empty until setPid is called. While it is empty, the event methods queue their strings
     * instead of dropping them.
     */
    public static String get_pid = "";
    public static String ad_situationStr = "";

    public static String mAndroidChannel = "google";

    public static boolean mAdsPermisson = false;
    public static boolean mNeedShowNativeAd = false;

    /**
     * The only event queue wrapped as a synchronized list. It is filled from ad SDK callbacks, so
     * sendAllEvent locks it while iterating.
     */
    public static List<String> adList = Collections.synchronizedList(new ArrayList<>());
    public static List<String> goldEventList = new ArrayList<>();
    public static List<String> timeEventList = new ArrayList<>();
    public static List<String> otherEventList = new ArrayList<>();
    public static List<String> userEventList = new ArrayList<>();
    public static List<String> levelEventList = new ArrayList<>();
    public static List<String> iapEventList = new ArrayList<>();

    public static boolean canJump;

    private static boolean mSplashShowed = false;

    private static boolean mSplashAdFinished = false;

    public static int mMaxLevel = 0;
    public static int mGetUrl = 0;
    public static double m_IapPrice = 0.0;
    /**
     * Login result polled by script: 0 while a login is pending, 1 on success or when already
     * logged in, 2 on cancel or error.
     */
    public static int mSNSLoginStatus = 0;
    public static String mSNSOpenType = "google";
    public static CallbackManager mCallbackManager;
    /**
     * mInstance, mContext and athis all refer to the current activity and are shared by every
     * static helper. A call made before onCreate assigns them fails with a NullPointerException.
     */
    private static Cocos2dxActivity mInstance;
    private static Context mContext;
    private static FirebaseAnalytics mFirebaseAnalytics;
    public static AppEventsLogger mFBLog;
    public static ShareDialog mShareDialog;
    public static AppActivity athis;

    /**
     * Count of successful ad shows, persisted under "adsShowhCnt" in the "atw" preferences so it
     * survives restarts.
     */
    private int m_adsShowhCnt = 0;

    /**
     * Receives every purchase result from Play Billing. Only purchases in the PURCHASED state are
     * consumed, so pending ones wait for a later update. A cancel reports result "2" and any other
     * failure reports "3" to script, both with the placeholder id "000000".
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // A null list with an OK code matches neither error branch nor the loop, so in that
            // case no callback reaches script.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (int i = 0; i < purchases.size(); i++) {
                    Purchase purchase = purchases.get(i);
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        handlePurchase(purchase);
                    }
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                DoBillingCallBack("000000", "2");
            } else {
                DoBillingCallBack("000000", "3");
            }
        }
    };

    /**
     * The order matters. Preferences are loaded before ads start, Facebook is initialised before
     * its callbacks are needed, and billing connects before script can call DoBilling.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        athis = this;
        // A second instance that is not the task root keeps athis but skips all setup. The static
        // SDK state from the first instance stays in place, and mInstance is left as it was.
        if (!this.isTaskRoot()) {
            return;
        }
        mInstance = AppActivity.this;
        mContext = AppActivity.this;
        getLocalData();
        mPauseTimer = 0;
        initFBSDK();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initBilling();
        initADs();
    }

    /**
     * Loads persisted flags from the "atw" preferences. "hasRemoveAds" is stored as the string
     * "true" rather than a boolean, so any other value, including the default "false", leaves the
     * flag off.
     */
    private void getLocalData() {
        String MY_PREFS_NAME = "atw";
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        String hasRemoveAds = prefs.getString("hasRemoveAds", "false");
        if (hasRemoveAds.equals("true")) {
            Log.d("googleDebug", "hasRemoveAds: true");
            mhasRemoveAds = true;
        }
        m_adsShowhCnt = prefs.getInt("adsShowhCnt", 0);
        mMaxLevel = prefs.getInt("MaxLevel", 0);
    }

    /**
     * Starts all three ad loads at once. Each one posts its work to the UI thread and retries or
     * waits on its own.
     */
    private void initADs() {
        loadInterstitial();
        loadVideoAd();

        loadBanner();
    }
    // 初始化facebook登录回调
    private void initFBSDK() {
        // On API levels below this check, none of the Facebook objects are created, so
        // mCallbackManager, mFBLog and mShareDialog stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            Log.d("FBLogin", "initFBSDK");
            //FB登录初始化
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
            mFBLog = AppEventsLogger.newLogger(this);

            mCallbackManager = CallbackManager.Factory.create();
            // Login outcomes only arrive here because onActivityResult forwards results to
            // mCallbackManager.
            LoginManager.getInstance().registerCallback(mCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            mSNSLoginStatus = 1;
                            reloadFBUerInfo();
                            Log.d("FBLogin", "onSuccess");
                        }

                        @Override
                        public void onCancel() {
                            mSNSLoginStatus = 2;
                            Log.d("FBLogin", "onCancel");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            mSNSLoginStatus = 2;
                            Log.d("FBLogin", "onError");
                        }
                    });

            // 更新用户信息对象
            mProfileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    reloadFBUerInfo();
                }
            };

            // Runs once at start-up so that a session already logged in from an earlier launch
            // fills the cache without a new login.
            reloadFBUerInfo();

            mShareDialog = new ShareDialog(this);
            mShareDialog.registerCallback(
                    mCallbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            mShareStatus = 1;
                        }

                        @Override
                        public void onCancel() {
                            mShareStatus = 2;
                        }

                        @Override
                        public void onError(FacebookException error) {
                            mShareStatus = 2;
                        }
                    });
        }
    }

    /**
     * Logs the standard level-achieved event with the level as a string parameter. It does nothing
     * if the Facebook logger was never created.
     */
    private static void FBLogLevelEvent(String level) {
        if(mFBLog != null) {

            Bundle bundle = new Bundle();
            bundle.putString("fb_level", level);
            mFBLog.logEvent("fb_mobile_level_achieved", bundle);
        }
    }

    // 只记录用户的首次购买
    public void FBPurchasedEvent(String iapId, double price) {
        if(mFBLog != null) {
            String MY_PREFS_NAME = "atw";
            SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
            if (prefs.getString("purchasedUser", "false").equals("true")) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("fb_content_id", iapId);
            mFBLog.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"), bundle);
            Log.d("purchaseLog", iapId + ":" + price);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("purchasedUser", "true");
            editor.commit();
        }
    }

    public static void FBLogEvent(String event) {
        if(mFBLog != null) {
            mFBLog.logEvent(event);
        }
    }

    //更新用户信息
    private void reloadFBUerInfo() {
        if(IsSNSLogin())
        {
            Profile profile = Profile.getCurrentProfile();
            if(profile != null) {
                String userName = profile.getName();
                Uri uri = profile.getProfilePictureUri(100, 100);
                String url = "";
                if(uri != null)
                    url = uri.toString();
                WriteUserCacheInfo(GetSNSOpenID(), userName, url);
            }
        }
    }
    //保存用户信息
    public static void WriteUserCacheInfo(String openId, String userName, String userAvatar)
    {
        String mPrefsName = "BubbleFruit_google_user_cache";
        String oldid = mInstance.getSharedPreferences(mPrefsName, MODE_PRIVATE).getString("openId","");
        if(!oldid.equals("") && !oldid.equals(openId))
            return;

        SharedPreferences.Editor cache = mInstance.getSharedPreferences(mPrefsName, MODE_PRIVATE).edit();//创建editor对象
        cache.putString("openId", openId);
        if(userName.length() > 0) {
            mUserName = userName;
            cache.putString("userName", userName);
        }
        if(userAvatar.length() > 0) {
            mAvatarUri = userAvatar;
            cache.putString("avatarUri", userAvatar);
        }
        cache.commit();
    }

    /**
     * Serves the in-memory name first and falls back to the preference cache. An empty result from
     * both is simply returned as "".
     */
    public static String GetUserName()
    {
        if(mUserName.equals(""))
        {
            String mPrefsName = "BubbleFruit_google_user_cache";
            mUserName = mInstance.getSharedPreferences(mPrefsName, MODE_PRIVATE).getString("userName","");
        }

        return mUserName;
    }

    /**
     * Logged in means a current access token exists and has not expired, so an expired session
     * counts as logged out.
     */
    public static boolean IsSNSLogin()
    {
        return AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
    }


    //初始化google商店
    private void initBilling() {
        mSkuDetailsMap = new HashMap<>();
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        startConnectionBilling();
        billingQueryPurchases();
    }

    //检测连接google商店
    private void startConnectionBilling()
    {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode ==  BillingClient.BillingResponseCode.OK) {
                    mBillingInitFlag = true;
                    // Product details are requested only once the connection is OK, because
                    // querying earlier would fail.
                    querySkuDetailsAsync();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                startConnectionBilling();
            }
        });
    }
    //查询当前的商品
    public void billingQueryPurchases()
    {
        if(mBillingClient != null) {
            mBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.SkuType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult,
                            List<Purchase> list
                    ) {}
                }
            );
        }
    }
    //处理购买成功
    public static void handlePurchase(Purchase purchase)
    {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken)
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // 处理购买的商品
                    String iapId = purchase.getSkus().get(0);
                    DoBillingCallBack(iapId, "1");
                    athis.FBPurchasedEvent(iapId, m_IapPrice);
                }
            }
        };
        mBillingClient.consumeAsync(consumeParams, listener);
    }
    //初始化商品信息
    private void querySkuDetailsAsync()
    {
        List<String> skuList = new ArrayList<> ();
        skuList.add("iap_coin_a04");
        skuList.add("iap_coin_a05");
        skuList.add("iap_coin_a06");
        skuList.add("iap_gift_a01");
        skuList.add("iap_gift_a02");
        skuList.add("iap_gift_a03");
        skuList.add("iap_gift_a04");
        skuList.add("iap_gift_a05");
        skuList.add("iap_gift_a06");
        skuList.add("iap_1daylife");
        skuList.add("iap_removeads");
        skuList.add("iap_coin_b04");
        skuList.add("iap_coin_b05");
        skuList.add("iap_coin_b06");
        skuList.add("iap_gift_b01");
        skuList.add("iap_gift_b02");
        skuList.add("iap_gift_b03");
        skuList.add("iap_gift_b04");
        skuList.add("iap_gift_b05");
        skuList.add("iap_gift_b06");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(),
             new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(
                        BillingResult billingResult,
                        List < SkuDetails > list) {
                        // The response code is not checked; any non-null list is stored keyed by
                        // its SKU. A repeated SKU replaces the earlier entry.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                SkuDetails skuDetail = list.get(i);
                                String mSku = skuDetail.getSku();
                                mSkuDetailsMap.put(mSku, skuDetail);
                            }
                        }
                    }
            });
    }

    public static SkuDetails getSkuDetails(String sku)
    {
        return mSkuDetailsMap.get(sku);
    }

    /**
     * Always overwrites MaxLevel. The remove-ads flag can only be switched on here and is never
     * cleared by passing false.
     */
    public static void saveLocalData(boolean adsReset, int maxLevel) {
        String MY_PREFS_NAME = "atw";
        SharedPreferences prefs = athis.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (adsReset == true) {
            mhasRemoveAds = true;
            editor.putString("hasRemoveAds", "true");
        }
        mMaxLevel = maxLevel;
        editor.putInt("MaxLevel", maxLevel);
        editor.commit();
        Log.d("GoogleDebug", "maxlevel=" + maxLevel);
    }

    /**
     * Reaching exactly level 6 sends the Facebook level event. Every call stores the level and
     * queues a user event. For maxLevel 6 that event is {"eventName":"max_level","value":6}, with
     * the value unquoted.
     */
    public static void setMaxLevel(int maxLevel)
    {
        if(maxLevel == 6)
        {
            FBLogLevelEvent(String.valueOf(maxLevel));
        }
        mMaxLevel = maxLevel;
        String MY_PREFS_NAME = "atw";
        SharedPreferences prefs = athis.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("MaxLevel", maxLevel);
        editor.commit();
        String args="{\"eventName\":\"max_level\",\"value\":"+maxLevel+"}";
        userEvent(args);
    }

    /*SNS登录*/
    public static void SNSLogin(String type)
    {
        mSNSLoginStatus = 0;
        mSNSOpenType = type;
        if(!IsSNSLogin())
        {

            mInstance.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    LoginManager.getInstance().logInWithReadPermissions(mInstance, Arrays.asList("public_profile"));
                }
            });
        }
        else
        {
            mSNSLoginStatus = 1;
            if(mFBLog != null) {
                Bundle bundle = new Bundle();
                bundle.putString("REGISTRATION_METHOD", "facebook_login");
                mFBLog.logEvent("fb_mobile_complete_registration", bundle);
            }
        }
    }

    public static int GetSNSLoginStatus() {
        return mSNSLoginStatus;
    }

    public static String GetSNSOpenType() {
        return mSNSOpenType;
    }

    /**
     * Schedules loadVDInterstitial after delayTime milliseconds on a new Timer thread.
     */
    public void reloadVDInterstitial(int delayTime) {
        TimerTask task = new TimerTask() {
            public void run() {
                loadVDInterstitial();
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, delayTime);
    }

    private boolean hasInterstitialAd() {
        if (mInterstitialAd == null) {
            return false;
        }

        return true;
    }

    /**
     * Each call creates its own Timer, and the task cancels that Timer after running so the timer
     * thread ends. The load itself posts back to the UI thread.
     */
    public void reloadInterstitial(int delayTime) {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                loadInterstitial();
                timer.cancel();
            }
        };
        timer.schedule(task, delayTime);
    }

    /**
     * The load-start event is queued straight away on the calling thread. The load-success or
     * load-failure event follows later from the callback.
     */
    public void loadInterstitial() {
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(mInstance, AdParameter.Inter_Id, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                if (mInterstitialAd != null) {
                                    Log.d(INTER_TAG, "interstitial load successed");
                                    setInterstitialAdFullScreenContentCallback();
                                    sendAdEvent(AdParameter.Event_ad_load_successed, TA_INTER, sInADSituation);
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadError) {
                                Log.d(INTER_TAG, "interstitial load failed:" + loadError.getMessage());
                                // On failure the field is cleared so hasInterstitialAd reports
                                // false, and another load is retried after RELOAD_DELAY * 2, which
                                // is 10000 ms.
                                mInterstitialAd = null;
                                sendAdEvent(AdParameter.Event_ad_load_failed, TA_INTER, sInADSituation);
                                reloadInterstitial(RELOAD_DELAY * 2);
                            }
                        });
            }
        });
        sendAdEvent(AdParameter.Event_ad_load_start, TA_INTER, sInADSituation);
    }

    /**
     * Must be called on a loaded, non-null mInterstitialAd, which is why it is only invoked from
     * onAdLoaded.
     */
    private void setInterstitialAdFullScreenContentCallback() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(INTER_TAG, "The ad was dismissed.");
                mPauseTimer = System.currentTimeMillis() / 1000;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                sendAdEvent(AdParameter.Event_ad_show_successed, TA_INTER, sInADSituation);
                athis.rewardAdCallBack(1, 3);
                mInterstitialAd = null;
                Log.d(INTER_TAG, "The ad was shown.");
                reloadInterstitial(0);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
            }
        });
    }

    /**
     * Does nothing when no interstitial is loaded. The situation is stored before showing so that
     * the events and callbacks report it.
     */
    private static void showIntertitialAd(String situation) {
        if (mInterstitialAd != null) {
            sInADSituation = situation;
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendAdEvent(AdParameter.Event_ad_show, TA_INTER, sInADSituation);
                    mInterstitialAd.show(mInstance);
                }
            });
        }
    }

    /**
     * Requires a loaded ad with sVideoADStatus 1. Both statuses are reset on the UI thread right
     * before the show, so the play status reaches 1 only if the reward listener fires during this
     * show.
     */
    public static void PlayVideoAD(String situation) {
        if (athis.hasVideoAd()) {
            sVideoSituation = situation;
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sVideoADStatus = 0;
                    sVideoADPlayStatus = 0;
                    sendAdEvent(AdParameter.Event_ad_show, TA_VIDEO, sVideoSituation);
                    Log.d(VEDIO_TAG, "start show vedio Ad");
                    mRewardVideoAd.show(mInstance, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            sVideoADPlayStatus = 1;
                        }
                    });
                }
            });
        }
    }

    private boolean hasVideoAd() {
        return mRewardVideoAd != null && sVideoADStatus == 1;
    }

    public void reloadVideoAd(int delayTime) {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                loadVideoAd();
                timer.cancel();
            }
        };
        timer.schedule(task, delayTime);
    }

    /**
     * The null check prevents a second load while one is already held. Status 0 marks "not ready"
     * until onAdLoaded sets it to 1.
     */
    public void loadVideoAd() {
        if (mRewardVideoAd == null) {
            sVideoADStatus = 0;
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    sendAdEvent(AdParameter.Event_ad_load_start, TA_VIDEO, sVideoSituation);
                    Log.d(VEDIO_TAG, "vedio load start");
                    RewardedAd.load(athis, AdParameter.Vedio_Id, adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadError) {
                            mRewardVideoAd = null;
                            Log.d(VEDIO_TAG, "vedio ad load failed:" + loadError.getMessage());
                            reloadVideoAd(RELOAD_DELAY);
                            sendAdEvent(AdParameter.Event_ad_load_failed, TA_VIDEO, sVideoSituation);
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            mRewardVideoAd = rewardedAd;
                            if (mRewardVideoAd != null) {
                                sVideoADStatus = 1;
                                Log.d(VEDIO_TAG, "vedio ad load successed");
                                setRewardedAdFullScreenContentCallback();
                                sendAdEvent(AdParameter.Event_ad_load_successed, TA_VIDEO, sVideoSituation);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Every end of a rewarded ad clears the ad and reloads immediately. A failure to show reports
     * status 2, and a dismissal reports the play status, 0 or 1, both with ad type 2.
     */
    private void setRewardedAdFullScreenContentCallback() {
        mRewardVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(VEDIO_TAG, "onAdShowed");
                sendAdEvent(AdParameter.Event_ad_show_successed, TA_VIDEO, sVideoSituation);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mRewardVideoAd = null;
                sVideoADPlayStatus = 2;
                athis.rewardAdCallBack(sVideoADPlayStatus, 2);
                reloadVideoAd(0);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                sVideoADStatus = 0;
                athis.rewardAdCallBack(sVideoADPlayStatus, 2);
                mRewardVideoAd = null;
                reloadVideoAd(0);
            }
        });
    }

    private void showSplashAd(String situation)
    {
    }

    /**
     * Prints a sample locale and every ISO country code to standard output; nothing is returned.
     */
    public static void getAllLocale() {
        //获取Locale所有的构造参数和方法
        Locale locale = new Locale("en", "US", "WIN");
        System.out.println("Locale:" + locale);
        String[] countries = Locale.getISOCountries();
        System.out.println("getISOCountries(): ");
        for (int i = 0; i < countries.length; i++) {
            System.out.println(countries[i]);
        }
    }

    /**
     * Returns the default locale's language code, such as "en".
     */
    public static String GetCurrentPlatformLanguage() {
        String country = Locale.getDefault().getLanguage();

        System.out.println("getISOCountries(): " + country);
        return country;
    }

    public static String GetCurrentPlatformCountry() {
        String country = Locale.getDefault().getCountry();
        System.out.println("getISOCountries(): " + country);
        return country;
    }

    public static String GetAndroidChannel() {
        return mAndroidChannel;
    }

    /**
     * Returns the channel joined to the version name, such as "google_<versionName>". Any lookup
     * failure returns "".
     */
    public static String GetPlatformVersion() {
        String verinfo = "";
        try{
            PackageManager packageManager = mInstance.getPackageManager();
            String packageName = mInstance.getPackageName();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName,0);
            String version = packInfo.versionName;
            verinfo = mAndroidChannel + "_" + version;
        }catch(Exception e) {

        }
        return verinfo;
    }

    public String GetAppVersion() {
        String version = "";
        try{
            PackageManager packageManager = mInstance.getPackageManager();
            String packageName = mInstance.getPackageName();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName,0);
            version = packInfo.versionName;
        }catch(Exception e) {

        }
        return version;
    }

    /**
     * Returns the package versionCode, or 0 when the lookup throws.
     */
    public static int GetPlatformVersionNo()
    {
        int number = 0;
        try{
            PackageManager packageManager = mInstance.getPackageManager();
            String packageName = mInstance.getPackageName();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName,0);
            number = packInfo.versionCode;
        }catch(Exception e) {

        }
        return number;
    }

    public static int GetHasVideo() {
        return 1;
    }

    /**
     * Returns the Facebook user id for a valid session and null otherwise, so callers must handle
     * null.
     */
    public static String GetSNSOpenID()
    {
        if(IsSNSLogin())
            return AccessToken.getCurrentAccessToken().getUserId();
        return null;
    }

    public static int GetAndroidCanSyncData() {
        return 1;
    }

    public static void SetSNSLoginInfo(String msg)
    {
    }

    private void loadSplashActivity(String situation)
    {

    }
    public static int onCallFromGame(String message)
    {
        return 0;
    }
    /**
     * Opens the URL in whatever app handles it. A bad URI or a missing handler throws inside the
     * try and is ignored.
     */
    public static void GoogleOpenUrl(String url) {
        try {
            Uri uri = Uri.parse( url );
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mInstance.startActivity(intent);
        }catch(Exception e) {

        }
    }

    /**
     * Posts the toast to the UI thread because callers may run on the GL thread.
     */
    public static void PostMsg(final String msg)
    {
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses a JSON event description. Each named event reads its own fields: "values", or "Name",
     * "val1" and "val2", or an array of {key, val} items. Any event with another name must carry a
     * "values" array of {key, val} objects. Missing fields and non-numeric numbers throw inside
     * the try and are only logged.
     */
    public static void onStatisticsEvent(String desc)
    {
        android.util.Log.d("UmengTrack", "callEvent "+desc);
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            JSONObject json = new JSONObject(desc);
            String name = json.getString("name");
            if(name.equals("TRACK_START_LEVEL"))
            {
                String value = json.getString("values");
            }else if(name.equals("TRACK_CLEAR_LEVEL"))
            {
                String value = json.getString("values");

            }else if(name.equals("TRACK_FAILD_LEVEL"))
            {
                String value = json.getString("values");
            }else if(name.equals("TRACK_LEVEL_UP"))
            {
                int value = Integer.parseInt(json.getString("values"));
            }else if(name.equals("TRACK_USE_PROP"))
            {
                String skillName = json.getString("Name");
                int num = Integer.parseInt(json.getString("val1"));
                int residueNum = Integer.parseInt(json.getString("val2"));
            }else if(name.equals("TRACK_IAP_BUY"))
            {
                String iapName = json.getString("Name");
                int metePrice = Integer.parseInt(json.getString("val1"));
                int price = Integer.parseInt(json.getString("val2"));
                map.put("IapName", json.getString("Name"));
            }else if(name.equals("TRACK_BUY_PROP"))
            {
                JSONObject item = json.getJSONArray("values").getJSONObject(0);
                String time = item.getString("key");
                map.put(time, item.getString("val"));
                int price = Integer.parseInt(item.getString("val1"));
            }else {
                JSONArray values = json.getJSONArray("values");
                for (int i = 0; i < values.length(); i++) {
                    JSONObject item = values.getJSONObject(i);
                    String key = item.getString("key");
                    String val = item.getString("val");
                    map.put(key, val);
                }
            }
        }catch(Exception e)
        {
            android.util.Log.e("UmengTrack", "callEvent "+desc+" exception:"+e.getMessage());
        }
    }

    public static void GoogleShowInterstitial(int id)
    {
    }

    public static int GetBillingStatus()
    {
        mIAPStatus = 2;
        return mIAPStatus;
    }

    /**
     * Returns the store's formatted price for the SKU, or "" when its details have not loaded.
     */
    public static String GetIAPLocalInfo(String sku)
    {
        SkuDetails mSkuDetails = mSkuDetailsMap.get(sku);
        if(mSkuDetails != null)
            return mSkuDetails.getPrice();
        return "";
    }

    //发起支付流程
    public static void DoBilling(String json) throws JSONException {
        JSONObject jsonData = new JSONObject(json);
        m_IapPrice = jsonData.getDouble("amount") / 100.0;
        Log.d("DoBilling", "pricenum:" + m_IapPrice);
        String iapID = jsonData.getString("iapId");
        if(mBillingInitFlag) {
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SkuDetails mSkuDetails = getSkuDetails(iapID);
                    if(mSkuDetails != null) {
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(mSkuDetails)
                                .build();
                        mBillingClient.launchBillingFlow(mInstance, billingFlowParams);
                    }
                }
            });
        }
    }

    /**
     * Calls IapManager.IAPSuccessCallBackAndroid('id','result') on the GL thread, for example
     * ('iap_coin_a04','1'). The purchase cache is cleared right away on the calling thread, before
     * the script call has run.
     */
    public static void DoBillingCallBack(final String iapStr, final String resultInt) {

        mInstance.runOnGLThread(
            new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("IapManager.IAPSuccessCallBackAndroid('" + iapStr + "','" + resultInt + "')");
                }
        });
        CleanPurchaseInfo();
    }

    /**
     * Stores one pending purchase in "purchase_cache". Each write replaces the previous one, and
     * DoBillingCallBack clears it.
     */
    public static void WritePurchaseInfo(String iapId, String signature, int amount) {
        String mPrefsName = "purchase_cache";
        SharedPreferences.Editor cache = mInstance.getSharedPreferences(mPrefsName, MODE_PRIVATE).edit();//创建editor对象
        cache.putString("iapStr", iapId);
        cache.putString("order", signature);
        cache.putInt("amount", amount);
        cache.commit();
    }

    public static void CleanPurchaseInfo()
    {
        String mPrefsName = "purchase_cache";
        SharedPreferences.Editor cache = mInstance.getSharedPreferences(mPrefsName, MODE_PRIVATE).edit();//创建editor对象
        cache.clear();
        cache.commit();
    }
    /**
     * A null preferredPackage lets any handler open the market URI. If no activity can handle it,
     * the ActivityNotFoundException is caught and nothing is shown.
     */
    public static void viewInMarket(Context context, String packageName, String preferredPackage) {
        String url = GOOGLE_MARKET_PREFIX + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        if (preferredPackage != null) {
            intent.setPackage(preferredPackage);
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    public static void GoogleLike() {
        viewInMarket(mContext, mInstance.getPackageName(), null);
    }

    public static void GoogleShowMoreGame()
    {
    }

    public static void GoogleExitGame() {
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void GoogleShare()
    {

    }

    /**
     * Maps an ad type code to availability. Code 4 is always 0. Code 3 is 1 when an interstitial
     * is loaded. Code 2 returns sVideoADStatus, which is 1 whenever hasVideoAd holds. Every other
     * code is 0.
     */
    public static int getAdState(int code)
    {
        if (code == 4) {
            return 0;
        }
        if (code == 3) {
            if (athis.hasInterstitialAd()) {
                return 1;
            }
            return 0;
        }
        if (code == 2 && athis.hasVideoAd()) {
            return sVideoADStatus;
        }
        return 0;
    }

    /**
     * Only status 1 counts as a successful show. The counter is persisted each time, and the
     * Facebook event fires only when the count reaches exactly 2. Script then receives
     * AdJavaCall.setRewardAdStatus with both values as strings, for example ('1','3').
     */
    public void rewardAdCallBack(final int status, final int adType)
    {
        if (status == 1) {
            m_adsShowhCnt++;
            if (m_adsShowhCnt == 2) {
                FBLogEvent("AdS_ShowSuccess");
            }
            SharedPreferences.Editor editor = getSharedPreferences("atw", MODE_PRIVATE).edit();
            editor.putInt("adsShowhCnt", m_adsShowhCnt);
            editor.commit();
        }
        mInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdJavaCall.setRewardAdStatus('" + status + "','" + adType + "')");
            }
        });
    }

    /**
     * Persists the remove-ads flag before updating memory, then tears down the banner.
     */
    public static void removeAds()
    {
        String MY_PREFS_NAME = "atw";
        SharedPreferences prefs = athis.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("hasRemoveAds", "true");
        editor.commit();
        mhasRemoveAds = true;
        removeBanner();
    }

    /**
     * Maps game event ids to ads: 2 shows an interstitial for "Level_pause", and 3, 4, 19 and 20
     * show one for "Level_Finished". 15 reports a rewarded success of type 1 without showing any
     * ad. Other ids do nothing.
     */
    public static void onAdEvent(final int id) // 广告事件，可在此处理不同广告
    {
       mInstance.runOnUiThread(new Runnable() {
           @Override
            public void run() {
                switch (id) {
                    case 2:
                        showIntertitialAd("Level_pause");
                        break;
                    case 3:
                    case 4:
                        showIntertitialAd("Level_Finished");
                        break;
                    case 15:
                        athis.rewardAdCallBack(1, 1);
                        break;
                    case 19:
                    case 20:
                        showIntertitialAd("Level_Finished");
                        break;
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    public static  void sLevelEventTime()
    {
    }

    /**
     * The banner AdView follows the activity lifecycle: resume here, pause in onPause, destroy in
     * onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBannerAdView != null) {
            mBannerAdView.resume();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBannerAdView != null) {
            mBannerAdView.pause();
        }
        // Records when the app went to the background, in seconds.
        mPauseTimer = System.currentTimeMillis() / 1000;
        canJump = false;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.e("googleDebug", "onDestroy");
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads the banner again after delay milliseconds. The one-shot Timer cancels itself after the
     * task runs.
     */
    public static void reloadBanner(int delay) {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                loadBanner();
                timer.cancel();
            }
        };
        timer.schedule(task, delay);
    }

    /**
     * Each call builds a new AdView and a new bottom-centred container and adds it to the content
     * view, replacing the static references. The AdView is only placed inside the container later,
     * by showBanner.
     */
    public static void loadBanner() {
        Log.d(BANNER_TAG,"Banner ad load start");
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerAdView = new AdView(mInstance);
                mBannerAdView.setAdSize(AdSize.BANNER);
                mBannerAdView.setAdUnitId(AdParameter.Banner_Id);
                AdRequest adRequest = new AdRequest.Builder().build();
                mBannerAdView.loadAd(adRequest);

                mBannerLayout = new LinearLayout(athis);
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                adParams.gravity = Gravity.BOTTOM | Gravity.CENTER;

                athis.addContentView(mBannerLayout, adParams);

                mBannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d(BANNER_TAG,"Banner ad load successed");
                        // Load success moves the status to 1. If showBanner was called earlier,
                        // the banner is shown now. Load failure is only logged and the status is
                        // left unchanged.
                        sBannerAdStatus = 1;
                        if(sBannerNeedAutoShow)
                            showBanner();
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadError) {
                        Log.e(BANNER_TAG,"Banner ad load failed:" + loadError.getMessage());
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            }
        });
    }

    /**
     * If the view, its load or its container is missing, the request is remembered in
     * sBannerNeedAutoShow and the method returns. Otherwise the container is emptied before the
     * AdView is added, so repeated calls never add it twice.
     */
    public static void showBanner() {
        Log.d(BANNER_TAG, "showBanner");
        if(mBannerAdView == null || sBannerAdStatus == 0 || mBannerLayout == null)
        {
            sBannerNeedAutoShow = true;
            return;
        }
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(BANNER_TAG, "showBanner creat layout");
                mBannerLayout.removeAllViews();
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mBannerLayout.addView(mBannerAdView, adParams);
                sBannerAdStatus = 2;
            }
        });

    }

    /**
     * Only detaches the view. sBannerAdStatus stays as it is, so a later showBanner reattaches the
     * same loaded AdView.
     */
    public static void hideBanner() {
        sBannerNeedAutoShow = false;
        if (mBannerLayout != null) {
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sBannerNeedAutoShow = false;
                    mBannerLayout.removeAllViews();
                    Log.e(BANNER_TAG,"hideBanner");
                }
            });
        }
    }

    /**
     * Destroys the AdView and resets the status to 0, but the reference is kept. A later
     * showBanner therefore waits for a fresh loadBanner.
     */
    public static void removeBanner() {
        sBannerNeedAutoShow = false;
        if (mBannerLayout != null) {
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sBannerAdStatus = 0;
                    sBannerNeedAutoShow = false;
                    mBannerLayout.removeAllViews();
                    mBannerAdView.destroy();
                }
            });
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Granted means write-storage permission plus phone-state permission, which is only required
     * below Android Q. Both branches mark mSplashAdFinished.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            mSplashAdFinished = true;
            return true;
        }
        mSplashAdFinished = true;
        return false;
    }

    /**
     * Forwarding to mCallbackManager delivers Facebook login and share results to their callbacks.
     * This requires initFBSDK to have created the manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        // A result for request code 2000 also refreshes mPauseTimer.
        if (requestCode == 2000) {
            String MY_PREFS_NAME = "atw";
            SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
            String hasPermissions = prefs.getString("hasPermissions", "false");
            if (hasPermissions.equals("true")) {
                Log.d("googleDebug", "activity get Permissions");
            }

            mPauseTimer = System.currentTimeMillis() / 1000;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public static boolean getSplashStatus() {
        return true;
    }

    /**
     * Opens the user agreement page in a viewer. A missing handler is caught and logged.
     */
    public static void UserAgreement() {
        try {
            Log.e("用户协议", "");
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://app.example/conditioncn.html"));
            mInstance.startActivity(intent);
        }catch(Exception e) {
            Log.e("用户协议e", e + "");
        }
    }

    public static void PrivacyPolicy() {
        try {
            Log.e("隐私政策", "");
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://app.example/privacycn.html"));
            mInstance.startActivity(intent);
        }catch(Exception e) {
            Log.e("隐私政策e", e + "");
        }
    }

    /**
     * Unlike the two methods above, startActivity is not wrapped in a try here, so a missing
     * handler throws to the caller.
     */
    public static void callFaceBook() {
        Uri uri = Uri.parse("https://www.facebook.com/ExampleGamePage/");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        athis.startActivity(intent);
    }

    /**
     * Supplying the pid flushes every queued event list at once through sendAllEvent.
     */
    public static void setPid(String pid){
        get_pid = pid;
        athis.sendAllEvent();
        Log.e("获取pid", get_pid + "----" + pid);
    }
    public static void sendFBEvent(String event){
    }

    public String getPid() {
        return get_pid;
    }

    public static String getGamePid() {
        return athis.getPid();
    }

    private boolean hasVDInterstitial() {
        return false;
    }

    public void loadVDInterstitial() {
    }

    public String getAd_situation(){
        return ad_situationStr;
    }

    // 没有pid时先缓存事件，setPid后统一输出
    public static void sendAdEvent(String event, String ad_type, String ad_situation){
        String str = "{\"eventName\":"+"\""+event+"\""+",\"ad_type\":"+"\""+ad_type+"\""+",\"ad_situation\":"+"\""+ad_situation+"\""+","+"\"max_level\":"+"\""+mMaxLevel+"\""+"}";
        if("".equals(athis.getPid())) {
            adList.add(str);
        }
    }

    /**
     * Queued while there is no pid. With a pid, the string is parsed for its eventName and parse
     * errors are swallowed.
     */
    public static void goldEvent(String str){
        if("".equals(athis.getPid())){
            goldEventList.add(str);
        }else{
            try {
                JSONObject json = new JSONObject(str);
                String name = json.getString("eventName");
            }catch (Exception e)
            {

            }
        }
    }
    /**
     * An instance method, unlike the other event helpers, so it is called on the activity.
     */
    public void timeEvent(String str){
        if("".equals(getPid())){
            timeEventList.add(str);
        }
    }

    public static void otherEvent(String str){
        if("".equals(athis.getPid())){
            otherEventList.add(str);
        }
    }

    public static void ad_situation(String ad_situation){
        ad_situationStr = ad_situation;
    }

    public static void userEvent(String str){
        if ("".equals(athis.getPid())){
            userEventList.add(str);
        }
    }

    public static void levelEvent(String str){
        if("".equals(athis.getPid())) {
            levelEventList.add(str);
        }
    }
    public static void iapEvent(String str){
        if ("".equals(athis.getPid())) {
            iapEventList.add(str);
        }
    }




    /**
     * Logs each queued string with the queue size, then clears the list once the last index is
     * reached. The cleared size also ends the loop. adList is locked because it is a synchronized
     * list that may be appended to from ad callbacks.
     */
    public void sendAllEvent(){
        synchronized (adList) {
            if (adList.size() != 0) {
                for (int i = 0; i < adList.size(); i++) {
                    Log.e("adList", adList.get(i) + "---" + adList.size());
                    if (i + 1 == adList.size()) {
                        adList.clear();
                    }
                }
            }
        }
        // Each gold event is also parsed for its eventName. A malformed entry is skipped by the
        // catch and the loop continues.
        if (goldEventList.size() != 0) {
            for (int i = 0; i < goldEventList.size(); i++) {
                String gold = goldEventList.get(i);
                Log.e("goldEventList", gold + "---" + goldEventList.size());
                try {
                    JSONObject json = new JSONObject(gold);
                    String name = json.getString("eventName");
                }catch (Exception e) {

                }
                if (i + 1 == goldEventList.size()){
                    goldEventList.clear();
                }
            }
        }
        if (timeEventList.size() != 0) {
            for (int i = 0; i < timeEventList.size(); i++) {
                Log.e("timeEventList", timeEventList.get(i) + "---" + timeEventList.size());
                if (i + 1 == timeEventList.size()) {
                    timeEventList.clear();
                }
            }
        }
        if (otherEventList.size() != 0) {
            for (int i = 0; i < otherEventList.size(); i++) {
                Log.e("otherEventList", otherEventList.get(i) + "---" + otherEventList.size());
                if (i + 1 == otherEventList.size()) {
                    otherEventList.clear();
                }
            }
        }
        if (userEventList.size() != 0) {
            for (int i = 0; i < userEventList.size(); i++) {
                Log.e("userEventList", userEventList.get(i) + "---" + userEventList.size());
                if (i + 1 == userEventList.size()) {
                    userEventList.clear();
                }
            }
        }
        if (levelEventList.size() != 0){
            for (int i = 0; i < levelEventList.size(); i++){
                Log.e("levelEventList", levelEventList.get(i) + "---" + levelEventList.size());
                if(i + 1 == levelEventList.size()){
                    levelEventList.clear();
                }
            }
        }
        // The same log-then-clear pattern as the lists above. Empty lists are skipped entirely.
        if (iapEventList.size() != 0) {
            for (int i = 0; i < iapEventList.size(); i++) {
                Log.e("iapEventList", iapEventList.get(i) + "---" + iapEventList.size());
                if (i + 1 == iapEventList.size()) {
                    iapEventList.clear();
                }
            }
        }
    }
}
