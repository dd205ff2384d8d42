/*
 * Wraps the MiMoNewSdk mediation SDK in one shared object that keeps configuration, per-type
 * loaders and the latest loaded ads for banner, popup and reward video, plus the splash listener.
 * Callers run parseSDKParams, then initSDK, then initInActivity. initSDK's result reaches U8BX
 * through the SDK callback, which alone sets inited, while initInActivity creates loaders at once.
 * The banner, popup and reward show methods each build an MMAdConfig, start a load, and on success
 * report onLoaded and show, mapping SDK callbacks onto the game listener. Missing loaders and load
 * failures report 56; render, playback and exception failures report 57.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.U8BX;
import com.game.x6.sdk.utils.AdUtils;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;

public class MimoAdSDK {
    private final String TAG ="U8SDK";
    /**
     * Created lazily on the first getInstance call and never replaced, so all callers share the
     * loaders, ad objects and listeners held below.
     */
    private static MimoAdSDK instance;
    /**
     * inited becomes true only in the SDK's success callback. initing blocks re-entry while a call
     * is outstanding and is cleared on success, on failure or on a thrown exception.
     */
    private boolean inited = false;
    private boolean initing = false;
    /**
     * Drives both setDebug and setStaging on the SDK config.
     */
    private boolean testMode = false;
    private String appID;
    private String appName;
    private String splashPosID;
    private String popupPosID;
    private String bannerPosID;
    private String rewardVideoPosID;
    /**
     * Loaders are created in initInActivity, and a null popup or reward loader means its position
     * ID was empty; bannerAd is also recreated on each banner show and cleared by closeBannerAd.
     */
    private MMAdBanner bannerAd;
    private MMAdFullScreenInterstitial popupAd;
    private MMAdRewardVideo rewardVideoAd;
    /**
     * The most recent loaded ad objects: popupAdObj is destroyed before the next popup load, while
     * rewardVideoAdObj is only dropped.
     */
    private MMRewardVideoAd rewardVideoAdObj;
    private MMFullScreenInterstitialAd popupAdObj;
    /**
     * Kept here so the listener outlives showSplashAd; getSplashListener returns it.
     */
    private IAdListener splashListener;
    /**
     * Container of the banner currently shown; a new banner show or closeBannerAd removes it
     * through AdUtils.destroySelf.
     */
    private ViewGroup bannerAdContainer;
    private MimoAdSDK(){}
    public static MimoAdSDK getInstance(){
        if(instance==null){
            instance = new MimoAdSDK();
        }
        return instance;
    }

    /**
     * A position ID left empty makes initInActivity skip that ad type. Popup and reward video
     * shows then fail with 56 at once.
     */
    public void parseSDKParams(SDKParams params){
        appID = params.getString("MIMO_AD_APP_ID");
        appName = params.getString("MIMO_AD_APP_NAME");
        testMode = params.getBoolean("MIMO_AD_DEBUG_MODE");
        splashPosID = params.getString("MIMO_AD_SPLASH_POS_ID");
        bannerPosID = params.getString("MIMO_AD_BANNER_POS_ID");
        popupPosID = params.getString("MIMO_AD_POPUP_POS_ID");
        rewardVideoPosID = params.getString("MIMO_AD_VIDEO_POS_ID");
    }

    public String getSplashPosID() {
        return splashPosID;
    }

    public IAdListener getSplashListener() {
        return splashListener;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * Starts SDK initialization with the parsed app ID, name and test flag and returns before the
     * result is known; success or failure arrives through the listener and is forwarded to U8BX.
     * After a failure both flags are false, so a later call starts init over.
     */
    public void initSDK(Activity activity){
        if(inited || initing){
            Log.d(TAG,"mimo ad is initing or already inited. just ignore");
            // 重复初始化不影响
            return;
        }
        // Set before calling init so that a second call made while the SDK works is ignored.
        initing = true;
        try {
            MiMoNewSdk.init(U8SDK.getInstance().getApplication(),
                    appID,
                    appName,
                    new MIMOAdSdkConfig.Builder()
                            .setDebug(testMode) //测试模式
                            .setStaging(testMode) //测试模式
                            .build(),
                    new IMediationConfigInitListener() {
                        @Override
                        public void onSuccess() {
                            inited = true;
                            initing = false;
                            Log.d(TAG,"mi ad config init success" );
                            U8BX.getInstance().onInitSuccess();
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            initing = false;
                            inited = false;
                            Log.e(TAG,"mi ad config init failed:" + errorCode);
                            U8BX.getInstance().onInitFailed("ad init failed."+errorCode);
                        }
                    });
        }catch (Exception e){
            // Cleared here too, so a thrown init does not leave initing stuck at true and block
            // every later initSDK call.
            initing = false;
            e.printStackTrace();
            U8BX.getInstance().onInitFailed("ad init failed."+e.getMessage());
        }
    }

    /**
     * Creates and starts a loader with the application context for each ad type whose position ID
     * is non-empty, without waiting for initSDK to succeed. Splash gets no loader here.
     */
    public void initInActivity(){
        if(!TextUtils.isEmpty(bannerPosID)){
            bannerAd = new MMAdBanner(U8SDK.getInstance().getApplication(),bannerPosID);
            bannerAd.onCreate();
        }

        if(!TextUtils.isEmpty(popupPosID)){
            popupAd = new MMAdFullScreenInterstitial(U8SDK.getInstance().getApplication(),popupPosID);
            popupAd.onCreate();
        }

        if(!TextUtils.isEmpty(rewardVideoPosID)){
            rewardVideoAd = new MMAdRewardVideo(U8SDK.getInstance().getApplication(),rewardVideoPosID);
            rewardVideoAd.onCreate();
        }
    }

    /**
     * Builds a container at the given position with AdUtils.generateBannerViewContainer and
     * delegates to the container overload.
     */
    public void showBannerAd(final Activity activity, int position, IAdListener listener){
        ViewGroup container = AdUtils.generateBannerViewContainer(activity,position);
        showBannerAd(activity,container,listener);
    }

    public void showBannerAd(final Activity activity, ViewGroup container, final IAdListener listener){
        try {
            // 每次展示重新创建banner广告对象
            bannerAd = new MMAdBanner(U8SDK.getInstance().getApplication(),bannerPosID);
            bannerAd.onCreate();
            // Only one banner container is kept: the previous one is destroyed before the new one
            // takes its place, so repeated shows do not stack banners.
            if(bannerAdContainer!=null){
                AdUtils.destroySelf(bannerAdContainer);
                bannerAdContainer=null;
            }
            bannerAdContainer = container;
            // The same fixed sizes are requested for every banner; the SDK renders into the
            // container and activity set below.
            MMAdConfig mAdConfig = new MMAdConfig();
            mAdConfig.supportDeeplink = true;
            mAdConfig.imageWidth = 640;
            mAdConfig.imageHeight = 320;
            mAdConfig.viewWidth = 600;
            mAdConfig.viewHeight = 90;
            mAdConfig.setBannerContainer(container);
            mAdConfig.setBannerActivity(activity);

            bannerAd.load(mAdConfig, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoaded(List<MMBannerAd> list) {
                    Log.d(TAG,"onAdLoaded banner");
                    // A null or empty result counts as a load failure (56) and nothing is shown;
                    // otherwise only the first ad in the list is used.
                    if (list == null || list.size() == 0){
                        listener.onFailed(56, "banner ad load failed");
                        return;
                    } else {
                        listener.onLoaded();
                    }

                    MMBannerAd adObj = list.get(0);
                    adObj.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d(TAG,"banner ad onAdShown");
                            listener.onShow();
                        }

                        @Override
                        public void onAdClicked() {
                            Log.d(TAG,"banner ad onAdClick");
                            listener.onClicked();
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG,"banner ad onAdClosed");
                            listener.onClosed();
                        }

                        // A render failure comes after onLoaded has been reported, so the listener
                        // can see onLoaded followed by onFailed with 57.
                        @Override
                        public void onAdRenderFail(int errCode, String msg) {
                            Log.e(TAG," banner ad onError. code: " + errCode + "; msg:"+msg);
                            listener.onFailed(57, "banner ad show failed");
                        }
                    });
                }

                @Override
                public void onBannerAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG," banner ad onError. code: " + mmAdError.errorCode + "; msg:"+mmAdError.errorMessage);
                    // Load errors from the SDK become 56, the same code as an empty result.
                    listener.onFailed(56, "banner ad load failed");
                }
            });
        }catch (Exception e){
            // Any exception while building the loader or starting the load becomes code 57
            // carrying the exception message.
            listener.onFailed(57, "banner ad failed."+e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Drops the loader reference and destroys the current container. A later showBannerAd creates
     * a fresh loader, so nothing has to be restored first.
     */
    public void closeBannerAd(Activity activity){
        if(bannerAd!=null){
            bannerAd = null;
        }
        if(bannerAdContainer!=null){
            AdUtils.destroySelf(bannerAdContainer);
            bannerAdContainer =null;
        }
    }

    public void showPopupAd(final Activity activity, final IAdListener listener){
        try {
            if(popupAd==null){
                Log.e(TAG,"showPopupAd failed. the ad pos id not configed or init failed.");
                listener.onFailed(56, "pop ad load failed");
                return;
            }
            if(popupAdObj!=null){
                // 销毁上一次的插屏广告
                popupAdObj.onDestroy();
                popupAdObj=null;
            }

            MMAdConfig mAdConfig = new MMAdConfig();
            mAdConfig.supportDeeplink = true;
            // Requests full-screen portrait images, 1080 wide by 1920 high.
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.setInsertActivity(activity);

            popupAd.load(mAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.d(TAG,"pop ad loaded");
                    // onLoaded is reported before the interaction listener is attached and showAd
                    // is called.
                    listener.onLoaded();
                    // Stored so that the next showPopupAd can destroy it.
                    popupAdObj = mmFullScreenInterstitialAd;
                    popupAdObj.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG,"pop ad onAdShown");
                            listener.onShow();
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG,"pop ad onAdClick");
                            listener.onClicked();
                        }

                        // Video completion of an interstitial is only logged; the game listener
                        // gets no event for it.
                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG,"pop ad onAdVideoComplete");
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG,"pop ad onAdClosed");
                            listener.onClosed();
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            Log.d(TAG,"pop ad onAdVideoSkipped");
                            listener.onSkip();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errCode, String msg) {
                            Log.e(TAG,"pop ad onAdRenderFail. code:"+errCode+"msg:"+msg);
                            listener.onFailed(57, "pop ad failed");
                        }
                    });
                    // Shown straight away on load; this path has no separate load-then-show step.
                    popupAdObj.showAd(activity);
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG," pop ad onFullScreenInterstitialAdLoadError. code: " + mmAdError.errorCode + "; msg:"+mmAdError.errorMessage);
                    listener.onFailed(56, "pop ad load failed");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            listener.onFailed(57, "fail to get pop ad, "+e.getMessage());
        }
    }

    public void showRewardVideoAd(final Activity activity, final String itemName, final int count, final IRewardVideoAdListener listener){
        try {
            // A null loader means rewardVideoPosID was empty when initInActivity ran, so this
            // fails before any load.
            if(rewardVideoAd==null){
                Log.e(TAG,"showRewardVideoAd failed. the ad pos id not configed or init failed.");
                listener.onFailed(56, "reward ad load failed");
                return;
            }
            // Only the reference is cleared; no destroy call is made on the previous reward ad.
            if(rewardVideoAdObj!=null){
                rewardVideoAdObj=null;
            }
            // The reward user ID defaults to the current time in milliseconds as text and is
            // replaced by the SDK user ID when a user token exists, so a player without a token
            // gets a new ID on each show.
            String uid = System.currentTimeMillis()+"";
            if(U8SDK.getInstance().getUToken() !=null){
                uid = U8SDK.getInstance().getUToken().getSdkUserID();
            }
            MMAdConfig mAdConfig = new MMAdConfig();
            mAdConfig.imageWidth = 1080;
            mAdConfig.imageHeight = 1920;
            // Reward count and name go to the SDK unchanged; the same captured values are handed
            // back to onReward when the video completes.
            mAdConfig.rewardCount = count;
            mAdConfig.rewardName = itemName;
            mAdConfig.userId = uid;
            mAdConfig.setRewardVideoActivity(activity);

            rewardVideoAd.load(mAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d(TAG,"reward ad loaded");
                    listener.onLoaded();
                    rewardVideoAdObj=mmRewardVideoAd;
                    rewardVideoAdObj.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG,"reward ad onAdShown");
                            listener.onShow();
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG,"reward ad onAdClick");
                            listener.onClicked();
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            Log.e(TAG,"reward ad onAdError. code:"+mmAdError.errorCode+"msg:"+mmAdError.errorMessage);
                            // An error during playback reports 57 after onLoaded has already
                            // fired.
                            listener.onFailed(57, "reward ad failed");
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG,"reward ad onAdVideoComplete called");
                            // 奖励在 onAdVideoComplete 里发放，而不是在 onAdReward 里
                            Log.d(TAG,"reward ad onAdReward");
                            listener.onReward(itemName,count);

                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG,"reward ad onAdClosed");
                            listener.onClosed();
                        }

                        // Only logged, since onAdVideoComplete already calls onReward; calling it
                        // here as well would report the reward twice per view.
                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            Log.d(TAG,"reward ad onAdReward");
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            Log.d(TAG,"reward ad onAdVideoSkipped");
                            listener.onSkip();
                        }
                    });

                    // Shown immediately on load, unlike loadRewardVideoAd, which waits for the
                    // game to call show.
                    rewardVideoAdObj.showAd(activity);
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG," pop ad onRewardVideoAdLoadError. code: " + mmAdError.errorCode + "; msg:"+mmAdError.errorMessage);
                    listener.onFailed(56, "reward ad load failed");
                }
            });
        }catch (Exception e){
            listener.onFailed(57, "fail to get reward video ad, "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Performs the same load as showRewardVideoAd, with the same config and user ID rule. On
     * success it hands the listener a RewardedVideoAd instead of showing it, so the game decides
     * when to call show. Interaction events arrive only after show is called on that object.
     */
    public void loadRewardVideoAd(final Activity activity, final String itemName, final int count, final IRewardedAdListener listener){
        try {
            if(rewardVideoAd==null){
                Log.e(TAG,"showRewardVideoAd failed. the ad pos id not configed or init failed.");
                listener.onFailed(56, "reward ad load failed");
                return;
            }
            if(rewardVideoAdObj!=null){
                rewardVideoAdObj=null;
            }
            String uid = System.currentTimeMillis()+"";
            if(U8SDK.getInstance().getUToken() !=null){
                uid = U8SDK.getInstance().getUToken().getSdkUserID();
            }
            MMAdConfig mAdConfig = new MMAdConfig();
            mAdConfig.imageWidth = 1080;
            mAdConfig.imageHeight = 1920;
            mAdConfig.rewardCount = count;
            mAdConfig.rewardName = itemName;
            mAdConfig.userId = uid;
            mAdConfig.setRewardVideoActivity(activity);

            rewardVideoAd.load(mAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d(TAG,"reward ad loaded");
                    rewardVideoAdObj=mmRewardVideoAd;
                    // 在 show 的时候才绑定回调并展示
                    listener.onLoaded(new RewardedVideoAd() {
                        // Each show call attaches a fresh interaction listener before showAd, so
                        // events go to this load's listener.
                        @Override
                        public void show(Activity activity) {
                            // Shows the ad this load returned, even if another reward load has
                            // replaced the shared rewardVideoAdObj since.
                            mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                                @Override
                                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG,"reward ad onAdShown");
                                    listener.onShow();
                                }

                                @Override
                                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG,"reward ad onAdClick");
                                    listener.onClicked();
                                }

                                @Override
                                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                                    Log.e(TAG,"reward ad onAdError. code:"+mmAdError.errorCode+"msg:"+mmAdError.errorMessage);
                                    listener.onFailed(57, "reward ad failed");
                                }

                                @Override
                                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG,"reward ad onAdVideoComplete called");
                                    // The reward is granted on video completion with the item name
                                    // and count passed to this load, matching showRewardVideoAd.
                                    listener.onReward(itemName,count);

                                }

                                @Override
                                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG,"reward ad onAdClosed");
                                    listener.onClosed();
                                }

                                @Override
                                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                                    Log.d(TAG,"reward ad onAdReward");
                                }

                                @Override
                                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                                    Log.d(TAG,"reward ad onAdVideoSkipped");
                                    listener.onSkip();
                                }
                            });

                            mmRewardVideoAd.showAd(activity);
                        }
                    });
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG," pop ad onRewardVideoAdLoadError. code: " + mmAdError.errorCode + "; msg:"+mmAdError.errorMessage);
                    // Load errors report 56, and no RewardedVideoAd is handed out for this load.
                    listener.onFailed(56, "reward ad load failed");
                }
            });
        }catch (Exception e){
            listener.onFailed(57, "fail to get reward video ad, "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Plays an ad through the reward video loader with item "none" and count 0 and forwards every
     * event except the reward, which is only logged. It fails with 56 if no reward position ID was
     * configured.
     */
    public void showVideoAd(final Activity activity, final IAdListener listener){

        showRewardVideoAd(activity, "none", 0, new IRewardVideoAdListener() {
            @Override
            public void onReward(String goodsID, int count) {
                Log.d(TAG,"video ad ignore reward....");
            }

            @Override
            public void onFailed(int code, String msg) {
                // Codes from the reward path pass through unchanged, so 56 and 57 mean the same
                // here as for reward ads.
                listener.onFailed(code, msg);
            }

            @Override
            public void onLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onSkip() {
                listener.onSkip();
            }
        });
    }

    /**
     * No ad is loaded here: this only records the listener and starts SplashAdActivity, and
     * nothing in this method reports to the listener. getSplashListener and getSplashPosID return
     * the stored values.
     */
    public void showSplashAd(final Activity activity, IAdListener listener){
        splashListener = listener;
        Intent intent = new Intent(activity,SplashAdActivity.class);
        activity.startActivity(intent);

    }

}
