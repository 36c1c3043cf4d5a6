/*
 * An empty final subclass that inherits all of ArgFormatter's behavior.
 */
package app;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class StringFormatter extends ArgFormatter {
}
