// Stand-in for the myTarget ad SDK's request sender (metrics upload): sends nothing here.
package app.banner

import android.content.Context

class HttpRequestTask(val kind: Int) {
    fun send(context: Context, url: String, body: String?, headers: Map<String, String>?) {}
}
