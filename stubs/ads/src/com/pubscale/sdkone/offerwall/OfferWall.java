// Stand-in for the PubScale offerwall SDK (com.pubscale.sdkone.offerwall), an ad service the
// registry does not serve. Keeps the config given to init; launch shows nothing and reports the
// offerwall shown and then closed, on the main thread. Only the members the app calls exist.
package com.pubscale.sdkone.offerwall;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pubscale.sdkone.offerwall.models.OfferWallInitListener;
import com.pubscale.sdkone.offerwall.models.OfferWallListener;

public final class OfferWall {
    private OfferWall() {}

    private static OfferWallConfig config;

    public static void init(OfferWallConfig offerWallConfig, OfferWallInitListener listener) {
        config = offerWallConfig;
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }

    public static void launch(Activity activity, OfferWallListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null) {
                listener.onFailed("OfferWall is not initialized");
                return;
            }
            listener.onOfferWallShowed();
            listener.onOfferWallClosed();
        });
    }
}
