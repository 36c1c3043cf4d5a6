package events

/** A yes/no notice posted on the app event bus (the recordings list became empty: false). */
data class BooleanEvent(val value: Boolean)
