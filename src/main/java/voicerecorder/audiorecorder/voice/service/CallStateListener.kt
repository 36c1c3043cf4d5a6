package voicerecorder.audiorecorder.voice.service

/** The phone-call listener of the recorder service. */
typealias CallStateListener = PhoneCallListener
