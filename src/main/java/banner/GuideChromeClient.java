/*
 * Mirrors a web page's load progress, from 0 to 100, onto the guide activity's progress bar.
 */
package banner;

import android.guide.AppGuideActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class GuideChromeClient extends WebChromeClient {
    public final AppGuideActivity activity;
    public final int kind;

    public GuideChromeClient(AppGuideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // When the activity has no progress bar, the update is skipped.
        if (activity.progressBar != null) activity.progressBar.setProgress(newProgress);
    }
}
