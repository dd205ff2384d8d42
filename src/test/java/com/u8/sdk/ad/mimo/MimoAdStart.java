/*
 * Drives MimoAd end to end on Robolectric as a runnable demo. It loads
 * developer_config.properties, hands it to U8SDK with the test Application and a sample user
 * token, and builds a plain Activity. It then calls each ad job in turn, while Recorder prints
 * every callback and ShadowLog echoes Android log lines to stdout. The stub SDK posts its init and
 * load answers to the paused main looper, so idle() follows each job to deliver them. The first
 * reward video call deliberately comes before init has been answered.
 */
package com.u8.sdk.ad.mimo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Properties;

/**
 * The start: does the host's part on Robolectric as the Android host and runs every job once,
 * printing each callback. Run with: mvn -q test -Dtest=MimoAdStart
 */
@RunWith(RobolectricTestRunner.class)
public class MimoAdStart {
    @Test
    public void run() throws Exception {
        // Sends Log output to stdout so SDK and host log lines print interleaved with the Recorder
        // lines.
        ShadowLog.stream = System.out;
        Properties params = new Properties();
        params.load(getClass().getResourceAsStream("/developer_config.properties"));
        U8SDK.getInstance().init(RuntimeEnvironment.getApplication(), new SDKParams(params));
        U8SDK.getInstance().setUToken(new UToken("sample-user"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MimoAd ad = new MimoAd(activity);
        // Called before any idle, so the init answer has not arrived yet; the test shows this
        // reports failure 57 "do init" at once.
        ad.showRewardVideoAd("gem", 5, new Recorder("reward video before init"));
        idle();
        System.out.println("channel " + ad.getChannelType() + "; supports loadNativeAd "
                + ad.isSupportMethod("loadNativeAd") + ", bindAdToView " + ad.isSupportMethod("bindAdToView")
                + ", showBannerAd " + ad.isSupportMethod("showBannerAd"));

        ViewGroup content = activity.findViewById(android.R.id.content);
        ad.showBannerAd(Gravity.BOTTOM, new Recorder("banner"));
        idle();
        System.out.println("banner containers over the content: " + content.getChildCount());
        ad.closeBannerAd();
        System.out.println("banner closed; containers over the content: " + content.getChildCount());

        ad.showSplashAd(new Recorder("splash"));
        // Robolectric does not launch started activities, so the intent MimoAd started is taken
        // from the host activity's shadow and the splash activity is built from it by hand.
        Activity splash = Robolectric.buildActivity(SplashAdActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        System.out.println("splash activity finished: " + splash.isFinishing());

        // Popup and video are both queued before a single idle, and their answers arrive in the
        // order the loads were posted.
        ad.showPopupAd(new Recorder("popup"));
        ad.showVideoAd(new Recorder("video"));
        idle();
        ad.showRewardVideoAd("gem", 5, new Recorder("reward video"));
        idle();
        Recorder preloaded = new Recorder("preloaded reward video");
        // Loading only hands back a RewardedVideoAd handle through the Recorder; show, reward and
        // close print only when handle.show is called below.
        ad.loadRewardVideoAd("coin", 100, preloaded);
        idle();
        System.out.println("showing the preloaded ad");
        preloaded.handle.show(activity);
    }

    /**
     * Runs every task queued on the paused main looper, including tasks those tasks post, such as
     * the splash dismiss.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
