/*
 * An immutable value for install progress: status, bytes downloaded, total bytes, error code and a
 * required package name. equals, hashCode and toString all derive from these five fields, so
 * instances compare by value.
 */
package app.install.error;

import app.adapter.DispatchAdapter;

import com.google.android.play.core.install.InstallState;

public final class InstallStateValue extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallStateValue(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // Null is rejected here, which lets equals and hashCode call packageName without checks.
        if (packageName != null) {
            this.packageName = packageName;
        } else {
            throw new NullPointerException("Null packageName");
        }
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any InstallState, not only this class, and compares through its accessor
        // methods.
        if (obj instanceof InstallState) {
            InstallState installState = (InstallState) obj;
            return this.installStatus == installState.installStatus() && this.bytesDownloaded == installState.bytesDownloaded() && this.totalBytesToDownload == installState.totalBytesToDownload() && this.installErrorCode == installState.installErrorCode() && this.packageName.equals(installState.packageName());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.installStatus;
        long j = this.bytesDownloaded;
        long j10 = this.totalBytesToDownload;
        // Each field is XORed into a running value that is multiplied by 1000003. A long is folded
        // to an int with j ^ (j >>> 32): bytesDownloaded = 2^32 + 5 gives 5 ^ 1 = 4.
        return ((((((((i ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) ((j10 >>> 32) ^ j10))) * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        int i = this.installStatus;
        long j = this.bytesDownloaded;
        long j10 = this.totalBytesToDownload;
        int i2 = this.installErrorCode;
        String str = this.packageName;
        StringBuilder sb2 = new StringBuilder("InstallState{installStatus=");
        sb2.append(i);
        sb2.append(", bytesDownloaded=");
        sb2.append(j);
        sb2.append(", totalBytesToDownload=");
        sb2.append(j10);
        sb2.append(", installErrorCode=");
        sb2.append(i2);
        sb2.append(", packageName=");
        // appendPair adds the package name and the closing brace, completing the string.
        return DispatchAdapter.appendPair(sb2, str, "}");
    }
}
