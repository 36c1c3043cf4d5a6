package mediation;

import android.app.Activity;

import adapters.AdAdapter;
import model.AdItem;

/**
 * An ad network's adapter. The loaders make it from the class name an ad source gives (AdItem.type) and it loads
 * through that network's SDK.
 */
public abstract class MediationAdapter implements AdAdapter {
    /** What a loader gives its adapter to hear how the load ends; the adapter casts it to that loader's listener. */
    public interface MediationListener {
    }

    public abstract void loadAd(Activity activity, AdItem item, MediationListener listener);

    public abstract String getLogTag();
}
