/*
 * Reads the system's available memory through ActivityManager, logs it as a readable size, and
 * reports whether it is under 3 GiB. release empties four duration-format caches held in
 * RecorderUtils.
 */
package voicerecorder.audiorecorder.voice.util;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryChecker {

    public static boolean isLowMemory(Context context) {
        // The cast needs the decrypted name to refer to the activity service. An unknown name
        // gives null, and a different service throws ClassCastException.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecryptor.Decryptor.decrypt("", ""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills memoryInfo in place, so its figures are only valid after this call.
        activityManager.getMemoryInfo(memoryInfo);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.Decryptor.decrypt("", ""));
        sb.append(RecorderUtils.formatFileSize(memoryInfo.availMem));
        // The figure is logged before the comparison, whatever the outcome. For example,
        // 2147483648 bytes is logged and then gives true.
        LogUtils2.log(sb.toString());
        // Less than 3 GiB of available memory counts as low.
        return memoryInfo.availMem < 3221225472L;
    }

    // Memory runs critically low: drop the formatted-duration caches.
    public static void release(Context context) {
        // context is not used. All four caches are cleared unconditionally, in this order.
        RecorderUtils.plainDurationCache.clear();
        RecorderUtils.paddedDurationCache.clear();
        RecorderUtils.hoursDurationCache.clear();
        RecorderUtils.fullDurationCache.clear();
    }
}
