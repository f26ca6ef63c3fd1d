// Stand-in for the PubScale offerwall SDK (ad service): the configuration built for OfferWall.init.
package com.pubscale.sdkone.offerwall;

import android.content.Context;

public final class OfferWallConfig {
    final Context context;
    final String appId;
    final String uniqueId;
    final boolean sandboxEnabled;

    private OfferWallConfig(Builder b) {
        context = b.context;
        appId = b.appId;
        uniqueId = b.uniqueId;
        sandboxEnabled = b.sandboxEnabled;
    }

    public static final class Builder {
        private final Context context;
        private final String appId;
        private String uniqueId;
        private boolean sandboxEnabled;

        public Builder(Context context, String appId) {
            this.context = context.getApplicationContext();
            this.appId = appId;
        }

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setSandboxEnabled(boolean sandboxEnabled) {
            this.sandboxEnabled = sandboxEnabled;
            return this;
        }

        public OfferWallConfig build() {
            return new OfferWallConfig(this);
        }
    }
}
