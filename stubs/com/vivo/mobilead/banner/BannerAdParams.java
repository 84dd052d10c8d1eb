/*
 * Stand-in for the vivo ad SDK's banner parameters, which are not rebuilt here.
 */
package com.vivo.mobilead.banner;

public class BannerAdParams {
    final String posId;
    final int refreshIntervalSeconds;

    BannerAdParams(String posId, int refreshIntervalSeconds) {
        this.posId = posId;
        this.refreshIntervalSeconds = refreshIntervalSeconds;
    }

    public static class Builder {
        private final String posId;
        private int refreshIntervalSeconds;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            this.refreshIntervalSeconds = refreshIntervalSeconds;
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(posId, refreshIntervalSeconds);
        }
    }
}
