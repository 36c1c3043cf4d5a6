/*
 * Exposes an AudioSource as an AudioSourceHolder through settings.
 */
package app.recorder.viewmodel

import voicerecorder.audiorecorder.voice.util.AudioSource

class SettingsRepository(val settings: AudioSource) : AudioSourceHolder
