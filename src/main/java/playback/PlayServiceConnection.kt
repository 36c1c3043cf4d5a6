package playback

/** The connection the screens bind PlayService with; PlayService publishes itself to PlayServiceManager. */
typealias PlayServiceConnection = app.service.LoggingServiceConnection
