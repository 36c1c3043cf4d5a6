package guide

import android.webkit.CookieManager

/** Readies the permission guide (a WebView page) before PermissionManager.showGuide opens it. */
object GuideHelper {
    fun prepare() {
        // The guide needs a working WebView; touching CookieManager loads the WebView provider early.
        runCatching { CookieManager.getInstance() }
    }
}
