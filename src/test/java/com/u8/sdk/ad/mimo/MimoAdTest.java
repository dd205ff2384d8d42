/*
 * Checks MimoAd against the stub ad SDK and host on Robolectric. Before each test, setUp clears
 * the MimoAdSDK singleton by reflection, loads developer_config.properties into a fresh SDKParams,
 * and builds a new Activity. A test that removes a key from params simulates an unconfigured ID.
 * Because the stub init and loads answer on the main looper, a test calls idle() when it wants
 * those answers delivered. Several tests check exactly what has arrived before and after that
 * point. The shared Recorder collects events as strings that are compared with expected lists.
 */
package com.u8.sdk.ad.mimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;

/** The jobs through MimoAd as the host calls it, with the ad SDK and host stand-ins of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class MimoAdTest {
    /**
     * What showRewardVideoAd("gem", 5) reports for one video watched to the end: the load, then
     * show, the reward with the requested item and count, and close.
     */
    private static final List<String> WATCHED = List.of("loaded", "show", "reward gem 5", "closed");
    /**
     * Tests can edit this after setUp and the edits still reach MimoAd, because the stub SDKParams
     * reads this same Properties object rather than a copy.
     */
    private final Properties params = new Properties();
    private final Recorder listener = new Recorder("test");
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // MimoAdSDK is a singleton whose state Robolectric keeps from one test to the next.
        Field instance = MimoAdSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        params.load(getClass().getResourceAsStream("/developer_config.properties"));
        U8SDK.getInstance().init(RuntimeEnvironment.getApplication(), new SDKParams(params));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds MimoAd and idles once so the posted init answer is delivered before the test goes on.
     */
    private MimoAd start() {
        MimoAd ad = new MimoAd(activity);
        idle();
        return ad;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stub U8BX logs "ad init success" or "ad init failed: <msg>" under tag U8BX, so this
     * counts how many init results the host was told.
     */
    private static long hostLogs(String prefix) {
        return ShadowLog.getLogsForTag("U8BX").stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    @Test
    public void initSucceedsOnTheMainLooperAndTellsTheHost() {
        new MimoAd(activity);
        // Init answers through a posted task, so the host hears nothing until the looper runs.
        assertEquals(0, hostLogs("ad init success"));
        idle();
        assertEquals(1, hostLogs("ad init success"));
        assertTrue(MimoAdSDK.getInstance().isInited());
    }

    @Test
    public void capabilitiesReportNativeAdsUnsupportedInAnyCase() {
        MimoAd ad = start();
        assertEquals("xiaomi", ad.getChannelType());
        assertFalse(ad.isSupportMethod("LOADNATIVEAD"));
        assertFalse(ad.isSupportMethod("bindAdToView"));
        assertTrue(ad.isSupportMethod("showBannerAd"));
    }

    @Test
    public void bannerShowsOverTheContentIsReplacedByTheNextShowAndCloses() {
        MimoAd ad = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Closing with no banner shown must not throw.
        ad.closeBannerAd();
        ad.showBannerAd(Gravity.BOTTOM, listener);
        idle();
        // The activity has no content view of its own, so the first child of content is the
        // container generated for the banner, laid out with the requested gravity.
        ViewGroup first = (ViewGroup) content.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) first.getLayoutParams()).gravity);
        // Clicking the stub's placeholder fires onAdClicked; no "closed" follows because the
        // banner stays up.
        first.getChildAt(0).performClick();
        assertEquals(List.of("loaded", "show", "clicked"), listener.events);

        FrameLayout own = new FrameLayout(activity);
        content.addView(own);
        // Showing again drops the earlier container straight away, before the new load answers,
        // which is why first has no parent right after this call.
        ad.showBannerAd(own, listener);
        assertNull(first.getParent());
        idle();
        assertEquals(1, own.getChildCount());
        ad.closeBannerAd();
        // Closing also removes a container the host passed in, not only generated ones.
        assertNull(own.getParent());
        // A second close with nothing shown is harmless, and content ends up empty.
        ad.closeBannerAd();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void splashActivityShowsTheAdReportsAndFinishes() {
        MimoAd ad = start();
        ad.showSplashAd(listener);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        idle();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash container holds exactly the one placeholder view the stub adds.
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        // There is no "loaded", because SplashAdActivity never calls onLoaded; "closed" comes from
        // the stub's dismiss, which is posted one looper turn after show and still runs within
        // this idle.
        assertEquals(List.of("show", "closed"), listener.events);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLoadErrorFailsWith56AndFinishes() {
        // Removing the key still affects this test because SDKParams reads the same Properties;
        // with no splash position ID, the stub load reports an error.
        params.remove("MIMO_AD_SPLASH_POS_ID");
        MimoAd ad = start();
        ad.showSplashAd(listener);
        Activity splash = Robolectric.buildActivity(SplashAdActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // Only the fixed code and text reach the listener, not the SDK's error code.
        assertEquals(List.of("failed 56 splash ad load failed"), listener.events);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void popupLoadsAndShowsAtOnce() {
        start().showPopupAd(listener);
        idle();
        assertEquals(List.of("loaded", "show", "closed"), listener.events);
    }

    @Test
    public void plainVideoPassesEveryEventButTheReward() {
        start().showVideoAd(listener);
        idle();
        // There is no reward entry here because showVideoAd takes a plain IAdListener, which has
        // no onReward.
        assertEquals(List.of("loaded", "show", "closed"), listener.events);
    }

    @Test
    public void rewardVideoBeforeInitFailsWith57ThenRewardsOncePerWatchedVideo() {
        MimoAd ad = new MimoAd(activity);
        ad.showRewardVideoAd("gem", 5, listener);
        // The failure arrives synchronously, before any idle, while init is still unanswered.
        assertEquals(List.of("failed 57 do init"), listener.events);
        idle();
        listener.events.clear();
        ad.showRewardVideoAd("gem", 5, listener);
        idle();
        assertEquals(WATCHED, listener.events);
        ad.showRewardVideoAd("gem", 5, listener);
        idle();
        // A second show adds a second full set of four events (4 + 4 = 8), so each watched video
        // rewards exactly once.
        assertEquals(8, listener.events.size());
        assertEquals(WATCHED, listener.events.subList(4, 8));
    }

    @Test
    public void failedInitIsStartedAgainByALaterCall() {
        // With no app ID, the stub init reports failure.
        params.remove("MIMO_AD_APP_ID");
        MimoAd ad = start();
        assertEquals(1, hostLogs("ad init failed"));
        ad.loadRewardVideoAd("gem", 5, listener);
        idle();
        assertEquals(List.of("failed 57 do init"), listener.events);
        // The call made after the failed init both reports 57 and starts init again, which the
        // second failure log shows after idle.
        assertEquals(2, hostLogs("ad init failed"));
    }

    @Test
    public void preloadedRewardVideoSendsNothingUntilShownAndShowsItsOwnAd() {
        MimoAd ad = start();
        ad.loadRewardVideoAd("gem", 5, listener);
        idle();
        // Loading only delivers the handle; nothing else reaches the listener until the handle is
        // shown.
        assertEquals(List.of("loaded handle"), listener.events);
        listener.events.clear();
        // A second load with another listener and another reward runs before the first handle is
        // shown; the first handle still reports "reward gem 5" to its own listener, so each handle
        // keeps its own item, count and listener.
        ad.loadRewardVideoAd("coin", 1, new Recorder("next"));
        listener.handle.show(activity);
        // This is WATCHED without "loaded", which was already reported at load time.
        assertEquals(WATCHED.subList(1, 4), listener.events);
    }

    @Test
    public void unconfiguredPositionsFailWith56() {
        params.remove("MIMO_AD_POPUP_POS_ID");
        params.remove("MIMO_AD_VIDEO_POS_ID");
        params.remove("MIMO_AD_BANNER_POS_ID");
        MimoAd ad = start();
        ad.showPopupAd(listener);
        ad.showRewardVideoAd("gem", 5, listener);
        ad.loadRewardVideoAd("gem", 5, listener);
        ad.showBannerAd(Gravity.TOP, listener);
        idle();
        // Each job reads its own position ID key (reward show and reward load share the video
        // one). Each failure arrives in call order because the stub answers are posted in that
        // order.
        assertEquals(List.of("failed 56 pop ad load failed", "failed 56 reward ad load failed",
                "failed 56 reward ad load failed", "failed 56 banner ad load failed"), listener.events);
    }
}
