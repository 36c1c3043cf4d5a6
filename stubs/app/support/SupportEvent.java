// Stand-in for Play Feature Delivery's split-install session state (under the name the code uses):
// the values a state update carries.
package app.support;

public class SupportEvent {
    private final int id;
    private final int state;
    private final int errorCode;
    private final long downloaded;
    private final long total;

    public SupportEvent(int id, int state, int errorCode, long downloaded, long total) {
        this.id = id;
        this.state = state;
        this.errorCode = errorCode;
        this.downloaded = downloaded;
        this.total = total;
    }

    public int getId() { return id; }

    public int getState() { return state; }

    public int getErrorCode() { return errorCode; }

    public long getDownloaded() { return downloaded; }

    public long getTotal() { return total; }
}
