package data

/** The recording settings of each record mode. */
typealias RecordConfigs = app.recording.model.RecordSceneConfigs
