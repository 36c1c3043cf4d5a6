/*
 * Hostname check for TLS connections. The JVM-wide default verifier is looked up on each call, so
 * a later change to that default takes effect here too.
 */
package voicerecorder.audiorecorder.voice.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        // Delegates to the platform's default hostname verification.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}
