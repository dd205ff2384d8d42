/*
 * Implements both host listener interfaces so one object can serve every ad job. Each callback is
 * printed with the recorder's name and appended to events as a short string, such as "failed 57 do
 * init" or "reward gem 5", which the tests compare with expected lists. onLoaded(RewardedVideoAd)
 * also keeps the handle so a caller can show the preloaded ad later.
 */
package com.u8.sdk.ad.mimo;

import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

/** A host's ad listener for the tests and the start: prints and records every callback. */
class Recorder implements IRewardVideoAdListener, IRewardedAdListener {
    final List<String> events = new ArrayList<>();
    /**
     * Null until onLoaded(RewardedVideoAd) sets it; each later load replaces it.
     */
    RewardedVideoAd handle;
    private final String name;

    Recorder(String name) {
        this.name = name;
    }

    private void add(String event) {
        System.out.println(name + ": " + event);
        events.add(event);
    }

    @Override
    public void onFailed(int code, String msg) {
        // The code and message are joined with spaces, for example "failed 56 banner ad load
        // failed".
        add("failed " + code + " " + msg);
    }

    @Override
    public void onLoaded() {
        add("loaded");
    }

    @Override
    public void onLoaded(RewardedVideoAd ad) {
        handle = ad;
        add("loaded handle");
    }

    @Override
    public void onShow() {
        add("show");
    }

    @Override
    public void onClicked() {
        add("clicked");
    }

    @Override
    public void onReward(String itemName, int count) {
        add("reward " + itemName + " " + count);
    }

    @Override
    public void onClosed() {
        add("closed");
    }

    @Override
    public void onSkip() {
        add("skip");
    }
}
