// Stand-in for Pangle's TTAdLoadType (com.bytedance.sdk.openadsdk): not rebuilt.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
