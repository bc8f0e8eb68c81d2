// Stand-in for Pangle's AdSlot (com.bytedance.sdk.openadsdk): not rebuilt; it carries a request's slot id and sizes.
package com.bytedance.sdk.openadsdk;

/**
 * Unlike Pangle's AdSlot, which has getters for the accepted sizes and the load type, this stub
 * lets only the code id be read back; the other fields appear only in toString.
 */
public class AdSlot {
    private final String codeId;
    private final float expressWidth;
    private final float expressHeight;
    private final int imageWidth;
    private final int imageHeight;
    private final TTAdLoadType loadType;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.expressWidth = builder.expressWidth;
        this.expressHeight = builder.expressHeight;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
        this.loadType = builder.loadType;
    }

    public String getCodeId() {
        return codeId;
    }

    @Override
    public String toString() {
        return "AdSlot{codeId=" + codeId + ", express=" + expressWidth + "x" + expressHeight
                + "dp, image=" + imageWidth + "x" + imageHeight + "px, loadType=" + loadType + "}";
    }

    public static class Builder {
        private String codeId;
        private float expressWidth;
        private float expressHeight;
        private int imageWidth;
        private int imageHeight;
        private TTAdLoadType loadType;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressWidth = widthDp;
            this.expressHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            this.imageWidth = widthPx;
            this.imageHeight = heightPx;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
