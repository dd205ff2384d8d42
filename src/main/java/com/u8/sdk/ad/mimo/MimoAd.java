/*
 * Adapts the game's IAd interface to the MiMo mediation ad wrapper. The constructor reads this
 * channel's SDK parameters, starts SDK initialization and creates the per-type ad loaders; each ad
 * method then forwards to the MimoAdSDK singleton together with the activity captured here. Native
 * ads are not offered: isSupportMethod reports them as unsupported and their two methods do
 * nothing. Reward calls made before initialization has finished retry init and fail at once
 * instead of waiting.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.u8.sdk.U8SDK;

import java.util.List;

public class MimoAd implements IAd {

    private Activity activity;
    public MimoAd(Activity activity) {
        this.activity=activity;
        // Order matters: parameters must be parsed before initSDK reads the app ID and test flag,
        // and before initInActivity checks the position IDs.
        MimoAdSDK.getInstance().parseSDKParams(U8SDK.getInstance().getSDKParams());
        MimoAdSDK.getInstance().initSDK(activity);
        MimoAdSDK.getInstance().initInActivity();
    }

    @Override
    public String getChannelType() {
        return "xiaomi";
    }

    @Override
    public boolean isSupportMethod(String method) {
        // The match ignores case, so "LOADNATIVEAD" is also reported unsupported; every other
        // name, including unknown ones, returns true.
        if("loadNativeAd".equalsIgnoreCase(method) || "bindAdToView".equalsIgnoreCase(method)){
            return false;
        }
        return true;
    }

    @Override
    public void showBannerAd(int position, IAdListener listener) {
        MimoAdSDK.getInstance().showBannerAd(activity,position,listener);
    }

    @Override
    public void showBannerAd(ViewGroup adContainer, IAdListener listener) {
        MimoAdSDK.getInstance().showBannerAd(activity,adContainer,listener);
    }

    @Override
    public void closeBannerAd() {
        MimoAdSDK.getInstance().closeBannerAd(activity);
    }

    @Override
    public void showSplashAd(IAdListener listener) {
        MimoAdSDK.getInstance().showSplashAd(activity,listener);
    }

    @Override
    public void showPopupAd(IAdListener listener) {
        MimoAdSDK.getInstance().showPopupAd(activity,listener);
    }

    @Override
    public void showVideoAd(IAdListener listener) {
        MimoAdSDK.getInstance().showVideoAd(activity,listener);
    }

    @Override
    public void showRewardVideoAd(String itemName, int count, IRewardVideoAdListener listener) {
        // initSDK finishes asynchronously, so this call cannot wait for it. If init is still in
        // progress, the retry is ignored inside initSDK, and the caller gets code 57 and must try
        // again later.
        if(!MimoAdSDK.getInstance().isInited()){
            Log.d("U8SDK","重初始化");
            MimoAdSDK.getInstance().initSDK(activity);
            listener.onFailed(57, "do init");
            return;
        }
        MimoAdSDK.getInstance().showRewardVideoAd(activity,itemName,count,listener);
    }

    @Override
    public void loadRewardVideoAd(String itemName, int count, IRewardedAdListener listener) {
        if(!MimoAdSDK.getInstance().isInited()){
            Log.d("U8SDK","重初始化");
            MimoAdSDK.getInstance().initSDK(activity);
            listener.onFailed(57, "do init");
            return;
        }
        MimoAdSDK.getInstance().loadRewardVideoAd(activity,itemName,count,listener);
    }

    @Override
    public void loadNativeAd(Activity activity, INativeAdListener iNativeAdListener) {

    }

    @Override
    public boolean bindAdToView(Activity activity, NativeAdData nativeAdData, ViewGroup viewGroup, List<View> list, View view, IAdListener iAdListener) {
        return false;
    }
}
