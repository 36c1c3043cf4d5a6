/*
 * SuggestedFragment is a second name for playlist.RestoredFragment.
 */
package voicerecorder.audiorecorder.voice.fragment

typealias SuggestedFragment = playlist.RestoredFragment
