package voicerecorder.audiorecorder.voice;

// The build constants that the Android Gradle plugin would generate.
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "voicerecorder.audiorecorder.voice";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
