// Stand-in for the ad SDK's splash loader (not the real ad SDK): shows a placeholder, then is dismissed.
package com.xiaomi.ad.mediation.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.StandInLoader;

public class MMAdSplash extends StandInLoader {
    public MMAdSplash(Context context, String posId) {
        super(context, posId);
    }

    /**
     * No real ad: onAdDismissed follows on the next main-looper turn, and onAdSkip never fires.
     */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        answer("splash", listener::onError, () -> {
            placeholder(config.getSplashContainer(), 0xFF2E7D32, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setOnClickListener(v -> listener.onAdClicked());
            listener.onAdShow();
            post(listener::onAdDismissed);
        });
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
