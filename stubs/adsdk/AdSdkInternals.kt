// Stand-ins for an ad SDK's internals (messages to its web view, redirect resolving, device info) that the
// shrinker merged into the app's dispatchers; the SDK can't be had, so nothing here loads or shows an ad.
package adsdk

open class Message
class TypedMessage : Message()
class MessageContext

interface MessageListener {
    fun onEvent(message: Message?, context: MessageContext?)
}

class DeviceInfoCollector

class UrlResolver {
    class Session {
        val errorReporter = ErrorReporter()
    }

    class ErrorReporter {
        fun report(level: Int, kind: Int, code: Int, message: String) {}
    }

    class Request(val session: Session, val url: String?, val target: Any?)

    var request: Request? = null
}

object RedirectRegistry {
    val pending: MutableSet<UrlResolver.Session> = HashSet()

    fun open(session: UrlResolver.Session, target: Any?, url: String?) {}
}
