/*
 * Function0 that returns the enum constant given at construction, so a fixed value can be supplied
 * where a lazy provider is expected.
 */
package voicerecorder.audiorecorder.voice.util;

import kotlin.jvm.functions.Function0;

public final class EnumValueProvider implements Function0<Object> {
    public final Enum value;

    public EnumValueProvider(Enum value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return this.value;
    }
}
