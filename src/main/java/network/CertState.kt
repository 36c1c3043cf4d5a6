package network

import java.net.URLConnection

/** TLS set-up of ad-stat connections: they keep the platform's defaults. */
object CertState {
    @JvmStatic
    fun applyTo(connection: URLConnection) {}
}
