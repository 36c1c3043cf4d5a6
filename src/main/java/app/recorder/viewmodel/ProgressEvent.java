/*
 * ControlEvent holding one float progress value, fixed at construction.
 */
package app.recorder.viewmodel;

public final class ProgressEvent implements ControlEvent {
	public final float progress;
	public ProgressEvent(float f) {
		this.progress = f;
	}
}
