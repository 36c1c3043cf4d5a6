// Stand-in for Firebase Components' event bus types, EventHandler and Event (Firebase isn't on the class path).
package eventbus

class BusEvent

interface EventSubscriber {
    fun handle(event: BusEvent)
}
