/*
 * Hosts a WebView guide that walks the user through one permission described by the PermissionItem
 * in the launching intent, and finishes at once if that item or its intent is absent. onCreate
 * loads either the item's remote target page or the bundled asset page. For the remote page it can
 * arm a 5-second timer: GuideHandler swaps in the local page if the timer fires, and
 * GuideWebViewClient cancels the timer when an http page finishes. The page calls back through the
 * "Permission" JavaScript bridge to close the guide or open the settings screen. That bridge also
 * updates the guideState on PermissionManager's shared items and stores "applied" flags in
 * preferences.
 */
package android.guide;

import app.support.AdHelper;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import banner.GuideChromeClient;

import android.ab.cf.view.AnimatedProgressBar;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.dispatch2.CallbackDispatcher;

import model.PermissionItem;

import permission.PermissionManager;
import permission.PermissionPrefs;
import permission.PermissionStatus;

import java.lang.ref.WeakReference;

import base.ActivityInstance;

import voicerecorder.audiorecorder.voice.R;

public class AppGuideActivity extends ActivityInstance {
    public static final int ZERO = 0;
    public static int state;
    /**
     * Read from the "permissionIntent" extra in onCreate; every later method dereferences it, so
     * it must be non-null with a non-null intent, which onCreate enforces by finishing otherwise.
     */
    public PermissionItem permissionInfo;
    public WindowInsetsControllerCompat insetsController = null;
    public AnimatedProgressBar progressBar;
    /**
     * Copy of permissionInfo.target, the remote guide address tried first.
     */
    public String permissionUrl;
    public final GuideHandler handler;
    /**
     * Result of PermissionStatus.isGranted at creation; with the fallback path active, a false
     * value sends the user straight to the local page.
     */
    public boolean permissionGranted;
    /**
     * Local asset page; it is also matched as a URL prefix in onKeyDown and in GuideWebViewClient
     * to tell the local guide from remote pages.
     */
    public final String guideUrl;
    public WebView webView;

    /**
     * Holds the activity only through a WeakReference, so the delayed message posted in onCreate
     * does not keep the activity reachable; messages for a collected or finishing activity are
     * dropped.
     */
    public static final class GuideHandler extends Handler {
        public WeakReference<AppGuideActivity> activityRef;

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            AppGuideActivity appGuideActivity = this.activityRef.get();
            if (appGuideActivity == null || appGuideActivity.isFinishing()) {
                return;
            }
            // Fallback to the local guide when the remote page did not finish in time
            if (111 == message.what) {
                if (appGuideActivity.webView != null && !TextUtils.isEmpty(appGuideActivity.guideUrl)) {
                    appGuideActivity.webView.loadUrl(appGuideActivity.guideUrl);
                }
                PermissionManager.getInstance().getClass();
            }
        }
    }

    public final class GuideJsBridge {
        @JavascriptInterface
        public void closeGuide() {
            AppGuideActivity.this.finish();
        }

        @JavascriptInterface
        public void goToSetting() {
            // Stays true only when the item's intent exists and its action is exactly
            // "android.settings.SETTINGS"; any other intent is started with plain startActivity.
            boolean opensSettings = true;
            AppGuideActivity appGuideActivity = AppGuideActivity.this;
            try {
                if (appGuideActivity.permissionInfo.intent == null || !TextUtils.equals("android.settings.SETTINGS", appGuideActivity.permissionInfo.intent.getAction())) {
                    opensSettings = false;
                }
                if (opensSettings) {
                    PermissionManager.getInstance().getClass();
                    // A negative request code makes startActivityForResult behave like
                    // startActivity, so no result comes back to this activity.
                    appGuideActivity.startActivityForResult(appGuideActivity.permissionInfo.intent, -1);
                } else {
                    appGuideActivity.startActivity(appGuideActivity.permissionInfo.intent);
                }
                // 1 reports that the item's own intent was started without throwing.
                PermissionManager.getInstance().guideType.postValue(1);
            } catch (Exception e) {
                e.printStackTrace();
                PermissionManager permissionManager = PermissionManager.getInstance();
                PermissionItem permissionIntent = appGuideActivity.permissionInfo;
                permissionManager.getClass();
                if (!PermissionManager.openPermissionSettings(appGuideActivity, permissionIntent)) {
                    PermissionManager.getInstance().guideType.postValue(-1);
                    appGuideActivity.finish();
                    return;
                }
                PermissionManager.getInstance().guideType.postValue(2);
            }
            // The same type mapping as getPermissionInfo: 1 bumps the shared protect item, 2 the
            // shared auto-start item, and each saves its own "applied" flag; other types change
            // nothing.
            int type = appGuideActivity.permissionInfo.type;
            if (type == 1) {
                PermissionManager.getInstance().protectItem.getClass();
                PermissionManager.getInstance().protectItem.guideState++;
                PermissionManager.getInstance().getClass();
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance();
                permissionPrefs.getClass();
                try {
                    // commit writes synchronously; any failure is only printed, and guideState has
                    // already been incremented.
                    SharedPreferences.Editor editorEdit = permissionPrefs.getPrefs(appGuideActivity).edit();
                    editorEdit.putBoolean("has_apply_protect_permission", true);
                    editorEdit.commit();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
            if (type == 2) {
                PermissionManager.getInstance().autoStartItem.getClass();
                PermissionManager.getInstance().autoStartItem.guideState++;
                PermissionManager.getInstance().getClass();
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance();
                permissionPrefs.getClass();
                try {
                    SharedPreferences.Editor editorEdit = permissionPrefs.getPrefs(appGuideActivity).edit();
                    editorEdit.putBoolean("has_apply_auto_permission", true);
                    editorEdit.commit();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void watchVideo(String str) {
        }
    }

    /**
     * Maps this activity's permission type to the matching shared item in PermissionManager (1 to
     * protectItem, 2 to autoStartItem) and returns null for other types, which callers check. It
     * requires permissionInfo to be set, so it is only valid after onCreate.
     */
    public static PermissionItem getPermissionInfo(AppGuideActivity appGuideActivity) {
        int type = appGuideActivity.permissionInfo.type;
        if (type == 1) {
            return PermissionManager.getInstance().protectItem;
        }
        if (type == 2) {
            return PermissionManager.getInstance().autoStartItem;
        }
        return null;
    }

    /**
     * The handler must exist before onCreate can post the fallback message, so it is built here,
     * pointing back at this activity.
     */
    public AppGuideActivity() {
        GuideHandler guideHandler = new GuideHandler();
        guideHandler.activityRef = new WeakReference<>(this);
        this.handler = guideHandler;
        this.guideUrl = "file:///android_asset/index.html";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.permissionInfo = (PermissionItem) getIntent().getParcelableExtra("permissionIntent");
        if (this.permissionInfo != null && this.permissionInfo.intent != null) {
            setContentView(R.layout.activity_permission_guide);
            // Transparent bars plus setDecorFitsSystemWindows(false) draw the content edge to
            // edge; the insets listeners below decide how the views avoid the bars.
            getWindow().setStatusBarColor(0);
            getWindow().setNavigationBarColor(0);
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            Window window = getWindow();
            // The controller is created once per activity; a later onCreate on the same instance
            // would reuse it and skip re-registering the decor listener.
            if (this.insetsController == null) {
                View decorView = window.getDecorView();
                this.insetsController = new WindowInsetsControllerCompat(window, decorView);
                ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), AdHelper.INSTANCE);
            }
            this.insetsController.setAppearanceLightStatusBars(false);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_view), new CallbackDispatcher(findViewById(R.id.root_view), 0));
            this.progressBar = (AnimatedProgressBar) findViewById(R.id.progress_view);
            this.webView = (WebView) findViewById(R.id.webview);
            this.webView.setBackgroundColor(0);
            if (this.progressBar != null) {
                this.progressBar.setVisibility(0);
            }
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            this.webView.addJavascriptInterface(new GuideJsBridge(), "Permission");
            this.webView.setWebViewClient(new GuideWebViewClient(this));
            this.webView.setWebChromeClient(new GuideChromeClient(this, 1));
            this.permissionUrl = this.permissionInfo.target;
            this.permissionGranted = PermissionStatus.isGranted(this);
            // With intentType not -2 and an English locale, the remote page loads only when the
            // permission is granted and the target is non-empty, and the 5 s fallback is armed. In
            // every other case the target loads without a timer. Examples: English, granted,
            // non-empty target gives remote plus timer; English, not granted gives the local page
            // at once; non-English gives the target with no fallback.
            boolean loadRemote = true;
            boolean withFallback = false;
            if (this.permissionInfo.intentType != -2 && PermissionManager.getInstance().isEnglishLocale()) {
                withFallback = true;
                if (!this.permissionGranted || TextUtils.isEmpty(this.permissionUrl)) {
                    loadRemote = false;
                }
            }
            if (loadRemote) {
                this.webView.loadUrl(this.permissionUrl);
                if (withFallback) {
                    // Message 111 makes GuideHandler load guideUrl after 5000 ms unless
                    // GuideWebViewClient removes it when an http page finishes first.
                    this.handler.sendEmptyMessageDelayed(111, 5000L);
                    return;
                }
                return;
            }
            if (this.webView != null && !TextUtils.isEmpty(this.guideUrl)) {
                this.webView.loadUrl(this.guideUrl);
            }
            PermissionManager.getInstance().getClass();
            return;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        // Destroying the WebView and then clearing handler messages keeps a pending 111 from
        // loading into a destroyed view; both Exception and Error are swallowed so super.onDestroy
        // always runs.
        try {
            if (this.webView != null) {
                this.webView.removeAllViews();
                this.webView.destroy();
                this.webView = null;
            }
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is the Back key. With web history and a current page that is not the local
        // guide, Back steps back in history. On the local guide, or with no history, it finishes.
        // The key is always consumed.
        if (keyCode == 4) {
            if (this.webView != null && this.webView.canGoBack()) {
                String url = this.webView.getUrl();
                if (TextUtils.isEmpty(url) || !url.startsWith(this.guideUrl)) {
                    this.webView.stopLoading();
                    this.webView.goBack();
                } else {
                    finish();
                }
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        try {
            if (this.webView != null) {
                // Pauses the WebView's processing before the activity itself pauses; failures are
                // printed and never block super.onPause.
                this.webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.webView != null) {
                // Resumes WebView processing after super.onResume; failures are only printed.
                this.webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
    }
}
