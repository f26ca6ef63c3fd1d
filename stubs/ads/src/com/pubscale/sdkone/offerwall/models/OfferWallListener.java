// Stand-in for the PubScale offerwall SDK (ad service): the callbacks OfferWall.launch reports to.
package com.pubscale.sdkone.offerwall.models;

public interface OfferWallListener {
    void onOfferWallShowed();

    void onOfferWallClosed();

    void onRewardClaimed(Reward reward);

    void onFailed(String message);
}
