// Stand-in for the ad SDK's banner loader (not the real ad SDK).
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.StandInLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends StandInLoader {
    public MMAdBanner(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Sends no request; answers on the main looper, failing only without position ID.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        answer("banner", listener::onBannerAdLoadError,
                () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))));
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
