package voicerecorder.audiorecorder.voice.service

import android.content.ServiceConnection

/** Connections the screens keep while they are bound to the services. */
object ServiceConnections {
    @JvmStatic
    var playConnection: ServiceConnection? = null
}

object PlayServiceConnector {
    @JvmStatic
    var connection by ServiceConnections::playConnection
}

typealias PlayConnectionHolder = PlayServiceConnector

object ServiceConnector {
    @JvmStatic
    var connection: ServiceConnection? = null
}

object ConnectionHolder {
    @JvmStatic
    var recorderState: ServiceConnection? = null
}
