/*
 * Holds the mutable settings for one ad request: a cookie jar, a synchronized header map, and
 * redirect, retry and log options. The constructor stores maxRedirects as the attempt count, along
 * with the user agent.
 */
package app.banner;

import app.handlers.RequestHandler;
import app.sdk.CookieJar;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AdRequestState {
    public final CookieJar cookies = new CookieJar();
    public String tag;
    public int attempts;
    public volatile String userAgent;
    public boolean autoRedirect = true;
    public final int timeoutSeconds = 360;
    public int retryCount = 0;
    public final Map headers = Collections.synchronizedMap(new HashMap());
    public boolean retryOnFailure = true;
    public LogLevel logLevel = LogLevel.DEFAULT;

    public final RequestHandler findHandler(String name) {
        // The name is lower-cased before lookup, so only entries stored under lower-case keys are
        // found. Whatever value is stored is cast to RequestHandler.
        return (RequestHandler) this.headers.get(name.toLowerCase());
    }

    public AdRequestState(int maxRedirects, String userAgent) {
        this.attempts = maxRedirects;
        this.userAgent = userAgent;
    }
}
