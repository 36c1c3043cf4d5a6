/*
 * Ad adapters must release their ad through destroy, given the activity.
 */
package adapters;

import android.app.Activity;

public interface AdAdapter {
    void destroy(Activity activity);
}
