/*
 * Empty marker interface; Uploader holds one only as a field.
 */
package app.transport.persistence;

public interface ClientHealthMetricsStore {
}
