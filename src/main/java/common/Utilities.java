package common;

/** The message formatter under the name the debug/event logs import. */
public final class Utilities extends voicerecorder.audiorecorder.voice.util.ArgFormatter {
}
