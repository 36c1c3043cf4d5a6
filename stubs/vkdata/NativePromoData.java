// Stand-in for the VK (myTarget) ads SDK: a native ad's promo data, as its load listener receives it. No ad is served here.
package vkdata;

public final class NativePromoData {
}
