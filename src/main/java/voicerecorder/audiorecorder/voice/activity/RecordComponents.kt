/*
 * Two floating components that add nothing to FloatingComponent.
 */
package voicerecorder.audiorecorder.voice.activity

import components.FloatingComponent

class RemainTimeComponent : FloatingComponent()

class SubscribeComponent : FloatingComponent()
