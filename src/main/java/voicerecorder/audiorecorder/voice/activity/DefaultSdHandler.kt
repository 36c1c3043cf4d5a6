/*
 * A concrete ScrollObserver subclass that adds no members of its own.
 */
package voicerecorder.audiorecorder.voice.activity

import scroll.ScrollObserver

class DefaultSdHandler : ScrollObserver()
