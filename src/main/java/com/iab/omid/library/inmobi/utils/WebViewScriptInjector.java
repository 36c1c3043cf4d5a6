/*
 * Thin instance wrapper whose two inject overloads call the matching static ScriptInjector.inject,
 * passing the WebView, script, origin rules and callback through unchanged.
 */
package com.iab.omid.library.inmobi.utils;

import android.webkit.WebView;

import java.util.Set;

import webview.ScriptInjector;

public class WebViewScriptInjector {

    public void inject(WebView webView, String scriptToInsert) {
        ScriptInjector.inject(webView, scriptToInsert);
    }

    public void inject(WebView webView, String scriptToInsert, Set<String> allowedOriginRules,
                       ScriptInjector.ScriptCallback onScriptLoadedCallback) {
        ScriptInjector.inject(webView, scriptToInsert, allowedOriginRules, onScriptLoadedCallback);
    }
}
