package voicerecorder.audiorecorder.voice.activity

import handler.SdHandlerBase

class DefaultSdHandler : SdHandlerBase()
