package app.ads.vk;

/**
 * VK 广告适配器名称和全局状态
 */
public final class VkAdapterNames {
    /**
     * Each constant is the fully qualified name of the adapter class the loader creates by name
     * (the adapters need the VK mediation SDK, which this build lacks).
     */
    public static final String bannerAdapterName = "app.ads.vk.VkBannerAdapter";
    public static final String interstitialAdapterName = "app.ads.vk.VkRewardAdapter";
    public static final String nativeBannerAdapterName = "app.ads.vk.VkNativeBannerAdapter";
    public static boolean initialized = false;
    public static final String nativeBannerVideoAdapterName = "app.ads.vk.VkNativeBannerVideoAdapter";
    public static final String nativeInterstitialAdapterName = "app.ads.vk.VkInterstitialAdapter";
    public static final String rewardAdapterName = "app.ads.vk.VkSplashAdapter";
}
