// Stand-in for the ad SDK's loaded banner (not the real ad SDK): shows a placeholder in the config's container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.StandInLoader;

public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        View view = StandInLoader.placeholder(config.getBannerContainer(), 0xFF1565C0, config.viewHeight);
        view.setOnClickListener(v -> listener.onAdClicked());
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errCode, String msg);
    }
}
