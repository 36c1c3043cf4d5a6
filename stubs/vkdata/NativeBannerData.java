// Stand-in for the VK (myTarget) ads SDK: the texts of a native banner ad. No ad is served here, so none is made.
package vkdata;

public final class NativeBannerData {
    public String title;
    public String description;
    public String ctaText;
}
