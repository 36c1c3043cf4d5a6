/*
 * Gives ArgFormatter's inherited static members a second class name, adding none.
 */
package text;

import voicerecorder.audiorecorder.voice.util.ArgFormatter;

public final class TextFormat extends ArgFormatter {
}
