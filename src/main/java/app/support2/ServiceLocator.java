/*
 * Returns implementations by class; AppHolder holds the app and the installed locator in static
 * fields.
 */
package app.support2;

import voicerecorder.audiorecorder.voice.App;

public interface ServiceLocator {

    final class AppHolder {
        public static volatile App app;
        public static ServiceLocator impl;
    }

    <T> T getImpl(Class<T> clazz);
}
