package model;

/** Which ad was loaded or clicked: its network ("VK", "AM"), its format ("B" banner, "I" interstitial) and unit. */
public class AdInfo {
    public final String network;
    public final String format;
    public final String unitId;

    public AdInfo(String network, String format, String unitId) {
        this.network = network;
        this.format = format;
        this.unitId = unitId;
    }
}
