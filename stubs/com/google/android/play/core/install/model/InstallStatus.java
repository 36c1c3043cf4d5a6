// Stand-in for Play Core in-app update: install status codes.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int PENDING = 1, DOWNLOADING = 2, INSTALLING = 3, DOWNLOADED = 11;
}
