/*
 * Abstract base for install-state listeners, leaving all three callbacks to subclasses.
 */
package app.update;

public abstract class InstallListenerBase implements InstallStateListener {
}
