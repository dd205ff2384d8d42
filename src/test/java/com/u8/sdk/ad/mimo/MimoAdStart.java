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
        ShadowLog.stream = System.out;
        Properties params = new Properties();
        params.load(getClass().getResourceAsStream("/developer_config.properties"));
        U8SDK.getInstance().init(RuntimeEnvironment.getApplication(), new SDKParams(params));
        U8SDK.getInstance().setUToken(new UToken("sample-user"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MimoAd ad = new MimoAd(activity);
        ad.showRewardVideoAd("gem", 5, new Recorder("J7 reward video before init"));
        idle();
        System.out.println("J2 channel " + ad.getChannelType() + "; supports loadNativeAd "
                + ad.isSupportMethod("loadNativeAd") + ", bindAdToView " + ad.isSupportMethod("bindAdToView")
                + ", showBannerAd " + ad.isSupportMethod("showBannerAd"));

        ViewGroup content = activity.findViewById(android.R.id.content);
        ad.showBannerAd(Gravity.BOTTOM, new Recorder("J3 banner"));
        idle();
        System.out.println("J3 banner containers over the content: " + content.getChildCount());
        ad.closeBannerAd();
        System.out.println("J3 closed; banner containers over the content: " + content.getChildCount());

        ad.showSplashAd(new Recorder("J4 splash"));
        Activity splash = Robolectric.buildActivity(SplashAdActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        System.out.println("J4 splash activity finished: " + splash.isFinishing());

        ad.showPopupAd(new Recorder("J5 popup"));
        ad.showVideoAd(new Recorder("J6 video"));
        idle();
        ad.showRewardVideoAd("gem", 5, new Recorder("J7 reward video"));
        idle();
        Recorder preloaded = new Recorder("J8 preloaded reward video");
        ad.loadRewardVideoAd("coin", 100, preloaded);
        idle();
        System.out.println("J8 showing the preloaded ad");
        preloaded.handle.show(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
