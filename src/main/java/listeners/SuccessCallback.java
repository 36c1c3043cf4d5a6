package listeners;

public interface SuccessCallback {
    void onSuccess();
}
