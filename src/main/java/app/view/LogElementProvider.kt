/*
 * Supplies an optional TraceElement from its single no-argument method.
 */
package app.view

import voicerecorder.audiorecorder.voice.util.TraceElement

interface LogElementProvider {
    fun element(): TraceElement?
}
