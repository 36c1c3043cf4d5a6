/*
 * Empty marker type that the upload scheduler passes along without inspecting it.
 */
package app.transport;

public interface TransportContext {
}
