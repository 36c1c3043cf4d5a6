package listeners;

public interface AdRequestBuilder {
}
