// Stand-in for the host SDK framework's ad plug-in interface (not the real framework).
package com.game.x6.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;

import java.util.List;

public interface IAd {
    String getChannelType();

    boolean isSupportMethod(String method);

    void showBannerAd(int position, IAdListener listener);

    void showBannerAd(ViewGroup adContainer, IAdListener listener);

    void closeBannerAd();

    void showSplashAd(IAdListener listener);

    void showPopupAd(IAdListener listener);

    void showVideoAd(IAdListener listener);

    void showRewardVideoAd(String itemName, int count, IRewardVideoAdListener listener);

    void loadRewardVideoAd(String itemName, int count, IRewardedAdListener listener);

    void loadNativeAd(Activity activity, INativeAdListener listener);

    boolean bindAdToView(Activity activity, NativeAdData data, ViewGroup container, List<View> clickViews, View closeView, IAdListener listener);
}
