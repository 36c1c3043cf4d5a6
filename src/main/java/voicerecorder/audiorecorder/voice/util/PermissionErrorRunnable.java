/*
 * Runnable that carries one integer code and, when run, passes it to BitrateHelper.report tagged
 * as PERMISSION_ERROR, so the report happens on whatever thread runs it.
 */
package voicerecorder.audiorecorder.voice.util;

public final class PermissionErrorRunnable implements Runnable {
    public final int code;

    public PermissionErrorRunnable(int p1) {
        this.code = p1;
    }

    @Override
    public void run() {
        BitrateHelper bitrateHelper = BitrateHelper.INSTANCE;
        BitrateHelper.ErrorKind errorKind = BitrateHelper.ErrorKind.PERMISSION_ERROR;
        int i = this.code;

        bitrateHelper.getClass();

        BitrateHelper.report(errorKind, i);
    }
}
