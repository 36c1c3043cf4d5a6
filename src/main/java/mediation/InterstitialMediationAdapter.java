package mediation;

import adapters.InterstitialAdapter;

/** A full-screen ad's adapter: InterstitialLoader keeps it once loaded, and the controller shows it. */
public abstract class InterstitialMediationAdapter extends MediationAdapter implements InterstitialAdapter {
    public abstract boolean isReady();

    @Override
    public final boolean isLoaded() {
        return isReady();
    }
}
