// Stand-in for the InMobi ads SDK: does nothing, loads no ad; calls return null.
package com.inmobi.media.core.config.models;

public class AdConfig {
    public static class WebAssetCacheConfig {}
}
