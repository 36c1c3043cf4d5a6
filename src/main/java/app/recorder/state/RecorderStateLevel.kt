package app.recorder.state

/** A gain step (linear factor) of the recorder's processing chain. */
class RecorderStateLevel(val value: Double)
