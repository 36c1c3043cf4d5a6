package formatting;

/** The message formatter under the name the message holders import. */
public final class StringFormat extends voicerecorder.audiorecorder.voice.util.ArgFormatter {
}
