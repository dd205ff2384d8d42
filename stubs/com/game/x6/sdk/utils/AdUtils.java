// Stand-in for the host SDK framework's ad view helpers (not the real framework).
package com.game.x6.sdk.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdUtils {
    /** Adds a new container over the activity's content, placed by position (an android.view.Gravity value). */
    public static ViewGroup generateBannerViewContainer(Activity activity, int position) {
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, position));
        return container;
    }

    /** Takes the view out of its parent. */
    public static void destroySelf(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
