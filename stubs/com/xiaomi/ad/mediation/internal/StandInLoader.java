// Stand-in for the ad SDK (not the real ad SDK, which is an ad service): the part its stand-in loaders share.
package com.xiaomi.ad.mediation.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.function.Consumer;

public abstract class StandInLoader {
    public static final String TAG = "MMAd";
    public static final int ERROR_NO_POSITION_ID = 2;
    protected final String posId;

    protected StandInLoader(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    /** Answers a load on the main looper, as a network call would: an error for an empty position ID, else the ad. */
    protected void answer(String request, Consumer<MMAdError> error, Runnable loaded) {
        Log.d(TAG, "load " + request + ", posId=" + posId);
        post(() -> {
            if (TextUtils.isEmpty(posId)) {
                error.accept(new MMAdError(ERROR_NO_POSITION_ID, "no position id"));
            } else {
                loaded.run();
            }
        });
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** A plain placeholder ad, a solid block with the word "Ad", put into the container. */
    public static View placeholder(ViewGroup container, int colour, int height) {
        TextView view = new TextView(container.getContext());
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
