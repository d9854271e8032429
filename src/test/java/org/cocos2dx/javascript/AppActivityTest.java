/*
 * Robolectric tests that call AppActivity's static entry points as the game's script would, then
 * judge only by side effects: lines logged under each collaborator's TAG (the JavaScript bridge,
 * AppEventsLogger, AdView), the "atw" and "purchase_cache" preference files, started intents and
 * toasts. Work that AppActivity or the billing stub posts to the main looper runs only when idle()
 * drains it, so most calls are followed by idle() before asserting. Ad reloads run on timer
 * threads, so waitFor polls for them. AppActivity's state is static, so it is reset before each
 * test, and launch() builds a fresh, fully set-up activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    // AppActivity keeps its state in static fields: start each test as a new process would.
    @Before
    public void freshProcess() {
        AppActivity.mRewardVideoAd = null;
        AppActivity.mInterstitialAd = null;
        AppActivity.sBannerAdStatus = 0;
        AppActivity.sBannerNeedAutoShow = false;
        // An empty pid is what keeps events queued, which eventsAreQueuedUntilThePidIsSet relies
        // on.
        AppActivity.get_pid = "";
        AppActivity.mUserName = "";
        AppActivity.mMaxLevel = 0;
    }

    @Test
    public void launchRestoresSavedStateAndStartsServices() {
        // Seeded before the activity is built, so the launch finds these values already saved.
        prefs("atw").edit().putInt("MaxLevel", 9).putInt("adsShowhCnt", 1).commit();

        // setup() steps through create, start, postCreate, resume and visible, and by its end the
        // billing stub's posted answers have run, as the asserts on mBillingInitFlag and
        // mSkuDetailsMap require.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();

        assertEquals(9, AppActivity.mMaxLevel);
        assertNotNull(AppActivity.mCallbackManager);
        assertNotNull(AppActivity.mFBLog);
        assertTrue(AppActivity.mBillingInitFlag);
        // The billing stub answers only for SKUs that are both requested and listed in
        // catalog.txt, so 20 is the size of that overlap.
        assertEquals(20, AppActivity.mSkuDetailsMap.size());
        // 1 is the loaded state; after a show, the rewarded (2) and interstitial (3) tests each
        // wait for their ad to return to it.
        assertEquals(1, AppActivity.getAdState(2));
        assertEquals(1, AppActivity.getAdState(3));
        assertEquals(1, AppActivity.sBannerAdStatus);

        // The restored show count reaches two at the next show.
        AppActivity.onAdEvent(15);
        idle();
        // The first argument is 1 after an ad is shown; a show that fails gives 2, as the rewarded
        // test checks.
        assertTrue(logs(Cocos2dxJavascriptJavaBridge.TAG).contains("AdJavaCall.setRewardAdStatus('1','1')"));
        assertEquals(2, prefs("atw").getInt("adsShowhCnt", 0));
        assertTrue(logs(AppEventsLogger.TAG).contains("event AdS_ShowSuccess"));

        // AdView logs one line per lifecycle call it receives: resume from setup(), then pause,
        // resume, pause and destroy; stop() adds nothing.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("resume", "pause", "resume", "pause", "destroy"), logs(AdView.TAG));
    }

    @Test
    public void buyingAnItemAnswersTheGameAndLogsTheFirstPurchaseOnce() throws Exception {
        launch();
        // Cached before buying; purchase_cache is empty after each answer, whether the buy was
        // paid or cancelled.
        AppActivity.WritePurchaseInfo("iap_coin_a04", "order-1", 99);

        // The stub reads and clears this flag in launchBillingFlow, so only the next purchase
        // screen pays, and each paid buy needs its own call.
        BillingClient.payNextPurchaseForTest();
        // amount is in cents: 99 is logged below as a 0.99 USD purchase.
        AppActivity.DoBilling("{\"iapId\":\"iap_coin_a04\",\"amount\":99}");
        // Runs the stub's posted purchase answer and anything posted in turn, up to the bridge
        // call.
        idle();
        assertEquals(List.of("IapManager.IAPSuccessCallBackAndroid('iap_coin_a04','1')"), bridge());
        assertTrue(prefs("purchase_cache").getAll().isEmpty());
        assertEquals("true", prefs("atw").getString("purchasedUser", "false"));

        BillingClient.payNextPurchaseForTest();
        AppActivity.DoBilling("{\"iapId\":\"iap_coin_a04\",\"amount\":99}");
        idle();
        // A second paid buy of the same SKU adds no purchase line, so the purchase is logged only
        // once.
        long purchaseLogs = logs(AppEventsLogger.TAG).stream().filter(m -> m.startsWith("purchase 0.99 USD")).count();
        assertEquals(1, purchaseLogs);

        AppActivity.WritePurchaseInfo("iap_coin_a05", "order-2", 199);
        // No pay flag is set: the stub answers USER_CANCELED with a null list, and the game gets
        // ('000000','2') in place of the SKU.
        AppActivity.DoBilling("{\"iapId\":\"iap_coin_a05\",\"amount\":199}");
        idle();
        assertEquals("IapManager.IAPSuccessCallBackAndroid('000000','2')", last(bridge()));
        assertTrue(prefs("purchase_cache").getAll().isEmpty());

        // Counted first because the stub returns no details for an unknown SKU, and the game must
        // then get no answer at all.
        int answers = bridge().size();
        AppActivity.DoBilling("{\"iapId\":\"iap_not_in_store\",\"amount\":99}");
        idle();
        assertEquals(answers, bridge().size());
    }

    @Test
    public void storePricesComeFromTheStore() {
        launch();
        // Prices are the catalog.txt strings as the stub returns them; an unknown SKU yields an
        // empty string rather than null.
        assertEquals("$0.99", AppActivity.GetIAPLocalInfo("iap_coin_a04"));
        assertEquals("$49.99", AppActivity.GetIAPLocalInfo("iap_gift_b06"));
        assertEquals("", AppActivity.GetIAPLocalInfo("iap_not_in_store"));
    }

    @Test
    public void rewardedVideoPaysTheRewardAndLoadsTheNext() {
        AppActivity activity = launch();
        assertEquals(1, AppActivity.getAdState(2));

        // No show count is saved yet, so this show takes adsShowhCnt from 0 to 1.
        AppActivity.PlayVideoAD("test");
        idle();
        assertEquals(List.of("AdJavaCall.setRewardAdStatus('1','2')"), bridge());
        assertEquals(1, prefs("atw").getInt("adsShowhCnt", 0));
        // The next video loads on a timer thread, so the state is polled rather than read right
        // after idle().
        waitFor(() -> AppActivity.getAdState(2) == 1);

        // A video that fails to show answers the game and loads the next.
        activity.finish();
        AppActivity.PlayVideoAD("test");
        idle();
        assertEquals("AdJavaCall.setRewardAdStatus('2','2')", last(bridge()));
        assertEquals(1, prefs("atw").getInt("adsShowhCnt", 0));
        waitFor(() -> AppActivity.getAdState(2) == 1);
    }

    @Test
    public void interstitialShowsOnItsEventsAndLoadsTheNext() {
        launch();
        assertEquals(1, AppActivity.getAdState(3));
        assertEquals(0, AppActivity.getAdState(4));

        // Event 3 shows the interstitial in the Level_Finished situation; its state drops to 0 at
        // once and returns to 1 after the reload timer.
        AppActivity.onAdEvent(3);
        idle();
        assertEquals(List.of("AdJavaCall.setRewardAdStatus('1','3')"), bridge());
        assertEquals("Level_Finished", AppActivity.sInADSituation);
        assertEquals(0, AppActivity.getAdState(3));
        waitFor(() -> AppActivity.getAdState(3) == 1);

        // Event 2 uses the reloaded interstitial for Level_pause; the second bridge answer shows
        // that it was shown.
        AppActivity.onAdEvent(2);
        idle();
        assertEquals("Level_pause", AppActivity.sInADSituation);
        assertEquals(2, bridge().size());
    }

    @Test
    public void bannerShowsWhenLoadedHidesAndIsRemoved() {
        // Only create() has run, so showBanner is called before resume, and the banner must still
        // appear once the rest of the lifecycle runs.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        AppActivity.showBanner();
        controller.start().postCreate(null).resume().visible();
        ViewGroup bannerLayout = bannerLayout(controller.get());
        assertEquals(1, bannerLayout.getChildCount());
        assertTrue(bannerLayout.getChildAt(0) instanceof AdView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
        // The mask keeps only the vertical bits, so any horizontal gravity passes.
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);

        // Hiding takes the AdView out of the layout and showing puts it back; only removeBanner
        // destroys it.
        AppActivity.hideBanner();
        idle();
        assertEquals(0, bannerLayout.getChildCount());
        AppActivity.showBanner();
        idle();
        assertEquals(1, bannerLayout.getChildCount());

        AppActivity.removeBanner();
        idle();
        assertEquals(0, bannerLayout.getChildCount());
        assertTrue(logs(AdView.TAG).contains("destroy"));
    }

    @Test
    public void removeAdsIsSavedAndRemovesTheBanner() {
        AppActivity activity = launch();
        // With false, only MaxLevel is written: hasRemoveAds stays absent rather than being saved
        // as "false".
        AppActivity.saveLocalData(false, 12);
        assertEquals(12, prefs("atw").getInt("MaxLevel", 0));
        assertFalse(prefs("atw").contains("hasRemoveAds"));

        AppActivity.showBanner();
        AppActivity.removeAds();
        idle();
        assertEquals("true", prefs("atw").getString("hasRemoveAds", "false"));
        assertEquals(0, bannerLayout(activity).getChildCount());
        assertTrue(logs(AdView.TAG).contains("destroy"));

        // The relaunch reads the saved flag back, which shows only in the googleDebug log line.
        launch();
        assertTrue(logs("googleDebug").contains("hasRemoveAds: true"));
    }

    @Test
    public void maxLevelIsSavedQueuedAndLoggedAtSix() {
        launch();
        // Level 6 logs fb_mobile_level_achieved and level 7 logs nothing, yet 7 is still saved
        // and, with no pid set, queued as JSON text.
        AppActivity.setMaxLevel(6);
        assertTrue(logs(AppEventsLogger.TAG).stream().anyMatch(m -> m.startsWith("event fb_mobile_level_achieved")));
        ShadowLog.clear();
        AppActivity.setMaxLevel(7);
        assertTrue(logs(AppEventsLogger.TAG).isEmpty());
        assertEquals(7, prefs("atw").getInt("MaxLevel", 0));
        assertTrue(AppActivity.userEventList.contains("{\"eventName\":\"max_level\",\"value\":7}"));

        // Reset so that the 7 seen after relaunch can only come from the saved MaxLevel.
        AppActivity.mMaxLevel = 0;
        launch();
        assertEquals(7, AppActivity.mMaxLevel);
    }

    @Test
    public void facebookLoginReportsItsResultAndCachesTheUser() {
        AppActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        AppActivity.SNSLogin("facebook");
        // receiveResult goes through the activity to its CallbackManager, so the login callbacks
        // run before the next assert.
        ShadowActivity.IntentForResult loginScreen = shadow.getNextStartedActivityForResult();
        assertNotNull(loginScreen);
        shadow.receiveResult(loginScreen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, AppActivity.GetSNSLoginStatus());
        assertFalse(AppActivity.IsSNSLogin());
        assertNull(AppActivity.GetSNSOpenID());

        AppActivity.SNSLogin("facebook");
        loginScreen = shadow.getNextStartedActivityForResult();
        // The login stub logs in the user these extras name, setting the current AccessToken and
        // Profile.
        Intent user = new Intent().putExtra("user_id", "1001").putExtra("name", "Ada");
        shadow.receiveResult(loginScreen.intent, Activity.RESULT_OK, user);
        assertEquals(1, AppActivity.GetSNSLoginStatus());
        assertEquals("facebook", AppActivity.GetSNSOpenType());
        assertTrue(AppActivity.IsSNSLogin());
        assertEquals("1001", AppActivity.GetSNSOpenID());
        assertEquals("Ada", AppActivity.GetUserName());

        // Another user's details don't overwrite the cached user's.
        AppActivity.WriteUserCacheInfo("2002", "Bob", "");
        // Cleared so that the name after relaunch can only come from the cached user.
        AppActivity.mUserName = "";
        activity = launch();
        assertEquals("Ada", AppActivity.GetUserName());

        // The earlier login's token is still current and unexpired, so the login succeeds without
        // opening the login screen again.
        AppActivity.SNSLogin("facebook");
        assertEquals(1, AppActivity.GetSNSLoginStatus());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(logs(AppEventsLogger.TAG).stream().anyMatch(m -> m.startsWith("event fb_mobile_complete_registration")));
    }

    @Test
    public void eventsAreQueuedUntilThePidIsSet() {
        launch();
        // With the pid still empty, each call adds to its own queue; adList already holds the ad
        // load reported during launch.
        AppActivity.goldEvent("{\"eventName\":\"gold\"}");
        AppActivity.userEvent("{\"eventName\":\"user\"}");
        AppActivity.levelEvent("{\"eventName\":\"level\"}");
        AppActivity.otherEvent("{\"eventName\":\"other\"}");
        AppActivity.iapEvent("{\"eventName\":\"iap\"}");
        assertTrue(AppActivity.adList.stream().anyMatch(e -> e.contains("\"ad_load_successed\"")));

        // Setting the pid empties all six queues; the iap and gold queues each log one line under
        // their own list's name.
        AppActivity.setPid("p1");
        assertEquals("p1", AppActivity.getGamePid());
        for (List<String> queue : List.of(AppActivity.adList, AppActivity.goldEventList, AppActivity.userEventList,
                AppActivity.levelEventList, AppActivity.otherEventList, AppActivity.iapEventList)) {
            assertTrue(queue.isEmpty());
        }
        assertEquals(1, logs("iapEventList").size());
        assertEquals(1, logs("goldEventList").size());

        // Once a pid is set, events are no longer queued.
        AppActivity.otherEvent("{\"eventName\":\"later\"}");
        assertTrue(AppActivity.otherEventList.isEmpty());

        // Input that isn't JSON is caught and logged with "exception:" rather than thrown.
        AppActivity.onStatisticsEvent("not json");
        assertTrue(logs("UmengTrack").stream().anyMatch(m -> m.contains("exception:")));
    }

    @Test
    public void platformInfoComesFromTheManifestAndLocale() {
        launch();
        assertEquals("google_1.0", AppActivity.GetPlatformVersion());
        assertEquals(1, AppActivity.GetPlatformVersionNo());
        assertEquals("google", AppActivity.GetAndroidChannel());
        Locale saved = Locale.getDefault();
        try {
            // Both values are read from Locale.getDefault() at call time, so the default is
            // changed around the calls and restored in finally for later tests.
            Locale.setDefault(Locale.CANADA_FRENCH);
            assertEquals("fr", AppActivity.GetCurrentPlatformLanguage());
            assertEquals("CA", AppActivity.GetCurrentPlatformCountry());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void pagesOpenInAViewIntent() {
        ShadowActivity shadow = shadowOf(launch());
        AppActivity.GoogleLike();
        // Each page opens as an ACTION_VIEW intent with a fixed address; GoogleLike uses a market:
        // URI for the app's own package.
        assertView("market://details?id=org.cocos2dx.javascript", shadow.getNextStartedActivity());
        AppActivity.GoogleOpenUrl("https://example.org/news");
        assertView("https://example.org/news", shadow.getNextStartedActivity());
        AppActivity.UserAgreement();
        assertView("https://app.example/conditioncn.html", shadow.getNextStartedActivity());
        AppActivity.PrivacyPolicy();
        assertView("https://app.example/privacycn.html", shadow.getNextStartedActivity());
        AppActivity.callFaceBook();
        assertView("https://www.facebook.com/ExampleGamePage/", shadow.getNextStartedActivity());
    }

    @Test
    public void postMsgShowsAToast() {
        launch();
        // The toast is posted to the main thread, so it exists only after idle().
        AppActivity.PostMsg("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    private static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Runs the main looper's queued tasks, including the billing stub's posted answers, until
        // none are left.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Waits for the ad reload timers' threads, running what they post to the main looper.
    private static void waitFor(BooleanSupplier condition) {
        // Polls every 10 ms for up to 5 s, idling the main looper each round so that the work the
        // timers post can run.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> bridge() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static String last(List<String> items) {
        return items.get(items.size() - 1);
    }

    private static ViewGroup bannerLayout(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner's layout is taken to be the content view's last child.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
