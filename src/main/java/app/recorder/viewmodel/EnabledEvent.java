/*
 * ControlEvent holding one enabled flag, fixed at construction.
 */
package app.recorder.viewmodel;

public final class EnabledEvent implements ControlEvent {
	public final boolean enabled;
	public EnabledEvent(boolean z) {
		this.enabled = z;
	}
}
