// Stand-in for Pangle's TTAdConfig (com.bytedance.sdk.openadsdk): not rebuilt; it carries what this app sets at init.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final boolean personalizedAd;

    private TTAdConfig(boolean personalizedAd) {
        this.personalizedAd = personalizedAd;
    }

    @Override
    public String toString() {
        return "TTAdConfig{personalizedAd=" + personalizedAd + "}";
    }

    public static class Builder {
        private boolean personalizedAd = true;

        public Builder personalizedAd(boolean enabled) {
            this.personalizedAd = enabled;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(personalizedAd);
        }
    }
}
