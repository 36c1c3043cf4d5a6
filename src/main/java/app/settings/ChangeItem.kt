package app.settings

import app.recording.model.QualityType
import app.recording.model.TypedItem

/** A chosen entry of the recording-quality list. */
typealias ChangeItem = TypedItem<QualityType>
