package effects

/** The user's pitch (semitones) and speed (percent change) over a preset. */
class EffectOverride(@JvmField val pitch: Int, @JvmField val speedRatio: Int)
