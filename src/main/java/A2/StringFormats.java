/*
 * A final subclass that adds nothing and takes all behavior from ArgFormatter.
 */
package A2;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class StringFormats extends ArgFormatter {
}
