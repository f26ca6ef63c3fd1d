// Stand-in for the PubScale offerwall SDK (ad service): a reward handed to OfferWallListener.onRewardClaimed.
package com.pubscale.sdkone.offerwall.models;

public final class Reward {
    private final float amount;

    public Reward(float amount) {
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }
}
