/*
 * Runs one splash ad in its own activity. onCreate makes a full-screen FrameLayout the content
 * view and creates an MMAdSplash for the splash position ID held by MimoAdSDK. It then loads that
 * splash with a config that points at this activity and that container. Each SDK interaction
 * callback is forwarded to the IAdListener that MimoAdSDK holds when the activity is created.
 * Skip, dismiss and load error each finish the activity, while show and click leave it on screen.
 * Any exception during this setup reports code 57 and finishes.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.game.x6.sdk.bx.IAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splash.MMAdSplash;

/**
 * Started by MimoAdSDK.showSplashAd. Shows the splash ad for the splash position ID in a full-screen
 * container, reports to the listener kept in MimoAdSDK and finishes once the ad is over.
 */
public class SplashAdActivity extends Activity {
    private final String TAG = "U8SDK";
    private MMAdSplash splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and captured by the callbacks below, so every callback of this load goes to
        // the listener stored when the activity was created.
        final IAdListener listener = MimoAdSDK.getInstance().getSplashListener();
        try {
            FrameLayout container = new FrameLayout(this);
            setContentView(container);
            splashAd = new MMAdSplash(this, MimoAdSDK.getInstance().getSplashPosID());
            splashAd.onCreate();
            MMAdConfig mAdConfig = new MMAdConfig();
            // The config tells the SDK where to draw: this activity and the container that was
            // just set as the whole content view, so the ad fills the screen.
            mAdConfig.setSplashActivity(this);
            mAdConfig.setSplashContainer(container);
            splashAd.load(mAdConfig, new MMAdSplash.SplashAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d(TAG, "splash ad onAdShow");
                    listener.onShow();
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "splash ad onAdClick");
                    listener.onClicked();
                }

                @Override
                public void onAdSkip() {
                    Log.d(TAG, "splash ad onAdSkip");
                    listener.onSkip();
                    // Skip and dismiss both end the splash, so both finish the activity and return
                    // to the one that started it; show and click do not, since the ad is still
                    // showing.
                    finish();
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "splash ad onAdDismissed");
                    listener.onClosed();
                    finish();
                }

                @Override
                public void onError(MMAdError mmAdError) {
                    Log.e(TAG, " splash ad onError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    // The SDK's own code and message only reach the log; the host always gets 56,
                    // which is what the test expects when no splash position ID is configured.
                    listener.onFailed(56, "splash ad load failed");
                    finish();
                }
            });
        } catch (Exception e) {
            // Code 57 marks a throw during setup (container, loader creation or the load call
            // itself), as distinct from the SDK's asynchronous load error 56; the exception
            // message is appended to the text.
            listener.onFailed(57, "fail to get splash ad, " + e.getMessage());
            e.printStackTrace();
            finish();
        }
    }
}
