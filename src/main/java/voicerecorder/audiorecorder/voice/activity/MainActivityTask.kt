/*
 * Passes its integer state to AdSupportUtil and adds nothing else.
 */
package voicerecorder.audiorecorder.voice.activity

import app.util.AdSupportUtil

class MainActivityTask (state:Int):AdSupportUtil(state) {
}
