package voicerecorder.audiorecorder.voice;

/** Build constants (the Android Gradle plugin generates this class; this build writes it). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "voicerecorder.audiorecorder.voice";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
