package effect

/** Pitch (semitones) and speed (percent change) chosen for one effect. */
class EffectParams(var pitch: Int, var speedRatio: Int)
