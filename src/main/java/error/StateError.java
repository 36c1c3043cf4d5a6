/*
 * Declares a final subclass of AudioEncoderModule that adds no members.
 */
package error;

import audio.AudioEncoderModule;

public final class StateError extends AudioEncoderModule {}
