package mediation;

/** A banner's adapter: it hands BannerAdManager the ad's view. */
public abstract class BannerMediationAdapter extends MediationAdapter {
}
