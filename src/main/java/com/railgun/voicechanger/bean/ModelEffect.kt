package com.railgun.voicechanger.bean

/** A voice effect: pitch (semitones), speed (percent change) and the BASS effect parameters; null arrays mean the effect is off. */
class ModelEffect(
    val name: String,
    val pitch: Int = 0,
    val speedRatio: Int = 0,
    val reverse: Boolean = false,
    val amplify: Float? = null,
    val rotate: Float = 0f,
    val compressor: FloatArray? = null,
    val eq1: FloatArray? = null,
    val eq2: FloatArray? = null,
    val eq3: FloatArray? = null,
    val phaser: FloatArray? = null,
    val autoWah: FloatArray? = null,
    val reverb: FloatArray? = null,
    val echo4: FloatArray? = null,
    val echo: FloatArray? = null,
    val filter: FloatArray? = null,
    val flange: FloatArray? = null,
    val chorus: FloatArray? = null,
    val distort: FloatArray? = null,
)
