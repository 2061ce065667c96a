// Stand-in for the ad switch manager library's ad configuration (no ad SDK here, so the slot ids are not used).
package com.sy.module_ad_switch_manager;

public class AdConfig {

    public static class Builder {
        public Builder setAdAppId(String id) {
            return this;
        }

        public Builder setSplashId(String id) {
            return this;
        }

        public Builder setInteractionExpressId(String id) {
            return this;
        }

        public Builder setBannerId(String id) {
            return this;
        }

        public Builder setFullScreenVideoId(String id) {
            return this;
        }

        public Builder setRewardVideoId(String id) {
            return this;
        }

        public Builder setInformationFlowId(String id) {
            return this;
        }

        public Builder setDrawFlowId(String id) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig();
        }
    }
}
