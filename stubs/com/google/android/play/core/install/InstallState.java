// Stand-in for Play Core in-app update (com.google.android.play.core.install): an install state (no update ever runs here).
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract long bytesDownloaded();

    public abstract int installErrorCode();

    public abstract int installStatus();

    public abstract String packageName();

    public abstract long totalBytesToDownload();

    public int c() { return installStatus(); }
}
