// Stand-in for the VK (myTarget) ads SDK: where a loaded native ad keeps its banner texts.
package app.banner;

import vkdata.NativeBannerData;

public interface NativeBannerSource {
    NativeBannerData getBanner();
}
