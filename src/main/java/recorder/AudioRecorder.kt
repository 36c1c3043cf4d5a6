package recorder

/** The recorder a live transcriber listens to. */
typealias AudioRecorder = AudioRecorderImplV2
