package modules

/** Tracker factory handed to the view-exposure registry (viewtrack.ViewInstance); [kind] picks the tracker. */
class AudioModule(val kind: Int)
