package bundle;

import android.os.Bundle;

/** An ad unit id with the extras its adapter reads. */
public class BundleWrapper {
    public final String id;
    public final Bundle bundle = new Bundle();

    public BundleWrapper(String id) {
        this.id = id;
    }
}
