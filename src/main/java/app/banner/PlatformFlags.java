/*
 * Computes a bit mask once, when the class is first initialized. Bit 2 is set when the engine
 * check reports a detection, and bit 1 is set when a Unity player class or native library can be
 * found.
 */
package app.banner;

public abstract class PlatformFlags {
	public static int flags = 0;

	static {
		if (EngineChecks.UnityDetector.detected) {
			flags |= 2;
		}
        boolean unityPresent = false;
        // If the class lookup fails, loading the library is tried instead. Any Throwable from both
        // attempts leaves bit 1 clear.
        try {
            Class.forName("com.unity3d.player.UnityPlayerActivity");
            unityPresent = true;
        } catch (Throwable th) {
            try {
                Runtime.getRuntime().loadLibrary("unity");
                unityPresent = true;
            } catch (Throwable loadError) {
                unityPresent = false;
            }
        }
        if (unityPresent) {
            flags |= 1;
        }
	}
}
