package app.ads.vk;

/**
 * VK 广告适配器名称和全局状态
 */
public final class VkAdapterNames {
    /**
     * Each constant is the fully qualified name of the adapter class the loader creates by name.
     * VkRewardAdapter and VkSplashAdapter are missing, so those stay names that the loader finds no
     * class for.
     */
    public static final String bannerAdapterName = VkBannerAdapter.class.getName();
    public static final String interstitialAdapterName = "app.ads.vk.VkRewardAdapter";
    public static final String nativeBannerAdapterName = VkNativeBannerAdapter.class.getName();
    public static boolean initialized = false;
    public static final String nativeBannerVideoAdapterName = VkNativeBannerVideoAdapter.class.getName();
    public static final String nativeInterstitialAdapterName = VkInterstitialAdapter.class.getName();
    public static final String rewardAdapterName = "app.ads.vk.VkSplashAdapter";
}
