// Stand-in for the maker's policy screen (ltd.sd.common): an Activity showing a WebView of the URL in extra "url".
package ltd.sd.common.core.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class PolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setId(getResources().getIdentifier("ad_consent_webview", "id", getPackageName()));
        setContentView(web);
        String url = getIntent().getStringExtra("url");
        if (url != null) web.loadUrl(url);
    }

    public static <T> T applyInsets(PolicyActivity activity, View view, T insets) { return insets; }
}
