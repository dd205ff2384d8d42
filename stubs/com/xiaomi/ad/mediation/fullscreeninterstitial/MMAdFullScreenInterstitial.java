// Stand-in for the ad SDK's full-screen interstitial loader (not the real ad SDK).
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.StandInLoader;

public class MMAdFullScreenInterstitial extends StandInLoader {
    public MMAdFullScreenInterstitial(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Ignores the config, sends no request, fails only for an empty position ID.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        answer("full-screen interstitial", listener::onFullScreenInterstitialAdLoadError,
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()));
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
