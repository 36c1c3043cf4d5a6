/*
 * Chooses the cutter that trims audio between startMs and endMs at the given bitrate. Mode 1
 * yields a WavEditor. Every other mode yields an FFMpegCutUtils, which is only built once
 * FFMpegCutUtils.Companion.getInit() reports true.
 */
package voicerecorder.audiorecorder.voice.util.trim;

import app.adapter.DispatchAdapter;

import StringLookup.StringDecoder;

import audio.cut.BaseCutter;

import audio.cut.WavEditor;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class TrimmerFactory {
    public static BaseCutter create(int mode, int startMs, int endMs, int bitrate) {
        if (mode == 1) {
            return new WavEditor(startMs, endMs, bitrate);
        } else {
            DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
            // Fails fast with IllegalStateException instead of returning an FFMpeg cutter before
            // its initialization flag is set.
            if (!FFMpegCutUtils.Companion.getInit()) {
                throw new IllegalStateException(StringDecoder.decrypt("", ""));
            }
            return new FFMpegCutUtils(startMs, endMs, bitrate);
        }
    }
}
