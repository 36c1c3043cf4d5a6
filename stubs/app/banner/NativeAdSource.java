// Stand-in for the VK (myTarget) ads SDK: where a loaded native video ad keeps its banner texts.
package app.banner;

import vkdata.NativeBannerData;

public interface NativeAdSource {
    NativeBannerData getBanner();
}
