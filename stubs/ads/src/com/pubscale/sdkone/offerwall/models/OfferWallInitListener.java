// Stand-in for the PubScale offerwall SDK (ad service): the callback OfferWall.init reports to (the app passes null).
package com.pubscale.sdkone.offerwall.models;

public interface OfferWallInitListener {
    void onInitSuccess();
}
