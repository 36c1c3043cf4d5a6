/*
 * Unchecked exception with no fields or message of its own.
 */
package app.transport.synchronization;

public class SynchronizationException extends RuntimeException {
}
