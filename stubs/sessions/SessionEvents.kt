// Stand-in for Firebase Sessions' session event and its encoder (Firebase isn't on the class path).
package sessions

class SessionEvent

object SessionEvents {
    val SESSION_EVENT_ENCODER = Encoder()

    class Encoder {
        fun encode(event: SessionEvent): String = event.toString()
    }
}
