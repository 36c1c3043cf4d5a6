/*
 * Subclasses AdSupportUtil, passing its Int constructor argument straight through unchanged.
 */
package voicerecorder.audiorecorder.voice.activity

import app.util.AdSupportUtil

class RecordBaseWrapper(value: Int) : AdSupportUtil(value)
